/*
 * Tree leaf for one FileType, with no children. A click first shows the window's file details form
 * in the right side of the split panel and then binds that form to this file.
 */
package org.melmelio.ovf.modeler.ui.details.resources.file;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class FileItem implements TreeItem {

	private final FileType fileType;
	private final ResourcesWindow diskDetails;

	public FileItem(ResourcesWindow diskDetails, FileType fileType) {
		this.diskDetails = diskDetails;
		this.fileType = fileType;
	}

	public String getName() {
		// The caption is read from the file's id at each call, so edits to the id are seen when
		// the tree asks again.
		return fileType.getId();
	}

	public ClassResource getResource() {
		return new ClassResource(FileItem.class, "file.png");
	}

	public void click() {
		diskDetails.getSplitPanel().setSecondComponent(
				diskDetails.getRightFileItem());
		diskDetails.getRightFileItem().map(fileType);
	}

	public boolean hasChild() {
		return false;
	}

	public FileType getFileType() {
		return fileType;
	}
}
