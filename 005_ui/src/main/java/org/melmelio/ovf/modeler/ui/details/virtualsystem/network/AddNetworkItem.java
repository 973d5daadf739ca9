/*
 * A tree entry that stands for the "Add a network" action rather than for a network. Clicking it
 * in the Network view calls add(), which asks the context for a new network connection and hands
 * it to that view to show.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.network;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.modeler.ui.details.MachineContext;

public class AddNetworkItem {

	private final Network network;
    private final MachineContext context;
    
	public AddNetworkItem(Network network, MachineContext context) {
        this.network = network;
		this.context = context;
	}

	public String getName() {
		return "Add a network";
	}

	public ClassResource getResource() {
		// Absolute classpath path, e.g.
		// "/org/melmelio/ovf/modeler/ui/details/virtualsystem/network/addnetwork.png".
		return new ClassResource(AddNetworkItem.class,
				"/"
						.concat(AddNetworkItem.class.getPackage().getName()
								.replace(".", "/")).concat("/addnetwork.png"));
	}

	public void add() {
		this.network.addNetwork(context.addNetworkConnection());
	}

}
