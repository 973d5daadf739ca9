/*
 * Bean for a component's controller, holding one unqualified desc attribute as a plain string that
 * is neither parsed nor checked.
 */
package org.melmelio.ovf.model.fractal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The controller of a component, described by its ADL "desc" attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Controller")
public class Controller {

    /**
     * A null desc is not written.
     */
    @XmlAttribute(name = "desc", required = true)
    protected String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        this.desc = value;
    }

}
