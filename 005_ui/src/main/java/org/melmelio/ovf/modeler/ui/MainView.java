/*
 * Lays out the main screen vertically: the control bar on top, then a split panel with the diagram
 * area above and the VM details tab sheet below. The split panel takes all the height the control
 * bar leaves.
 */
package org.melmelio.ovf.modeler.ui;

import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.MarginInfo;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.VerticalSplitPanel;

import org.melmelio.ovf.modeler.ui.details.VMsTabSheet;

@SuppressWarnings("serial")
public class MainView extends VerticalLayout {


    private final VMsTabSheet vMsTabSheet;

    public MainView(final ControlBar controlBar, final DiagramArea diagramArea, final VMsTabSheet vmsTabSheet) {
        super();
        this.vMsTabSheet = vmsTabSheet;
        setSizeFull();
        addComponent(controlBar);


        // add a vertical split panel: the diagram on top, the VM details below
        VerticalSplitPanel verticalSplitPanel = new VerticalSplitPanel();
        verticalSplitPanel.setSizeFull();
        // The top pane, which holds the diagram, gets 75 percent of the split panel's height.
        verticalSplitPanel.setSplitPosition(75F, Sizeable.Unit.PERCENTAGE);
        addComponent(verticalSplitPanel);
        verticalSplitPanel.setFirstComponent(diagramArea);
        VerticalLayout secondComponent = new VerticalLayout();
        secondComponent.setSizeFull();
        // Only the top margin is on, which separates the tab sheet from the split bar.
        secondComponent.setMargin(new MarginInfo(true, false, false, false));


        secondComponent.addComponent(vmsTabSheet);
        verticalSplitPanel.setSecondComponent(secondComponent);

        // The control bar has no expand ratio, so it keeps its natural height and the split panel
        // takes all the spare height.
        setExpandRatio(verticalSplitPanel, 20f);
    }



}
