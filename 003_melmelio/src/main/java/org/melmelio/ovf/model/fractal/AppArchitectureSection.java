/*
 * JAXB section type that adds one optional definition element after the inherited Info. The
 * package schema places that element in the project's own namespace rather than the OVF one.
 */
package org.melmelio.ovf.model.fractal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.melmelio.ovf.model.SectionType;

/**
 * An envelope section holding the architecture definition: its ovf:Info, then one definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppArchitectureSection", propOrder = {
    "definition"
})
public class AppArchitectureSection extends SectionType {

    // A null definition leaves the element out of the written section.
    @XmlElement(name = "definition")
    protected Definition definition;

    public Definition getDefinition() {
        return definition;
    }

    public void setDefinition(Definition value) {
        this.definition = value;
    }

}
