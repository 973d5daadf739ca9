/*
 * Stand-in for the org.peergreen.vaadin.diagram add-on: server side only, built on Vaadin 7 core
 * components (it runs on com.vaadin.DefaultWidgetSet, no widgetset of its own). Only the members
 * that 005_ui calls are here.
 */
package org.peergreen.vaadin.diagram;

/** A port needing an interface; the source end of a connector. */
public class Require extends Port {

    private static final long serialVersionUID = 1L;

    public Require(final String name) {
        super(name);
    }

    /**
     * Draws a connector from this port to {@code provide} at once (both ends get it). No
     * ConnectorCreationEvent is fired: that event is only for a connection the user asks for.
     */
    public void connect(final Provide provide) {
        final Connector connector = new Connector(this, provide);
        addConnector(connector);
        provide.addConnector(connector);
    }
}
