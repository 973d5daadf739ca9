/*
 * Table of the defects whose scope name starts with a given scope's name, with one row per defect.
 * Each row shows an icon beside a bold title and a message. The view wraps the shared
 * DefectContainer in a ScopedDefectContainer filtered by a ScopeFilter and shows only the
 * generated "item" column. Each row gets a tooltip with its defect's scope name and a cell style
 * named after its severity. Whenever the filtered item set changes, update() hides the table when
 * it is empty and otherwise sizes it to at most five rows.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.warning;

import com.vaadin.data.Container;
import com.vaadin.server.Resource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractSelect;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.Table;

import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Scope;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.DefectContainer;

public class MessageStackView extends Table {

    /**
     * Filtered copy owned by this view; the rows, the icon lookups and the size checks all read
     * from it rather than from the parent container.
     */
    private final ScopedDefectContainer container;

    public MessageStackView(DefectContainer parent, Scope scope) {
        container = new ScopedDefectContainer(parent, new ScopeFilter(scope));
        setImmediate(true);
        setWidth("100%");
        setContainerDataSource(container);
        addStyleName("notification-stack");
        setColumnHeaderMode(ColumnHeaderMode.HIDDEN);
        setItemCaptionPropertyId("message");
        addGeneratedColumn("item", new ColumnGenerator() {
            public Object generateCell(Table source, Object itemId, Object columnId) {
                Defect defect = (Defect) itemId;
                HorizontalLayout notification = new HorizontalLayout();
                notification.setWidth("100%");
                notification.setSpacing(true);
                // The icon is read as the "icon" property of the container item, not taken from
                // the Defect itself.
                Resource resource = (Resource) container.getContainerProperty(itemId, "icon").getValue();
                Image image = new Image(null, resource);
                image.setWidth("25px");
                image.setHeight("25px");
                // Title and message are escaped because the label renders HTML, so markup inside
                // them shows as plain text. A null title becomes null from escapeHtml, which
                // String.format then prints as "null".
                Label label = new Label(String.format("<b>%s</b><br/>%s", escapeHtml(defect.getTitle()),
                        escapeHtml(defect.getMessage())), ContentMode.HTML);
                notification.addComponent(image);
                notification.addComponent(label);
                notification.setComponentAlignment(image, Alignment.MIDDLE_CENTER);
                notification.setComponentAlignment(label, Alignment.MIDDLE_CENTER);
                notification.setExpandRatio(label, 2f);
                return notification;
            }
        });
        setItemDescriptionGenerator(new AbstractSelect.ItemDescriptionGenerator() {
            @Override
            public String generateDescription(Component source, Object itemId, Object propertyId) {
                Defect defect = (Defect) itemId;
                // Tooltip is the full scope path; for example GLOBAL, then
                // create("machine","web"), then create("system") gives "/machine[web]/system".
                return defect.getScope().name();
            }
        });
        // Hides the container's own properties so that only the generated cell appears; the header
        // is already hidden above.
        setVisibleColumns(new Object[] {"item"});
        setCellStyleGenerator(new CellStyleGenerator() {
            public String getStyle(Table source, Object itemId, Object propertyId) {
                Defect defect = (Defect) itemId;
                switch (defect.getSeverity()) {
                    case FATAL:
                        return "fatal";
                    case ERROR:
                        return "error";
                    case WARNING:
                        return "warning";
                    default:
                        return "";
                }
            }
        });
        // Keeps visibility and height in step with the defect list without an explicit update()
        // call. The constructor itself never calls update(), so the first sizing comes from a
        // change event or from the owner calling update().
        container.addItemSetChangeListener(new Container.ItemSetChangeListener() {
            @Override
            public void containerItemSetChange(Container.ItemSetChangeEvent itemSetChangeEvent) {
                update();
            }
        });
    }

    /**
     * Replaces the five HTML-significant characters with entities, so "a<b" becomes "a&lt;b". Null
     * input returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    builder.append("&amp;");
                    break;
                case '<':
                    builder.append("&lt;");
                    break;
                case '>':
                    builder.append("&gt;");
                    break;
                case '"':
                    builder.append("&quot;");
                    break;
                case '\'':
                    builder.append("&#39;");
                    break;
                default:
                    builder.append(c);
            }
        }
        return builder.toString();
    }

    public void update() {
        if (container.size() == 0) {
            setVisible(false);
        } else {
            setVisible(true);
        }
        // Three defects make the table three rows tall; twelve cap it at five rows, and the rest
        // scroll.
        setPageLength(Math.min(container.size(), 5));
    }
}
