/*
 * Form that, on each map call, removes whatever it showed and holds only a new StackEditor for the
 * given stack.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack;

import com.vaadin.ui.FormLayout;

import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.modeler.ui.details.resources.stack.editor.StackEditor;

public class StackItemDetails extends FormLayout {

	public void map(final Stack stack) {
		removeAllComponents();
		addComponent(new StackEditor(stack));
	}
}
