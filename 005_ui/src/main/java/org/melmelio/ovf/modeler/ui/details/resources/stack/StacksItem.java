/*
 * Fixed group node captioned "Templates", although it lives in the stack package. It has a shared
 * icon, reports having children and ignores clicks.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class StacksItem implements TreeItem {

	public static final ClassResource ICON = new ClassResource(StacksItem.class, "22x22-templates.png");

	public String getName() {
		return "Templates";
	}

	public ClassResource getResource() {
		return ICON;
	}

	public void click() {
	}

	public boolean hasChild() {
		return true;
	}
}
