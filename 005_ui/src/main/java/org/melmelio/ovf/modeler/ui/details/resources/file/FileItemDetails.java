/*
 * Form for editing one FileType: five text fields bound to its id, href, chunkSize, compression
 * and size, plus a "Template Ref" combo box listing the context's stack ids. The text fields are
 * created once and rebound on each map call. The combo box is rebuilt on every map call so that
 * its stack list and its listener match the current file. Picking a stack writes the choice back
 * through the envelope context.
 */
package org.melmelio.ovf.modeler.ui.details.resources.file;

import com.vaadin.data.Container;
import com.vaadin.data.Property;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.FormLayout;

import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.modeler.ui.component.OVFTextField;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;

public class FileItemDetails extends FormLayout {

	private final EnvelopeContext envelopeContext;

	private final OVFTextField id, hRef, chunkSize, compression, size;
	/**
	 * Null until the first map call; after that it holds the combo box now on the form, so the
	 * next map can replace it in place.
	 */
	private ComboBox stackRef;

	public FileItemDetails(EnvelopeContext context) {
		this.envelopeContext = context;

		setMargin(true);

		id = new OVFTextField("ID", true);
		addComponent(id);

		hRef = new OVFTextField("HRef");
		hRef.setWidth("30em");
		addComponent(hRef);

		chunkSize = new OVFTextField("Chunk Size");
		addComponent(chunkSize);

		compression = new OVFTextField("Compression");
		addComponent(compression);

		size = new OVFTextField("Size");
		addComponent(size);
	}

	private ComboBox buildStackRef(final FileType fileType) {
		// StackRef
		ComboBox templateRef = new ComboBox("Template Ref");
		templateRef.setContainerDataSource(getStacksContainer());
		templateRef.setBuffered(false);
		templateRef.setItemCaptionPropertyId("name");

		// The current template reference is read from the file's extra attributes. When it is
		// absent, the combo box starts with no selection.
		String value = fileType.getOtherAttributes().get(
				EnvelopeContext.TEMPLATE_REF_QNAME);
		if (value != null)
			templateRef.setValue(value);

		templateRef.addValueChangeListener(new Property.ValueChangeListener() {

			public void valueChange(final Property.ValueChangeEvent event) {
				// The listener holds this file, which is why the combo box is rebuilt for each
				// file rather than reused.
				envelopeContext.updateStackRef(fileType,
						(String) event.getProperty().getValue());
			}
		});

		return templateRef;
	}

	private Container getStacksContainer() {
		IndexedContainer container = new IndexedContainer();
		container.addContainerProperty("name", String.class, null);

		// Each stack id is both the item id and its caption, so the combo box's value is the plain
		// id string passed to updateStackRef.
		for (String id : envelopeContext.getStacksID()) {
			container.addItem(id);
			container.getContainerProperty(id, "name").setValue(id);
		}

		return container;
	}

	public void map(final FileType fileType) {
		id.setMapping(fileType, "id");
		hRef.setMapping(fileType, "href");
		chunkSize.setMapping(fileType, "chunkSize");
		compression.setMapping(fileType, "compression");
		size.setMapping(fileType, "size");

		ComboBox newTemplateRef = buildStackRef(fileType);

		// On the first call the combo box is added after the text fields. Later calls swap the old
		// one out, so the form keeps only one combo box and one listener.
		if (stackRef == null)
			addComponent(newTemplateRef);
		else
			replaceComponent(stackRef, newTemplateRef);
		stackRef = newTemplateRef;
	}
}
