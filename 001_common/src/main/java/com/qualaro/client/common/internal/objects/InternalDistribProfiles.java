/*
 * Binds an XML distribProfiles root to a set of InternalDistribProfileTemplate entries held in the
 * inherited objects set, with the same root name, element name and member type as
 * InternalDistribProfileTemplates.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * InternalDistribProfiles JAXB class
 * 
 */

@XmlRootElement(name = "distribProfiles")
public class InternalDistribProfiles extends InternalUForgeObjects<InternalDistribProfileTemplate> {

    /**
     * Empty constructor
     * 
     */
    public InternalDistribProfiles() {
        super();
    }

    /**
     * @return the distribution profile set
     */
    @Override
    @XmlElement(name = "distribProfile")
    public Set<InternalDistribProfileTemplate> getObjects() {
        // Returns the inherited set directly, so changes made through it alter this object's
        // contents.
        return objects;
    }

}
