package org.melmelio.ovf.modeler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vaadin.event.TransferableImpl;
import com.vaadin.event.dd.DragAndDropEvent;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.DragAndDropWrapper;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.melmelio.ovf.model.fractal.Binding;
import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.details.VMsTabSheet;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.welcome.WelcomePage;

/**
 * Drives the UI on the server side, as a browser would through its clicks: init opens the welcome
 * page, and its "Create" buttons load the OVFs.
 */
public class OVFModelerUITest {

    /** Just enough session for components to attach: its lock is always held. */
    private static final class TestSession extends VaadinSession {
        private final Lock lock = new ReentrantLock();

        TestSession() {
            super(null);
        }

        @Override
        public Lock getLockInstance() {
            return lock;
        }

        @Override
        public boolean hasLock() {
            return true;
        }
    }

    private OVFModelerUI ui;

    @Before
    public void init() {
        ui = new OVFModelerUI();
        ui.setSession(new TestSession());
        UI.setCurrent(ui);
        // A request without parameters: no debug log, no workspace file.
        ui.init((VaadinRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {VaadinRequest.class}, (proxy, method, args) -> null));
    }

    @After
    public void clear() {
        UI.setCurrent(null);
    }

    @Test
    public void templateIsMappedOnTheDiagramAndTheTabs() {
        WelcomePage welcome = welcomePage();
        List<NativeButton> create = find(welcome, NativeButton.class);
        // Column 0 is the empty template, column 1 the shipped one.
        assertEquals(2, create.size());
        create.get(1).click();
        assertFalse(ui.getWindows().contains(welcome));

        DiagramArea diagram = find(ui.getContent(), DiagramArea.class).get(0);
        assertEquals(2, diagram.getMachines().size());
        Machine web = diagram.getMachines().get("web-server");
        Machine db = diagram.getMachines().get("db-server");
        assertNotNull(web.findSoftware("web"));
        assertNotNull(db.findSoftware("db"));
        assertEquals("db", web.findSoftware("web").getUi().getRequires().get(0).getName());

        // Machines, components and the binding as the diagram draws them
        List<String> captions = captions(find(diagram, Button.class));
        assertTrue(captions.toString(), captions.containsAll(
                Arrays.asList("Web server", "Database server", "web", "db", "web.db -> db.sql")));
        assertTrue(captions(find(diagram, Panel.class)).contains("Connectors (1)"));

        // One tab per machine, after the hidden summary tab
        VMsTabSheet tabs = find(ui.getContent(), VMsTabSheet.class).get(0);
        assertEquals(3, tabs.getComponentCount());
        assertFalse(tabs.getTab(0).isVisible());
        assertEquals("Web server", tabs.getTab(1).getCaption());
        assertEquals("Database server", tabs.getTab(2).getCaption());

        // The control bar and the component library
        ControlBar bar = find(ui.getContent(), ControlBar.class).get(0);
        List<String> shown = new ArrayList<>();
        for (Button button : find(bar, Button.class)) {
            if (button.isVisible()) {
                shown.add(button.getCaption());
            }
        }
        assertEquals(Arrays.asList("Download", "Resources", "Source", "Inspect", "About"), shown);
        assertEquals(1, windows(ComponentLibrary.class).size());
    }

    @Test
    public void libraryItemsDropOnTheDiagramAndBind() {
        find(welcomePage(), NativeButton.class).get(0).click();
        List<DragAndDropWrapper> items = find(windows(ComponentLibrary.class).get(0), DragAndDropWrapper.class);
        assertEquals(2, items.size());
        assertEquals(DragAndDropWrapper.DragStartMode.WRAPPER, items.get(0).getDragStartMode());
        assertEquals(Arrays.asList("web", "db"), Arrays.asList(items.get(0).getData(), items.get(1).getData()));

        // "web" on the canvas makes a machine, "db" on that machine's box adds to it
        DiagramArea diagram = find(ui.getContent(), DiagramArea.class).get(0);
        drop(styled(diagram, DragAndDropWrapper.class, "diagram-canvas", null), items.get(0));
        drop(styled(diagram, DragAndDropWrapper.class, "diagram-entity", null), items.get(1));
        Machine machine = diagram.getMachines().get("machine-0");
        assertEquals(1, diagram.getMachines().size());
        assertNotNull(machine.findSoftware("web"));
        assertNotNull(machine.findSoftware("db"));
        assertEquals("machine-0", find(ui.getContent(), VMsTabSheet.class).get(0).getTab(1).getCaption());

        // Require "db" then provide "sql": same signature, so they bind
        styled(diagram, Button.class, "diagram-require", "db").click();
        styled(diagram, Button.class, "diagram-provide", "sql").click();
        Binding binding = ui.getOvfContext().getEnvelopeContext().getDefinition().getBinding().get(0);
        assertEquals("web.db", binding.getClient());
        assertEquals("db.sql", binding.getServer());
        assertTrue(captions(find(diagram, Panel.class)).contains("Connectors (1)"));
    }

    @Test
    public void duplicateVirtualSystemIdsReopenTheWelcomePage() {
        find(welcomePage(), NativeButton.class).get(0).click();
        assertTrue(windows(WelcomePage.class).isEmpty());

        String vs = "<VirtualSystem ovf:id='vm'><Info>VM</Info></VirtualSystem>";
        ui.loadExternalEnvelope(new StringReader("<Envelope xmlns='http://schemas.dmtf.org/ovf/envelope/1'"
                + " xmlns:ovf='http://schemas.dmtf.org/ovf/envelope/1'><DiskSection><Info>Disks</Info></DiskSection>"
                + "<VirtualSystemCollection ovf:id='all'><Info>All</Info>" + vs + vs
                + "</VirtualSystemCollection></Envelope>"), "duplicate.ovf");

        boolean fatal = false;
        for (Defect defect : ui.getAnalyzer().getDefects()) {
            fatal |= defect.getSeverity() == Defect.Severity.FATAL;
        }
        assertTrue(fatal);
        assertEquals(1, windows(WelcomePage.class).size());
        assertTrue(find(ui.getContent(), DiagramArea.class).get(0).getMachines().isEmpty());
    }

    private WelcomePage welcomePage() {
        return windows(WelcomePage.class).get(0);
    }

    /** The windows of that type, and the components of that type in them. */
    private <T> List<T> windows(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Window window : ui.getWindows()) {
            found.addAll(find(window, type));
        }
        return found;
    }

    private static void drop(DragAndDropWrapper target, DragAndDropWrapper item) {
        target.getDropHandler().drop(new DragAndDropEvent(new TransferableImpl(item, new HashMap<String, Object>()), null));
    }

    /** The first component of that type and style in the tree, and of that caption unless null. */
    private static <T extends Component> T styled(Component root, Class<T> type, String style, String caption) {
        for (T component : find(root, type)) {
            if (component.getStyleName().contains(style) && (caption == null || caption.equals(component.getCaption()))) {
                return component;
            }
        }
        throw new AssertionError("No " + style + " " + caption);
    }

    /** The components of that type in the tree, depth first. */
    private static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof HasComponents) {
            for (Component child : (HasComponents) root) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    private static List<String> captions(List<? extends Component> components) {
        List<String> captions = new ArrayList<>();
        for (Component component : components) {
            captions.add(component.getCaption());
        }
        return captions;
    }
}
