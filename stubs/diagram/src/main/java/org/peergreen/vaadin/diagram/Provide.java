/*
 * Stand-in for the org.peergreen.vaadin.diagram add-on: server side only, built on Vaadin 7 core
 * components (it runs on com.vaadin.DefaultWidgetSet, no widgetset of its own). Only the members
 * that 005_ui calls are here.
 */
package org.peergreen.vaadin.diagram;

/** A port offering an interface; the target end of a connector. */
public class Provide extends Port {

    private static final long serialVersionUID = 1L;

    public Provide(final String name) {
        super(name);
    }
}
