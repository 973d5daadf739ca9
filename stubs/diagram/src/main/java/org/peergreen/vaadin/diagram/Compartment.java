/*
 * Stand-in for the org.peergreen.vaadin.diagram add-on: server side only, built on Vaadin 7 core
 * components (it runs on com.vaadin.DefaultWidgetSet, no widgetset of its own). Only the members
 * that 005_ui calls are here.
 */
package org.peergreen.vaadin.diagram;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A part of an entity (a software component) with an optional icon and its provide and require
 * ports. Every change redraws the entity holding it.
 */
public class Compartment extends Element {

    private static final long serialVersionUID = 1L;

    private String name;

    private URL iconUrl;

    private final List<Provide> provides = new ArrayList<>();

    private final List<Require> requires = new ArrayList<>();

    /** The entity holding this compartment; set by Entity.addCompartment. */
    Entity entity;

    public Compartment(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
        changed();
    }

    URL getIconUrl() {
        return iconUrl;
    }

    /** The icon shown beside the name; null shows none. The diagram streams it to the browser. */
    public void setIconUrl(final URL iconUrl) {
        this.iconUrl = iconUrl;
        changed();
    }

    public void addProvide(final Provide provide) {
        add(provides, provide);
    }

    public void addRequire(final Require require) {
        add(requires, require);
    }

    /** Removes the port; its connectors are left as they are (call Port.disconnect first). */
    public void removeProvide(final Provide provide) {
        remove(provides, provide);
    }

    /** Removes the port; its connectors are left as they are (call Port.disconnect first). */
    public void removeRequire(final Require require) {
        remove(requires, require);
    }

    /** A copy: callers may remove while iterating over it. */
    public List<Provide> getProvides() {
        return new ArrayList<>(provides);
    }

    /** A copy: callers may remove while iterating over it. */
    public List<Require> getRequires() {
        return new ArrayList<>(requires);
    }

    private <P extends Port> void add(final List<P> ports, final P port) {
        if (!ports.contains(port)) {
            port.compartment = this;
            ports.add(port);
            changed();
        }
    }

    private <P extends Port> void remove(final List<P> ports, final P port) {
        if (ports.remove(port)) {
            port.compartment = null;
            changed();
        }
    }

    void changed() {
        if (entity != null) {
            entity.changed();
        }
    }
}
