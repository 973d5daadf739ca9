/*
 * Server interfaces are copied one to one. Client interfaces are grouped by their name without a
 * trailing dash and number, and each group gives one client template. Attribute names are
 * collected under the attributes' signature. Any role other than client, including null, is taken
 * as server.
 */
package org.melmelio.ovf.modeler.model.infer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.melmelio.ovf.model.fractal.Attribute;
import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.model.fractal.Interface;
import org.melmelio.ovf.modeler.model.template.AttributesTemplate;
import org.melmelio.ovf.modeler.model.template.Cardinality;
import org.melmelio.ovf.modeler.model.template.ClientInterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.model.template.InterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.Role;

/**
 * Infers a component template from a component read from an OVF, for components that match no
 * known template. The inferred template has no icon.
 */
public class TemplateBuilder {

    public ComponentTemplate build(final Component component) {
        // Null when the component has no controller element.
        String controller = component.getController() == null ? null : component.getController().getDesc();

        List<InterfaceTemplate> interfaces = new ArrayList<>();
        // Each binding has its own client interface ("db", "db-1", ...): they fold into one "db",
        // which accepts several bindings when there are several of them.
        Map<String, List<Interface>> clients = new LinkedHashMap<>();
        for (Interface itf : component.getInterface()) {
            if ("client".equals(itf.getRole())) {
                // Strips only a final dash and digits: db-1 and db-12 become db, my-db-2 becomes
                // my-db, and db-x stays as it is.
                String name = itf.getName().replaceFirst("-\\d+$", "");
                if (!clients.containsKey(name)) {
                    clients.put(name, new ArrayList<Interface>());
                }
                clients.get(name).add(itf);
            } else {
                interfaces.add(new InterfaceTemplate(itf.getName(), Role.SERVER, itf.getSignature()));
            }
        }
        for (Map.Entry<String, List<Interface>> client : clients.entrySet()) {
            List<Interface> bound = client.getValue();
            // The first member's signature stands for the whole group: db plus db-1 give one
            // COLLECTION db, while a lone db gives a SINGLETON.
            interfaces.add(new ClientInterfaceTemplate(client.getKey(), bound.get(0).getSignature(),
                    bound.size() > 1 ? Cardinality.COLLECTION : Cardinality.SINGLETON));
        }

        // Stays null when the component has no attributes.
        AttributesTemplate attributes = null;
        if (component.getAttributes() != null) {
            List<String> names = new ArrayList<>();
            for (Attribute attribute : component.getAttributes().getAttribute()) {
                names.add(attribute.getName());
            }
            attributes = new AttributesTemplate(component.getAttributes().getSignature(), names);
        }

        return new ComponentTemplate(component.getName(), component.getContent().getClazz(), controller, interfaces,
                attributes, null);
    }

}
