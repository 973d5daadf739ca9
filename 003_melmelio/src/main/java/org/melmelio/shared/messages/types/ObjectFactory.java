/*
 * Lets JAXB and callers create each type of the types package through one registry, with each
 * create method returning a new empty instance. IAASProvider is the only global element declared
 * here. The one-argument createIAASProvider wraps a value in a JAXBElement under that QName, and
 * the null scope makes it a top-level element.
 */
package org.melmelio.shared.messages.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * This QName must match the namespace and name in the XmlElementDecl below, or the wrapped
     * element and the declaration disagree.
     */
    private final static QName _IAASProvider_QNAME = new QName("http://melmelio.org/types", "IAASProvider");

    public ObjectFactory() {
    }

    public IAASProvider createIAASProvider() {
        return new IAASProvider();
    }

    public Operation createOperation() {
        return new Operation();
    }

    public IAASProperties createIAASProperties() {
        return new IAASProperties();
    }

    public ProviderInfos createProviderInfos() {
        return new ProviderInfos();
    }

    public MachineImage createMachineImage() {
        return new MachineImage();
    }

    public IaasProviders createIaasProviders() {
        return new IaasProviders();
    }

    public VMImage createVMImage() {
        return new VMImage();
    }
    
    public MachineImages createMachineImages() {
        return new MachineImages();
    }

    @XmlElementDecl(namespace = "http://melmelio.org/types", name = "IAASProvider")
    public JAXBElement<IAASProvider> createIAASProvider(IAASProvider value) {
        return new JAXBElement<IAASProvider>(_IAASProvider_QNAME, IAASProvider.class, null, value);
    }

}
