/*
 * Holds one named entitlement with a description and converts it to and from the
 * InternalEntitlement form. The static toApi builds a client object from an internal one, and
 * fromApi builds a fresh internal object from the current fields. Equality and hashing look only
 * at the name, so a hash set of entitlements keeps one entry per non-empty name. The public string
 * constants are fixed name values declared alongside the class.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalEntitlement;

import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * An entitlement.
 * 
 */
public class Entitlement implements UForgeClientObject {

    /**
     * Identity of the entitlement: equals and hashCode read only this field, and the description
     * plays no part in either.
     */
    private String      name;
    private String      description;

    /**
     * Each constant is a lowercase, underscore-separated name; a comparison against one of them
     * with String.equals is exact and case-sensitive.
     */
    public static final String APPLIANCE_CREATE_ENTITLEMENT               = "appliance_create";
    public static final String STUDIO_ACCESS_ENTITLEMENT                  = "studio_access";
    public static final String SOFTWARE_UPLOAD_ENTITLEMENT                = "software_upload";
    public static final String IMAGE_PUBLISH_ENTITLEMENT                  = "image_publish";
    public static final String IMAGE_GENERATE_ENTITLEMENT                 = "image_generate";
    public static final String MARKETPLACE_SHARE_ENTITLEMENT              = "marketplace_share";
    public static final String MARKETPLACE_IMPORT_ENTITLEMENT             = "marketplace_import";
    public static final String MARKETPLACE_ACCESS_ENTITLEMENT             = "marketplace_access";
    public static final String USER_GROUP_ADMINISTRATE_ENTITLEMENT        = "user_group_administrate";
    public static final String COMMENTS_ADMINISTRATE_ENTITLEMENT          = "comments_administrate";
    public static final String WORKSPACE_CREATE_ENTITLEMENT               = "workspace_create";
    public static final String CLOUD_ACCOUNT_CREATE_ENTITLEMENT           = "cloud_account_create";
    public static final String CLOUD_ACCOUNT_EDIT_ENTITLEMENT             = "cloud_account_edit";
    public static final String CLOUD_ACCOUNT_DELETE_ENTITLEMENT           = "cloud_account_delete";
    public static final String MIGRATION_ACCESS_ENTITLEMENT               = "migration_access";
    public static final String MIGRATION_GENERATE_ENTITLEMENT             = "migration_generate";
    public static final String MIGRATION_PUBLISH_ENTITLEMENT              = "migration_publish";
    public static final String ORG_CREATE_ENTITLEMENT                     = "org_create";
    public static final String ORG_ADMINISTRATE_ENTITLEMENT               = "org_administrate";
    public static final String ORG_PROJECTS_ADMINISTRATE_ENTITLEMENT     = "org_projects_administrate";
    public static final String ORG_OS_PROFILES_ADMINISTRATE_ENTITLEMENT   = "org_os_profiles_administrate";
    public static final String ORG_MEMBERS_ADMINISTRATE_ENTITLEMENT       = "org_members_administrate";
    public static final String ORG_FORMATS_ADMINISTRATE_ENTITLEMENT       = "org_formats_administrate";
    public static final String ORG_OS_ADMINISTRATE_ENTITLEMENT            = "org_os_administrate";
    public static final String USER_CREATE_ENTITLEMENT                    = "user_create";
    public static final String USER_ADMINISTRATE_ENTITLEMENT              = "user_administrate";
    public static final String API_KEY_ACCESS_ENTITLEMENT                 = "api_key_access";

    /**
     * Log4J logger.
     */
    private static final Logger logger = Logger.getLogger(Entitlement.class);

    /**
     * Starts both fields as empty strings rather than null, so the getters of a freshly built
     * entitlement return "" until a setter or toApi replaces them.
     */
    public Entitlement() {
        setName("");
        setDescription("");
    }

    /**
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns null for null input; any other argument must be an InternalEntitlement or the cast
     * throws ClassCastException. Only the name and description are copied, so the result equals
     * any entitlement with the same non-empty name.
     */
    public static Entitlement toApi(Object obj) {
        if (obj == null) {
            return null;
        }

        InternalEntitlement entInternal = (InternalEntitlement) obj;
        com.qualaro.client.common.objects.Entitlement ent = new Entitlement();
        ent.setName(entInternal.getName());
        ent.setDescription(entInternal.getDescription());
        return ent;
    }

    /**
     * Builds a new InternalEntitlement on every call, so changing the returned object does not
     * change this one.
     */
    @Override
    public InternalEntitlement fromApi() {
        InternalEntitlement ent = new InternalEntitlement();
        ent.setName(getName());
        ent.setDescription(getDescription());
        return ent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if(o instanceof Entitlement) {
            Entitlement e = (Entitlement) o;
            // An argument with a null or empty name is unequal to everything, even to the same
            // instance; otherwise names are compared with String.equals, so two entitlements named
            // "user_create" with different descriptions are equal.
            if(e.getName() == null || e.getName().isEmpty()) return false;
            return e.getName().equals(getName());
        }
        else return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes only the name, in step with equals: for the name "x" the result is 53 * 3 + 120 =
        // 279, and a null name gives 53 * 3 + 0 = 159 because Objects.hashCode returns 0 for null.
        int hash = 3;
        hash = 53 * hash + Objects.hashCode(this.name);
        return hash;
    }
}
