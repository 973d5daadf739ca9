/*
 * Marshals the inherited objects set as a repositories root, naming each InternalRepository entry
 * repository via the overridden getter.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "repositories")
public class InternalRepositories extends InternalUForgeObjects<InternalRepository> {

    @Override
    @XmlElement(name = "repository")
    public Set<InternalRepository> getObjects() {
        return objects;
    }

}
