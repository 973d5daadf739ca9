/*
 * Wraps a set of InternalImage entries for JAXB under an images root, with one image element per
 * entry.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "images")
public class InternalImages extends InternalUForgeObjects<InternalImage> {
    @Override
    @XmlElement(name = "image")
    public Set<InternalImage> getObjects() {
        return objects;
    }
}
