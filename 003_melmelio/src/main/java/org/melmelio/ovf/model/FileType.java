/*
 * Maps one File entry of the OVF References, held entirely in attributes: the OVF ones go to typed
 * fields and any other attribute to a map kept on the same object.
 */
package org.melmelio.ovf.model;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An ovf:File of the References. Attributes outside the OVF set, such as the unqualified
 * stackRef, are kept in the other attributes map. equals is identity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "File_Type")
public class FileType {

    @XmlAttribute(name = "id", namespace = "http://schemas.dmtf.org/ovf/envelope/1", required = true)
    protected String id;
    @XmlAttribute(name = "href", namespace = "http://schemas.dmtf.org/ovf/envelope/1", required = true)
    protected String href;
    /**
     * Declared unsignedLong, so it is a BigInteger: a size over 9223372036854775807 bytes would
     * not fit a long.
     */
    @XmlAttribute(name = "size", namespace = "http://schemas.dmtf.org/ovf/envelope/1")
    @XmlSchemaType(name = "unsignedLong")
    protected BigInteger size;
    @XmlAttribute(name = "compression", namespace = "http://schemas.dmtf.org/ovf/envelope/1")
    protected String compression;
    /**
     * A boxed Long, so an absent chunkSize stays null rather than reading as 0.
     */
    @XmlAttribute(name = "chunkSize", namespace = "http://schemas.dmtf.org/ovf/envelope/1")
    protected Long chunkSize;
    /**
     * Created with the object, so it is never null; JAXB puts each attribute that matches no field
     * here, keyed by its full QName, and writes the entries back out as attributes.
     */
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

    public BigInteger getSize() {
        return size;
    }

    public void setSize(BigInteger value) {
        this.size = value;
    }

    public String getCompression() {
        return compression;
    }

    public void setCompression(String value) {
        this.compression = value;
    }

    public Long getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(Long value) {
        this.chunkSize = value;
    }

    /**
     * Returns the live map of the attributes that have no property of their own.
     */
    public Map<QName, String> getOtherAttributes() {
        // Returns the map itself, so callers add or remove extra attributes through it; an entry
        // whose QName has no namespace, such as stackRef, is written as an unqualified attribute.
        return otherAttributes;
    }

}
