/*
 * Shows a modal, read-only window holding the envelope serialized to text by the OVF writer.
 * Serialization runs once in the constructor, so the window shows a snapshot and does not follow
 * later edits. If writing fails, the text area shows the error message instead.
 */
package org.melmelio.ovf.modeler.ui.details.source;

import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.bind.JAXBException;

import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.OVF;

public class SourceDetails extends Window {

	private final OVF ovf;

	public SourceDetails(OVF ovf, EnvelopeType envelope) {
		super("Source details");
		this.ovf = ovf;

		setModal(true);
		setCloseShortcut(KeyCode.ESCAPE);

		VerticalLayout layout = new VerticalLayout();
		layout.setMargin(true);
		layout.setSpacing(true);
		setContent(layout);

		setWidth("50%");
		setHeight("75%");
		center();
		setClosable(true);

		TextArea textArea = new TextArea();
		textArea.setSizeFull();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(baos);
		try {
			// The writer fills the in-memory buffer, and its bytes are then decoded into the text
			// area's value; both sides use the platform default charset.
			ovf.write(envelope, writer);
			textArea.setValue(new String(baos.toByteArray()));
		} catch (JAXBException e) {
			e.printStackTrace();
			textArea.setValue("Unable to write the envelope: " + e.getMessage());
		}
		textArea.setReadOnly(true);
		layout.addComponent(textArea);
		layout.setExpandRatio(textArea, 1);
		layout.setSizeFull();
	}
}
