/*
 * Represents one named permission with a readable description, serialized as an entitlement XML
 * element. The class also holds the fixed catalog of known entitlement names as string constants,
 * plus a static read-only map from each name to its description text. Instances start with an
 * empty name and description. updateDescription looks the current name up in that map to fill in
 * the description, so the name should be set before it is called.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * InternalEntitlement JAXB class
 * 
 */
@XmlRootElement(name = "entitlement")
public class InternalEntitlement {
    /**
     * Serialized through the public getName/setName pair, since JAXB's default access binds public
     * getter and setter pairs rather than private fields.
     */
    private String name;

    /**
     * Starts as the empty string and only holds catalog text after updateDescription runs; it
     * becomes null if that lookup finds no entry.
     */
    private String description;

    @XmlTransient
    public static final String APPLIANCE_CREATE_ENTITLEMENT = "appliance_create";
    @XmlTransient
    public static final String STUDIO_ACCESS_ENTITLEMENT = "studio_access";
    @XmlTransient
    public static final String SOFTWARE_UPLOAD_ENTITLEMENT = "software_upload";
    @XmlTransient
    public static final String IMAGE_PUBLISH_ENTITLEMENT = "image_publish";
    @XmlTransient
    public static final String IMAGE_GENERATE_ENTITLEMENT = "image_generate";
    @XmlTransient
    public static final String MARKETPLACE_SHARE_ENTITLEMENT = "marketplace_share";
    /**
     * Its map text describes read-only marketplace use: templates can be retrieved, but voting,
     * commenting, import and follow are refused.
     */
    @XmlTransient
    public static final String MARKETPLACE_ACCESS_ENTITLEMENT = "marketplace_access";
    @XmlTransient
    public static final String MARKETPLACE_IMPORT_ENTITLEMENT = "marketplace_import";
    @XmlTransient
    public static final String USER_GROUP_ADMINISTRATE_ENTITLEMENT = "user_group_administrate";
    @XmlTransient
    public static final String COMMENTS_ADMINISTRATE_ENTITLEMENT = "comments_administrate";
    @XmlTransient
    public static final String WORKSPACE_CREATE_ENTITLEMENT = "workspace_create";
    @XmlTransient
    public static final String CLOUD_ACCOUNT_CREATE_ENTITLEMENT = "cloud_account_create";
    @XmlTransient
    public static final String CLOUD_ACCOUNT_EDIT_ENTITLEMENT = "cloud_account_edit";
    @XmlTransient
    public static final String CLOUD_ACCOUNT_DELETE_ENTITLEMENT = "cloud_account_delete";
    @XmlTransient
    public static final String MIGRATION_ACCESS_ENTITLEMENT = "migration_access";
    @XmlTransient
    public static final String MIGRATION_GENERATE_ENTITLEMENT = "migration_generate";
    @XmlTransient
    public static final String MIGRATION_PUBLISH_ENTITLEMENT = "migration_publish";
    @XmlTransient
    public static final String ORG_CREATE_ENTITLEMENT = "org_create";
    @XmlTransient
    public static final String ORG_ADMINISTRATE_ENTITLEMENT = "org_administrate";
    @XmlTransient
    public static final String ORG_PROJECTS_ADMINISTRATE_ENTITLEMENT = "org_projects_administrate";
    @XmlTransient
    public static final String ORG_OS_PROFILES_ADMINISTRATE_ENTITLEMENT = "org_os_profiles_administrate";
    @XmlTransient
    public static final String ORG_MEMBERS_ADMINISTRATE_ENTITLEMENT = "org_members_administrate";
    @XmlTransient
    public static final String ORG_FORMATS_ADMINISTRATE_ENTITLEMENT = "org_formats_administrate";
    @XmlTransient
    public static final String ORG_OS_ADMINISTRATE_ENTITLEMENT = "org_os_administrate";
    @XmlTransient
    public static final String USER_CREATE_ENTITLEMENT = "user_create";
    @XmlTransient
    public static final String USER_ADMINISTRATE_ENTITLEMENT = "user_administrate";
    @XmlTransient
    public static final String API_KEY_ACCESS_ENTITLEMENT = "api_key_access";
    @XmlTransient
    public static final String SUPERVISOR_ACCESS_ENTITLEMENT = "supervisor_access";

    private static final transient Logger logger = Logger.getLogger(InternalEntitlement.class);

    /**
     * Filled once during class initialization and wrapped unmodifiable, so a caller's put or
     * remove throws UnsupportedOperationException, while a lookup of an unknown name returns null.
     */
    @XmlTransient
    public static final Map<String, String> entitlementMap = createEntitlementsMap();

    /**
     * Collects all 28 name-to-description pairs in a HashMap and then exposes them only through a
     * read-only view; because result never escapes, the view cannot change afterwards.
     */
    private static Map<String, String> createEntitlementsMap() {
        Map<String, String> result = new HashMap<String, String>();
        result.put(
                APPLIANCE_CREATE_ENTITLEMENT,
                "Access to your own private appliance template library where you can create and manage your own appliance templates.");
        result.put(STUDIO_ACCESS_ENTITLEMENT,
                "Access to use UForge Studio for post-configuration and upload a UForge Studio package to embed the configuration logic into an appliance template.");
        result.put(SOFTWARE_UPLOAD_ENTITLEMENT,
                "Access to upload and manage your own custom software library.  These software components can be added to your own appliance templates.");
        result.put(IMAGE_PUBLISH_ENTITLEMENT, "Access to upload (or publish) generated images to cloud environments.");
        result.put(IMAGE_GENERATE_ENTITLEMENT, "Access to generate images.");
        result.put(MARKETPLACE_SHARE_ENTITLEMENT,
                "Access to share your appliance templates into the marketplace as a public template.");
        result.put(MARKETPLACE_ACCESS_ENTITLEMENT,
                "used to determine whether to allow a user to interact with the marketplace (note, will be able to retrieve templates + template info, but voting, adding a comment, import, follow etc forbidden)");
        result.put(MARKETPLACE_IMPORT_ENTITLEMENT,
                "Access to import public templates from the marketplace into your private appliance template library.");
        result.put(USER_GROUP_ADMINISTRATE_ENTITLEMENT,
                "Access to create and administrate user groups (grouping together user accounts).");
        result.put(COMMENTS_ADMINISTRATE_ENTITLEMENT,
                "Access to moderate comments on the marketplace (being able to remove abusive comments).");
        result.put(WORKSPACE_CREATE_ENTITLEMENT, "Access to create and manage workspaces for collaboration.");
        result.put(CLOUD_ACCOUNT_CREATE_ENTITLEMENT,
                "Access to create one or more cloud accounts (your credentials to one or more cloud environments).");
        result.put(CLOUD_ACCOUNT_EDIT_ENTITLEMENT,
                "Access to edit and manage one or more cloud accounts (your credentials to one or more cloud environments).");
        result.put(CLOUD_ACCOUNT_DELETE_ENTITLEMENT,
                "Access to delete one or more cloud accounts associated with your UForge account.");
        result.put(MIGRATION_ACCESS_ENTITLEMENT, "Access to scan live systems.");
        result.put(MIGRATION_GENERATE_ENTITLEMENT, "Access to generate images from a scanned system.");
        result.put(MIGRATION_PUBLISH_ENTITLEMENT,
                "Access to upload (or publish) generated images from a scanned system to cloud environments.");
        result.put(ORG_CREATE_ENTITLEMENT, "Access to create a new organization in the UForge platform.");
        result.put(ORG_ADMINISTRATE_ENTITLEMENT, "Access to manage the entitlements list available for an organization.");
        result.put(ORG_PROJECTS_ADMINISTRATE_ENTITLEMENT,
                "Access to manage the project catalog for an organization.");
        result.put(ORG_OS_PROFILES_ADMINISTRATE_ENTITLEMENT,
                "Access to manage the os profiles available for an organization.");
        result.put(ORG_MEMBERS_ADMINISTRATE_ENTITLEMENT, "Access to manage user accounts for an organization.");
        result.put(ORG_FORMATS_ADMINISTRATE_ENTITLEMENT,
                "Access to manage the generation formats available for an organization.");
        result.put(ORG_OS_ADMINISTRATE_ENTITLEMENT,
                "Access to manage the operating systems available for an organization.");
        result.put(USER_CREATE_ENTITLEMENT, "Access to create user accounts in UForge.");
        result.put(USER_ADMINISTRATE_ENTITLEMENT, "Access to manage user accounts in UForge.");
        result.put(API_KEY_ACCESS_ENTITLEMENT, "Access to UForge APIs.");
        // A repeated key anywhere above would silently replace the earlier description, since
        // HashMap.put keeps only the last value for each key.
        result.put(SUPERVISOR_ACCESS_ENTITLEMENT, "Supervisor access entitlement");

        // Returning the view rather than the HashMap keeps this public static field from being
        // mutated by any caller.
        return Collections.unmodifiableMap(result);
    }

    /**
     * Empty constructor
     * 
     */
    public InternalEntitlement() {
        // JAXB builds instances through this constructor, so an element missing a name or
        // description keeps the empty string rather than null.
        setName("");

        setDescription("");
    }

    /**
     * Constructor that only initialize the Entitlement's name
     * 
     * @param name
     */
    public InternalEntitlement(String name) {
        // Chaining to this() first leaves the description as the empty string; only the name is
        // then replaced.
        this();
        // A null name is stored as given; updateDescription would then look up null, which the
        // HashMap view accepts and misses, giving a null description.
        setName(name);
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        // There is no validation: any string is accepted, including one that is not a key in
        // entitlementMap.
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Update the description of the entitlement according to its name
     */
    public void updateDescription() {
        // Overwrites the description with the catalog text for the current name. For example, the
        // name image_generate gives "Access to generate images.". A name outside the 28 keys, or
        // one that differs only in case, yields null and replaces any earlier description.
        setDescription(entitlementMap.get(getName()));
    }

}
