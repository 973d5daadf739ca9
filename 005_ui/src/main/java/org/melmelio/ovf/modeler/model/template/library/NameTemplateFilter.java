package org.melmelio.ovf.modeler.model.template.library;

import org.melmelio.ovf.modeler.model.template.ComponentTemplate;

/**
 * Accepts the template of the given name, the name a ComponentLibrary item carries as drag data.
 */
public class NameTemplateFilter implements TemplateFilter {

    private final String name;

    public NameTemplateFilter(final String name) {
        this.name = name;
    }

    @Override
    public boolean accept(final ComponentTemplate template) {
        return name.equals(template.getName());
    }

}
