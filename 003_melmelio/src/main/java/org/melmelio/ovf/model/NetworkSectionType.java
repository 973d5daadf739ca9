package org.melmelio.ovf.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ovf:NetworkSection, listing the logical networks of the envelope by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkSection_Type", propOrder = {
    "network"
})
public class NetworkSectionType extends SectionType {

    @XmlElement(name = "Network")
    protected List<NetworkSectionType.Network> network;

    /**
     * Returns the live list of networks, created empty on first access.
     */
    public List<NetworkSectionType.Network> getNetwork() {
        if (network == null) {
            network = new ArrayList<NetworkSectionType.Network>();
        }
        return this.network;
    }

    /**
     * One ovf:Network: an ovf:name attribute and a Description. equals is identity.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "description"
    })
    public static class Network {

        @XmlElement(name = "Description", required = true)
        protected MsgType description;
        @XmlAttribute(name = "name", namespace = "http://schemas.dmtf.org/ovf/envelope/1", required = true)
        protected String name;

        public MsgType getDescription() {
            return description;
        }

        public void setDescription(MsgType value) {
            this.description = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

    }

}
