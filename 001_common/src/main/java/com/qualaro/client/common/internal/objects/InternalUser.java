package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * A UForge user: identity and contact details, the base URIs of the user's resources, the
 * access flags and quotas, the galleries the user publishes to and the user's roles.
 * <p>
 * Read as the root of GET users/{login} and sent by the user updates, under the root element
 * "user".
 */
@XmlRootElement(name = "user")
public class InternalUser extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalUser.class);

	private String loginName;
	private String password;
	private String creationCode;
	private String firstName;
	private String surname;
	private String gender;
	private String lang;
	private String email;
	private String homePhone;
	private String officePhone;
	private String mobilePhone;
	private String jobTitle;
	private String promoCode;
	private String joined;
	private Date dob;
	private URI website;
	private URI uri;
	private URI baseApiKeysUri;
	private URI baseAppliancesUri;
	private URI basePublishImagesUri;
	private URI baseImportsUri;
	private URI baseImagesUri;
	private URI baseMySoftwareLibraryUri;
	private URI baseOrgsUri;
	private URI statsUri;
	private URI baseDistributionsUri;
	private URI baseProjectsUri;
	private URI baseFormatsUri;
	private URI baseCredAccountsUri;
	private URI baseWorkspacesUri;
	private URI baseRolesUri;
	private URI adminOrgsUri;
	private URI scannedInstancesUri;
	private URI scansUri;
	private URI sshKeysUri;
	private URI usageUri;
	private URI quotasUri;
	private URI blueprintsUri;
	private InternalUriList mySoftwareLibraryUris;
	private InternalUriList orgUris;
	private InternalUriList applianceUris;
	private InternalUriList distributionUris;
	private InternalUriList projectUris;
	private InternalUriList formatUris;
	private InternalUriList credAccountUris;
	private InternalUriList adminOrgUris;
	private boolean active;
	private boolean galleryAccess;
	private boolean apiAccess;
	private boolean builderAccess;
	private boolean canProvision;
	private boolean canMigrate;
	private boolean canCreateWorkspace;
	private boolean admin;
	private int apiKeysQuota;
	private InternalAddress address;
	private InternalCompany company;
	private InternalLogo photo;
	private InternalVAppAccess vAppAccess;
	private InternalProductAccess productAccess;

	/** The galleries the user publishes to. */
	private Set<InternalGallery> publishGalleries;

	/** The roles of the user. */
	private Set<InternalRole> roles;

	static {
		logger.trace("Static initialization");
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		// The URIs are built from the user, so they are not checked.
		nc.add("uri");
		nc.add("baseApiKeysUri");
		nc.add("baseAppliancesUri");
		nc.add("basePublishImagesUri");
		nc.add("baseImportsUri");
		nc.add("baseImagesUri");
		nc.add("baseMySoftwareLibraryUri");
		nc.add("baseOrgsUri");
		nc.add("statsUri");
		nc.add("baseDistributionsUri");
		nc.add("baseProjectsUri");
		nc.add("baseFormatsUri");
		nc.add("baseCredAccountsUri");
		nc.add("baseWorkspacesUri");
		nc.add("baseRolesUri");
		nc.add("adminOrgsUri");
		nc.add("scannedInstancesUri");
		nc.add("scansUri");
		nc.add("sshKeysUri");
		nc.add("usageUri");
		nc.add("quotasUri");
		nc.add("blueprintsUri");
		nc.add("mySoftwareLibraryUris");
		nc.add("orgUris");
		nc.add("applianceUris");
		nc.add("distributionUris");
		nc.add("projectUris");
		nc.add("formatUris");
		nc.add("credAccountUris");
		nc.add("adminOrgUris");
		non_checked_db_fields.put(InternalUser.class, nc);
		InternalReflectUtils.verifyFields(InternalUser.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		nf.add("address");
		nf.add("company");
		nf.add("photo");
		nf.add("vAppAccess");
		nf.add("productAccess");
		nf.add("publishGalleries");
		nf.add("roles");
		non_trivial_db_fields.put(InternalUser.class, nf);
		InternalReflectUtils.verifyFields(InternalUser.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	/**
	 * A new user is inactive, and has empty gallery and role sets and empty URI lists.
	 */
	public InternalUser() {
		setPublishGalleries(new HashSet<InternalGallery>());
		setRoles(new HashSet<InternalRole>());
		setMySoftwareLibraryUris(new InternalUriList());
		setOrgUris(new InternalUriList());
		setApplianceUris(new InternalUriList());
		setDistributionUris(new InternalUriList());
		setProjectUris(new InternalUriList());
		setFormatUris(new InternalUriList());
		setCredAccountUris(new InternalUriList());
		setAdminOrgUris(new InternalUriList());
		setActive(false);
	}

	/**
	 * @return the login name
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @param loginName the login name to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the creation code
	 */
	public String getCreationCode() {
		return creationCode;
	}

	/**
	 * @param creationCode the creation code to set
	 */
	public void setCreationCode(String creationCode) {
		this.creationCode = creationCode;
	}

	/**
	 * @return the first name
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param firstName the first name to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the surname
	 */
	public String getSurname() {
		return surname;
	}

	/**
	 * @param surname the surname to set
	 */
	public void setSurname(String surname) {
		this.surname = surname;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return the lang
	 */
	public String getLang() {
		return lang;
	}

	/**
	 * @param lang the lang to set
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the home phone
	 */
	public String getHomePhone() {
		return homePhone;
	}

	/**
	 * @param homePhone the home phone to set
	 */
	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	/**
	 * @return the office phone
	 */
	public String getOfficePhone() {
		return officePhone;
	}

	/**
	 * @param officePhone the office phone to set
	 */
	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	/**
	 * @return the mobile phone
	 */
	public String getMobilePhone() {
		return mobilePhone;
	}

	/**
	 * @param mobilePhone the mobile phone to set
	 */
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * @return the job title
	 */
	public String getJobTitle() {
		return jobTitle;
	}

	/**
	 * @param jobTitle the job title to set
	 */
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	/**
	 * @return the promo code
	 */
	public String getPromoCode() {
		return promoCode;
	}

	/**
	 * @param promoCode the promo code to set
	 */
	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	/**
	 * @return the joined
	 */
	public String getJoined() {
		return joined;
	}

	/**
	 * @param joined the joined to set
	 */
	public void setJoined(String joined) {
		this.joined = joined;
	}

	/**
	 * @return the date of birth
	 */
	public Date getDob() {
		return dob;
	}

	/**
	 * @param dob the date of birth to set
	 */
	public void setDob(Date dob) {
		this.dob = dob;
	}

	/**
	 * @return the website
	 */
	public URI getWebsite() {
		return website;
	}

	/**
	 * @param website the website to set
	 */
	public void setWebsite(URI website) {
		this.website = website;
	}

	/**
	 * @return the uri
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * @param uri the uri to set
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * @return the base api keys URI
	 */
	public URI getBaseApiKeysUri() {
		return baseApiKeysUri;
	}

	/**
	 * @param baseApiKeysUri the base api keys URI to set
	 */
	public void setBaseApiKeysUri(URI baseApiKeysUri) {
		this.baseApiKeysUri = baseApiKeysUri;
	}

	/**
	 * @return the base appliances URI
	 */
	public URI getBaseAppliancesUri() {
		return baseAppliancesUri;
	}

	/**
	 * @param baseAppliancesUri the base appliances URI to set
	 */
	public void setBaseAppliancesUri(URI baseAppliancesUri) {
		this.baseAppliancesUri = baseAppliancesUri;
	}

	/**
	 * @return the base publish images URI
	 */
	public URI getBasePublishImagesUri() {
		return basePublishImagesUri;
	}

	/**
	 * @param basePublishImagesUri the base publish images URI to set
	 */
	public void setBasePublishImagesUri(URI basePublishImagesUri) {
		this.basePublishImagesUri = basePublishImagesUri;
	}

	/**
	 * @return the base imports URI
	 */
	public URI getBaseImportsUri() {
		return baseImportsUri;
	}

	/**
	 * @param baseImportsUri the base imports URI to set
	 */
	public void setBaseImportsUri(URI baseImportsUri) {
		this.baseImportsUri = baseImportsUri;
	}

	/**
	 * @return the base images URI
	 */
	public URI getBaseImagesUri() {
		return baseImagesUri;
	}

	/**
	 * @param baseImagesUri the base images URI to set
	 */
	public void setBaseImagesUri(URI baseImagesUri) {
		this.baseImagesUri = baseImagesUri;
	}

	/**
	 * @return the base my software library URI
	 */
	public URI getBaseMySoftwareLibraryUri() {
		return baseMySoftwareLibraryUri;
	}

	/**
	 * @param baseMySoftwareLibraryUri the base my software library URI to set
	 */
	public void setBaseMySoftwareLibraryUri(URI baseMySoftwareLibraryUri) {
		this.baseMySoftwareLibraryUri = baseMySoftwareLibraryUri;
	}

	/**
	 * @return the base orgs URI
	 */
	public URI getBaseOrgsUri() {
		return baseOrgsUri;
	}

	/**
	 * @param baseOrgsUri the base orgs URI to set
	 */
	public void setBaseOrgsUri(URI baseOrgsUri) {
		this.baseOrgsUri = baseOrgsUri;
	}

	/**
	 * @return the stats URI
	 */
	public URI getStatsUri() {
		return statsUri;
	}

	/**
	 * @param statsUri the stats URI to set
	 */
	public void setStatsUri(URI statsUri) {
		this.statsUri = statsUri;
	}

	/**
	 * @return the base distributions URI
	 */
	public URI getBaseDistributionsUri() {
		return baseDistributionsUri;
	}

	/**
	 * @param baseDistributionsUri the base distributions URI to set
	 */
	public void setBaseDistributionsUri(URI baseDistributionsUri) {
		this.baseDistributionsUri = baseDistributionsUri;
	}

	/**
	 * @return the base projects URI
	 */
	public URI getBaseProjectsUri() {
		return baseProjectsUri;
	}

	/**
	 * @param baseProjectsUri the base projects URI to set
	 */
	public void setBaseProjectsUri(URI baseProjectsUri) {
		this.baseProjectsUri = baseProjectsUri;
	}

	/**
	 * @return the base formats URI
	 */
	public URI getBaseFormatsUri() {
		return baseFormatsUri;
	}

	/**
	 * @param baseFormatsUri the base formats URI to set
	 */
	public void setBaseFormatsUri(URI baseFormatsUri) {
		this.baseFormatsUri = baseFormatsUri;
	}

	/**
	 * @return the base cred accounts URI
	 */
	public URI getBaseCredAccountsUri() {
		return baseCredAccountsUri;
	}

	/**
	 * @param baseCredAccountsUri the base cred accounts URI to set
	 */
	public void setBaseCredAccountsUri(URI baseCredAccountsUri) {
		this.baseCredAccountsUri = baseCredAccountsUri;
	}

	/**
	 * @return the base workspaces URI
	 */
	public URI getBaseWorkspacesUri() {
		return baseWorkspacesUri;
	}

	/**
	 * @param baseWorkspacesUri the base workspaces URI to set
	 */
	public void setBaseWorkspacesUri(URI baseWorkspacesUri) {
		this.baseWorkspacesUri = baseWorkspacesUri;
	}

	/**
	 * @return the base roles URI
	 */
	public URI getBaseRolesUri() {
		return baseRolesUri;
	}

	/**
	 * @param baseRolesUri the base roles URI to set
	 */
	public void setBaseRolesUri(URI baseRolesUri) {
		this.baseRolesUri = baseRolesUri;
	}

	/**
	 * @return the admin orgs URI
	 */
	public URI getAdminOrgsUri() {
		return adminOrgsUri;
	}

	/**
	 * @param adminOrgsUri the admin orgs URI to set
	 */
	public void setAdminOrgsUri(URI adminOrgsUri) {
		this.adminOrgsUri = adminOrgsUri;
	}

	/**
	 * @return the scanned instances URI
	 */
	public URI getScannedInstancesUri() {
		return scannedInstancesUri;
	}

	/**
	 * @param scannedInstancesUri the scanned instances URI to set
	 */
	public void setScannedInstancesUri(URI scannedInstancesUri) {
		this.scannedInstancesUri = scannedInstancesUri;
	}

	/**
	 * @return the scans URI
	 */
	public URI getScansUri() {
		return scansUri;
	}

	/**
	 * @param scansUri the scans URI to set
	 */
	public void setScansUri(URI scansUri) {
		this.scansUri = scansUri;
	}

	/**
	 * @return the ssh keys URI
	 */
	public URI getSshKeysUri() {
		return sshKeysUri;
	}

	/**
	 * @param sshKeysUri the ssh keys URI to set
	 */
	public void setSshKeysUri(URI sshKeysUri) {
		this.sshKeysUri = sshKeysUri;
	}

	/**
	 * @return the usage URI
	 */
	public URI getUsageUri() {
		return usageUri;
	}

	/**
	 * @param usageUri the usage URI to set
	 */
	public void setUsageUri(URI usageUri) {
		this.usageUri = usageUri;
	}

	/**
	 * @return the quotas URI
	 */
	public URI getQuotasUri() {
		return quotasUri;
	}

	/**
	 * @param quotasUri the quotas URI to set
	 */
	public void setQuotasUri(URI quotasUri) {
		this.quotasUri = quotasUri;
	}

	/**
	 * @return the blueprints URI
	 */
	public URI getBlueprintsUri() {
		return blueprintsUri;
	}

	/**
	 * @param blueprintsUri the blueprints URI to set
	 */
	public void setBlueprintsUri(URI blueprintsUri) {
		this.blueprintsUri = blueprintsUri;
	}

	/**
	 * @return the my software library URIs
	 */
	public InternalUriList getMySoftwareLibraryUris() {
		return mySoftwareLibraryUris;
	}

	/**
	 * @param mySoftwareLibraryUris the my software library URIs to set
	 */
	public void setMySoftwareLibraryUris(InternalUriList mySoftwareLibraryUris) {
		this.mySoftwareLibraryUris = mySoftwareLibraryUris;
	}

	/**
	 * @return the org URIs
	 */
	public InternalUriList getOrgUris() {
		return orgUris;
	}

	/**
	 * @param orgUris the org URIs to set
	 */
	public void setOrgUris(InternalUriList orgUris) {
		this.orgUris = orgUris;
	}

	/**
	 * @return the appliance URIs
	 */
	public InternalUriList getApplianceUris() {
		return applianceUris;
	}

	/**
	 * @param applianceUris the appliance URIs to set
	 */
	public void setApplianceUris(InternalUriList applianceUris) {
		this.applianceUris = applianceUris;
	}

	/**
	 * @return the distribution URIs
	 */
	public InternalUriList getDistributionUris() {
		return distributionUris;
	}

	/**
	 * @param distributionUris the distribution URIs to set
	 */
	public void setDistributionUris(InternalUriList distributionUris) {
		this.distributionUris = distributionUris;
	}

	/**
	 * @return the project URIs
	 */
	public InternalUriList getProjectUris() {
		return projectUris;
	}

	/**
	 * @param projectUris the project URIs to set
	 */
	public void setProjectUris(InternalUriList projectUris) {
		this.projectUris = projectUris;
	}

	/**
	 * @return the format URIs
	 */
	public InternalUriList getFormatUris() {
		return formatUris;
	}

	/**
	 * @param formatUris the format URIs to set
	 */
	public void setFormatUris(InternalUriList formatUris) {
		this.formatUris = formatUris;
	}

	/**
	 * @return the cred account URIs
	 */
	public InternalUriList getCredAccountUris() {
		return credAccountUris;
	}

	/**
	 * @param credAccountUris the cred account URIs to set
	 */
	public void setCredAccountUris(InternalUriList credAccountUris) {
		this.credAccountUris = credAccountUris;
	}

	/**
	 * @return the admin org URIs
	 */
	public InternalUriList getAdminOrgUris() {
		return adminOrgUris;
	}

	/**
	 * @param adminOrgUris the admin org URIs to set
	 */
	public void setAdminOrgUris(InternalUriList adminOrgUris) {
		this.adminOrgUris = adminOrgUris;
	}

	/**
	 * @return the active flag
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return the gallery access flag
	 */
	public boolean isGalleryAccess() {
		return galleryAccess;
	}

	/**
	 * @param galleryAccess the gallery access to set
	 */
	public void setGalleryAccess(boolean galleryAccess) {
		this.galleryAccess = galleryAccess;
	}

	/**
	 * @return the api access flag
	 */
	public boolean isApiAccess() {
		return apiAccess;
	}

	/**
	 * @param apiAccess the api access to set
	 */
	public void setApiAccess(boolean apiAccess) {
		this.apiAccess = apiAccess;
	}

	/**
	 * @return the builder access flag
	 */
	public boolean isBuilderAccess() {
		return builderAccess;
	}

	/**
	 * @param builderAccess the builder access to set
	 */
	public void setBuilderAccess(boolean builderAccess) {
		this.builderAccess = builderAccess;
	}

	/**
	 * @return the can provision flag
	 */
	public boolean isCanProvision() {
		return canProvision;
	}

	/**
	 * @param canProvision the can provision to set
	 */
	public void setCanProvision(boolean canProvision) {
		this.canProvision = canProvision;
	}

	/**
	 * @return the can migrate flag
	 */
	public boolean isCanMigrate() {
		return canMigrate;
	}

	/**
	 * @param canMigrate the can migrate to set
	 */
	public void setCanMigrate(boolean canMigrate) {
		this.canMigrate = canMigrate;
	}

	/**
	 * @return the can create workspace flag
	 */
	public boolean isCanCreateWorkspace() {
		return canCreateWorkspace;
	}

	/**
	 * @param canCreateWorkspace the can create workspace to set
	 */
	public void setCanCreateWorkspace(boolean canCreateWorkspace) {
		this.canCreateWorkspace = canCreateWorkspace;
	}

	/**
	 * @return the admin flag
	 */
	public boolean isAdmin() {
		return admin;
	}

	/**
	 * @param admin the admin to set
	 */
	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	/**
	 * @return the quota of API keys
	 */
	public int getApiKeysQuota() {
		return apiKeysQuota;
	}

	/**
	 * @param apiKeysQuota the quota of API keys to set
	 */
	public void setApiKeysQuota(int apiKeysQuota) {
		this.apiKeysQuota = apiKeysQuota;
	}

	/**
	 * @return the postal address
	 */
	public InternalAddress getAddress() {
		return address;
	}

	/**
	 * @param address the postal address to set
	 */
	public void setAddress(InternalAddress address) {
		this.address = address;
	}

	/**
	 * @return the company
	 */
	public InternalCompany getCompany() {
		return company;
	}

	/**
	 * @param company the company to set
	 */
	public void setCompany(InternalCompany company) {
		this.company = company;
	}

	/**
	 * @return the photo
	 */
	public InternalLogo getPhoto() {
		return photo;
	}

	/**
	 * @param photo the photo to set
	 */
	public void setPhoto(InternalLogo photo) {
		this.photo = photo;
	}

	/**
	 * @return the vApp access
	 */
	public InternalVAppAccess getvAppAccess() {
		return vAppAccess;
	}

	/**
	 * @param vAppAccess the vApp access to set
	 */
	public void setvAppAccess(InternalVAppAccess vAppAccess) {
		this.vAppAccess = vAppAccess;
	}

	/**
	 * @return the product access
	 */
	public InternalProductAccess getProductAccess() {
		return productAccess;
	}

	/**
	 * @param productAccess the product access to set
	 */
	public void setProductAccess(InternalProductAccess productAccess) {
		this.productAccess = productAccess;
	}

	/**
	 * Gets the galleries the user publishes to. Never null on a new or unmarshalled user.
	 *
	 * @return the live set of galleries
	 */
	@XmlElementWrapper(name = "publishGalleries")
	@XmlElement(name = "gallery")
	public Set<InternalGallery> getPublishGalleries() {
		return publishGalleries;
	}

	/**
	 * @param publishGalleries the galleries the user publishes to
	 */
	public void setPublishGalleries(Set<InternalGallery> publishGalleries) {
		this.publishGalleries = publishGalleries;
	}

	/**
	 * Gets the roles of the user. Never null on a new or unmarshalled user.
	 *
	 * @return the live set of roles
	 */
	@XmlElementWrapper(name = "roles")
	@XmlElement(name = "role")
	public Set<InternalRole> getRoles() {
		return roles;
	}

	/**
	 * @param roles the roles of the user
	 */
	public void setRoles(Set<InternalRole> roles) {
		this.roles = roles;
	}

	/**
	 * Returns a new user holding only what a gallery shows of a user: login name, first name,
	 * surname, URI, company and photo. The company and photo objects are shared, not copied.
	 *
	 * @return the reduced copy
	 */
	public InternalUser toGalleryUserInfo() {
		InternalUser u = new InternalUser();
		u.setLoginName(this.getLoginName());
		u.setFirstName(this.getFirstName());
		u.setSurname(this.getSurname());
		u.setUri(this.getUri());
		u.setCompany(this.getCompany());
		u.setPhoto(this.getPhoto());
		return u;
	}

	/**
	 * Returns a new user holding only what a workspace shows of its members: login name, first
	 * name, surname, URI and photo. The photo object is shared, not copied.
	 *
	 * @return the reduced copy
	 */
	public InternalUser toWorkspaceUserInfo() {
		InternalUser u = new InternalUser();
		u.setLoginName(this.getLoginName());
		u.setFirstName(this.getFirstName());
		u.setSurname(this.getSurname());
		u.setUri(this.getUri());
		u.setPhoto(this.getPhoto());
		return u;
	}
}
