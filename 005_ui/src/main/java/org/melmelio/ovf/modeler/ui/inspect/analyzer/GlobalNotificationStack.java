/*
 * Renders a container of mixed items as a single column. Defect item ids become an icon-and-text
 * row, and any other item id becomes a centered section header built from its toString. Defect
 * items need an "icon" property in the container, as the one built by InspectionReportWindow has.
 * A cell style generator gives each row a style name by severity, so CSS can color it.
 */
package org.melmelio.ovf.modeler.ui.inspect.analyzer;

import com.vaadin.data.util.IndexedContainer;
import com.vaadin.server.Resource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.Table;

import org.melmelio.ovf.modeler.ui.inspect.Defect;

public class GlobalNotificationStack extends Table {
	
	public GlobalNotificationStack(IndexedContainer container) {
		setImmediate(true);
		setWidth("100%");
		setContainerDataSource(container);
		
		addStyleName("notification-stack");
		setColumnHeaderMode(Table.ColumnHeaderMode.HIDDEN);
		
		// This generated column is the only visible one; the container's own properties stay
		// hidden and are read directly instead.
		addGeneratedColumn("item", new ColumnGenerator() {
			@Override
			public Object generateCell(Table source, Object itemId, Object columnId) {
				if (itemId instanceof Defect) {
					Defect defect = (Defect) itemId;
					
					HorizontalLayout notification = new HorizontalLayout();
					notification.setWidth("100%");
					notification.setSpacing(true);
					
					// The icon comes from the container passed in, not from the defect, so the
					// container decides which image is shown.
					Resource resource = (Resource) container.getContainerProperty(itemId, "icon").getValue();
					Image image = new Image(null, resource);
					image.setWidth("25px");
					image.setHeight("25px");
					
					// The title is bold on the first line and the message sits below it; the
					// expand ratio set below lets the label take the remaining width while the
					// image stays at 25px.
					Label label = new Label(String.format("<b>%s</b><br/>%s", escapeHtml(defect.getTitle()), escapeHtml(defect.getMessage())), ContentMode.HTML);
					
					notification.addComponent(image);
					notification.addComponent(label);
					
					notification.setComponentAlignment(image, Alignment.MIDDLE_CENTER);
					notification.setComponentAlignment(label, Alignment.MIDDLE_CENTER);
					notification.setExpandRatio(label, 2f);
					
					return notification;
				} else {
					// Header ids are plain strings such as a machine name or "Global", shown for
					// example as " ---- Global ---- ".
					String header = itemId.toString();
					Label label = new Label(String.format(" ---- %s ---- ", header));
					label.setWidth("100%");
					label.addStyleName("centered-text");
					label.addStyleName("large-text");
					return label;
				}
			}
		
		});
		setVisibleColumns("item");
		
		setCellStyleGenerator(new CellStyleGenerator() {
			@Override
			public String getStyle(Table source, Object itemId, Object propertyId) {
				if (itemId instanceof Defect) {
					Defect defect = (Defect) itemId;
					switch(defect.getSeverity()) {
					case WARNING:
						return "warning";
					case ERROR:
						return "error";
					case FATAL:
						return "fatal";
					}
				}
				// Header rows, and any severity not listed in the switch, fall through to the
				// "header" style.
				return "header";
			}
		});
	}

	// Defect texts may carry names taken from the envelope, so they are escaped before HTML rendering
	private static String escapeHtml(String text) {
		// Null passes through unchanged, and String.format then prints it as "null".
		if (text == null) {
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
