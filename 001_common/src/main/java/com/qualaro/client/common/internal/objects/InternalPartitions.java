/*
 * Holds a set of partitions for XML binding, written as one partitions root with a partition
 * element for each entry.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A partitions container.
 */
@XmlRootElement(name = "partitions")
public class InternalPartitions extends InternalUForgeObjects<InternalPartition> {

    @Override
    @XmlElement(name = "partition")
    public Set<InternalPartition> getObjects() {
        // Returns the inherited set itself, not a copy, so changes made through it reach this
        // container.
        return this.objects;
    }
}
