/*
 * Ties one OVF component to its compartment in the diagram and to the template that declares its
 * interfaces. Server-role interfaces of the template appear as provides on the compartment and
 * client-role interfaces as requires. bind records a binding in the EnvelopeContext and draws a
 * connector between a require and a provide; unbind removes the binding and disconnects them;
 * delete removes the component, its bindings and its ports. The name is stored on the component,
 * and setName also relabels the compartment so the diagram always shows the OVF name.
 */
package org.melmelio.ovf.modeler.ui.architecture;

import java.util.HashMap;
import java.util.Map;

import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.modeler.model.template.Cardinality;
import org.melmelio.ovf.modeler.model.template.ClientInterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.model.template.InterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.Role;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.peergreen.vaadin.diagram.Compartment;
import org.peergreen.vaadin.diagram.Connector;
import org.peergreen.vaadin.diagram.Provide;
import org.peergreen.vaadin.diagram.Require;

/**
 * Software.
 */
public class Software {

    private final Component component;

    private final Compartment ui;

    private final ComponentTemplate template;

    private final EnvelopeContext context;

    private final Map<String, Object> values = new HashMap<>();

    public Software(final EnvelopeContext context, final Component component, final ComponentTemplate template) {
        // The compartment is built from the template: one provide per server interface, one
        // require per client interface, and the template's icon.
        this(context, component, Builders.buildCompartment(template), template);
    }

    public Software(final EnvelopeContext context, final Component component, final Compartment ui, final ComponentTemplate template) {
        // Init
        this.context = context;
        this.component = component;
        this.ui = ui;
        this.template = template;
        // Updates name
        setName(component.getName());
    }

    public Component getComponent() {
        return component;
    }

    public Compartment getUi() {
        return ui;
    }

    public ComponentTemplate getTemplate() {
        return template;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public String getName() {
        return component.getName();
    }

    public void setName(final String name) {
        // Rename component
        component.setName(name);

        // Update UI
        ui.setName(name);
    }

    public void delete() {
        // Remove component from OVF
        context.removeComponent(component);

        // Remove bindings
        context.removeBindingsOfComponent(component.getName());

        // Remove provides/requires
        for (Provide provide : ui.getProvides()) {
            // Disconnect the associated connectors
            provide.disconnect(provide);
            // Removes the provide
            ui.removeProvide(provide);
        }

        // Removes requires
        for (Require require : ui.getRequires()) {
            // Disconnects connectors
            require.disconnect(require);
            // Removes requires
            ui.removeRequire(require);
        }
    }

    /**
     * Returns false and changes nothing when the client interface is SINGLETON and this component
     * already has one or more bindings on it; for example, a singleton require already bound to
     * one server refuses a second server. Otherwise the binding is stored by names and a connector
     * is drawn, returning true. An IllegalArgumentException comes from findInterfaceTemplate when
     * the require name matches no client interface of the template.
     */
    public boolean bind(final Software server, final Require require, final Provide provide) {
        // Find interface template
        final ClientInterfaceTemplate template = findInterfaceTemplate(require.getName());
        // Is cardinality is singleton ?
        if (template.getCardinality().equals(Cardinality.SINGLETON) &&
                context.getBindings(template, getName()).size() >= 1) {
            // We already have a binding, do nothing
            return false;
        }

        // Add binding
        context.addBinding(template, getName(), server.getName(), provide.getName());

        // Create connector
        final Connector connector = new Connector(require, provide);
        // Add links
        require.addConnector(connector);
        // The connector is registered on both ends so it is visible from either the require or the
        // provide side.
        provide.addConnector(connector);

        return true;
    }

    /**
     * Needs both an exact name match and a client interface; a server interface with the same name
     * is skipped, and no match ends in an exception naming the component.
     */
    private ClientInterfaceTemplate findInterfaceTemplate(final String name) {
        // Iterate over interfaces
        for (final InterfaceTemplate it : template.getInterfaces()) {
            // Checks name and matching object
            if (name.equals(it.getName()) && it instanceof ClientInterfaceTemplate) {
                return ClientInterfaceTemplate.class.cast(it);
            }
            // otherwise next!
        }
        throw new IllegalArgumentException(String.format(
                "There is no <interface role='client' name='%s' .../> in component %s", name, component.getName()));
    }

    /**
     * The binding is removed by client name, require name, server name and provide name, then the
     * provide is disconnected from this require only.
     */
    public void unbind(final Software server, final Require require, final Provide provide) {
        // Remove binding
        context.removeBinding(getName(), require.getName(), server.getName(), provide.getName());

        // Disconnect
        provide.disconnect(require);
    }

    /**
     * Uses prefix matching on the given name: for example "db1" matches a client interface named
     * "db" and returns the compartment's require named exactly "db". Interfaces are tried in
     * template order, so with clients "d" and "db" the name "db1" resolves to whichever is listed
     * first. Returns null when no client interface name is a prefix of the input.
     */
    public Require findRequires(final String name) {
        // Iterate over interfaces
        for (final InterfaceTemplate it : template.getInterfaces()) {
            // Its a client
            if (Role.CLIENT.equals(it.getRole())) {
                final ClientInterfaceTemplate cit = ClientInterfaceTemplate.class.cast(it);
                // Checks name
                if (name.startsWith(cit.getName())) {
                    // Found!
                    return findRequiresStrict(cit.getName());
                }
            }
        }
        // Not found
        return null;
    }

    /**
     * Exact-name lookup among the compartment's requires; null when none carries that name.
     */
    private Require findRequiresStrict(final String name) {
        for (final Require require : ui.getRequires()) {
            if (require.getName().equals(name)) {
                return require;
            }
        }
        return null;
    }
}
