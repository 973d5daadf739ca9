package org.melmelio.ovf.modeler.ui;

import com.vaadin.annotations.Theme;
import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.annotation.WebServlet;
import javax.xml.bind.JAXBException;

import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.OVF;
import org.melmelio.ovf.modeler.model.template.library.TemplateLibrary;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.VMsTabSheet;
import org.melmelio.ovf.modeler.ui.event.MachineCreationEvent;
import org.melmelio.ovf.modeler.ui.event.MachineDeletionEvent;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;
import org.melmelio.ovf.modeler.ui.inspect.architecture.DuplicatedAttributeInspector;
import org.melmelio.ovf.modeler.ui.inspect.envelope.DuplicateVirtualSystemIdentifierInspector;
import org.melmelio.ovf.modeler.ui.inspect.resources.MissingControllerInspector;
import org.melmelio.ovf.modeler.ui.inspect.resources.MissingHostResourceInspector;
import org.melmelio.ovf.modeler.ui.inspect.vamp.VirtualSystemDeclarationCompatibilityInspector;
import org.melmelio.ovf.modeler.ui.listener.MachineCreationEventListener;
import org.melmelio.ovf.modeler.ui.listener.MachineDeletionEventListener;
import org.melmelio.ovf.modeler.ui.welcome.WelcomePage;

@Theme("ovfmodeler")
public class OVFModelerUI extends UI {

    private final TemplateLibrary library = new TemplateLibrary();

    private OVF ovf;

    private Analyzer analyzer;

    // Relevant components
    private DiagramArea diagramArea;

    private VMsTabSheet vMsTabSheet;

    private ComponentLibrary componentLibrary;

    private ControlBar controlBar;

    private MainView mainView;

    private boolean isDebug;

    private OVFContext ovfContext;

    // Routing with the correct URI
    @WebServlet(value = "/*", asyncSupported = true)
    // The diagram add-on is a server-side stand-in built on core components, so Vaadin's default widgetset serves it.
    @VaadinServletConfiguration(productionMode = false, ui = OVFModelerUI.class, widgetset = "com.vaadin.DefaultWidgetSet")
    public static class Servlet extends VaadinServlet {
        // Nothing
    }

    @Override
    protected void init(final VaadinRequest request) {

        // Creates the OVF context holder
        try {
            this.ovf = new OVF();

        } catch (final JAXBException e) {
            throw new IllegalStateException("Unable to initialize JAXB parser", e);
        }

        this.ovfContext = new OVFContext();
        this.ovfContext.setOvf(this.ovf);

        // Retrieves input parameters
        isDebug = false;
        final String debug = request.getParameter("debug");
        if (debug != null) {
            isDebug = true;
        }

        // Creates main components
        componentLibrary = new ComponentLibrary(this.library);
        controlBar = new ControlBar(this);

        // Retrieves the OVF file path, if given
        final String ovfSourceFile = request.getParameter("ovfFile");

        // Retrieves the workspace root path
        final String workspaceRootPath = request.getParameter("root");

        if (ovfSourceFile != null && workspaceRootPath != null) {
            // Stores the source file and Workspace root path on the OVF context.
            this.ovfContext.setOvfSourceFile(ovfSourceFile);
            this.ovfContext.setWorkspaceRootPath(workspaceRootPath);

            // Loads the external OVF and displays the details to the user.
            try {
                final String ovfFileName = ovfSourceFile.substring(ovfSourceFile.lastIndexOf("/") + 1);
                // Only a file inside the workspace root is opened (and later saved beside it)
                if (!new File(ovfSourceFile).getCanonicalFile().toPath().startsWith(new File(workspaceRootPath).getCanonicalFile().toPath())) {
                    throw new FileNotFoundException(ovfSourceFile + " is not in the workspace " + workspaceRootPath);
                }

                final FileReader reader = new FileReader(ovfSourceFile);
                try {
                    // Load the OVF object in the UI
                    loadExternalEnvelope(reader, ovfFileName);
                } finally {
                    //Close the reader
                    reader.close();
                }

            } catch (final FileNotFoundException e) {
                Notification.show("Resource not found:" + e.getMessage());
                // Shows welcome page
                showWelcomePage();
                // Shows main content
                setContent();
                return;
            } catch (final IOException ex) {
                Notification.show("Error closing the file reader :" + ex.getMessage());
            }

            this.controlBar.showSaveButton(true);

        } else {
            // Shows welcome page
            showWelcomePage();

            // Shows main content
            setContent();
        }

    }

    /**
     * Initializes the analyzer and registers its inspectors.
     */
    private void initAnalyzer() {
        // Create the analyzer
        analyzer = new Analyzer();
        // Register inspectors
        analyzer.addEnvelopeInspector(new DuplicatedAttributeInspector());
        analyzer.addEnvelopeInspector(new VirtualSystemDeclarationCompatibilityInspector());
        analyzer.addMachineInspector(new MissingControllerInspector());
        analyzer.addMachineInspector(new MissingHostResourceInspector());
        analyzer.addEnvelopeInspector(new DuplicateVirtualSystemIdentifierInspector());
    }

    public EnvelopeType loadExternalEnvelope(final Reader reader, final String filename) {

        final EnvelopeType envelope;
        try {
            // Load the envelope
            envelope = this.ovf.read(reader);

        } catch (final JAXBException e) {
            throw new IllegalStateException("Unable to get OVF data", e);
        }

        // Updates the UI
        controlBar.setFileName(filename);
        controlBar.showSaveButton(false);

        // Loads the ovf
        loadOVF(envelope);

        return envelope;
    }

    /**
     * Sets the main content of the application, regarding of the current loaded OVF object.
     */
    protected void setContent() {

        // Initialize analyzer
        initAnalyzer();

        // Create overview component
        vMsTabSheet = new VMsTabSheet(analyzer);

        // Create diagram area
        diagramArea = new DiagramArea(this, this.library, vMsTabSheet, this.isDebug);

        // Create the MainView after because it depends on diagramArea
        mainView = new MainView(controlBar, diagramArea, vMsTabSheet);

        // Create listeners
        diagramArea.addListener(MachineCreationEvent.class, vMsTabSheet,
                MachineCreationEventListener.machineCreationMethod);
        diagramArea.addListener(MachineCreationEvent.class, analyzer,
                MachineCreationEventListener.machineCreationMethod);
        diagramArea.addListener(MachineDeletionEvent.class, analyzer,
                MachineDeletionEventListener.LISTENER_METHOD);
        diagramArea.addListener(MachineDeletionEvent.class, vMsTabSheet,
                MachineDeletionEventListener.LISTENER_METHOD);

        setContent(mainView);
    }

    /**
     * Loads the envelope.
     *
     * @param envelope The envelope object to display
     */
    public void loadOVF(final EnvelopeType envelope) {
        // Creates the content
        setContent();

        this.ovfContext.setEnvelopeType(envelope);

        // Creates context
        final EnvelopeContext context = this.ovfContext.getEnvelopeContext();

        // Sets environment in analyzer
        analyzer.setEnvelopeContext(context);

        // Launch analysis
        final List<Defect> fatal = getFatalDefects(analyzer.analyze());

        // Spot if we got a fatal defect.
        if (!fatal.isEmpty()) {
            // Get the first message
            final Defect first = fatal.get(0);
            // Show fatal defect
            Notification.show(first.getTitle(), first.getMessage(), Notification.Type.ERROR_MESSAGE);
            // Display welcome page
            showWelcomePage();
        } else {
            // Load the architecture
            diagramArea.loadMachines(context);
            // show buttons
            controlBar.showButtons();
            // Adds the component library if needed
            if (!getWindows().contains(componentLibrary)) {
                addWindow(componentLibrary);
            }
        }
    }

    private List<Defect> getFatalDefects(final Collection<Defect> defects) {
        final List<Defect> fatal = new ArrayList<>();
        for (final Defect defect : defects) {
            if (Defect.Severity.FATAL.equals(defect.getSeverity())) {
                fatal.add(defect);
            }
        }
        return fatal;
    }

    /**
     * Shows the welcome page.
     *
     */
    protected void showWelcomePage() {
        addWindow(new WelcomePage(this));
    }

    public Analyzer getAnalyzer() {
        return analyzer;
    }

    public OVFContext getOvfContext() {
        return ovfContext;
    }
}
