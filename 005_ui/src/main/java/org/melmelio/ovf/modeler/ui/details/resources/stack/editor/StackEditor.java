/*
 * Builds the full editing form for one Stack as a vertical page of titled sections: general
 * information, operating system, native packages, bundles and scripts, the last shown under
 * "Configs". The constructor builds them in that order, which is also their order on screen.
 * Simple fields bind unbuffered to the stack or its Os, so edits land in the model immediately.
 * The three lists are BeanList tables over the model's own lists; each opens its own editor window
 * on double click and creates items through its add button.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack.editor;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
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
import org.melmelio.ovf.model.template.Os;
import org.melmelio.ovf.model.template.PkgNative;
import org.melmelio.ovf.model.template.Script;
import org.melmelio.ovf.model.template.Stack;

public class StackEditor extends VerticalLayout
{
    /**
     * The item currently being edited in this property editor
     */
    private final Stack stack;

    /**
     * Constructor
     *
     * @param stack Stack to edit with this editor
     */
    public StackEditor(Stack stack)
    {
        setMargin(true);
        setSpacing(true);

        this.stack = stack;

        buildGeneralSection();

        // Must run before buildNativePackagesSection, which reads stack.getOs() with no null check
        // and relies on this section to create an Os when none exists.
        buildOperatingSystemSection();

        buildNativePackagesSection();

        buildBundlesSection();

        buildScriptsSection();
    }

    /**
     * General Section <br/>
     * <br/>
     * Contains :<br/>
     *  - General information on the stack:<br/>
     *      - Stack name
     *      - Stack version
     *      - Stack Description
     */
    private void buildGeneralSection()
    {
        HorizontalLayout twoColumns = new HorizontalLayout();
        twoColumns.setWidth("100%");
        twoColumns.setSpacing(true);

        // Unbuffered binding writes each change straight into the stack; nothing in this editor
        // commits or discards.
        BeanFieldGroup<Stack> binder = new BeanFieldGroup<>(Stack.class);
        binder.setItemDataSource(stack);
        binder.setBuffered(false);

        buildStackInfoSection(twoColumns, binder);

        buildStackDescriptionSection(twoColumns, binder);

        addComponent(buildTitleLabel("General Information"));
        addComponent(twoColumns);
    }

    /**
     * General information on the stack:<br/>
     *  - Stack name<br/>
     *  - Stack version<br/>
     */
    private void buildStackInfoSection(HorizontalLayout columns, BeanFieldGroup<Stack> binder)
    {
        FormLayout form = new FormLayout();

        Field<?> name = binder.buildAndBind("Name", "name");
        name.setWidth("100%");
        Field<?> version = binder.buildAndBind("Version", "version");
        version.setWidth("100%");

        form.addComponent(name);
        form.addComponent(version);

        columns.addComponent(form);
    }

    /**
     * The Stack description
     *
     * @param columns   Columns for this section
     * @param binder    Source & data binder for the properties
     */
    private void buildStackDescriptionSection(HorizontalLayout columns, BeanFieldGroup<Stack> binder)
    {
        FormLayout form = new FormLayout();
        form.setWidth("100%");

        // Bound as a TextArea so the description gets a multi-line field instead of the default
        // single-line one.
        TextArea description = binder.buildAndBind("Description", "description", TextArea.class);
        description.setWidth("100%");
        form.addComponent(description);

        columns.addComponent(form);
    }


    private void buildOperatingSystemSection()
    {
        HorizontalLayout twoColumns = new HorizontalLayout();
        twoColumns.setWidth("100%");
        twoColumns.setSpacing(true);

        // A stack with no Os gets an empty one attached here, so simply opening the editor changes
        // the model even if nothing is typed.
        Os os = stack.getOs();
        if (os == null)
        {
            os = new Os();
            stack.setOs(os);
        }

        BeanFieldGroup<Os> binder = new BeanFieldGroup<>(Os.class);
        binder.setItemDataSource(os);
        binder.setBuffered(false);

        buildOperatingSystemLeftColumn(twoColumns, binder);
        buildOperatingSystemRightColumn(twoColumns, binder);

        addComponent(buildTitleLabel("Operating System"));
        addComponent(twoColumns);
    }

    /**
     * Uses the same h2 heading style as the section titles in BundleWindow.
     */
    private Label buildTitleLabel(String label)
    {
        Label title = new Label(label);
        title.setWidth("100%");
        title.addStyleName("h2");
        return title;
    }

    private void buildOperatingSystemLeftColumn(HorizontalLayout columns, BeanFieldGroup<Os> binder)
    {
        FormLayout form = new FormLayout();

        Field<?> name = binder.buildAndBind("Name", "name");
        name.setWidth("100%");
        Field<?> version = binder.buildAndBind("Version", "version");
        version.setWidth("100%");

        form.addComponent(name);
        form.addComponent(version);

        columns.addComponent(form);
    }

    private void buildOperatingSystemRightColumn(HorizontalLayout columns, BeanFieldGroup<Os> binder)
    {
        FormLayout form = new FormLayout();

        Field<?> arch = binder.buildAndBind("Architecture", "arch");
        arch.setWidth("100%");
        Field<?> profile = binder.buildAndBind("OS Profile", "profile");
        profile.setWidth("100%");

        form.addComponent(arch);
        form.addComponent(profile);

        columns.addComponent(form);
    }

    private void buildNativePackagesSection()
    {
        addComponent(buildTitleLabel("Native Packages"));
        Os os = stack.getOs();
        // Binds the table to the Os's own package list; getPkgs must return a list, since BeanList
        // iterates it at construction.
        buildNativePackagesTable(os.getPkgs());
    }

    private void buildNativePackagesTable(List<PkgNative> packages)
    {
        BeanList<PkgNative> list = new BeanList<>(PkgNative.class, packages, new BeanList.EditorFactory<PkgNative>()
        {
            @Override
            public Window create(PkgNative item)
            {
                return new NativePackageWindow(item);
            }
        });

        Table table = list.getTable();
        // Each id must be a PkgNative property; full name and error stay hidden here and are
        // edited only in NativePackageWindow.
        table.setVisibleColumns(new Object[] {"name", "release", "version", "arch"});
        // Sort is set again after choosing visible columns, matching the default that BeanList
        // applies.
        table.setSortContainerPropertyId("name");

        list.getAddItemButton().setCaption("New Package");
        addComponent(list);
    }

    private void buildBundlesSection()
    {
        addComponent(buildTitleLabel("Bundles"));
        // The stack's bundle list is handed over as is, so add and delete change it in place.
        buildBundlesTable(stack.getBundles());
    }

    private void buildBundlesTable(List<Bundle> bundles)
    {
        BeanList<Bundle> list = new BeanList<>(Bundle.class, bundles, new BeanList.EditorFactory<Bundle>()
        {
            @Override
            public Window create(Bundle item)
            {
                return new BundleWindow(item);
            }
        });

        Table table = list.getTable();
        table.setVisibleColumns(new Object[] {"name", "version"});
        table.setSortContainerPropertyId("name");

        list.getAddItemButton().setCaption("New Bundle");
        addComponent(list);
    }

    private void buildScriptsSection()
    {
        // Scripts are listed under the "Configs" heading and come from getConfig.
        addComponent(buildTitleLabel("Configs"));
        buildScriptsTable(stack.getConfig());
    }

    private void buildScriptsTable(List<Script> scripts)
    {
        BeanList<Script> list = new BeanList<>(Script.class, scripts, new BeanList.EditorFactory<Script>()
        {
            @Override
            public Window create(Script item)
            {
                // Scripts open in the file-record editor extended with type and frequency combo
                // boxes.
                return new ScriptFileRecordWindow(item);
            }
        });

        Table table = list.getTable();
        // These columns show the raw strings stored on each Script, not the enum view used in the
        // editor; after an edit they hold the constant names.
        table.setVisibleColumns(new Object[] {"name", "frequency", "type"});
        table.setSortContainerPropertyId("name");

        list.getAddItemButton().setCaption("New Script");
        addComponent(list);
    }
}
