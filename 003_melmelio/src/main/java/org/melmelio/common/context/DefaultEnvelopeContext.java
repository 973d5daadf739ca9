/*
 * Reads and edits one OVF EnvelopeType in place. It covers file references, disk descriptions,
 * networks, stacks kept in References, virtual systems, and a component architecture of
 * components, interfaces, bindings and attributes inside an AppArchitectureSection. Some
 * containers are created and attached on first use: References, the AppArchitectureSection with
 * its Definition, and the NetworkSection. So even getters such as getDefinition or getNetworks can
 * add elements, while file and disk reads never do. New files, disks, networks, components and
 * interfaces take the first free name from a numbered scan. Bindings name interfaces as
 * "component.interface" strings, which the binding methods build and split.
 */
package org.melmelio.common.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.melmelio.common.component.Converter;
import org.melmelio.ovf.model.ContentType;
import org.melmelio.ovf.model.DiskSectionType;
import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.model.NetworkSectionType;
import org.melmelio.ovf.model.NetworkSectionType.Network;
import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.model.ReferencesType;
import org.melmelio.ovf.model.SectionType;
import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.model.VirtualSystemCollectionType;
import org.melmelio.ovf.model.VirtualSystemType;
import org.melmelio.ovf.model.fractal.AppArchitectureSection;
import org.melmelio.ovf.model.fractal.Attribute;
import org.melmelio.ovf.model.fractal.Attributes;
import org.melmelio.ovf.model.fractal.Binding;
import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.model.fractal.Content;
import org.melmelio.ovf.model.fractal.Controller;
import org.melmelio.ovf.model.fractal.Definition;
import org.melmelio.ovf.model.fractal.Interface;
import org.melmelio.ovf.model.fractal.ObjectFactory;
import org.melmelio.ovf.model.fractal.VirtualNode;
import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.modeler.model.template.AttributesTemplate;
import org.melmelio.ovf.modeler.model.template.ClientInterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.model.template.InterfaceTemplate;

public class DefaultEnvelopeContext implements EnvelopeContext {

	/**
	 * Never copied: every method reads and writes the envelope's live lists, so changes show at
	 * once to anyone holding the same envelope.
	 */
	protected final EnvelopeType envelope;
	/**
	 * Creates the JAXBElement wrapper for AppArchitectureSection. ovfFactory makes References and
	 * NetworkSection, and templateFactory wraps Stack for the References any list.
	 */
	private final ObjectFactory factory = new ObjectFactory();
	private final org.melmelio.ovf.model.ObjectFactory ovfFactory = new org.melmelio.ovf.model.ObjectFactory();
	private final org.melmelio.ovf.model.template.ObjectFactory templateFactory = new org.melmelio.ovf.model.template.ObjectFactory();

	public DefaultEnvelopeContext(EnvelopeType envelope) {
		this.envelope = envelope;
	}

	@Override
	public List<FileType> getFiles() {
		ReferencesType references = envelope.getReferences();
		// With no References element this returns an immutable empty list and creates nothing;
		// writes go through getReferences instead.
		if (references == null) {
			return Collections.emptyList();
		}
		return references.getFile();
	}

	@Override
	public List<String> getFilesID() {
		List<String> ids = new ArrayList<String>();
		for (FileType fileType : getFiles()) {
			ids.add(fileType.getId());
		}

		return ids;
	}

	@Override
	public FileType getFileID(String id) {
		// id must not be null; the first file with an equal ID is returned, or null if none
		// matches.
		for (FileType fileType : getFiles()) {
			if (id.equals(fileType.getId())) {
				return fileType;
			}
		}
		return null;
	}

	@Override
	public void removeFileType(FileType expectedFileType) {
		// Only the first file equal to the argument is removed, straight from the References list.
		Iterator<FileType> iterator = getFiles().iterator();
		while (iterator.hasNext()) {
			FileType fileType = iterator.next();
			if (fileType.equals(expectedFileType)) {
				iterator.remove();
				break;
			}
		}
	}

	@Override
	public FileType addFileType() {
		FileType fileType = new FileType();
		fileType.setId(getFreeFileID());
		getReferences().getFile().add(fileType);
		return fileType;
	}
	
	/**
	 * Tries file1, file2 and so on, returning the first unused ID. With file1 and file3 present,
	 * the result is file2.
	 */
	protected String getFreeFileID() {
		String prefix = "file";
		int i = 1;
		while (true) {
			String id = prefix.concat(String.valueOf(i));
			if (getFileID(id) == null) return id;
			i++;
		}
	}

	@Override
	public VirtualDiskDescType addDiskType() {
		VirtualDiskDescType virtualDiskDescType = new VirtualDiskDescType();
		
		virtualDiskDescType.setDiskId(getFreeDiskID());

		// Needs an existing DiskSectionType. Without one, getDisks returns an immutable empty
		// list, which rejects this add.
		getDisks().add(virtualDiskDescType);

		return virtualDiskDescType;
	}
	
	/**
	 * Same scan as for files: with disk1 and disk2 present it returns disk3.
	 */
	protected String getFreeDiskID() {
		String prefix = "disk";
		int i = 1;
		while (true) {
			String id = prefix.concat(String.valueOf(i));
			if (getDiskID(id) == null) return id;
			i++;
		}
	}

	@Override
	public void removeVirtualDiskDescType(VirtualDiskDescType expectedVirtualDiskDescType) {
		Iterator<VirtualDiskDescType> iterator = getDisks().iterator();
		while (iterator.hasNext()) {
			VirtualDiskDescType virtualDiskDescType = iterator.next();
			if (virtualDiskDescType.equals(expectedVirtualDiskDescType)) {
				iterator.remove();
				break;
			}
		}
	}

	@Override
	public VirtualDiskDescType getDiskID(String id) {
		for (VirtualDiskDescType virtualDiskDescType : getDisks()) {
			if (id.equals(virtualDiskDescType.getDiskId())) {
				return virtualDiskDescType;
			}
		}
		return null;
	}

	@Override
	public List<VirtualDiskDescType> getDisks() {
		DiskSectionType diskSectionType = getSection(envelope.getSection(), DiskSectionType.class);
		if (diskSectionType == null) {
			return Collections.emptyList();
		}
		return diskSectionType.getDisk();
	}

	@Override
	public List<String> getDisksLinkID() {
		List<String> ids = new ArrayList<>();
		for (VirtualDiskDescType virtualDiskDescType : getDisks()) {
			// Builds the OVF link form of each ID, so disk1 becomes "ovf:/disk/disk1".
			ids.add("ovf:/disk/".concat(virtualDiskDescType.getDiskId()));
		}
		return ids;
	}
	
	@Override
	public <T> T getSection(List<JAXBElement<? extends SectionType>> sections, Class<T> clazz) {
		if (sections == null) {
			return null;
		}
		for (JAXBElement<? extends SectionType> section : sections) {
			// The declared type must equal clazz exactly, so a section declared as a subclass is
			// skipped. The first match wins, and a null list or no match gives null.
			if (clazz.equals(section.getDeclaredType())) {
				return clazz.cast(section.getValue());
			}
		}
		return null;
	}

	@Override
	public EnvelopeType getEnvelope() {
		return envelope;
	}

	@Override
	public AppArchitectureSection getArchitectureSection() {
		AppArchitectureSection section = getSection(envelope.getSection(), AppArchitectureSection.class);
		if (section == null) {
			section = factory.createAppArchitectureSection();
			// The new section is appended to the envelope so later calls find it instead of
			// creating another.
			envelope.getSection().add(factory.createAppArchitectureSection(section));
		}
		return section;
	}

	@Override
	public Definition getDefinition() {
		AppArchitectureSection section = getArchitectureSection();

		Definition definition = section.getDefinition();
		if (definition == null) {

			// A missing Definition is created with a default name and stored, so callers always
			// get a live Definition to edit.
			definition = new Definition();
			definition.setName("my.vamp.application");

			section.setDefinition(definition);
		}
		return definition;
	}

	@Override
	public Component addComponent(ComponentTemplate template, String node) {
		// buildComponent names the component after its template, and the next line replaces that
		// with a free name. With "db" already present, template "db" becomes "db-1".
		Component component = buildComponent(template);
		component.setName(nextComponentIdentifier(template.getName()));
		component.getVirtualNode().setName(node);
		getDefinition().getComponent().add(component);
		return component;
	}

	@Override
	public void removeComponent(Component component) {
		// Bindings that name this component are left alone; removeBindingsOfComponent removes
		// them.
		getDefinition().getComponent().remove(component);
	}

	@Override
	public List<Binding> getBindings(ClientInterfaceTemplate template, String componentName) {
		List<Binding> selected = new ArrayList<>();
		String bindingClient = String.format("%s.%s", componentName, template.getName());
		
		Definition definition = getDefinition();
		for (Binding binding : definition.getBinding()) {
			// Prefix match: template "db" on component "web" gives "web.db". That also selects the
			// numbered interfaces "web.db-1", "web.db-2" that addBinding creates.
			if (binding.getClient().startsWith(bindingClient)) {
				selected.add(binding);
			}
		}
		return selected;
	}

	@Override
	public Stack addStack(String name) {
		Stack stack = new Stack();
		stack.setName(name);

		ReferencesType references = getReferences();
		// Stacks live as JAXBElements in the References any list, and no check stops two stacks
		// having the same name.
		references.getAny().add(templateFactory.createStack(stack));

		return stack;
	}
	
	@Override
	public List<Stack> getStacks() {
		List<Stack> stacks = new ArrayList<>();
		for (Object any : getReferences().getAny()) {
			if (any instanceof JAXBElement) {
				@SuppressWarnings("rawtypes")
				JAXBElement element = (JAXBElement) any;
				// Only entries whose declared type is exactly Stack are kept; other any content is
				// skipped.
				if (element.getDeclaredType().equals(Stack.class)) {
					stacks.add((Stack) element.getValue());
				}
			}
		}
		return stacks;
	}
	
	@Override
	public List<String> getStacksID() {
		List<String> ids = new ArrayList<>();
		for (Stack stack : getStacks()) {
			ids.add(stack.getName());
		}
		return ids;
	}
	
	@Override
	public void updateStackRef(FileType fileType, String stackRef) {
		// A null stackRef removes the reference attribute; any other value sets or overwrites it.
		if (stackRef == null) {
			fileType.getOtherAttributes().remove(TEMPLATE_REF_QNAME);
		} else {
			fileType.getOtherAttributes().put(TEMPLATE_REF_QNAME, stackRef);
		}
	}

	/**
	 * Creates and attaches References on first use, so writers never see a null container.
	 */
	private ReferencesType getReferences() {
		ReferencesType references = envelope.getReferences();
		if (references == null) {
			references = ovfFactory.createReferencesType();
			envelope.setReferences(references);
		}
		return references;
	}

	@Override
	public void addBinding(ClientInterfaceTemplate template, String client, String server, String serverInterface) {
		// Throws IllegalArgumentException if no component has the client name; the server
		// component and interface are not checked.
		Component component = findComponent(client);
		// If "web" already has an interface "db", the new one is "db-1" and the binding client
		// becomes "web.db-1".
		String name = nextInterfaceIdentifier(component, template.getName());

		Interface itf = new Interface();
		itf.setName(name);
		itf.setRole("client");
		itf.setSignature(template.getSignature());

		// interface
		component.getInterface().add(itf);

		// binding
		Binding binding = new Binding();
		binding.setClient(String.format("%s.%s", client, name));
		binding.setServer(String.format("%s.%s", server, serverInterface));
		getDefinition().getBinding().add(binding);
	}

	/**
	 * Returns name itself if free, otherwise the first free of name-1, name-2 and so on, counting
	 * interfaces of any role.
	 */
	private String nextInterfaceIdentifier(Component component, String name) {
		boolean reserved = isInterfaceNameReserved(component, name);
		if (!reserved) {
			return name;
		}
		int i = 1;
		while (isInterfaceNameReserved(component, name + "-" + i)) {
			i++;
		}
		return name + "-" + i;
	}

	private boolean isInterfaceNameReserved(Component component, String name) {
		for (Interface itf : component.getInterface()) {
			if (name.equals(itf.getName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void removeBinding(String client, String clientInterface, String server, String serverInterface) {
		String clientId = String.format("%s.%s", client, clientInterface);
		String serverId = String.format("%s.%s", server, serverInterface);

		Definition definition = getDefinition();
		String realClientId = null;
		// Iterates over a copy so bindings can be removed from the live list during the loop.
		for (Binding binding : new ArrayList<>(definition.getBinding())) {
			if (binding.getClient().startsWith(clientId) && serverId.equals(binding.getServer())) {
				// Example: client "web", interface "db", server "mysql.sql". A binding from
				// "web.db-1" to "mysql.sql" is removed, and realClientId becomes "db-1".
				realClientId = binding.getClient().split("\\.")[1];
				definition.getBinding().remove(binding);
			}
		}

		// realClientId comes from the last matching binding. Only client-role interfaces with that
		// name are removed, and nothing is removed if no binding matched.
		if (realClientId != null) {
			Component component = findComponent(client);
			for (Interface itf : new ArrayList<>(component.getInterface())) {
				if ("client".equals(itf.getRole()) && realClientId.equals(itf.getName())) {
					component.getInterface().remove(itf);
				}
			}
		}
	}

	private Component findComponent(String name) {
		for (Component component : getDefinition().getComponent()) {
			if (name.equals(component.getName())) {
				return component;
			}
		}
		// Throws rather than returning null, so callers can use the result directly.
		throw new IllegalArgumentException(String.format("No such component: %s", name));
	}

	@Override
	public String nextComponentIdentifier(String name) {
		boolean reserved = isComponentNameReserved(name);
		if (!reserved) {
			return name;
		}
		int i = 1;
		while (isComponentNameReserved(name + "-" + i)) {
			i++;
		}
		return name + "-" + i;
	}

	private boolean isComponentNameReserved(String name) {
		for (Component component : getDefinition().getComponent()) {
			if (name.equals(component.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies the content class, the optional controller, the server-role interfaces and the
	 * attribute names from the template. Client-role interfaces are not copied; addBinding creates
	 * them one binding at a time.
	 */
	private Component buildComponent(ComponentTemplate template) {
		Component component = new Component();
		component.setName(template.getName());

		component.setContent(new Content());
		component.getContent().setClazz(template.getContentClass());

		if (template.getController() != null) {
			component.setController(new Controller());
			component.getController().setDesc(template.getController());
		}

		// interfaces
		for (InterfaceTemplate it : template.getInterfaces()) {
			switch (it.getRole()) {
			case SERVER:
				Interface server = new Interface();
				server.setName(it.getName());
				server.setRole("server");
				server.setSignature(it.getSignature());

				component.getInterface().add(server);
				break;
			default:
				break;
			}
		}

		// attributes
		AttributesTemplate at = template.getAttributes();
		if (at != null) {
			Attributes attributes = new Attributes();
			component.setAttributes(attributes);
			attributes.setSignature(at.getClassName());

			List<Attribute> attr = attributes.getAttribute();
			for (String names : at.getAttributes()) {
				Attribute a = new Attribute();
				a.setName(names);
				// Every attribute starts with the same placeholder text until setAttributeValue
				// replaces it.
				a.setValue("Value to be provided");
				attr.add(a);
			}
		}

		// Add virtual node
		component.setVirtualNode(new VirtualNode());

		return component;
	}

	@Override
	public void removeBindingsOfComponent(String name) {
		// The trailing dot keeps "db" from matching bindings of "db2", such as "db2.sql".
		String prefix = name + ".";

		Definition definition = getDefinition();
		for (Binding binding : new ArrayList<>(definition.getBinding())) {

			// When this component is the server, the client interface sits on another component
			// and is removed as well. When it is the client, only the binding is dropped.
			if (binding.getServer().startsWith(prefix)) {
				definition.getBinding().remove(binding);

				// remove client interface
				String[] client = binding.getClient().split("\\.");
				// The component named in the binding's client must still exist, or findComponent
				// throws.
				Component component = findComponent(client[0]);
				for (Interface itf : new ArrayList<>(component.getInterface())) {
					if ("client".equals(itf.getRole()) && client[1].equals(itf.getName())) {
						component.getInterface().remove(itf);
					}
				}
			} else if (binding.getClient().startsWith(prefix)) {
				definition.getBinding().remove(binding);
			}
		}
	}

	@Override
	public String getAttributeValue(String componentId, String attributeName) {
		Component component = findComponent(componentId);
		
		Attributes attributes = component.getAttributes();
		for (Attribute attribute : attributes.getAttribute()) {
			if (attributeName.equals(attribute.getName())) {
				return attribute.getValue();
			}
		}
		// An unknown attribute name gives "" rather than null.
		return "";
	}

	@Override
	public void setAttributeValue(String componentId, String attributeName, String value) {
		Component component = findComponent(componentId);
		
		Attributes attributes = component.getAttributes();
		// Every attribute with this name is updated, and an unknown name changes nothing without
		// any error.
		for (Attribute attribute : attributes.getAttribute()) {
			if (attributeName.equals(attribute.getName())) {
				attribute.setValue(value);
			}
		}
	}

	@Override
	public List<VirtualSystemType> findVirtualSystems() {
		List<VirtualSystemType> systems = new ArrayList<>();
		JAXBElement<? extends ContentType> contentType = envelope.getContent();
		if (contentType == null) {
			return systems;
		}
		Class<? extends ContentType> declaredType = contentType.getDeclaredType();
		if (VirtualSystemType.class.equals(declaredType)) {
			VirtualSystemType virtualSystemType = VirtualSystemType.class.cast(contentType.getValue());
			systems.add(virtualSystemType);
		}
		// Content is either a single VirtualSystem or a collection. Only the collection's direct
		// VirtualSystem children are gathered, and nested collections are not searched.
		if (VirtualSystemCollectionType.class.equals(declaredType)) {
			VirtualSystemCollectionType virtualSystemCollectionType = VirtualSystemCollectionType.class.cast(contentType.getValue());
			systems.addAll(getContentType(virtualSystemCollectionType.getContent(), VirtualSystemType.class));
		}
		return systems;
	}
	
	@Override
	public void setItemParent(RASDType item, RASDType parent) {
		// Links the item to its parent by copying the parent's InstanceID value into a new
		// CimString.
		item.setParent(Converter.cimString(parent.getInstanceID().getValue()));
	}
	
	private <T> List<T> getContentType(List<JAXBElement<? extends ContentType>> elements, Class<T> type) {
		if (elements == null) {
			return Collections.emptyList();
		}
		List<T> contents = new ArrayList<>();
		for (JAXBElement<? extends ContentType> content : elements) {
			if (type.equals(content.getDeclaredType())) {
				contents.add(type.cast(content.getValue()));
			}
		}
		return contents;
	}

	@Override
	public List<Network> getNetworks() {
		NetworkSectionType section = getNetworkSection();
		// Creates and attaches the network section on first use, so reading names or looking up a
		// network can add it.
		if (section == null) {
			section = new NetworkSectionType();
			envelope.getSection().add(ovfFactory.createNetworkSection(section));
		}
		return section.getNetwork();
	}

	@Override
	public Network addNetwork() {
		Network network = new Network();
		network.setName(getFreeNetworkName());
		getNetworks().add(network);
		return network;
	}

	@Override
	public void removeNetwork(Network network) {
		// Unlike getNetworks, this never creates the section; with none present there is nothing
		// to remove.
		NetworkSectionType section = getNetworkSection();
		if (section != null) {
			section.getNetwork().remove(network);
		}
	}

	@Override
	public List<String> getNetworkNames() {
		List<String> names = new ArrayList<>();
		for (Network network : getNetworks()) {
			names.add(network.getName());
		}
		return names;
	}
	
	/**
	 * Counts from 0, unlike files and disks: with net0 and net1 present it returns net2.
	 */
	private String getFreeNetworkName() {
		String prefix = "net";
		int i = 0;
		while (true) {
			String name = String.format("%s%d", prefix, i);
			if (getNetwork(name) == null) return name;
			i++;
		}
	}
	
	private Network getNetwork(String name) {
		for (Network network : getNetworks()) {
			if (name.equals(network.getName())) {
				return network;
			}
		}
		return null;
	}

	private NetworkSectionType getNetworkSection() {
		return getSection(envelope.getSection(), NetworkSectionType.class);
	}

}
