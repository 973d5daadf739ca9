/*
 * Reports, as ERROR defects, components of the envelope's architecture definition that declare the
 * same attribute name more than once. Each defect is scoped under the parent scope, then a machine
 * named after the component's virtual node, then the component.
 */
package org.melmelio.ovf.modeler.ui.inspect.architecture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.melmelio.ovf.model.fractal.AppArchitectureSection;
import org.melmelio.ovf.model.fractal.Attribute;
import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.model.fractal.Definition;
import org.melmelio.ovf.model.fractal.VirtualNode;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Defect.Severity;
import org.melmelio.ovf.modeler.ui.inspect.Inspector;
import org.melmelio.ovf.modeler.ui.inspect.Scope;

public class DuplicatedAttributeInspector implements Inspector<EnvelopeContext> {

	@Override
	public Collection<Defect> inspect(Scope parent, EnvelopeContext context) {
		
		List<Defect> faults = new ArrayList<>();
		
		AppArchitectureSection architecture = context.getArchitectureSection();
		
		Definition definition = architecture.getDefinition();
		
		// Without a definition there is nothing to check, and the result is an empty list.
		if (definition != null) {
			for (Component component : definition.getComponent()) {
				Scope machine = buildMachineScope(parent, component.getVirtualNode());
				Scope cs = new Scope(machine, "component", component.getName());
			
				if (component.getAttributes() != null) {
					// Names are tracked per component, so the same attribute name on two different
					// components is not reported.
					List<String> known = new ArrayList<>();
					for (Attribute attribute : component.getAttributes().getAttribute()) {
					
						// Every repeat after the first occurrence is reported: attributes port,
						// port, port yield two defects.
						if (known.contains(attribute.getName())) {
							faults.add(new Defect(Severity.ERROR, "Attribute duplication", String.format("Component %s has multiple attributes with the name '%s'", component.getName(), attribute.getName()), cs));
						}
						known.add(attribute.getName());
					}
				}
			}
		}
		
		return faults;
	}

	/**
	 * The virtual node name becomes the machine scope name, the same way the VirtualSystem id
	 * inspector forms its machine scopes with parent.create.
	 */
	private Scope buildMachineScope(Scope parent, VirtualNode node) {
		return parent.create("machine", node.getName());
	}

}
