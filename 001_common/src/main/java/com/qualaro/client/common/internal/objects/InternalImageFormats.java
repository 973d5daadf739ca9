/*
 * Wraps a set of InternalImageFormat entries for JAXB under an imageFormats root, with one
 * imageFormat element per entry.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "imageFormats")
public class InternalImageFormats extends InternalUForgeObjects<InternalImageFormat> {
    @Override
    @XmlElement(name = "imageFormat")
    public Set<InternalImageFormat> getObjects() {
        return objects;
    }
}
