/*
 * Stand-in for the org.peergreen.vaadin.diagram add-on: server side only, built on Vaadin 7 core
 * components (it runs on com.vaadin.DefaultWidgetSet, no widgetset of its own). Only the members
 * that 005_ui calls are here.
 */
package org.peergreen.vaadin.diagram;

/**
 * A link between two ports. It shows on the diagram once a port of a shown entity holds it (see
 * Port.addConnector); creating it alone shows nothing.
 */
public class Connector extends Element {

    private static final long serialVersionUID = 1L;

    private final Port source;

    private final Port target;

    public Connector(final Port source, final Port target) {
        if (source == null || target == null) {
            throw new IllegalArgumentException("A connector needs a source and a target port");
        }
        this.source = source;
        this.target = target;
    }

    public Port getSource() {
        return source;
    }

    public Port getTarget() {
        return target;
    }
}
