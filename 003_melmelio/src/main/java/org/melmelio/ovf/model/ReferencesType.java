package org.melmelio.ovf.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ovf:References: the File declarations, then foreign elements. A foreign element known to the
 * JAXB context, such as a template stack, is read as a JAXBElement; an unknown one stays a DOM
 * Element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "References_Type", propOrder = {
    "file",
    "any"
})
public class ReferencesType {

    @XmlElement(name = "File")
    protected List<FileType> file;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Returns the live list of files, created empty on first access.
     */
    public List<FileType> getFile() {
        if (file == null) {
            file = new ArrayList<FileType>();
        }
        return this.file;
    }

    /**
     * Returns the live list of foreign elements, created empty on first access.
     */
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
