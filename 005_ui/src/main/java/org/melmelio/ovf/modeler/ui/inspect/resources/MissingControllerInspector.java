/*
 * Checks each virtual hardware drive of a machine for a usable parent controller and returns one
 * warning per failing drive. A drive fails if its parent id is empty, or if the id does not
 * resolve through the context's controller lookup. Each defect is scoped under "storage" with the
 * drive's name, so it points at that drive.
 */
package org.melmelio.ovf.modeler.ui.inspect.resources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.modeler.ui.component.Converter;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Inspector;
import org.melmelio.ovf.modeler.ui.inspect.Scope;

/**
 * Inspects drives without a declared parent controller.
 */
public class MissingControllerInspector implements Inspector<MachineContext> {

    @Override
    public Collection<Defect> inspect(Scope parent, MachineContext context) {
        Collection<Defect> defects = new ArrayList<Defect>();
        List<RASDType> drives = context.getVirtualHardwareDrives();
        for(RASDType drive : drives) {
            String driveName = Converter.toString(drive.getElementName());
            Scope scope = parent.create("storage", driveName);

            String controllerId = Converter.toString(drive.getParent());
            // An empty id counts as no parent at all; this case skips the controller lookup.
            if("".equals(controllerId)) {
                defects.add(new Defect(Defect.Severity.WARNING, "No Controller defined", String.format("No Parent found for the drive '%s'. It should contain a parent controller.", driveName), scope));
            } else {
                RASDType controller = context.getVirtualHardwareController(controllerId);
                // A null lookup means the drive names a controller id that the machine does not
                // declare.
                if(controller == null) {
                    defects.add(new Defect(Defect.Severity.WARNING, "No Controller found", String.format("Controller '%s' for drive '%s' is not declared in OVF.", controllerId, driveName), scope));
                }
            }
        }
        return defects;
    }
}
