/*
 * Holds the text of a CIM common boolean element as a Java boolean.
 */
package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The CIM common cimBoolean, such as an item's AutomaticAllocation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cimBoolean", namespace = "http://schemas.dmtf.org/wbem/wscim/1/common", propOrder = {
    "value"
})
public class CimBoolean {

    // A primitive, so the value is false until it is set or read from XML.
    @XmlValue
    protected boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

}
