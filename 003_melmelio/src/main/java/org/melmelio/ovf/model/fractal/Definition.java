package org.melmelio.ovf.model.fractal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Fractal ADL definition: its components, then the bindings between their interfaces.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Definition", propOrder = {
    "component",
    "binding"
})
public class Definition {

    @XmlElement(name = "component")
    protected List<Component> component;
    @XmlElement(name = "binding")
    protected List<Binding> binding;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Returns the live list of components, created empty on first access.
     */
    public List<Component> getComponent() {
        if (component == null) {
            component = new ArrayList<Component>();
        }
        return this.component;
    }

    /**
     * Returns the live list of bindings, created empty on first access.
     */
    public List<Binding> getBinding() {
        if (binding == null) {
            binding = new ArrayList<Binding>();
        }
        return this.binding;
    }

    public void setName(String value) {
        this.name = value;
    }

}
