/*
 * Tree leaf for one Stack, captioned by the stack's name and shown with a template icon. A click
 * puts the window's template details panel in the right side of the split panel, then has that
 * panel build an editor for this stack.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class StackItem implements TreeItem {

	public static final ClassResource ICON = new ClassResource(StackItem.class, "22x22-template.png");

	private final Stack stack;
	private final ResourcesWindow resources;

	public StackItem(ResourcesWindow resources, Stack stack) {
		this.resources = resources;
		this.stack = stack;
	}

	public String getName() {
		return stack.getName();
	}

	public ClassResource getResource() {
		return ICON;
	}

	public void click() {
		resources.getSplitPanel().setSecondComponent(resources.getRightTemplateItem());
		resources.getRightTemplateItem().map(stack);
	}

	public boolean hasChild() {
		return false;
	}

	public Stack getStack() {
		return stack;
	}
}
