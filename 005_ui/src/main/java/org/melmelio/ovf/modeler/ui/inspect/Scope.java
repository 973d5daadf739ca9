/*
 * Node in a tree of scopes whose name() builds a slash-separated path up to the root. A named
 * scope adds "type[name]" and an unnamed one adds just "type"; for example GLOBAL, then
 * create("machine","web"), then create("system") gives "/machine[web]/system".
 */
package org.melmelio.ovf.modeler.ui.inspect;

public class Scope {

    /**
     * Overrides name() to return "", so children of GLOBAL begin with "/" and its null parent is
     * never read.
     */
    public static final Scope GLOBAL = new Scope(null, "", "") {
        @Override
        public String name() {
            return "";
        }
    };

    private final Scope parent;
    private final String type;
    private final String name;

    public Scope(Scope parent, String type, String name) {
        this.parent = parent;
        this.type = type;
        this.name = name;
    }

    public Scope(Scope parent, String type) {
        this.parent = parent;
        this.type = type;
        name = null;
    }

    public String name() {
        if (name == null) {
            // Every scope except GLOBAL needs a non-null parent here, or this line throws
            // NullPointerException.
            return String.format("%s/%s", parent.name(), type);
        }
        return String.format("%s/%s[%s]", parent.name(), type, name);
    }

    public Scope create(String type, String name) {
        return new Scope(this, type, name);
    }

    /**
     * Only a named scope may create an unnamed child, so two unnamed levels can never be stacked.
     * The two-argument create has no such check.
     */
    public Scope create(String type) {
        if (name == null) {
            throw new IllegalStateException(String.format("Cannot create new Scope from unnamed scope: %s", name()));
        }
        return new Scope(this, type);
    }

    @Override
    public String toString() {
        return name();
    }

}
