/*
 * Checks that a MachineContext proxy built on AnalyzableMachineContextInvocationHandler runs the
 * analyzer's envelope inspection after calls that change the context, but not after plain reads.
 * It also checks that an exception thrown by the wrapped DefaultMachineContext reaches the caller
 * with its own type. The analyses field is the only state the inspector and the assertions share.
 */
package org.melmelio.ovf.modeler.ui.details.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;

import org.junit.Test;
import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.OVF;
import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Inspector;
import org.melmelio.ovf.modeler.ui.inspect.Scope;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;
import org.melmelio.ovf.modeler.ui.inspect.resources.MissingControllerInspector;

public class AnalyzableMachineContextInvocationHandlerTest {

    /**
     * Counts envelope inspections, so it tells how many times the analyzer ran. JUnit 4 builds a
     * new test instance for each test method, so each test starts from 0.
     */
    private int analyses;

    @Test
    public void reanalysesAfterChangesOnly() throws Exception {
        EnvelopeType envelope = new OVF().read(new StringReader(
                "<Envelope xmlns='http://schemas.dmtf.org/ovf/envelope/1'><DiskSection><Info>Disks</Info></DiskSection></Envelope>"));
        Analyzer analyzer = new Analyzer();
        analyzer.setEnvelopeContext(new DefaultEnvelopeContext(envelope));
        analyzer.addEnvelopeInspector(new Inspector<EnvelopeContext>() {
            @Override
            public Collection<Defect> inspect(Scope parent, EnvelopeContext context) {
                analyses++;
                return Collections.emptyList();
            }
        });
        MachineContext context = (MachineContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {MachineContext.class},
                new AnalyzableMachineContextInvocationHandler(new DefaultMachineContext(envelope, "vm", ""), analyzer));
        // The machine inspectors read through the same proxy: reads must not analyse again.
        analyzer.addMachineInspector(new MissingControllerInspector());
        // Registers the proxied context with the analyzer, so the machine inspector reads through
        // the proxy.
        analyzer.getMachines().add(new Machine(context));

        assertEquals("vm", context.getName());
        assertNotNull(context.getVirtualHardwareCPU());
        context.getVirtualSystem(false);
        // Three reads in a row, and none of them ran an analysis.
        assertEquals(0, analyses);

        context.setName("web");
        assertEquals(1, analyses);
        context.addController("ide");
        context.getVirtualSystem(true);
        // The count rises once per changing call: setName gives 1, addController gives 2, and
        // getVirtualSystem(true) gives 3.
        assertEquals(3, analyses);
        assertEquals("web", context.getName());
        // The read after the changes leaves the count at 3.
        assertEquals(3, analyses);
    }

    /**
     * A proxy would surface this exception wrapped in a reflective type unless the handler
     * rethrows the delegate's own exception. So this test passes only when the caller sees it
     * unwrapped.
     */
    @Test(expected = IllegalStateException.class)
    public void throwsWhatTheDelegateThrows() throws Exception {
        EnvelopeType envelope = new OVF().read(new StringReader(
                "<Envelope xmlns='http://schemas.dmtf.org/ovf/envelope/1'><DiskSection><Info>Disks</Info></DiskSection></Envelope>"));
        DefaultMachineContext delegate = new DefaultMachineContext(envelope, "vm", "");
        delegate.addDrive(delegate.getVirtualHardwareControllers().get(0), "hdd");
        // Adds the existing CPU item a second time to the hardware item list.
        delegate.getVirtualHardware().getItem().add(delegate.getVirtualHardwareCPU());
        MachineContext context = (MachineContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {MachineContext.class}, new AnalyzableMachineContextInvocationHandler(delegate, new Analyzer()));
        // Two CPU items: 003 refuses the singleton access.
        context.getVirtualHardwareCPU();
    }
}
