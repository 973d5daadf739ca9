/*
 * Marshals the inherited objects set as a publishImages root with one element per
 * InternalPublishImage.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "publishImages")
public class InternalPublishImages extends InternalUForgeObjects<InternalPublishImage> {

    /**
     * Overridden only to name each entry publishImage.
     */
    @Override
    @XmlElement(name = "publishImage")
    public Set<InternalPublishImage> getObjects() {
        return objects;
    }
}
