/*
 * Wraps a set of export objects for XML binding, writing each one as an exportObject element under
 * an exportObjects root.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "exportObjects")
public class InternalExportObjects extends InternalUForgeObjects<InternalExportObject> {
    @Override
    @XmlElement(name = "exportObject")
    public Set<InternalExportObject> getObjects() {
        return objects;
    }
}
