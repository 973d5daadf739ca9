/*
 * Shows a modal welcome window for choosing the first OVF document. The user can upload a file or
 * pick a template. The templates form a grid with one column each: first a built-in empty
 * template, then every ".ovf" file in the classpath "/templates/" folder. Each template can have a
 * matching ".png" icon and a ".txt" description. Loading always goes through the UI's
 * loadExternalEnvelope. The close listener loads the empty template whenever the window closes
 * without a loaded document, so dismissing the window still leaves a document open.
 */
package org.melmelio.ovf.modeler.ui.welcome;

import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Resource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Date;

import org.melmelio.ovf.modeler.ui.Icons;
import org.melmelio.ovf.modeler.ui.OVFModelerUI;
import org.melmelio.ovf.modeler.ui.resource.URLStreamResource;

public class WelcomePage extends Window {

	private final OVFModelerUI ui;

	public WelcomePage(final OVFModelerUI ui) {
		super("Welcome");
		this.ui = ui;
		setModal(true);
		setClosable(true);
		setResizable(false);
		setDraggable(false);
		setCloseShortcut(KeyCode.ESCAPE);
		addStyleName("welcome-page");
		setWidth("850px");
		setHeight("600px");

		// This also fires after the upload and template paths call close. By then they have
		// already attempted a load, so the isLoaded check sees the result.
		addCloseListener(new CloseListener() {
			@Override
			public void windowClose(CloseEvent e) {
				if (!ui.getOvfContext().isLoaded()) {
					loadEmptyOvf();
				}
			}
		});

		VerticalLayout content = new VerticalLayout();
		content.setWidth("100%");

		UploadOvf upload = new UploadOvf(this);

		Label templateHeader = new Label("Available Templates");
		templateHeader.addStyleName("centered-text");
		templateHeader.addStyleName("template-header");

		GridLayout layout = createTemplates(ui);

		Panel panel = new Panel(layout);
		panel.addStyleName("light");
		panel.setWidth("100%");

		content.addComponent(upload);
		content.addComponent(templateHeader);
		content.addComponent(panel);

		content.setComponentAlignment(upload, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(templateHeader, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(panel, Alignment.MIDDLE_CENTER);

		setContent(content);
	}

	/**
	 * Turns the classpath folder into a File. If the URL cannot be converted to a URI, the raw URL
	 * path is used instead.
	 */
	private File getTemplatesDirectory() {
		URL resource = getClass().getResource("/templates/");
		File root;
		try {
			root = new File(resource.toURI());
		} catch (URISyntaxException e) {
			root = new File(resource.getPath());
		}
		return root;
	}

	private GridLayout createTemplates(OVFModelerUI ui) {
		// The grid starts with one column and three rows (name, icon, Create button);
		// addTemplateInternal widens it as columns are added.
		GridLayout layout = new GridLayout(1, 3);
		layout.setSpacing(true);
		layout.setMargin(true);

		int i = 0;
		StringBuilder sb = new StringBuilder();
		sb.append("Empty Ovf template:<br/>");
		sb.append(" * No virtual systems<br/>");
		sb.append(" * No components");
		addTemplateInternal(layout, i++, "empty.ovf", new EmptyCreateClickListener(), Icons.BLUEPRINT_192x108, sb.toString());

		File directory = getTemplatesDirectory();
		// Companion files share the base name: "web.ovf" looks for "web.png" and "web.txt".
		for (File file : directory.listFiles(new OvfFilenameFilter())) {
			URL image = getClass().getResource("/templates/" + file.getName().replace(".ovf", ".png"));
			URL desc = getClass().getResource("/templates/" + file.getName().replace(".ovf", ".txt"));
			addTemplate(ui, layout, i++, file, image, desc);
		}

		return layout;
	}

	private void addTemplate(OVFModelerUI ui, GridLayout layout, int i, File template, URL image, URL desc) {
		// The default blueprint icon is kept when there is no matching ".png".
		Resource resource = Icons.BLUEPRINT_192x108;
		if (image != null) {
			resource = new URLStreamResource(image);
		}
		String description = "No description";
		if (desc != null) {
			description = getFileContent(desc);
		}
		addTemplateInternal(layout, i, template.getName(), new CreateClickListener(ui, template), resource, description);
	}

	private void addTemplateInternal(GridLayout layout, int i, String templateName, Button.ClickListener listener, Resource resource, String description) {
		Label name = new Label(templateName);
		name.setWidth("200px");
		name.addStyleName("centered-text");

		Image icon = new Image(null, resource);
		icon.setSizeFull();
		icon.setDescription(description);

		NativeButton create = new NativeButton("Create");
		create.addStyleName("btn-launch");
		create.setWidth("100%");
		create.addClickListener(listener);

		// The grid grows to hold column i before the components are placed into it.
		if (i >= layout.getColumns()) {
			layout.setColumns(i + 1);
		}
		layout.addComponent(name, i, 0);
		layout.addComponent(icon, i, 1);
		layout.addComponent(create, i, 2);
		// An expand ratio of 0 keeps every column at its natural width.
		layout.setColumnExpandRatio(i, 0);
	}

	/**
	 * Joins the file's lines with HTML breaks, so "a\nb" becomes "a<br/>b<br/>". Any read error
	 * gives the same "No description" text as a missing file.
	 */
	private String getFileContent(URL desc) {
		StringBuilder sb = new StringBuilder();
		try (InputStream is = desc.openStream();) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("<br/>");
			}
		} catch (IOException e) {
			return "No description";
		}
		return sb.toString();
	}

	public void loadOvf(String fileName, Reader reader) {
		ui.loadExternalEnvelope(reader, fileName);
	}

	public void loadEmptyOvf() {
		// The file name is the current date in year-month-day form followed by
		// "-infrastructure.ovf", and the content is the classpath resource "/empty.ovf".
		loadOvf(String.format("%1$tF-infrastructure.ovf", new Date()), new InputStreamReader(getClass().getResourceAsStream("/empty.ovf")));
	}

	private static class OvfFilenameFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			// The match is case-sensitive and tests only the suffix.
			return name.endsWith(".ovf");
		}
	}

	private class CreateClickListener implements Button.ClickListener {

		private final OVFModelerUI ui;
		private final File template;

		public CreateClickListener(OVFModelerUI ui, File template) {
			this.ui = ui;
			this.template = template;
		}

		@Override
		public void buttonClick(Button.ClickEvent event) {
			try {
				// Loading runs before close(), so if the file cannot be opened the window stays
				// open and a notification is shown instead.
				ui.loadExternalEnvelope(new FileReader(template), template.getName());
				close();
			} catch (FileNotFoundException e) {
				Notification.show("Resource not found:" + e.getMessage());
			}
		}
	}

	private class EmptyCreateClickListener implements Button.ClickListener {

		@Override
		public void buttonClick(Button.ClickEvent event) {
			loadEmptyOvf();
			close();
		}
	}
}
