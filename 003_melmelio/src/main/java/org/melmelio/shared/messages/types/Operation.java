package org.melmelio.shared.messages.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Here rel and href are child elements, in either order. The Operation classes nested in
 * Collection carry the same values as attributes, so the two XML forms are not interchangeable.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Operation", propOrder = {

})
public class Operation {

	@XmlElement(required = true)
	protected String rel;
	@XmlElement(required = true)
	protected String href;

	/**
	 * Gets the value of the rel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRel() {
		return rel;
	}

	/**
	 * Sets the value of the rel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRel(String value) {
		this.rel = value;
	}

	/**
	 * Gets the value of the href property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHref() {
		return href;
	}

	/**
	 * Sets the value of the href property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHref(String value) {
		this.href = value;
	}

}
