/*
 * Edits one PkgNative in a modal window: a heading, then two unbuffered form columns bound to the
 * package. Name, release and version sit on the left, and architecture, full name and error on the
 * right. Each edit writes directly into the package object. When the window closes, the BeanList
 * that opened it refreshes its rows, so the table shows the new values.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack.editor;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import org.melmelio.ovf.model.template.PkgNative;

public class NativePackageWindow extends AbstractEditorWindow
{
    private final PkgNative pkgNative;

    public NativePackageWindow(PkgNative pkgNative)
    {
        // Default title; the two-argument form lets a caller set both the window caption and the
        // heading.
        this("Native Package", pkgNative);
    }

    public NativePackageWindow(String name, PkgNative pkgNative)
    {
        super(name);
        // Assigned before build, which binds this object into every field.
        this.pkgNative = pkgNative;
        setMain(build(name));
    }

    private Component build(String name)
    {
        VerticalLayout content = new VerticalLayout();
        content.setMargin(true);
        content.setSpacing(true);

        Label title = new Label(name);
        title.addStyleName("h1");
        content.addComponent(title);

        buildTwoColumnsEditor(content);

        return content;
    }

    private void buildTwoColumnsEditor(VerticalLayout content)
    {
        BeanFieldGroup<PkgNative> binder = new BeanFieldGroup<>(PkgNative.class);
        binder.setItemDataSource(pkgNative);
        // With no buffer there is no commit or discard; closing the window keeps whatever was
        // typed.
        binder.setBuffered(false);

        HorizontalLayout columns = new HorizontalLayout();
        columns.setWidth("100%");
        columns.setSpacing(true);

        buildLeftColumn(columns, binder);
        buildRightColumn(columns, binder);

        content.addComponent(columns);
    }

    private void buildLeftColumn(HorizontalLayout columns, BeanFieldGroup<PkgNative> binder)
    {
        FormLayout form = new FormLayout();
        form.setWidth("100%");

        Field<?> name = binder.buildAndBind("Name", "name");
        name.setWidth("100%");
        // Without an explicit field class the binder picks a field for each property's type, so
        // the editor kind follows the model's getters.
        Field<?> release = binder.buildAndBind("Release", "release");
        release.setWidth("100%");
        Field<?> version = binder.buildAndBind("Version", "version");
        version.setWidth("100%");

        form.addComponent(name);
        form.addComponent(release);
        form.addComponent(version);

        columns.addComponent(form);
    }

    private void buildRightColumn(HorizontalLayout columns, BeanFieldGroup<PkgNative> binder)
    {
        FormLayout form = new FormLayout();
        form.setWidth("100%");

        // The arch property is also one of the columns shown in the native packages table.
        Field<?> arch = binder.buildAndBind("Architecture", "arch");
        arch.setWidth("100%");
        Field<?> fullName = binder.buildAndBind("FullName", "fullName");
        fullName.setWidth("100%");
        Field<?> error = binder.buildAndBind("Error", "error");
        error.setWidth("100%");

        form.addComponent(arch);
        form.addComponent(fullName);
        form.addComponent(error);

        columns.addComponent(form);
    }
}
