/*
 * Wraps a set of Entitlement objects and converts it to and from InternalEntitlements one element
 * at a time, delegating each element to Entitlement.toApi or Entitlement.fromApi. The backing
 * HashSet uses Entitlement's name-based equals, so converting input that repeats a non-empty name
 * leaves a single entry.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalEntitlement;
import com.qualaro.client.common.internal.objects.InternalEntitlements;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Entitlements.
 * 
 */
public class Entitlements implements UForgeClientObject {
    /**
     * Log4J logger.
     */
    private static final Logger logger = Logger.getLogger(Entitlements.class);


    private Set<Entitlement> entitlements;

    public Entitlements() {
        setEntitlements(new HashSet<>());

    }

    /**
     * 
     * @return the set of entitlements objects
     */
    public Set<Entitlement> getEntitlements() {
        return entitlements;
    }

    /**
     * set the list of entitlements objects
     * 
     * @param entitlements
     */
    public void setEntitlements(Set<Entitlement> entitlements) {
        this.entitlements = entitlements;
    }

    /**
     * true if there are no entitlement to display
     * 
     * @return boolean
     */
    public boolean isEmpty() {
        // Reads the current set directly, so it requires that setEntitlements was never given
        // null.
        return entitlements.isEmpty();
    }

    /**
     * add an item to the list of entitlements
     * 
     * @param e
     */
    public void add(Entitlement e) {
        // Adding an entitlement whose non-empty name is already present leaves the set unchanged.
        // Distinct instances with empty names are all kept, because they never compare equal.
        entitlements.add(e);
    }

    public static Entitlements toApi(Object obj) {
        if (obj == null) {
            return null;
        }

        InternalEntitlements eInternal = (InternalEntitlements) obj;
        com.qualaro.client.common.objects.Entitlements entitlements = new Entitlements();

        // A null element in the internal collection becomes a null entry here, because
        // Entitlement.toApi maps null to null.
        for (InternalEntitlement e : eInternal.getEntitlements()) {
            entitlements.getEntitlements().add(com.qualaro.client.common.objects.Entitlement.toApi(e));
        }

        return entitlements;
    }

    @Override
    public InternalEntitlements fromApi() {
        InternalEntitlements internalEntitlements = new InternalEntitlements();
        // Null entries are skipped. The output order follows HashSet iteration, which is
        // unspecified.
        for (com.qualaro.client.common.objects.Entitlement e : getEntitlements()) {
            if (e != null) {
                internalEntitlements.getEntitlements().add(e.fromApi());
            }
        }

        return internalEntitlements;
    }
}
