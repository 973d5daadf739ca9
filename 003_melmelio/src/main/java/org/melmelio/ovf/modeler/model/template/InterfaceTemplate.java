package org.melmelio.ovf.modeler.model.template;

/**
 * An interface of a component template. Two interfaces can be bound only when their signatures
 * are equal. A CLIENT interface must be a ClientInterfaceTemplate, because the diagram casts
 * client interfaces to it.
 */
public class InterfaceTemplate {

    private final String name;
    private final Role role;
    private final String signature;

    public InterfaceTemplate(String name, Role role, String signature) {
        this.name = name;
        this.role = role;
        this.signature = signature;
    }

    public String getName() {
        return name;
    }

    public Role getRole() {
        return role;
    }

    public String getSignature() {
        return signature;
    }

}
