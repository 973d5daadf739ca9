/*
 * Checks that edits made through a DefaultEnvelopeContext reach the written OVF. Each test edits
 * the envelope loaded from two-systems.ovf, marshals it with write, reads the text into a new
 * context and asserts on that copy. A fresh OVF, envelope and context are built before every test,
 * so one test's edits never leak into the other.
 */
package org.melmelio.common.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.model.OVF;
import org.melmelio.ovf.model.fractal.Binding;
import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.model.fractal.Interface;
import org.melmelio.ovf.modeler.model.template.AttributesTemplate;
import org.melmelio.ovf.modeler.model.template.Cardinality;
import org.melmelio.ovf.modeler.model.template.ClientInterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.ComponentTemplate;
import org.melmelio.ovf.modeler.model.template.InterfaceTemplate;
import org.melmelio.ovf.modeler.model.template.Role;

public class DefaultEnvelopeContextTest {

    private OVF ovf;
    private EnvelopeType envelope;
    private DefaultEnvelopeContext context;

    @Before
    public void readEnvelope() throws Exception {
        ovf = new OVF();
        envelope = ovf.read(new InputStreamReader(getClass().getResourceAsStream("/org/melmelio/ovf/model/two-systems.ovf"), StandardCharsets.UTF_8));
        context = new DefaultEnvelopeContext(envelope);
    }

    private String write() throws Exception {
        StringWriter out = new StringWriter();
        ovf.write(envelope, out);
        return out.toString();
    }

    @Test
    public void addedStacksAndStackRefsAreWritten() throws Exception {
        // Starting state of the resource: one stack named web-stack and two virtual systems.
        assertEquals(Arrays.asList("web-stack"), context.getStacksID());
        assertEquals(2, context.findVirtualSystems().size());

        FileType file = context.getFiles().get(0);
        context.addStack("db-stack");
        context.updateStackRef(file, "db-stack");

        // Reading the written text back shows that the new stack comes after web-stack and that
        // the first file's stackRef attribute now names db-stack.
        DefaultEnvelopeContext copy = new DefaultEnvelopeContext(ovf.read(new StringReader(write())));
        assertEquals(Arrays.asList("web-stack", "db-stack"), copy.getStacksID());
        assertEquals("db-stack", copy.getFiles().get(0).getOtherAttributes().get(EnvelopeContext.TEMPLATE_REF_QNAME));

        // Passing null removes the stackRef attribute entirely, so the marshalled text no longer
        // contains the name at all.
        context.updateStackRef(file, null);
        assertFalse(write().contains("stackRef"));
    }

    @Test
    public void componentsAndBindingsAreBuiltFromTemplates() throws Exception {
        // COLLECTION cardinality lets one client interface take several bindings, and its
        // signature equals that of db's jdbc server interface, as binding requires.
        ClientInterfaceTemplate dataSource = new ClientInterfaceTemplate("db", "javax.sql.DataSource", Cardinality.COLLECTION);
        ComponentTemplate web = new ComponentTemplate("web", "web.Tomcat", "primitive",
                Arrays.asList(new InterfaceTemplate("http", Role.SERVER, "web.Http"), dataSource),
                new AttributesTemplate("web.Settings", Arrays.asList("port")), null);
        ComponentTemplate db = new ComponentTemplate("db", "db.MySql", null,
                Arrays.asList(new InterfaceTemplate("jdbc", Role.SERVER, "javax.sql.DataSource")), null, null);

        // The envelope already holds a "web" component.
        assertEquals("web-1", context.addComponent(web, "vm1").getName());
        context.addComponent(db, "vm2");
        context.addBinding(dataSource, "web-1", "db", "jdbc");
        // Adding the same binding twice yields two bindings below, because the COLLECTION
        // interface accepts a new one on each call.
        context.addBinding(dataSource, "web-1", "db", "jdbc");

        String xml = write();
        assertTrue(xml.contains("class=\"web.Tomcat\""));
        assertTrue(xml.contains("desc=\"primitive\""));
        assertTrue(xml.contains("signature=\"web.Settings\""));

        // The re-read envelope keeps its two sections, and the new web-1 component sits at index
        // 1, after the existing web component.
        DefaultEnvelopeContext copy = new DefaultEnvelopeContext(ovf.read(new StringReader(xml)));
        assertEquals(2, copy.getEnvelope().getSection().size());
        List<Component> components = copy.getDefinition().getComponent();
        assertEquals(3, components.size());
        Component added = components.get(1);
        assertEquals("vm1", added.getVirtualNode().getName());
        List<Interface> interfaces = added.getInterface();
        assertEquals(3, interfaces.size());
        assertEquals("http", interfaces.get(0).getName());
        assertEquals("server", interfaces.get(0).getRole());
        // The client interface created for the second binding is named db-1 and comes third in the
        // list, after http.
        assertEquals("db-1", interfaces.get(2).getName());
        assertEquals("client", interfaces.get(2).getRole());
        // An attribute listed in the AttributesTemplate is written with this placeholder value
        // when nothing else sets it.
        assertEquals("Value to be provided", copy.getAttributeValue("web-1", "port"));

        List<Binding> bindings = copy.getBindings(dataSource, "web-1");
        assertEquals(2, bindings.size());
        // The second binding links web-1's db-1 interface to db's jdbc interface, each given as a
        // component.interface string.
        assertEquals("web-1.db-1", bindings.get(1).getClient());
        assertEquals("db.jdbc", bindings.get(1).getServer());
    }

}
