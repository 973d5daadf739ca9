/*
 * Wraps a set of logical volumes for XML binding under the root element logicalVolumes, each entry
 * written as logicalVolume.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a list of logical volumes.
 */
@XmlRootElement(name = "logicalVolumes")
public class InternalLogicalVolumes extends InternalUForgeObjects<InternalLogicalVolume> {
    /** {@inheritDoc} */
    @Override
    @XmlElement(name = "logicalVolume")
    public Set<InternalLogicalVolume> getObjects() {
        // Returns the inherited set itself rather than a copy, so changes to it change this list.
        return objects;
    }
}
