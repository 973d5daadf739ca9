package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalRole;
import com.qualaro.client.common.internal.objects.InternalRoles;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <b>Description</b> Object modeling a list of roles.<br/>
 */
public class Roles implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(Roles.class);

    /**
     * Role equality is by name, so this set holds at most one role per non-empty name.
     */
    private Set<Role> roles;

    public Roles() {
        this.setRoles(new HashSet<Role>());
    }

    /**
     * Returns the list of roles.
     * 
     * @return the roles
     */
    public Set<Role> getRoles() {
        return roles;
    }

    /**
     * Tells whether or not the list is empty.
     * 
     * @return true if the list is empty.
     */
    public boolean isEmpty() {
        return roles.isEmpty();
    }

    /**
     * @param roles the roles to set
     */
    public void setRoles(final Set<Role> roles) {
        this.roles = roles;
    }

    /**
     * Tells whether the role of the given name has the given entitlement.
     * 
     * @param role the given role
     * @param entitlement the given entitlement
     * @return true if the role has the entitlement
     */
    public boolean containsRoleEntitlement(final String role, final String entitlement) {
        boolean exists = false;
        Iterator itentitlements = roles.iterator();
        while (itentitlements.hasNext() && !exists) {
            Role idmrole = (Role) itentitlements.next();
            // The role argument must be non-null. A stored role with a null name simply fails the
            // match.
            if (role.equals(idmrole.getName()) && idmrole.containsEntitlement(entitlement)) {
                exists = true;
            }
        }
        return exists;
    }

    /**
     * Tells whether the roles contains the one of the given name.
     * 
     * @param role the role to test
     * @return true if the list of roles contains the roles ; false else
     */
    public boolean containsRole(final String role) {
        boolean exists = false;
        Iterator itentitlements = roles.iterator();
        while (itentitlements.hasNext() && !exists) {
            Role idmrole = (Role) itentitlements.next();
            if (role.equals(idmrole.getName())) {
                exists = true;
            }
        }
        return exists;
    }

    /**
     * Add a role to the roles list.
     * 
     * @param role the role to add
     */
    public void add(final Role role) {
        // A role whose non-empty name is already present is not added; the stored one is kept.
        roles.add(role);
    }

    /**
     * Gets one of the role in roles.
     * 
     * @param roleName Name of the role to get
     * @return One of the role in roles ; or an empty role if the wanted role does not exists
     */
    public Role getRole(final String roleName) {
        // Never returns null. When no name matches, a new blank role that is not in the set is
        // returned.
        Role r = new Role();

        Iterator itroles = roles.iterator();
        boolean finished = false;
        while (itroles.hasNext() && !finished) {
            Role idmrole = (Role) itroles.next();
            if (roleName.equals(idmrole.getName())) {
                finished = true;
                // Returns the stored instance itself. Renaming it afterwards changes its hash
                // while it is in the set, and lookups through the set can then miss it.
                r = idmrole;
            }
        }

        return r;
    }

    /**
     * API method to convert an internal Roles object into a Roles object.
     * 
     * @param obj the internal object to convert.
     * 
     * @return a Roles object.
     */
    public static Roles toApi(final Object obj) {
        if (obj == null) {
            return null;
        }
        InternalRoles rolesInternal = (InternalRoles) obj;
        Roles roles = new Roles();
        for (InternalRole s : rolesInternal.getObjects()) {
            // Internal roles that share a name collapse into one entry here.
            roles.add(Role.toApi(s));
        }

        return roles;
    }

    /**
     * API method to return a Roles object into an internal object.
     * 
     * @return an InternalRoles object.
     */
    @Override
    public InternalRoles fromApi() {
        InternalRoles internalRoles = new InternalRoles();
        for (Role s : this.getRoles()) {
            // Null entries are skipped when building the internal list.
            if (s != null) {
                internalRoles.add(s.fromApi());
            }
        }

        return internalRoles;
    }
}
