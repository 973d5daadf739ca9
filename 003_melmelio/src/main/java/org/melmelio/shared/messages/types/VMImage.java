package org.melmelio.shared.messages.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder lets children appear in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VMImage", propOrder = {

})
public class VMImage {

	@XmlElement(required = true)
	protected String name;
	// Has no @XmlElement, so it binds as an optional "properties" element of type ProviderInfos.
	// It is the only field not marked required and may stay null.
	protected ProviderInfos properties;
	// The remaining fields are required in a generated schema, but a null value is simply left out
	// on output.
	@XmlElement(required = true)
	protected String type;
	@XmlElement(required = true)
	protected String imageLocation;
	@XmlElement(required = true)
	protected String visibility;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the properties property.
	 * 
	 * @return possible object is {@link ProviderInfos }
	 * 
	 */
	public ProviderInfos getProperties() {
		return properties;
	}

	/**
	 * Sets the value of the properties property.
	 * 
	 * @param value
	 *            allowed object is {@link ProviderInfos }
	 * 
	 */
	public void setProperties(ProviderInfos value) {
		this.properties = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the imageLocation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getImageLocation() {
		return imageLocation;
	}

	/**
	 * Sets the value of the imageLocation property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setImageLocation(String value) {
		this.imageLocation = value;
	}

	/**
	 * Gets the value of the visibility property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVisibility() {
		return visibility;
	}

	/**
	 * Sets the value of the visibility property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVisibility(String value) {
		this.visibility = value;
	}

}
