package org.melmelio.ovf.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ovf:DiskSection, listing the virtual disks of the envelope.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiskSection_Type", propOrder = {
    "disk"
})
public class DiskSectionType extends SectionType {

    @XmlElement(name = "Disk")
    protected List<VirtualDiskDescType> disk;

    /**
     * Returns the live list of disks, created empty on first access.
     */
    public List<VirtualDiskDescType> getDisk() {
        if (disk == null) {
            disk = new ArrayList<VirtualDiskDescType>();
        }
        return this.disk;
    }

}
