/*
 * Stand-in for the org.peergreen.vaadin.diagram add-on: server side only, built on Vaadin 7 core
 * components (it runs on com.vaadin.DefaultWidgetSet, no widgetset of its own). Only the members
 * that 005_ui calls are here.
 */
package org.peergreen.vaadin.diagram;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.vaadin.event.Transferable;
import com.vaadin.event.dd.DragAndDropEvent;
import com.vaadin.event.dd.DropHandler;
import com.vaadin.event.dd.acceptcriteria.AcceptAll;
import com.vaadin.event.dd.acceptcriteria.AcceptCriterion;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.DragAndDropWrapper;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

/**
 * The diagram: a scrollable canvas of entity boxes (each with its compartments, their icon and
 * ports) and a list of the connectors between ports.
 *
 * <p>User actions only fire events; the listeners change the model through this API, and every
 * change redraws what it touches:
 * <ul>
 * <li>a click on the name of an entity, a compartment or a connector fires {@link SelectedEvent};</li>
 * <li>a library item dropped on the canvas, an entity or a compartment fires {@link DroppedEvent}
 * (element null on the canvas). The drag source must be a {@link DragAndDropWrapper} whose
 * {@code getData()} is the template name (a String); other drops are ignored;</li>
 * <li>a click on a require port then on a provide port (either order) fires
 * {@link ConnectorCreationEvent}, source the Require, target the Provide; nothing is drawn until a
 * listener gives the ports a Connector;</li>
 * <li>the "×" button of an entity, a compartment or a connector fires {@link DeletedEvent};
 * nothing is removed until a listener removes it.</li>
 * </ul>
 * Style names for a theme: diagram, diagram-canvas, diagram-entity, diagram-compartment,
 * diagram-provide, diagram-require, diagram-connectors.
 */
public class Diagram extends CustomComponent {

    private static final long serialVersionUID = 1L;

    /** Receives the diagram's messages. */
    public interface LogListener extends Serializable {
        void log(LogEvent event);
    }

    /** Told of a click on an entity, a compartment or a connector. */
    public interface ElementSelectionListener extends Serializable {
        void selected(SelectedEvent event);
    }

    /** Told that the user asks for a connector from a require port to a provide port. */
    public interface ConnectorListener extends Serializable {
        void created(ConnectorCreationEvent event);
    }

    /** Told of a library item dropped on the canvas, an entity or a compartment. */
    public interface DroppedListener extends Serializable {
        void dropped(DroppedEvent event);
    }

    /** Told that the user asks to delete an entity, a compartment or a connector. */
    public interface DeletedListener extends Serializable {
        void deleted(DeletedEvent event);
    }

    public static class LogEvent implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String message;

        public LogEvent(final String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SelectedEvent implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Element element;

        public SelectedEvent(final Element element) {
            this.element = element;
        }

        /** The clicked Entity, Compartment or Connector. */
        public Element getElement() {
            return element;
        }
    }

    public static class ConnectorCreationEvent implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Port source;
        private final Port target;

        public ConnectorCreationEvent(final Port source, final Port target) {
            this.source = source;
            this.target = target;
        }

        /** The Require picked. */
        public Port getSource() {
            return source;
        }

        /** The Provide picked. */
        public Port getTarget() {
            return target;
        }
    }

    public static class DroppedEvent implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Element element;
        private final String data;

        public DroppedEvent(final Element element, final String data) {
            this.element = element;
            this.data = data;
        }

        /** The Entity or Compartment dropped on; null when dropped on the canvas. */
        public Element getElement() {
            return element;
        }

        /** The dragged template's name. */
        public String getData() {
            return data;
        }
    }

    public static class DeletedEvent implements Serializable {
        private static final long serialVersionUID = 1L;
        private final Element element;

        public DeletedEvent(final Element element) {
            this.element = element;
        }

        /** The Entity, Compartment or Connector to delete. */
        public Element getElement() {
            return element;
        }
    }

    private final List<LogListener> logListeners = new ArrayList<>();
    private final List<ElementSelectionListener> selectionListeners = new ArrayList<>();
    private final List<ConnectorListener> connectorListeners = new ArrayList<>();
    private final List<DroppedListener> droppedListeners = new ArrayList<>();
    private final List<DeletedListener> deletedListeners = new ArrayList<>();

    private final List<Entity> entities = new ArrayList<>();
    private final Map<Entity, Component> boxes = new HashMap<>();

    private final CssLayout entityArea = new FlowLayout("margin:0 10px 10px 0;");
    private final VerticalLayout connectorRows = new VerticalLayout();
    private final Panel connectorPanel = new Panel("Connectors", connectorRows);
    private final Label status = new Label();
    private final Button cancel = new Button("Cancel", e -> setPending(null));

    /** The port picked first while connecting, or null. */
    private Port pending;

    public Diagram() {
        addStyleName("diagram");

        cancel.addStyleName("small");
        final HorizontalLayout bar = new HorizontalLayout(status, cancel);
        bar.setWidth("100%");
        bar.setSpacing(true);
        bar.setExpandRatio(status, 1);

        final Label hint = new Label("Drop a component from the library here to create a machine,"
                + " or onto a machine to add it there.");
        entityArea.setWidth("100%");
        connectorRows.setMargin(true);
        connectorPanel.setWidth("100%");
        connectorPanel.addStyleName("diagram-connectors");
        connectorPanel.setVisible(false);

        final VerticalLayout content = new VerticalLayout(hint, entityArea, connectorPanel);
        content.setMargin(true);
        content.setSpacing(true);
        final Panel scroller = new Panel(content);
        scroller.setSizeFull();
        scroller.addStyleName("light");

        final DragAndDropWrapper canvas = new DragAndDropWrapper(scroller);
        canvas.setSizeFull();
        canvas.addStyleName("diagram-canvas");
        canvas.setDropHandler(new Drop(null));

        final VerticalLayout root = new VerticalLayout(bar, canvas);
        root.setSizeFull();
        root.setExpandRatio(canvas, 1);
        setCompositionRoot(root);
        setSizeFull();
        setPending(null);
    }

    public void addLogListener(final LogListener listener) {
        logListeners.add(listener);
    }

    public void addSelectionListener(final ElementSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void addConnectorListener(final ConnectorListener listener) {
        connectorListeners.add(listener);
    }

    public void addDroppedListener(final DroppedListener listener) {
        droppedListeners.add(listener);
    }

    public void addDeletedListener(final DeletedListener listener) {
        deletedListeners.add(listener);
    }

    /** Shows the entity (moving it from any other diagram). Adding it twice does nothing. */
    public void addEntity(final Entity entity) {
        if (entity.diagram == this) {
            return;
        }
        if (entity.diagram != null) {
            entity.diagram.removeEntity(entity);
        }
        entity.diagram = this;
        entities.add(entity);
        final Component box = box(entity);
        boxes.put(entity, box);
        entityArea.addComponent(box);
        refreshConnectors();
        log("Entity added: " + label(entity));
    }

    /** Erases the entity; its compartments, ports and connectors are left as they are. */
    public void removeEntity(final Entity entity) {
        if (!entities.remove(entity)) {
            return;
        }
        entity.diagram = null;
        entityArea.removeComponent(boxes.remove(entity));
        if (pending != null && !isShown(pending)) {
            setPending(null);
        }
        refreshConnectors();
        log("Entity removed: " + label(entity));
    }

    /** Called by an entity, or its compartments and ports, after a change. */
    void entityChanged(final Entity entity) {
        redraw(entity);
        if (pending != null && !isShown(pending)) {
            setPending(null);
        }
        refreshConnectors();
    }

    /** Called by a port after its connectors changed. */
    void connectorsChanged() {
        refreshConnectors();
    }

    // ---------------------------------------------------------------------------- user actions

    private void select(final Element element) {
        log("Selected " + describe(element));
        final SelectedEvent event = new SelectedEvent(element);
        for (final ElementSelectionListener listener : new ArrayList<>(selectionListeners)) {
            listener.selected(event);
        }
    }

    private void delete(final Element element) {
        log("Deletion asked for " + describe(element));
        final DeletedEvent event = new DeletedEvent(element);
        for (final DeletedListener listener : new ArrayList<>(deletedListeners)) {
            listener.deleted(event);
        }
    }

    private void dropped(final Element element, final String data) {
        log("Dropped '" + data + "' on " + (element == null ? "the canvas" : describe(element)));
        final DroppedEvent event = new DroppedEvent(element, data);
        for (final DroppedListener listener : new ArrayList<>(droppedListeners)) {
            listener.dropped(event);
        }
    }

    /** First click picks a port; a click on a port of the other kind asks for the connector. */
    private void pick(final Port port) {
        if (pending == null || pending == port || (pending instanceof Require) == (port instanceof Require)) {
            setPending(pending == port ? null : port);
            return;
        }
        final Require require = (Require) (port instanceof Require ? port : pending);
        final Provide provide = (Provide) (port instanceof Require ? pending : port);
        setPending(null);
        log("Connector asked for: " + label(require) + " -> " + label(provide));
        final ConnectorCreationEvent event = new ConnectorCreationEvent(require, provide);
        for (final ConnectorListener listener : new ArrayList<>(connectorListeners)) {
            listener.created(event);
        }
    }

    private void setPending(final Port port) {
        final Port old = pending;
        pending = port;
        if (port == null) {
            status.setValue("To connect two components, click a require port, then a provide port.");
        } else {
            status.setValue(String.format("Connecting %s (%s): now click a %s port.", label(port),
                    port instanceof Require ? "require" : "provide", port instanceof Require ? "provide" : "require"));
        }
        cancel.setVisible(port != null);
        if (old != port) {
            redrawBoxOf(old);
            redrawBoxOf(port);
        }
    }

    private void redrawBoxOf(final Port port) {
        if (port != null && isShown(port)) {
            redraw(port.compartment.entity);
        }
    }

    private final class Drop implements DropHandler {
        private static final long serialVersionUID = 1L;
        private final Element element;

        Drop(final Element element) {
            this.element = element;
        }

        @Override
        public void drop(final DragAndDropEvent event) {
            final Transferable transferable = event.getTransferable();
            final Component source = transferable == null ? null : transferable.getSourceComponent();
            final Object data = source instanceof DragAndDropWrapper ? ((DragAndDropWrapper) source).getData() : null;
            if (data instanceof String && !((String) data).isEmpty()) {
                dropped(element, (String) data);
            } else {
                log("Ignored a drop that names no template");
            }
        }

        @Override
        public AcceptCriterion getAcceptCriterion() {
            return AcceptAll.get();
        }
    }

    // ---------------------------------------------------------------------------------- drawing

    private boolean isShown(final Port port) {
        return port.compartment != null && port.compartment.entity != null && port.compartment.entity.diagram == this;
    }

    private void redraw(final Entity entity) {
        final Component old = boxes.get(entity);
        if (old == null) {
            return;
        }
        final Component box = box(entity);
        boxes.put(entity, box);
        entityArea.replaceComponent(old, box);
    }

    private Component box(final Entity entity) {
        final VerticalLayout content = new VerticalLayout();
        content.setMargin(true);
        content.setSpacing(true);
        content.addComponent(header(entity, label(entity), null));
        final List<Compartment> compartments = entity.getCompartments();
        for (final Compartment compartment : compartments) {
            content.addComponent(box(compartment));
        }
        if (compartments.isEmpty()) {
            content.addComponent(new Label("Drop a component here."));
        }
        final DragAndDropWrapper wrapper = new DragAndDropWrapper(new Panel(content));
        wrapper.setWidth("320px");
        wrapper.addStyleName("diagram-entity");
        wrapper.setDropHandler(new Drop(entity));
        return wrapper;
    }

    private Component box(final Compartment compartment) {
        final VerticalLayout content = new VerticalLayout();
        content.setMargin(true);
        content.setSpacing(true);
        content.addComponent(header(compartment, compartment.getName(), icon(compartment.getIconUrl())));
        final List<Provide> provides = compartment.getProvides();
        if (!provides.isEmpty()) {
            content.addComponent(ports("Provides", provides, "diagram-provide"));
        }
        final List<Require> requires = compartment.getRequires();
        if (!requires.isEmpty()) {
            content.addComponent(ports("Requires", requires, "diagram-require"));
        }
        final DragAndDropWrapper wrapper = new DragAndDropWrapper(new Panel(content));
        wrapper.addStyleName("diagram-compartment");
        wrapper.setDropHandler(new Drop(compartment));
        return wrapper;
    }

    private Component ports(final String title, final List<? extends Port> ports, final String style) {
        final CssLayout row = new FlowLayout("margin:0 6px 4px 0;");
        row.setWidth("100%");
        final Label label = new Label(title + ":");
        label.setSizeUndefined();
        row.addComponent(label);
        for (final Port port : ports) {
            final Button button = new Button(port.getName(), e -> pick(port));
            button.addStyleName("small");
            button.addStyleName(style);
            if (port == pending) {
                button.addStyleName("primary");
            }
            button.setDescription(port instanceof Require
                    ? "Require port: click it, then a provide port, to connect them"
                    : "Provide port: click it, then a require port, to connect them");
            row.addComponent(button);
        }
        return row;
    }

    /** Name button (click selects) and a delete button, with an optional icon before them. */
    private Component header(final Element element, final String caption, final Resource icon) {
        final HorizontalLayout header = new HorizontalLayout();
        header.setWidth("100%");
        header.setSpacing(true);
        if (icon != null) {
            final Image image = new Image(null, icon);
            image.setHeight("24px");
            header.addComponent(image);
        }
        final Button name = new Button(caption == null || caption.isEmpty() ? "(no name)" : caption, e -> select(element));
        name.addStyleName("link");
        name.setDescription("Click to select");
        final Button delete = new Button("\u00d7", e -> delete(element));
        delete.addStyleName("small");
        delete.setDescription("Delete");
        header.addComponents(name, delete);
        header.setExpandRatio(name, 1);
        return header;
    }

    private void refreshConnectors() {
        final Set<Connector> connectors = new LinkedHashSet<>();
        for (final Entity entity : entities) {
            for (final Compartment compartment : entity.getCompartments()) {
                for (final Port port : compartment.getRequires()) {
                    connectors.addAll(port.getConnectors());
                }
                for (final Port port : compartment.getProvides()) {
                    connectors.addAll(port.getConnectors());
                }
            }
        }
        connectorRows.removeAllComponents();
        for (final Connector connector : connectors) {
            connectorRows.addComponent(header(connector, describe(connector), null));
        }
        connectorPanel.setCaption("Connectors (" + connectors.size() + ")");
        connectorPanel.setVisible(!connectors.isEmpty());
    }

    private static Resource icon(final URL url) {
        if (url == null) {
            return null;
        }
        final String path = url.getPath();
        final String file = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        return new StreamResource(() -> open(url), file.isEmpty() ? "icon" : file);
    }

    private static InputStream open(final URL url) {
        try {
            return url.openStream();
        } catch (final IOException e) {
            return null;
        }
    }

    private static String label(final Entity entity) {
        final String name = entity.getName();
        return name == null || name.isEmpty() ? "(no name)" : name;
    }

    private static String label(final Port port) {
        return port.compartment == null ? port.getName() : port.compartment.getName() + "." + port.getName();
    }

    private static String describe(final Element element) {
        if (element instanceof Entity) {
            return "entity " + label((Entity) element);
        }
        if (element instanceof Compartment) {
            return "compartment " + ((Compartment) element).getName();
        }
        if (element instanceof Connector) {
            final Connector connector = (Connector) element;
            return label(connector.getSource()) + " -> " + label(connector.getTarget());
        }
        return element.getClass().getSimpleName() + "[" + element.getUuid() + "]";
    }

    private void log(final String message) {
        final LogEvent event = new LogEvent(message);
        for (final LogListener listener : new ArrayList<>(logListeners)) {
            listener.log(event);
        }
    }

    /** A CssLayout whose children flow side by side and wrap. */
    private static final class FlowLayout extends CssLayout {
        private static final long serialVersionUID = 1L;
        private final String css;

        FlowLayout(final String css) {
            this.css = "display:inline-block;vertical-align:top;" + css;
        }

        @Override
        protected String getCss(final Component c) {
            return css;
        }
    }
}
