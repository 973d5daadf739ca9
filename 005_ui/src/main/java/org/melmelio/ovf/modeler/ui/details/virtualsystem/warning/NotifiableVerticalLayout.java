/*
 * Base layout whose first child is a MessageStackView of the analyzer's defects within the given
 * scope. Subclasses add their own components after it, and an override of update() calls
 * super.update() to keep the stack refreshed, as System does.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.warning;

import com.vaadin.ui.VerticalLayout;

import org.melmelio.ovf.modeler.ui.details.virtualsystem.Updatable;
import org.melmelio.ovf.modeler.ui.inspect.Scope;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;

public class NotifiableVerticalLayout extends VerticalLayout implements Updatable {

    private final MessageStackView messages;

    public NotifiableVerticalLayout(Analyzer analyzer, Scope scope) {
        messages = new MessageStackView(analyzer.getContainer(), scope);
        addComponent(messages);
    }

    @Override
    public void update() {
        messages.update();
    }
}
