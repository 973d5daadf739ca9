/*
 * An XML "bootScripts" wrapper around the set of InternalBootScript objects held by
 * InternalUForgeObjects.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bootScripts")
public class InternalBootScripts extends InternalUForgeObjects<InternalBootScript> {

    /**
     * Each set member is written as a "bootScript" element. Returns the inherited set itself.
     */
    @XmlElement(name = "bootScript")
    @Override
    public Set<InternalBootScript> getObjects() {
        return objects;
    }

}
