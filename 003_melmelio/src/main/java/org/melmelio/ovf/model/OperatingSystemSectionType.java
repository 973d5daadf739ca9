/*
 * Maps the OVF operating system section, adding an optional Description to what SectionType holds.
 */
package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ovf:OperatingSystemSection of a virtual system: its Info and an optional Description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperatingSystemSection_Type", propOrder = {
    "description"
})
public class OperatingSystemSectionType extends SectionType {

    // Not required, so a section without a Description leaves this field null, and a null field is
    // left out when written.
    @XmlElement(name = "Description")
    protected MsgType description;

    public MsgType getDescription() {
        return description;
    }

    public void setDescription(MsgType value) {
        this.description = value;
    }

}
