/*
 * A text field bound to one attribute of one component in the machine context. It loads the stored
 * value on creation and writes the typed text back on every text change event, without waiting for
 * a commit.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.architecture;

import com.vaadin.event.FieldEvents;
import com.vaadin.ui.TextField;

import org.melmelio.ovf.modeler.ui.details.MachineContext;

public class ComponentAttributeTextField extends TextField {

	public ComponentAttributeTextField(final MachineContext context,
			final String componentId, final String attributeName) {
		super(attributeName);

		setValue(context.getAttributeValue(componentId, attributeName));

		addTextChangeListener(new FieldEvents.TextChangeListener() {

			@Override
			public void textChange(FieldEvents.TextChangeEvent event) {
				context.setAttributeValue(componentId, attributeName,
						event.getText());
			}
		});
	}
}
