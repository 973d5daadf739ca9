/*
 * Holds the number in a CIM common unsignedLong element as a BigInteger.
 */
package org.melmelio.ovf.model;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The CIM common cimUnsignedLong, such as an item's VirtualQuantity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cimUnsignedLong", namespace = "http://schemas.dmtf.org/wbem/wscim/1/common", propOrder = {
    "value"
})
public class CimUnsignedLong {

    // A BigInteger because xs:unsignedLong reaches 18446744073709551615, above the
    // 9223372036854775807 limit of a Java long; null until set or read.
    @XmlValue
    @XmlSchemaType(name = "unsignedLong")
    protected BigInteger value;

    public BigInteger getValue() {
        return value;
    }

    public void setValue(BigInteger value) {
        this.value = value;
    }

}
