/*
 * Holds a set of roles that is serialized as a "roles" element, with one "role" element for each
 * entry returned by getObjects. Every lookup walks the set and compares the given name with each
 * role's name by calling equals on the argument, so a null name throws NullPointerException. Each
 * lookup returns its own fallback when no role matches: false, -1, an empty string, an empty set,
 * or a fresh default role.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "roles")
public class InternalRoles extends InternalUForgeObjects<InternalRole> {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalRoles.class);
    /**
     * Backing set, created empty by the constructor; getObjects returns it directly, so callers
     * can edit it in place.
     */
    private Set<InternalRole> roles;

    public InternalRoles() {
        super();
        this.setRoles(new HashSet<InternalRole>());
    }

    @Override
    @XmlElement(name = "role")
    public Set<InternalRole> getObjects() {
        return roles;
    }

    public boolean isEmpty() {
        return roles.isEmpty();
    }

    public void setRoles(Set<InternalRole> roles) {
        this.roles = roles;
    }

    /**
     * Returns true only if some role with the given name holds the entitlement. If the first role
     * with that name lacks it, the scan goes on to any later role with the same name.
     */
    public boolean containsRoleEntitlement(String role, String entitlement) {
        boolean exists = false;
        Iterator<InternalRole> itentitlements = roles.iterator();
        while (itentitlements.hasNext() && !exists) {
            InternalRole idmrole = itentitlements.next();
            if (role.equals(idmrole.getName())) {
                if (idmrole.containsEntitlement(entitlement)) {
                    exists = true;
                }
            }
        }

        return exists;
    }

    public boolean containsRole(String role) {
        boolean exists = false;
        Iterator<InternalRole> itentitlements = roles.iterator();
        while (itentitlements.hasNext() && !exists) {
            InternalRole idmrole = itentitlements.next();
            if (role.equals(idmrole.getName())) {
                exists = true;
            }
        }

        return exists;
    }

    /**
     * Returns -1 when no role has this name. The scan never stops early, so if several roles share
     * a name, the one reached last in the set's iteration order supplies the id.
     */
    public long getRoleID(String roleName) {
        long roleid = -1;
        boolean exists = false;
        Iterator<InternalRole> itentitlements = roles.iterator();
        while (itentitlements.hasNext() && !exists) {
            InternalRole idmrole = itentitlements.next();
            if (roleName.equals(idmrole.getName())) {
                roleid = idmrole.getRoleID();
            }
        }

        return roleid;
    }

    /**
     * Returns an empty string when no role matches. Like getRoleID, it scans to the end, so the
     * last matching role wins.
     */
    public String getRoleDescription(String roleName) {
        String roledescription = "";
        boolean exists = false;
        Iterator<InternalRole> itentitlements = roles.iterator();
        while (itentitlements.hasNext() && !exists) {
            InternalRole idmrole = itentitlements.next();
            if (roleName.equals(idmrole.getName())) {
                roledescription = idmrole.getDescription();
            }
        }

        return roledescription;
    }

    /**
     * Returns a new empty set when no role matches. Otherwise it returns the matching role's own
     * entitlement set, not a copy, so changes to the result change that role.
     */
    public Set<InternalEntitlement> getRoleEntitlements(String roleName) {
        Set<InternalEntitlement> roleentitlements = new HashSet<InternalEntitlement>();
        boolean exists = false;
        Iterator<InternalRole> itentitlements = roles.iterator();
        while (itentitlements.hasNext() && !exists) {
            InternalRole idmrole = itentitlements.next();
            if (roleName.equals(idmrole.getName())) {
                roleentitlements = idmrole.getEntitlements();
            }
        }

        return roleentitlements;
    }

    public void add(InternalRole role) {
        roles.add(role);
    }

    /**
     * Returns the role with the specified name.
     * 
     * @param roleName Name of the role.
     * @return Role with the specified name.
     */
    public InternalRole getRole(String roleName) {
        // This default is returned when the name is absent, so the method never returns null;
        // callers can tell a miss by the empty name and role id 0.
        InternalRole r = new InternalRole();
        Iterator<InternalRole> itroles = roles.iterator();
        boolean finished = false;
        while (itroles.hasNext() && !finished) {
            InternalRole idmrole = itroles.next();
            if (roleName.equals(idmrole.getName())) {
                // Found it
                finished = true;
                r = idmrole;
            }
        }

        return r;
    }
}
