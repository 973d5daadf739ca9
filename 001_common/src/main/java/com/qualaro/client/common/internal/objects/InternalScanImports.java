/*
 * Wraps a set of scan imports for XML binding, each member written as a scanImport element.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Collection of scan imports.
 */
@XmlRootElement(name="scanImports")
public class InternalScanImports extends InternalUForgeObjects<InternalScanImport> {

    @Override
    @XmlElement(name="scanImport")
    public Set<InternalScanImport> getObjects() {
        // Returns the inherited set itself, so callers' changes alter this collection.
        return objects;
    }
}
