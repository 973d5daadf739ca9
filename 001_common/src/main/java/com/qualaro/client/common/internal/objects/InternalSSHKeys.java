/*
 * Holds a collection of SSH keys, serialized as an "sshKeys" element containing one "sshKey"
 * element for each object in the inherited objects set.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "sshKeys")
public class InternalSSHKeys extends InternalUForgeObjects<InternalSSHKey> {

    @Override
    @XmlElement(name = "sshKey")
    public Set<InternalSSHKey> getObjects() {
        return objects;
    }

}
