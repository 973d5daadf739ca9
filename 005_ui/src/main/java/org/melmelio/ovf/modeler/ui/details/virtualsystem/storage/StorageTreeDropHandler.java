/*
 * Lets a drive be dragged onto a controller in the storage tree. The drop moves the node in the
 * tree and records the new parent in the MachineContext. drop() requires a controller target and a
 * CD-ROM, DVD or hard disk source, and ignores any other pair.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.storage;

import com.vaadin.event.DataBoundTransferable;
import com.vaadin.event.dd.DragAndDropEvent;
import com.vaadin.event.dd.DropHandler;
import com.vaadin.event.dd.acceptcriteria.AcceptCriterion;
import com.vaadin.ui.AbstractSelect;
import com.vaadin.ui.Tree;

import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.modeler.ui.details.MachineContext;

public class StorageTreeDropHandler implements DropHandler {
    private final MachineContext context;

    public StorageTreeDropHandler(MachineContext context) {
        this.context = context;
    }

    @Override
    public void drop(DragAndDropEvent dragAndDropEvent) {
        // The tree's node drag mode supplies a data-bound transferable whose item ID is the
        // dragged tree item.
        DataBoundTransferable t = (DataBoundTransferable) dragAndDropEvent.getTransferable();

        Object sourceItemId = t.getItemId();

        // Target something over the tree
        AbstractSelect.AbstractSelectTargetDetails dropData = ((AbstractSelect.AbstractSelectTargetDetails) dragAndDropEvent.getTargetDetails());
        Object targetItemId = dropData.getItemIdOver();

        if (targetItemId instanceof RASDType && sourceItemId instanceof RASDType) {
            final RASDType target = (RASDType) targetItemId;
            final RASDType source = (RASDType) sourceItemId;
            if (!target.getResourceType().getValue().equals(MachineContext.CONTROLLER_RESOURCE_TYPE.toString())) {
                return;
            }
            final Object sourceValue = source.getResourceType().getValue();
            if (!(MachineContext.CDROM_RESOURCE_TYPE.toString().equals(sourceValue) || MachineContext.DVD_RESOURCE_TYPE.toString().equals(sourceValue) || MachineContext.HDD_RESOURCE_TYPE.toString().equals(sourceValue))) {
                return;
            }
            final Tree tree = (Tree) t.getSourceComponent();
            // Tree and model are changed together so the tree matches the parent references that
            // the next update() rebuilds from.
            tree.setParent(source, target);
            context.setItemParent(source, target);
        }
    }

    @Override
    public AcceptCriterion getAcceptCriterion() {
        // Storage lets only controllers have children, so this criterion already restricts targets
        // to controllers.
        return Tree.TargetItemAllowsChildren.get();
    }
}
