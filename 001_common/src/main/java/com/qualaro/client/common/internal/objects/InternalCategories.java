/*
 * An XML "categories" wrapper around the set of InternalCategory objects held by
 * InternalUForgeObjects.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * List of InternalCategory
 */
@XmlRootElement(name = "categories")
public class InternalCategories extends InternalUForgeObjects<InternalCategory> {

    /**
     * Overridden so each set member is written as a "category" element. Returns the inherited set
     * itself.
     */
    @XmlElement(name = "category")
    @Override
    public Set<InternalCategory> getObjects() {
        return objects;
    }
}
