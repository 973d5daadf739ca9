package org.melmelio.ovf.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * An ovf:VirtualSystemCollection, whose children are VirtualSystem or nested
 * VirtualSystemCollection elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualSystemCollection_Type", propOrder = {
    "content"
})
public class VirtualSystemCollectionType extends ContentType {

    @XmlElementRef(name = "Content", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class, required = false)
    protected List<JAXBElement<? extends ContentType>> content;

    /**
     * Returns the live list of children, created empty on first access.
     */
    public List<JAXBElement<? extends ContentType>> getContent() {
        if (content == null) {
            content = new ArrayList<JAXBElement<? extends ContentType>>();
        }
        return this.content;
    }

}
