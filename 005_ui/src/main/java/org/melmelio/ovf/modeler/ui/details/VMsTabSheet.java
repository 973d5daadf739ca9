/*
 * A tab sheet with one VirtualSystem tab per machine, kept in step with machine creation and
 * deletion events. A summary tab sits first in the tabs list and is hidden while any machine tab
 * exists. It is shown again when the last machine tab is removed. When the user moves from one
 * machine tab to another, the inner tab selected on the previous machine is selected on the new
 * one as well.
 */
package org.melmelio.ovf.modeler.ui.details;

import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.TabSheet;

import java.util.ArrayList;
import java.util.List;

import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.VirtualSystem;
import org.melmelio.ovf.modeler.ui.event.MachineCreationEvent;
import org.melmelio.ovf.modeler.ui.event.MachineDeletionEvent;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;
import org.melmelio.ovf.modeler.ui.listener.MachineCreationEventListener;
import org.melmelio.ovf.modeler.ui.listener.MachineDeletionEventListener;

public class VMsTabSheet extends TabSheet implements MachineCreationEventListener,MachineDeletionEventListener,TabSheet.SelectedTabChangeListener {
    /**
     * Added first and never removed, so it stays at index 0 of tabs and a size of 1 means no
     * machine tabs remain.
     */
    private final Tab tabSummary;
    private final List<Tab> tabs;
    private final Analyzer analyzer;
    /**
     * The component of the tab selected before the current change; selectedTabChange reads it
     * first and replaces it at the end.
     */
    private Component previousSelectedTab;


    public VMsTabSheet(Analyzer analyzer) {

        this.analyzer = analyzer;
        addStyleName("minimal");
        setSizeFull();

        tabs = new ArrayList<>();

        // Create the first tab
        tabSummary = addTab(new Label("VMs details"), "VMs");
        tabs.add(tabSummary);
        addSelectedTabChangeListener(this);
    }


    @Override
    public void create(MachineCreationEvent machineCreationEvent) {
        Machine machine = machineCreationEvent.getMachine();
        // Each created machine gets its own VirtualSystem view, which is told its own tab so it
        // can refer back to it.
        VirtualSystem virtualSystem = new VirtualSystem(machine,analyzer);
        Tab tab = addTab(virtualSystem,machineCreationEvent.getMachine().getName());
        virtualSystem.setParentTab(tab);
        this.tabs.add(tab);

        // The summary is hidden once a machine exists, and the new machine's tab is selected.
        this.tabSummary.setVisible(false);
        setSelectedTab(tab);

    }

    @Override
    public void deleted(MachineDeletionEvent machineDeletionEvent) {
        // The loop returns right after removing a tab, so iteration never continues over the
        // changed list.
        for (Tab tab : this.tabs) {
            // Tabs are matched with Machine.equals; the summary tab is skipped because its
            // component is a Label.
            if (tab.getComponent() instanceof VirtualSystem && ((VirtualSystem) tab.getComponent()).getMachine().equals(machineDeletionEvent.getMachine())) {
                removeTab(tab);
                this.tabs.remove(tab);
                if (this.tabs.size() == 1) {
                    this.tabSummary.setVisible(true);
                }
                return;
            }
        }
    }

    /**
     * Selects the machine's tab, and does nothing if no tab shows that machine.
     */
    public void displayVM(Machine machine){
        // find the tab of the machine
        for (Tab tab : this.tabs) {
            final Component component = tab.getComponent();
            if(component instanceof VirtualSystem){
                VirtualSystem virtualSystem = (VirtualSystem)component;
                final Machine currentMachine = virtualSystem.getMachine();
                if(currentMachine.equals(machine)){
                    setSelectedTab(virtualSystem);
                    return;
                }
            }
        }
    }

    /**
     * If the previous machine showed inner tab X, switching to another machine selects X there
     * too. Coming from the summary tab, type stays null and the new tab keeps its own selection.
     */
    @Override
    public void selectedTabChange(SelectedTabChangeEvent event) {
        VirtualSystem.TabType type = null;
        if(previousSelectedTab!=null){
            if(previousSelectedTab instanceof VirtualSystem){
                VirtualSystem virtualSystem = (VirtualSystem)previousSelectedTab;
                type = virtualSystem.getSelectedTabID();
            }
        }
        Component currentTab = getSelectedTab();
        if(currentTab!= null){
            if(currentTab instanceof VirtualSystem){
                VirtualSystem virtualSystem = (VirtualSystem)currentTab;
                if(type!=null){
                    virtualSystem.setSelectedTab(type);
                }
            }
        }
        // Recorded after the change is handled, so the next change can read this tab's inner
        // selection.
        previousSelectedTab = getSelectedTab();
    }
}
