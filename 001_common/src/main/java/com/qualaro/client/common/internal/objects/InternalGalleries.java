/*
 * Binds a set of InternalGallery objects to a galleries XML root, writing each as a gallery
 * element.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Collection of galleries.
 * 
 */
@XmlRootElement(name = "galleries")
public class InternalGalleries extends InternalUForgeObjects<InternalGallery> {
    /**
     * Retrieves the galleries.
     * 
     * @return the galleries.
     */
    @Override
    @XmlElement(name = "gallery")
    public Set<InternalGallery> getObjects() {
        // Returns the inherited field itself, not a copy.
        return objects;
    }

}
