package org.melmelio.ovf.modeler.ui;

import com.vaadin.ui.DragAndDropWrapper;
import com.vaadin.ui.DragAndDropWrapper.DragStartMode;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.model.template.library.TemplateLibrary;

/**
 * A floating window listing the library's templates. Each item drags as a whole and carries the
 * template name as its data, which the diagram hands to its DroppedListener.
 */
@SuppressWarnings("serial")
public class ComponentLibrary extends Window {

    public ComponentLibrary(final TemplateLibrary library) {
        super("Component Library");
        setClosable(false);
        setResizable(false);
        setWidth("200px");
        setPositionY(80);

        final VerticalLayout content = new VerticalLayout();
        content.setMargin(true);
        content.setSpacing(true);
        for (final ComponentTemplate template : library.getTemplates()) {
            final Label name = new Label(template.getName());
            name.setDescription(template.getContentClass());
            final DragAndDropWrapper item = new DragAndDropWrapper(name);
            item.setDragStartMode(DragStartMode.WRAPPER);
            item.setData(template.getName());
            content.addComponent(item);
        }
        setContent(content);
    }

    /**
     * Keeps the window at the right edge of the browser window, off the machines drawn from the
     * left.
     */
    @Override
    public void attach() {
        super.attach();
        setPositionX(Math.max(0, getUI().getPage().getBrowserWindowWidth() - 240));
    }

}
