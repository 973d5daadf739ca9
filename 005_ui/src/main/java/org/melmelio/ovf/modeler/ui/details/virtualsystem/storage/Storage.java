/*
 * Edits a machine's storage devices with a tree on the left and a property form on the right.
 * update() rebuilds the tree from the MachineContext: controllers as roots, each with an "Add a
 * disk" leaf, then drives nested under their controller, then a root "Add a controller" leaf.
 * Clicking a drive or controller binds the form to that resource, and clicking an add leaf creates
 * a resource. The Delete key removes the selected resource from both tree and model, and
 * drag-and-drop moves drives between controllers. Tree item IDs are the model's RASDType objects
 * themselves.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.storage;

import com.vaadin.data.Item;
import com.vaadin.data.util.HierarchicalContainer;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.event.ShortcutAction;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.ClassResource;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Panel;
import com.vaadin.ui.Tree;

import java.util.Collection;
import java.util.List;

import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.component.Converter;
import org.melmelio.ovf.modeler.ui.component.OVFComboBox;
import org.melmelio.ovf.modeler.ui.component.OVFTextField;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.warning.NotifiableVerticalLayout;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;

public class Storage extends NotifiableVerticalLayout {
	/**
	 * Item IDs are RASDType, AddControllerItem or AddDiskItem objects; each item has "name" and
	 * "icon" properties used as caption and icon.
	 */
	private final HierarchicalContainer container;
	private final Tree tree;

	private MachineContext detailsContext;

	private final OVFTextField instanceID;
	private final OVFTextField addressOnParent;
	private final OVFTextField caption;
	private final OVFTextField description;
	private final OVFTextField elementName;
	private final OVFComboBox hostResource;
	private final OVFTextField parent;
	private final FormLayout right;

	public Storage(Machine machine, Analyzer analyzer) {
		super(analyzer, machine.getScope().create("storage"));
		this.detailsContext = machine.getContext();

		setSizeFull();
		final HorizontalSplitPanel splitPanel = new HorizontalSplitPanel();
		splitPanel.setSizeFull();
		addComponent(splitPanel);
		setExpandRatio(splitPanel, 2.0f);
		// The tree gets the left 30% of the split and the form the rest.
		splitPanel.setSplitPosition(30, Sizeable.Unit.PERCENTAGE);

		final Panel panel = new Panel();
		panel.setSizeFull();
		panel.setImmediate(true);
		tree = new Tree();
		panel.setContent(tree);
		tree.setDragMode(Tree.TreeDragMode.NODE);
		tree.setDropHandler(new StorageTreeDropHandler(machine.getContext()));
		tree.setImmediate(true);
		tree.setSizeFull();
		splitPanel.setFirstComponent(panel);

		// The listener sits on the panel, so it can see key presses from anything inside it; the
		// target check limits it to the tree.
		panel.addShortcutListener(new ShortcutListener("Delete (Del)", ShortcutAction.KeyCode.DELETE, null) {
			@Override
			public void handleAction(Object sender, Object target) {
				if (Storage.this.tree.equals(target)) {
					final Object o = tree.getValue();
					if (o == null) {
						return;
					}
					if (!(o instanceof RASDType)) {
						return;
					}
					final RASDType rasdType = (RASDType) o;
					// Only drives and controllers can be deleted; add leaves and any other
					// selection are ignored.
					if (Storage.this.detailsContext.isDisk(rasdType) || Storage.this.detailsContext.isCDRom(rasdType) || Storage.this.detailsContext.isDVD(rasdType)
							||Storage.this.detailsContext.isController(rasdType)) {
						if (Storage.this.detailsContext.isController(rasdType)) {
							// if it's a controller, remove its "add disk" child
							final Collection<?> collection = new java.util.ArrayList<>(container.getChildren(rasdType));
							for (Object n : collection) {
								if (n instanceof AddDiskItem) {
									container.removeItem(n);
								}
							}
						}

						// The tree item is removed first, then the model resource, looked up by
						// its instance ID as a string.
						container.removeItem(rasdType);
						String instanceID = Converter.toString(rasdType.getInstanceID());
						Storage.this.detailsContext.removeVirtualHardwareResource(instanceID);
					}
				}
			}
		});

		tree.addItemClickListener(new ItemClickEvent.ItemClickListener() {
			@Override
			public void itemClick(ItemClickEvent event) {
				// Every field is hidden first so fields from the previous selection do not linger;
				// each branch below shows only what applies.
				right.setVisible(true);
				instanceID.setVisible(false);
				addressOnParent.setVisible(false);
				caption.setVisible(false);
				description.setVisible(false);
				elementName.setVisible(false);
				hostResource.setVisible(false);
				parent.setVisible(false);
				final Object itemID = event.getItemId();
				if (itemID instanceof RASDType) {
					RASDType rasdType = (RASDType) itemID;
					if (Storage.this.detailsContext.isDisk(rasdType) || Storage.this.detailsContext.isCDRom(rasdType) || Storage.this.detailsContext.isDVD(rasdType)) {
						instanceID.setMapping(rasdType, "instanceID");
						instanceID.setVisible(true);
						addressOnParent.setMapping(rasdType, "addressOnParent");
						addressOnParent.setVisible(true);
						caption.setMapping(rasdType, "caption");
						caption.setVisible(true);
						description.setMapping(rasdType, "description");
						description.setVisible(true);
						elementName.setMapping(rasdType, "elementName");
						elementName.setVisible(true);
						hostResource.setMapping(rasdType, "hostResource", Storage.this.detailsContext.getDisksLinkID());
						hostResource.setVisible(true);

						// The parent field appears only when the drive's parent does not resolve
						// to a controller in the tree, that is when the drive sits at root level
						// and the tree cannot show where it belongs.
						RASDType parentController = Storage.this.detailsContext.getVirtualHardwareController(Converter.toString(rasdType.getParent()));
						if (parentController != null) {
							Item itemParentController = container.getItem(parentController);

							if (itemParentController == null) {
								parent.setMapping(rasdType, "parent");
								parent.setVisible(true);
							}
						} else {
							parent.setMapping(rasdType, "parent");
							parent.setVisible(true);
						}

					} else if (Storage.this.detailsContext.isController(rasdType)) {
						instanceID.setMapping(rasdType, "instanceID");
						instanceID.setVisible(true);
						caption.setMapping(rasdType, "caption");
						caption.setVisible(true);
						description.setMapping(rasdType, "description");
						description.setVisible(true);
						elementName.setMapping(rasdType, "elementName");
						elementName.setVisible(true);
					}
				} else if (itemID instanceof AddControllerItem) {
					((AddControllerItem) itemID).add();
				} else if (itemID instanceof AddDiskItem) {
					((AddDiskItem) itemID).add();
				}
			}
		});

		// The listeners above read container and the form fields only when an event fires, by
		// which point the constructor has assigned them.
		container = new HierarchicalContainer();
		container.addContainerProperty("name", String.class, null);
		tree.setContainerDataSource(container);

		container.addContainerProperty("icon", Resource.class, null);
		tree.setItemIconPropertyId("icon");
		tree.setItemCaptionPropertyId("name");

		tree.setContainerDataSource(container);

		right = new FormLayout();
		right.setMargin(true);
		splitPanel.setSecondComponent(right);

		instanceID = new OVFTextField("InstanceID", true);
		right.addComponent(instanceID);
		addressOnParent = new OVFTextField("Address on parent");
		right.addComponent(addressOnParent);
		caption = new OVFTextField("Caption");
		right.addComponent(caption);
		description = new OVFTextField("description");
		right.addComponent(description);
		elementName = new OVFTextField("elementName");
		right.addComponent(elementName);
		hostResource = new OVFComboBox("hostResource");
		hostResource.setIsSingletonList(true);
		right.addComponent(hostResource);
		parent = new OVFTextField("parent");
		right.addComponent(parent);
		// The form stays hidden until the first item click.
		right.setVisible(false);
	}

	@Override
	public void update() {
		super.update();
		right.setVisible(false);
		container.removeAllItems();
		// Controllers must go in before drives, because addDrive nests a drive only under a
		// controller whose item is already in the container.
		addIDEControllers();
		addDrives();

		// The add-controller leaf is added last, so it is the final root item; controllers created
		// through it are appended after it until the next update().
		AddControllerItem addController = new AddControllerItem(this, detailsContext);
		Item addItemController = container.addItem(addController);
		addItemController.getItemProperty("name").setValue(addController.getName());
		addItemController.getItemProperty("icon").setValue(addController.getResource());
		tree.setChildrenAllowed(addController, false);
	}

	protected void addIDEControllers() {
		List<RASDType> controllers = detailsContext.getVirtualHardwareControllers();
		for (RASDType controller : controllers) {
			addIDEController(detailsContext, controller);
		}
	}

	/**
	 * Adds one controller as an expandable node whose first child is its own "Add a disk" leaf.
	 * AddControllerItem also calls this to insert a new controller without rebuilding the tree.
	 */
	protected void addIDEController(final MachineContext context, RASDType controller) {
		Item item = container.addItem(controller);
		item.getItemProperty("name").setValue(Converter.toString(controller.getElementName()));
		item.getItemProperty("icon").setValue(new ClassResource(Storage.class,
				"/".concat(Storage.class.getPackage().getName().replace(".", "/")).concat("/controller.png")));
		tree.setChildrenAllowed(controller, true);
		AddDiskItem addDiskItem = new AddDiskItem(this, context, controller);
		Item addItemDisk = container.addItem(addDiskItem);
		addItemDisk.getItemProperty("name").setValue(addDiskItem.getName());
		addItemDisk.getItemProperty("icon").setValue(addDiskItem.getResource());
		tree.setChildrenAllowed(addDiskItem, false);
		tree.setParent(addDiskItem, controller);
	}

	protected void addDrives() {
		List<RASDType> drives = detailsContext.getVirtualHardwareDrives();
		for (RASDType drive : drives) {
			addDrive(detailsContext, drive);
		}
	}

	/**
	 * Adds one drive as a leaf and nests it under its controller when the drive's parent reference
	 * resolves to a controller already in the container; otherwise the drive stays at root level.
	 */
	protected void addDrive(final MachineContext context, RASDType drive) {
		Item item = container.addItem(drive);
		String driveName = Converter.toString(drive.getElementName());
		item.getItemProperty("name").setValue(driveName);
		item.getItemProperty("icon").setValue(new ClassResource(Storage.class,
				"/".concat(Storage.class.getPackage().getName().replace(".", "/")).concat("/harddisk.png")));
		tree.setChildrenAllowed(drive, false);

		// find parent controller
		String parent = Converter.toString(drive.getParent());
		RASDType parentController = context.getVirtualHardwareController(parent);
		if (parentController != null) {
			Item itemController = container.getItem(parentController);

			if (itemController != null) {
				tree.setParent(drive, parentController);
			}
		}

	}
}
