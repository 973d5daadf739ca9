/*
 * Declares the editing operations of a context over an OVF envelope. These cover its file
 * references and virtual disk descriptors, lookup of a typed section in a section list, and the
 * application architecture of components, bindings and attributes addressed by string identifiers.
 * It also covers network entries and stacks, which can be linked to files. MachineContext extends
 * it with operations for a single virtual system.
 */
package org.melmelio.common.context;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.model.NetworkSectionType;
import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.model.SectionType;
import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.model.VirtualSystemType;
import org.melmelio.ovf.model.fractal.AppArchitectureSection;
import org.melmelio.ovf.model.fractal.Binding;
import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.model.fractal.Definition;
import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.modeler.model.template.ClientInterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;

public interface EnvelopeContext {
    /**
     * Built from a local part only, so its namespace URI and prefix are both empty.
     */
    public static final QName TEMPLATE_REF_QNAME = new QName("stackRef");

    List<FileType> getFiles();

    List<String> getFilesID();

    FileType getFileID(String id);

    void removeFileType(FileType fileType);

    /**
     * DefaultMachineContext sets a new disk's fileRef to the id of the FileType returned here.
     */
    FileType addFileType();

    /**
     * The returned descriptor's disk id is what DefaultMachineContext embeds in a drive's
     * ovf:/disk/ host resource.
     */
    VirtualDiskDescType addDiskType();

    void removeVirtualDiskDescType(VirtualDiskDescType disk);

    VirtualDiskDescType getDiskID(String diskId);

    List<VirtualDiskDescType> getDisks();

    List<String> getDisksLinkID();

    <T> T getSection(List<JAXBElement<? extends SectionType>> sections, Class<T> sectionClass);

    EnvelopeType getEnvelope();

    AppArchitectureSection getArchitectureSection();

    Definition getDefinition();

    Component addComponent(ComponentTemplate template, String identifier);

    void removeComponent(Component component);

    void addBinding(ClientInterfaceTemplate clientInterface, String fromComponentId, String toComponentId, String interfaceName);

    void removeBinding(String fromComponentId, String toComponentId, String interfaceName, String bindingName);

    String nextComponentIdentifier(String prefix);

    void removeBindingsOfComponent(String componentId);

    String getAttributeValue(String componentId, String attributeName);

    void setAttributeValue(String componentId, String attributeName, String value);

    List<VirtualSystemType> findVirtualSystems();

    void setItemParent(RASDType item, RASDType parent);

    List<NetworkSectionType.Network> getNetworks();

    NetworkSectionType.Network addNetwork();

    void removeNetwork(NetworkSectionType.Network network);

    List<String> getNetworkNames();

    List<Binding> getBindings(ClientInterfaceTemplate clientInterface, String componentId);

    Stack addStack(String name);

    List<Stack> getStacks();

    List<String> getStacksID();

    void updateStackRef(FileType file, String stackId);
}
