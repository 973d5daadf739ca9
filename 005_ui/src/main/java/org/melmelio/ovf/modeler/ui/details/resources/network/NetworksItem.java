/*
 * Fixed group node captioned "Networks" with a static shared icon. It reports having children and
 * ignores clicks.
 */
package org.melmelio.ovf.modeler.ui.details.resources.network;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class NetworksItem implements TreeItem {

	public static final ClassResource NETWORKS_ICON = new ClassResource(
			NetworksItem.class, "22x22-networks.png");

	public String getName() {
		return "Networks";
	}

	public ClassResource getResource() {
		return NETWORKS_ICON;
	}

	public void click() {
	}

	public boolean hasChild() {
		return true;
	}
}
