/*
 * Holds LogicalVolume beans in a set and maps it to and from InternalLogicalVolumes, delegating
 * each element to LogicalVolume.toApi or LogicalVolume.fromApi. toString serializes the result of
 * fromApi, so each call builds a fresh internal copy of every volume and its partitions.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLogicalVolume;
import com.qualaro.client.common.internal.objects.InternalLogicalVolumes;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Bean used to gather multiple Logical Volumes.</br>
 * 
 * 
 */
public class LogicalVolumes implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(LogicalVolumes.class);

    /**
     * Starts as an empty HashSet from the constructor; callers fill it through getVolumes, since
     * the setter is private.
     */
    private Set<LogicalVolume>  volumes;

    /**
     * 
     * constructs an empty LogicalVolumes object.</br>
     */
    public LogicalVolumes() {
        super();
        setVolumes(new HashSet<LogicalVolume>());
    }

    /**
     * @return the volumes
     */
    public Set<LogicalVolume> getVolumes() {
        return volumes;
    }

    /**
     * @param v
     *            the volumes to set
     */
    @SuppressWarnings("unused")
    private void setVolumes(Set<LogicalVolume> v) {
        this.volumes = v;
    }


    /**
     * @param object
     * @return LogicalVolumes API object.
     */
    public static LogicalVolumes toApi(final Object object) {
        // Null in, null out; a non-null argument must be an InternalLogicalVolumes or the cast
        // throws ClassCastException.
        if (object == null) {
            return null;
        }
        final InternalLogicalVolumes oInternal = (InternalLogicalVolumes) object;
        final LogicalVolumes o = new LogicalVolumes();

        for (final InternalLogicalVolume logicalVolume : oInternal.getObjects()) {
            // For a null internal entry LogicalVolume.toApi returns null, and that null is added
            // to the set.
            o.getVolumes().add(LogicalVolume.toApi(logicalVolume));
        }

        return o;
    }

    /**
     * @return LogicalVolumes internal object.
     */
    @Override
    public InternalLogicalVolumes fromApi() {
        final InternalLogicalVolumes o = new InternalLogicalVolumes();

        for (final LogicalVolume logicalVolume : getVolumes()) {
            // Nulls are filtered out here, so a null that toApi put in the set is dropped on the
            // way back.
            if (logicalVolume != null) {
                o.getObjects().add(logicalVolume.fromApi());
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
