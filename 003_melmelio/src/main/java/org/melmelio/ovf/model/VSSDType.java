package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.melmelio.ovf.model.vssd.CIMVirtualSystemSettingDataType;

/**
 * The System of a VirtualHardwareSection. Its children are CIM VirtualSystemSettingData
 * properties, in the vssd namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VSSD_Type")
public class VSSDType extends CIMVirtualSystemSettingDataType {

}
