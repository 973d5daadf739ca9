/*
 * XML collection of API key pairs. Its inherited objects set is written as one apiKeyPair element
 * per pair under an apiKeyPairs root.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * APIKeyPairs collection.
 */
@XmlRootElement(name = "apiKeyPairs")
public class InternalAPIKeyPairs extends InternalUForgeObjects<InternalAPIKeyPair> {

    @Override
    @XmlElement(name = "apiKeyPair")
    public Set<InternalAPIKeyPair> getObjects() {
        return objects;
    }
}
