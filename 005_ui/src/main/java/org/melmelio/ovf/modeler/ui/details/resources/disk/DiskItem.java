/*
 * Leaf tree entry wrapping one virtual disk description. Its caption is the disk ID, and a click
 * shows the window's shared disk form on the right and binds that form to this disk.
 */
package org.melmelio.ovf.modeler.ui.details.resources.disk;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class DiskItem implements TreeItem {

    private final VirtualDiskDescType virtualDiskDescType;

    private final ResourcesWindow diskDetails;

    public DiskItem(final ResourcesWindow diskDetails, final VirtualDiskDescType virtualDiskDescType) {
        this.diskDetails = diskDetails;
        this.virtualDiskDescType = virtualDiskDescType;
    }

    @Override
    public String getName() {
        return this.virtualDiskDescType.getDiskId();
    }

    @Override
    public ClassResource getResource() {
        return new ClassResource(DiskItem.class, "disk.png");
    }

    @Override
    public void click() {
        // The same DiskItemDetails instance serves every disk, so it is re-bound to this disk on
        // each click.
        this.diskDetails.getSplitPanel().setSecondComponent(this.diskDetails.getRightDiskItem());
        this.diskDetails.getRightDiskItem().map(this.virtualDiskDescType);
    }

    @Override
    public boolean hasChild() {
        return false;
    }

    /**
     * Lets the window's Delete handler remove this disk from the context.
     */
    public VirtualDiskDescType getVirtualDiskDescType() {
        return this.virtualDiskDescType;
    }
}
