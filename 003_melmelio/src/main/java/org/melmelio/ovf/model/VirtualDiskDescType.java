/*
 * Plain JAXB bean for one disk entry of the DiskSection, with no child elements and no logic
 * beyond get and set. Each field maps to an attribute that names the OVF envelope namespace
 * itself, so the written element carries ovf:diskId, ovf:capacity and so on. Values are stored as
 * given, with no parsing or checks.
 */
package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An ovf:Disk of the DiskSection. fileRef names the ovf:id of a File, and a drive points at the
 * disk with the host resource "ovf:/disk/&lt;diskId&gt;".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualDiskDesc_Type")
public class VirtualDiskDescType {

    /**
     * Required only in the schema; the setter still accepts null, and JAXB writes no attribute for
     * a null field.
     */
    @XmlAttribute(name = "diskId", namespace = "http://schemas.dmtf.org/ovf/envelope/1", required = true)
    protected String diskId;
    @XmlAttribute(name = "fileRef", namespace = "http://schemas.dmtf.org/ovf/envelope/1")
    protected String fileRef;
    /**
     * Kept as text rather than a number, so the value read is written back unchanged; its unit is
     * carried separately in capacityAllocationUnits.
     */
    @XmlAttribute(name = "capacity", namespace = "http://schemas.dmtf.org/ovf/envelope/1", required = true)
    protected String capacity;
    @XmlAttribute(name = "capacityAllocationUnits", namespace = "http://schemas.dmtf.org/ovf/envelope/1")
    protected String capacityAllocationUnits;
    @XmlAttribute(name = "format", namespace = "http://schemas.dmtf.org/ovf/envelope/1")
    protected String format;
    /**
     * Boxed Long so that an unset size stays null and the attribute is left out, where a primitive
     * long would always write 0.
     */
    @XmlAttribute(name = "populatedSize", namespace = "http://schemas.dmtf.org/ovf/envelope/1")
    protected Long populatedSize;

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String value) {
        this.diskId = value;
    }

    public String getFileRef() {
        return fileRef;
    }

    public void setFileRef(String value) {
        this.fileRef = value;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String value) {
        this.capacity = value;
    }

    public String getCapacityAllocationUnits() {
        return capacityAllocationUnits;
    }

    public void setCapacityAllocationUnits(String value) {
        this.capacityAllocationUnits = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    public Long getPopulatedSize() {
        return populatedSize;
    }

    public void setPopulatedSize(Long value) {
        this.populatedSize = value;
    }

}
