package org.melmelio.ovf.modeler.model.template;

/**
 * A client interface of a component template, with the number of bindings it accepts.
 */
public class ClientInterfaceTemplate extends InterfaceTemplate {

    private final Cardinality cardinality;

    /**
     * A null cardinality means SINGLETON, the Fractal ADL default, so getCardinality never returns
     * null.
     */
    public ClientInterfaceTemplate(String name, String signature, Cardinality cardinality) {
        super(name, Role.CLIENT, signature);
        this.cardinality = cardinality == null ? Cardinality.SINGLETON : cardinality;
    }

    public Cardinality getCardinality() {
        return cardinality;
    }

}
