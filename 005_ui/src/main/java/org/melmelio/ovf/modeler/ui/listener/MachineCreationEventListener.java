/*
 * Callback for machine creation events. The static Method, found by reflection, is the handle that
 * lets event sources register and fire this listener.
 */
package org.melmelio.ovf.modeler.ui.listener;

import com.vaadin.util.ReflectTools;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.melmelio.ovf.modeler.ui.event.MachineCreationEvent;

public interface MachineCreationEventListener extends Serializable {

    /**
     * Resolved once when the interface is initialized; the name and parameter type must match
     * create below.
     */
    public static final Method machineCreationMethod = ReflectTools.findMethod(MachineCreationEventListener.class, "create", MachineCreationEvent.class);

    public void create(MachineCreationEvent event);
}
