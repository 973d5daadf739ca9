/*
 * Adds operations for one virtual machine identified by getId(). These give access to its
 * VirtualSystem, operating system and virtual hardware sections, and let callers look up, create
 * and remove RASD hardware items by resource type or InstanceID. A final operation deletes the
 * machine from the envelope.
 */
package org.melmelio.common.context;

import java.util.List;

import javax.xml.bind.JAXBElement;

import org.melmelio.ovf.model.ContentType;
import org.melmelio.ovf.model.OperatingSystemSectionType;
import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.model.VirtualHardwareSectionType;
import org.melmelio.ovf.model.VirtualSystemType;

public interface MachineContext extends EnvelopeContext {

    /**
     * CIM ResourceType codes as used in OVF RASD items; DefaultMachineContext compares their
     * decimal string forms with each item's ResourceType value.
     */
    public static final Integer CPU_RESOURCE_TYPE = 3;
    public static final Integer MEMORY_RESOURCE_TYPE = 4;
    public static final Integer CONTROLLER_RESOURCE_TYPE = 5;
    public static final Integer HDD_RESOURCE_TYPE = 17;
    public static final Integer NETWORK_RESOURCE_TYPE = 10;
    public static final Integer CDROM_RESOURCE_TYPE = 15;
    public static final Integer DVD_RESOURCE_TYPE = 16;

    String getId();

    String getName();

    void setName(String name);

    VirtualSystemType getVirtualSystem();

    /**
     * With create false this returns null when the machine is absent.
     */
    VirtualSystemType getVirtualSystem(boolean create);

    <T> T getContentType(List<JAXBElement<? extends ContentType>> contents, Class<T> clazz, String id);

    OperatingSystemSectionType getOperatingSystem();

    VirtualHardwareSectionType getVirtualHardware();

    void removeVirtualHardwareResource(String instanceID);

    /**
     * Singleton lookup; DefaultMachineContext throws IllegalStateException when more than one item
     * has the type.
     */
    RASDType getVirtualHardwareResourceType(int resourceType);

    RASDType getVirtualHardwareCPU();

    boolean isCDRom(org.melmelio.ovf.model.RASDType rasdType);

    boolean isDVD(org.melmelio.ovf.model.RASDType rasdType);

    boolean isDisk(org.melmelio.ovf.model.RASDType rasdType);

    boolean isController(RASDType rasdType);

    org.melmelio.ovf.model.RASDType getVirtualHardwareMemory();

    List<org.melmelio.ovf.model.RASDType> getVirtualHardwareControllers();

    List<org.melmelio.ovf.model.RASDType> getVirtualHardwareNetworks();

    org.melmelio.ovf.model.RASDType getVirtualHardwareController(String id);

    List<org.melmelio.ovf.model.RASDType> getVirtualHardwareDisks();

    List<org.melmelio.ovf.model.RASDType> getVirtualHardwareDrives();

    List<org.melmelio.ovf.model.RASDType> getVirtualHardwareResourceTypes(int resourceType);

    org.melmelio.ovf.model.RASDType getVirtualHardwareResourceTypes(int resourceType, String id);

    OperatingSystemSectionType addOperatingSystem();

    org.melmelio.ovf.model.RASDType addNetworkConnection();

    org.melmelio.ovf.model.RASDType addController(String name);

    org.melmelio.ovf.model.RASDType addDrive(org.melmelio.ovf.model.RASDType controller, String name);

    /**
     * Yields the lowest positive InstanceID not in use, which is why the add methods call it
     * before inserting their item.
     */
    String getNextInstanceId();

    void deleteVirtualSystem();

}
