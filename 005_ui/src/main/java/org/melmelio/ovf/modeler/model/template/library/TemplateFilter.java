package org.melmelio.ovf.modeler.model.template.library;

import org.melmelio.ovf.modeler.model.template.ComponentTemplate;

/**
 * Picks templates out of a TemplateLibrary.
 */
public interface TemplateFilter {

    boolean accept(ComponentTemplate template);

}
