/*
 * Form for editing one virtual disk description: ID, capacity with its unit, format, file
 * reference and populated size. The fields are built once in the constructor, and map() binds each
 * field to a named attribute of a given disk, so one form serves whichever disk the tree selects.
 * The file reference combo box receives its choices from the context's file IDs on each map()
 * call. Its change listener writes the selection to the bound attribute and turns the blank choice
 * into null.
 */
package org.melmelio.ovf.modeler.ui.details.resources.disk;

import com.vaadin.data.Property;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;

import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.modeler.ui.component.OVFComboBox;
import org.melmelio.ovf.modeler.ui.component.OVFTextField;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;

public class DiskItemDetails extends FormLayout {
    private final EnvelopeContext context;
    private final OVFTextField id;
    private final OVFComboBox fileRef;
    private final OVFTextField format;
    private final OVFTextField capacity;
    private final OVFComboBox capacityUnit;
    private final OVFTextField populatedSize;

    /**
     * "Disk Item" details
     */
    public DiskItemDetails(final EnvelopeContext context) {
        this.setMargin(true);
        this.context = context;

        this.id = new OVFTextField("ID", true);
        this.addComponent(this.id);

        // Capacity and its unit sit side by side under one "Capacity" caption.
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setCaption("Capacity");
        this.capacity = new OVFTextField("Capacity");
        this.capacityUnit = new OVFComboBox("Capacity Units", new String[] { "byte * 2^20", "byte * 2^30" });
        horizontalLayout.addComponent(this.capacity);
        horizontalLayout.addComponent(this.capacityUnit);
        this.addComponent(horizontalLayout);

        this.format = new OVFTextField("Format");
        this.addComponent(this.format);

        // Starts with only the blank option; map() supplies the real file IDs.
        this.fileRef = new OVFComboBox("File Ref", new String[] { "" });
        this.addComponent(this.fileRef);

        this.fileRef.addValueChangeListener(new Property.ValueChangeListener() {

            private static final long serialVersionUID = -5188369735622627751L;

            public void valueChange(final Property.ValueChangeEvent event) {

                // A blank selection clears the attribute to null instead of storing an empty
                // string. A null value writes nothing, and the checks skip the write whenever no
                // attribute handler is present.
                if ("".equals(DiskItemDetails.this.fileRef.getValue())) {
                    if (DiskItemDetails.this.fileRef.getOvfAttributeHandler() != null) {
                        DiskItemDetails.this.fileRef.getOvfAttributeHandler().setValue(null);
                    }
                } else if (DiskItemDetails.this.fileRef.getValue() != null) {
                    if (DiskItemDetails.this.fileRef.getOvfAttributeHandler() != null) {
                        DiskItemDetails.this.fileRef.getOvfAttributeHandler().setValue(DiskItemDetails.this.fileRef.getValue().toString());
                    }
                }

            }
        });

        this.populatedSize = new OVFTextField("Populated Size");
        this.addComponent(this.populatedSize);

    }

    public void map(final VirtualDiskDescType virtualDiskDescType) {
        // Each field is bound to the disk attribute named by the string.
        this.id.setMapping(virtualDiskDescType, "diskId");
        this.capacity.setMapping(virtualDiskDescType, "capacity");
        this.capacityUnit.setMapping(virtualDiskDescType, "capacityAllocationUnits");
        this.format.setMapping(virtualDiskDescType, "format");
        // File choices are read from the context again on every map(), so files added since the
        // last click show up in the list.
        this.fileRef.setMapping(virtualDiskDescType, "fileRef", this.context.getFilesID());
        this.populatedSize.setMapping(virtualDiskDescType, "populatedSize");
    }
}
