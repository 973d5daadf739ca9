/*
 * JAXB-mapped set of InternalStatTicket objects, marshalled under a statTickets root with one
 * statTicket element for each ticket in the inherited objects set.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "statTickets")
public class InternalStatTickets extends InternalUForgeObjects<InternalStatTicket> {

    public InternalStatTickets() {
    }

    @Override
    @XmlElement(name = "statTicket")
    public Set<InternalStatTicket> getObjects() {
        return objects;
    }
}
