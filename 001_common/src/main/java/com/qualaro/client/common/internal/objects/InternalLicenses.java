/*
 * JAXB root "licenses" holding InternalLicense objects, each marshalled as a license element;
 * setObjects replaces the set's content with the list, merging items the set considers equal.
 */
package com.qualaro.client.common.internal.objects;

import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "licenses")
public class InternalLicenses extends InternalUForgeObjects<InternalLicense> {

    @Override
    @XmlElement(name = "license")
    public Set<InternalLicense> getObjects() {
        return objects;
    }

    public void setObjects(List<InternalLicense> licenseList) {
        objects.clear();
        objects.addAll(licenseList);
    }
}
