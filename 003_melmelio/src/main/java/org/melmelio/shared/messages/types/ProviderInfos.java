package org.melmelio.shared.messages.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Has the same two fields as Collection.MachineImage.Property, but it is a separate named type in
 * the types namespace. Values must be copied field by field between the two.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderInfos", propOrder = {

})
public class ProviderInfos {

    // Both ids are required in a generated schema, and their order is not fixed.
    @XmlElement(required = true)
    protected String providerAccountId;
    @XmlElement(required = true)
    protected String providerAssignedId;

    /**
     * Gets the value of the providerAccountId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProviderAccountId() {
        return providerAccountId;
    }

    /**
     * Sets the value of the providerAccountId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderAccountId(String value) {
        this.providerAccountId = value;
    }

    /**
     * Gets the value of the providerAssignedId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProviderAssignedId() {
        return providerAssignedId;
    }

    /**
     * Sets the value of the providerAssignedId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderAssignedId(String value) {
        this.providerAssignedId = value;
    }

}
