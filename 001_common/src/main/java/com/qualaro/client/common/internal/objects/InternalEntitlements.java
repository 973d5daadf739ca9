package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * InternalEntitlements JAXB class
 * 
 * It contains a list of InternalEntitlement
 * 
 */
@XmlRootElement(name = "entitlements")
public class InternalEntitlements {
    private static final transient Logger logger = Logger.getLogger(InternalEntitlements.class);

    /**
     * entitlement list
     */
    private Set<InternalEntitlement> entitlements;

    /**
     * Empty constructor
     * 
     */
    public InternalEntitlements() {
        // The set starts non-null so addEntitlementName and setEntitlementNames work right after
        // construction. Passing null to setEntitlements makes both throw NullPointerException.
        setEntitlements(new HashSet<InternalEntitlement>());
    }

    /**
     * @return the entitlements
     */
    @XmlElement(name = "entitlement")
    public Set<InternalEntitlement> getEntitlements() {
        return entitlements;
    }

    /**
     * @param d
     *            the entitlements to set
     */
    public void setEntitlements(Set<InternalEntitlement> d) {
        this.entitlements = d;
    }

    /**
     * Add an entitlement name
     * 
     * @param entitlementName
     *            the entitlement name to add
     */
    public void addEntitlementName(String entitlementName) {
        InternalEntitlement e = new InternalEntitlement();
        e.setName(entitlementName);
        entitlements.add(e);
    }

    /**
     * Change the entitlement names
     * 
     * @param entitlementNames
     *            the new list of entitlement names
     */
    public void setEntitlementNames(Set<String> entitlementNames) {
        // The names replace the current contents rather than merging with them. The set is cleared
        // in place, so anyone holding the set returned by getEntitlements sees the change.
        entitlements.clear();
        for (String entitlementName : entitlementNames) {
            InternalEntitlement e = new InternalEntitlement();
            e.setName(entitlementName);
            // The descriptions are left empty. Call updateDescription on each entitlement to fill
            // them from entitlementMap.
            e.setDescription("");
            entitlements.add(e);
        }
    }

    /**
     * Get the entitlement names in a set
     * 
     * @return the list of entitlement names (if empty returns an empty set)
     */
    @XmlTransient
    public HashSet<String> getEntitlementNames() {
        // The result is a new set, so changing it does not affect the entitlements. Repeated names
        // collapse into one entry.
        HashSet<String> names = new HashSet<String>();
        for (InternalEntitlement e : entitlements) {
            names.add(e.getName());
        }
        return names;
    }

    @Override
    public InternalEntitlements clone() {
        InternalEntitlements copy = new InternalEntitlements();
        copy.setEntitlements(InternalGenericsUtils.clone(entitlements));
        return copy;
    }

}
