/*
 * Form for a machine's CPU and memory, where each row pairs a quantity text field with a combo box
 * of fixed allocation-unit strings. The superclass constructor first adds a message stack that
 * lists defects in a "system" child of the machine's scope, and the form is added below it. The
 * fields stay unbound until update() runs. update() refreshes the message stack and then maps each
 * row onto the "virtualQuantity" and "allocationUnits" properties of the context's CPU and memory
 * RASD entries.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.system;

import com.vaadin.ui.FormLayout;
import com.vaadin.ui.HorizontalLayout;

import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.component.OVFComboBox;
import org.melmelio.ovf.modeler.ui.component.OVFTextField;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.Updatable;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.warning.NotifiableVerticalLayout;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;

public class System extends NotifiableVerticalLayout implements Updatable {

    private final OVFComboBox cpuAllocationUnits;
    private final OVFTextField cpuField;
    private final OVFTextField memoryField;
    private final OVFComboBox memoryAllocationUnits;
    private final MachineContext context;

    public System(Machine machine, Analyzer analyzer) {
        // Scope.create(String) throws IllegalStateException if the machine's scope has no name.
        // Otherwise the child's name is the parent's name followed by "/system".
        super(analyzer, machine.getScope().create("system"));
        context = machine.getContext();
        setMargin(true);
        FormLayout formLayout = new FormLayout();
        formLayout.addStyleName("bordered");
        addComponent(formLayout);
        // Only the form gets an expand ratio, so it takes all spare height while the message stack
        // added by the superclass keeps its own size.
        setExpandRatio(formLayout, 2);

        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setCaption("CPU");
        cpuField = new OVFTextField("Unit");
        cpuAllocationUnits = new OVFComboBox("Allocation Units", new String[] {"hertz * 10^6"});
        horizontalLayout.addComponent(cpuField);
        horizontalLayout.addComponent(cpuAllocationUnits);
        formLayout.addComponent(horizontalLayout);

        HorizontalLayout memoryHorizontalLayout = new HorizontalLayout();
        memoryHorizontalLayout.setCaption("Memory");
        memoryField = new OVFTextField("Unit");
        memoryAllocationUnits = new OVFComboBox("Allocation Units", new String[] {"byte * 2^20", "byte * 2^30"});
        memoryHorizontalLayout.addComponent(memoryField);
        memoryHorizontalLayout.addComponent(memoryAllocationUnits);
        formLayout.addComponent(memoryHorizontalLayout);

    }

    @Override
    public void update() {
        // Refreshes the inherited message stack's visibility and height before the fields are
        // rebound.
        super.update();
        // Both entries are fetched on every call, so the fields follow whichever CPU and memory
        // entries the context holds now.
        RASDType cpuType = context.getVirtualHardwareCPU();
        RASDType memoryType = context.getVirtualHardwareMemory();

        cpuField.setMapping(cpuType, "virtualQuantity");
        cpuAllocationUnits.setMapping(cpuType, "allocationUnits");

        memoryField.setMapping(memoryType, "virtualQuantity");
        memoryAllocationUnits.setMapping(memoryType, "allocationUnits");
    }
}
