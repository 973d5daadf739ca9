package org.melmelio.ovf.modeler.ui.details.context;

import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;

/**
 * The 003 envelope context, seen through the UI's EnvelopeContext: both interfaces declare the
 * same methods, so the inherited ones implement this one.
 */
public class DefaultEnvelopeContext extends org.melmelio.common.context.DefaultEnvelopeContext
        implements EnvelopeContext {

    public DefaultEnvelopeContext(final EnvelopeType envelope) {
        super(envelope);
    }

}
