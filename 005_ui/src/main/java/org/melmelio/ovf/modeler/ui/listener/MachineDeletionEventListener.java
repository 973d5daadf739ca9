/*
 * Callback for machine deletion events. The static Method, found by reflection, is the handle that
 * lets event sources register and fire this listener.
 */
package org.melmelio.ovf.modeler.ui.listener;

import com.vaadin.util.ReflectTools;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.melmelio.ovf.modeler.ui.event.MachineDeletionEvent;

public interface MachineDeletionEventListener extends Serializable {

    /**
     * The name string and parameter type must stay in step with the deleted method below.
     */
    public static final Method LISTENER_METHOD = ReflectTools.findMethod(MachineDeletionEventListener.class, "deleted", MachineDeletionEvent.class);

    public void deleted(MachineDeletionEvent event);
}
