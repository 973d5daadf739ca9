/*
 * Binds an XML distributions root to a set of InternalDistribution entries kept in the objects set
 * inherited from InternalUForgeObjects.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * InternalDistributions JAXB class
 * 
 */

@XmlRootElement(name = "distributions")
public class InternalDistributions extends InternalUForgeObjects<InternalDistribution> {

    /**
     * Empty constructor
     * 
     */
    public InternalDistributions() {
        super();
    }

    /**
     * @return the distribution set
     */
    @Override
    @XmlElement(name = "distribution")
    public Set<InternalDistribution> getObjects() {
        // The override exists to name each member's XML element distribution; the returned set is
        // the inherited field itself.
        return objects;
    }

}
