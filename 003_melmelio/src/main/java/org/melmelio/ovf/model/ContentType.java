/*
 * Abstract base for the two OVF content elements, filled by JAXB through its fields; sections are
 * kept as JAXBElements so each keeps the name it was read under.
 */
package org.melmelio.ovf.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of VirtualSystem and VirtualSystemCollection: an ovf:id, an Info message, an optional Name
 * and the sections of this content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Content_Type", propOrder = {
    "info",
    "name",
    "section"
})
public abstract class ContentType {

    @XmlElement(name = "Info", required = true)
    protected MsgType info;
    @XmlElement(name = "Name")
    protected MsgType name;
    // Each entry is one member of the Section substitution group; the JAXBElement's name and
    // declared type tell a DiskSection from a NetworkSection, because the value itself is only
    // typed as SectionType.
    @XmlElementRef(name = "Section", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class, required = false)
    protected List<JAXBElement<? extends SectionType>> section;
    // Qualified with the OVF namespace, so it is read and written as the namespaced id attribute,
    // not an unqualified id.
    @XmlAttribute(name = "id", namespace = "http://schemas.dmtf.org/ovf/envelope/1", required = true)
    protected String id;

    public MsgType getInfo() {
        return info;
    }

    public void setInfo(MsgType value) {
        this.info = value;
    }

    public MsgType getName() {
        return name;
    }

    public void setName(MsgType value) {
        this.name = value;
    }

    /**
     * Returns the live list of sections, created empty on first access.
     */
    public List<JAXBElement<? extends SectionType>> getSection() {
        // The field stays null when no Section was read or set, so this check lets callers add to
        // the list at once.
        if (section == null) {
            section = new ArrayList<JAXBElement<? extends SectionType>>();
        }
        return this.section;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
