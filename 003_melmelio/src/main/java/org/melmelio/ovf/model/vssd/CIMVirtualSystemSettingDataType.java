/*
 * Holds the two CIM settings that identify a virtual system, InstanceID and
 * VirtualSystemIdentifier, as CimString elements bound by field in that order. Only setters exist,
 * so values are written into the document through this class but never read back through it.
 */
package org.melmelio.ovf.model.vssd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.melmelio.ovf.model.CimString;

/**
 * The CIM VirtualSystemSettingData properties used by the modeler, in the order of the CIM
 * schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CIM_VirtualSystemSettingData_Type", propOrder = {
    "instanceID",
    "virtualSystemIdentifier"
})
public class CIMVirtualSystemSettingDataType {

    // The element names are capitalised as in the CIM schema, while propOrder lists the Java field
    // names.
    @XmlElement(name = "InstanceID")
    protected CimString instanceID;
    @XmlElement(name = "VirtualSystemIdentifier")
    protected CimString virtualSystemIdentifier;

    public void setInstanceID(CimString value) {
        this.instanceID = value;
    }

    public void setVirtualSystemIdentifier(CimString value) {
        this.virtualSystemIdentifier = value;
    }

}
