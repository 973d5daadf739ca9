/*
 * Root tree entry for the Disks category. It allows children, and clicking it does nothing.
 */
package org.melmelio.ovf.modeler.ui.details.resources.disk;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class DisksItem implements TreeItem {
    @Override
    public String getName() {
        return "Disks";
    }

    @Override
    public ClassResource getResource() {
        return new ClassResource(DisksItem.class, "disks.png");
    }

    /**
     * Clicking the root leaves the right pane unchanged.
     */
    @Override
    public void click() {

    }

    @Override
    public boolean hasChild() {
        return true;
    }
}
