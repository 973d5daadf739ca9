package org.melmelio.shared.messages.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serviceType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serviceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="resourceType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="resourceImplType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="resourceEndpoint" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="resourceDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resourceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resourceLogin" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resourcePassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceType", propOrder = {
    "resourceType",
    "resourceImplType",
    "resourceEndpoint",
    "resourceDescription",
    "resourceName",
    "resourceLogin",
    "resourcePassword"
})
public class ServiceType {

    // These three come first in the sequence and are marked required, which gives minOccurs="1" in
    // a generated schema. Nothing in this class checks them, and a null value is simply left out
    // on output.
    @XmlElement(required = true)
    protected String resourceType;
    @XmlElement(required = true)
    protected String resourceImplType;
    @XmlElement(required = true)
    protected String resourceEndpoint;
    // The remaining four have no @XmlElement, yet FIELD access still binds each one as an element
    // of the same name. They correspond to minOccurs="0" and stay null when absent from the input.
    protected String resourceDescription;
    protected String resourceName;
    protected String resourceLogin;
    // resourcePassword is last in the sequence. Any new field must also be added to propOrder,
    // otherwise creating the JAXBContext fails.
    protected String resourcePassword;

    /**
     * Gets the value of the resourceType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * Sets the value of the resourceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceType(String value) {
        // Setters accept any value, including null, with no trimming or validation.
        this.resourceType = value;
    }

    /**
     * Gets the value of the resourceImplType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceImplType() {
        return resourceImplType;
    }

    /**
     * Sets the value of the resourceImplType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceImplType(String value) {
        this.resourceImplType = value;
    }

    /**
     * Gets the value of the resourceEndpoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceEndpoint() {
        return resourceEndpoint;
    }

    /**
     * Sets the value of the resourceEndpoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceEndpoint(String value) {
        this.resourceEndpoint = value;
    }

    /**
     * Gets the value of the resourceDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceDescription() {
        return resourceDescription;
    }

    /**
     * Sets the value of the resourceDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceDescription(String value) {
        this.resourceDescription = value;
    }

    /**
     * Gets the value of the resourceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceName() {
        return resourceName;
    }

    /**
     * Sets the value of the resourceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceName(String value) {
        this.resourceName = value;
    }

    /**
     * Gets the value of the resourceLogin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceLogin() {
        return resourceLogin;
    }

    /**
     * Sets the value of the resourceLogin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceLogin(String value) {
        this.resourceLogin = value;
    }

    /**
     * Gets the value of the resourcePassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourcePassword() {
        return resourcePassword;
    }

    /**
     * Sets the value of the resourcePassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourcePassword(String value) {
        this.resourcePassword = value;
    }

}
