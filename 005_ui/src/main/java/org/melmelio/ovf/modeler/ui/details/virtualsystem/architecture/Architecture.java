/*
 * Lists the machine's software components in a tree on the left and shows a detail form for the
 * clicked one on the right. navigation() rebuilds the tree from the machine on each update() and
 * keys each item by its Software object. A click passes that object to updateForm, which replaces
 * the right-hand panel with a header and one editable field per template attribute.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.architecture;

import com.vaadin.data.Container;
import com.vaadin.data.Item;
import com.vaadin.data.util.HierarchicalContainer;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.server.ClassResource;
import com.vaadin.server.Resource;
import com.vaadin.shared.ui.MarginInfo;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.Tree;
import com.vaadin.ui.VerticalLayout;

import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.architecture.Software;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.warning.NotifiableVerticalLayout;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;
import org.melmelio.ovf.modeler.ui.resource.URLStreamResource;

public class Architecture extends NotifiableVerticalLayout {

	public static final ClassResource PUZZLE_ICON = new ClassResource(
			Architecture.class, "puzzle_basic_blue.png");

	private final Machine machine;

	/**
	 * Backing data of the tree: each item is keyed by its Software object and carries a caption
	 * ("name") and an icon.
	 */
	private final Container container = new HierarchicalContainer();
	private final Tree tree = new Tree();

	private final HorizontalSplitPanel split;

	public Architecture(final Machine machine, Analyzer analyzer) {
		// The base class receives the analyzer and a scope created under "component".
		super(analyzer, machine.getScope().create("component"));
		this.machine = machine;

		setSizeFull();

		container.addContainerProperty("name", String.class, null);
		container.addContainerProperty("icon", Resource.class, null);

		tree.setContainerDataSource(container);
		tree.setSizeFull();
		tree.setItemCaptionPropertyId("name");
		tree.setItemIconPropertyId("icon");
		tree.setImmediate(true);
		tree.setSizeFull();

		tree.addItemClickListener(new ItemClickEvent.ItemClickListener() {

			@Override
			public void itemClick(ItemClickEvent event) {
				// The cast holds because navigation() adds only Software items.
				Software software = (Software) event.getItemId();

				updateForm(software);
			}
		});

		split = new HorizontalSplitPanel();
		split.setSizeFull();
		split.setFirstComponent(tree);
		split.setSplitPosition(30, Unit.PERCENTAGE);
		addComponent(split);
		setExpandRatio(split, 2);
	}

	/**
	 * Builds a new form on every click instead of updating one in place, so no field carries over
	 * from the previously selected component.
	 */
	private void updateForm(Software software) {
		ComponentTemplate template = software.getTemplate();

		VerticalLayout vertical = new VerticalLayout();
		vertical.setMargin(new MarginInfo(false, true, true, true));

		{
			HorizontalLayout header = new HorizontalLayout();
			header.setSpacing(true);

			Image image;
			// Uses the template's own icon URL when present and otherwise a bundled default image;
			// either way it is drawn at 36 by 36 pixels.
			if (template.getIconUrl() != null)
				image = new Image(null,
						new URLStreamResource(template.getIconUrl()));
			else
				image = new Image(null, new ClassResource(Architecture.class,
						"shapes_basic_blue.png"));
			image.setWidth(36, Unit.PIXELS);
			image.setHeight(36, Unit.PIXELS);

			VerticalLayout names = new VerticalLayout();
			// The name is escaped because this label renders HTML; for example "a<b" becomes
			// "a&lt;b".
			Label label = new Label(String.format("<h3>%s</h3>",
					escapeHtml(software.getName())), ContentMode.HTML);
			Label type = new Label(software.getTemplate().getContentClass(),
					ContentMode.TEXT);
			names.addComponent(label);
			names.addComponent(type);

			header.addComponent(image);
			header.addComponent(names);
			header.setComponentAlignment(image, Alignment.MIDDLE_CENTER);
			header.setComponentAlignment(names, Alignment.MIDDLE_CENTER);

			vertical.addComponent(header);
		}

		// A template without an attribute list gets only the header.
		if (template.getAttributes() != null) {
			FormLayout form = new FormLayout();
			// Each field reads and writes its value in the machine context, keyed by software name
			// and attribute name, so edits survive after the form is replaced.
			for (String name : template.getAttributes().getAttributes())
				form.addComponent(new ComponentAttributeTextField(this.machine
						.getContext(), software.getName(), name));
			vertical.addComponent(form);
		}

		split.setSecondComponent(vertical);
	}

	/**
	 * Replaces the five HTML-special characters with entities and copies every other character
	 * unchanged; null in gives null out. For example, Tom & 'Jerry' becomes Tom &amp;
	 * &#39;Jerry&#39;.
	 */
	private static String escapeHtml(String text) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Clears and refills the tree so that it matches the machine's current software list. Every
	 * item is made a leaf.
	 */
	private void navigation() {
		container.removeAllItems();

		for (Software software : this.machine.getSoftwares()) {
			Item item = container.addItem(software);
			item.getItemProperty("name").setValue(software.getName());
			item.getItemProperty("icon").setValue(PUZZLE_ICON);
			tree.setChildrenAllowed(software, false);
		}
	}

	@Override
	public void update() {
		// The base class is refreshed before the tree is rebuilt.
		super.update();
		navigation();
	}
}
