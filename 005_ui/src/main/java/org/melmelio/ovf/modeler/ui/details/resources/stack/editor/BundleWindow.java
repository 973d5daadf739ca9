/*
 * Edits one Bundle in a modal window. The top area holds name, version and destination fields
 * beside a description area, and a table of the bundle's file records sits below. Fields are bound
 * unbuffered, so every edit writes straight into the Bundle. The files table wraps the list from
 * getFiles in a BeanList, so adding or deleting records changes that list, and a double click
 * opens a record in its own FileRecordWindow.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack.editor;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.List;

import org.melmelio.ovf.model.template.Bundle;
import org.melmelio.ovf.model.template.FileRecord;

public class BundleWindow extends AbstractEditorWindow
{
    private final Bundle bundle;

    public BundleWindow(Bundle bundle)
    {
        super("Bundle");
        this.bundle = bundle;
        // bundle is assigned before build runs because both sections read it; the superclass
        // constructor has already placed the placeholder that setMain replaces.
        setMain(build());
    }

    private Component build()
    {
        VerticalLayout content = new VerticalLayout();
        content.setMargin(true);
        content.setSpacing(true);

        buildGeneralInformationSection(content);

        buildFilesSection(content);

        return content;
    }

    private void buildGeneralInformationSection(VerticalLayout content)
    {
        HorizontalLayout columns = new HorizontalLayout();
        columns.setWidth("100%");
        columns.setSpacing(true);
        BeanFieldGroup<Bundle> binder = new BeanFieldGroup<>(Bundle.class);
        binder.setItemDataSource(bundle);
        // Unbuffered means no commit step: each field writes to the bean as its value changes, and
        // closing the window keeps those edits.
        binder.setBuffered(false);


        // Both columns share this one binder, so every field in either column is bound to the same
        // Bundle.
        buildBundleLeftColumn(columns, binder);
        buildBundleRightColumn(columns, binder);

        content.addComponent(buildTitleLabel("General Information"));
        content.addComponent(columns);
    }

    private void buildBundleLeftColumn(HorizontalLayout columns, BeanFieldGroup<Bundle> binder)
    {
        FormLayout form = new FormLayout();
        Field<?> name = binder.buildAndBind("Name", "name");
        name.setWidth("100%");
        Field<?> version = binder.buildAndBind("Version", "version");
        version.setWidth("100%");
        Field<?> destination = binder.buildAndBind("Destination", "destination");
        destination.setWidth("100%");
        form.addComponent(name);
        form.addComponent(version);
        form.addComponent(destination);
        columns.addComponent(form);
    }

    private void buildBundleRightColumn(HorizontalLayout columns, BeanFieldGroup<Bundle> binder)
    {
        FormLayout form = new FormLayout();
        TextArea description = binder.buildAndBind("Description", "description", TextArea.class);
        description.setWidth("100%");
        form.addComponent(description);
        columns.addComponent(form);
    }

    private void buildFilesSection(VerticalLayout content)
    {
        content.addComponent(buildTitleLabel("Files"));
        // getFiles must return a list, since BeanList loops over it at construction; that list is
        // then mutated in place by add and delete.
        buildFilesTable(content, bundle.getFiles());
    }

    private void buildFilesTable(VerticalLayout content, List<FileRecord> records)
    {
        BeanList<FileRecord> list = new BeanList<>(FileRecord.class, records, new BeanList.EditorFactory<FileRecord>()
        {
            @Override
            public Window create(FileRecord item)
            {
                return new FileRecordWindow(item);
            }
        });

        Table table = list.getTable();
        // Only the file name shows as a column; the rest of each record is edited in the record
        // window opened by double click.
        table.setVisibleColumns(new Object[] {"name"});
        table.setSortContainerPropertyId("name");

        list.getAddItemButton().setCaption("New File");
        content.addComponent(list);
    }

    private Label buildTitleLabel(String label)
    {
        Label title = new Label(label);
        title.setWidth("100%");
        title.addStyleName("h2");
        return title;
    }
}
