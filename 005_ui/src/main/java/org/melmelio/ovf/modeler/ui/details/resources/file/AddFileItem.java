/*
 * Tree entry captioned "Add a file" that has no children. A click asks the envelope context for a
 * new FileType and hands that same object to the resources window.
 */
package org.melmelio.ovf.modeler.ui.details.resources.file;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class AddFileItem implements TreeItem {

	/**
	 * The resources window that receives each new file, despite the field and parameter names.
	 */
	private final ResourcesWindow diskManager;
	private final EnvelopeContext context;

	public AddFileItem(ResourcesWindow disk, EnvelopeContext context) {
		this.diskManager = disk;
		this.context = context;
	}

	public String getName() {
		return "Add a file";
	}

	public ClassResource getResource() {
		return new ClassResource(AddFileItem.class, "addfile.png");
	}

	public void click() {
		// The file must come from the context first, because the window is given only what the
		// context just returned.
		FileType fileType = context.addFileType();
		diskManager.addFile(fileType);
	}

	public boolean hasChild() {
		return false;
	}

}
