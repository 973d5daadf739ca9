/*
 * Holds a service list bound to XML, written as a services wrapper element with one service child
 * per ServiceType entry. The type is named but is not a root element, so it is marshalled through
 * the JAXBElement factory in the same package.
 */
package org.melmelio.shared.messages.configuration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "configuration", propOrder = {
	
})
public class Configuration {
	@XmlElementWrapper(name = "services", required = true)
    @XmlElement(name = "service")
    protected List<ServiceType> services = new ArrayList<ServiceType>();

	/**
	 * @return the services
	 */
	public List<ServiceType> getServices() {
		return services;
	}

	/**
	 * @param services the services to set
	 */
	public void setServices(List<ServiceType> services) {
		this.services = services;
	}
}
