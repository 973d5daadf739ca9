/*
 * Builds a modal dialog of fixed 60% width whose body starts as a blank placeholder label above a
 * footer holding a Close button. The constructor builds this skeleton before any subclass field is
 * assigned. Subclasses therefore fill the body afterwards by calling setMain with their own
 * component. buildFooter is protected and runs from this constructor, so an override executes
 * before the subclass constructor body.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack.editor;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

public abstract class AbstractEditorWindow extends Window
{
    private VerticalLayout layout;
    /**
     * Tracks whichever component currently fills the body slot, so setMain can swap it in place
     * and keep it above the footer.
     */
    private Component content;

    protected AbstractEditorWindow(String caption)
    {
        super(caption);
        setResizable(false);
        setModal(true);
        setWidth("60%");
        addStyleName("editor");
        center();

        build();
    }

    private void build()
    {
        layout = new VerticalLayout();

        content = new Label();
        layout.addComponent(content);

        layout.addComponent(buildFooter());

        setContent(layout);
    }

    /**
     * Swaps out the previous body rather than adding a second one, so repeated calls leave exactly
     * one body component.
     */
    public void setMain(Component content)
    {
        layout.replaceComponent(this.content, content);
        this.content = content;
    }

    protected Component buildFooter()
    {
        HorizontalLayout footer = new HorizontalLayout();
        footer.setWidth("100%");
        footer.setSpacing(true);
        footer.setMargin(true);
        footer.addStyleName("footer");
        footer.setDefaultComponentAlignment(Alignment.MIDDLE_RIGHT);

        Button close = new Button("Close", new Button.ClickListener()
        {
            public void buttonClick(Button.ClickEvent event)
            {
                close();
            }
        });
        close.addStyleName("default");
        footer.addComponent(close);
        return footer;
    }
}
