/*
 * Fixed group node captioned "Files" that reports having children and does nothing when clicked.
 */
package org.melmelio.ovf.modeler.ui.details.resources.file;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class FilesItem implements TreeItem {

	public String getName() {
		return "Files";
	}

	public ClassResource getResource() {
		return new ClassResource(FilesItem.class, "files.png");
	}

	public void click() {
	}

	public boolean hasChild() {
		return true;
	}
}
