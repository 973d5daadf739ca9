/*
 * Edits a Script with the FileRecord form plus two combo boxes for its type and frequency. The
 * Script stores both as strings. An EnumScript adapter therefore turns the stored strings into
 * enum constants for the boxes and writes a chosen constant back as its name. The adapter has its
 * own unbuffered binder, and its fields are added through the addExtraFields hook.
 */
package org.melmelio.ovf.modeler.ui.details.resources.stack.editor;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.FormLayout;

import org.melmelio.ovf.model.template.FileRecord;
import org.melmelio.ovf.model.template.Script;

public class ScriptFileRecordWindow extends FileRecordWindow
{
    public ScriptFileRecordWindow(Script script)
    {
        super("Script", script);
    }

    @Override
    protected void addExtraFields(FormLayout form, FileRecord record)
    {
        BeanFieldGroup<EnumScript> binder = new BeanFieldGroup<>(EnumScript.class);
        // The cast holds because the only constructor passes a Script; a plain FileRecord reaching
        // this method would throw ClassCastException.
        binder.setItemDataSource(new EnumScript((Script) record));
        binder.setBuffered(false);

        // Binding a ComboBox to an enum-typed property fills the box with that enum's constants.
        ComboBox type = binder.buildAndBind("Type", "type", ComboBox.class);
        type.setWidth("100%");
        ComboBox frequency = binder.buildAndBind("Frequency", "frequency", ComboBox.class);
        frequency.setWidth("100%");

        form.addComponent(type);
        form.addComponent(frequency);
    }

    /**
     * Wraps a Script and exposes type and frequency as enums, caching the converted values and
     * pushing each change back to the delegate.
     */
    public static class EnumScript
    {
        private final Script delegate;
        private Type type;
        private Frequency frequency;

        private EnumScript(Script delegate)
        {
            this.delegate = delegate;

            // The lookup ignores case. A stored string that matches no constant leaves the box
            // blank, as does a null value.
            if (delegate.getFrequency() != null)
                frequency = lookup(Frequency.class, delegate.getFrequency());
            if (delegate.getType() != null)
                type = lookup(Type.class, delegate.getType());
        }

        /**
         * Linear scan over the constants with a case-insensitive name match: "EveryBoot" maps to
         * everyboot, while an unknown string yields null.
         */
        private static <E extends Enum<E>> E lookup(Class<E> enumClass, String name)
        {
            for (E constant : enumClass.getEnumConstants())
                if (constant.name().equalsIgnoreCase(name))
                    return constant;
            return null;
        }

        public Type getType()
        {
            return type;
        }

        public void setType(Type type)
        {
            this.type = type;
            // Writes the constant's exact name, so a stored "PUPPET" is saved back as "puppet"
            // once reselected; clearing the box stores null.
            delegate.setType(type == null ? null : type.name());
        }

        public Frequency getFrequency()
        {
            return frequency;
        }

        public void setFrequency(Frequency frequency)
        {
            this.frequency = frequency;
            // Clearing the box stores null in the Script rather than an empty string.
            delegate.setFrequency(frequency == null ? null : frequency.name());
        }
    }

    /**
     * Constant names are the strings written to the Script, so renaming a constant changes the
     * stored values.
     */
    public enum Type
    {
        bootScript,
        puppet,
        salt,
        studio
    }

    public enum Frequency
    {
        firstboot,
        everyboot
    }
}
