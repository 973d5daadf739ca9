/*
 * Bean for one binding between two interfaces, kept as two plain strings with no splitting into
 * component and interface parts.
 */
package org.melmelio.ovf.model.fractal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A Fractal ADL binding. Both ends are written "component.interface". equals is identity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Binding")
public class Binding {

    /**
     * Unqualified attribute; nothing here checks that client or server names a component or
     * interface that exists in the same definition.
     */
    @XmlAttribute(name = "client", required = true)
    protected String client;
    @XmlAttribute(name = "server", required = true)
    protected String server;

    public String getClient() {
        return client;
    }

    public void setClient(String value) {
        this.client = value;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String value) {
        this.server = value;
    }

}
