/*
 * Reads templates.json, resolved next to this class, once in the constructor, and turns each
 * element of its top node into a ComponentTemplate; registerTemplate appends further ones.
 * findTemplate scans in list order, so a built-in template wins over any later one the same filter
 * accepts.
 */
package org.melmelio.ovf.modeler.model.template.library;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.melmelio.ovf.modeler.model.template.AttributesTemplate;
import org.melmelio.ovf.modeler.model.template.Cardinality;
import org.melmelio.ovf.modeler.model.template.ClientInterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.model.template.InterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.Role;

/**
 * The component templates known to one UI. It starts with the built-in ones, read from
 * templates.json beside this class, and grows with the templates inferred from loaded OVFs.
 */
public class TemplateLibrary {

    /**
     * Built-ins come first, then registered templates in the order they were added; duplicates are
     * kept.
     */
    private final List<ComponentTemplate> templates = new ArrayList<>();

    public TemplateLibrary() {
        try (InputStream in = TemplateLibrary.class.getResourceAsStream("templates.json")) {
            for (JsonNode node : new ObjectMapper().readTree(in)) {
                templates.add(readTemplate(node));
            }
        } catch (IOException e) {
            // A read failure makes the constructor throw an unchecked exception, so no library
            // exists without its built-ins.
            throw new IllegalStateException("Unable to read the built-in templates", e);
        }
    }

    /**
     * Missing optional fields (controller, attributes, cardinality) are read as null.
     */
    private ComponentTemplate readTemplate(final JsonNode node) {
        List<InterfaceTemplate> interfaces = new ArrayList<>();
        // path() yields a missing node when interfaces is absent, so the loop runs zero times and
        // the template gets an empty list.
        for (JsonNode itf : node.path("interfaces")) {
            String name = itf.get("name").getTextValue();
            String signature = itf.get("signature").getTextValue();
            // name, signature and role are required; role must spell an enum constant exactly, or
            // valueOf throws IllegalArgumentException.
            if (Role.CLIENT == Role.valueOf(itf.get("role").getTextValue())) {
                String cardinality = itf.path("cardinality").getTextValue();
                interfaces.add(new ClientInterfaceTemplate(name, signature,
                        cardinality == null ? null : Cardinality.valueOf(cardinality)));
            } else {
                interfaces.add(new InterfaceTemplate(name, Role.SERVER, signature));
            }
        }

        AttributesTemplate attributes = null;
        JsonNode attr = node.get("attributes");
        if (attr != null) {
            List<String> names = new ArrayList<>();
            for (JsonNode name : attr.path("names")) {
                names.add(name.getTextValue());
            }
            // className is required once attributes is present; names may be absent, which gives
            // an empty list.
            attributes = new AttributesTemplate(attr.get("className").getTextValue(), names);
        }

        // name and contentClass are required, since get() returns null for absent fields.
        return new ComponentTemplate(node.get("name").getTextValue(), node.get("contentClass").getTextValue(),
                node.path("controller").getTextValue(), interfaces, attributes, null);
    }

    /**
     * Returns the first template the filter accepts, or null.
     */
    public ComponentTemplate findTemplate(final TemplateFilter filter) {
        for (ComponentTemplate template : templates) {
            if (filter.accept(template)) {
                return template;
            }
        }
        return null;
    }

    public void registerTemplate(final ComponentTemplate template) {
        templates.add(template);
    }

    /**
     * Returns the live list, built-in templates first.
     */
    public List<ComponentTemplate> getTemplates() {
        // Changes made through the returned list also change what findTemplate sees.
        return templates;
    }

}
