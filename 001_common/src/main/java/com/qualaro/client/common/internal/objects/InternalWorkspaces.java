/*
 * XML collection wrapper for InternalWorkspace objects: getObjects exposes the inherited objects
 * set as repeated workspace elements inside a workspaces root.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "workspaces")
public class InternalWorkspaces extends InternalUForgeObjects<InternalWorkspace> {

    public InternalWorkspaces() {
        super();
    }

    @Override
    @XmlElement(name = "workspace")
    public Set<InternalWorkspace> getObjects() {
        return objects;
    }

}
