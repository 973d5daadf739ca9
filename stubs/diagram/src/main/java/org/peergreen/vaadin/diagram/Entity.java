/*
 * Stand-in for the org.peergreen.vaadin.diagram add-on: server side only, built on Vaadin 7 core
 * components (it runs on com.vaadin.DefaultWidgetSet, no widgetset of its own). Only the members
 * that 005_ui calls are here.
 */
package org.peergreen.vaadin.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * A box on the diagram (a machine) holding compartments. Every change redraws the box.
 */
public class Entity extends Element {

    private static final long serialVersionUID = 1L;

    private String name;

    private final List<Compartment> compartments = new ArrayList<>();

    /** The diagram showing this entity; set by Diagram.addEntity, cleared by removeEntity. */
    Diagram diagram;

    public Entity(final String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
        changed();
    }

    /** Adds the compartment, taking it out of any other entity first. Adding it twice does nothing. */
    public void addCompartment(final Compartment compartment) {
        if (compartment.entity == this) {
            return;
        }
        if (compartment.entity != null) {
            compartment.entity.removeCompartment(compartment);
        }
        compartment.entity = this;
        compartments.add(compartment);
        changed();
    }

    /** Removes the compartment; its ports and their connectors are left as they are. */
    public void removeCompartment(final Compartment compartment) {
        if (compartments.remove(compartment)) {
            compartment.entity = null;
            changed();
        }
    }

    /** A copy: callers may add or remove while iterating over it. */
    public List<Compartment> getCompartments() {
        return new ArrayList<>(compartments);
    }

    void changed() {
        if (diagram != null) {
            diagram.entityChanged(this);
        }
    }
}
