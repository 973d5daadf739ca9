/*
 * Form with two text fields that map binds to a network's name and description. The field labelled
 * Description is held in the variable hRef.
 */
package org.melmelio.ovf.modeler.ui.details.resources.network;

import com.vaadin.ui.FormLayout;

import org.melmelio.ovf.model.NetworkSectionType;
import org.melmelio.ovf.modeler.ui.component.OVFTextField;

public class NetworkItemDetails extends FormLayout {

	private final OVFTextField name, hRef;

	public NetworkItemDetails() {
		setMargin(true);

		name = new OVFTextField("Name", true);
		addComponent(name);

		hRef = new OVFTextField("Description");
		hRef.setWidth("100%");
		addComponent(hRef);
	}

	/**
	 * Each call rebinds the same two fields.
	 */
	public void map(final NetworkSectionType.Network network) {
		name.setMapping(network, "name");
		hRef.setMapping(network, "description");
	}
}
