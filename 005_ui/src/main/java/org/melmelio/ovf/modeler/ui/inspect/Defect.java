/*
 * One inspection finding, made of a severity, a title, a message and the scope it belongs to, all
 * fixed at construction. MessageStackView renders the title and message and styles each row by
 * severity. ScopeFilter selects defects by the name of their scope.
 */
package org.melmelio.ovf.modeler.ui.inspect;

public class Defect {
    public enum Severity {
        WARNING, ERROR, FATAL
    }

    private final Severity severity;
    private final String title;
    private final String message;
    private final Scope scope;

    public Defect(Severity severity, String title, String message, Scope scope) {
        this.severity = severity;
        this.title = title;
        this.message = message;
        this.scope = scope;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Scope getScope() {
        return scope;
    }

}
