/*
 * Wraps a set of scanned instances so JAXB writes them under a scannedInstances root, with one
 * scannedInstance element per machine.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Data objects class for web service
 */
@XmlRootElement(name = "scannedInstances")
public class InternalScannedInstances extends InternalUForgeObjects<InternalScannedInstance> {

    @Override
    @XmlElement(name = "scannedInstance")
    public Set<InternalScannedInstance> getObjects() {
        return this.objects;
    }
}
