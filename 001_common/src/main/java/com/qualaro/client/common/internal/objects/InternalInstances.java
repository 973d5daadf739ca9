/*
 * JAXB root "instances" wraps a set of InternalInstance objects; the overridden getter names each
 * member's element "instance" when marshalled.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "instances")
public class InternalInstances extends InternalUForgeObjects<InternalInstance> {

    @Override
    @XmlElement(name = "instance")
    public Set<InternalInstance> getObjects() {
        return objects;
    }

}
