package org.melmelio.ovf.modeler.ui.details.context;

import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.modeler.ui.details.MachineContext;

/**
 * The 003 machine context, seen through the UI's MachineContext: both interfaces declare the same
 * methods, so the inherited ones implement this one. Like its super class, it creates the virtual
 * system when the envelope has none of that id.
 */
public class DefaultMachineContext extends org.melmelio.common.context.DefaultMachineContext
        implements MachineContext {

    public DefaultMachineContext(final EnvelopeType envelope, final String id, final String name) {
        super(envelope, id, name);
    }

}
