package org.melmelio.ovf.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The ovf:Envelope: References, then any number of sections, then one content (a VirtualSystem or
 * a VirtualSystemCollection). Sections and content are substitution group members, so they are
 * kept as JAXBElements that tell which element was read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnvelopeType", propOrder = {
    "references",
    "section",
    "content"
})
public class EnvelopeType {

    @XmlElement(name = "References", required = true)
    protected ReferencesType references;
    @XmlElementRef(name = "Section", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class, required = false)
    protected List<JAXBElement<? extends SectionType>> section;
    @XmlElementRef(name = "Content", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class)
    protected JAXBElement<? extends ContentType> content;

    public ReferencesType getReferences() {
        return references;
    }

    public void setReferences(ReferencesType value) {
        this.references = value;
    }

    /**
     * Returns the live list of sections, created empty on first access.
     */
    public List<JAXBElement<? extends SectionType>> getSection() {
        if (section == null) {
            section = new ArrayList<JAXBElement<? extends SectionType>>();
        }
        return this.section;
    }

    public JAXBElement<? extends ContentType> getContent() {
        return content;
    }

    public void setContent(JAXBElement<? extends ContentType> value) {
        this.content = value;
    }

}
