package com.qualaro.client.common.objects;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This is a representation of an OpStatuses web service object
 * @category OpStatus
 * @ws.base %APIENTRY%/opstatuses
 * @ws.base.alias opstatuses
 * @ws.base.description a list of operation statuses.
 */
public class OpStatuses implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(OpStatuses.class);
    
    /**
     * OpStatus does not override equals or hashCode, so this set compares by identity. Two
     * statuses with the same content stay as separate entries, and iteration order is unspecified.
     */
    private Set<OpStatus> status;
    
    /** 
     * Constructor
     */
    public OpStatuses() {
        setStatuses(new HashSet<OpStatus>());
    }
    
    
    /**
     * This returns the live set, not a copy: adding or removing through it changes this object.
     */
    public Set<OpStatus> getStatuses() {
        return status;
    }
    
    private void setStatuses(Set<OpStatus> s) {
        status = s;
    }
    
    private void addStatus(OpStatus s) {
        getStatuses().add(s);
    }
    
    // XMLHelper
    /**
     * Transform an object from the entity into an object for the model
     * @param obj the object from the entity
     * @return the object for the model
     */
    public static OpStatuses toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // A non-null input must be an InternalOpStatuses, or the cast throws ClassCastException.
        com.qualaro.client.common.internal.objects.InternalOpStatuses oInternal = (com.qualaro.client.common.internal.objects.InternalOpStatuses)obj;
        OpStatuses o = new OpStatuses();
        for (com.qualaro.client.common.internal.objects.InternalOpStatus status : oInternal.getObjects()) {
            // OpStatus.toApi maps a null element to null, so the set can hold a null entry;
            // fromApi skips it.
            o.getStatuses().add(OpStatus.toApi(status));
        }
        return o;
    }
    
    /**
     * Transform an object for the model into an object for the entity
     * @return the object for the entity
     */
    public com.qualaro.client.common.internal.objects.InternalOpStatuses fromApi() {
        com.qualaro.client.common.internal.objects.InternalOpStatuses o = new com.qualaro.client.common.internal.objects.InternalOpStatuses();
        for (OpStatus status : getStatuses()) {
            if (status != null) {
                o.getObjects().add(status.fromApi());
            }
        }
        return o;
    }
    
    @Override
    public String toString() {
        return com.qualaro.client.common.internal.objects.InternalGenericsUtils.toString(fromApi());
    }
}
