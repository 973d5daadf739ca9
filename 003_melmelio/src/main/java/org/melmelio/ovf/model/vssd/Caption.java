package org.melmelio.ovf.model.vssd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.melmelio.ovf.model.CimString;

/**
 * The Caption of a virtual system setting, a CIM string restricted to 64 characters by the CIM
 * schema (not checked here).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Caption")
public class Caption extends CimString {

}
