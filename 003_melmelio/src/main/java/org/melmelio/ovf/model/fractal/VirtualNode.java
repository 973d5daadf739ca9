package org.melmelio.ovf.model.fractal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The virtual-node of a component. Its name is the ovf:id of the hosting VirtualSystem.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualNode")
public class VirtualNode {

    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
