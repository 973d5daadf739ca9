/*
 * Holds a mutable set of Partition objects and converts it to and from InternalPartitions,
 * converting each partition in turn; toString prints the converted internal form.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalPartition;
import com.qualaro.client.common.internal.objects.InternalPartitions;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Defines a set of UForge partitions
 */
public class Partitions implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(Partitions.class);

    private Set<Partition> partitions;

    public Partitions() {
        // The set is a HashSet, so adding a partition equal to one already held leaves the set
        // unchanged.
        this.setPartitions(new HashSet<Partition>());
    }

    /**
     * Returns the live set rather than a copy, so callers such as toApi fill it by adding to it
     * directly.
     */
    public Set<Partition> getPartitions() {
        return this.partitions;
    }

    private void setPartitions(Set<Partition> p) {
        this.partitions = p;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InternalPartitions fromApi() {
        final InternalPartitions o = new InternalPartitions();
        for (final Partition partition : this.getPartitions()) {
            // Null entries are skipped, so they never reach the internal list.
            if (partition != null) {
                o.getObjects().add(partition.fromApi());
            }
        }
        return o;
    }

    /**
     * Convert internal object to api object
     * 
     * @param obj
     *            internal partitions object
     * @see InternalPartitions
     * @return the corresponding api object
     */
    public static Partitions toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Any non-null argument of another type makes this cast throw ClassCastException.
        final InternalPartitions oInternal = (InternalPartitions) obj;

        final Partitions o = new Partitions();
        for (final InternalPartition partition : oInternal.getObjects()) {
            o.getPartitions().add(Partition.toApi(partition));
        }
        return o;
    }
}
