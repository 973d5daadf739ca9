/*
 * Checks the OVF reader and writer against the two-systems.ovf resource and against hand-built
 * beans. The first two tests pass the resource through roundTrip, a write into a string followed
 * by a read, so their assertions check what survives marshalling rather than the parsed input,
 * with DefaultEnvelopeContext used only to find systems, files, stacks and sections. Another test
 * covers how write treats the caller's Writer, and the last serialises a Template with Jackson to
 * check that null properties are dropped.
 */
package org.melmelio.ovf.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.junit.Test;
import org.melmelio.common.context.DefaultEnvelopeContext;
import org.melmelio.ovf.model.fractal.AppArchitectureSection;
import org.melmelio.ovf.model.fractal.Component;
import org.melmelio.ovf.model.template.Bundle;
import org.melmelio.ovf.model.template.FileRecord;
import org.melmelio.ovf.model.template.Installation;
import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.model.template.Template;

public class OVFTest {

    private static final String OVF_NS = "http://schemas.dmtf.org/ovf/envelope/1";

    /**
     * The resource is decoded as UTF-8 explicitly, so the result does not depend on the platform's
     * default charset.
     */
    static EnvelopeType readResource(OVF ovf) throws JAXBException {
        return ovf.read(new InputStreamReader(OVFTest.class.getResourceAsStream("/org/melmelio/ovf/model/two-systems.ovf"), StandardCharsets.UTF_8));
    }

    /**
     * Marshals the envelope to text and unmarshals it with the same OVF instance, returning a new
     * object tree rather than the one given.
     */
    static EnvelopeType roundTrip(OVF ovf, EnvelopeType envelope) throws JAXBException {
        StringWriter out = new StringWriter();
        ovf.write(envelope, out);
        return ovf.read(new StringReader(out.toString()));
    }

    @Test
    public void readThenWriteKeepsSystemsFilesStacksAndSections() throws Exception {
        OVF ovf = new OVF();
        EnvelopeType envelope = roundTrip(ovf, readResource(ovf));
        DefaultEnvelopeContext context = new DefaultEnvelopeContext(envelope);

        List<VirtualSystemType> systems = context.findVirtualSystems();
        assertEquals(2, systems.size());
        assertEquals("vm1", systems.get(0).getId());
        assertEquals("vm2", systems.get(1).getId());
        assertEquals("Web", systems.get(0).getName().getValue());

        FileType file = context.getFiles().get(0);
        assertEquals("web.vmdk", file.getHref());
        assertEquals(BigInteger.valueOf(1024), file.getSize());
        // stackRef is kept in the file's other-attributes map under an unqualified QName, because
        // the shown FileType getters have no property for it.
        assertEquals("web-stack", file.getOtherAttributes().get(new QName("stackRef")));

        Object any = envelope.getReferences().getAny().get(0);
        // The stack sits in the References any list as a JAXBElement declared as Stack, so it was
        // bound through the template beans rather than left as raw XML.
        assertEquals(Stack.class, ((JAXBElement<?>) any).getDeclaredType());
        Stack stack = context.getStacks().get(0);
        assertEquals("1.0", stack.getVersion());
        assertEquals(Boolean.TRUE, stack.getBundles().get(0).getFiles().get(0).getInstall());
        assertEquals("bootscript", stack.getConfig().get(0).getType());

        assertEquals("disk1", context.getDisks().get(0).getDiskId());
        AppArchitectureSection section = context.getSection(envelope.getSection(), AppArchitectureSection.class);
        assertNotNull(section);
        // Exactly two envelope-level sections remain after the round trip, the
        // AppArchitectureSection among them.
        assertEquals(2, envelope.getSection().size());
        Component web = section.getDefinition().getComponent().get(0);
        assertEquals("vm1", web.getVirtualNode().getName());
        assertEquals("server", web.getInterface().get(0).getRole());

        VirtualHardwareSectionType hardware = context.getSection(systems.get(0).getSection(), VirtualHardwareSectionType.class);
        RASDType drive = hardware.getItem().get(0);
        // The first item is a drive whose Parent, 3, names its controller's InstanceID and whose
        // HostResource points at disk1 in the DiskSection.
        assertEquals("17", drive.getResourceType().getValue());
        assertEquals("3", drive.getParent().getValue());
        assertEquals("ovf:/disk/disk1", drive.getHostResource().get(0).getValue());
    }

    @Test
    public void readThenWriteKeepsTheInfoOfSystemsAndCollection() throws Exception {
        OVF ovf = new OVF();
        EnvelopeType envelope = roundTrip(ovf, readResource(ovf));
        assertEquals("Application", envelope.getContent().getValue().getInfo().getValue());
        List<VirtualSystemType> systems = new DefaultEnvelopeContext(envelope).findVirtualSystems();
        assertEquals("Web server", systems.get(0).getInfo().getValue());
        assertEquals("Database server", systems.get(1).getInfo().getValue());
    }

    @Test
    public void writeFlushesAndLeavesTheWriterOpen() throws Exception {
        StringWriter target = new StringWriter();
        BufferedWriter writer = new BufferedWriter(target, 1 << 16);
        // An empty EnvelopeType is enough: the text reaches the StringWriter only if write flushes
        // the 65536-character BufferedWriter, which would otherwise hold all of it.
        new OVF().write(new EnvelopeType(), writer);
        assertTrue(target.toString().contains("<ovf:Envelope"));
        // A closed BufferedWriter throws "Stream closed" here.
        writer.write(' ');
        writer.flush();
    }

    /**
     * The JSON given to hammr (see UForgeService.createAppliance) leaves unset values out.
     */
    @Test
    public void templateJsonLeavesUnsetValuesOut() throws Exception {
        FileRecord file = new FileRecord();
        file.setName("agent.deb");
        file.setInstall(true);
        Bundle bundle = new Bundle();
        bundle.setName("agent");
        bundle.setFiles(new ArrayList<FileRecord>(Arrays.asList(file)));
        Installation installation = new Installation();
        // 12 * 1024 = 12288, the value read back from the JSON.
        installation.setDiskSize(12 * 1024);
        Stack stack = new Stack();
        stack.setName("s");
        stack.setInstallation(installation);
        stack.getBundles().add(bundle);
        Template template = new Template();
        template.setStack(stack);

        ObjectMapper mapper = new ObjectMapper();
        // NON_NULL drops every null property, which is why unset values such as version and
        // extract are absent from the JSON.
        mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
        // The mapper works from getters, so the root object holds a single stack property, whose
        // children are read back as a tree.
        JsonNode json = mapper.readTree(mapper.writeValueAsString(template)).path("stack");
        assertEquals(12288, json.path("installation").path("diskSize").getIntValue());
        JsonNode record = json.path("bundles").get(0).path("files").get(0);
        assertTrue(record.path("install").getBooleanValue());
        assertFalse(record.has("extract"));
        assertFalse(json.has("version"));
    }

}
