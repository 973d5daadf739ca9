/*
 * JAXB collection of scanned packages under a Packages root, one Package element per entry; toText
 * joins each package's own text block.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Packages")
public class InternalScannedPkgs extends InternalUForgeObjects<InternalScannedPkg> {

    @Override
    @XmlElement(name = "Package")
    public Set<InternalScannedPkg> getObjects() {
        return this.objects;
    }

    public String toText() {
        StringBuilder stringBuilder = new StringBuilder();
        // Output order follows the iteration order of the inherited set.
        for (InternalScannedPkg p : getObjects()) {
            stringBuilder.append(p.toText());
        }
        return stringBuilder.toString();
    }
}
