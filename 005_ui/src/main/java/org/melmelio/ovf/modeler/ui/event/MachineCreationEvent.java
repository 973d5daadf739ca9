/*
 * Event whose source is a Machine; getMachine() returns that source cast back to Machine.
 */
package org.melmelio.ovf.modeler.ui.event;

import java.util.EventObject;

import org.melmelio.ovf.modeler.ui.architecture.Machine;

public class MachineCreationEvent extends EventObject {

    public MachineCreationEvent(Machine source) {
        super(source);
    }

    public Machine getMachine() {
        return (Machine) getSource();
    }
}
