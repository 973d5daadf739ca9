/*
 * Tree entry captioned "Add a network" that uses the shared plus icon and has no children. A click
 * has the envelope context create a network, then passes that network to the resources window.
 */
package org.melmelio.ovf.modeler.ui.details.resources.network;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.model.NetworkSectionType;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class AddNetworkItem implements TreeItem {

	private final ResourcesWindow resources;
	private final EnvelopeContext context;

	/**
	 * The parameter named disk is the resources window that receives each new network.
	 */
	public AddNetworkItem(ResourcesWindow disk, EnvelopeContext context) {
		this.resources = disk;
		this.context = context;
	}

	public String getName() {
		return "Add a network";
	}

	public ClassResource getResource() {
		return ResourcesWindow.PLUS_ICON;
	}

	public void click() {
		NetworkSectionType.Network newNetwork = context.addNetwork();
		resources.addNetwork(newNetwork);
	}

	public boolean hasChild() {
		return false;
	}

}
