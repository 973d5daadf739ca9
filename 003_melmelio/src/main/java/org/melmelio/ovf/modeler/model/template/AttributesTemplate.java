package org.melmelio.ovf.modeler.model.template;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The attributes of a component template: the class that holds them and the attribute names.
 */
public class AttributesTemplate {

    private final String className;
    private final List<String> attributes;

    /**
     * The names are copied; a null list means no attribute.
     */
    public AttributesTemplate(String className, List<String> attributes) {
        this.className = className;
        this.attributes = attributes == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<String>(attributes));
    }

    public String getClassName() {
        return className;
    }

    /**
     * Returns the attribute names, read-only.
     */
    public List<String> getAttributes() {
        return attributes;
    }

}
