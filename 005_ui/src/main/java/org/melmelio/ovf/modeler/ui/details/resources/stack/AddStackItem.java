/*
 * Tree entry captioned "Add a Stack". A click picks an unused name, has the envelope context
 * create a stack with it, and passes the stack to the resources window.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack;

import com.vaadin.server.ClassResource;

import java.util.List;

import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class AddStackItem implements TreeItem {

	private final ResourcesWindow resources;
	private final EnvelopeContext context;

	public AddStackItem(ResourcesWindow disk, EnvelopeContext context) {
		this.resources = disk;
		this.context = context;
	}

	public String getName() {
		return "Add a Stack";
	}

	public ClassResource getResource() {
		return ResourcesWindow.PLUS_ICON;
	}

	public void click() {
		Stack newStack = context.addStack(findFreeName("stack"));
		resources.addStack(newStack);
	}

	/**
	 * Tries stack-0, stack-1 and so on against the context's stack ids and returns the first one
	 * not taken. If stack-0 and stack-1 exist, it returns stack-2. Gaps are reused, so if only
	 * stack-1 exists, it returns stack-0.
	 */
	private String findFreeName(String baseName) {
		List<String> ids = context.getStacksID();
		int idx = 0;
		String name;
		do {
			name = String.format("%s-%d", baseName, idx++);
		} while (ids.contains(name));

		return name;
	}

	public boolean hasChild() {
		return false;
	}

}
