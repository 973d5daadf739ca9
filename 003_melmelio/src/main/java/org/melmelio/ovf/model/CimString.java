/*
 * Holds the text of a CIM common string element.
 */
package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The CIM common cimString: the text of a CIM string property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cimString", namespace = "http://schemas.dmtf.org/wbem/wscim/1/common", propOrder = {
    "value"
})
public class CimString {

    // Mapped to the element's whole text content; it stays null until setValue is called or an
    // element is read into it.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
