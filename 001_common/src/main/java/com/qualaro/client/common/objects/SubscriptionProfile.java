package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDistribution;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImageFormat;
import com.qualaro.client.common.internal.objects.InternalQuota;
import com.qualaro.client.common.internal.objects.InternalRole;
import com.qualaro.client.common.internal.objects.InternalSubscriptionProfile;
import com.qualaro.client.common.internal.objects.InternalUser;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * This object describes subscription profiles. A subscription profile defines the rights of the linked users
 *
 * @ingroup objects
 */
public class SubscriptionProfile implements UForgeClientObject {

    public static String ROLES_SEPARATOR = ";";

    @XmlTransient
    private static final Logger logger = Logger.getLogger(com.qualaro.client.common.objects.SubscriptionProfile.class);

    private String name;
    private URI uri;
    private URI orgUri;
    private boolean active;
    private String code;
    private Set<User> admins = new HashSet<>();
    private Set<Quota> quotas = new HashSet<>();
    /**
     * Distributions and roleList are created by the no-argument constructor rather than here.
     * Every constructor reaches it, through this() where needed.
     */
    private Distributions distributions;
    private ImageFormats formats = new ImageFormats();
    private Roles roleList;

    private String description;
    private URI adminsUri;
    private URI quotasUri;
    private URI formatsUri;
    private URI distribsUri;
    private URI rolesUri;

    /**
     * Instantiates a new subscription profile.
     */
    public SubscriptionProfile() {
        super();
        distributions = new Distributions();
        roleList = new Roles();
    }

    /**
     * Instantiates a new subscription profile.
     *
     * @param org The organization object to bind the subscription profile to
     */
    public SubscriptionProfile(Org org) {
        // this() runs first so that every collection exists before the organization URI is set.
        // org must not be null.
        this();
        setOrgUri(org.getUri());
    }

    /**
     * Gets the name of the subscription profile.
     *
     * @return The name of the subscription profile
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the subscription profile.
     *
     * @param name The name of the subscription profile
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the code of the subscription profile.
     *
     * @return The code of the subscription profile
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the code of the subscription profile.
     *
     * @param code The code of the subscription profile
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Gets the URI of the subscription profile.
     *
     * @return The URI of the subscription profile
     */
    public URI getUri() {
        return uri;
    }

    /**
     * Sets the URI of the subscription profile.
     *
     * @param uri The URI of the subscription profile
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Gets the URI of the organization that the subscription profile is on.
     *
     * @return The URI of the organization that the subscription profile is on
     */
    public URI getOrgUri() {
        return orgUri;
    }

    /**
     * Sets the URI of the organization that the subscription profile is on.
     *
     * @param orgUri The URI of the organization that the subscription profile is on
     */
    public void setOrgUri(URI orgUri) {
        this.orgUri = orgUri;
    }

    /**
     * Gets the URI of the administrators.
     *
     * @return The URI of the administrators
     */
    public URI getAdminsUri() {
        return adminsUri;
    }

    /**
     * Sets the URI of the administrators.
     *
     * @param adminsUri The URI of the administrators
     */
    public void setAdminsUri(URI adminsUri) {
        this.adminsUri = adminsUri;
    }

    /**
     * Gets the URI of the quotas.
     *
     * @return The URI of the quotas
     */
    public URI getQuotasUri() {
        return quotasUri;
    }

    /**
     * Sets the URI of the quotas.
     *
     * @param quotasUri The URI of the quotas
     */
    public void setQuotasUri(URI quotasUri) {
        this.quotasUri = quotasUri;
    }

    /**
     * Gets the URI of the image formats.
     *
     * @return The URI of the image formats
     */
    public URI getFormatsUri() {
        return formatsUri;
    }

    /**
     * Sets the URI of the image formats.
     *
     * @param formatsUri The URI of the image formats
     */
    public void setFormatsUri(URI formatsUri) {
        this.formatsUri = formatsUri;
    }

    /**
     * Gets the URI of the distributions.
     *
     * @return The URI of the distributions
     */
    public URI getDistribsUri() {
        return distribsUri;
    }

    /**
     * Sets the URI of the distributions.
     *
     * @param distribsUri The URI of the distributions
     */
    public void setDistribsUri(URI distribsUri) {
        this.distribsUri = distribsUri;
    }

    /**
     * Gets the URI of the roles.
     *
     * @return The URI of the roles
     */
    public URI getRolesUri() {
        return rolesUri;
    }

    /**
     * Sets the URI of the roles.
     *
     * @param rolesUri The URI of the roles
     */
    public void setRolesUri(URI rolesUri) {
        this.rolesUri = rolesUri;
    }

    /**
     * Defines whether the subscription profile is active.
     *
     * @return Flag to define whether the subscription profile is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the active state of the subscription profile.
     *
     * @param active Flag to set the active state of the subscription profile
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Gets the description of the subscription profile.
     *
     * @return The description of the subscription profile
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description of the subscription profile.
     *
     * @param description The description of the subscription profile
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets a set of users who are administrators for the subscription profile.
     *
     * @return java.util.Set<User> A set of users
     */
    public Set<User> getAdmins() {
        return admins;
    }

    /**
     * Sets the users to administer the subscription profile.
     *
     * @param admins java.util.Set<User> users to administer the subscription profile
     */
    public void setAdmins(Set<User> admins) {
        // The given set is stored as is, so later changes made through either reference are seen
        // by both.
        this.admins = admins;
    }

    /**
     * Adds an administrative user to the subscription profile.
     *
     * @param admin User to add to the subscription profile
     */
    public void addAdmin(User admin) {
        getAdmins().add(admin);
    }

    /**
     * Removes an administrative user of a subscription profile.
     *
     * @param admin User to remove of a subscription profile
     */
    public void removeAdmin(User admin) {
        // admin must not be null. Removal goes through its URI, so an admin whose URI is null is
        // never found.
        removeAdmin(admin.getUri());
    }

    /**
     * Removes an administrative user of a subscription profile.
     *
     * @param uri The user URI to remove of a subscription profile
     */
    public void removeAdmin(URI uri) {
        // Removing from a HashSet while a for-each loop is running would make the next iteration
        // throw ConcurrentModificationException. The break ends the loop right after the single
        // removal, so only the first admin with a matching URI is removed. uri must not be null;
        // admins whose URI is null are passed over.
        for (User curr : getAdmins()) {
            if (uri.equals(curr.getUri())) {
                getAdmins().remove(curr);
                break;
            }
        }
    }

    /**
     * Removes an administrative user of a subscription profile.
     *
     * @param loginName The login name of the user to remove of a subscription profile
     */
    public void removeAdmin(String loginName) {
        // Same rule as the URI overload: only the first admin whose login name matches is removed,
        // and the loop stops before the iterator advances again. loginName must not be null.
        for (User curr : getAdmins()) {
            if (loginName.equals(curr.getLoginName())) {
                getAdmins().remove(curr);
                break;
            }
        }
    }

    /**
     * Gets the quotas for the subscription profile.
     *
     * @return java.util.Set<Quota> Set of quotas
     */
    public Set<Quota> getQuotas() {
        return quotas;
    }

    /**
     * Sets the quotas for the subscription profile.
     *
     * @param quotas java.util.Set<Quota> Set of quotas
     */
    public void setQuotas(Set<Quota> quotas) {
        this.quotas = quotas;
    }

    /**
     * Adds a quota to the subscription profile.
     *
     * @param quota Quota to add to the subscription profile
     */
    public void addQuota(Quota quota) {
        getQuotas().add(quota);
    }

    /**
     * Removes a quota of a subscription profile.
     *
     * @param quota Quota to remove of a subscription profile
     */
    public void removeQuota(Quota quota) {
        // Matching is by URI, not by Quota equality, so a different Quota instance that carries
        // the same URI still removes the stored one. quota must not be null.
        for (Quota curr : getQuotas()) {
            if (quota.getUri().equals(curr.getUri())) {
                getQuotas().remove(curr);
                break;
            }
        }
    }

    /**
     * Gets the list of distributions that can be created for the subscription profile.
     *
     * @return The list of distributions that can be created for the subscription profile
     */
    public Distributions getDistributions() {
        return distributions;
    }

    /**
     * Sets the list of distributions that can be created for the subscription profile.
     *
     * @param distribs The list of distributions that can be created for the subscription profile
     */
    public void setDistributions(Distributions distribs) {
        distributions = distribs;
    }

    /**
     * Gets the formats the subscription profile can use.
     *
     * @return The formats the subscription profile can use.
     */
    public ImageFormats getFormats() {
        return formats;
    }

    /**
     * Sets the formats the subscription profile can use.
     *
     * @param formats The formats the subscription profile can use.
     */
    public void setFormats(ImageFormats formats) {
        this.formats = formats;
    }

    /**
     * Gets the roles available for a user in the subscription profile.
     *
     * @return The roles available for a user in the subscription profile
     */
    public Roles getRoleList() {
        return roleList;
    }

    /**
     * Sets the roles available for a user in the subscription profile.
     *
     * @param roleList The roles available for a user in the subscription profile
     */
    public void setRoleList(Roles roleList) {
        this.roleList = roleList;
    }

    /**
     * Maps an internal subscription profile object in the OS API to a public subscription profile object in the client API.
     *
     * @param obj Internal object containing subscription profiles to map
     * @return The public subscription profile mapped
     */
    static public SubscriptionProfile toApi(Object obj) {
        // A null input gives a null result rather than an empty profile.
        if (obj == null) {
            return null;
        }
        // Throws ClassCastException unless obj is an InternalSubscriptionProfile.
        InternalSubscriptionProfile pInternal = (InternalSubscriptionProfile) obj;
        // The no-argument constructor supplies empty distributions and roles, and the field
        // initializers supply admins, quotas and formats. The loops below add into these rather
        // than replace them.
        SubscriptionProfile p = new SubscriptionProfile();
        p.setName(pInternal.getName());
        p.setUri(pInternal.getUri());
        p.setOrgUri(pInternal.getOrgUri());
        p.setActive(pInternal.isActive());
        p.setCode(pInternal.getCode());
        p.setDescription(pInternal.getDescription());
        p.setAdminsUri(pInternal.getAdminsUri());
        p.setQuotasUri(pInternal.getQuotasUri());
        p.setFormatsUri(pInternal.getFormatsUri());
        p.setDistribsUri(pInternal.getDistribsUri());
        p.setRolesUri(pInternal.getRolesUri());

        // Admins and quotas land in HashSets, so mapped entries that are equal under their equals
        // method are kept once.
        for (InternalUser u : pInternal.getAdmins()) {
            p.getAdmins().add(User.toApi(u));
        }
        for (InternalQuota q : pInternal.getQuotas()) {
            p.getQuotas().add(Quota.toApi(q));
        }
        for (InternalDistribution d : pInternal.getDistributions().getObjects()) {
            p.getDistributions().add(Distribution.toApi(d));
        }
        for (InternalImageFormat f : pInternal.getFormats().getObjects()) {
            p.getFormats().getImageFormats().add(ImageFormat.toApi(f));
        }
        for (InternalRole r : pInternal.getRoleList().getObjects()) {
            p.getRoleList().add(Role.toApi(r));
        }
        return p;
    }

    /**
     * Maps a public subscription profile object in the client API to an internal subscription profile object in the OS API.
     *
     * @return The internal subscription profile mapped
     */
    @Override
    public InternalSubscriptionProfile fromApi() {
        InternalSubscriptionProfile p = new InternalSubscriptionProfile();
        p.setUri(getUri());
        p.setName(getName());
        p.setUri(getUri());
        p.setOrgUri(getOrgUri());
        p.setActive(isActive());
        p.setCode(getCode());
        p.setDescription(getDescription());
        p.setAdminsUri(getAdminsUri());
        p.setQuotasUri(getQuotasUri());
        p.setFormatsUri(getFormatsUri());
        p.setDistribsUri(getDistribsUri());
        p.setRolesUri(getRolesUri());
        // Null entries are skipped in every collection, so a null added through addAdmin or
        // addQuota is never carried across.
        for (User u : getAdmins()) {
            if (u != null) {
                p.getAdmins().add(u.fromApi());
            }
        }
        for (Quota q : getQuotas()) {
            if (q != null) {
                p.getQuotas().add(q.fromApi());
            }
        }
        // Distributions, formats and role list must be non-null here, because each one is
        // dereferenced without a check.
        for (Distribution d : getDistributions().getDistributions()) {
            if (d != null) {
                p.getDistributions().getObjects().add(d.fromApi());
            }
        }
        for (ImageFormat f : getFormats().getImageFormats()) {
            if (f != null) {
                p.getFormats().getObjects().add(f.fromApi());
            }
        }
        for (Role r : getRoleList().getRoles()) {
            if (r != null) {
                p.getRoleList().add(r.fromApi());
            }
        }
        return p;
    }

    /**
     * Gets the string representation of a subscription profile.
     *
     * @return The string representation of a subscription profile
     */
    @Override
    public String toString() {
        // Every call builds a full internal copy through fromApi, so the cost grows with the size
        // of the collections.
        return InternalGenericsUtils.toString(fromApi());
    }
}
