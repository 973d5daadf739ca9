/*
 * Lays out a file name label that takes all spare width, then six icon buttons aligned right, each
 * created hidden by add(). showButtons() reveals five of them and ties the Inspect icon to the
 * current analyzer's defects. Save is shown only through showSaveButton(). Click handlers ask the
 * UI for the OVF context or analyzer at click time and open a new window on each click.
 */
package org.melmelio.ovf.modeler.ui;

import com.vaadin.data.Container;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.Resource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import org.melmelio.ovf.modeler.ui.about.AboutWindow;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.source.SourceDetails;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.DefectContainer;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.InspectionReportWindow;

/**
 * The bar above the diagram: the name of the loaded file and its actions. The buttons stay hidden
 * until an OVF is loaded; Save only shows in a workspace session. The analyzer is rebuilt on every
 * load, so the buttons ask the UI for it (and for the OVF context) when clicked.
 */
@SuppressWarnings("serial")
public class ControlBar extends HorizontalLayout {

    /**
     * Kept so that each click can ask for the context and analyzer current at that moment.
     */
    private final OVFModelerUI ui;

    private final Label fileName = new Label();

    private final Button download = new Button("Download");
    private final Button save = new Button("Save");
    private final Button resources = new Button("Resources");
    private final Button source = new Button("Source");
    private final Button inspect = new Button("Inspect");
    private final Button about = new Button("About");

    public ControlBar(final OVFModelerUI ui) {
        this.ui = ui;
        setWidth("100%");
        setMargin(true);
        setSpacing(true);

        fileName.addStyleName("h2");
        addComponent(fileName);
        setComponentAlignment(fileName, Alignment.MIDDLE_LEFT);
        // Ratio 1 gives the label all spare width, which pushes the buttons to the right.
        setExpandRatio(fileName, 1);

        // The stream is written again at each download, so it holds the current model.
        new FileDownloader(ui.getOvfContext().getResource()).extend(download);
        add(download, Icons.DOWNLOAD_32x32, "Download the OVF");

        add(save, Icons.SAVE_32x32, "Save the OVF in the workspace");
        save.addClickListener(new Button.ClickListener() {
            @Override
            public void buttonClick(final Button.ClickEvent event) {
                ui.getOvfContext().saveResource();
            }
        });

        add(resources, Icons.RESOURCES_32x32, "Resource manager");
        resources.addClickListener(new Button.ClickListener() {
            @Override
            public void buttonClick(final Button.ClickEvent event) {
                ui.addWindow(new ResourcesWindow(ui.getOvfContext()));
            }
        });

        add(source, Icons.SOURCE_32x32, "Show the OVF source");
        source.addClickListener(new Button.ClickListener() {
            @Override
            public void buttonClick(final Button.ClickEvent event) {
                final OVFContext context = ui.getOvfContext();
                ui.addWindow(new SourceDetails(context.getOvf(), context.getEnvelopeType()));
            }
        });

        add(inspect, Icons.INSPECT_OK_32x32, "Inspection report");
        inspect.addClickListener(new Button.ClickListener() {
            @Override
            public void buttonClick(final Button.ClickEvent event) {
                ui.addWindow(new InspectionReportWindow(ui.getAnalyzer()));
            }
        });

        add(about, Icons.HELP_32x32, "About");
        about.addClickListener(new Button.ClickListener() {
            @Override
            public void buttonClick(final Button.ClickEvent event) {
                ui.addWindow(new AboutWindow());
            }
        });
    }

    /**
     * Every button starts hidden, so nothing but the file name shows until showButtons() or
     * showSaveButton() is called.
     */
    private void add(final Button button, final Resource icon, final String description) {
        button.setIcon(icon);
        button.setDescription(description);
        button.setVisible(false);
        addComponent(button);
        setComponentAlignment(button, Alignment.MIDDLE_RIGHT);
    }

    public void setFileName(final String name) {
        fileName.setValue(name);
    }

    public void showSaveButton(final boolean show) {
        save.setVisible(show);
    }

    /**
     * Shows every button but Save, and makes the inspect icon follow the current analyzer.
     */
    public void showButtons() {
        // Save is left alone here; its visibility comes only from showSaveButton().
        download.setVisible(true);
        resources.setVisible(true);
        source.setVisible(true);
        inspect.setVisible(true);
        about.setVisible(true);

        final Analyzer analyzer = ui.getAnalyzer();
        // The listener holds the analyzer of this call and updates the icon whenever that
        // container's item set changes.
        analyzer.getContainer().addItemSetChangeListener(new Container.ItemSetChangeListener() {
            @Override
            public void containerItemSetChange(final Container.ItemSetChangeEvent event) {
                updateInspectIcon(analyzer);
            }
        });
        // Sets the icon now, since the listener only reacts to later changes.
        updateInspectIcon(analyzer);
    }

    /**
     * The icon that the analyzer's container gives the worst defect, or the OK icon when there is
     * no defect.
     */
    private void updateInspectIcon(final Analyzer analyzer) {
        // Item ids are the Defect objects themselves. Severities compare by enum order, and only a
        // strictly higher one replaces worst, so among defects of the top severity the first one
        // met gives the icon. For severities A, B, B, with B declared after A, the first B's icon
        // is used. An empty container leaves the OK icon.
        final DefectContainer defects = analyzer.getContainer();
        Defect.Severity worst = null;
        Resource icon = Icons.INSPECT_OK_32x32;
        for (final Object id : defects.getItemIds()) {
            final Defect.Severity severity = ((Defect) id).getSeverity();
            if (worst == null || severity.compareTo(worst) > 0) {
                worst = severity;
                // Reads the icon that the container keeps in each defect's icon property.
                icon = (Resource) defects.getItem(id).getItemProperty("icon").getValue();
            }
        }
        inspect.setIcon(icon);
    }

}
