package org.melmelio.ovf.modeler.model.template;

/**
 * How many bindings a client interface accepts: one (SINGLETON) or any number (COLLECTION).
 */
public enum Cardinality {
    SINGLETON,
    COLLECTION
}
