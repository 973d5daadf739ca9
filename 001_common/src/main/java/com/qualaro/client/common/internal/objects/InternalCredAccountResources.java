/*
 * Holds a set of credential account resources for JAXB, written as a credAccountResources root
 * whose entries appear as resource elements inside a resources wrapper element.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "credAccountResources")
public class InternalCredAccountResources {

    /**
     * Starts as an empty HashSet, so getResources returns a set rather than null until
     * setResources stores another reference, which may be null.
     */
    private Set<InternalCredAccountResource> resources = new HashSet<InternalCredAccountResource>();

    @XmlElementWrapper(name = "resources")
    @XmlElement(name = "resource")
    public Set<InternalCredAccountResource> getResources() {
        return resources;
    }

    public void setResources(Set<InternalCredAccountResource> resources) {
        this.resources = resources;
    }
}
