/*
 * Abstract JAXB base for OVF sections: it maps the single required Info element, which is written
 * before any child element that a subclass adds through its own propOrder.
 */
package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of every section. Each section starts with an ovf:Info message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Section_Type", propOrder = {
    "info"
})
public abstract class SectionType {

    // Required only by the schema; the setter accepts null, and JAXB then writes no Info element.
    @XmlElement(name = "Info", required = true)
    protected MsgType info;

    public MsgType getInfo() {
        return info;
    }

    public void setInfo(MsgType value) {
        this.info = value;
    }

}
