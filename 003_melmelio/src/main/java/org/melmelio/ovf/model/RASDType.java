package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.melmelio.ovf.model.rasd.CIMResourceAllocationSettingDataType;

/**
 * One Item of a VirtualHardwareSection. Its children are CIM ResourceAllocationSettingData
 * properties, in the rasd namespace. equals and hashCode are identity, because the UI uses items
 * as tree item ids.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RASD_Type")
public class RASDType extends CIMResourceAllocationSettingDataType {

}
