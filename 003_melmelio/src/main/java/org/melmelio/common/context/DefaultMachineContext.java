/*
 * Manages one virtual machine, keyed by its id, inside an OVF envelope held by the superclass. It
 * finds or creates a VirtualSystem in the envelope's VirtualSystemCollection and reads or edits
 * the RASD items of that system's virtual hardware section. Almost every method starts from
 * getVirtualSystem(), which searches the collection by id, so the system and its hardware section
 * must exist before hardware calls work. The constructor ensures this by building a default
 * skeleton. Each add method draws an InstanceID from getNextInstanceId() before inserting its
 * item, so successive adds get distinct ids.
 */
package org.melmelio.common.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.melmelio.common.component.Converter;
import org.melmelio.ovf.model.CimString;
import org.melmelio.ovf.model.ContentType;
import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.model.ObjectFactory;
import org.melmelio.ovf.model.OperatingSystemSectionType;
import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.model.VSSDType;
import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.model.VirtualHardwareSectionType;
import org.melmelio.ovf.model.VirtualSystemCollectionType;
import org.melmelio.ovf.model.VirtualSystemType;

public class DefaultMachineContext extends DefaultEnvelopeContext implements MachineContext {

    /**
     * Key used to find this machine's VirtualSystem in the collection, and written as its
     * VirtualSystemIdentifier; being final, a context always addresses the same system.
     */
    private final String id;

    /**
     * Cached copy of the name; it stays null when the constructor was given null, because setName
     * is then never called.
     */
    private String name;

    private final ObjectFactory envFactory = new ObjectFactory();

    public DefaultMachineContext(EnvelopeType envelopeType, String id, String name) {
        super(envelopeType);
        this.id = id;
        this.name = name;
        // The skeleton is built before the name is set because setName writes into the virtual
        // system and cannot work without one.
        if (getVirtualSystem() == null) {
            buildVirtualSystemSkeleton();
        }
        // An empty name falls back to the id, e.g. id "vm1" with name "" stores "vm1"; a null name
        // leaves the system's name in the envelope untouched.
        if ("".equals(name)) {
            setName(id);
        } else if (name != null) {
            setName(name);
        }
        if (getVirtualSystem() == null) {
            buildVirtualSystemSkeleton();
        }
    }

    /**
     * Creates the virtual system if needed and fills it with a default machine: one CPU, 1024 MB
     * of memory, an IDE controller and a 10 GB disk backed by a new file entry.
     */
    private void buildVirtualSystemSkeleton() {
        VirtualSystemType type = getVirtualSystem(true);

        VirtualHardwareSectionType hardware = envFactory.createVirtualHardwareSectionType();
        // The hardware section is attached before any item is created, because getNextInstanceId
        // reaches the item list through getVirtualHardware(), which looks the section up in this
        // system.
        type.getSection().add(envFactory.createVirtualHardwareSection(hardware));
        VSSDType system = envFactory.createVSSDType();
        // The system settings use InstanceID 0, which is not in the item list, so item ids still
        // start at 1.
        system.setInstanceID(Converter.cimString("0"));
        system.setVirtualSystemIdentifier(Converter.cimString(id));
        hardware.setSystem(system);

        //CPU
        RASDType cpu = envFactory.createRASDType();
        cpu.setResourceType(Converter.resourceType(CPU_RESOURCE_TYPE.toString()));
        cpu.setVirtualQuantity(Converter.cimUnsignedLong("1"));
        cpu.setElementName(Converter.cimString("1 Virtual CPU"));
        // On an empty section the CPU gets InstanceID 1, memory 2, the controller 3 and the drive
        // 4.
        cpu.setInstanceID(Converter.cimString(getNextInstanceId()));
        hardware.getItem().add(cpu);

        //Memory
        RASDType memory = envFactory.createRASDType();
        memory.setResourceType(Converter.resourceType(MEMORY_RESOURCE_TYPE.toString()));
        memory.setVirtualQuantity(Converter.cimUnsignedLong("1024"));
        // 1024 units of 2^20 bytes give 1 GB, matching the element name.
        memory.setAllocationUnits(Converter.cimString("byte * 2^20"));
        memory.setElementName(Converter.cimString("1 GB"));
        memory.setInstanceID(Converter.cimString(getNextInstanceId()));
        hardware.getItem().add(memory);

        //Controller
        RASDType controller = addController("ide-controller");
        // The drive is appended to the same section after the controller, with its Parent set to
        // the controller's InstanceID.
        RASDType hdd = addDrive(controller, "hdd");

        FileType file = addFileType();
        VirtualDiskDescType disk = addDiskType();
        // The disk refers to the file by its id and declares 10 units of 2^30 bytes, i.e. 10 GB.
        disk.setFileRef(file.getId());
        disk.setCapacity("10");
        disk.setCapacityAllocationUnits("byte * 2^30");

        // Links the drive to the disk descriptor by reference, e.g. disk id d1 gives host resource
        // ovf:/disk/d1.
        hdd.getHostResource().add(Converter.cimString(String.format("ovf:/disk/%s", disk.getDiskId())));
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String nameValue) {
        getVirtualSystem().setName(Converter.msgType(nameValue));
        name = nameValue;
    }

    @Override
    public VirtualSystemType getVirtualSystem() {
        return getVirtualSystem(false);
    }

    @Override
    public VirtualSystemType getVirtualSystem(boolean create) {
        JAXBElement<? extends ContentType> contentType = envelope.getContent();
        if (contentType != null) {
            Class<? extends ContentType> declaredType = contentType.getDeclaredType();
            // The declared type is compared by exact class, so a subclass of the collection type
            // does not match.
            if (VirtualSystemCollectionType.class.equals(declaredType)) {
                VirtualSystemCollectionType collection = VirtualSystemCollectionType.class.cast(contentType.getValue());
                VirtualSystemType system = getContentType(collection.getContent(), VirtualSystemType.class, id);
                if (system != null) {
                    return system;
                } else {
                    //Create the one inside the collection
                    if (create) {
                        VirtualSystemType newSystem = envFactory.createVirtualSystemType();
                        newSystem.setId(id);
                        collection.getContent().add(envFactory.createVirtualSystem(newSystem));
                        return newSystem;
                    }
                }
            }
        } else {
            if (create) {
                return createVirtualSystem();
            }
        }

        return null;
    }

    /**
     * Only reached when the envelope has no content: installs a new collection with id "the-one"
     * as the content and puts the new system in it.
     */
    private VirtualSystemType createVirtualSystem() {
        VirtualSystemType system = envFactory.createVirtualSystemType();
        system.setId(id);
        VirtualSystemCollectionType collection = envFactory.createVirtualSystemCollectionType();
        collection.setId("the-one");
        envelope.setContent(envFactory.createVirtualSystemCollection(collection));
        //now add it to the collection
        collection.getContent().add(envFactory.createVirtualSystem(system));
        return system;
    }

    @Override
    public <T> T getContentType(List<JAXBElement<? extends ContentType>> contents, Class<T> clazz, String id) {
        if (contents == null) {
            return null;
        }
        for (JAXBElement<? extends ContentType> content : contents) {
            if (clazz.equals(content.getDeclaredType()) && id != null && id.equals(content.getValue().getId())) {
                return clazz.cast(content.getValue());
            }
        }
        return null;
    }

    @Override
    public OperatingSystemSectionType getOperatingSystem() {
        VirtualSystemType virtualSystemType = getVirtualSystem();
        return getSection(virtualSystemType.getSection(), OperatingSystemSectionType.class);
    }

    @Override
    public VirtualHardwareSectionType getVirtualHardware() {
        VirtualSystemType virtualSystemType = getVirtualSystem();
        if (virtualSystemType == null) {
            return null;
        }
        return getSection(virtualSystemType.getSection(), VirtualHardwareSectionType.class);
    }

    @Override
    public void removeVirtualHardwareResource(String instanceID) {
        VirtualHardwareSectionType virtualHardwareSystemType = getVirtualHardware();
        if (virtualHardwareSystemType == null) {
            return;
        }
        Iterator<RASDType> itRasdTypes = virtualHardwareSystemType.getItem().iterator();
        while (itRasdTypes.hasNext()) {
            RASDType rasdType = itRasdTypes.next();
            //remove the matching rasd resource
            CimString foundInstanceID = rasdType.getInstanceID();
            if (foundInstanceID != null && foundInstanceID.getValue().equals(instanceID)) {
                itRasdTypes.remove();
            }
        }
    }

    @Override
    public org.melmelio.ovf.model.RASDType getVirtualHardwareResourceType(int resourceType) {
        List<RASDType> types = getVirtualHardwareResourceTypes(resourceType);
        if (types.size() == 0) {
            return null;
        } else if (types.size() == 1) {
            return types.get(0);
        } else {
            throw new IllegalStateException("Should not use singleton access when there are multiple values for resource type '" + resourceType + "'");
        }
    }

    @Override
    public org.melmelio.ovf.model.RASDType getVirtualHardwareCPU() {
        return getVirtualHardwareResourceType(CPU_RESOURCE_TYPE);
    }

    @Override
    public boolean isCDRom(org.melmelio.ovf.model.RASDType rasdType) {
        return CDROM_RESOURCE_TYPE.toString().equals(rasdType.getResourceType().getValue());
    }

    @Override
    public boolean isDVD(org.melmelio.ovf.model.RASDType rasdType) {
        return DVD_RESOURCE_TYPE.toString().equals(rasdType.getResourceType().getValue());
    }

    @Override
    public boolean isDisk(org.melmelio.ovf.model.RASDType rasdType) {
        return HDD_RESOURCE_TYPE.toString().equals(rasdType.getResourceType().getValue());
    }

    @Override
    public boolean isController(RASDType rasdType) {
        return CONTROLLER_RESOURCE_TYPE.toString().equals(rasdType.getResourceType().getValue());
    }

    @Override
    public org.melmelio.ovf.model.RASDType getVirtualHardwareMemory() {
        return getVirtualHardwareResourceType(MEMORY_RESOURCE_TYPE);
    }

    @Override
    public List<org.melmelio.ovf.model.RASDType> getVirtualHardwareControllers() {
        return getVirtualHardwareResourceTypes(CONTROLLER_RESOURCE_TYPE);
    }

    @Override
    public List<org.melmelio.ovf.model.RASDType> getVirtualHardwareNetworks() {
        return getVirtualHardwareResourceTypes(NETWORK_RESOURCE_TYPE);
    }

    @Override
    public org.melmelio.ovf.model.RASDType getVirtualHardwareController(String id) {
        return getVirtualHardwareResourceTypes(CONTROLLER_RESOURCE_TYPE, id);
    }

    @Override
    public List<org.melmelio.ovf.model.RASDType> getVirtualHardwareDisks() {
        return getVirtualHardwareResourceTypes(HDD_RESOURCE_TYPE);
    }

    @Override
    public List<org.melmelio.ovf.model.RASDType> getVirtualHardwareDrives() {
        List<org.melmelio.ovf.model.RASDType> drives = new ArrayList<>();
        drives.addAll(getVirtualHardwareResourceTypes(CDROM_RESOURCE_TYPE));
        drives.addAll(getVirtualHardwareResourceTypes(DVD_RESOURCE_TYPE));
        drives.addAll(getVirtualHardwareResourceTypes(HDD_RESOURCE_TYPE));
        return drives;
    }

    @Override
    public List<org.melmelio.ovf.model.RASDType> getVirtualHardwareResourceTypes(int resourceType) {
        VirtualHardwareSectionType virtualHardwareSystemType = getVirtualHardware();
        if (virtualHardwareSystemType == null) {
            return Collections.emptyList();
        }
        List<org.melmelio.ovf.model.RASDType> matchingTypes = new ArrayList<>();
        List<RASDType> rasdTypes = virtualHardwareSystemType.getItem();
        for (RASDType rasdType : rasdTypes) {
            if (rasdType.getResourceType().getValue().equals(String.valueOf(resourceType))) {
                matchingTypes.add(rasdType);
            }
        }
        return matchingTypes;
    }

    @Override
    public org.melmelio.ovf.model.RASDType getVirtualHardwareResourceTypes(int resourceType, String id) {
        List<org.melmelio.ovf.model.RASDType> found = getVirtualHardwareResourceTypes(resourceType);
        for (org.melmelio.ovf.model.RASDType rasdType : found) {
            if (rasdType.getInstanceID().getValue().equals(id)) {
                return rasdType;
            }
        }
        return null;
    }

    @Override
    public OperatingSystemSectionType addOperatingSystem() {
        VirtualSystemType virtualSystemType = getVirtualSystem();
        OperatingSystemSectionType operatingSystem = new OperatingSystemSectionType();
        virtualSystemType.getSection().add(envFactory.createOperatingSystemSection(operatingSystem));
        return operatingSystem;
    }

    @Override
    public org.melmelio.ovf.model.RASDType addNetworkConnection() {
        org.melmelio.ovf.model.RASDType network = new org.melmelio.ovf.model.RASDType();
        network.setResourceType(Converter.resourceType(NETWORK_RESOURCE_TYPE.toString()));
        network.setElementName(Converter.cimString("Generated-Network"));
        network.setInstanceID(Converter.cimString(getNextInstanceId()));
        getVirtualHardware().getItem().add(network);
        return network;
    }

    @Override
    public org.melmelio.ovf.model.RASDType addController(String name) {
        org.melmelio.ovf.model.RASDType controller = new org.melmelio.ovf.model.RASDType();
        controller.setResourceType(Converter.resourceType(CONTROLLER_RESOURCE_TYPE.toString()));
        controller.setElementName(Converter.cimString(name));
        controller.setInstanceID(Converter.cimString(getNextInstanceId()));
        getVirtualHardware().getItem().add(controller);
        return controller;
    }

    @Override
    public org.melmelio.ovf.model.RASDType addDrive(org.melmelio.ovf.model.RASDType controller, String name) {
        org.melmelio.ovf.model.RASDType hdd = new org.melmelio.ovf.model.RASDType();
        hdd.setResourceType(Converter.resourceType(HDD_RESOURCE_TYPE.toString()));
        hdd.setElementName(Converter.cimString(name));
        hdd.setInstanceID(Converter.cimString(getNextInstanceId()));
        if (controller != null) {
            // A null controller leaves the drive without a Parent.
            hdd.setParent(controller.getInstanceID());
        }
        getVirtualHardware().getItem().add(hdd);
        return hdd;
    }

    @Override
    public String getNextInstanceId() {
        int i = 1;

        boolean foundAvailableEntry = false;
        while (!foundAvailableEntry) {
            boolean foundExistingEntry = false;

            List<RASDType> items = getVirtualHardware().getItem();
            for (RASDType item : items) {
                CimString val = item.getInstanceID();
                if (val == null) {
                    continue;
                }
                String value = val.getValue();
                if (String.valueOf(i).equals(value)) {
                    foundExistingEntry = true;
                    break;
                }
            }

            if (foundExistingEntry) {
                i++;
            } else {
                foundAvailableEntry = true;
            }
        }

        return String.valueOf(i);
    }

    @Override
    public void deleteVirtualSystem() {
        JAXBElement<? extends ContentType> content = envelope.getContent();
        VirtualSystemCollectionType collection = (VirtualSystemCollectionType) content.getValue();

        JAXBElement<? extends ContentType> found = null;
        for (JAXBElement<? extends ContentType> element : collection.getContent()) {
            VirtualSystemType virtualSystem = (VirtualSystemType) element.getValue();
            if (id.equals(virtualSystem.getId())) {
                found = element;
            }
        }

        if (found != null) {
            collection.getContent().remove(found);
        } else {
            throw new IllegalStateException(String.format("Tried to remove a VirtualMachine that doesn't exist (%s)", id));
        }
    }
}
