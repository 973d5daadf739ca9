package org.melmelio.ovf.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ovf:VirtualHardwareSection of a virtual system: the System settings, then one Item per
 * resource (CPU, memory, controller, drive, network card...).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualHardwareSection_Type", propOrder = {
    "system",
    "item"
})
public class VirtualHardwareSectionType extends SectionType {

    @XmlElement(name = "System")
    protected VSSDType system;
    @XmlElement(name = "Item")
    protected List<RASDType> item;

    public void setSystem(VSSDType value) {
        this.system = value;
    }

    /**
     * Returns the live list of items, created empty on first access.
     */
    public List<RASDType> getItem() {
        if (item == null) {
            item = new ArrayList<RASDType>();
        }
        return this.item;
    }

}
