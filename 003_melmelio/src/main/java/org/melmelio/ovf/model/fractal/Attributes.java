package org.melmelio.ovf.model.fractal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The attributes of a component: the signature of the class that holds them, and one attribute
 * element per name and value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attributes", propOrder = {
    "attribute"
})
public class Attributes {

    @XmlElement(name = "attribute")
    protected List<Attribute> attribute;
    @XmlAttribute(name = "signature")
    protected String signature;

    /**
     * Returns the live list of attributes, created empty on first access.
     */
    public List<Attribute> getAttribute() {
        if (attribute == null) {
            attribute = new ArrayList<Attribute>();
        }
        return this.attribute;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String value) {
        this.signature = value;
    }

}
