package com.qualaro.client.common.objects;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This is a representation of an Orgs web service object
 * @category Organization
 * @ws.base %APIENTRY%/orgs
 * @ws.base.alias orgs
 * @ws.base.description a list of uForge organizations.
 */
public class Orgs implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(Orgs.class);
    
    /**
     * Org does not override equals or hashCode, so membership is by identity. Two orgs with the
     * same name are both kept, and iteration order is unspecified.
     */
    private Set<Org> orgs;
    
    /** Constructor */
    public Orgs() {
        setOrgs(new HashSet<Org>());
    }
    
    /**
     * Gets the organizations
     * @return the set of organizations
     * @ws.property organizations
     */
    public Set<Org> getOrgs() {
        // This returns the live set, not a copy: changes through it affect this object and what
        // fromApi produces.
        return orgs;
    }
    private void setOrgs(Set<Org> s) {
        this.orgs = s;
    }
    
    private void addOrg(Org d) {
        orgs.add(d);
    }
    
    // XMLHelper
    /**
     * Transform an object from the entity into an object for the model
     * @param obj the object from the entity
     * @return the object for the model
     */    
    public static Orgs toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // A null input gives null, not an empty list; any other input must be an InternalOrgs, or
        // the cast throws ClassCastException.
        com.qualaro.client.common.internal.objects.InternalOrgs oInternal = (com.qualaro.client.common.internal.objects.InternalOrgs)obj;
        Orgs o = new Orgs();
        for (com.qualaro.client.common.internal.objects.InternalOrg org : oInternal.getOrgs()) {
            // Org.toApi maps a null element to null, so the set can hold a null entry; fromApi
            // skips it.
            o.getOrgs().add(Org.toApi(org));
        }
        return o;
    }
    
    /**
     * Transform an object for the model into an object for the entity
     * @return the object for the entity
     */
    public com.qualaro.client.common.internal.objects.InternalOrgs fromApi() {
        com.qualaro.client.common.internal.objects.InternalOrgs o = new com.qualaro.client.common.internal.objects.InternalOrgs();
        
        for (Org org : getOrgs()) {
            if (org != null) {
                o.getOrgs().add(org.fromApi());
            }
        }
        return o;
    }
    
    @Override
    public String toString() {
        return com.qualaro.client.common.internal.objects.InternalGenericsUtils.toString(fromApi());
    }
}
