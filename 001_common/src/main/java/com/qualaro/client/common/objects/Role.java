package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalEntitlement;
import com.qualaro.client.common.internal.objects.InternalRole;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <b>Description </b>Object modeling a role.<br>
 */
public class Role implements UForgeClientObject {

    /**
     * The name of the role 'root'.
     */
    public static final String ROOT_ROLE = "root";

    private static final int MAX_DESCRIPTION_LENGTH = 255;

    private static final Logger logger = Logger.getLogger(Role.class);

    private String name;
    private String description;
    private Set<Entitlement> entitlements;

    /**
     * Creates a role with blank name and description.
     */
    public Role() {
        // Starts blank rather than null, so the getters and setDescription work on a fresh role.
        this.setName("");
        this.setDescription("");
        this.setEntitlements(new HashSet<Entitlement>());
    }

    /**
     * Creates a role with the given name.
     * 
     * @param name the role name to use
     */
    public Role(final String name) {
        // this() runs first so the entitlement set exists before the name is set.
        this();
        this.setName(name);
    }

    /**
     * Returns the role name.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Returns the role description.
     * 
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        // The description must be non-null, or length() throws NullPointerException; toApi passes
        // the internal description straight in. Example: a 300-character text keeps its first 251
        // characters plus "...", giving 254 characters. Text of 255 characters or fewer is kept
        // whole.
        if (description.length() > MAX_DESCRIPTION_LENGTH) {
            // Clip the size to the maximum length, ending with "..."
            description = description.substring(0, MAX_DESCRIPTION_LENGTH - 4);
            description += "...";
        }
        this.description = description;
    }

    /**
     * Returns the set of entitlements associated with this role.
     * 
     * @return the entitlements
     */
    public Set<Entitlement> getEntitlements() {
        return entitlements;
    }

    /**
     * @param entitlements the entitlements to set
     */
    public void setEntitlements(final Set<Entitlement> entitlements) {
        this.entitlements = entitlements;
    }

    /**
     * Tells whether this role has the named entitlement.
     * 
     * @param entitlement the name of the entitlement
     * @return true if this role has the entitlement
     */
    public boolean containsEntitlement(final String entitlement) {
        boolean exists = false;
        // Matches by entitlement name only. The set must be non-null, and an entitlement with a
        // null name throws NullPointerException here.
        Iterator it = this.entitlements.iterator();
        while (it.hasNext() && !exists) {
            Entitlement ent = (Entitlement) it.next();
            if (ent.getName().equals(entitlement)) {
                exists = true;
            }
        }
        return exists;
    }

    /**
     * Get this role's entitlement names.
     * 
     * @return the set of entitlement names
     */
    public Set<String> getEntitlementNames() {
        HashSet<String> names = new HashSet<String>();
        Iterator it = this.entitlements.iterator();
        while (it.hasNext()) {
            Entitlement e = (Entitlement) it.next();
            names.add(e.getName());
        }
        return names;
    }

    /**
     * Sets the this role's entitlements with a set of names. Descriptions will be empty.
     * 
     * @param entitlementNames the entitlement names to set
     */
    public void setEntitlementNames(final Set<String> entitlementNames) {
        // Empties and refills the existing set in place, so anyone holding the set from
        // getEntitlements sees the new contents.
        this.entitlements.clear();
        Iterator it = entitlementNames.iterator();
        while (it.hasNext()) {
            Entitlement e = new Entitlement();
            e.setName((String) it.next());
            e.setDescription("");
            this.entitlements.add(e);
        }
    }

    public static Role toApi(final Object obj) {
        if (obj == null) {
            return null;
        }
        InternalRole roleInternal = (InternalRole) obj;
        Role role = new Role();

        role.setName(roleInternal.getName());
        role.setDescription(roleInternal.getDescription());

        // A fresh set replaces the one made by the constructor.
        HashSet<Entitlement> ents = new HashSet<Entitlement>();
        for (InternalEntitlement ent : roleInternal.getEntitlements()) {
            ents.add(Entitlement.toApi(ent));
        }
        role.setEntitlements(ents);
        return role;
    }

    @Override
    public InternalRole fromApi() {
        InternalRole ir = new InternalRole();
        ir.setName(this.getName());
        ir.setDescription(this.getDescription());
        HashSet<InternalEntitlement> ients = new HashSet<InternalEntitlement>();
        for (Entitlement e : this.getEntitlements()) {
            ients.add(e.fromApi());
        }
        ir.setEntitlements(ients);
        return ir;
    }

    @Override
    public boolean equals(final Object o) {
        // Two roles are equal when their names are equal. A role whose name is null or empty
        // equals no role, itself included, so each such role stays separate in a HashSet.
        if (o == null) {
            return false;
        }
        if (o instanceof Role) {
            Role r = (Role) o;
            if (r.getName() == null || r.getName().isEmpty()) {
                return false;
            } else {
                return r.getName().equals(this.getName());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses only the name, to match equals. Example: a null name gives 59 * 5 + 0 = 295.
        int hash = 5;
        hash = 59 * hash + Objects.hashCode(this.name);
        return hash;
    }

}
