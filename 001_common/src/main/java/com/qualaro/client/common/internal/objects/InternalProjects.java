package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One project element per entry of the inherited set, under a projects root.
 */
@XmlRootElement(name = "projects")
public class InternalProjects extends InternalUForgeObjects<InternalProject> {

    public InternalProjects() {
        super();
    }

    @Override
    @XmlElement(name = "project")
    public Set<InternalProject> getObjects() {
        return objects;
    }
}
