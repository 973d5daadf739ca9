/*
 * Represents one virtual system of the envelope in the architecture diagram, keeping its
 * MachineContext, the diagram Entity drawn for it and the Software entries installed on it in
 * step. Adding software first writes a component to the context under this machine's id, then
 * wraps it in a Software whose compartment is attached to the entity. Removal goes the other way:
 * the software deletes its OVF data, then leaves the map and the entity. Deleting the machine
 * removes every software before the virtual system itself.
 */
package org.melmelio.ovf.modeler.ui.architecture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.inspect.Scope;
import org.peergreen.vaadin.diagram.Entity;

/**
 * Machine in the architecture.
 */
public class Machine {

    private final MachineContext context;

    private final Entity entity;

    private final Scope scope;

    /**
     * Keyed by the software's name at insertion time; adding a second software with the same name
     * replaces the earlier map entry.
     */
    private final Map<String, Software> softwares = new HashMap<>();

    public Machine(final MachineContext context) {
        // Init
        this.context = context;

        // Create entity
        this.entity = new Entity(getName());

        // Creates the scope
        this.scope = Scope.GLOBAL.create("machine", getId());
    }

    public String getId() {
        return this.context.getId();
    }

    public String getName() {
        return context.getName();
    }

    public MachineContext getContext() {
            return context;
        }

    /**
     * Renames both the OVF-side context and the diagram entity so the two labels stay identical.
     */
    public void setName(final String name) {
        context.setName(name);
        entity.setName(name);
    }
    
    public Entity getEntity() {
        return entity;
    }

    public Scope getScope() {
        return scope;
    }

    public void addEmptySoftware(final ComponentTemplate template) {
        // Update ovf
        final Component component = context.addComponent(template, getId());

        // Create software
        addSoftwareFromSource(component, template);
    }

    private void addSoftwareInternal(final Software software) {
        // Create software in memory
        softwares.put(software.getName(), software);
        // Add compartment to entity
        entity.addCompartment(software.getUi());
    }

    public void removeSoftware(final Software software) {
        // Delete software
        software.delete();

        // Remove in memory
        softwares.remove(software.getName());
        // Remove compartment from entity
        entity.removeCompartment(software.getUi());
    }

    public Software findSoftware(final String name) {
        return softwares.get(name);
    }

    public void addSoftwareFromSource(final Component component, final ComponentTemplate template) {
        addSoftwareInternal(new Software(this.context, component, template));
    }

    public Collection<Software> getSoftwares() {
        return softwares.values();
    }

    public void delete() {
        // Delete all softwares
        for (final Software software : new ArrayList<>(getSoftwares())) {
            removeSoftware(software);
        }

        // Remove from OVF
        context.deleteVirtualSystem();
    }
}
