/*
 * Extends the envelope contract with operations scoped to one virtual system. These cover its id
 * and name, its operating-system section, and its virtual-hardware items such as CPU, memory,
 * controllers, disks, drives and network connections, held as RASD entries. Hardware lookups and
 * the is-checks key on the numeric resource-type codes declared as constants here.
 */
package org.melmelio.ovf.modeler.ui.details;

import java.util.List;

import javax.xml.bind.JAXBElement;

import org.melmelio.ovf.model.ContentType;
import org.melmelio.ovf.model.OperatingSystemSectionType;
import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.model.VirtualHardwareSectionType;
import org.melmelio.ovf.model.VirtualSystemType;

public interface MachineContext extends EnvelopeContext {
    /**
     * Resource-type codes carried by RASD items; the resource-type lookups below select items by
     * these numbers.
     */
    public static final Integer CPU_RESOURCE_TYPE = Integer.valueOf(3);
    public static final Integer MEMORY_RESOURCE_TYPE = Integer.valueOf(4);
    public static final Integer CONTROLLER_RESOURCE_TYPE = Integer.valueOf(5);
    public static final Integer HDD_RESOURCE_TYPE = Integer.valueOf(17);
    public static final Integer NETWORK_RESOURCE_TYPE = Integer.valueOf(10);
    public static final Integer CDROM_RESOURCE_TYPE = Integer.valueOf(15);
    public static final Integer DVD_RESOURCE_TYPE = Integer.valueOf(16);

    String getId();
    String getName();
    void setName(String value);
    VirtualSystemType getVirtualSystem();
    VirtualSystemType getVirtualSystem(boolean add);
    <T> T getContentType(List<JAXBElement<? extends ContentType>> contents, Class<T> clazz, String id);
    OperatingSystemSectionType getOperatingSystem();
    VirtualHardwareSectionType getVirtualHardware();
    void removeVirtualHardwareResource(String id);
    RASDType getVirtualHardwareResourceType(int resourceType);
    RASDType getVirtualHardwareCPU();
    boolean isCDRom(RASDType resource);
    boolean isDVD(RASDType resource);
    boolean isDisk(RASDType resource);
    boolean isController(RASDType resource);

    RASDType getVirtualHardwareMemory();
    List<RASDType> getVirtualHardwareControllers();
    List<RASDType> getVirtualHardwareNetworks();
    RASDType getVirtualHardwareController(String name);
    List<RASDType> getVirtualHardwareDisks();
    List<RASDType> getVirtualHardwareDrives();
    List<RASDType> getVirtualHardwareResourceTypes(final int resourceType);

    /**
     * Combines a resource-type code with an id to select one item instead of a list.
     */
    RASDType getVirtualHardwareResourceTypes(int resourceTypeCONTROLLER_RESOURCE_TYPE, String id);

    OperatingSystemSectionType addOperatingSystem();
    RASDType addNetworkConnection();
    RASDType addController(String resourceSubType);
    /**
     * A drive is added under a given controller item.
     */
    RASDType addDrive(RASDType controller,String resourceType);

    String getNextInstanceId();

    void deleteVirtualSystem();
}
