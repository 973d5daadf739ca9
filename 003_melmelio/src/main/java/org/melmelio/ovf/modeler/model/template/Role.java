package org.melmelio.ovf.modeler.model.template;

/**
 * The role of a template interface: a server interface is provided by the component, a client
 * interface is required by it.
 */
public enum Role {
    SERVER,
    CLIENT
}
