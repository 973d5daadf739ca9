package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The XML root is "services", with each entry written as a "service" element.
 */
@XmlRootElement(name = "services")
public class InternalServices extends InternalUForgeObjects<InternalService> {

    @Override
    @XmlElement(name = "service")
    public Set<InternalService> getObjects() {
        return this.objects;
    }
}
