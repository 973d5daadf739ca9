/*
 * An XML "blueprints" wrapper around the set of InternalBlueprint objects held by
 * InternalUForgeObjects.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * List of InternalBlueprint
 */
@XmlRootElement(name = "blueprints")
public class InternalBlueprints extends InternalUForgeObjects<InternalBlueprint> {

    /**
     * Overridden so each set member is written as a "blueprint" element. Returns the inherited set
     * itself.
     */
    @XmlElement(name = "blueprint")
    @Override
    public Set<InternalBlueprint> getObjects() {
        return objects;
    }
}
