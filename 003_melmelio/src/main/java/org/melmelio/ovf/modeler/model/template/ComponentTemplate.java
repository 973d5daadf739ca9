package org.melmelio.ovf.modeler.model.template;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a kind of component: the name that new components are named after, the content class,
 * the optional controller, the interfaces, the optional attributes and the optional icon.
 * Templates are shared by every diagram, so they cannot be changed once built.
 */
public class ComponentTemplate {

    private final String name;
    private final String contentClass;
    private final String controller;
    private final List<InterfaceTemplate> interfaces;
    private final AttributesTemplate attributes;
    private final URL iconUrl;

    /**
     * The interfaces are copied; a null list means no interface. controller, attributes and
     * iconUrl may be null.
     */
    public ComponentTemplate(String name, String contentClass, String controller, List<InterfaceTemplate> interfaces,
            AttributesTemplate attributes, URL iconUrl) {
        this.name = name;
        this.contentClass = contentClass;
        this.controller = controller;
        this.interfaces = interfaces == null ? Collections.<InterfaceTemplate>emptyList()
                : Collections.unmodifiableList(new ArrayList<InterfaceTemplate>(interfaces));
        this.attributes = attributes;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getContentClass() {
        return contentClass;
    }

    /**
     * Returns the controller description, or null when the component has none.
     */
    public String getController() {
        return controller;
    }

    /**
     * Returns the interfaces, read-only.
     */
    public List<InterfaceTemplate> getInterfaces() {
        return interfaces;
    }

    /**
     * Returns the attributes, or null when the template has none.
     */
    public AttributesTemplate getAttributes() {
        return attributes;
    }

    /**
     * Returns the icon, or null to use the default one.
     */
    public URL getIconUrl() {
        return iconUrl;
    }

}
