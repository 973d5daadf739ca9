/*
 * JAXB bean for the resource allocation settings of one hardware item. Each field maps to a child
 * element in the rasd namespace, written in propOrder sequence. Single-valued properties are
 * nullable wrapper objects that are left out while null. The two multi-valued ones, Connection and
 * HostResource, are lists created on first access and have no setters. Values are held as CIM
 * wrapper types rather than bare strings or numbers, so callers read and set them through those
 * wrappers.
 */
package org.melmelio.ovf.model.rasd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.melmelio.ovf.model.CimBoolean;
import org.melmelio.ovf.model.CimString;
import org.melmelio.ovf.model.CimUnsignedLong;

/**
 * The CIM ResourceAllocationSettingData properties used by the modeler, in the alphabetical order
 * of the CIM schema. Every property is optional; the UI edits most of them by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CIM_ResourceAllocationSettingData_Type", propOrder = {
    "addressOnParent",
    "allocationUnits",
    "automaticAllocation",
    "caption",
    "connection",
    "description",
    "elementName",
    "hostResource",
    "instanceID",
    "parent",
    "resourceSubType",
    "resourceType",
    "virtualQuantity"
})
public class CIMResourceAllocationSettingDataType {

    // Position on the parent controller, kept as a text wrapper.
    @XmlElement(name = "AddressOnParent")
    protected CimString addressOnParent;
    @XmlElement(name = "AllocationUnits")
    protected CimString allocationUnits;
    @XmlElement(name = "AutomaticAllocation")
    protected CimBoolean automaticAllocation;
    // Caption uses its own subclass of CimString, so it maps to the Caption type and not to the
    // generic CIM string type.
    @XmlElement(name = "Caption")
    protected Caption caption;
    // Repeated element: each list entry becomes one Connection element, in list order.
    @XmlElement(name = "Connection")
    protected List<CimString> connection;
    @XmlElement(name = "Description")
    protected CimString description;
    @XmlElement(name = "ElementName")
    protected CimString elementName;
    // Repeated element; a drive that points at a disk of the DiskSection holds a value such as
    // ovf:/disk/ followed by that disk's diskId.
    @XmlElement(name = "HostResource")
    protected List<CimString> hostResource;
    // Identifies the item within its section; another item's Parent holds this value to refer to
    // it, for instance a drive naming its controller.
    @XmlElement(name = "InstanceID")
    protected CimString instanceID;
    @XmlElement(name = "Parent")
    protected CimString parent;
    @XmlElement(name = "ResourceSubType")
    protected CimString resourceSubType;
    // The code is kept as text inside a ResourceType, so a disk drive holds the string "17" and
    // not an integer.
    @XmlElement(name = "ResourceType")
    protected ResourceType resourceType;
    // Unsigned-long wrapper for the amount of the resource; where a unit applies, it comes from
    // AllocationUnits.
    @XmlElement(name = "VirtualQuantity")
    protected CimUnsignedLong virtualQuantity;

    public CimString getAddressOnParent() {
        return addressOnParent;
    }

    public void setAddressOnParent(CimString value) {
        this.addressOnParent = value;
    }

    public CimString getAllocationUnits() {
        return allocationUnits;
    }

    public void setAllocationUnits(CimString value) {
        this.allocationUnits = value;
    }

    public CimBoolean getAutomaticAllocation() {
        return automaticAllocation;
    }

    public void setAutomaticAllocation(CimBoolean value) {
        this.automaticAllocation = value;
    }

    public Caption getCaption() {
        return caption;
    }

    public void setCaption(Caption value) {
        this.caption = value;
    }

    /**
     * Returns the live list of connections, created empty on first access.
     */
    public List<CimString> getConnection() {
        // Lazy creation keeps the field null until a caller asks for the list; entries are then
        // added or removed on the returned list itself.
        if (connection == null) {
            connection = new ArrayList<CimString>();
        }
        return this.connection;
    }

    public CimString getDescription() {
        return description;
    }

    public void setDescription(CimString value) {
        this.description = value;
    }

    public CimString getElementName() {
        return elementName;
    }

    public void setElementName(CimString value) {
        this.elementName = value;
    }

    /**
     * Returns the live list of host resources, created empty on first access.
     */
    public List<CimString> getHostResource() {
        // Same lazy pattern as the connection list; no setter exists, so this list is the only way
        // to change host resources.
        if (hostResource == null) {
            hostResource = new ArrayList<CimString>();
        }
        return this.hostResource;
    }

    public CimString getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(CimString value) {
        this.instanceID = value;
    }

    public CimString getParent() {
        return parent;
    }

    public void setParent(CimString value) {
        this.parent = value;
    }

    public CimString getResourceSubType() {
        return resourceSubType;
    }

    public void setResourceSubType(CimString value) {
        this.resourceSubType = value;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public void setResourceType(ResourceType value) {
        this.resourceType = value;
    }

    public CimUnsignedLong getVirtualQuantity() {
        return virtualQuantity;
    }

    public void setVirtualQuantity(CimUnsignedLong value) {
        this.virtualQuantity = value;
    }

}
