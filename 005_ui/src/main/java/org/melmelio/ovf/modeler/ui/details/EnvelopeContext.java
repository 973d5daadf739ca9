/*
 * Declares the services that detail views use to read and edit an OVF envelope. These cover file
 * references, virtual disks, networks, virtual systems, template stacks, and the
 * application-architecture section with its components and bindings. Only signatures are given
 * here, so results for lookups that match nothing are decided by implementations.
 */
package org.melmelio.ovf.modeler.ui.details;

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
     * Only the local part is set, so this name has no namespace URI and no prefix.
     */
    public static final QName TEMPLATE_REF_QNAME = new QName("stackRef");

    List<FileType> getFiles();
    List<String> getFilesID();
    FileType getFileID(String str);
    void removeFileType(FileType f);
    FileType addFileType();
    VirtualDiskDescType addDiskType();
    void removeVirtualDiskDescType(VirtualDiskDescType disk);
    VirtualDiskDescType getDiskID(String str);
    List<VirtualDiskDescType> getDisks();
    List<String> getDisksLinkID();

    <T> T getSection(List<JAXBElement<? extends SectionType>> sections, Class<T> clazz);
    EnvelopeType getEnvelope();
    AppArchitectureSection getArchitectureSection();
    Definition getDefinition();

    Component addComponent(ComponentTemplate template, String name);

    void removeComponent(Component component);

    /**
     * A binding is described by four strings: source template id, source interface name, target
     * template id and target interface name, the same four that removeBinding takes.
     */
    void addBinding(ClientInterfaceTemplate template,String srcInterfaceName,String targetTemplateId,String targetInterfaceName);

    void removeBinding(String srcTemplateId,String srcInterfaceName,String targetTemplateId,String targetInterfaceName);

    String nextComponentIdentifier(String componentTemplateId);

    void removeBindingsOfComponent(String id);

    /**
     * Attribute values are addressed by an attribute name plus a target id, and are read and
     * written as strings.
     */
    String getAttributeValue(String attributeName,String targetId);

    void setAttributeValue(String attributeName,String targetId,String targetValue);

    List<VirtualSystemType> findVirtualSystems();

    /**
     * Takes two RASD items, a child and a destination, and relates them as child and parent.
     */
    void setItemParent(RASDType child, RASDType dst);

    List<NetworkSectionType.Network> getNetworks();

    NetworkSectionType.Network addNetwork();

    void removeNetwork(NetworkSectionType.Network network);

    List<String> getNetworkNames();

    List<Binding> getBindings(ClientInterfaceTemplate clientInterfaceTemplate, String id);

    Stack addStack(String id);

    List<Stack> getStacks();

    List<String> getStacksID();

    /**
     * Takes a file reference and a stack id.
     */
    void updateStackRef(FileType file,String id);
}
