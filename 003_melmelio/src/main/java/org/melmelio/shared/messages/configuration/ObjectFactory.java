/*
 * Builds the configuration package's objects for JAXB. The no-argument methods return empty
 * Configuration and ServiceType instances. The one-argument createConfiguration wraps a
 * Configuration in a JAXBElement named configuration in the package namespace, so it can be
 * marshalled as a document root.
 */
package org.melmelio.shared.messages.configuration;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    
	private final static QName _Configuration_QNAME = new QName("http://melmelio.org/configuration", "configuration");

    public ObjectFactory() {
    }

    public Configuration createConfiguration() {
        return new Configuration();
    }

    public ServiceType createServiceType() {
        return new ServiceType();
    }
    
    @XmlElementDecl(namespace = "http://melmelio.org/configuration", name = "configuration")

    public JAXBElement<Configuration>  createConfiguration(Configuration value) {
        return new JAXBElement<Configuration>(_Configuration_QNAME, Configuration.class, null, value);
    }
}
