/*
 * Holds one organization's subscription profile as a JAXB-mapped object: its admins, quotas,
 * distributions, image formats and roles, plus per-resource OS and format permissions. setURIs
 * derives the resource URIs from the org URI and database id, so the org URI must be set first,
 * for example by the InternalOrg constructor. Roles are kept in two forms: the roleList object,
 * which is marshalled, and a separator-joined roles string, which is not. setRoleList and
 * toRoleList keep the two in step. A static block records which fields the shared database-field
 * maps treat as unchecked and which as non-trivial.
 */
package com.qualaro.client.common.internal.objects;

import com.qualaro.client.common.annotations.NotCheckedInSchema;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "subscriptionProfile")
public class InternalSubscriptionProfile extends InternalUForgeObject {

    /**
     * Joins role names in the roles string. split also reads it as a regular expression, which
     * works for ";" because it has no special meaning there.
     */
    public static String ROLES_SEPARATOR = ";";
    @XmlTransient
    private final static Logger logger = Logger.getLogger(InternalSubscriptionProfile.class);

    private URI uri;
    private URI orgUri;
    private boolean active;
    private String code;
    private Set<InternalUser> admins;

    /**
     * Flat form of roleList, for example "admin;user". It is excluded from XML and rebuilt
     * whenever setRoleList runs.
     */
    @XmlTransient
    private String roles;
    private Set<InternalQuota> quotas;
    private InternalDistributions distributions;
    private InternalImageFormats formats;
    private InternalRoles roleList;

    /**
     * Both permission sets are created at declaration, so every constructor gets them. They are
     * never marshalled to XML.
     */
    @XmlTransient
    private Set<InternalPermission> osPermissions = new HashSet<InternalPermission>();
    @XmlTransient
    private Set<InternalPermission> formatPermissions = new HashSet<InternalPermission>();
    private String description;
    private URI adminsUri;
    private URI quotasUri;
    private URI formatsUri;
    private URI distribsUri;
    private URI rolesUri;

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) non_checked_db_fields = new HashMap<Class, Set<String>>();
        Set<String> nc = new HashSet<String>();
        nc.add("uri");
        nc.add("active");
        nc.add("orgUri");
        nc.add("code");
        nc.add("roles");
        nc.add("adminsUri");
        nc.add("quotasUri");
        nc.add("formatsUri");
        nc.add("distribsUri");
        nc.add("rolesUri");

        non_checked_db_fields.put(InternalSubscriptionProfile.class, nc);
        InternalReflectUtils.verifyFields(InternalSubscriptionProfile.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) non_trivial_db_fields = new HashMap<Class, Set<String>>();
        Set<String> nf = new HashSet<String>();
        nf.add("admins");
        nf.add("quotas");
        nf.add("distributions");
        nf.add("formats");
        nf.add("osPermissions");
        nf.add("formatPermissions");
        nf.add("roleList");

        non_trivial_db_fields.put(InternalSubscriptionProfile.class, nf);
        InternalReflectUtils.verifyFields(InternalSubscriptionProfile.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * Starts every collection empty, so the add methods and marshalling work on a new profile with
     * no further setup.
     */
    public InternalSubscriptionProfile() {
        admins = new HashSet<InternalUser>();
        quotas = new HashSet<InternalQuota>();
        formats = new InternalImageFormats();
        distributions = new InternalDistributions();
        roleList = new InternalRoles();
    }

    /**
     * Only records the org URI. The profile's own URIs still need setURIs once the database id is
     * known.
     */
    public InternalSubscriptionProfile(InternalOrg o) {
        this();
        setOrgUri(o.getUri());
    }

    /**
     * Builds every resource URI under the org URI. For example, org URI /orgs/3 and database id 12
     * give /orgs/3/subscriptions/12, then /distros, /formats, /quotas, /admins and /roles beneath
     * it. Needs orgUri set, since UriBuilder.fromUri rejects null with IllegalArgumentException.
     */
    public void setURIs() {
        URI bUri = UriBuilder.fromUri(getOrgUri()).path("subscriptions").build();
        URI spUri = UriBuilder.fromUri(bUri).path(Long.toString(getDbId())).build();
        URI dUri = UriBuilder.fromUri(spUri).path("distros").build();
        URI fUri = UriBuilder.fromUri(spUri).path("formats").build();
        URI qUri = UriBuilder.fromUri(spUri).path("quotas").build();
        URI aUri = UriBuilder.fromUri(spUri).path("admins").build();
        URI rUri = UriBuilder.fromUri(spUri).path("roles").build();

        setUri(spUri);
        setDistribsUri(dUri);
        setFormatsUri(fUri);
        setQuotasUri(qUri);
        setAdminsUri(aUri);
        setRolesUri(rUri);
    }

    @Override
    public void updateDigest() {
        setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getOrgUri() {
        return orgUri;
    }

    public void setOrgUri(URI orgUri) {
        this.orgUri = orgUri;
    }

    public URI getAdminsUri() {
        return adminsUri;
    }

    public void setAdminsUri(URI adminsUri) {
        this.adminsUri = adminsUri;
    }

    public URI getQuotasUri() {
        return quotasUri;
    }

    public void setQuotasUri(URI quotasUri) {
        this.quotasUri = quotasUri;
    }

    public URI getFormatsUri() {
        return formatsUri;
    }

    public void setFormatsUri(URI formatsUri) {
        this.formatsUri = formatsUri;
    }

    public URI getRolesUri() {
        return rolesUri;
    }

    public void setRolesUri(URI rolesUri) {
        this.rolesUri = rolesUri;
    }

    public URI getDistribsUri() {
        return distribsUri;
    }

    public void setDistribsUri(URI distribsUri) {
        this.distribsUri = distribsUri;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @XmlElement(name = "admin")
    @XmlElementWrapper(name = "admins")
    public Set<InternalUser> getAdmins() {
        return admins;
    }

    public void setAdmins(Set<InternalUser> admins) {
        this.admins = admins;
    }

    public void addAdmin(InternalUser admin) {
        getAdmins().add(admin);
    }

    public void removeAdmin(InternalUser admin) {
        removeAdmin(admin.getUri());
    }

    /**
     * Removes the first admin whose URI equals the given one. The break stops the loop at once,
     * because advancing a HashSet iterator after removing from the set throws
     * ConcurrentModificationException. An unknown URI leaves the set unchanged.
     */
    public void removeAdmin(URI uri) {
        for (InternalUser curr : getAdmins()) {
            if (uri.equals(curr.getUri())) {
                getAdmins().remove(curr);
                break;
            }
        }
    }

    /**
     * Same loop keyed on login name; only the first match is removed.
     */
    public void removeAdmin(String loginName) {
        for (InternalUser curr : getAdmins()) {
            if (loginName.equals(curr.getLoginName())) {
                getAdmins().remove(curr);
                break;
            }
        }
    }

    @XmlTransient
    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    @XmlElementWrapper(name = "quotas")
    @XmlElement(name = "quota")
    public Set<InternalQuota> getQuotas() {
        return quotas;
    }

    public void setQuotas(Set<InternalQuota> quotas) {
        this.quotas = quotas;
    }

    public void addQuota(InternalQuota quota) {
        getQuotas().add(quota);
    }

    /**
     * Matches by URI rather than by equals, so another instance with the same URI is removed.
     */
    public void removeQuota(InternalQuota quota) {

        for (InternalQuota curr : getQuotas()) {
            if (quota.getUri().equals(curr.getUri())) {
                getQuotas().remove(curr);
                break;
            }
        }
    }

    @XmlTransient
	public Set<InternalPermission> getOsPermissions() {
		return osPermissions;
	}

    public void setOsPermissions(Set<InternalPermission> osPermissions) {
        this.osPermissions = osPermissions;
    }

    @XmlTransient
	public Set<InternalPermission> getFormatPermissions() {
		return formatPermissions;
	}
	
	public void setFormatPermissions(Set<InternalPermission> formatPermissions) {
		this.formatPermissions = formatPermissions;
    }

    public void addFormatPermission(InternalPermission p) {
        getFormatPermissions().add(p);
    }

	@NotCheckedInSchema
	public InternalPermission getFormatPermission(URI fUri) {
		for (InternalPermission pf : getFormatPermissions()) {
			if (pf.getResourceUri().compareTo(fUri) == 0)
				return pf;
		}
		return null;
	}

	/**
	 * Like getFormatPermission but also removes the match. Returning inside the loop ends
	 * iteration right after the removal.
	 */
	public InternalPermission removeFormatPermission(URI fUri) {
		for (InternalPermission pf : getFormatPermissions()) {
			if (pf.getResourceUri().compareTo(fUri) == 0) {
				getFormatPermissions().remove(pf);
				return pf;
			}
		}
		return null;
	}

	@NotCheckedInSchema
	public InternalPermission getOSPermission(URI dUri) {
        for (InternalPermission pd : getOsPermissions()) {
			if (pd.getResourceUri().compareTo(dUri) == 0)
				return pd;
		}
		return null;
	}

	public InternalPermission removeOSPermission(URI dUri) {
        for (InternalPermission pd : getOsPermissions()) {
			if (pd.getResourceUri().compareTo(dUri) == 0) {
                getOsPermissions().remove(pd);
				return pd;
			}
		}
		return null;
	}
	
	public void addOsPermission(InternalPermission p) {
        getOsPermissions().add(p);
	}

    public InternalDistributions getDistributions() {
        return distributions;
    }

    public void setDistributions(InternalDistributions distributions) {
        this.distributions = distributions;
    }

    public InternalImageFormats getFormats() {
        return formats;
    }

    public void setFormats(InternalImageFormats formats) {
        this.formats = formats;
    }

    public InternalRoles getRoleList() {
        return roleList;
    }

    /**
     * Also rewrites the roles string, keeping both forms in step after every assignment.
     */
    public void setRoleList(InternalRoles roleList) {
        this.roleList = roleList;
        toRoles();
    }

    /**
     * Joins role names in the role list's iteration order, so roles admin and user give
     * "admin;user". A null or empty list yields "" rather than null. The result is stored in roles
     * as well as returned.
     */
    public String toRoles() {
        if (getRoleList() == null || getRoleList().getObjects() == null || roleList.getObjects().isEmpty()) {
            roles = "";
            return roles;
        }
        // i only separates the first name from the rest, so the string never starts with a
        // separator.
        int i = 0;
        for (InternalRole r : getRoleList().getObjects()) {
            if (i == 0) {
                roles = r.getName();
            } else {
                roles += ROLES_SEPARATOR + r.getName();
            }
            i++;
        }
        return roles;
    }

    /**
     * Parses roles into a new role list, trimming each name, so "admin; user" gives roles admin
     * and user. setRoleList then calls toRoles, which rewrites roles as "admin;user". A null or
     * empty string yields an empty list, and split drops trailing empty pieces, so "admin;" gives
     * one role.
     */
    public InternalRoles toRoleList() {
        InternalRoles lRoleList = new InternalRoles();
        if (getRoles() == null || getRoles().isEmpty()) {
            setRoleList(lRoleList);
            return lRoleList;
        }
        String[] elements = getRoles().split(ROLES_SEPARATOR);

        for (String s : elements) {
            InternalRole r = new InternalRole();
            r.setName(s.trim());
            lRoleList.add(r);
        }
        setRoleList(lRoleList);
        return lRoleList;
    }

    @Override
    public InternalOrg clone() throws CloneNotSupportedException {

        throw new CloneNotSupportedException("OrgResourcesRights cloning is forbidden");
    }

}
