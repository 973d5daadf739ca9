/*
 * Tree entry under Disks that, when clicked, asks the envelope context to create a new disk
 * description and then adds a DiskItem for it to the window's tree. It never has children.
 */
package org.melmelio.ovf.modeler.ui.details.resources.disk;

import com.vaadin.server.ClassResource;

import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.TreeItem;

public class AddDiskItem implements TreeItem {
    private final ResourcesWindow diskManager;
    private final EnvelopeContext context;

    public AddDiskItem(final ResourcesWindow diskManager, final EnvelopeContext context) {
        this.diskManager = diskManager;
        this.context = context;
    }

    @Override
    public String getName() {
        return "Add a disk";
    }

    @Override
    public ClassResource getResource() {
        return new ClassResource(AddDiskItem.class, "adddisk.png");
    }

    @Override
    public void click() {
        // Model first, then tree: the context returns the disk it created, so the tree entry wraps
        // that same object.
        final VirtualDiskDescType virtualDiskDescType = this.context.addDiskType();
        this.diskManager.addDisk(virtualDiskDescType);
    }

    @Override
    public boolean hasChild() {
        return false;
    }
}
