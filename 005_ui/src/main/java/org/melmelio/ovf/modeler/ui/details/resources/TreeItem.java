/*
 * Contract for tree entries: caption, icon, click action and whether children are allowed.
 */
package org.melmelio.ovf.modeler.ui.details.resources;

import com.vaadin.server.ClassResource;

public interface TreeItem {

    public String getName();

    public ClassResource getResource();

    public void click();

    public boolean hasChild();
}
