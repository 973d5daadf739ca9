/*
 * Edits one FileRecord in a modal window titled with the given name. Two form columns are bound to
 * the record: the left holds name, paths, three checkboxes and an error field, and the right holds
 * user, group, mode, checksum and parameters. Binding is unbuffered, so values go into the record
 * as they are edited. addExtraFields is a hook called at the end of the right column so that a
 * subclass can append fields for a richer record type.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack.editor;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import org.melmelio.ovf.model.template.FileRecord;

public class FileRecordWindow extends AbstractEditorWindow
{
    private final FileRecord record;

    public FileRecordWindow(FileRecord record)
    {
        // Default title, used when the window is opened from a plain file list.
        this("File Record", record);
    }

    public FileRecordWindow(String name, FileRecord record)
    {
        super(name);
        // record must be set before build, since the binder reads it and addExtraFields receives
        // it; that hook runs inside this constructor, before any subclass constructor body.
        this.record = record;
        setMain(build(name));
    }

    private Component build(String name)
    {
        VerticalLayout content = new VerticalLayout();
        content.setMargin(true);
        content.setSpacing(true);

        // The caption is repeated here as an h1 heading inside the body.
        Label title = new Label(name);
        title.addStyleName("h1");
        content.addComponent(title);

        buildTwoColumnsEditor(content);

        return content;
    }

    private void buildTwoColumnsEditor(VerticalLayout content)
    {
        BeanFieldGroup<FileRecord> binder = new BeanFieldGroup<>(FileRecord.class);
        binder.setItemDataSource(record);
        binder.setBuffered(false);

        HorizontalLayout columns = new HorizontalLayout();
        columns.setWidth("100%");
        columns.setSpacing(true);

        buildLeftColumn(columns, binder);
        buildRightColumn(columns, binder);

        content.addComponent(columns);
    }

    private void buildLeftColumn(HorizontalLayout columns, BeanFieldGroup<FileRecord> binder)
    {
        FormLayout form = new FormLayout();
        form.setWidth("100%");

        Field<?> name = binder.buildAndBind("Name", "name");
        name.setWidth("100%");
        Field<?> source = binder.buildAndBind("Source", "source");
        source.setWidth("100%");
        Field<?> destination = binder.buildAndBind("Destination", "destination");
        destination.setWidth("100%");

        // These three properties are bound as checkboxes, so they are edited as true/false values
        // rather than text.
        CheckBox extract = binder.buildAndBind("Extract", "extract", CheckBox.class);
        extract.setWidth("100%");
        CheckBox install = binder.buildAndBind("Install", "install", CheckBox.class);
        install.setWidth("100%");
        CheckBox recursive = binder.buildAndBind("Recursive", "recursive", CheckBox.class);
        recursive.setWidth("100%");

        Field<?> error = binder.buildAndBind("Error", "error");
        error.setWidth("100%");

        form.addComponent(name);
        form.addComponent(source);
        form.addComponent(destination);
        form.addComponent(extract);
        form.addComponent(install);
        form.addComponent(recursive);
        form.addComponent(error);

        columns.addComponent(form);
    }

    private void buildRightColumn(HorizontalLayout columns, BeanFieldGroup<FileRecord> binder)
    {
        FormLayout form = new FormLayout();
        form.setWidth("100%");

        Field<?> user = binder.buildAndBind("User", "user");
        user.setWidth("100%");
        Field<?> group = binder.buildAndBind("Group", "group");
        group.setWidth("100%");
        Field<?> mode = binder.buildAndBind("Mode", "mode");
        mode.setWidth("100%");

        // The caption reads MD5 while the bound property id is md5Sum; the label text is
        // independent of the property.
        Field<?> md5 = binder.buildAndBind("MD5", "md5Sum");
        md5.setWidth("100%");
        Field<?> params = binder.buildAndBind("Parameters", "params");
        params.setWidth("100%");

        form.addComponent(user);
        form.addComponent(group);
        form.addComponent(mode);
        form.addComponent(md5);
        form.addComponent(params);

        // Called last so that any extra fields appear below the standard right-column fields.
        addExtraFields(form, record);

        columns.addComponent(form);
    }

    /**
     * Adds nothing by default; the record is passed so an override can bind its own fields to it.
     */
    protected void addExtraFields(FormLayout form, FileRecord record)
    {
        // Do nothing by default
    }
}
