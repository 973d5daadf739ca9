/*
 * Checks that each drive's HostResource references resolve to a known file or disk, and that the
 * drive has at least one reference. Each unresolved reference gives an ERROR. A drive with no
 * references gives a single WARNING instead, because the inner loop then adds nothing. All defects
 * are scoped under "storage" with the drive's name.
 */
package org.melmelio.ovf.modeler.ui.inspect.resources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.melmelio.ovf.model.CimString;
import org.melmelio.ovf.model.RASDType;
import org.melmelio.ovf.modeler.ui.component.Converter;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Inspector;
import org.melmelio.ovf.modeler.ui.inspect.Scope;

/**
 * Inspects drives without valid HostResources declared.
 */
public class MissingHostResourceInspector implements Inspector<MachineContext> {

    @Override
    public Collection<Defect> inspect(Scope parent, MachineContext context) {
        Collection<Defect> defects = new ArrayList<Defect>();
        List<RASDType> drives = context.getVirtualHardwareDrives();
        for(RASDType drive : drives) {
            String driveName = Converter.toString(drive.getElementName());
            Scope scope = parent.create("storage", driveName);

            for (CimString cimString : drive.getHostResource()) {
                String host = Converter.toString(cimString);
                // References with the "ovf:/file/" prefix are file ids, looked up with the prefix
                // removed, e.g. "ovf:/file/file1" looks up "file1". Anything else is a disk id,
                // looked up without its "ovf:/disk/" prefix.
                if(host.startsWith("ovf:/file/")) {
                    String id = host.substring("ovf:/file/".length());
                    if(context.getFileID(id) == null) {
                        defects.add(new Defect(Defect.Severity.ERROR, "Missing File", String.format("Drive '%s' references a non-existing file '%s'.", driveName, id), scope));
                    }
                } else {
                    // The id may be given with or without the "ovf:/disk/" prefix:
                    // "ovf:/disk/vmdisk1" and "vmdisk1" both look up "vmdisk1". The message below
                    // keeps the full reference as written, whereas the file case reports the
                    // stripped id.
                    if(context.getDiskID(host.replaceFirst("^ovf:/disk/", "")) == null) {
                        defects.add(new Defect(Defect.Severity.ERROR, "Missing HostResource", String.format("Drive '%s' references a non-existing disk '%s'.", driveName, host), scope));
                    }
                }
            }

            // This runs after the loop, so a drive can get both reference errors and this warning
            // only if the list changes in between; normally it is one or the other.
            if(drive.getHostResource().isEmpty()) {
                defects.add(new Defect(Defect.Severity.WARNING, "No HostResource", String.format("Drive '%s' does not have a HostResource element.", driveName), scope));
            }
        }
        return defects;
    }
}
