package org.melmelio.ovf.modeler.model.template.library;

import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;

/**
 * Accepts the template a component read from an OVF was made from. Components made from a
 * template keep its content class, but not its name (a second "web" is "web-1") nor its client
 * interfaces (they are written per binding), so the content class is the key.
 */
public class BasicComponentTemplateFilter implements TemplateFilter {

    private final Component component;

    public BasicComponentTemplateFilter(final Component component) {
        this.component = component;
    }

    @Override
    public boolean accept(final ComponentTemplate template) {
        return component.getContent().getClazz().equals(template.getContentClass());
    }

}
