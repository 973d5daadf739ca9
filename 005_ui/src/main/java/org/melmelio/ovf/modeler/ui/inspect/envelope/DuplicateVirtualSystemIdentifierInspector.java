/*
 * Flags VirtualSystem elements whose id repeats an earlier one, as FATAL defects scoped to a
 * machine named by that id.
 */
package org.melmelio.ovf.modeler.ui.inspect.envelope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.melmelio.ovf.model.VirtualSystemType;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Defect.Severity;
import org.melmelio.ovf.modeler.ui.inspect.Inspector;
import org.melmelio.ovf.modeler.ui.inspect.Scope;

/**
 * Determine duplicate VirtualSystem ids within the envelope.
 */
public class DuplicateVirtualSystemIdentifierInspector implements Inspector<EnvelopeContext> {

	@Override
	public Collection<Defect> inspect(Scope parent, EnvelopeContext context) {
		List<Defect> defects = new ArrayList<>();
		// List.contains compares with equals and accepts null, so two systems without an id also
		// count as duplicates.
		List<String> seen = new ArrayList<>();
		
		for (VirtualSystemType system : context.findVirtualSystems()) {
			String id = system.getId();
			// Only later occurrences are reported, one per repeat, and the first stays unflagged:
			// ids a, b, a, a give two defects.
			if (seen.contains(id)) {
				defects.add(new Defect(Severity.FATAL, "Duplicate ovf:id in VirtualSystem elements", String.format("VirtualSystem identifier ovf:id='%s' is already used by another VirtualSystem.", id), parent.create("machine", id)));
			}
			else {
				seen.add(id);
			}
		}
		return defects;
	}

}
