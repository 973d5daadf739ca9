package org.melmelio.shared.messages.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder means child order is not fixed. tenantName is required in a generated
 * schema, but nothing here rejects a null value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IAASProperties", propOrder = {

})
public class IAASProperties {

    @XmlElement(required = true)
    protected String tenantName;

    /**
     * Gets the value of the tenantName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenantName() {
        return tenantName;
    }

    /**
     * Sets the value of the tenantName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenantName(String value) {
        this.tenantName = value;
    }

}
