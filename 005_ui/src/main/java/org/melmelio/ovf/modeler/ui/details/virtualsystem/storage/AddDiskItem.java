/*
 * Backs the "Add a disk" leaf placed under one controller in the Storage tree; clicking it creates
 * a hard disk attached to that controller and shows it in the tree.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.storage;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.modeler.ui.details.MachineContext;

public class AddDiskItem {
	private final Storage storage;
	private final MachineContext context;
	private final RASDType parentController;

	public AddDiskItem(Storage storage, MachineContext context, RASDType parentController) {
		this.storage = storage;
		this.context = context;
		this.parentController = parentController;
	}

	public String getName() {
		return "Add a disk";
	}

	public ClassResource getResource() {
		return new ClassResource(AddDiskItem.class, "/".concat(AddDiskItem.class.getPackage().getName()
				.replace(".", "/")).concat("/adddisk.png"));
	}

	public void add() {
		// The drive is created in the model first, then handed to Storage, which nests it under
		// parentController.
		storage.addDrive(context, context.addDrive(parentController, "Hard Disk"));
	}
}
