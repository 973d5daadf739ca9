/*
 * A modal window shows the envelope's files, disks, networks and stacks as a tree on the left of a
 * split panel, with a detail form on the right. The constructor first creates four category roots,
 * then gives each an add item as a child, then loads the existing entries from the envelope
 * context, and finally expands all four categories. Tree entries are TreeItem objects used
 * directly as container item IDs. A click calls the entry's own click(), which can swap the
 * right-hand component through getSplitPanel() and the getRight accessors. The Delete key removes
 * the selected file, disk or network from both the tree and the context.
 */
package org.melmelio.ovf.modeler.ui.details.resources;

import com.vaadin.data.Container;
import com.vaadin.data.Item;
import com.vaadin.data.util.HierarchicalContainer;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.event.ShortcutAction;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.ClassResource;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.Tree;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.List;

import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.model.NetworkSectionType;
import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.modeler.ui.OVFContext;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.resources.disk.AddDiskItem;
import org.melmelio.ovf.modeler.ui.details.resources.disk.DiskItem;
import org.melmelio.ovf.modeler.ui.details.resources.disk.DiskItemDetails;
import org.melmelio.ovf.modeler.ui.details.resources.disk.DisksItem;
import org.melmelio.ovf.modeler.ui.details.resources.file.AddFileItem;
import org.melmelio.ovf.modeler.ui.details.resources.file.FileItem;
import org.melmelio.ovf.modeler.ui.details.resources.file.FileItemDetails;
import org.melmelio.ovf.modeler.ui.details.resources.file.FilesItem;
import org.melmelio.ovf.modeler.ui.details.resources.network.AddNetworkItem;
import org.melmelio.ovf.modeler.ui.details.resources.network.NetworkItem;
import org.melmelio.ovf.modeler.ui.details.resources.network.NetworkItemDetails;
import org.melmelio.ovf.modeler.ui.details.resources.network.NetworksItem;
import org.melmelio.ovf.modeler.ui.details.resources.stack.AddStackItem;
import org.melmelio.ovf.modeler.ui.details.resources.stack.StackItem;
import org.melmelio.ovf.modeler.ui.details.resources.stack.StackItemDetails;
import org.melmelio.ovf.modeler.ui.details.resources.stack.StacksItem;

/**
 * "OVF Resource manager"
 */
public class ResourcesWindow extends Window {
    /**
     * Icon resolved from the classpath relative to this class's package.
     */
    public static final ClassResource PLUS_ICON = new ClassResource(ResourcesWindow.class, "22x22-plus.png");

    /**
     * Blank placeholder put in the right pane after a deletion, in place of the detail form of the
     * removed entry.
     */
    private Label emptyLabel;

    /**
     * Hierarchical data source of the tree. Its item IDs are the TreeItem objects themselves, and
     * the "name" and "icon" properties feed each caption and icon.
     */
    private Container container;

    /**
     * Category roots: each is added with no parent and receives its add item and its entries as
     * children.
     */
    private TreeItem filesItem;
    private TreeItem disksItem;
    private TreeItem networksItem;
    private TreeItem stacksItem;

    private Tree tree;

    /**
     * The left side holds the tree panel, and the right side is replaced by whichever detail form
     * a clicked item chooses.
     */
    private HorizontalSplitPanel splitPanel;

    /**
     * One detail form per kind, created once at the end of the constructor and reused. DiskItem,
     * for example, shows the disk form and binds it to its own disk on every click.
     */
    private DiskItemDetails rightDiskItem;
    private FileItemDetails rightFileItem;
    private NetworkItemDetails rightNetworkItem;
    private StackItemDetails rightStackItem;

    /**
     * Envelope model this window edits. It is assigned after the roots exist but before any add
     * item or entry is built, because those receive it or read from it.
     */
    private EnvelopeContext context;

    public ResourcesWindow(final OVFContext ovf) {
        super("Resource Manager");
        setModal(true);
        this.emptyLabel = new Label();
             VerticalLayout layout = new VerticalLayout();
             layout.setSizeFull();
             layout.setSpacing(true);
             setContent(layout);

             setWidth("75%");
             setHeight("75%");
             center();
             setClosable(true);
             // Escape closes the window, in addition to the close button.
             setCloseShortcut(ShortcutAction.KeyCode.ESCAPE);

             this.splitPanel = new HorizontalSplitPanel();
             this.splitPanel.setSizeFull();

             layout.addComponent(this.splitPanel);

             // Fixed 200-pixel tree column; the detail side takes the remaining width.
             this.splitPanel.setSplitPosition(200, Sizeable.Unit.PIXELS);

             final Panel panel = new Panel();
             // Copies the split panel's full-size height and unit, so the tree panel fills the
             // column vertically.
             panel.setHeight(this.splitPanel.getHeight(), this.splitPanel.getHeightUnits());
             panel.setImmediate(true);

             this.tree = new Tree();
             panel.setContent(this.tree);
             this.tree.setImmediate(true);

             this.splitPanel.setFirstComponent(panel);

             // Delete is registered on the tree's panel, and the handler acts only when the tree
             // itself is the target, that is, when it holds focus.
             panel.addShortcutListener(new ShortcutListener("Delete (Del)", ShortcutAction.KeyCode.DELETE, null) {

                 public void handleAction(Object sender, Object target) {
                     if (ResourcesWindow.this.tree.equals(target)) {
                         // The tree's value is the selected TreeItem. Category roots and add items
                         // match none of the branches below, so Delete never removes them.
                         Object o = ResourcesWindow.this.tree.getValue();
                         if (o == null) {
                             return;
                         }

                         if (o instanceof FileItem) {
                             FileItem fileItem = (FileItem) o;
                             // The entry is removed from the tree container and from the envelope
                             // context, keeping view and model in step. The right pane is then
                             // blanked so it no longer shows the removed entry's form.
                             ResourcesWindow.this.container.removeItem(fileItem);
                             ResourcesWindow.this.context.removeFileType(fileItem.getFileType());
                             ResourcesWindow.this.splitPanel.setSecondComponent(ResourcesWindow.this.emptyLabel);
                         } else if (o instanceof DiskItem) {
                             DiskItem diskItem = (DiskItem) o;
                             ResourcesWindow.this.container.removeItem(diskItem);
                             ResourcesWindow.this.context.removeVirtualDiskDescType(diskItem.getVirtualDiskDescType());
                             ResourcesWindow.this.splitPanel.setSecondComponent(ResourcesWindow.this.emptyLabel);
                         } else if (o instanceof NetworkItem) {
                             NetworkItem networkItem = (NetworkItem) o;
                             ResourcesWindow.this.container.removeItem(networkItem);
                             ResourcesWindow.this.context.removeNetwork(networkItem.getNetwork());
                             ResourcesWindow.this.splitPanel.setSecondComponent(ResourcesWindow.this.emptyLabel);
                         }
                     }

                 }

             });

             // Every click is routed to the entry's own click(). For example, AddDiskItem creates
             // a disk, DiskItem shows the disk form, and DisksItem does nothing.
             this.tree.addItemClickListener(new ItemClickEvent.ItemClickListener() {

                 @Override
                 public void itemClick(ItemClickEvent event) {
                     final Object itemID = event.getItemId();
                     if (itemID instanceof TreeItem) {
                         ((TreeItem) itemID).click();
                     }
                 }
             });

             this.container = new HierarchicalContainer();
             // addItem writes both "name" and "icon" on every entry, so both properties must be
             // declared before the first addItem call.
             this.container.addContainerProperty("name", String.class, null);
             this.tree.setContainerDataSource(this.container);

             this.container.addContainerProperty("icon", Resource.class, null);
             this.tree.setItemIconPropertyId("icon");
             this.tree.setItemCaptionPropertyId("name");
             this.tree.setContainerDataSource(this.container);

             // Roots are added in the order stacks, files, disks, networks, and the tree lists
             // them in that order.
             this.stacksItem = new StacksItem();
             this.addItem(this.stacksItem, null);

             this.filesItem = new FilesItem();
             this.addItem(this.filesItem, null);


             this.disksItem = new DisksItem();
             this.addItem(this.disksItem, null);

             this.networksItem = new NetworksItem();
             this.addItem(this.networksItem, null);

         this.context = ovf.getEnvelopeContext();

             // Add items are attached before the existing entries, so each one is the first child
             // under its category. Entries created later are appended after it.
             final TreeItem addDiskItem = new AddDiskItem(this, this.context);
             this.addItem(addDiskItem, this.disksItem);

             final AddFileItem addFileItem = new AddFileItem(this, this.context);
             this.addItem(addFileItem, this.filesItem);

             final AddNetworkItem addNetworkItem = new AddNetworkItem(this, this.context);
             this.addItem(addNetworkItem, this.networksItem);

             final AddStackItem addTemplateItem = new AddStackItem(this, this.context);
             this.addItem(addTemplateItem, this.stacksItem);

             // Each loader reads the current list from the context and adds one child per element.
             // An empty list leaves the category holding only its add item.
             this.addFiles();
             this.addDisks();
             this.addNetworks();
             this.addStacks();

             // Expanding happens after loading, so the loaded entries are visible when the window
             // opens.
             this.tree.expandItemsRecursively(this.filesItem);
             this.tree.expandItemsRecursively(this.disksItem);
             this.tree.expandItemsRecursively(this.networksItem);
             this.tree.expandItemsRecursively(this.stacksItem);

             // The detail forms are needed only once an entry is clicked, which cannot happen
             // before the constructor returns.
             this.rightDiskItem = new DiskItemDetails(this.context);
             this.rightFileItem = new FileItemDetails(this.context);
             this.rightFileItem.setMargin(true);
             this.rightNetworkItem = new NetworkItemDetails();
             this.rightStackItem = new StackItemDetails();
    }

    protected void addNetworks() {
        final List<NetworkSectionType.Network> networks = this.context.getNetworks();
        for (NetworkSectionType.Network network : networks) {
            this.addNetwork(network);
        }
    }

    /**
     * Wraps the network in a NetworkItem under the Networks root. New entries go to the end of
     * that branch.
     */
    public void addNetwork(final NetworkSectionType.Network network) {
        final NetworkItem item = new NetworkItem(this, network);
        this.addItem(item, this.networksItem);
    }

    protected void addFiles() {
        final List<FileType> files = this.context.getFiles();
        for (FileType file : files) {
            this.addFile(file);
        }
    }

    public void addFile(final FileType fileType) {
        final FileItem fileItem = new FileItem(this, fileType);
        this.addItem(fileItem, this.filesItem);
    }

    protected void addDisks() {
        final List<VirtualDiskDescType> disks = this.context.getDisks();
        for (VirtualDiskDescType disk : disks) {
            this.addDisk(disk);
        }
    }

    /**
     * Also called by AddDiskItem right after the context creates a disk. The new disk therefore
     * appears at the end of the Disks branch without the tree being reloaded.
     */
    public void addDisk(final VirtualDiskDescType disk) {
        final DiskItem diskItem = new DiskItem(this, disk);
        this.addItem(diskItem, this.disksItem);
    }

    protected void addStacks() {
        final List<Stack> stacks = this.context.getStacks();
        for (Stack stack : stacks) {
            this.addStack(stack);
        }
    }

    public void addStack(final Stack stack) {
        final StackItem templateItem = new StackItem(this, stack);
        this.addItem(templateItem, this.stacksItem);
    }

    /**
     * Uses the TreeItem object as its own container ID, then copies its name and icon into the
     * item properties. Children are allowed only when hasChild() returns true, and a null parent
     * leaves the item as a root. The same object must not be added twice, because
     * Container.addItem returns null for an ID that is already present.
     */
    protected void addItem(final TreeItem itemID, final TreeItem parentItemID) {
        final Item item = this.container.addItem(itemID);
        item.getItemProperty("name").setValue(itemID.getName());
        item.getItemProperty("icon").setValue(itemID.getResource());
        // Leaf entries get no expand toggle in the tree.
        this.tree.setChildrenAllowed(itemID, itemID.hasChild());
        if (parentItemID != null) {
            this.tree.setParent(itemID, parentItemID);
        }
    }
    

    /**
     * Entries use this to replace the right-hand component when clicked.
     */
    public HorizontalSplitPanel getSplitPanel() {
        return this.splitPanel;
    }


    public DiskItemDetails getRightDiskItem() {
        return this.rightDiskItem;
    }

    public FileItemDetails getRightFileItem() {
        return this.rightFileItem;
    }

    public NetworkItemDetails getRightNetworkItem() {
        return this.rightNetworkItem;
    }

    public StackItemDetails getRightTemplateItem() {
        return this.rightStackItem;
    }

    protected Container getContainer() {
        return this.container;
    }

}
