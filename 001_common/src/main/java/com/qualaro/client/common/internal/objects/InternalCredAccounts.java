/*
 * Collection of credential accounts for JAXB, written as a credAccounts root with one credAccount
 * element per entry of the inherited objects set.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "credAccounts")
public class InternalCredAccounts extends InternalUForgeObjects<InternalCredAccount> {

    /**
     * Overridden only to attach the element name to the inherited set.
     */
    @Override
    @XmlElement(name = "credAccount")
    public Set<InternalCredAccount> getObjects() {
        return this.objects;
    }

}
