/*
 * Wraps a set of logical groups for XML binding under the root element logicalGroups, each entry
 * written as logicalGroup.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a list of logical groups.
 */
@XmlRootElement(name = "logicalGroups")
public class InternalLogicalGroups extends InternalUForgeObjects<InternalLogicalGroup> {
    /**
     * {@inheritDoc}
     */
    @Override
    @XmlElement(name = "logicalGroup")
    public Set<InternalLogicalGroup> getObjects() {
        // Returns the inherited set itself rather than a copy, so changes to it change this list.
        return objects;
    }
}
