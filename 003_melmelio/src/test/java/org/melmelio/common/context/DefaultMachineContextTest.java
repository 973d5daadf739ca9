/*
 * Checks that building a DefaultMachineContext over an envelope holding only empty References and
 * a DiskSection adds a virtual system skeleton that survives writing and reading. The first
 * context creates the skeleton for vm1, and a second one, built over the re-read copy, reads back
 * the defaults it wrote.
 */
package org.melmelio.common.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;
import org.melmelio.common.component.Converter;
import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.OVF;
import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.model.VirtualDiskDescType;
import org.melmelio.ovf.model.VirtualSystemCollectionType;

public class DefaultMachineContextTest {

    @Test
    public void buildsAVirtualSystemSkeletonThatIsWritten() throws Exception {
        OVF ovf = new OVF();
        EnvelopeType envelope = ovf.read(new StringReader("<Envelope xmlns='http://schemas.dmtf.org/ovf/envelope/1'>"
                + "<References/><DiskSection><Info>Disks</Info></DiskSection></Envelope>"));
        // Only the constructor's changes to the envelope matter here, and the context object
        // itself is discarded.
        new DefaultMachineContext(envelope, "vm1", "");

        StringWriter out = new StringWriter();
        ovf.write(envelope, out);
        String xml = out.toString();
        assertTrue(xml.contains("<vssd:VirtualSystemIdentifier>vm1</vssd:VirtualSystemIdentifier>"));

        EnvelopeType copy = ovf.read(new StringReader(xml));
        // The envelope content becomes a VirtualSystemCollection with id the-one.
        assertEquals(VirtualSystemCollectionType.class, copy.getContent().getDeclaredType());
        assertEquals("the-one", copy.getContent().getValue().getId());
        DefaultMachineContext machine = new DefaultMachineContext(copy, "vm1", null);
        assertEquals("vm1", Converter.toString(machine.getVirtualSystem().getName()));
        // The four items include the one-CPU and 1024 × 2^20-byte memory defaults checked below.
        assertEquals(4, machine.getVirtualHardware().getItem().size());

        assertEquals("1", Converter.toString(machine.getVirtualHardwareCPU().getVirtualQuantity()));
        RASDType memory = machine.getVirtualHardwareMemory();
        assertEquals("1024", Converter.toString(memory.getVirtualQuantity()));
        assertEquals("byte * 2^20", Converter.toString(memory.getAllocationUnits()));

        RASDType controller = machine.getVirtualHardwareControllers().get(0);
        RASDType drive = machine.getVirtualHardwareDisks().get(0);
        // The drive's Parent equals the controller's InstanceID, 3, and its HostResource
        // ovf:/disk/disk1 points at the DiskSection entry read next.
        assertEquals("3", Converter.toString(controller.getInstanceID()));
        assertEquals("3", Converter.toString(drive.getParent()));
        assertEquals("ovf:/disk/disk1", Converter.toString(drive.getHostResource().get(0)));

        // The disk is 10 × 2^30 bytes and refers to file1, which was also added to References.
        VirtualDiskDescType disk = machine.getDiskID("disk1");
        assertEquals("file1", disk.getFileRef());
        assertEquals("10", disk.getCapacity());
        assertEquals("byte * 2^30", disk.getCapacityAllocationUnits());
        assertEquals("file1", machine.getFiles().get(0).getId());
    }

}
