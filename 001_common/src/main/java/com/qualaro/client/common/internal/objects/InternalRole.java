/*
 * Models a user role as a name, a description, a numeric role id and a set of entitlements, and is
 * serialized to XML as a "role" element. The id is marked XmlTransient, so it stays out of the
 * XML, while the entitlements are written as an "entitlements" wrapper holding one "entitlement"
 * element each. The constants give the names and descriptions of the predefined roles. The
 * entitlements can be read or replaced either as objects or as a plain set of names. The default
 * constructor gives every field a non-null starting value, so the entitlement methods can iterate
 * without null checks unless a caller later sets null.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * User role.
 */
@XmlRootElement(name = "role")
public class InternalRole extends InternalUForgeObject {

    @XmlTransient
    public static final String CONSUMER_ROLE = "consumer";

    @XmlTransient
    public static final String CONSUMER_ROLE_DESCRIPTION = "Provides access to the marketplace.  This allows the user to browse public templates; vote; add comments; follow templates and download and publish any available image to a particular cloud platform.";

    @XmlTransient
    public static final String DESIGNER_ROLE = "designer";

    @XmlTransient
    public static final String DESIGNER_ROLE_DESCRIPTION = "Provide access to a private appliance template library.  This allows the user to create and manage appliance templates; generate images and publish the images to a cloud environment.";

    @XmlTransient
    public static final String MIGRATOR_ROLE = "migrator";

    @XmlTransient
    public static final String MIGRATOR_ROLE_DESCRIPTION = "Provides access to the migration service.  This includes scanning live systems, then generating and publishing images from those scans.";

    @XmlTransient
    public static final String ADMIN_ROLE = "admin";

    @XmlTransient
    public static final String ADMIN_ROLE_DESCRIPTION = "Provides organization administration rights.  Includes managing the organizations project catalog; os profiles and user accounts.";

    @XmlTransient
    public static final String STARTER_ROLE = "starter";

    @XmlTransient
    public static final String STARTER_ROLE_DESCRIPTION = "Provides access to all the features of the marketplace and private appliance template library.";

    @XmlTransient
    public static final String PLUS_ROLE = "plus";

    @XmlTransient
    public static final String PLUS_ROLE_DESCRIPTION = "Provides all the features of 'Starter' with a larger quota of appliance templates and generations.";
    
    @XmlTransient
    public static final String TEAM_ROLE = "team";
    
    @XmlTransient
    public static final String TEAM_ROLE_DESCRIPTION = "Provides all the features of 'Plus' and access to create workspaces for collaboration and sharing.";
    
    @XmlTransient
    public static final String PARTNER_ROLE = "partner";
    
    @XmlTransient
    public static final String PARTNER_ROLE_DESCRIPTION = "Provides all the features of 'Team' and access to share templates to the marketplace.";
    
    @XmlTransient
    public static final String SUPERUSER_ROLE = "superuser";

    @XmlTransient
    public static final String SUPERUSER_ROLE_DESCRIPTION = "Provides all administration rights of the platform.";

    @XmlTransient
    public static final String ROOT_ROLE = "root";

    @XmlTransient
    public static final String ROOT_ROLE_DESCRIPTION = "provides all administration rights of the platform.";

    @XmlTransient
    public static final String STUDIOUSER_ROLE = "studiouser";

    @XmlTransient
    public static final String STUDIOUSER_ROLE_DESCRIPTION = "Provides access to UForge Studio.";

    @XmlTransient
    public static final String APIUSER_ROLE = "apiuser";

    @XmlTransient
    public static final String APIUSER_ROLE_DESCRIPTION = "Allows the user to communicate with UForge via the APIs.";

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalRole.class);

    /**
     * Serialized through its getter; starts as an empty string from the default constructor.
     */
    private String description;
    /**
     * Kept out of the XML both here and on its getter, so the id survives only in memory and in
     * any code that sets it explicitly.
     */
    @XmlTransient
    private long idmRoleId;
    /**
     * Starts as an empty HashSet; containsEntitlement, getEntitlementNames and setEntitlementNames
     * all assume it is non-null.
     */
    private Set<InternalEntitlement> entitlements;

    /**
     * Chained to by the name constructor, so both constructors start from an empty name, an empty
     * description, an empty entitlement set and role id 0.
     */
    public InternalRole() {
        super();
        this.setName("");
        this.setDescription("");
        this.setEntitlements(new HashSet<InternalEntitlement>());
        this.setRoleID(0);
    }

    public InternalRole(String name) {
        // Calls this() first so the defaults exist before the name is overwritten; a null name is
        // stored as given.
        this();
        setName(name);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @XmlTransient
    public long getRoleID() {
        return idmRoleId;
    }

    public void setRoleID(long dbId) {
        this.idmRoleId = dbId;
    }

    @XmlElementWrapper(name = "entitlements")
    @XmlElement(name = "entitlement")
    public Set<InternalEntitlement> getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(Set<InternalEntitlement> entitlements) {
        this.entitlements = entitlements;
    }

    /**
     * Scans the entitlements linearly and stops at the first one whose name equals the argument.
     * An empty set, or a null argument (equals(null) is false), returns false.
     */
    public boolean containsEntitlement(String entitlement) {
        boolean exists = false;
        Iterator<InternalEntitlement> it = entitlements.iterator();
        while (it.hasNext() && !exists) {
            InternalEntitlement ent = it.next();
            if (ent.getName().equals(entitlement)) {
                exists = true;
            }
        }

        return exists;
    }

    @XmlTransient
    public Set<String> getEntitlementNames() {
        // Builds a new set, so edits to the result never reach the role, and entitlements that
        // share a name collapse into one entry.
        HashSet<String> names = new HashSet<String>();

        for (InternalEntitlement e : entitlements) {
            names.add(e.getName());
        }

        return names;
    }

    /**
     * Clears the existing set in place instead of assigning a new one, so every holder of that
     * same set sees the change, including a clone. Each name becomes an entitlement with an empty
     * description; for example {"read","write"} yields two entitlements, and an empty argument
     * leaves the role with none.
     */
    public void setEntitlementNames(Set<String> entitlementNames) {
        this.entitlements.clear();

        for (String entitlementName : entitlementNames) {
            InternalEntitlement e = new InternalEntitlement();
            e.setName(entitlementName);
            e.setDescription("");
            this.entitlements.add(e);
        }
    }

    @Override
    public InternalRole clone() {
        // Starts from the default constructor and overwrites all four fields.
        InternalRole copy = new InternalRole();
        copy.setName(this.getName());
        copy.setDescription(this.description);
        copy.setRoleID(this.idmRoleId);
        // Passes the same set object, so the copy and the original share one entitlement set, and
        // adding, removing or setEntitlementNames on either role affects both.
        copy.setEntitlements(this.entitlements);

        return copy;
    }

}
