/*
 * Bean for one interface of a component: name, role and signature are unqualified XML attributes,
 * each kept as the string given.
 */
package org.melmelio.ovf.model.fractal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A Fractal ADL interface. The role is the ADL text "client" or "server". equals is identity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Interface")
public class Interface {

    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * Free string; any value other than client or server is stored and written unchanged, and null
     * leaves the attribute out.
     */
    @XmlAttribute(name = "role")
    protected String role;
    /**
     * Optional; left out of the output while null.
     */
    @XmlAttribute(name = "signature")
    protected String signature;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String value) {
        this.signature = value;
    }

}
