package org.melmelio.shared.messages.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike Collection, resourceURI here is a child element rather than an attribute. Images sit
 * inside a "machineImages" wrapper with one "machineImage" child each.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "machineImages", propOrder = {

})
public class MachineImages {

    @XmlElement(required = true)
    protected String resourceURI;
    @XmlElement(required = true)
    protected String id;
    // A primitive, so it is always written and defaults to 0. It is set independently and is never
    // recomputed from machineImages.size().
    protected int count;
    // The wrapper element shares the type's name. The list starts empty, and an empty list still
    // writes an empty wrapper.
    @XmlElementWrapper(name = "machineImages", required = true)
    @XmlElement(name = "machineImage")
    protected List<MachineImage> machineImages = new ArrayList<MachineImage>();
    // Each entry becomes an "operation" element inside an "operations" wrapper.
    @XmlElementWrapper(name = "operations", required = true)
    @XmlElement(name = "operation")
    protected List<Operation> operations = new ArrayList<Operation>();

    /**
     * Gets the value of the resourceURI property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceURI() {
        return resourceURI;
    }

    /**
     * Sets the value of the resourceURI property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceURI(String value) {
        this.resourceURI = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the count property.
     * 
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     */
    public void setCount(int value) {
        this.count = value;
    }

    /**
     * Gets the value of the machineImages property.
     * 
     * @return
     *     possible object is
     *     {@link List<MachineImage> }
     *     
     */
    public List<MachineImage> getMachineImages() {
        return machineImages;
    }

    /**
     * Sets the value of the machineImages property.
     * 
     * @param machineImages
     *     allowed object is
     *     {@link List<MachineImage> }
     *     
     */
    public void setMachineImages(List<MachineImage> machineImages) {
		// Keeps the given list reference without copying it. Passing null removes the wrapper from
		// the output.
		this.machineImages = machineImages;
	}

	/**
     * Gets the value of the operations property.
     * 
     * @return
     *     possible object is
     *     {@link List<Operation> }
     *     
     */
    public List<Operation> getOperations() {
        return operations;
    }

    /**
     * Sets the value of the operations property.
     * 
     * @param operations
     *     allowed object is
     *     {@link List<Operation> }
     *     
     */
    public void setOperations(List<Operation> operations) {
    	this.operations = operations;
    }

}
