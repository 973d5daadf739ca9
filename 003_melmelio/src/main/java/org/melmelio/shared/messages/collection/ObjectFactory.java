/*
 * JAXB scans this registry to construct Collection and each of its nested types, and every method
 * returns a new empty instance. It declares no JAXBElement wrapper, since Collection carries its
 * own root element annotation.
 */
package org.melmelio.shared.messages.collection;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Collection createCollection() {
        return new Collection();
    }

    public Collection.MachineImage createCollectionMachineImage() {
        return new Collection.MachineImage();
    }

    public Collection.Operation createCollectionOperation() {
        return new Collection.Operation();
    }

    public Collection.MachineImage.Property createCollectionMachineImageProperty() {
        return new Collection.MachineImage.Property();
    }

    public Collection.MachineImage.Operation createCollectionMachineImageOperation() {
        return new Collection.MachineImage.Operation();
    }

    public Collection.MachineImage.ProviderInfo createCollectionMachineImageProviderInfo() {
        return new Collection.MachineImage.ProviderInfo();
    }

}
