/*
 * Tree leaf for one network, captioned by its current name and shown with a shared network icon. A
 * click puts the window's network details form in the right side of the split panel, then binds it
 * to this network, the same way the file and stack leaves work.
 */
package org.melmelio.ovf.modeler.ui.details.resources.network;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.model.NetworkSectionType;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class NetworkItem implements TreeItem {

	public static final ClassResource NETWORK_ICON = new ClassResource(
			NetworkItem.class, "22x22-network.png");

	/**
	 * The model object this leaf stands for. The tree shows its name, and the details form edits
	 * it directly.
	 */
	private final NetworkSectionType.Network network;
	private final ResourcesWindow resources;

	public NetworkItem(ResourcesWindow resources, NetworkSectionType.Network item) {
		this.resources = resources;
		this.network = item;
	}

	public String getName() {
		return network.getName();
	}

	public ClassResource getResource() {
		return NETWORK_ICON;
	}

	public void click() {
		resources.getSplitPanel().setSecondComponent(
				resources.getRightNetworkItem());
		resources.getRightNetworkItem().map(network);
	}

	public boolean hasChild() {
		return false;
	}

	public NetworkSectionType.Network getNetwork() {
		return network;
	}
}
