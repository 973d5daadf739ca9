/*
 * Wraps a set of LogicalGroup beans and converts it to and from InternalLogicalGroups, one element
 * at a time through LogicalGroup.toApi and LogicalGroup.fromApi. toString renders the internal
 * form that fromApi builds, so printing and conversion share one path.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLogicalGroup;
import com.qualaro.client.common.internal.objects.InternalLogicalGroups;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Bean used to gather multiple LogicalGroups.</br>
 * 
 * 
 */
public class LogicalGroups implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(LogicalGroups.class);

    /**
     * Backed by the HashSet made in the constructor, so the order fromApi walks is not the order
     * toApi added elements in.
     */
    private Set<LogicalGroup>   groups;

    /**
     * 
     * constructs an empty LogicalGroups object.</br>
     */
    public LogicalGroups() {
        super();
        setGroups(new HashSet<LogicalGroup>());
    }

    /**
     * @return the groups
     */
    public Set<LogicalGroup> getGroups() {
        return groups;
    }

    /**
     * @param groups
     *            the groups to set
     */
    @SuppressWarnings("unused")
    private void setGroups(final Set<LogicalGroup> groups) {
        this.groups = groups;
    }

    /**
     * @param object
     * @return LogicalGroups API object.
     */
    public static LogicalGroups toApi(final Object object) {
        // A null argument gives null, not an empty wrapper; any other type than
        // InternalLogicalGroups fails at the cast below with ClassCastException.
        if (object == null) {
            return null;
        }
        final InternalLogicalGroups oInternal = (InternalLogicalGroups) object;
        final LogicalGroups o = new LogicalGroups();

        for (final InternalLogicalGroup logicalGroup : oInternal.getObjects()) {
            // A null internal element becomes a null entry here, because LogicalGroup.toApi
            // returns null for null.
            o.getGroups().add(LogicalGroup.toApi(logicalGroup));
        }

        return o;
    }

    /**
     * @return LogicalGroups internal object.
     */
    @Override
    public InternalLogicalGroups fromApi() {
        final InternalLogicalGroups o = new InternalLogicalGroups();

        for (final LogicalGroup logicalGroup : getGroups()) {
            // Null entries are dropped so they never reach the internal list.
            if (logicalGroup != null) {
                o.getObjects().add(logicalGroup.fromApi());
            }
        }

        return o;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(fromApi());
    }
}
