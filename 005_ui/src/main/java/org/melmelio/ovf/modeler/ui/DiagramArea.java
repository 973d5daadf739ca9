/*
 * Keeps a diagram widget and the machine model in step: each Machine appears as a diagram Entity,
 * each Software as a Compartment inside it, and each interface binding as a Connector between a
 * Require port and a Provide port. The listeners registered in init turn user actions (selecting,
 * dropping a template, drawing or deleting a connector, deleting an element) into model changes,
 * and find the model objects by linear searches over the machines map. addMachine and
 * removeMachine fire creation and deletion events, and the listeners for those events add or
 * remove the entity on the diagram. mapOvf rebuilds machines, then components, then bindings from
 * a loaded envelope context; each step depends on the one before it.
 */
package org.melmelio.ovf.modeler.ui;

import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Table;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melmelio.ovf.model.VirtualSystemType;
import org.melmelio.ovf.model.fractal.Binding;
import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.model.fractal.Definition;
import org.melmelio.ovf.modeler.model.infer.TemplateBuilder;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.model.template.InterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.library.BasicComponentTemplateFilter;
import org.melmelio.ovf.modeler.model.template.library.NameTemplateFilter;
import org.melmelio.ovf.modeler.model.template.library.TemplateLibrary;
import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.architecture.Software;
import org.melmelio.ovf.modeler.ui.component.Converter;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.details.VMsTabSheet;
import org.melmelio.ovf.modeler.ui.details.context.AnalyzableMachineContextInvocationHandler;
import org.melmelio.ovf.modeler.ui.details.context.DefaultMachineContext;
import org.melmelio.ovf.modeler.ui.event.MachineCreationEvent;
import org.melmelio.ovf.modeler.ui.event.MachineDeletionEvent;
import org.melmelio.ovf.modeler.ui.listener.MachineCreationEventListener;
import org.melmelio.ovf.modeler.ui.listener.MachineDeletionEventListener;
import org.peergreen.vaadin.diagram.Compartment;
import org.peergreen.vaadin.diagram.Connector;
import org.peergreen.vaadin.diagram.Diagram;
import org.peergreen.vaadin.diagram.Element;
import org.peergreen.vaadin.diagram.Entity;
import org.peergreen.vaadin.diagram.Port;
import org.peergreen.vaadin.diagram.Provide;
import org.peergreen.vaadin.diagram.Require;

public class DiagramArea extends HorizontalLayout {

    /**
     * Used only by mapOvf, to compute a template from a component payload when the library has no
     * matching template.
     */
    private final TemplateBuilder builder = new TemplateBuilder();
    /**
     * Registry of machines keyed by machine id, and the only structure every find method searches;
     * mapOvf also uses it to resolve a component's virtual-node name.
     */
    private final Map<String, Machine> machines = new HashMap<>();

    private final OVFModelerUI ui;

    /**
     * Created only in debug mode and null otherwise, which log(String) checks before writing.
     */
    private Table log;

    private final Diagram diagram;
    private final TemplateLibrary library;
    private final VMsTabSheet vmsTabSheet;
    /**
     * Only ever incremented, so a number handed out once is never generated again, even after its
     * machine is deleted.
     */
    private int nextMachineId = 0;

    /**
     * With debug set, a log table is placed beside the diagram and receives both the diagram's own
     * log messages and this class's messages.
     */
    public DiagramArea(final OVFModelerUI ui, final TemplateLibrary library, final VMsTabSheet vmsTabSheet, boolean debug) {
        super();
        this.ui = ui;
        this.vmsTabSheet = vmsTabSheet;
        this.library = library;

        this.diagram = new Diagram();

        diagram.setSizeFull();
        setSizeFull();

        if (debug) {
            this.log = new Table();
            this.log.addContainerProperty("message", String.class, null);
            this.log.setSizeFull();

            diagram.addLogListener(new Diagram.LogListener() {
                @Override
                public void log(final Diagram.LogEvent event) {
                    DiagramArea.this.log(event.getMessage());
                }
            });
        }
        addStyleName("no-vertical-drag-hints");
        addStyleName("no-horizontal-drag-hints");
        addStyleName("no-box-drag-hints");


        diagram.setSizeFull();
        addComponent(diagram);
        if (debug) {
            addComponent(log);
        }
        if (debug) {
            setExpandRatio(log, 1);
        }
        // In debug mode the ratios 2 and 1 give the diagram two thirds of the width and the log
        // one third; otherwise the diagram has the layout to itself.
        setExpandRatio(diagram, 2);


        // Runs last because the listeners it registers capture diagram, ui, vmsTabSheet and
        // library, which must already be assigned.
        init();
    }

    protected void init() {


        diagram.addSelectionListener(new Diagram.ElementSelectionListener() {
            @Override
            public void selected(final Diagram.SelectedEvent event) {
                String message = String.format("Selection: %s[%s]", event.getElement().getClass().getSimpleName(), event.getElement().getUuid());
                log(message);
            }
        });

        // Reacts only to Entity selections and shows that machine's details; findMachine throws
        // IllegalArgumentException if the entity's uuid belongs to no registered machine.
        diagram.addSelectionListener(new Diagram.ElementSelectionListener() {
            @Override
            public void selected(final Diagram.SelectedEvent event) {
                if (event.getElement() instanceof Entity) {
                    ui.access(new Runnable() {
                        @Override
                        public void run() {
                            vmsTabSheet.displayVM(findMachine(event.getElement().getUuid()));
                        }
                    });
                }
            }
        });

        // Interface connector binding
        diagram.addConnectorListener(new Diagram.ConnectorListener() {
            @Override
            public void created(final Diagram.ConnectorCreationEvent event) {
                // A connector can be drawn in either direction, so findPort sorts the two ends by
                // exact class; two ports of the same kind make it throw IllegalStateException.
                Port source = event.getSource();
                Port target = event.getTarget();

                Provide server = findPort(Provide.class, source, target);
                Require client = findPort(Require.class, source, target);

                Compartment uiClient = findCompartment(client);
                Compartment uiServer = findCompartment(server);

                Software clientSoftware = findSoftware(uiClient);
                Software serverSoftware = findSoftware(uiServer);

                // Ports are matched to template interfaces by name; a null result means the
                // software's template declares no interface with that name, which the checks below
                // report.
                InterfaceTemplate itfClient = findInterface(clientSoftware.getTemplate(), client.getName());
                InterfaceTemplate itfServer = findInterface(serverSoftware.getTemplate(), server.getName());

                if (itfClient == null) {
                    Notification.show("No interface found on the client");
                    return;
                }

                if (itfServer == null) {
                    Notification.show("No interface found on the server");
                    return;
                }

                // Both ends must declare equal signatures; on a mismatch the binding is refused
                // and the model is left unchanged.
                if (!itfClient.getSignature().equals(itfServer.getSignature())) {
                    Notification.show(
                            String.format("No connector can be defined as the require type for interface '%s' is '%s' while provide type for interface '%s' is '%s'",
                                client.getName(), itfClient.getSignature(), server.getName(), itfServer.getSignature()));
                    return;
                }

                // bind returns false when the client interface already holds its single allowed
                // binding; only a successful bind is logged.
                if (!clientSoftware.bind(serverSoftware, client, server)) {
                    Notification.show(String.format("Interface %s does not accept more bindings (it is a 'singleton')", itfClient.getName()));
                } else {
                    log(String.format("Bind client-interface[%s.%s] -> server-interface[%s.%s]", uiClient.getName(), client.getName(), uiServer.getName(), server.getName()));
                }
            }
        });

        // Machine Software deployment on a machine
        diagram.addDroppedListener(new Diagram.DroppedListener() {
            @Override
            public void dropped(final Diagram.DroppedEvent event) {
                // The target machine comes from where the drop landed: no element means a new
                // machine, an Entity means its machine, and a Compartment means the machine owning
                // the enclosing entity. Any other element leaves machine null, and the drop is
                // ignored.
                Machine machine = null;

                // Create a new machine
                if (event.getElement() == null) {
                    // The first free "machine-N", so a machine loaded from the OVF keeps its id.
                    String machineId = String.format("machine-%d", nextMachineId++);
                    // Example: with the counter at 0 and machine-0 and machine-1 already
                    // registered, the ids tried are machine-0, then machine-1, then machine-2,
                    // which is kept; the counter ends at 3.
                    while (machines.containsKey(machineId)) {
                        machineId = String.format("machine-%d", nextMachineId++);
                    }
                    machine = createMachine(machineId, ""); // Machine Name
                    // Firing the creation event puts the new entity on the diagram before the
                    // dropped template is added to it.
                    addMachine(machine);
                }

                // Drop in the entity
                if (event.getElement() instanceof Entity) {
                    Entity entity = (Entity) event.getElement();
                    machine = findMachine(entity);
                }
                // Drop in the compartment
                if (event.getElement() instanceof Compartment) {
                    Compartment compartment = (Compartment) event.getElement();
                    Entity entity = findEntity(compartment);
                    machine = findMachine(entity);
                }

                if (machine != null) {
                    log(String.format("Data '%s' has been dropped on machine %s", event.getData(), machine.getId()));
                    // Create a new component from a template
                    ComponentTemplate template = library.findTemplate(new NameTemplateFilter(event.getData()));
                    if (template != null) {
                        machine.addEmptySoftware(template);
                    }
                }
            }
        });


        // Interface connector deletion/destruction
        diagram.addDeletedListener(new Diagram.DeletedListener() {
            @Override
            public void deleted(final Diagram.DeletedEvent event) {
                // The element is tested against the three kinds in turn: a connector unbinds, a
                // compartment removes its software, and an entity removes its whole machine.
                Element element = event.getElement();
                if (element instanceof Connector) {
                    Connector connector = (Connector) element;
                    Port source = connector.getSource();
                    Port target = connector.getTarget();
                    // Ends are resolved the same way as on creation, so the server and client
                    // roles do not depend on how the connector was drawn.
                    Provide server = findPort(Provide.class, source, target);
                    Require client = findPort(Require.class, source, target);
                    Compartment uiClient = findCompartment(client);
                    Compartment uiServer = findCompartment(server);

                    Software clientSoftware = findSoftware(uiClient);
                    Software serverSoftware = findSoftware(uiServer);

                    clientSoftware.unbind(serverSoftware, client, server);
                    log(String.format("Unbind client-interface[%s.%s] -> server-interface[%s.%s]", uiClient.getName(), client.getName(), uiServer.getName(), server.getName()));

                }

                if (element instanceof Compartment) {
                    Compartment compartment = (Compartment) element;
                    // findSoftware and findMachine throw IllegalArgumentException when the
                    // compartment is not registered, and that exception escapes the listener.
                    Software software = findSoftware(compartment);
                    Machine machine = findMachine(software);
                    machine.removeSoftware(software);
                    log(String.format("Deleted component %s hosted on machine %s", software.getName(), machine.getId()));
                }

                if (element instanceof Entity) {
                    Entity entity = (Entity) element;
                    Machine machine = findMachine(entity);
                    // removeMachine deletes the machine, fires the event that removes its entity
                    // and drops it from the map; the id stays readable for the log line.
                    removeMachine(machine);
                    log(String.format("Deleted machine %s", machine.getId()));
                }
            }
        });

        // Registers with this component's own event router, so the fireEvent calls in addMachine
        // and removeMachine reach these two listeners, which are the only code here that touches
        // the diagram's entities.
        addListener(MachineCreationEvent.class, new MachineCreationEventListener() {
            @Override
            public void create(final MachineCreationEvent event) {
                diagram.addEntity(event.getMachine().getEntity());
            }
        }, MachineCreationEventListener.machineCreationMethod);

        addListener(MachineDeletionEvent.class, new MachineDeletionEventListener() {
            @Override
            public void deleted(final MachineDeletionEvent event) {
                diagram.removeEntity(event.getMachine().getEntity());
            }
        }, MachineDeletionEventListener.LISTENER_METHOD);

    }

    /**
     * The proxy implements only MachineContext, so every context call is routed through the
     * invocation handler with the UI's analyzer. The delegate takes the envelope type current at
     * creation time, so an OVF context must already be set on the UI.
     */
    private Machine createMachine(final String machineId, final String machineName) {
        // We manage our "machine.context" through a AnalyzableMachineContextInvocationHandler aspect
        DefaultMachineContext delegate = new DefaultMachineContext(ui.getOvfContext().getEnvelopeType(), machineId, machineName);

        // The actual machine.context aspectized
        MachineContext context = (MachineContext) Proxy.newProxyInstance(this.getClass().getClassLoader(),
                new Class[]{MachineContext.class},
                new AnalyzableMachineContextInvocationHandler(delegate, ui.getAnalyzer()));

        // "machine" is thus an aspectized object
        Machine machine = new Machine(context);
        return machine;
    }

    public Table getLog() {
        return log;
    }

    /**
     * Compares exact classes rather than using instanceof, so a subclass of Provide or Require
     * never matches; the first match in argument order wins, and IllegalStateException is thrown
     * if there is none.
     */
    private <T> T findPort(Class<T> clazz, Port...ports) {
        for (Port port : ports) {
            if (clazz.equals(port.getClass())) {
                return clazz.cast(port);
            }
        }
        throw new IllegalStateException(String.format("There is no %s instance", clazz.getName()));
    }

    /**
     * Matches on software.getUi() equality across all machines; throws IllegalArgumentException
     * with no message when the compartment belongs to no software.
     */
    private Software findSoftware(Compartment compartment) {
        for (Machine machine : machines.values()) {
            for (Software software : machine.getSoftwares()) {
                if (software.getUi().equals(compartment)) {
                    return software;
                }
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * A port belongs to the compartment that lists it among either its provides or its requires;
     * throws if no registered machine has it.
     */
    private Compartment findCompartment(Port port) {
        for (Machine machine : machines.values()) {
            for (Compartment compartment : machine.getEntity().getCompartments()) {
                if (compartment.getProvides().contains(port)) {
                    return compartment;
                }
                if (compartment.getRequires().contains(port)) {
                    return compartment;
                }
            }
        }
        throw new IllegalArgumentException();
    }

    private Entity findEntity(Compartment compartment) {
        for (Machine machine : machines.values()) {
            if (machine.getEntity().getCompartments().contains(compartment)) {
                return machine.getEntity();
            }
        }
        throw new IllegalArgumentException();
    }

    private Machine findMachine(Entity entity) {
        for (Machine machine : machines.values()) {
            if (machine.getEntity().equals(entity)) {
                return machine;
            }
        }
        throw new IllegalArgumentException();
    }

    private Machine findMachine(Software software) {
        for (Machine machine : machines.values()) {
            if (machine.getSoftwares().contains(software)) {
                return machine;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns the first interface whose name equals the given name, or null if none does; a null
     * name throws NullPointerException.
     */
    private InterfaceTemplate findInterface(final ComponentTemplate template, final String name) {
        List<InterfaceTemplate> itfs = template.getInterfaces();
        for (InterfaceTemplate itf : itfs) {
            if (name.equals(itf.getName())) {
                return itf;
            }
        }
        return null;
    }

    private void log(String message) {
        // The log table only exists in debug mode
        if (log != null) {
            // Passing null as the item id lets the table generate one, which is then used to
            // scroll so the newest message is visible.
            Object id = log.addItem(new Object[] {message}, null);
            log.setCurrentPageFirstItemId(id);
        }
    }

    private Machine findMachine(final String uuid) {
        for (Machine machine : machines.values()) {
            if (machine.getEntity().getUuid().equals(uuid)) {
                return machine;
            }
        }
        throw new IllegalArgumentException(String.format("Entity[%s] is not bound to a machine known to the system", uuid));
    }

    /**
     * Searches the same way as findMachine(String) but returns the machine's context.
     */
    private MachineContext findDetailsContext(final String uuid) {
        for (Machine machine : machines.values()) {
            if (machine.getEntity().getUuid().equals(uuid)) {
                return machine.getContext();
            }
        }

        throw new IllegalArgumentException(String.format("Entity[%s] is not bound to a machine known to the system", uuid));
    }

    /**
     * Returns the live map, so a change made through it bypasses the creation and deletion events
     * and the diagram.
     */
    public Map<String, Machine> getMachines() {
        return machines;
    }

    protected void loadMachines(EnvelopeContext context) {
        mapOvf(context);
    }

    /**
     * Order matters: components need their machines to exist, and bindings need both port
     * endpoints to exist.
     */
    public void mapOvf(EnvelopeContext context) {
        // Create Machines
        List<VirtualSystemType> system = context.findVirtualSystems();
        for (VirtualSystemType item : system) {
            // The VirtualSystem id becomes the map key, and a component's virtual-node name must
            // equal it.
            String id = item.getId();
            String name = Converter.toString(item.getName());
            Machine machine = createMachine(id, name);
            addMachine(machine);
        }

        Definition definition = context.getDefinition();

        // Create Components
        for (Component component : definition.getComponent()) {
            ComponentTemplate template = library.findTemplate(new BasicComponentTemplateFilter(component));
            if (template == null) {
                // Computing a template from a component payload
                template = builder.build(component);
                // Registering the built template lets later library lookups find it.
                library.registerTemplate(template);
            }
            String node = component.getVirtualNode().getName();
            Machine machine = machines.get(node);
            // A component whose node names no declared machine is skipped with a warning, so any
            // binding to it later fails to find its port.
            if (machine == null) {
                Notification.show(String.format("<virtual-node name='%s'> does not refer to any declared <VirtualSystem>", node), Notification.Type.WARNING_MESSAGE);
            } else {
                machine.addSoftwareFromSource(component, template);
            }
        }

        // Create Bindings
        for (Binding binding : definition.getBinding()) {
            // Binding endpoints are strings of the form software.interface, which the two finders
            // below split on the dot.
            Require source = findClientPort(binding.getClient());
            Provide target = findServerPort(binding.getServer());
            if (source != null && target != null) {
                source.connect(target);
            } else {
                Notification.show(String.format("Cannot find source (%s) or target (%s) port",
                    binding.getClient(), binding.getServer()), Notification.Type.WARNING_MESSAGE);
            }
        }
    }

    private void addMachine(Machine machine) {
        fireEvent(new MachineCreationEvent(machine));
        machines.put(machine.getId(), machine);
    }

    private void removeMachine(Machine machine) {
        machine.delete();
        fireEvent(new MachineDeletionEvent(machine));
        machines.remove(machine.getId());
    }

    /**
     * Example: "web.db" splits into "web" and "db". The first machine holding a software named web
     * decides the result, even if findRequires returns null. A string without a dot throws
     * ArrayIndexOutOfBoundsException.
     */
    private Require findClientPort(String client) {
        String [] elements = client.split("\\.");
        for (Machine machine : machines.values()) {
            Software software = machine.findSoftware(elements[0]);
            if (software != null) {
                return software.findRequires(elements[1]);
            }
        }
        return null;
    }

    /**
     * Unlike findClientPort, if a software is found but none of its provides matches the name, the
     * search moves on to the remaining machines.
     */
    private Provide findServerPort(String client) {
        String [] elements = client.split("\\.");
        for (Machine machine : machines.values()) {
            Software software = machine.findSoftware(elements[0]);
            if (software != null) {
                for (Provide provide : software.getUi().getProvides()) {
                    if (provide.getName().equals(elements[1])) {
                        return provide;
                    }
                }
            }
        }
        return null;
    }
}
