package org.melmelio.common.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Getters return the live internal sets, not copies.
 */
public class Intersect<T> {
    private Set<T> common;
    private Set<T> added;
    private Set<T> removed;

    public Intersect() {
        this.common = new HashSet<T>();
        this.added = new HashSet<T>();
        this.removed = new HashSet<T>();
    }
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
     * Compute the intersection of 2 sets, and the elements only in the first
     * (added) or only in the second (removed).
     *
     * @param first
     * @param second
     */
    public void run(Set<T> first, Set<T> second) {
        // Results accumulate across calls because the sets are never cleared. For first {a,b} and
        // second {b,c}, the result is common {b}, added {a}, removed {c}.
        for (T curr : first) {
            this.common.add(curr);
            this.added.add(curr);
        }
        for (T curr : second) {
            this.removed.add(curr);
        }
        this.common.retainAll(second);
        this.added.removeAll(this.common);
        this.removed.removeAll(this.common);
    }
}
