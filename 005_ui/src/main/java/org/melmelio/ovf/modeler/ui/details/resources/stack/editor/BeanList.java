/*
 * Shows a caller's list of beans in a selectable table and keeps that list and the table's
 * container in step. New items are created through the type's no-argument constructor, added to
 * both, and opened in an editor at once. Pressing Delete removes the selected row from both.
 * Editors come from a caller-supplied factory, and closing one refreshes the row cache so edited
 * values show. Callers adjust columns and the button caption through the getters after
 * construction.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack.editor;

import com.vaadin.data.util.BeanItemContainer;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.event.ShortcutAction;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Button;
import com.vaadin.ui.Panel;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.List;

public class BeanList<T> extends VerticalLayout
{
    private final BeanItemContainer<T> container;
    private final Table table;
    private final Button addItemButton;
    private final Class<T> type;
    /**
     * The caller's own list, changed directly by add and delete, so the model is updated without
     * any separate save step.
     */
    private final List<T> beans;
    private final EditorFactory<T> factory;

    public BeanList(Class<T> type, final List<T> beans, EditorFactory<T> factory)
    {
        setSpacing(true);
        this.type = type;
        this.beans = beans;
        this.factory = factory;

        container = new BeanItemContainer<>(type);
        for (T item : beans)
        {
            container.addBean(item);
        }

        table = new Table();
        table.setContainerDataSource(container);
        table.setWidth("100%");
        table.setPageLength(4);
        table.setSelectable(true);
        // Sorting keys on the bean property called name; callers set it again after choosing their
        // visible columns.
        table.setSortContainerPropertyId("name");
        table.addItemClickListener(new ItemClickEvent.ItemClickListener()
        {
            @Override
            public void itemClick(ItemClickEvent event)
            {
                // A single click only selects the row; a double click opens the editor, and in a
                // BeanItemContainer the item id is the bean itself.
                if (event.isDoubleClick())
                    openEditor(type.cast(event.getItemId()));
            }
        });

        addItemButton = new Button("New Item", new Button.ClickListener()
        {
            @Override
            public void buttonClick(Button.ClickEvent event)
            {
                T item = null;
                try
                {
                    // Class.newInstance needs an accessible no-argument constructor; without one
                    // the click ends in IllegalStateException wrapping the cause.
                    item = type.newInstance();
                }
                catch (InstantiationException | IllegalAccessException e)
                {
                    throw new IllegalStateException(
                        String.format("Cannot create new instance of type %s", type.getName()), e);
                }

                // The bean enters the list before the editor opens, so it stays in the model even
                // if the editor is closed without any input.
                beans.add(item);

                container.addBean(item);
                openEditor(item);
            }
        });

        Panel panel = new Panel(table);
        // The shortcut belongs to the panel, so Delete acts while focus is inside it; with no row
        // selected the table value is null and nothing is removed.
        panel.addShortcutListener(new ShortcutListener("Delete (Del)", ShortcutAction.KeyCode.DELETE, null)
        {
            @Override
            public void handleAction(Object sender, Object target)
            {
                Object itemId = table.getValue();
                if (itemId != null)
                {
                    T item = type.cast(itemId);
                    beans.remove(item);
                    container.removeItem(item);
                    table.refreshRowCache();
                }
            }
        });


        addComponent(panel);
        addComponent(addItemButton);
    }

    public BeanItemContainer<T> getContainer()
    {
        return container;
    }

    public Table getTable()
    {
        return table;
    }

    public Button getAddItemButton()
    {
        return addItemButton;
    }

    private void openEditor(T item)
    {
        Window editor = factory.create(item);
        // getUI() requires this list to be attached to a UI; the close listener then refreshes
        // rows so changes made in the editor appear.
        getUI().addWindow(editor);
        editor.addCloseListener(new Window.CloseListener()
        {
            @Override
            public void windowClose(Window.CloseEvent e)
            {
                table.refreshRowCache();
            }
        });
    }

    public interface EditorFactory<T>
    {
        Window create(T item);
    }
}
