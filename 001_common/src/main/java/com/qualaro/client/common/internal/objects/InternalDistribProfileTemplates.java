/*
 * Binds an XML distribProfiles root to a set of InternalDistribProfileTemplate entries, which are
 * stored in the objects set inherited from InternalUForgeObjects.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * InternalDistribProfileTemplates JAXB class
 * 
 */

@XmlRootElement(name = "distribProfiles")
public class InternalDistribProfileTemplates extends InternalUForgeObjects<InternalDistribProfileTemplate> {

    /**
     * Empty constructor
     * 
     */
    public InternalDistribProfileTemplates() {
        super();
    }

    /**
     * @return the distribution profile set
     */
    @Override
    @XmlElement(name = "distribProfile")
    public Set<InternalDistribProfileTemplate> getObjects() {
        // Overridden only to name each member's XML element distribProfile; it returns the
        // inherited set itself, not a copy.
        return objects;
    }

}
