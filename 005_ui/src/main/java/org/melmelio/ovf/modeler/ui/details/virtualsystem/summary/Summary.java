/*
 * Shows a bordered form with one "VM Name" text field for a machine. Typing in the field renames
 * the machine and, once setParentTab() has supplied a tab, sets that tab's caption to the same
 * text. update() binds the field to the "name" property of whatever virtual system the machine's
 * context holds at that moment.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.summary;

import com.vaadin.event.FieldEvents;
import com.vaadin.ui.FormLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.component.OVFTextField;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.Updatable;

public class Summary extends VerticalLayout implements Updatable {
    private final FormLayout formLayout;
    private final OVFTextField vmName;
    private final MachineContext context;

    /**
     * Stays null until setParentTab() is called, so text typed before then only renames the
     * machine.
     */
    private TabSheet.Tab currentTab;

    public Summary(final Machine machine) {
        setMargin(true);
        context = machine.getContext();
        formLayout = new FormLayout();
        formLayout.addStyleName("bordered");
        addComponent(formLayout);

        vmName = new OVFTextField("VM Name");
        vmName.setWidth("100%");
        formLayout.addComponent(vmName);

        vmName.addTextChangeListener(new FieldEvents.TextChangeListener() {
            @Override
            public void textChange(FieldEvents.TextChangeEvent textChangeEvent) {
                if (currentTab != null) {
                    currentTab.setCaption(textChangeEvent.getText());
                }
                machine.setName(textChangeEvent.getText());
            }
        });
    }

    @Override
    public void update() {
        // The virtual system is read again on each call, so the field follows the one the context
        // currently holds.
        vmName.setMapping(context.getVirtualSystem(), "name");
    }

    public void setParentTab(TabSheet.Tab tab) {
        this.currentTab = tab;
    }
}
