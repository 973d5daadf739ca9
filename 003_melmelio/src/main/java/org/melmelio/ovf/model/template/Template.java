package org.melmelio.ovf.model.template;

/**
 * The JSON document given to hammr, {"stack": {...}}. It is not part of the OVF document.
 */
public class Template {

    private Stack stack;

    public Stack getStack() {
        return stack;
    }

    public void setStack(Stack value) {
        this.stack = value;
    }

}
