/*
 * Backs the "Add a controller" tree leaf: clicking it creates a controller through the
 * MachineContext and inserts it into the Storage tree.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.storage;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.modeler.ui.details.MachineContext;

/**
 * Tree entry that adds a new controller when clicked.
 */
public class AddControllerItem {
	private final Storage storage;
	private final MachineContext context;

	public AddControllerItem(Storage storage, MachineContext context) {
		this.storage = storage;
		this.context = context;
	}

	public String getName() {
		return "Add a controller";
	}

	public ClassResource getResource() {
		// The icon path comes from the package name, e.g.
		// /org/melmelio/ovf/modeler/ui/details/virtualsystem/storage/addcontroller.png.
		return new ClassResource(AddControllerItem.class, "/".concat(AddControllerItem.class.getPackage().getName()
				.replace(".", "/")).concat("/addcontroller.png"));
	}

	public void add() {
		storage.addIDEController(context, context.addController("Generated-IDE-Controller"));
	}
}
