/*
 * Marshals the inherited objects set as a quotas root, naming each InternalQuota entry quota
 * through the overridden getter.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "quotas")
public class InternalQuotas extends InternalUForgeObjects<InternalQuota> {

    @Override
    @XmlElement(name = "quota")
    public Set<InternalQuota> getObjects() {
        return objects;
    }
}
