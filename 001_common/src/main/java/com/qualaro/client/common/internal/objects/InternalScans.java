/*
 * JAXB wrapper exposing the inherited set of scans under a scans root, one scan element per entry.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "scans")
public class InternalScans extends InternalUForgeObjects<InternalScan> {
    @Override
    @XmlElement(name = "scan")
    public Set<InternalScan> getObjects() {
        return objects;
    }
}
