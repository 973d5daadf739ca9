package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalGallery;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalRole;
import com.qualaro.client.common.internal.objects.InternalUser;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * A User can login to the UForge<sup>TM</sup> API and select which data and
 * resources they can access.
 * <p>
 * A User is a member of zero or more OrganizationInterface
 */
public class User implements UForgeClientObject {

	/** The logger. */
	private static final Logger logger = Logger.getLogger(User.class);

	/** The last modified. */
	private Date lastModified;
	/** The created. */
	private Date created;
	/** The digest. */
	private String digest;
	/** The login name. */
	private String loginName;
	/** The password. */
	private String password;
	/** The first name. */
	private String firstName;
	/** The surname. */
	private String surname;
	/** The gender. */
	private String gender;
	/** The lang. */
	private String lang;
	/** The address. */
	private Address address;
	/** The email. */
	private String email;
	/** The creation code. */
	private String creationCode;
	/** The promo code. */
	private String promoCode;
	/** The home phone. */
	private String homePhone;
	/** The office phone. */
	private String officePhone;
	/** The mobile phone. */
	private String mobilePhone;
	/** The dob. */
	private Date dob;
	/** The company. */
	private Company company;
	/** The job title. */
	private String jobTitle;
	/** The website. */
	private URI website;
	/** The uri. */
	private URI uri;
	/** The base api keys uri. */
	private URI baseApiKeysUri;
	/** The base appliances uri. */
	private URI baseAppliancesUri;
	/** The base publish images uri. */
	private URI basePublishImagesUri;
	/** The base imports uri. */
	private URI baseImportsUri;
	/** The base images uri. */
	private URI baseImagesUri;
	/** The scanned instances uri. */
	private URI scannedInstancesUri;
	/** The scans uri. */
	private URI scansUri;
	/** The base my software library uri. */
	private URI baseMySoftwareLibraryUri;
	/** The my software library uris. */
	private UriList mySoftwareLibraryUris;
	/** The base orgs uri. */
	private URI baseOrgsUri;
	/** The org uris. */
	private UriList orgUris;
	/** The appliance uris. */
	private UriList applianceUris;
	/** The active. */
	private boolean active;
	/**
	 * Deprecated.
	 */
	@Deprecated
	private URI baseStatisticsUri;
	/** The base distributions uri. */
	private URI baseDistributionsUri;
	/** The distribution uris. */
	private UriList distributionUris;
	/** The base projects uri. */
	private URI baseProjectsUri;
	/** The projects uris. */
	private UriList projectsUris;

	/** The base formats uri. */
	private URI baseFormatsUri;
	/** The format uris. */
	private UriList formatUris;

	/** The base cred accounts uri. */
	private URI baseCredAccountsUri;
	/** The cred account uris. */
	private UriList credAccountUris;

	/** The base payments uri. */
	private URI basePaymentsUri;
	/** The base account usage uri. */
	private URI baseAccountUsageUri;

	/** The base workspaces uri. */
	private URI baseWorkspacesUri;

	/** The base roles uri. */
	private URI baseRolesUri;

	/** The admin org uris. */
	private UriList adminOrgUris;

	/** The admin orgs uri. */
	private URI adminOrgsUri;

	/** The photo. */
	private Logo photo;

	/** The gallery access. */
	private boolean galleryAccess;

	/** The api access. */
	private boolean apiAccess;

	/** The builder access. */
	private boolean builderAccess;

	/**
	 * Permission flags with public setters. toApi and fromApi copy all three in both directions.
	 */
	private boolean canProvision;
	private boolean canMigrate;
	private boolean canCreateWorkspace;

	/** The api keys quota. */
	private int apiKeysQuota;
	/** The vapp access. */
	private VAppAccess vappAccess;
	/** The product access. */
	private ProductAccess productAccess;
	/** The admin. */
	private boolean admin;
	/** The joined. */
	private String joined;
	/** The publish galleries. */
	private Set<Gallery> publishGalleries;
	/** The ssh keys uri. */
	private URI sshKeysUri;

	/** The stats uri. */
	private URI statsUri;

	/** The usage uri. */
	private URI usageUri;

	/** The quotas uri. */
	private URI quotasUri;

	/** The blueprints uri. */
	private URI blueprintsUri;

	/** The roles. */
	private Set<Role> roles;

	/**
	 * Instantiates a new user.
	 */
	public User() {
		// Every list and set starts empty rather than null. A new User can therefore be passed to
		// fromApi, or have galleries and roles added, with no null checks.
		setApplianceUris(new UriList());
		setOrgUris(new UriList());
		setMySoftwareLibraryUris(new UriList());
		setDistributionUris(new UriList());
		setProjectsUris(new UriList());
		setFormatUris(new UriList());
		setCredAccountUris(new UriList());
		setAdminOrgUris(new UriList());
		setPublishGalleries(new HashSet<Gallery>());
		setRoles(new HashSet<Role>());
		// The field already defaults to false; this states the inactive start explicitly.
		setActive(false);
	}

	/**
	 * Instantiates a new user.
	 * 
	 * @param name
	 *            the name
	 * @param password
	 *            the password
	 */
	public User(final String name, final String password) {
		// this() must run first so the collections exist before the name and password are set.
		this();
		this.setLoginName(name);
		this.setPassword(password);
	}

	/**
	 * Instantiates a new user.
	 * 
	 * @param name
	 *            the name
	 * @param password
	 *            the password
	 * @param email
	 *            the email
	 */
	public User(final String name, final String password, final String email) {
		this(name, password);
		// A null or empty email leaves the field null. The compareTo test is zero only for the
		// empty string, so any other text is kept as given.
		if ((email != null) && (email.compareTo("") != 0)) {
			this.setEmail(email);
		}
	}

	/**
	 * Checks if is active.
	 * 
	 * @return true, if is active
	 */
	public boolean isActive() {
		return this.active;
	}

	/**
	 * Sets the active.
	 * 
	 * @param active
	 *            the new active
	 */
	public void setActive(final boolean active) {
		this.active = active;
	}

	/**
	 * Gets the base appliances uri.
	 * 
	 * @return the baseAppliancesUri
	 */
	public URI getBaseAppliancesUri() {
		return this.baseAppliancesUri;
	}

	/**
	 * Sets the base appliances uri.
	 * 
	 * @param baseAppliancesUri
	 *            the baseAppliancesUri to set
	 */
	private void setBaseAppliancesUri(final URI baseAppliancesUri) {
		// Like most link setters here, this one is private. Server-assigned links enter a User
		// only through toApi, and callers can read but not change them.
		this.baseAppliancesUri = baseAppliancesUri;
	}

	/**
	 * Gets the base imports uri.
	 * 
	 * @return the baseImportsUri
	 */
	public URI getBaseImportsUri() {
		return this.baseImportsUri;
	}

	/**
	 * Sets the base imports uri.
	 * 
	 * @param baseImportsUri
	 *            the baseImportsUri to set
	 */
	private void setBaseImportsUri(final URI baseImportsUri) {
		this.baseImportsUri = baseImportsUri;
	}

	/**
	 * Gets the base publish images uri.
	 * 
	 * @return the basePublishImagesUri
	 */
	public URI getBasePublishImagesUri() {
		return this.basePublishImagesUri;
	}

	/**
	 * Sets the base publish images uri.
	 * 
	 * @param basePublishImagesUri
	 *            the basePublishImagesUri to set
	 */
	private void setBasePublishImagesUri(final URI basePublishImagesUri) {
		this.basePublishImagesUri = basePublishImagesUri;
	}

	/**
	 * Gets the base images uri.
	 * 
	 * @return the baseImagesUri
	 */
	public URI getBaseImagesUri() {
		return this.baseImagesUri;
	}

	/**
	 * Sets the base images uri.
	 * 
	 * @param baseImagesUri
	 *            the baseImagesUri to set
	 */
	private void setBaseImagesUri(final URI baseImagesUri) {
		this.baseImagesUri = baseImagesUri;
	}

	/**
	 * Gets the login name.
	 * 
	 * @return the name
	 */
	public String getLoginName() {
		return this.loginName;
	}

	/**
	 * Sets the login name.
	 * 
	 * @param name
	 *            the name to set
	 */
	public void setLoginName(final String name) {
		this.loginName = name;
	}

	/**
	 * Gets the password.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Sets the password.
	 * 
	 * @param password
	 *            the password to set
	 */
	public void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * Gets the uri.
	 * 
	 * @return the uri
	 */
	public URI getUri() {
		return this.uri;
	}

	/**
	 * Sets the uri.
	 * 
	 * @param uri
	 *            the uri to set
	 */
	private void setUri(final URI uri) {
		this.uri = uri;
	}

	/**
	 * Gets the created.
	 * 
	 * @return the created
	 */
	public Date getCreated() {
		return this.created;
	}

	/**
	 * Sets the created.
	 * 
	 * @param created
	 *            the created to set
	 */
	private void setCreated(final Date created) {
		this.created = created;
	}

	/**
	 * Gets the digest.
	 * 
	 * @return the digest
	 */
	public String getDigest() {
		return this.digest;
	}

	/**
	 * Sets the digest.
	 * 
	 * @param digest
	 *            the digest to set
	 */
	private void setDigest(final String digest) {
		this.digest = digest;
	}

	/**
	 * Gets the last modified.
	 * 
	 * @return the lastModified
	 */
	public Date getLastModified() {
		return this.lastModified;
	}

	/**
	 * Sets the last modified.
	 * 
	 * @param lastModified
	 *            the lastModified to set
	 */
	private void setLastModified(final Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Gets the first name.
	 * 
	 * @return the firstName
	 */
	public String getFirstName() {
		return this.firstName;
	}

	/**
	 * Sets the first name.
	 * 
	 * @param firstName
	 *            the firstName to set
	 */
	public void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	/**
	 * Gets the surname.
	 * 
	 * @return the surname
	 */
	public String getSurname() {
		return surname;
	}

	/**
	 * Sets the surname.
	 * 
	 * @param surname
	 *            the new surname
	 */
	public void setSurname(final String surname) {
		this.surname = surname;
	}

	/**
	 * Gets the website.
	 * 
	 * @return the website
	 */
	public URI getWebsite() {
		return this.website;
	}

	/**
	 * Sets the website.
	 * 
	 * @param website
	 *            the website to set
	 */
	public void setWebsite(final URI website) {
		this.website = website;
	}

	/**
	 * Gets the gender.
	 * 
	 * @return the gender
	 */
	public String getGender() {
		return this.gender;
	}

	/**
	 * Sets the gender.
	 * 
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(final String gender) {
		this.gender = gender;
	}

	/**
	 * Gets the lang.
	 * 
	 * @return the lang
	 */
	public String getLang() {
		return this.lang;
	}

	/**
	 * Sets the lang.
	 * 
	 * @param lang
	 *            the lang to set
	 */
	public void setLang(final String lang) {
		this.lang = lang;
	}

	/**
	 * Gets the email.
	 * 
	 * @return the email
	 */
	public String getEmail() {
		return this.email;
	}

	/**
	 * Sets the email.
	 * 
	 * @param email
	 *            the email to set
	 */
	public void setEmail(final String email) {
		this.email = email;
	}

	/**
	 * Gets the creation code.
	 * 
	 * @return the creation code
	 */
	public String getCreationCode() {
		return this.creationCode;
	}

	/**
	 * Sets the creation code.
	 * 
	 * @param creationCode
	 *            the new creation code
	 */
	public void setCreationCode(final String creationCode) {
		this.creationCode = creationCode;
	}

	/**
	 * Gets the promo code.
	 * 
	 * @return the promo code
	 */
	public String getPromoCode() {
		return this.promoCode;
	}

	/**
	 * Sets the promo code.
	 * 
	 * @param promoCode
	 *            the new promo code
	 */
	private void setPromoCode(final String promoCode) {
		this.promoCode = promoCode;
	}

	/**
	 * Gets the home phone.
	 * 
	 * @return the homePhone
	 */
	public String getHomePhone() {
		return this.homePhone;
	}

	/**
	 * Gets the mobile phone.
	 * 
	 * @return the mobilePhone
	 */
	public String getMobilePhone() {
		return this.mobilePhone;
	}

	/**
	 * Gets the office phone.
	 * 
	 * @return the officePhone
	 */
	public String getOfficePhone() {
		return this.officePhone;
	}

	/**
	 * Sets the mobile phone.
	 * 
	 * @param mobilePhone
	 *            the mobilePhone to set
	 */
	public void setMobilePhone(final String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * Sets the office phone.
	 * 
	 * @param officePhone
	 *            the officePhone to set
	 */
	public void setOfficePhone(final String officePhone) {
		this.officePhone = officePhone;
	}

	/**
	 * Sets the home phone.
	 * 
	 * @param homePhone
	 *            the homePhone to set
	 */
	public void setHomePhone(final String homePhone) {
		this.homePhone = homePhone;
	}

	/**
	 * Gets the job title.
	 * 
	 * @return the jobTitle
	 */
	public String getJobTitle() {
		return this.jobTitle;
	}

	/**
	 * Sets the job title.
	 * 
	 * @param jobTitle
	 *            the jobTitle to set
	 */
	public void setJobTitle(final String jobTitle) {
		this.jobTitle = jobTitle;
	}

	/**
	 * Gets the dob.
	 * 
	 * @return the dob
	 */
	public Date getDob() {
		return this.dob;
	}

	/**
	 * Sets the dob.
	 * 
	 * @param dob
	 *            the new dob
	 */
	public void setDob(final Date dob) {
		this.dob = dob;
	}

	/**
	 * Gets the address.
	 * 
	 * @return the address
	 */
	public Address getAddress() {
		return this.address;
	}

	/**
	 * Sets the address.
	 * 
	 * @param address
	 *            the address to set
	 */
	public void setAddress(final Address address) {
		this.address = address;
	}

	/**
	 * Gets the company.
	 * 
	 * @return the company
	 */
	public Company getCompany() {
		return this.company;
	}

	/**
	 * Sets the company.
	 * 
	 * @param company
	 *            the company to set
	 */
	public void setCompany(final Company company) {
		this.company = company;
	}

	/**
	 * Gets the org uris.
	 * 
	 * @return the orgUri
	 */
	public UriList getOrgUris() {
		return this.orgUris;
	}

	/**
	 * Sets the org uris.
	 * 
	 * @param orgUris
	 *            the orgUri to set
	 */
	private void setOrgUris(final UriList orgUris) {
		this.orgUris = orgUris;
	}

	/**
	 * Gets the base orgs uri.
	 * 
	 * @return the baseOrgsUri
	 */
	public URI getBaseOrgsUri() {
		return this.baseOrgsUri;
	}

	/**
	 * Sets the base orgs uri.
	 * 
	 * @param baseOrgsUri
	 *            the baseOrgsUri to set
	 */
	private void setBaseOrgsUri(final URI baseOrgsUri) {
		this.baseOrgsUri = baseOrgsUri;
	}

	/**
	 * Gets the appliance uris.
	 * 
	 * @return the applianceUris
	 */
	public UriList getApplianceUris() {
		return this.applianceUris;
	}

	/**
	 * Sets the appliance uris.
	 * 
	 * @param applianceUris
	 *            the applianceUris to set
	 */
	private void setApplianceUris(final UriList applianceUris) {
		this.applianceUris = applianceUris;
	}

	/**
	 * Gets the base my software library uri.
	 * 
	 * @return the baseMySoftwareLibraryUri
	 */
	public URI getBaseMySoftwareLibraryUri() {
		return this.baseMySoftwareLibraryUri;
	}

	/**
	 * Sets the base my software library uri.
	 * 
	 * @param baseMySoftwareLibraryUri
	 *            the baseMySoftwareLibraryUri to set
	 */
	private void setBaseMySoftwareLibraryUri(
			final URI baseMySoftwareLibraryUri) {
		this.baseMySoftwareLibraryUri = baseMySoftwareLibraryUri;
	}

	/**
	 * Gets the my software library uris.
	 * 
	 * @return the mySoftwareLibraryUris
	 */
	public UriList getMySoftwareLibraryUris() {
		return mySoftwareLibraryUris;
	}

	/**
	 * Sets the my software library uris.
	 * 
	 * @param mySoftwareLibraryUris
	 *            the mySoftwareLibraryUris to set
	 */
	private void setMySoftwareLibraryUris(final UriList mySoftwareLibraryUris) {
		this.mySoftwareLibraryUris = mySoftwareLibraryUris;
	}

	/**
	 * Gets the scanned instances uri.
	 * 
	 * @return the scannedInstancesUri
	 */
	public URI getScannedInstancesUri() {
		return this.scannedInstancesUri;
	}

	/**
	 * Sets the scanned instances uri.
	 * 
	 * @param scannedInstancesUri
	 *            the scannedInstancesUri to set
	 */
	public void setScannedInstancesUri(final URI scannedInstancesUri) {
		// Unlike most link setters this one is public, so callers may change the scanned instances
		// link before fromApi passes it on.
		this.scannedInstancesUri = scannedInstancesUri;
	}

	/**
	 * Gets the scans uri.
	 * 
	 * @return the scansUri
	 */
	public URI getScansUri() {
		return this.scansUri;
	}

	/**
	 * Sets the scans uri.
	 * 
	 * @param scansUri
	 *            the scansUri to set
	 */
	public void setScansUri(final URI scansUri) {
		// Public like the scanned instances setter, so the value fromApi sends may differ from the
		// one toApi read.
		this.scansUri = scansUri;
	}

	/**
	 * Gets the base statistics uri.
	 *
	 * @deprecated
	 * @return the baseStatisticsUri
	 */
	@Deprecated
	public URI getBaseStatisticsUri() {
		// Nothing in this class calls setBaseStatisticsUri and toApi skips the field, so a User
		// made here or by toApi returns null.
		return this.baseStatisticsUri;
	}

	/**
	 * Sets the base statistics uri.
	 * 
	 * @deprecated
	 * @param baseStatisticsUri
	 *            the baseStatisticsUri to set
	 */
	@SuppressWarnings("unused")
	@Deprecated
	private void setBaseStatisticsUri(final URI baseStatisticsUri) {
		this.baseStatisticsUri = baseStatisticsUri;
	}

	/**
	 * Gets the distribution uris.
	 * 
	 * @return the distributionUris
	 */
	public UriList getDistributionUris() {
		return this.distributionUris;
	}

	/**
	 * Sets the distribution uris.
	 * 
	 * @param distributionUris
	 *            the distributionUris to set
	 */
	private void setDistributionUris(final UriList distributionUris) {
		this.distributionUris = distributionUris;
	}

	/**
	 * Gets the base distributions uri.
	 * 
	 * @return the baseDistributionsUri
	 */
	public URI getBaseDistributionsUri() {
		return this.baseDistributionsUri;
	}

	/**
	 * Sets the base distributions uri.
	 * 
	 * @param baseDistributionsUri
	 *            the baseDistributionsUri to set
	 */
	private void setBaseDistributionsUri(final URI baseDistributionsUri) {
		this.baseDistributionsUri = baseDistributionsUri;
	}

	/**
     * Gets the projects uris.
     *
     * @return the projectUris
     */
     private UriList getProjectsUris() {
		return this.projectsUris;
	}

	/**
	 * Sets the projects uris.
	 *
	 * @param projectsUris
	 *            the projectUris to set
	 */
	private void setProjectsUris(final UriList projectsUris) {
		this.projectsUris = projectsUris;
	}

	/**
     * Gets the base projects uri.
     *
     * @return the baseProjectsUri
     */
     private URI getBaseProjectsUri() {
		return baseProjectsUri;
	}

	/**
     * Sets the base projects uri.
     *
     * @param baseProjectsUri            the baseProjectsUri to set
     */
	private void setBaseProjectsUri(final URI baseProjectsUri) {
		this.baseProjectsUri = baseProjectsUri;
	}

	/**
	 * Gets the base formats uri.
	 * 
	 * @return the base formats uri
	 */
	public URI getBaseFormatsUri() {
		return this.baseFormatsUri;
	}

	/**
	 * Sets the base formats uri.
	 * 
	 * @param baseFormatsUri
	 *            the new base formats uri
	 */
	public void setBaseFormatsUri(final URI baseFormatsUri) {
		this.baseFormatsUri = baseFormatsUri;
	}

	/**
	 * Gets the format uris.
	 * 
	 * @return the format uris
	 */
	public UriList getFormatUris() {
		return this.formatUris;
	}

	/**
	 * Sets the format uris.
	 * 
	 * @param formatUris
	 *            the new format uris
	 */
	public void setFormatUris(final UriList formatUris) {
		this.formatUris = formatUris;
	}

	/**
	 * Gets the base cred accounts uri.
	 * 
	 * @return the baseCredAccountsUri
	 */
	public URI getBaseCredAccountsUri() {
		return this.baseCredAccountsUri;
	}

	/**
	 * Sets the base cred accounts uri.
	 * 
	 * @param baseCertAccountUri
	 *            the baseCredAccountsUri to set
	 */
	private void setBaseCredAccountsUri(final URI baseCertAccountUri) {
		this.baseCredAccountsUri = baseCertAccountUri;
	}

	/**
	 * Gets the cred account uris.
	 * 
	 * @return the credAccountUris
	 */
	public UriList getCredAccountUris() {
		return this.credAccountUris;
	}

	/**
	 * Sets the cred account uris.
	 * 
	 * @param credAccountUris
	 *            the credAccountUris to set
	 */
	private void setCredAccountUris(final UriList credAccountUris) {
		this.credAccountUris = credAccountUris;
	}

	/**
     * Gets the base payments uri.
     *
     * @return the basePaymentsUri
     */
     private URI getBasePaymentsUri() {
		return this.basePaymentsUri;
	}

	/**
     * Sets the base payments uri.
     *
     * @param basePaymentsUri            the basePaymentsUri to set
     */
	private void setBasePaymentsUri(final URI basePaymentsUri) {
		this.basePaymentsUri = basePaymentsUri;
	}

	/**
	 * Gets the base workspaces uri.
	 * 
	 * @return the baseWorkspacesUri
	 */
	public URI getBaseWorkspacesUri() {
		return this.baseWorkspacesUri;
	}

	/**
	 * Sets the base workspaces uri.
	 * 
	 * @param baseWorkspacesUri
	 *            the baseWorkspacesUri to set
	 */
	private void setBaseWorkspacesUri(final URI baseWorkspacesUri) {
		this.baseWorkspacesUri = baseWorkspacesUri;
	}

	/**
	 * Gets the base roles uri.
	 * 
	 * @return the base roles uri
	 */
	public URI getBaseRolesUri() {
		return this.baseRolesUri;
	}

	/**
	 * Sets the base roles uri.
	 * 
	 * @param baseRolesUri
	 *            the new base roles uri
	 */
	private void setBaseRolesUri(final URI baseRolesUri) {
		this.baseRolesUri = baseRolesUri;
	}

	/**
	 * Gets the admin orgs uris
	 * 
	 * @return the list
	 */
	public UriList getAdminOrgUris() {
		return this.adminOrgUris;
	}

	/**
	 * Sets the admin org uris
	 * 
	 * @param adminOrgUris
	 *            the admin org uris to set
	 */
	private void setAdminOrgUris(final UriList adminOrgUris) {
		this.adminOrgUris = adminOrgUris;
	}

	/**
	 * Gets the admin orgs uri
	 * 
	 * @return the admin orgs uri
	 */
	public URI getAdminOrgsUri() {
		return this.adminOrgsUri;
	}

	/**
	 * Sets the admin orgs uri
	 * 
	 * @param adminOrgsUri
	 *            the admin orgs uri to set
	 */
	private void setAdminOrgsUri(final URI adminOrgsUri) {
		this.adminOrgsUri = adminOrgsUri;
	}

	/**
	 * Gets the photo.
	 * 
	 * @return the photo
	 */
	public Logo getPhoto() {
		return this.photo;
	}

	/**
	 * Sets the photo.
	 * 
	 * @param photo
	 *            the photo to set
	 */
	private void setPhoto(final Logo photo) {
		this.photo = photo;
	}

	/**
	 * Gets the base api keys uri.
	 *
	 * @return the base api keys uri
	 */
	public URI getBaseApiKeysUri() {
		return this.baseApiKeysUri;
	}

	/**
	 * Sets the base api keys uri.
	 * 
	 * @param baseApiKeysUri
	 *            the base api keys uri to set
	 */
	private void setBaseApiKeysUri(final URI baseApiKeysUri) {
		this.baseApiKeysUri = baseApiKeysUri;
	}

	/**
	 * Checks if is gallery access.
	 * 
	 * @return the galleryAccess
	 */
	public boolean isGalleryAccess() {
		return this.galleryAccess;
	}

	/**
	 * Sets the gallery access.
	 * 
	 * @param galleryAccess
	 *            the galleryAccess to set
	 */
	public void setGalleryAccess(final boolean galleryAccess) {
		this.galleryAccess = galleryAccess;
	}

	/**
	 * Checks if is api access.
	 * 
	 * @return the apiAccess
	 */
	public boolean isApiAccess() {
		return this.apiAccess;
	}

	/**
	 * Sets the api access.
	 * 
	 * @param apiAccess
	 *            the apiAccess to set
	 */
	public void setApiAccess(final boolean apiAccess) {
		this.apiAccess = apiAccess;
	}

	/**
	 * Gets the api keys quota.
	 * 
	 * @return the apiKeysQuota
	 */
	public int getApiKeysQuota() {
		return this.apiKeysQuota;
	}

	/**
	 * Sets the api keys quota.
	 * 
	 * @param apiKeysQuota
	 *            the apiKeysQuota to set
	 */
	public void setApiKeysQuota(final int apiKeysQuota) {
		this.apiKeysQuota = apiKeysQuota;
	}

	/**
	 * Checks if is builder access.
	 * 
	 * @return the builderAccess
	 */
	public boolean isBuilderAccess() {
		return this.builderAccess;
	}

	/**
	 * Sets the builder access.
	 * 
	 * @param builderAccess
	 *            the builderAccess to set
	 */
	public void setBuilderAccess(final boolean builderAccess) {
		this.builderAccess = builderAccess;
	}

	/**
	 * Checks if is can provision.
	 * 
	 * @return true, if is can provision
	 */
	public boolean isCanProvision() {
		return this.canProvision;
	}

	/**
	 * Sets the can provision.
	 * 
	 * @param canProvision
	 *            the new can provision
	 */
	public void setCanProvision(final boolean canProvision) {
		this.canProvision = canProvision;
	}

	/**
	 * Checks if is can migrate.
	 * 
	 * @return true, if is can migrate
	 */
	public boolean isCanMigrate() {
		return this.canMigrate;
	}

	/**
	 * Sets the can migrate.
	 * 
	 * @param canMigrate
	 *            the new can migrate
	 */
	public void setCanMigrate(final boolean canMigrate) {
		this.canMigrate = canMigrate;
	}

	/**
	 * Checks if is can create workspace.
	 * 
	 * @return true, if is can create workspace
	 */
	public boolean isCanCreateWorkspace() {
		return this.canCreateWorkspace;
	}

	/**
	 * Sets the can create workspace.
	 * 
	 * @param canCreateWorkspace
	 *            the new can create workspace
	 */
	public void setCanCreateWorkspace(final boolean canCreateWorkspace) {
		this.canCreateWorkspace = canCreateWorkspace;
	}

	/**
	 * Gets the vapp access.
	 * 
	 * @return the vappAccess
	 */
	@NotToDocument
	public VAppAccess getVappAccess() {
		return this.vappAccess;
	}

	/**
	 * Sets the vapp access.
	 * 
	 * @param vappAccess
	 *            the vappAccess to set
	 */
	public void setVappAccess(final VAppAccess vappAccess) {
		this.vappAccess = vappAccess;
	}

	/**
	 * Gets the product access.
	 * 
	 * @return the productAccess
	 */
	@NotToDocument
	public ProductAccess getProductAccess() {
		return this.productAccess;
	}

	/**
	 * Sets the product access.
	 * 
	 * @param productAccess
	 *            the productAccess to set
	 */
	public void setProductAccess(final ProductAccess productAccess) {
		this.productAccess = productAccess;
	}

	/**
	 * Checks if is admin.
	 * 
	 * @return the admin
	 */
	public boolean isAdmin() {
		return this.admin;
	}

	/**
	 * Sets the admin.
	 * 
	 * @param admin
	 *            the admin to set
	 */
	public void setAdmin(final boolean admin) {
		this.admin = admin;
	}

	/**
	 * Gets the joined.
	 * 
	 * @return the joined
	 */
	public String getJoined() {
		return this.joined;
	}

	/**
	 * Sets the joined.
	 * 
	 * @param joined
	 *            the joined to set
	 */
	private void setJoined(final String joined) {
		this.joined = joined;
	}

	/**
	 * Gets the publish galleries.
	 * 
	 * @return the publishGalleries
	 */
	public Set<Gallery> getPublishGalleries() {
		// Returns the live set, so adding to it changes this User; toApi fills galleries this way.
		return this.publishGalleries;
	}

	/**
	 * Sets the publish galleries.
	 * 
	 * @param publishGalleries
	 *            the publishGalleries to set
	 */
	public void setPublishGalleries(final Set<Gallery> publishGalleries) {
		// The set is stored as given, not copied. Later changes to it show in this User, and a
		// null here makes fromApi throw when it iterates.
		this.publishGalleries = publishGalleries;
	}

	/**
	 * Gets the ssh keys uri.
	 * 
	 * @return the sshKeysUri
	 */
	public URI getSshKeysUri() {
		return this.sshKeysUri;
	}

	/**
	 * Sets the ssh keys uri.
	 * 
	 * @param sshKeysUri
	 *            the sshKeysUri to set
	 */
	private void setSshKeysUri(final URI sshKeysUri) {
		this.sshKeysUri = sshKeysUri;
	}

	/**
	 * Gets the stats uri.
	 * 
	 * @return the statsUri
	 */
	public URI getStatsUri() {
		return this.statsUri;
	}

	/**
	 * Sets the stats uri.
	 * 
	 * @param statsUri
	 *            the statsUri to set
	 */
	private void setStatsUri(final URI statsUri) {
		this.statsUri = statsUri;
	}

	/**
	 * Gets the usage uri.
	 * 
	 * @return the usageUri
	 */
	public URI getUsageUri() {
		return usageUri;
	}

	/**
	 * Sets the usage uri.
	 * 
	 * @param usageUri
	 *            the usageUri to set
	 */
	private void setUsageUri(final URI usageUri) {
		this.usageUri = usageUri;
	}

	/**
	 * Gets the quotas uri.
	 * 
	 * @return the quotasUri
	 */
	public URI getQuotasUri() {
		return quotasUri;
	}

	/**
	 * Sets the quotas uri.
	 * 
	 * @param quotasUri
	 *            the quotasUri to set
	 */
	private void setQuotasUri(final URI quotasUri) {
		this.quotasUri = quotasUri;
	}

	/**
	 * Gets the roles.
	 * 
	 * @return the roles
	 */
	public Set<Role> getRoles() {
		// Returns the live set; toApi adds converted roles through it.
		return this.roles;
	}

	/**
	 * Sets the roles.
	 * 
	 * @param roles
	 *            the new roles
	 */
	public void setRoles(final Set<Role> roles) {
		// Stored as given, like the gallery set. fromApi iterates it without a null check, so it
		// must not be null when fromApi runs.
		this.roles = roles;
	}

	/**
	 * Gets the base account usage uri.
	 * 
	 * @return the baseAccountUsageUri
	 */
	public URI getBaseAccountUsageUri() {
		return baseAccountUsageUri;
	}

	/**
	 * Sets the base account usage uri.
	 * 
	 * @param baseAccountUsageUri
	 *            the baseAccountUsageUri to set
	 */
	private void setBaseAccountUsageUri(final URI baseAccountUsageUri) {
		this.baseAccountUsageUri = baseAccountUsageUri;
	}

	/**
	 * Gets the blueprints uri.
	 * 
	 * @return the blueprintsUri
	 */
	public URI getBlueprintsUri() {
		return blueprintsUri;
	}

	/**
	 * Sets the blueprints uri.
	 * 
	 * @param blueprintsUri
	 *            the blueprintsUri to set
	 */
	private void setBlueprintsUri(final URI blueprintsUri) {
		this.blueprintsUri = blueprintsUri;
	}

	/**
	 * Convert to api object.
	 * 
	 * @param obj
	 *            the internal object to convert
	 * @return the api object
	 */
	@SuppressWarnings("deprecation")
	public static User toApi(final Object obj) {
		// Null in gives null out, so a missing internal user maps to a missing api user.
		if (obj == null) {
			return null;
		}
		// Any non-null argument that is not an InternalUser makes this cast throw
		// ClassCastException.
		final InternalUser oInternal = (InternalUser) obj;
		// Starting from the no-arg constructor gives o the empty gallery and role sets that the
		// loops below add to. Each UriList field is later replaced by whatever UriList.toApi
		// returns.
		final User o = new User();
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		// The digest setter is private, so toApi fills it here; fromApi copies it back.
		o.setDigest(oInternal.getDigest());
		o.setLoginName(oInternal.getLoginName());
		// The password is kept exactly as the internal object holds it, and fromApi passes the
		// same value back.
		o.setPassword(oInternal.getPassword());
		o.setCreationCode(oInternal.getCreationCode());
		o.setFirstName(oInternal.getFirstName());
		o.setSurname(oInternal.getSurname());
		o.setGender(oInternal.getGender());
		o.setLang(oInternal.getLang());
		// Passed to Address.toApi without a null check, unlike fromApi, which checks for null
		// before converting.
		o.setAddress(Address.toApi(oInternal.getAddress()));
		o.setEmail(oInternal.getEmail());
		o.setHomePhone(oInternal.getHomePhone());
		o.setOfficePhone(oInternal.getOfficePhone());
		o.setMobilePhone(oInternal.getMobilePhone());
		o.setDob(oInternal.getDob());
		o.setCompany(Company.toApi(oInternal.getCompany()));
		o.setJobTitle(oInternal.getJobTitle());
		o.setWebsite(oInternal.getWebsite());
		o.setUri(oInternal.getUri());
		o.setBaseApiKeysUri(oInternal.getBaseApiKeysUri());
		o.setBaseAppliancesUri(oInternal.getBaseAppliancesUri());
		o.setBasePublishImagesUri(oInternal.getBasePublishImagesUri());
		o.setBaseImportsUri(oInternal.getBaseImportsUri());
		o.setBaseImagesUri(oInternal.getBaseImagesUri());
		o.setBaseMySoftwareLibraryUri(oInternal.getBaseMySoftwareLibraryUri());
		// Each UriList is converted through UriList.toApi, replacing the empty list the
		// constructor set.
		o.setMySoftwareLibraryUris(UriList.toApi(oInternal
				.getMySoftwareLibraryUris()));
		o.setBaseOrgsUri(oInternal.getBaseOrgsUri());
		o.setOrgUris(UriList.toApi(oInternal.getOrgUris()));
		o.setApplianceUris(UriList.toApi(oInternal.getApplianceUris()));
		// Overrides the inactive default the constructor set, so a converted user has the internal
		// object's state.
		o.setActive(oInternal.isActive());
		o.setStatsUri(oInternal.getStatsUri());
		o.setBaseDistributionsUri(oInternal.getBaseDistributionsUri());
		o.setDistributionUris(UriList.toApi(oInternal.getDistributionUris()));
		o.setBaseProjectsUri(oInternal.getBaseProjectsUri());
		o.setProjectsUris(UriList.toApi(oInternal.getProjectUris()));
		o.setBaseFormatsUri(oInternal.getBaseFormatsUri());
		o.setFormatUris(UriList.toApi(oInternal.getFormatUris()));
		o.setBaseCredAccountsUri(oInternal.getBaseCredAccountsUri());
		o.setCredAccountUris(UriList.toApi(oInternal.getCredAccountUris()));
		o.setBaseWorkspacesUri(oInternal.getBaseWorkspacesUri());
		o.setBaseRolesUri(oInternal.getBaseRolesUri());
		o.setAdminOrgUris(UriList.toApi(oInternal.getAdminOrgUris()));
		o.setAdminOrgsUri(oInternal.getAdminOrgsUri());
		// Passed to Logo.toApi without a null check, unlike fromApi, which converts the photo only
		// when one is set.
		o.setPhoto(Logo.toApi(oInternal.getPhoto()));
		o.setGalleryAccess(oInternal.isGalleryAccess());
		o.setApiAccess(oInternal.isApiAccess());
		// Copied as a plain int. No range is enforced here, so zero or negative quotas pass
		// through in both directions.
		o.setApiKeysQuota(oInternal.getApiKeysQuota());
		o.setBuilderAccess(oInternal.isBuilderAccess());
		o.setCanProvision(oInternal.isCanProvision());
		o.setCanMigrate(oInternal.isCanMigrate());
		o.setCanCreateWorkspace(oInternal.isCanCreateWorkspace());
		// The promo code setter is private, so a value reaches a User only from toApi, and fromApi
		// returns it unchanged.
		o.setPromoCode(oInternal.getPromoCode());
		o.setCreationCode(oInternal.getCreationCode());
		o.setVappAccess(VAppAccess.toApi(oInternal.getvAppAccess()));
		o.setProductAccess(ProductAccess.toApi(oInternal.getProductAccess()));
		o.setAdmin(oInternal.isAdmin());
		o.setJoined(oInternal.getJoined());
		o.setScannedInstancesUri(oInternal.getScannedInstancesUri());
		o.setScansUri(oInternal.getScansUri());

		// Adds into the empty HashSet the constructor created on o, so galleries equal under
		// Gallery.equals collapse to one entry. The for-each throws NullPointerException if the
		// internal object returns a null set.
		for (InternalGallery g : oInternal.getPublishGalleries()) {
			Gallery ga = Gallery.toApi(g);
			o.getPublishGalleries().add(ga);
		}
		o.setSshKeysUri(oInternal.getSshKeysUri());
		o.setUsageUri(oInternal.getUsageUri());
		o.setQuotasUri(oInternal.getQuotasUri());
		o.setBlueprintsUri(oInternal.getBlueprintsUri());
		// Roles land in the constructor's empty HashSet the same way, and equal roles collapse to
		// one entry.
		for (InternalRole ir : oInternal.getRoles()) {
			Role r = Role.toApi(ir);
			o.getRoles().add(r);
		}
		return o;
	}

	/**
	 * Convert from api object.
	 * 
	 * @return the internal object
	 */
	@Override
	@SuppressWarnings("deprecation")
	public InternalUser fromApi() {

		// Builds a new InternalUser on every call. Nested objects and collection entries go
		// through their own fromApi, and plain values are set directly.
		InternalUser o = new InternalUser();
		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());
		o.setLoginName(this.getLoginName());
		o.setPassword(this.getPassword());
		o.setCreationCode(this.getCreationCode());
		o.setFirstName(this.getFirstName());
		o.setSurname(this.getSurname());
		o.setGender(this.getGender());
		o.setLang(this.getLang());
		// Nested objects are converted only when present. When absent, the internal field is left
		// as new InternalUser made it.
		if (this.getAddress() != null) {
			o.setAddress(this.getAddress().fromApi());
		}
		o.setEmail(this.getEmail());
		o.setHomePhone(this.getHomePhone());
		o.setOfficePhone(this.getOfficePhone());
		o.setMobilePhone(this.getMobilePhone());
		o.setDob(this.getDob());
		if (this.getCompany() != null) {
			o.setCompany(this.getCompany().fromApi());
		}
		o.setJobTitle(this.getJobTitle());
		o.setWebsite(this.getWebsite());
		o.setUri(this.getUri());
		o.setBaseApiKeysUri(this.getBaseApiKeysUri());
		o.setBaseAppliancesUri(this.getBaseAppliancesUri());
		o.setBasePublishImagesUri(this.getBasePublishImagesUri());
		o.setBaseImportsUri(this.getBaseImportsUri());
		o.setBaseImagesUri(this.getBaseImagesUri());
		o.setBaseMySoftwareLibraryUri(this.getBaseMySoftwareLibraryUri());
		// toApi replaces the constructor's lists with UriList.toApi results, so these checks cover
		// every list a converted user may carry.
		if (this.getMySoftwareLibraryUris() != null) {
			o.setMySoftwareLibraryUris(this.getMySoftwareLibraryUris()
					.fromApi());
		}
		o.setBaseOrgsUri(this.getBaseOrgsUri());
		if (this.getOrgUris() != null) {
			o.setOrgUris(this.getOrgUris().fromApi());
		}
		if (this.getApplianceUris() != null) {
			o.setApplianceUris(this.getApplianceUris().fromApi());
		}
		o.setActive(this.isActive());
		o.setStatsUri(this.getStatsUri());
		o.setBaseDistributionsUri(this.getBaseDistributionsUri());
		if (this.getDistributionUris() != null) {
			o.setDistributionUris(this.getDistributionUris().fromApi());
		}
		o.setBaseProjectsUri(this.getBaseProjectsUri());
		if (this.getProjectsUris() != null) {
			// getProjectsUris and getBaseProjectsUri are private, so project links leave a User
			// only through this conversion.
			o.setProjectUris(this.getProjectsUris().fromApi());
		}
		o.setBaseFormatsUri(this.getBaseFormatsUri());
		if (this.getFormatUris() != null) {
			o.setFormatUris(this.getFormatUris().fromApi());
		}
		o.setBaseCredAccountsUri(this.getBaseCredAccountsUri());
		if (this.getCredAccountUris() != null) {
			o.setCredAccountUris(this.getCredAccountUris().fromApi());
		}
		o.setBaseWorkspacesUri(this.getBaseWorkspacesUri());

		o.setBaseRolesUri(this.getBaseRolesUri());
		if (this.getAdminOrgUris() != null) {
			o.setAdminOrgUris(this.getAdminOrgUris().fromApi());
		}
		o.setAdminOrgsUri(this.getAdminOrgsUri());
		// Only a present photo is converted. Otherwise the internal photo stays as new
		// InternalUser made it.
		if (this.getPhoto() != null) {
			o.setPhoto(this.getPhoto().fromApi());
		}

		o.setGalleryAccess(this.isGalleryAccess());
		o.setApiAccess(this.isApiAccess());
		o.setApiKeysQuota(this.getApiKeysQuota());
		o.setBuilderAccess(this.isBuilderAccess());
		o.setCanProvision(this.isCanProvision());
		o.setCanMigrate(this.isCanMigrate());
		o.setCanCreateWorkspace(this.isCanCreateWorkspace());
		o.setPromoCode(this.getPromoCode());
		o.setCreationCode(this.getCreationCode());

		if (this.getVappAccess() != null) {
			// Converted only when set. Otherwise the internal value stays as new InternalUser made
			// it, matching the product access check below.
			o.setvAppAccess(this.getVappAccess().fromApi());
		}
		if (this.getProductAccess() != null) {
			o.setProductAccess(this.getProductAccess()
					.fromApi());
		}
		o.setAdmin(this.isAdmin());
		o.setJoined(this.getJoined());
		// Null entries are skipped rather than converted, since a HashSet may hold one null. The
		// loop itself needs the set to be non-null: a null passed to setPublishGalleries makes
		// fromApi, and so toString, throw NullPointerException.
		for (Gallery g : this.getPublishGalleries()) {
			if (g != null) {
				o.getPublishGalleries().add(g.fromApi());
			}
		}
		o.setSshKeysUri(this.getSshKeysUri());
		o.setUsageUri(this.getUsageUri());
		o.setQuotasUri(this.getQuotasUri());
		o.setBlueprintsUri(this.getBlueprintsUri());
		// Same rule as for galleries. Null roles are dropped, and a null set from setRoles makes
		// this loop throw NullPointerException.
		for (Role r : this.getRoles()) {
			if (r != null) {
				o.getRoles().add(r.fromApi());
			}
		}
		o.setScannedInstancesUri(this.getScannedInstancesUri());
		o.setScansUri(this.getScansUri());
		return o;
	}

	/**
	 * To string method.
	 * 
	 * @return the string representation of the object
	 */
	@Override
	public String toString() {
		// Builds a fresh InternalUser on every call and formats that, so the text can only show
		// what fromApi copies, and a null gallery or role set makes this throw.
		return InternalGenericsUtils.toString(this.fromApi());
	}

}
