package org.melmelio.ovf.model.rasd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.melmelio.ovf.model.CimString;

/**
 * The Caption of an item, a CIM string restricted to 64 characters by the CIM schema (not checked
 * here).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Caption")
public class Caption extends CimString {

}
