/*
 * Stand-in for the org.peergreen.vaadin.diagram add-on: server side only, built on Vaadin 7 core
 * components (it runs on com.vaadin.DefaultWidgetSet, no widgetset of its own). Only the members
 * that 005_ui calls are here.
 */
package org.peergreen.vaadin.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * A named end point of a compartment. It keeps the connectors it takes part in; the diagram lists
 * every connector held by a port of one of its entities.
 */
public abstract class Port extends Element {

    private static final long serialVersionUID = 1L;

    private final String name;

    private final List<Connector> connectors = new ArrayList<>();

    /** The compartment holding this port; set by Compartment.addProvide/addRequire. */
    Compartment compartment;

    Port(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Records a connector this port is an end of (the other end must be given it too). Adding the
     * same connector twice does nothing.
     *
     * @throws IllegalArgumentException if this port is neither the source nor the target
     */
    public void addConnector(final Connector connector) {
        if (connector.getSource() != this && connector.getTarget() != this) {
            throw new IllegalArgumentException("Port '" + name + "' is not an end of this connector");
        }
        if (!connectors.contains(connector)) {
            connectors.add(connector);
            changed();
        }
    }

    /**
     * Drops the connectors between this port and {@code port}, from both ends. Passing this port
     * itself drops all of its connectors, from their other ends too.
     */
    public void disconnect(final Port port) {
        final boolean all = port == this;
        boolean removed = false;
        for (final Connector connector : new ArrayList<>(connectors)) {
            final Port other = connector.getSource() == this ? connector.getTarget() : connector.getSource();
            if (all || other == port) {
                connectors.remove(connector);
                if (other != this && other.connectors.remove(connector)) {
                    other.changed();
                }
                removed = true;
            }
        }
        if (removed) {
            changed();
        }
    }

    /** A copy. */
    List<Connector> getConnectors() {
        return new ArrayList<>(connectors);
    }

    void changed() {
        if (compartment != null && compartment.entity != null && compartment.entity.diagram != null) {
            compartment.entity.diagram.connectorsChanged();
        }
    }
}
