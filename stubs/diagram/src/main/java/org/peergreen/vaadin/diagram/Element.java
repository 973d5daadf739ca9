/*
 * Stand-in for the org.peergreen.vaadin.diagram add-on: server side only, built on Vaadin 7 core
 * components (it runs on com.vaadin.DefaultWidgetSet, no widgetset of its own). Only the members
 * that 005_ui calls are here.
 */
package org.peergreen.vaadin.diagram;

import java.io.Serializable;
import java.util.UUID;

/**
 * Anything a {@link Diagram} shows. Equality is identity (equals and hashCode are not overridden).
 */
public abstract class Element implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String uuid = UUID.randomUUID().toString();

    /** A random id, fixed for the life of the element. */
    public String getUuid() {
        return uuid;
    }
}
