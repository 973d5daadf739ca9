package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalOSGroup;
import com.qualaro.client.common.internal.objects.InternalOSGroups;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This object represents a set of {@link OSGroup}.
 * 
 */
public class OSGroups implements UForgeClientObject {

    /** Logger. */
    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(OSGroups.class);

    /**
     * OSGroup does not override equals or hashCode, so this HashSet compares by identity. Two
     * groups with the same content are both kept.
     */
    private Set<OSGroup> groups;

    /**
     * Default constructor
     */
    public OSGroups() {
        this.setGroups(new HashSet<OSGroup>());
    }

    /**
     * @return the groups
     */
    public Set<OSGroup> getGroups() {
        return this.groups;
    }

    /**
     * @param groups
     *            the groups to set
     */
    public void setGroups(Set<OSGroup> groups) {
        // The set is stored as given, not copied. It must not be null, because fromApi iterates it
        // without a check.
        this.groups = groups;
    }

    /**
     * Generate a OSGroups object from an InternalOSGroups object.
     * 
     * @param obj
     *            an InternalOSGroups object.
     * @return an @link{OSGroups} object.
     */
    public static OSGroups toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalOSGroups oInternal = (InternalOSGroups) obj;
        OSGroups o = new OSGroups();
        for (InternalOSGroup g : oInternal.getObjects()) {
            o.getGroups().add(OSGroup.toApi(g));
        }
        return o;
    }

    /**
     * Convert the OSGroups to a InternalOSGroups object.
     * 
     * @return an @link{InternalOSGroups} object.
     */
    @Override
    public InternalOSGroups fromApi() {
        InternalOSGroups o = new InternalOSGroups();
        for (OSGroup g : this.getGroups()) {
            // Null groups are skipped, so the internal set can have fewer entries than this one.
            if (g != null)
                o.getObjects().add(g.fromApi());
        }
        return o;
    }

}
