/*
 * XML collection wrapper for InternalUser objects: getObjects exposes the inherited objects set as
 * repeated user elements inside a users root.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "users")
public class InternalUsers extends InternalUForgeObjects<InternalUser> {

    public InternalUsers() {
        super();
    }

    @Override
    @XmlElement(name = "user")
    public Set<InternalUser> getObjects() {
        return objects;
    }

}
