/*
 * Shows a machine's operating system section in a panel whose content update() swaps. With no
 * section, the panel holds a centered button. Once a section exists, it holds a form with Info and
 * Description fields bound to that section. Both layouts are built once in the constructor;
 * afterwards only which one the panel shows changes.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.os;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

import org.melmelio.ovf.model.OperatingSystemSectionType;
import org.melmelio.ovf.modeler.ui.component.OVFTextField;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.Updatable;

public class OperatingSystem extends VerticalLayout implements Updatable {
	private final FormLayout formLayout;
	private final OVFTextField info;
	private final OVFTextField description;
	private final Panel panel;
	private final VerticalLayout defaultComponent;

	private MachineContext context;

	public OperatingSystem(MachineContext context) {
		this.context = context;

		setSizeFull();
		panel = new Panel();
		panel.setSizeFull();
		addComponent(panel);

		defaultComponent = new VerticalLayout();
		defaultComponent.setSizeFull();
		final Button button = new Button("Add Operating System section");
		button.setImmediate(true);
		button.addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				if (OperatingSystem.this.context != null) {
					OperatingSystem.this.context.addOperatingSystem();
					// Refreshing here is what replaces the button with the form; without it the
					// new section would stay hidden until something else calls update().
					update();
				}
			}
		});
		defaultComponent.addComponent(button);
		defaultComponent.setComponentAlignment(button, Alignment.MIDDLE_CENTER);
		panel.setContent(defaultComponent);

		formLayout = new FormLayout();
		formLayout.setWidth("100%");

		info = new OVFTextField("Info");
		info.setWidth("100%");
		formLayout.addComponent(info);

		description = new OVFTextField("Description");
		description.setWidth("100%");
		formLayout.addComponent(description);
	}

	@Override
	public void update() {
		OperatingSystemSectionType osType = context.getOperatingSystem();
		if (osType != null) {
			panel.setContent(formLayout);
			// The fields are rebound on every update so they follow whichever section object the
			// context returns now.
			info.setMapping(osType, "info");
			description.setMapping(osType, "description");
		} else {
			panel.setContent(defaultComponent);
		}
	}
}
