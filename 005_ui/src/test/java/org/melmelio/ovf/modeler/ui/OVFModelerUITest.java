/*
 * Tests drive OVFModelerUI on the server side without a browser, firing the events a browser would
 * send: clicks, variable changes, drops, item clicks and shortcut actions. Each test gets a fresh
 * UI from start, tied to a TestSession and a proxied VaadinRequest. Components are found by
 * walking the tree from the UI content or from the open windows. Assertions check the envelope
 * model, reached through the UI's OVF context, and the diagram, tabs and windows that show it. The
 * helpers read the shared ui field, so start must run first; init does that before each test, and
 * clear resets the thread's current UI after it.
 */
package org.melmelio.ovf.modeler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vaadin.event.Action;
import com.vaadin.event.ActionManager;
import com.vaadin.event.DataBoundTransferable;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.event.ShortcutListener;
import com.vaadin.event.TransferableImpl;
import com.vaadin.event.dd.DragAndDropEvent;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.Page;
import com.vaadin.server.StreamResource;
import com.vaadin.server.StreamVariable;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.shared.MouseEventDetails;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.AbstractSelect;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.DragAndDropWrapper;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.Tree;
import com.vaadin.ui.UI;
import com.vaadin.ui.Upload;
import com.vaadin.ui.Window;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.model.fractal.Binding;
import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.modeler.ui.about.AboutWindow;
import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.details.VMsTabSheet;
import org.melmelio.ovf.modeler.ui.details.resources.ResourcesWindow;
import org.melmelio.ovf.modeler.ui.details.resources.stack.editor.BundleWindow;
import org.melmelio.ovf.modeler.ui.details.resources.stack.editor.FileRecordWindow;
import org.melmelio.ovf.modeler.ui.details.resources.stack.editor.NativePackageWindow;
import org.melmelio.ovf.modeler.ui.details.resources.stack.editor.ScriptFileRecordWindow;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.VirtualSystem;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.GlobalNotificationStack;
import org.melmelio.ovf.modeler.ui.welcome.WelcomePage;

/**
 * Drives the UI on the server side, as a browser would through its clicks: init opens the welcome
 * page, and its "Create" buttons load the OVFs.
 */
@SuppressWarnings("unchecked")
public class OVFModelerUITest {

    /** Just enough session for components to attach: its lock is always held. */
    private static final class TestSession extends VaadinSession {
        /**
         * getLockInstance returns a real lock, so code that locks and unlocks the session gets a
         * usable object; hasLock answers true whether or not it is held.
         */
        private final Lock lock = new ReentrantLock();

        TestSession() {
            // The session is built without a service; only the two lock methods are overridden.
            super(null);
        }

        @Override
        public Lock getLockInstance() {
            return lock;
        }

        /**
         * Always true, so the session-access checks run by components on this thread pass without
         * taking the lock.
         */
        @Override
        public boolean hasLock() {
            return true;
        }
    }

    /**
     * Namespace declaration spliced into the test envelopes, so that the rasd: elements built by
     * item parse.
     */
    private static final String RASD = "xmlns:rasd='http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData'";

    /**
     * Each test gets a fresh directory to serve as the workspace root; JUnit deletes it after the
     * test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Replaced by every start call; all helpers that read windows or content use the current
     * value.
     */
    private OVFModelerUI ui;

    @Before
    public void init() {
        // A request without parameters: no debug log, no workspace file.
        start(new HashMap<String, String>());
    }

    /** A new UI started by a request with these parameters. */
    private void start(final Map<String, String> parameters) {
        // A new UI on every call, so a second start within a test drops all state from the first.
        ui = new OVFModelerUI();
        // The session is set before init, because components attached during init need a session
        // that answers the lock checks.
        ui.setSession(new TestSession());
        // Makes UI.getCurrent() return this UI for code run during init and during the events
        // fired later on this thread.
        UI.setCurrent(ui);
        // The request is a dynamic proxy: getParameter looks its argument up in the map, giving
        // null when the key is absent, and every other method returns null.
        ui.init((VaadinRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {VaadinRequest.class},
                (proxy, method, args) -> "getParameter".equals(method.getName()) ? parameters.get(args[0]) : null));
    }

    @After
    public void clear() {
        // The current UI is thread-local, so it is reset to keep a later test on the same thread
        // from seeing this one.
        UI.setCurrent(null);
    }

    @Test
    public void templateIsMappedOnTheDiagramAndTheTabs() {
        WelcomePage welcome = welcomePage();
        List<NativeButton> create = find(welcome, NativeButton.class);
        // Column 0 is the empty template, column 1 the shipped one.
        assertEquals(2, create.size());
        // Button 1 is the shipped template; clicking it closes the welcome window and loads that
        // envelope.
        create.get(1).click();
        assertFalse(ui.getWindows().contains(welcome));

        DiagramArea diagram = find(ui.getContent(), DiagramArea.class).get(0);
        // Machines are keyed by virtual system id, here web-server and db-server.
        assertEquals(2, diagram.getMachines().size());
        Machine web = diagram.getMachines().get("web-server");
        Machine db = diagram.getMachines().get("db-server");
        assertNotNull(web.findSoftware("web"));
        assertNotNull(db.findSoftware("db"));
        // The web component's first require is named db, the side the binding starts from.
        assertEquals("db", web.findSoftware("web").getUi().getRequires().get(0).getName());

        // Machines, components and the binding as the diagram draws them
        List<String> captions = captions(find(diagram, Button.class));
        // The caption list is the failure message; the binding is drawn as "client -> server",
        // with each side written as component.interface.
        assertTrue(captions.toString(), captions.containsAll(
                Arrays.asList("Web server", "Database server", "web", "db", "web.db -> db.sql")));
        assertTrue(captions(find(diagram, Panel.class)).contains("Connectors (1)"));

        // One tab per machine, after the hidden summary tab
        VMsTabSheet tabs = find(ui.getContent(), VMsTabSheet.class).get(0);
        // Three components: the hidden summary tab at index 0, then one tab per machine.
        assertEquals(3, tabs.getComponentCount());
        assertFalse(tabs.getTab(0).isVisible());
        assertEquals("Web server", tabs.getTab(1).getCaption());
        assertEquals("Database server", tabs.getTab(2).getCaption());

        // The control bar and the component library
        ControlBar bar = find(ui.getContent(), ControlBar.class).get(0);
        // Only visible buttons are kept, so Save, hidden without workspace parameters, is missing;
        // the order is that of the depth-first walk.
        List<String> shown = new ArrayList<>();
        for (Button button : find(bar, Button.class)) {
            if (button.isVisible()) {
                shown.add(button.getCaption());
            }
        }
        assertEquals(Arrays.asList("Download", "Resources", "Source", "Inspect", "About"), shown);
        // The component library is a window of its own, found through ui.getWindows().
        assertEquals(1, windows(ComponentLibrary.class).size());
    }

    @Test
    public void libraryItemsDropOnTheDiagramAndBind() {
        // Button 0 is the empty template, which starts with no machine.
        find(welcomePage(), NativeButton.class).get(0).click();
        // Each library item is a DragAndDropWrapper whose data is the component name it creates.
        List<DragAndDropWrapper> items = find(windows(ComponentLibrary.class).get(0), DragAndDropWrapper.class);
        assertEquals(2, items.size());
        assertEquals(DragAndDropWrapper.DragStartMode.WRAPPER, items.get(0).getDragStartMode());
        assertEquals(Arrays.asList("web", "db"), Arrays.asList(items.get(0).getData(), items.get(1).getData()));

        // "web" on the canvas makes a machine, "db" on that machine's box adds to it
        DiagramArea diagram = find(ui.getContent(), DiagramArea.class).get(0);
        // The canvas drop creates machine-0; the entity drop then lands on that machine's box, the
        // first one styled diagram-entity.
        drop(styled(diagram, DragAndDropWrapper.class, "diagram-canvas", null), items.get(0));
        drop(styled(diagram, DragAndDropWrapper.class, "diagram-entity", null), items.get(1));
        Machine machine = diagram.getMachines().get("machine-0");
        assertEquals(1, diagram.getMachines().size());
        assertNotNull(machine.findSoftware("web"));
        assertNotNull(machine.findSoftware("db"));
        // The new machine has no name, so its tab is captioned with its id.
        assertEquals("machine-0", find(ui.getContent(), VMsTabSheet.class).get(0).getTab(1).getCaption());

        // Require "db" then provide "sql": same signature, so they bind
        styled(diagram, Button.class, "diagram-require", "db").click();
        styled(diagram, Button.class, "diagram-provide", "sql").click();
        // The binding is read back from the envelope definition, where client and server are
        // stored as component.interface.
        Binding binding = ui.getOvfContext().getEnvelopeContext().getDefinition().getBinding().get(0);
        assertEquals("web.db", binding.getClient());
        assertEquals("db.sql", binding.getServer());
        assertTrue(captions(find(diagram, Panel.class)).contains("Connectors (1)"));
    }

    @Test
    public void duplicateVirtualSystemIdsReopenTheWelcomePage() {
        find(welcomePage(), NativeButton.class).get(0).click();
        assertTrue(windows(WelcomePage.class).isEmpty());

        // Two virtual systems with the same id in one collection.
        String vs = "<VirtualSystem ovf:id='vm'><Info>VM</Info></VirtualSystem>";
        // Loaded from a reader, with the name the control bar would show.
        ui.loadExternalEnvelope(new StringReader("<Envelope xmlns='http://schemas.dmtf.org/ovf/envelope/1'"
                + " xmlns:ovf='http://schemas.dmtf.org/ovf/envelope/1'><DiskSection><Info>Disks</Info></DiskSection>"
                + "<VirtualSystemCollection ovf:id='all'><Info>All</Info>" + vs + vs
                + "</VirtualSystemCollection></Envelope>"), "duplicate.ovf");

        // Accumulated with |=, so one FATAL defect among any number of others is enough.
        boolean fatal = false;
        for (Defect defect : ui.getAnalyzer().getDefects()) {
            fatal |= defect.getSeverity() == Defect.Severity.FATAL;
        }
        assertTrue(fatal);
        // The envelope is not mapped: the welcome page opens again and the diagram stays empty.
        assertEquals(1, windows(WelcomePage.class).size());
        assertTrue(find(ui.getContent(), DiagramArea.class).get(0).getMachines().isEmpty());
    }

    @Test
    public void welcomePageCreatesUploadsAndRefusesFilesOver2MB() throws Exception {
        find(welcomePage(), NativeButton.class).get(0).click();
        // %1$tF formats the current date as year-month-day, so the empty template's file name
        // changes from day to day.
        assertEquals(String.format("%1$tF-infrastructure.ovf", new Date()), fileName());
        assertTrue(diagram().getMachines().isEmpty());

        // The welcome window is reopened before each way of loading is tried.
        ui.showWelcomePage();
        find(welcomePage(), NativeButton.class).get(1).click();
        assertEquals("web-and-db.ovf", fileName());
        assertEquals(2, diagram().getMachines().size());

        // A dropped file over 2 MB is refused and the page stays
        ui.showWelcomePage();
        DragAndDropWrapper area = styled(welcomePage(), DragAndDropWrapper.class, "drop-area", null);
        // 2097153 is 2 × 1024 × 1024 + 1, one byte over 2 MB; the drop handler then leaves the
        // file without a stream variable, so the result is null.
        assertNull(dropFile(area, "big.ovf", 2097153));
        assertEquals("File rejected. Max 2MB files are accepted.", lastNotification());
        // so is an upload over 2 MB: the stream throws at the cap
        Upload upload = find(welcomePage(), Upload.class).get(0);
        try {
            // The receiver's stream throws once one byte more than 2 MB is written, and the
            // message is the one the notification shows.
            upload.getReceiver().receiveUpload("big.ovf", "text/xml").write(new byte[2097153]);
            fail();
        } catch (IOException e) {
            assertEquals("File rejected. Max 2MB files are accepted.", e.getMessage());
        }

        // A dropped file under the cap is streamed and loaded
        String ovf = "<Envelope xmlns='http://schemas.dmtf.org/ovf/envelope/1' xmlns:ovf='http://schemas.dmtf.org/ovf/envelope/1' "
                + RASD + "><DiskSection><Info>Disks</Info></DiskSection><VirtualSystemCollection ovf:id='all'><Info>All</Info>"
                + "<VirtualSystem ovf:id='vm'><Info>VM</Info><Name>Mine</Name><VirtualHardwareSection><Info>Hardware</Info>"
                + item("cpu", 1, 3, "") + item("memory", 2, 4, "") + "</VirtualHardwareSection></VirtualSystem></VirtualSystemCollection></Envelope>";
        // ovf.length() serves as the file size only because every character in these strings takes
        // one byte.
        dropOvf("mine.ovf", ovf);
        assertTrue(windows(WelcomePage.class).isEmpty());
        assertEquals("mine.ovf", fileName());
        assertEquals("Mine", diagram().getMachines().get("vm").getName());

        // and so is a file picked with the upload button
        ui.showWelcomePage();
        upload = find(welcomePage(), Upload.class).get(0);
        // A picked file goes through the receiver, then each SucceededListener is called by hand,
        // as the upload would after the last byte.
        upload.getReceiver().receiveUpload("picked.ovf", "text/xml").write(ovf.replace("Mine", "Picked").getBytes());
        for (Object listener : upload.getListeners(Upload.SucceededEvent.class)) {
            ((Upload.SucceededListener) listener).uploadSucceeded(new Upload.SucceededEvent(upload, "picked.ovf", "text/xml", 0));
        }
        assertTrue(windows(WelcomePage.class).isEmpty());
        assertEquals("picked.ovf", fileName());
        assertEquals("Picked", diagram().getMachines().get("vm").getName());
    }

    @Test
    public void diagramDropsConnectsRefusesAndDeletes() throws Exception {
        find(welcomePage(), NativeButton.class).get(0).click();
        List<DragAndDropWrapper> items = find(windows(ComponentLibrary.class).get(0), DragAndDropWrapper.class);
        DiagramArea diagram = diagram();
        drop(styled(diagram, DragAndDropWrapper.class, "diagram-canvas", null), items.get(0));
        drop(styled(diagram, DragAndDropWrapper.class, "diagram-entity", null), items.get(1));
        // A second db on the same machine gets the id db-1, since db is taken.
        drop(styled(diagram, DragAndDropWrapper.class, "diagram-entity", null), items.get(1));
        assertNotNull(diagram.getMachines().get("machine-0").findSoftware("db-1"));
        // The live list from the definition, so later assertions see each bind and delete without
        // reading it again.
        List<Binding> bindings = ui.getOvfContext().getEnvelopeContext().getDefinition().getBinding();

        // web.db requires org.example.Sql: web.http (org.example.Http) is refused
        styled(diagram, Button.class, "diagram-require", "db").click();
        // The provided type differs from the required one, so a notification is shown and no
        // binding is added.
        styled(diagram, Button.class, "diagram-provide", "http").click();
        assertTrue(lastNotification(), lastNotification().startsWith("No connector can be defined as the require type"));
        assertTrue(bindings.isEmpty());

        styled(diagram, Button.class, "diagram-require", "db").click();
        styled(diagram, Button.class, "diagram-provide", "sql").click();
        assertEquals("db.sql", bindings.get(0).getServer());

        // web.db is a singleton: a second binding, to db-1.sql, is refused
        styled(diagram, Button.class, "diagram-require", "db").click();
        // skip(1) takes the second button captioned sql in depth-first order, the one belonging to
        // db-1.
        find(diagram, Button.class).stream().filter(b -> "sql".equals(b.getCaption())).skip(1).findFirst().get().click();
        assertEquals("Interface db does not accept more bindings (it is a 'singleton')", lastNotification());
        assertEquals(1, bindings.size());

        // Delete the connector, then db-1, then the machine: the model and the tabs follow
        deleteButton(diagram, "web.db -> db.sql").click();
        assertTrue(bindings.isEmpty());
        assertEquals(1, diagram.getMachines().get("machine-0").findSoftware("web").getComponent().getInterface().size());
        deleteButton(diagram, "db-1").click();
        assertNull(diagram.getMachines().get("machine-0").findSoftware("db-1"));
        // After db-1 goes, the definition holds two components, web and db.
        assertEquals(2, ui.getOvfContext().getEnvelopeContext().getDefinition().getComponent().size());
        VMsTabSheet tabs = find(ui.getContent(), VMsTabSheet.class).get(0);
        // The summary tab plus machine-0's tab.
        assertEquals(2, tabs.getComponentCount());
        deleteButton(diagram, "machine-0").click();
        assertTrue(diagram.getMachines().isEmpty());
        assertTrue(ui.getOvfContext().getEnvelopeContext().findVirtualSystems().isEmpty());
        assertTrue(ui.getOvfContext().getEnvelopeContext().getDefinition().getComponent().isEmpty());
        // Once the last machine is deleted, only the summary tab remains, and it becomes visible.
        assertEquals(1, tabs.getComponentCount());
        assertTrue(tabs.getTab(0).isVisible());
    }

    @Test
    public void vmTabsEditTheMachine() throws Exception {
        // The hdd item's Parent 3 refers to the ide item's InstanceID 3; the cdrom item has no
        // Parent.
        dropOvf("vm.ovf", "<Envelope xmlns='http://schemas.dmtf.org/ovf/envelope/1'"
                + " xmlns:ovf='http://schemas.dmtf.org/ovf/envelope/1' " + RASD + "><DiskSection><Info>Disks</Info>"
                + "<Disk ovf:diskId='disk1' ovf:capacity='10'/></DiskSection><NetworkSection><Info>Networks</Info>"
                + "<Network ovf:name='lan'><Description>LAN</Description></Network></NetworkSection>"
                + "<VirtualSystemCollection ovf:id='all'><Info>All</Info><VirtualSystem ovf:id='machine-0'><Info>VM</Info>"
                + "<Name>vm</Name><VirtualHardwareSection><Info>Hardware</Info>"
                + item("cpu", 1, 3, "<rasd:VirtualQuantity>1</rasd:VirtualQuantity>")
                + item("memory", 2, 4, "<rasd:AllocationUnits>byte * 2^20</rasd:AllocationUnits><rasd:VirtualQuantity>1024</rasd:VirtualQuantity>")
                + item("ide", 3, 5, "") + item("hdd", 4, 17, "<rasd:Parent>3</rasd:Parent>") + item("cdrom", 5, 15, "")
                + item("nic", 6, 10, "<rasd:AutomaticAllocation>true</rasd:AutomaticAllocation>")
                + "</VirtualHardwareSection></VirtualSystem></VirtualSystemCollection></Envelope>");
        // The first library item lands on the loaded machine's box, so it joins machine-0.
        drop(styled(diagram(), DragAndDropWrapper.class, "diagram-entity", null),
                find(windows(ComponentLibrary.class).get(0), DragAndDropWrapper.class).get(0));
        // a machine dropped on the canvas takes the first id that the OVF does not hold
        drop(styled(diagram(), DragAndDropWrapper.class, "diagram-canvas", null),
                find(windows(ComponentLibrary.class).get(0), DragAndDropWrapper.class).get(1));
        assertEquals(2, ui.getOvfContext().getEnvelopeContext().findVirtualSystems().size());
        VMsTabSheet tabs = find(ui.getContent(), VMsTabSheet.class).get(0);
        // Tab 1 is the loaded machine; its VirtualSystem holds the machine whose context edits the
        // OVF.
        VirtualSystem vs = (VirtualSystem) tabs.getTab(1).getComponent();
        MachineContext context = vs.getMachine().getContext();

        // Summary: the name goes to the OVF, the tab and the diagram
        type(field(vs, "VM Name"), "front");
        assertEquals("front", context.getVirtualSystem().getName().getValue());
        assertEquals("front", tabs.getTab(1).getCaption());
        assertTrue(captions(find(diagram(), Button.class)).contains("front"));

        // Operating system
        vs.setSelectedTab(VirtualSystem.TabType.OPERATING_SYSTEM);
        // The section must be added before its Info and Description fields exist.
        button(vs, "Add Operating System section").click();
        type(field(vs, "Info"), "Linux");
        type(field(vs, "Description"), "CentOS 7");
        assertEquals("Linux", context.getOperatingSystem().getInfo().getValue());
        assertEquals("CentOS 7", context.getOperatingSystem().getDescription().getValue());

        // CPU and memory
        vs.setSelectedTab(VirtualSystem.TabType.SYSTEM);
        // Two fields are captioned Unit: the first is the CPU quantity, the second the memory
        // quantity, in tree order.
        List<AbstractField<?>> units = fields(vs, "Unit");
        type(units.get(0), "2");
        type(units.get(1), "4");
        ((AbstractField<Object>) fields(vs, "Allocation Units").get(1)).setValue("byte * 2^30");
        assertEquals(BigInteger.valueOf(2), context.getVirtualHardwareCPU().getVirtualQuantity().getValue());
        assertEquals(BigInteger.valueOf(4), context.getVirtualHardwareMemory().getVirtualQuantity().getValue());
        assertEquals("byte * 2^30", context.getVirtualHardwareMemory().getAllocationUnits().getValue());

        // Storage: a new controller and disk; the cdrom, which has no parent, is edited and dragged
        vs.setSelectedTab(VirtualSystem.TabType.STORAGE);
        Tree tree = find(vs.getSelectedTab(), Tree.class).get(0);
        // "Add a controller" is a tree item whose click performs the add.
        click(tree, itemId(tree, null, "Add a controller"));
        RASDType controller = (RASDType) itemId(tree, null, "Generated-IDE-Controller");
        click(tree, itemId(tree, controller, "Add a disk"));
        // The new disk's Parent holds the new controller's InstanceID, which the assertion shows
        // is 7.
        assertEquals("7", ((RASDType) itemId(tree, controller, "Hard Disk")).getParent().getValue());
        RASDType cdrom = (RASDType) itemId(tree, null, "cdrom");
        click(tree, cdrom);
        // The parent field is shown for the cdrom, the drive loaded without a parent.
        assertTrue(field(vs, "parent").isVisible());
        type(field(vs, "Caption"), "DVD reader");
        ((AbstractField<Object>) field(vs, "hostResource")).setValue("ovf:/disk/disk1");
        assertEquals("DVD reader", cdrom.getCaption().getValue());
        assertEquals("ovf:/disk/disk1", cdrom.getHostResource().get(0).getValue());
        // Drags the cdrom onto the controller: the transferable names the cdrom as its item, and
        // the target details set the protected idOver to the controller.
        tree.getDropHandler().drop(new DragAndDropEvent(new DataBoundTransferable(tree, new HashMap<String, Object>()) {
            @Override
            public Object getItemId() {
                return cdrom;
            }

            @Override
            public Object getPropertyId() {
                return null;
            }
        }, tree.new AbstractSelectTargetDetails(new HashMap<String, Object>()) {
            {
                idOver = controller;
            }
        }));
        // After the drop the cdrom's Parent is the controller's id, and the tree nests it there.
        assertEquals("7", cdrom.getParent().getValue());
        assertEquals(controller, tree.getParent(cdrom));
        // Del on the controller, which now holds two drives
        tree.select(controller);
        // Del on the controller, which now holds the new disk and the cdrom, removes it from both
        // the context and the tree.
        delKey(tree);
        assertFalse(context.getVirtualHardwareControllers().contains(controller));
        assertFalse(tree.containsId(controller));

        // Network: the loaded item keeps its automatic allocation; a new one is edited and deleted
        vs.setSelectedTab(VirtualSystem.TabType.NETWORK);
        tree = find(vs.getSelectedTab(), Tree.class).get(0);
        RASDType nic = (RASDType) itemId(tree, null, "nic");
        click(tree, nic);
        // The loaded AutomaticAllocation true shows in the checkbox and stays in the model.
        assertEquals(Boolean.TRUE, field(vs, "Automatic Allocation").getValue());
        assertTrue(nic.getAutomaticAllocation().isValue());
        click(tree, itemId(tree, null, "Add a network"));
        RASDType network = (RASDType) itemId(tree, null, "Generated-Network");
        click(tree, network);
        ((AbstractField<Object>) field(vs, "Connection")).setValue("lan");
        ((AbstractField<Object>) field(vs, "Automatic Allocation")).setValue(true);
        assertEquals("lan", network.getConnection().get(0).getValue());
        assertTrue(network.getAutomaticAllocation().isValue());
        // Clicking the other item and back binds the form again, and the stored value comes back.
        click(tree, nic);
        click(tree, network);
        assertEquals(Boolean.TRUE, field(vs, "Automatic Allocation").getValue());
        tree.select(network);
        delKey(tree);
        // Only the loaded nic is left after the Del.
        assertEquals(Arrays.asList(nic), context.getVirtualHardwareNetworks());

        // Architecture: a component's attribute
        vs.setSelectedTab(VirtualSystem.TabType.ARCHITECTURE);
        tree = find(vs.getSelectedTab(), Tree.class).get(0);
        // A component selected in the architecture tree shows its attributes as fields; the typed
        // port is stored on the machine's context.
        click(tree, vs.getMachine().findSoftware("web"));
        type(field(vs, "port"), "9090");
        assertEquals("9090", context.getAttributeValue("web", "port"));
    }

    @Test
    public void tabsLeaveUnsetValuesOfALoadedMachineUnset() throws Exception {
        dropOvf("bare.ovf", "<Envelope xmlns='http://schemas.dmtf.org/ovf/envelope/1'"
                + " xmlns:ovf='http://schemas.dmtf.org/ovf/envelope/1' " + RASD + "><DiskSection><Info>Disks</Info>"
                + "<Disk ovf:diskId='disk1' ovf:capacity='10'/></DiskSection>"
                + "<VirtualSystemCollection ovf:id='all'><Info>All</Info><VirtualSystem ovf:id='vm'><Info>VM</Info>"
                + "<VirtualHardwareSection><Info>Hardware</Info>"
                + item("cpu", 1, 3, "<rasd:VirtualQuantity>1</rasd:VirtualQuantity>")
                + item("memory", 2, 4, "<rasd:VirtualQuantity>512</rasd:VirtualQuantity>")
                + item("ide", 3, 5, "") + item("hdd", 4, 17, "<rasd:Parent>3</rasd:Parent>")
                + "</VirtualHardwareSection></VirtualSystem></VirtualSystemCollection></Envelope>");
        VirtualSystem vs = (VirtualSystem) find(ui.getContent(), VMsTabSheet.class).get(0).getTab(1).getComponent();
        // Both tabs are opened first, so their forms are bound before the download is read.
        vs.setSelectedTab(VirtualSystem.TabType.SYSTEM);
        vs.setSelectedTab(VirtualSystem.TabType.STORAGE);
        Tree tree = find(vs.getSelectedTab(), Tree.class).get(0);
        click(tree, itemId(tree, null, "hdd"));
        // The hdd has no HostResource, and its field shows null rather than a default.
        assertNull(field(vs, "hostResource").getValue());
        // The Download button carries a FileDownloader whose resource streams the current
        // envelope.
        StreamResource download = (StreamResource) ((FileDownloader) button(find(ui.getContent(), ControlBar.class).get(0), "Download")
                .getExtensions().iterator().next()).getFileDownloadResource();
        // With \A as the delimiter, the whole stream comes back as a single token.
        String ovf = new Scanner(download.getStreamSource().getStream()).useDelimiter("\\A").next();
        // Opening the tabs wrote nothing: values that were never set stay absent from the output.
        assertFalse(ovf.contains("AllocationUnits>") || ovf.contains("HostResource>"));
        // The Info elements are written back with the ovf prefix.
        assertTrue(ovf.contains("<ovf:Info>All</ovf:Info>") && ovf.contains("<ovf:Info>VM</ovf:Info>"));
    }

    @Test
    public void controlBarDownloadsShowsAndSaves() throws Exception {
        find(welcomePage(), NativeButton.class).get(1).click();
        ControlBar bar = find(ui.getContent(), ControlBar.class).get(0);
        StreamResource download = (StreamResource) ((FileDownloader) button(bar, "Download").getExtensions().iterator().next())
                .getFileDownloadResource();
        assertTrue(new Scanner(download.getStreamSource().getStream()).useDelimiter("\\A").next().contains("ovf:id=\"web-server\""));

        button(bar, "Source").click();
        // Source opens a window whose TextArea shows the envelope XML, binding included.
        assertTrue(windows(TextArea.class).get(0).getValue().contains("<fractal:binding client=\"web.db\" server=\"db.sql\"/>"));
        // The shipped template has no defect: its drives refer to declared disks
        assertEquals(Icons.INSPECT_OK_32x32, button(bar, "Inspect").getIcon());
        button(bar, "Inspect").click();
        assertEquals(1, windows(GlobalNotificationStack.class).size());
        button(bar, "About").click();
        assertEquals(1, windows(AboutWindow.class).size());
        // Without workspace parameters there is nowhere to save, so Save stays hidden.
        assertFalse(button(bar, "Save").isVisible());

        // Workspace mode: Save writes <root>/OVF-modeler-target/<name>-CLIF.ovf, then overwrites a file found there
        Path root = temp.getRoot().toPath();
        Path source = Files.createDirectories(root.resolve("project")).resolve("app.ovf");
        Files.copy(getClass().getResourceAsStream("/templates/web-and-db.ovf"), source);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("ovfFile", source.toString());
        parameters.put("root", root.toString());
        start(parameters);
        bar = find(ui.getContent(), ControlBar.class).get(0);
        // The control bar's first label shows the opened file's name.
        assertEquals("app.ovf", find(bar, Label.class).get(0).getValue());
        assertEquals(2, diagram().getMachines().size());
        button(bar, "Save").click();
        // The saved copy goes under the root's OVF-modeler-target folder, named after the source
        // with -CLIF added.
        Path target = root.resolve("OVF-modeler-target").resolve("app-CLIF.ovf");
        assertTrue(new String(Files.readAllBytes(target)).contains("ovf:id=\"db-server\""));

        parameters.put("ovfFile", target.toString());
        start(parameters);
        // Tab 2 is the second machine in the reopened copy.
        type(field(find(ui.getContent(), VMsTabSheet.class).get(0).getTab(2).getComponent(), "VM Name"), "Renamed");
        button(find(ui.getContent(), ControlBar.class).get(0), "Save").click();
        assertTrue(new String(Files.readAllBytes(target)).contains("Name>Renamed</"));
        // Saving the reopened copy writes over it, so the folder still holds one file.
        assertEquals(1, Files.list(target.getParent()).count());

        // A file outside the workspace root is not opened, so it cannot be saved either
        parameters.put("ovfFile", Files.copy(source, Files.createTempFile("outside", ".ovf"), StandardCopyOption.REPLACE_EXISTING).toString());
        start(parameters);
        assertFalse(button(find(ui.getContent(), ControlBar.class).get(0), "Save").isVisible());
        // The file is not loaded, so the diagram is empty and Save stays hidden.
        assertTrue(diagram().getMachines().isEmpty());
    }

    @Test
    public void resourceManagerAndStackEditorEditTheEnvelope() {
        find(welcomePage(), NativeButton.class).get(1).click();
        button(find(ui.getContent(), ControlBar.class).get(0), "Resources").click();
        ResourcesWindow resources = windows(ResourcesWindow.class).get(0);
        Tree tree = find(resources, Tree.class).get(0);
        EnvelopeContext context = ui.getOvfContext().getEnvelopeContext();

        // Files, disks and networks: add, edit, delete
        click(tree, itemId(tree, null, "Add a file"));
        // The new file appears in the tree as file3; clicking it binds the form to it.
        click(tree, itemId(tree, null, "file3"));
        type(field(resources, "HRef"), "app.vmdk");
        type(field(resources, "Chunk Size"), "1024");
        type(field(resources, "Size"), "2048");
        FileType file = context.getFileID("file3");
        assertEquals("app.vmdk", file.getHref());
        // The typed text is converted: the chunk size becomes a Long and the size a BigInteger.
        assertEquals(Long.valueOf(1024), file.getChunkSize());
        assertEquals(BigInteger.valueOf(2048), file.getSize());
        click(tree, itemId(tree, null, "Add a disk"));
        click(tree, itemId(tree, null, "disk3"));
        type(field(resources, "Capacity"), "20");
        type(field(resources, "Populated Size"), "512");
        ((AbstractField<Object>) field(resources, "File Ref")).setValue("file3");
        VirtualDiskDescType disk = context.getDiskID("disk3");
        assertEquals("20", disk.getCapacity());
        assertEquals(Long.valueOf(512), disk.getPopulatedSize());
        assertEquals("file3", disk.getFileRef());
        // Another disk rebinds the whole form
        click(tree, itemId(tree, null, "disk1"));
        type(field(resources, "Populated Size"), "256");
        assertEquals("file1", field(resources, "File Ref").getValue());
        assertEquals(Long.valueOf(256), context.getDiskID("disk1").getPopulatedSize());
        assertEquals(Arrays.asList("file3", Long.valueOf(512)), Arrays.asList(disk.getFileRef(), disk.getPopulatedSize()));
        click(tree, itemId(tree, null, "Add a network"));
        click(tree, itemId(tree, null, "net0"));
        type(field(resources, "Description"), "LAN");
        assertEquals("LAN", context.getNetworks().get(0).getDescription().getValue());
        // Each new item is selected and removed with Del, the way the user would do it.
        for (String name : Arrays.asList("file3", "disk3", "net0")) {
            tree.select(itemId(tree, null, name));
            delKey(tree);
        }
        assertNull(context.getFileID("file3"));
        assertNull(context.getDiskID("disk3"));
        assertTrue(context.getNetworks().isEmpty());

        // A stack, edited in the stack editor
        click(tree, itemId(tree, null, "Add a Stack"));
        click(tree, itemId(tree, null, "stack-0"));
        Stack stack = context.getStacks().get(0);
        // The first Name field belongs to the stack, the second to its operating system.
        type(fields(resources, "Name").get(0), "app");
        type(field(resources, "Version"), "1.0");
        type(fields(resources, "Name").get(1), "CentOS");
        type(field(resources, "Architecture"), "x86_64");
        button(resources, "New Package").click();
        // Each editor window writes to the stack as fields change; Close only closes it.
        type(field(windows(NativePackageWindow.class).get(0), "Name"), "nginx");
        button(windows(NativePackageWindow.class).get(0), "Close").click();
        button(resources, "New Bundle").click();
        BundleWindow bundle = windows(BundleWindow.class).get(0);
        type(field(bundle, "Name"), "shop");
        button(bundle, "New File").click();
        FileRecordWindow record = windows(FileRecordWindow.class).get(0);
        type(field(record, "Name"), "shop.war");
        ((AbstractField<Object>) field(record, "Extract")).setValue(true);
        button(record, "Close").click();
        button(bundle, "Close").click();
        button(resources, "New Script").click();
        ScriptFileRecordWindow script = windows(ScriptFileRecordWindow.class).get(0);
        type(field(script, "Name"), "boot.sh");
        ((AbstractField<Object>) field(script, "Type")).setValue(ScriptFileRecordWindow.Type.bootScript);
        ((AbstractField<Object>) field(script, "Frequency")).setValue(ScriptFileRecordWindow.Frequency.everyboot);
        button(script, "Close").click();
        assertEquals(Arrays.asList("app", "1.0", "CentOS", "x86_64", "nginx", "shop", "shop.war", true, "boot.sh", "bootScript", "everyboot"),
                Arrays.asList(stack.getName(), stack.getVersion(), stack.getOs().getName(), stack.getOs().getArch(),
                        stack.getOs().getPkgs().get(0).getName(), stack.getBundles().get(0).getName(),
                        stack.getBundles().get(0).getFiles().get(0).getName(), stack.getBundles().get(0).getFiles().get(0).getExtract(),
                        stack.getConfig().get(0).getName(), stack.getConfig().get(0).getType(), stack.getConfig().get(0).getFrequency()));
        // The script opens again on a double click, its type and frequency shown
        Table scripts = find(resources, Table.class).get(2);
        MouseEventDetails doubleClick = new MouseEventDetails();
        // In MouseEventDetails, type 2 is the event type that isDoubleClick reports as true.
        doubleClick.setType(2);
        itemClick(scripts, stack.getConfig().get(0), doubleClick);
        assertEquals(ScriptFileRecordWindow.Type.bootScript, field(windows(ScriptFileRecordWindow.class).get(0), "Type").getValue());
        // A script stored by the REST service as "bootscript" opens too
        button(windows(ScriptFileRecordWindow.class).get(0), "Close").click();
        // The stored type is changed to lower case, then the script is opened again.
        stack.getConfig().get(0).setType("bootscript");
        itemClick(scripts, stack.getConfig().get(0), doubleClick);
        assertEquals(ScriptFileRecordWindow.Type.bootScript, field(windows(ScriptFileRecordWindow.class).get(0), "Type").getValue());
    }

    private WelcomePage welcomePage() {
        return windows(WelcomePage.class).get(0);
    }

    private DiagramArea diagram() {
        return find(ui.getContent(), DiagramArea.class).get(0);
    }

    private String fileName() {
        // The file name is the first label in the control bar.
        return find(find(ui.getContent(), ControlBar.class).get(0), Label.class).get(0).getValue();
    }

    private String lastNotification() throws ReflectiveOperationException {
        // Page keeps its notifications in a private list, read here by reflection; the last entry
        // is the newest, and an empty list throws.
        Field field = Page.class.getDeclaredField("notifications");
        field.setAccessible(true);
        List<Notification> notifications = (List<Notification>) field.get(ui.getPage());
        return notifications.get(notifications.size() - 1).getCaption();
    }

    /** Drops a file of that size on the area, as the browser tells it; the stream the page then gives, or null. */
    private static StreamVariable dropFile(DragAndDropWrapper area, String name, long size) {
        // Keys as the client sends them for a file drop: the count, then name, size (as a double),
        // MIME type and id, each suffixed with the file's index 0.
        Map<String, Object> variables = new HashMap<>();
        variables.put("filecount", 1);
        variables.put("fn0", name);
        variables.put("fs0", (double) size);
        variables.put("ft0", "text/xml");
        variables.put("fi0", "0");
        DragAndDropWrapper.WrapperTransferable transferable = area.new WrapperTransferable(area, variables);
        // The welcome page's handler reads only the transferable, so the target details are null.
        area.getDropHandler().drop(new DragAndDropEvent(transferable, null));
        // The handler sets a stream variable on accepted files and leaves it unset on refused
        // ones.
        return transferable.getFiles()[0].getStreamVariable();
    }

    /** Drops the OVF on the welcome page and streams it in. */
    private void dropOvf(String name, String ovf) throws IOException {
        // The size passed is the character count, which equals the byte count for these
        // single-byte strings.
        StreamVariable stream = dropFile(styled(welcomePage(), DragAndDropWrapper.class, "drop-area", null), name, ovf.length());
        // Start, write, finish is the order the page's stream variable expects; the events are
        // null because it does not read them.
        stream.streamingStarted(null);
        stream.getOutputStream().write(ovf.getBytes());
        stream.streamingFinished(null);
    }

    private static String item(String name, int id, int type, String more) {
        // For example, item("cpu", 1, 3, "") gives an Item with ElementName cpu, InstanceID 1 and
        // ResourceType 3, followed by the extra XML, here none.
        return String.format("<Item><rasd:ElementName>%s</rasd:ElementName><rasd:InstanceID>%d</rasd:InstanceID>"
                + "<rasd:ResourceType>%d</rasd:ResourceType>%s</Item>", name, id, type, more);
    }

    /** Types the text, as the browser sends it: a text change, then the value. */
    private static void type(AbstractField<?> field, String text) {
        Map<String, Object> variables = new HashMap<>();
        // curText fires the text change, and text sets the value, as the browser sends both.
        variables.put("curText", text);
        variables.put("text", text);
        ((AbstractTextField) field).changeVariables(field, variables);
    }

    private static AbstractField<?> field(Component root, String caption) {
        // Fails with IndexOutOfBoundsException when no field has that caption.
        return fields(root, caption).get(0);
    }

    private static List<AbstractField<?>> fields(Component root, String caption) {
        List<AbstractField<?>> fields = new ArrayList<>();
        for (AbstractField<?> field : find(root, AbstractField.class)) {
            // The caption must match exactly; fields come back in depth-first order.
            if (caption.equals(field.getCaption())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static Button button(Component root, String caption) {
        // Fails with NoSuchElementException when no button has that caption.
        return (Button) find(root, Button.class).stream().filter(b -> caption.equals(b.getCaption())).findFirst().get();
    }

    /** The "×" button beside the diagram element of that caption. */
    private static Button deleteButton(Component root, String caption) {
        // The × is looked up only inside the parent of the captioned button, so it belongs to that
        // element.
        return button(button(root, caption).getParent(), "\u00d7");
    }

    /** The item of that caption, under that parent, or anywhere when the parent is null. */
    private static Object itemId(Tree tree, Object parent, String name) {
        // getItemIds walks all items, nested ones included; getChildren gives only the direct
        // children of the parent.
        for (Object id : parent == null ? tree.getItemIds() : tree.getChildren(parent)) {
            // Items are matched on their "name" property, not on their ids.
            if (name.equals(tree.getItem(id).getItemProperty("name").getValue())) {
                return id;
            }
        }
        throw new AssertionError("No item " + name);
    }

    private static void click(Tree tree, Object itemId) {
        // Selected first, as a real click would do, in case the listeners read the selection.
        tree.select(itemId);
        itemClick(tree, itemId, new MouseEventDetails());
    }

    private static void itemClick(AbstractSelect select, Object itemId, MouseEventDetails details) {
        // Each ItemClickListener is called directly with the item and its id; the property id is
        // null.
        for (Object listener : select.getListeners(ItemClickEvent.class)) {
            ((ItemClickEvent.ItemClickListener) listener).itemClick(new ItemClickEvent(select, select.getItem(itemId), itemId, null, details));
        }
    }

    /** The Del key pressed on the target, as the shortcut of the panel around it gets it. */
    private static void delKey(Component target) {
        Component panel = target;
        // The target must sit inside a Panel, since the shortcuts are registered there.
        while (!(panel instanceof Panel)) {
            panel = panel.getParent();
        }
        try {
            // Panel keeps its shortcuts in a private actionManager, read by reflection.
            Field field = Panel.class.getDeclaredField("actionManager");
            field.setAccessible(true);
            // Each action the manager gives for this target and panel is run as a shortcut
            // listener.
            for (Action action : ((ActionManager) field.get(panel)).getActions(target, panel)) {
                ((ShortcutListener) action).handleAction(panel, target);
            }
        } catch (ReflectiveOperationException e) {
            // A failed reflective read is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The windows of that type, and the components of that type in them. */
    private <T> List<T> windows(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Searches every open window, and the window itself counts when it is of the type.
        for (Window window : ui.getWindows()) {
            found.addAll(find(window, type));
        }
        return found;
    }

    private static void drop(DragAndDropWrapper target, DragAndDropWrapper item) {
        // The transferable's source is the library item, which the drop handler reads the
        // component name from.
        target.getDropHandler().drop(new DragAndDropEvent(new TransferableImpl(item, new HashMap<String, Object>()), null));
    }

    /** The first component of that type and style in the tree, and of that caption unless null. */
    private static <T extends Component> T styled(Component root, Class<T> type, String style, String caption) {
        for (T component : find(root, type)) {
            // The style test is a substring match on the style names; a null caption matches any
            // caption.
            if (component.getStyleName().contains(style) && (caption == null || caption.equals(component.getCaption()))) {
                return component;
            }
        }
        throw new AssertionError("No " + style + " " + caption);
    }

    /** The components of that type in the tree, depth first. */
    private static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself counts when it is of the type, so a window can be returned by windows.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof HasComponents) {
            // Only containers are descended into, children in iteration order, which makes the
            // result depth-first.
            for (Component child : (HasComponents) root) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    private static List<String> captions(List<? extends Component> components) {
        // Captions in the order of the components given, nulls kept.
        List<String> captions = new ArrayList<>();
        for (Component component : components) {
            captions.add(component.getCaption());
        }
        return captions;
    }
}
