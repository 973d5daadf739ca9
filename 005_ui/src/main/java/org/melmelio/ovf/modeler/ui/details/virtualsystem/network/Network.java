/*
 * Edits the machine's network hardware entries. A tree on the left lists each network plus a
 * trailing "Add a network" entry, and a form on the right edits the clicked entry. update()
 * rebuilds the tree from the machine context and hides the form. Clicking a network binds the five
 * form fields to it, clicking the add entry creates a network, and the Delete key removes the
 * selected network from both the tree and the context.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.network;

import com.vaadin.data.Container;
import com.vaadin.data.Item;
import com.vaadin.data.util.HierarchicalContainer;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.event.ShortcutAction;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.ClassResource;
import com.vaadin.server.Resource;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Panel;
import com.vaadin.ui.Tree;

import java.util.List;

import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.component.Converter;
import org.melmelio.ovf.modeler.ui.component.OVFCheckBox;
import org.melmelio.ovf.modeler.ui.component.OVFComboBox;
import org.melmelio.ovf.modeler.ui.component.OVFTextField;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.warning.NotifiableVerticalLayout;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;

public class Network extends NotifiableVerticalLayout {

	private final Container container;
	private final Tree tree;

	/**
	 * Source of the listed networks and target of adds, deletes and field edits.
	 */
	private MachineContext detailsContext;

	private final OVFTextField caption;
	private final OVFComboBox connection;

	private final OVFTextField elementName;
	private final OVFTextField resourceSubType;

	private final OVFCheckBox automaticAllocation;

	/**
	 * Holds the five fields; it stays hidden until an item is clicked and is hidden again after
	 * each update().
	 */
	private final FormLayout right;

	public Network(Machine machine, Analyzer analyzer) {
		super(analyzer, machine.getScope().create("network"));
		this.detailsContext = machine.getContext();

		setSizeFull();

		final HorizontalSplitPanel splitPanel = new HorizontalSplitPanel();
		splitPanel.setSizeFull();
		splitPanel.setSplitPosition(30, Unit.PERCENTAGE);
		addComponent(splitPanel);
		setExpandRatio(splitPanel, 2);

		final Panel panel = new Panel();
		panel.setSizeFull();
		panel.setImmediate(true);
		panel.setHeight(splitPanel.getHeight(), splitPanel.getHeightUnits());

		this.tree = new Tree();
		panel.setContent(tree);
		tree.setImmediate(true);
		tree.setSizeFull();
		splitPanel.setFirstComponent(panel);

		// Delete acts only when the tree is the shortcut target and its selection is a network.
		// The add entry and an empty selection are ignored.
		panel.addShortcutListener(new ShortcutListener("Delete (Del)",
				ShortcutAction.KeyCode.DELETE, null) {

			@Override
			public void handleAction(Object sender, Object target) {
				if (tree.equals(target)) {
					Object o = tree.getValue();
					if (o == null)
						return;
					if (!(o instanceof RASDType))
						return;

					RASDType rasdType = (RASDType) o;
					// The item leaves the tree first, then the matching resource is removed from
					// the context by its instance ID as text.
					container.removeItem(rasdType);
					String instanceID = Converter.toString(rasdType
							.getInstanceID());
					detailsContext.removeVirtualHardwareResource(instanceID);
				}
			}
		});

		tree.addItemClickListener(new ItemClickEvent.ItemClickListener() {

			@Override
			public void itemClick(ItemClickEvent event) {
				// All fields are hidden first, so clicking the add entry leaves an empty form
				// instead of the previous network's fields.
				right.setVisible(true);

				caption.setVisible(false);
				connection.setVisible(false);
				elementName.setVisible(false);
				resourceSubType.setVisible(false);
				automaticAllocation.setVisible(false);

				Object itemID = event.getItemId();
				if (itemID instanceof RASDType) {
					RASDType rasdType = (RASDType) itemID;
					// Each field is bound to a named property of the clicked network, so edits go
					// to that object. The connection choices come from the context's network
					// names.
					caption.setMapping(rasdType, "caption");
					caption.setVisible(true);
					connection.setMapping(rasdType, "connection",
							detailsContext.getNetworkNames());
					connection.setVisible(true);
					elementName.setMapping(rasdType, "elementName");
					elementName.setVisible(true);
					resourceSubType.setMapping(rasdType, "resourceSubType");
					resourceSubType.setVisible(true);
					automaticAllocation.setMapping(rasdType,
							"automaticAllocation");
					automaticAllocation.setVisible(true);
				} else if (itemID instanceof AddNetworkItem) {
					((AddNetworkItem) itemID).add();
				}
			}
		});

		// Each tree item is keyed by its RASDType or AddNetworkItem object and has a caption and
		// an icon property.
		container = new HierarchicalContainer();
		container.addContainerProperty("name", String.class, null);
		tree.setContainerDataSource(container);
		tree.setItemCaptionPropertyId("name");
		container.addContainerProperty("icon", Resource.class, null);
		tree.setItemIconPropertyId("icon");
		tree.setContainerDataSource(container);

		this.right = new FormLayout();
		this.right.setMargin(true);
		splitPanel.setSecondComponent(right);

		caption = new OVFTextField("Caption");
		this.right.addComponent(caption);

		connection = new OVFComboBox("Connection");
		connection.setIsSingletonList(true);
		this.right.addComponent(connection);

		elementName = new OVFTextField("elementName");
		this.right.addComponent(elementName);

		resourceSubType = new OVFTextField("SubType");
		this.right.addComponent(resourceSubType);

		automaticAllocation = new OVFCheckBox("Automatic Allocation");
		this.right.addComponent(automaticAllocation);

		this.right.setVisible(false);
	}

	@Override
	public void update() {
		super.update();
		right.setVisible(false);
		// The tree is emptied before refilling because adding an item that is already present
		// returns null, and the property calls that follow would then dereference it.
		container.removeAllItems();
		addNetworks();
	}

	/**
	 * Networks are added first and the add entry last, so the add entry sits at the bottom after
	 * each rebuild.
	 */
	protected void addNetworks() {
		List<RASDType> networks = detailsContext.getVirtualHardwareNetworks();
		for (RASDType network : networks)
			addNetwork(network);

		AddNetworkItem addNetwork = new AddNetworkItem(this, detailsContext);
		Item addItemController = container.addItem(addNetwork);
		addItemController.getItemProperty("name").setValue(
				addNetwork.getName());
		addItemController.getItemProperty("icon").setValue(
				addNetwork.getResource());
		tree.setChildrenAllowed(addNetwork, false);
	}

	/**
	 * Used both by rebuilds and by AddNetworkItem. A network added through AddNetworkItem is
	 * appended after the add entry until the next update() rebuilds the list.
	 */
	protected void addNetwork(RASDType network) {
		Item item = container.addItem(network);
		item.getItemProperty("name").setValue(
				Converter.toString(network.getElementName()));
		item.getItemProperty("icon").setValue(
				new ClassResource(Network.class, "/"
						.concat(Network.class.getPackage().getName()
								.replace(".", "/")).concat("/network.png")));
		tree.setChildrenAllowed(network, false);
	}
}
