package org.melmelio.ovf.modeler.ui.architecture;

import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.model.template.InterfaceTemplate;
import org.peergreen.vaadin.diagram.Compartment;
import org.peergreen.vaadin.diagram.Provide;
import org.peergreen.vaadin.diagram.Require;

/**
 * Builders for the diagram.
 */
public class Builders {

    /**
     * Builds a compartment entity from a component template.
     *
     * @param template The component template
     * @return The compartment
     */
    public static Compartment buildCompartment(final ComponentTemplate template) {
        // Create compartment
        final Compartment compartment = new Compartment(template.getContentClass());

        // Iterate over interfaces to add provides & requires
        for (final InterfaceTemplate it : template.getInterfaces()) {
            // Depending on its role
            switch (it.getRole()) {
                case SERVER:
                    // Provide
                    compartment.addProvide(new Provide(it.getName()));
                    break;
                case CLIENT:
                    // Require
                    compartment.addRequire(new Require(it.getName()));
                    break;
                default:
                    // Nothing
            }
        }

        // Update icon
        compartment.setIconUrl(template.getIconUrl());

        // Returns built component
        return compartment;
    }
}
