/*
 * JAXB bean for one component of the architecture definition. Child elements are written in
 * propOrder order, and the name is an unqualified attribute. The interface list is created lazily
 * and handed out live, while each single-valued child is a plain field that stays null, and so is
 * left out of the XML, until it is set.
 */
package org.melmelio.ovf.model.fractal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A Fractal ADL component, in ADL order: interfaces, content, attributes, controller and the
 * virtual-node naming the VirtualSystem that hosts it. equals is identity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Component", propOrder = {
    "_interface",
    "content",
    "attributes",
    "controller",
    "virtualNode"
})
public class Component {

    // Named with a leading underscore because interface is a Java keyword; the propOrder entry
    // must use this field name, not the element name.
    @XmlElement(name = "interface")
    protected List<Interface> _interface;
    @XmlElement(name = "content")
    protected Content content;
    @XmlElement(name = "attributes")
    protected Attributes attributes;
    @XmlElement(name = "controller")
    protected Controller controller;
    // A Java name cannot hold a hyphen, so the element name virtual-node is given explicitly here.
    @XmlElement(name = "virtual-node")
    protected VirtualNode virtualNode;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Returns the live list of interfaces, created empty on first access.
     */
    public List<Interface> getInterface() {
        // There is no setter, so interfaces are added or removed only through the returned list; a
        // component read with no interface elements still yields an empty list here.
        if (_interface == null) {
            _interface = new ArrayList<Interface>();
        }
        return this._interface;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content value) {
        this.content = value;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes value) {
        this.attributes = value;
    }

    public Controller getController() {
        return controller;
    }

    public void setController(Controller value) {
        this.controller = value;
    }

    public VirtualNode getVirtualNode() {
        return virtualNode;
    }

    public void setVirtualNode(VirtualNode value) {
        this.virtualNode = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
