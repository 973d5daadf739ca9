/*
 * Compares two sets by filling three result sets: members in both, members only in the first and
 * members only in the second.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Set;

public class InternalIntersect<T> {

    private Set<T> common = new HashSet<T>();
    private Set<T> added = new HashSet<T>();
    private Set<T> removed = new HashSet<T>();

    public Set<T> getAdded() {
        return added;
    }

    public Set<T> getCommon() {
        return common;
    }

    public Set<T> getRemoved() {
        return removed;
    }

    /**
     * Example: a={1,2} and b={2,3} leave common {2}, added {1} and removed {3}.
     */
    public void run(Set<T> a, Set<T> b) {

        common.addAll(a);
        added.addAll(a);
        removed.addAll(b);

        common.retainAll(b);

        added.removeAll(common);
        removed.removeAll(common);
    }

}
