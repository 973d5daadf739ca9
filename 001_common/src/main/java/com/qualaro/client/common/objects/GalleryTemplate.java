package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalBootScript;
import com.qualaro.client.common.internal.objects.InternalComment;
import com.qualaro.client.common.internal.objects.InternalConfMgmtPlatform;
import com.qualaro.client.common.internal.objects.InternalGalleryTemplate;
import com.qualaro.client.common.internal.objects.InternalGalleryTemplateStatistics;
import com.qualaro.client.common.internal.objects.InternalGalleryTemplateSummary;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImage;
import com.qualaro.client.common.internal.objects.InternalMySoftware;
import com.qualaro.client.common.internal.objects.InternalProject;
import com.qualaro.client.common.internal.objects.InternalPublishImage;

import java.net.URI;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Client-side view of a gallery template, filled from either the full or the summary internal form
 * and convertible back to both. Most setters are private, so server-owned fields change only
 * through toApi. The constants below are display names for the category field; setCategory does
 * not check its argument against them.
 */
public class GalleryTemplate implements UForgeClientObject {
	// Available main categories
	public static final String BUSINESS_INTEGRATION = "Business Integration";
	public static final String BUG_TRACKING = "Bug Tracking";
	public static final String BUSINESS_INTELLIGENCE = "Business Intelligence";
	public static final String CLOUD_INFRASTRUCTURE = "Cloud Infrastructure";
	public static final String COLLABORATION = "Collaboration";
	public static final String DATA_INTEGRATION = "Data Integration";
	public static final String DATABASE_MANAGEMENT = "Database Management";
	public static final String DEVELOPMENT_TOOLS = "Development Tools";
	public static final String DOCUMENT_MANAGEMENT = "Document Management";
	public static final String DISCUSSION_FORUMS = "Discussion Forums";
	public static final String ECOMMERCE = "eCommerce";
	public static final String EDUCATION = "Education";
	public static final String INFRASTRUCTURE = "Infrastructure";
	public static final String INSTANT_MESSAGING = "Instant Messaging";
	public static final String NETWORK_MANAGEMENT = "Network Management";
	public static final String PORTAL = "Portal";
	public static final String REPORTING = "Reporting";
	public static final String TELEPHONY = "Telephony";
	public static final String TICKET_MANAGEMENT = "Ticket Management";
	public static final String USER_MANAGEMENT = "User Management";
	public static final String WIKI = "Wiki";
	public static final String COMMUNICATIONS = "Communications";
	public static final String CONFIGURATION_MANAGEMENT = "Configuration Management";
	public static final String CONTENT_MANAGEMENT = "Content Management";
	public static final String CRM = "CRM";
	public static final String DATABASE = "Database";
	public static final String IDENTITY = "Identity";
	public static final String ERP = "ERP";
	public static final String GAMES_ENTERTAINMENT = "Games Entertainment";
	public static final String INFORMATION_MANAGEMENT = "Information Management";
	public static final String MONITORING = "Monitoring";
	public static final String NETWORKING = "Networking";
	/**
	 * The stored value is "Proxy Server". Matching happens on the string value, not on the
	 * constant name.
	 */
	public static final String PROXY = "Proxy Server";
	public static final String SECURITY = "Security";
	public static final String SOFTWARE_DEVELOPMENT = "Software Development";
	public static final String SYSTEM = "System";
	public static final String SYSTEM_ADMINISTRATION = "System Administration";
	/**
	 * The value is plural, unlike the constant name. Compare categories against the value.
	 */
	public static final String WEB_APPLICATION_SERVER = "Web Application Servers";
	public static final String BLOGGING = "Blogging";
	public static final String PROJECT_MANAGEMENT = "Project Management";
	public static final String OTHER = "Other";

	@XmlTransient
	private static final Logger logger = Logger
			.getLogger(GalleryTemplate.class);

	private Date lastModified;
	private Date created;
	private String digest;
	private String tag;
	private String name;
	/**
	 * Kept as the string the internal object provides, separate from lastModified. Neither
	 * conversion parses it or checks it against the Date.
	 */
	private String lastModifiedTimestamp;
	private URI uri;
	private String description;
	private String version;
	/**
	 * Starts at 0 from the constructor and changes only when toApi copies the internal revision.
	 */
	private int revision;
	private long size;
	private long installedSize;
	private URI orgUri;
	private Org org;
	private boolean published;

	private URI baseOasPackageUri;
	private URI oasPackageUri;
	private OASPkg oasPackage;

	private InstallProfile installProfile;

	/**
	 * Each member collection has the same three parts: a base URI, a UriList of member URIs and a
	 * Set of converted members. The set is filled only by toApi.
	 */
	private URI baseImagesUri;
	private URI baseImagesStatusUri;
	private UriList imageUris;
	private Set<Image> images;

	private URI baseLogsUri;

	private URI distributionUri;
	private String distributionName;
	private String archName;
	private URI installProfileUri;
	private URI baseMySoftwareUri;
	private URI baseOsProfileUri;
	private URI osProfileUri;
	private URI baseCloneUri;
	private DistribProfile osProfile;

	private URI baseProjectsUri;
	private UriList projectUris;
	private Set<Project> projects;

	private UriList mySoftwareUris;
	private Set<MySoftware> mySoftware;

	private Date lastPkgUpdate;

	private URI parentAppliance;
	private URI parentTemplateUri;

	private Logo logo;

	private URI basePublishImagesUri;
	private URI basePublishImagesStatusUri;
	private URI baseTemplatesStatusUri;
	private UriList publishImageUris;
	private Set<PublishImage> publishImages;

	private URI bootScriptsUri;
	private UriList bootScriptUris;
	private Set<BootScript> bootScripts;

	private URI confMgmtPlatformsUri;
	private UriList confMgmtPlatformUris;
	private Set<ConfMgmtPlatform> confMgmtPlatforms;

	/**
	 * Both flags default to false and have private accessors. Callers cannot read them; they only
	 * pass between the internal forms during conversion.
	 */
	private boolean shared;
	private boolean imported;

	private String category;
	private Date releaseDate;
	private URI galleryUri;
	private URI workspaceUri;
	private URI commentsUri;

	private String publisher;
	private String owner;

	private OpStatus status;

	private String osProfileName;

	private int nbOSPackages;
	private int nbBootScripts;

	private URI applianceUri;

	private long nbClones;
	private long nbDownloads;
	/**
	 * Copied unchanged in both directions. No range is enforced here.
	 */
	private float rating;
	private GalleryTemplateStatistics overallStats;

	private URI voteUri;
	private URI statisticsUri;

	private Set<GalleryTemplateStatistics> statistics;
	private Set<Comment> comments;
	private boolean allowComments;

	private long nbVotes;

	private URI notificationsUri;
	private boolean watching;
	private int nbWatchers;

	/**
	 * A LinkedHashSet keeps insertion order. It is filled only when converting from a summary.
	 */
	private Set<GalleryTemplate> relatedVersions;

	/**
	 * Every member set and URI list is created here. toApi then adds elements through the getters
	 * without checking for null, and fromApi calls fromApi on several of these lists without a
	 * guard.
	 */
	public GalleryTemplate() {
		setRevision(0);
		setImages(new HashSet<Image>());
		setImageUris(new UriList());
		setPublishImages(new HashSet<PublishImage>());
		setPublishImageUris(new UriList());
		setProjectUris(new UriList());
		setProjects(new HashSet<Project>());
		setMySoftwareUris(new UriList());
		setMySoftware(new HashSet<MySoftware>());
		setPublishImages(new HashSet<PublishImage>());
		setBootScriptUris(new UriList());
		setBootScripts(new HashSet<BootScript>());
		setConfMgmtPlatformUris(new UriList());
		setConfMgmtPlatforms(new HashSet<ConfMgmtPlatform>());
		setStatistics(new HashSet<GalleryTemplateStatistics>());
		setShared(false);
		setImported(false);
		// Comments go into a TreeSet ordered by the reverse of Comment's natural order, so Comment
		// must be comparable. Two comments that compare as equal are kept only once, and iteration
		// runs from the greatest comment to the smallest.
		setComments(new TreeSet<Comment>(Collections.reverseOrder()));
		setAllowComments(true);
		setRelatedVersions(new LinkedHashSet<GalleryTemplate>());
	}

	public GalleryTemplate(String name, String version, String description,
			String category, String publisher) {
		// Must run first so the sets and URI lists exist, and revision, shared, imported and
		// allowComments hold their defaults. Only the five given fields are then overwritten.
		this();
		this.name = name;
		this.version = version;
		this.description = description;
		this.category = category;
		this.publisher = publisher;
	}

	/**
	 * Gets the value of the tag property.
	 * 
	 * @return possible value is {@link String}
	 */
	private String getTag() {
		// Private: the tag is read only by this class's conversions and has no public accessor.
		return tag;
	}

	/**
	 * Sets the value of the tag property.
	 * 
	 * @param tag
	 *            is {@link String}
	 */
	private void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param name
	 *            is {@link String}
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the value of the lastModifiedTimestamp property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	/**
	 * Sets the value of the lastModifiedTimestamp property.
	 * 
	 * @param lastModifiedTimestamp
	 *            is {@link String}
	 */
	private void setLastModifiedTimestamp(String lastModifiedTimestamp) {
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	/**
	 * Gets the value of the uri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Sets the value of the uri property.
	 * 
	 * @param uri
	 *            is {@link URI}
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param description
	 *            is {@link String}
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param version
	 *            is {@link String}
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Gets the value of the revision property.
	 * 
	 * @return possible value is an int
	 */
	public int getRevision() {
		return revision;
	}

	/**
	 * Sets the value of the revision property.
	 * 
	 * @param revision
	 *            is an int
	 */
	private void setRevision(int revision) {
		this.revision = revision;
	}

	/**
	 * Gets the value of the lastPkgUpdate property.
	 * 
	 * @return possible value is {@link Date}
	 */
	public Date getLastPkgUpdate() {
		return lastPkgUpdate;
	}

	/**
	 * Sets the value of the lastPkgUpdate property.
	 * 
	 * @param lastPkgUpdate
	 *            {@link Date}
	 */
	private void setLastPkgUpdate(Date lastPkgUpdate) {
		this.lastPkgUpdate = lastPkgUpdate;
	}

	/**
	 * Gets the value of the size property.
	 * 
	 * @return possible value is a long
	 */
	public long getSize() {
		return size;
	}

	/**
	 * Sets the value of the size property.
	 * 
	 * @param size
	 *            is a long
	 */
	private void setSize(long size) {
		this.size = size;
	}

	/**
	 * Gets the value of the installedSize property.
	 * 
	 * @return possible value is a long
	 */
	public long getInstalledSize() {
		return installedSize;
	}

	/**
	 * Sets the value of the installedSize property.
	 * 
	 * @param installedSize
	 *            is a long
	 */
	private void setInstalledSize(long installedSize) {
		this.installedSize = installedSize;
	}

	/**
	 * Gets the value of the published property.
	 * 
	 * @return possible value is a boolean
	 */
	public boolean isPublished() {
		return published;
	}

	/**
	 * Sets the value of the published property.
	 * 
	 * @param published
	 *            is a boolean
	 */
	private void setPublished(boolean published) {
		this.published = published;
	}

	/*
	 * getInstallProfile() -- Get the value of the InstallProfile property
	 */
	public InstallProfile getInstallProfile() {
		return installProfile;
	}

	/*
	 * setInstallProfile() -- Set the value of the InstallProfile property
	 */
	private void setInstallProfile(InstallProfile installProfile) {
		this.installProfile = installProfile;
	}

	/**
	 * Gets the value of the lastModified property.
	 * 
	 * @return possible value is {@link Date}
	 */
	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * Sets the value of the lastModified property.
	 * 
	 * @param lastModified
	 *            {@link Date}
	 */
	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Gets the value of the digest property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getDigest() {
		return digest;
	}

	/**
	 * Sets the value of the digest property.
	 * 
	 * @param digest
	 *            is {@link String}
	 */
	private void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * Gets the value of the created property.
	 * 
	 * @return possible value is {@link Date}
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * Sets the value of the created property.
	 * 
	 * @param created
	 *            {@link Date}
	 */
	private void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * Gets the value of the baseOasPackage property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBaseOasPackageUri() {
		return baseOasPackageUri;
	}

	/**
	 * Sets the value of the baseOasPackage property.
	 * 
	 * @param uri
	 *            is {@link URI}
	 */
	private void setBaseOasPackageUri(URI uri) {
		this.baseOasPackageUri = uri;
	}

	/**
	 * Gets the value of the Images property.
	 * 
	 * @return possible value is {@link Set<Image>}
	 */
	public Set<Image> getImages() {
		return images;
	}

	/**
	 * Sets the value of the Images property.
	 * 
	 * @param applianceImages
	 *            is {@link Set<Image>}
	 */
	private void setImages(Set<Image> applianceImages) {
		this.images = applianceImages;
	}

	/**
	 * Gets the value of the imageUris property.
	 * 
	 * @return possible value is {@link UriList}
	 */
	public UriList getImageUris() {
		return imageUris;
	}

	/**
	 * Sets the value of the imageUris property.
	 * 
	 * @param uris
	 *            is {@link UriList}
	 */
	private void setImageUris(UriList uris) {
		this.imageUris = uris;
	}

	/*
	 * getInstallProfileUri() -- Get the value of the InstallProfileUri property
	 */
	public URI getInstallProfileUri() {
		return installProfileUri;
	}

	/*
	 * setInstallProfileUri() -- Set the value of the InstallProfileUri property
	 */
	private void setInstallProfileUri(URI installProfileUri) {
		this.installProfileUri = installProfileUri;
	}

	/**
	 * Gets the value of the baseImages property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBaseImagesUri() {
		return baseImagesUri;
	}

	/**
	 * Sets the value of the baseImages property.
	 * 
	 * @param baseApplianceImageUri
	 *            is {@link URI}
	 */
	private void setBaseImagesUri(URI baseApplianceImageUri) {
		this.baseImagesUri = baseApplianceImageUri;
	}

	/**
	 * Gets the value of the basePublishImages property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBasePublishImagesUri() {
		return basePublishImagesUri;
	}

	/**
	 * Sets the value of the basePublishImages property.
	 * 
	 * @param uri
	 *            is {@link URI}
	 */
	private void setBasePublishImagesUri(URI uri) {
		this.basePublishImagesUri = uri;
	}

	/**
	 * Gets the value of the publishImages property.
	 * 
	 * @return possible value is {@link Set<PublishImage>}
	 */
	public Set<PublishImage> getPublishImages() {
		return publishImages;
	}

	/**
	 * Sets the value of the publishImages property.
	 * 
	 * @param images
	 *            is {@link Set<PublishImage>}
	 */
	private void setPublishImages(Set<PublishImage> images) {
		this.publishImages = images;
	}

	/**
	 * Gets the value of the publishImageUris property.
	 * 
	 * @return possible value is {@link UriList}
	 */
	public UriList getPublishImageUris() {
		return publishImageUris;
	}

	/**
	 * Sets the value of the publishImageUris property.
	 * 
	 * @param uris
	 *            is {@link UriList}
	 */
	private void setPublishImageUris(UriList uris) {
		this.publishImageUris = uris;
	}

	/**
	 * Gets the value of the baseMySoftwareUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBaseMySoftwareUri() {
		return baseMySoftwareUri;
	}

	/**
	 * Sets the value of the baseMySoftwareUri property.
	 * 
	 * @param baseMyPackagesUri
	 *            is {@link URI}
	 */
	private void setBaseMySoftwareUri(URI baseMyPackagesUri) {
		this.baseMySoftwareUri = baseMyPackagesUri;
	}

	/**
	 * Gets the value of the baseOsProfileUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBaseOsProfileUri() {
		return baseOsProfileUri;
	}

	/**
	 * Sets the value of the baseOsProfileUri property.
	 * 
	 * @param baseOsProfileUri
	 *            is {@link URI}
	 */
	private void setBaseOsProfileUri(URI baseOsProfileUri) {
		this.baseOsProfileUri = baseOsProfileUri;
	}

	/**
	 * Gets the value of the osProfileUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getOsProfileUri() {
		return osProfileUri;
	}

	/**
	 * Sets the value of the osProfileUri property.
	 * 
	 * @param osProfileUri
	 *            is {@link URI}
	 */
	private void setOsProfileUri(URI osProfileUri) {
		this.osProfileUri = osProfileUri;
	}

	/**
	 * Gets the value of the osProfile property.
	 * 
	 * @return possible value is {@link DistribProfile}
	 */
	public DistribProfile getOsProfile() {
		return osProfile;
	}

	/**
	 * Sets the value of the osProfile property.
	 * 
	 * @param osProfile
	 *            is {@link DistribProfile}
	 */
	private void setOsProfile(DistribProfile osProfile) {
		this.osProfile = osProfile;
	}

	/**
	 * Gets the value of the distributionUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getDistributionUri() {
		return distributionUri;
	}

	/**
	 * Sets the value of the distributionUri property.
	 * 
	 * @param distributionUri
	 *            is {@link URI}
	 */
	private void setDistributionUri(URI distributionUri) {
		this.distributionUri = distributionUri;
	}

	/**
	 * Gets the value of the distributionName property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getDistributionName() {
		return distributionName;
	}

	/**
	 * Sets the value of the distributionName property.
	 * 
	 * @param distributionName
	 *            is {@link String}
	 */
	private void setDistributionName(String distributionName) {
		this.distributionName = distributionName;
	}

	/**
	 * Gets the value of the archName property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getArchName() {
		return archName;
	}

	/**
	 * Sets the value of the archName property.
	 * 
	 * @param archName
	 *            is {@link String}
	 */
	private void setArchName(String archName) {
		this.archName = archName;
	}

	/**
	 * Gets the value of the baseProjects property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBaseProjectsUri() {
		return baseProjectsUri;
	}

	/**
	 * Sets the value of the baseProjects property.
	 * 
	 * @param baseProjectsUri
	 *            is {@link URI}
	 */
	private void setBaseProjectsUri(URI baseProjectsUri) {
		this.baseProjectsUri = baseProjectsUri;
	}

	/**
	 * Gets the value of the Projects property.
	 * 
	 * @return possible value is {@link Set<Project>}
	 */
	public Set<Project> getProjects() {
		return projects;
	}

	/**
	 * Sets the value of the Projects property.
	 * 
	 * @param projects
	 *            is {@link Set<Project>}
	 */
	private void setProjects(Set<Project> projects) {
		this.projects = projects;
	}

	/**
	 * Gets the value of the ProjectUris property.
	 * 
	 * @return possible value is {@link UriList}
	 */
	public UriList getProjectUris() {
		return projectUris;
	}

	/**
	 * Sets the value of the ProjectUris property.
	 * 
	 * @param projectsUris
	 *            is {@link UriList}
	 */
	private void setProjectUris(UriList projectsUris) {
		this.projectUris = projectsUris;
	}

	/**
	 * Gets the value of the MySoftware property.
	 * 
	 * @return possible value is {@link Set<MySoftware>}
	 */
	public Set<MySoftware> getMySoftware() {
		return mySoftware;
	}

	/**
	 * Sets the value of the MySoftware property.
	 * 
	 * @param myProject
	 *            is {@link Set<MySoftware>}
	 */
	private void setMySoftware(Set<MySoftware> myProject) {
		this.mySoftware = myProject;
	}

	/**
	 * Gets the value of the MySoftwareUris property.
	 * 
	 * @return possible value is {@link UriList}
	 */
	public UriList getMySoftwareUris() {
		return mySoftwareUris;
	}

	/**
	 * Sets the value of the MySoftwareUris property.
	 * 
	 * @param pUris
	 *            is {@link UriList}
	 */
	private void setMySoftwareUris(UriList pUris) {
		this.mySoftwareUris = pUris;
	}

	/**
	 * Gets the value of the baseLogsUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBaseLogsUri() {
		return baseLogsUri;
	}

	/**
	 * Sets the value of the baseLogsUri property.
	 * 
	 * @param bUri
	 *            is {@link URI}
	 */
	private void setBaseLogsUri(URI bUri) {
		this.baseLogsUri = bUri;
	}

	/**
	 * Gets the value of the org property.
	 * 
	 * @return possible value is {@link Org}
	 */
	public Org getOrg() {
		return org;
	}

	/**
	 * Sets the value of the org property.
	 * 
	 * @param org
	 *            is {@link Org}
	 */
	public void setOrg(Org org) {
		// Neither conversion reads or writes org. It holds only what a caller sets here.
		this.org = org;
	}

	/**
	 * Gets the value of the organization property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getOrgUri() {
		return orgUri;
	}

	/**
	 * Sets the value of the organization property.
	 * 
	 * @param orgUri
	 *            is {@link URI}
	 */
	public void setOrgUri(URI orgUri) {
		// Public, and also set by toApi. A caller's value is carried into the internal object by
		// fromApi.
		this.orgUri = orgUri;
	}

	/**
	 * Gets the value of the baseclone property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBaseCloneUri() {
		return baseCloneUri;
	}

	/**
	 * Sets the value of the baseclone property.
	 * 
	 * @param baseCloneUri
	 *            is {@link URI}
	 */
	private void setBaseCloneUri(URI baseCloneUri) {
		this.baseCloneUri = baseCloneUri;
	}

	/**
	 * Gets the value of the parentAppliance property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getParentAppliance() {
		return parentAppliance;
	}

	/**
	 * Sets the value of the parentAppliance property.
	 * 
	 * @param parentAppliance
	 *            is {@link URI}
	 */
	private void setParentAppliance(URI parentAppliance) {
		this.parentAppliance = parentAppliance;
	}

	/**
	 * Gets the value of the logo property.
	 * 
	 * @return possible value is {@link Logo}
	 */
	public Logo getLogo() {
		return logo;
	}

	/**
	 * Sets the value of the logo property.
	 * 
	 * @param logo
	 *            is {@link Logo}
	 */
	private void setLogo(Logo logo) {
		this.logo = logo;
	}

	/**
	 * Gets the value of the baseimagestatus property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBaseImagesStatusUri() {
		return baseImagesStatusUri;
	}

	/**
	 * Sets the value of the baseimagestatus property.
	 * 
	 * @param statusUri
	 *            is {@link URI}
	 */
	private void setBaseImagesStatusUri(URI statusUri) {
		this.baseImagesStatusUri = statusUri;
	}

	/**
	 * Gets the value of the basepublishimagestatus property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBasePublishImagesStatusUri() {
		return basePublishImagesStatusUri;
	}

	/**
	 * Sets the value of the basepublishimagestatus property.
	 * 
	 * @param uri
	 *            is {@link URI}
	 */
	private void setBasePublishImagesStatusUri(URI uri) {
		this.basePublishImagesStatusUri = uri;
	}

	/**
	 * Get base templates status Uri.
	 * 
	 * @return {@link URI}
	 */
	private URI getBaseTemplatesStatusUri() {
		// Private: read only by fromApi and toInternalGalleryTemplateSummary.
		return baseTemplatesStatusUri;
	}

	/**
	 * Set base templates status Uri.
	 * 
	 * @param baseTemplatesStatusUri
	 *            {@link URI}
	 */
	private void setBaseTemplatesStatusUri(URI baseTemplatesStatusUri) {
		this.baseTemplatesStatusUri = baseTemplatesStatusUri;
	}

	/**
	 * Gets the value of the oasPackage property.
	 * 
	 * @return possible value is {@link OASPkg}
	 */
	public OASPkg getOasPackage() {
		return oasPackage;
	}

	/**
	 * Sets the value of the oasPackage property.
	 * 
	 * @param oasPackage
	 *            is {@link OASPkg}
	 */
	private void setOasPackage(OASPkg oasPackage) {
		this.oasPackage = oasPackage;
	}

	/**
	 * Gets the value of the oasPackageUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getOasPackageUri() {
		return oasPackageUri;
	}

	/**
	 * Sets the value of the oasPackageUri property.
	 * 
	 * @param oasPackageUri
	 *            is {@link URI}
	 */
	private void setOasPackageUri(URI oasPackageUri) {
		this.oasPackageUri = oasPackageUri;
	}

	/**
	 * Gets the value of the bootScriptUris property.
	 * 
	 * @return possible value is {@link UriList}
	 */
	public UriList getBootScriptUris() {
		return bootScriptUris;
	}

	/**
	 * Sets the value of the bootScriptUris property.
	 * 
	 * @param bootScriptUris
	 *            is {@link UriList}
	 */
	private void setBootScriptUris(UriList bootScriptUris) {
		this.bootScriptUris = bootScriptUris;
	}

	/**
	 * Gets the value of the BootScripts property.
	 * 
	 * @return possible value is {@link Set<BootScript>}
	 */
	public Set<BootScript> getBootScripts() {
		return bootScripts;
	}

	/**
	 * Sets the value of the BootScripts property.
	 * 
	 * @param bootScripts
	 *            is {@link Set<BootScript>}
	 */
	private void setBootScripts(Set<BootScript> bootScripts) {
		this.bootScripts = bootScripts;
	}

	/**
	 * Gets the value of the bootScriptsUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getBootScriptsUri() {
		return bootScriptsUri;
	}

	/**
	 * Sets the value of the bootScriptsUri property.
	 * 
	 * @param bootScriptsUri
	 *            is {@link URI}
	 */
	private void setBootScriptsUri(URI bootScriptsUri) {
		this.bootScriptsUri = bootScriptsUri;
	}

	/**
	 * Gets the value of the parentTemplate property.
	 * 
	 * @return possible value is {@link URI}
	 */
	private URI getParentTemplateUri() {
		// Private: the parent template URI reaches callers only through the internal objects built
		// by the conversions.
		return parentTemplateUri;
	}

	/**
	 * Sets the value of the parentTemplate property.
	 * 
	 * @param parentTemplateUri
	 *            is {@link URI}
	 */
	private void setParentTemplateUri(URI parentTemplateUri) {
		this.parentTemplateUri = parentTemplateUri;
	}

	/**
	 * Gets the value of the confMgmtPlatforms property.
	 * 
	 * @return possible value is {@link Set<ConfMgmtPlatform>}
	 */
	public Set<ConfMgmtPlatform> getConfMgmtPlatforms() {
		return confMgmtPlatforms;
	}

	/**
	 * Sets the value of the confMgmtPlatforms property.
	 * 
	 * @param confMgmtPlatforms
	 *            is {@link Set<ConfMgmtPlatform>}
	 */
	private void setConfMgmtPlatforms(Set<ConfMgmtPlatform> confMgmtPlatforms) {
		this.confMgmtPlatforms = confMgmtPlatforms;
	}

	/**
	 * Gets the value of the confMgmtPlatformUris property.
	 * 
	 * @return possible value is {@link UriList}
	 */
	public UriList getConfMgmtPlatformUris() {
		return confMgmtPlatformUris;
	}

	/**
	 * Sets the value of the confMgmtPlatformUris property.
	 * 
	 * @param congMgmtPlatformUris
	 *            is {@link UriList}
	 */
	private void setConfMgmtPlatformUris(UriList congMgmtPlatformUris) {
		this.confMgmtPlatformUris = congMgmtPlatformUris;
	}

	/**
	 * Gets the value of the confMgmtPlatformsUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getConfMgmtPlatformsUri() {
		return confMgmtPlatformsUri;
	}

	/**
	 * Sets the value of the confMgmtPlatformsUri property.
	 * 
	 * @param congMgmtPlatformsUri
	 *            is {@link URI}
	 */
	private void setConfMgmtPlatformsUri(URI congMgmtPlatformsUri) {
		this.confMgmtPlatformsUri = congMgmtPlatformsUri;
	}

	/**
	 * Gets the value of the imported property.
	 * 
	 * @return possible value is {@link Boolean}
	 */
	private boolean isImported() {
		return imported;
	}

	/**
	 * Sets the value of the imported property.
	 * 
	 * @param imported
	 *            is {@link Boolean}
	 */
	private void setImported(boolean imported) {
		this.imported = imported;
	}

	/**
	 * Gets the value of the shared property.
	 * 
	 * @return possible value is {@link Boolean}
	 */
	private boolean isShared() {
		return shared;
	}

	/**
	 * Sets the value of the shared property.
	 * 
	 * @param shared
	 *            is {@link Boolean}
	 */
	private void setShared(boolean shared) {
		this.shared = shared;
	}

	/**
	 * Gets the value of the appliance property.
	 * 
	 * @return possible value is {@link URI}
	 */
	private URI getApplianceUri() {
		// Readable only inside this class, even though setApplianceUri is public. A value set by a
		// caller shows up only in the objects built by fromApi and
		// toInternalGalleryTemplateSummary.
		return applianceUri;
	}

	/**
	 * Sets the value of the appliance property.
	 * 
	 * @param applianceUri
	 *            is {@link URI}
	 */
	public void setApplianceUri(URI applianceUri) {
		// Public, so callers may set the appliance URI before converting to an internal object.
		this.applianceUri = applianceUri;
	}

	/**
	 * Gets the value of the category property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Sets the value of the category property.
	 * 
	 * @param category
	 *            is {@link String}
	 */
	public void setCategory(String category) {
		// Accepts any string, including null. The category constants are not enforced here.
		this.category = category;
	}

	/**
	 * Gets the value of the comments property.
	 * 
	 * @return possible value is {@link Set<Comment>}
	 */
	public Set<Comment> getComments() {
		return comments;
	}

	/**
	 * Sets the value of the comments property.
	 * 
	 * @param comments
	 *            is {@link Set<Comment>}
	 */
	private void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	/**
	 * Gets the value of the commentsUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getCommentsUri() {
		return commentsUri;
	}

	/**
	 * Sets the value of the commentsUri property.
	 * 
	 * @param commentsUri
	 *            is {@link URI}
	 */
	private void setCommentsUri(URI commentsUri) {
		this.commentsUri = commentsUri;
	}

	/**
	 * Gets the value of the gallery property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getGalleryUri() {
		return galleryUri;
	}

	/**
	 * Sets the value of the gallery property.
	 * 
	 * @param galleryUri
	 *            is {@link URI}
	 */
	public void setGalleryUri(URI galleryUri) {
		this.galleryUri = galleryUri;
	}

	/**
	 * Gets the value of the workspace property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getWorkspaceUri() {
		return workspaceUri;
	}

	/**
	 * Sets the value of the workspace property.
	 * 
	 * @param workspaceUri
	 *            is {@link URI}
	 */
	public void setWorkspaceUri(URI workspaceUri) {
		this.workspaceUri = workspaceUri;
	}

	/**
	 * Gets the value of the nbBootScripts property.
	 * 
	 * @return possible value is int
	 */
	public int getNbBootScripts() {
		return nbBootScripts;
	}

	/**
	 * Sets the value of the nbBootScripts property.
	 * 
	 * @param nbBootScripts
	 *            is int
	 */
	private void setNbBootScripts(int nbBootScripts) {
		this.nbBootScripts = nbBootScripts;
	}

	/**
	 * Gets the value of the nbClones property.
	 * 
	 * @return possible value is long
	 */
	public long getNbClones() {
		return nbClones;
	}

	/**
	 * Sets the value of the nbClones property.
	 * 
	 * @param nbClones
	 *            is long
	 */
	private void setNbClones(long nbClones) {
		this.nbClones = nbClones;
	}

	/**
	 * Gets the value of the nbDownloads property.
	 * 
	 * @return possible value is long
	 */
	public long getNbDownloads() {
		return nbDownloads;
	}

	/**
	 * Sets the value of the nbDownloads property.
	 * 
	 * @param nbDownloads
	 *            is long
	 */
	private void setNbDownloads(long nbDownloads) {
		this.nbDownloads = nbDownloads;
	}

	/**
	 * Gets the value of the nbOSPackages property.
	 * 
	 * @return possible value is int
	 */
	public int getNbOSPackages() {
		return nbOSPackages;
	}

	/**
	 * Sets the value of the nbOSPackages property.
	 * 
	 * @param nbOSPackages
	 *            is int
	 */
	private void setNbOSPackages(int nbOSPackages) {
		this.nbOSPackages = nbOSPackages;
	}

	/**
	 * Gets the value of the osProfileName property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getOsProfileName() {
		return osProfileName;
	}

	/**
	 * Sets the value of the osProfileName property.
	 * 
	 * @param osProfileName
	 *            is {@link String}
	 */
	private void setOsProfileName(String osProfileName) {
		this.osProfileName = osProfileName;
	}

	/**
	 * Gets the value of the overallStats property.
	 * 
	 * @return possible value is {@link GalleryTemplateStatistics}
	 */
	public GalleryTemplateStatistics getOverallStats() {
		return overallStats;
	}

	/**
	 * Sets the value of the overallStats property.
	 * 
	 * @param overallStats
	 *            is {@link GalleryTemplateStatistics}
	 */
	private void setOverallStats(GalleryTemplateStatistics overallStats) {
		this.overallStats = overallStats;
	}

	/**
	 * Gets the publisher property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getPublisher() {
		return publisher;
	}

	/**
	 * Sets the value of the publisher property.
	 * 
	 * @param publisher
	 *            is {@link String}
	 */
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	/**
	 * Gets the owner property.
	 * 
	 * @return possible value is {@link String}
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * Sets the owner property.
	 * 
	 * @param owner
	 *            is {@link String}
	 */
	private void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Gets the value of the rating property.
	 * 
	 * @return possible value is float
	 */
	public float getRating() {
		return rating;
	}

	/**
	 * Sets the value of the rating property.
	 * 
	 * @param rating
	 *            is float
	 */
	private void setRating(float rating) {
		this.rating = rating;
	}

	/**
	 * Gets the releaseDate property.
	 * 
	 * @return possible value is {@link Date}
	 */
	public Date getReleaseDate() {
		return releaseDate;
	}

	/**
	 * Sets the value of the releaseDate property.
	 * 
	 * @param releaseDate
	 *            is {@link Date}
	 */
	private void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
	}

	/**
	 * Gets the statistics property.
	 * 
	 * @return possible value is {@link Set<GalleryTemplateStatistics>}
	 */
	@XmlTransient
	public Set<GalleryTemplateStatistics> getStatistics() {
		// The getter carries XmlTransient, so statistics are left out of the XML binding of this
		// class. fromApi does not copy them either, so the set holds data only on objects built by
		// toApi.
		return statistics;
	}

	/**
	 * Sets the value of the statistics property.
	 * 
	 * @param statistics
	 *            is {@link Set<GalleryTemplateStatistics>}
	 */
	private void setStatistics(Set<GalleryTemplateStatistics> statistics) {
		this.statistics = statistics;
	}

	/**
	 * Gets the statisticsUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getStatisticsUri() {
		return statisticsUri;
	}

	/**
	 * Sets the value of the statisticsUri property.
	 * 
	 * @param statisticsUri
	 *            is {@link URI}
	 */
	private void setStatisticsUri(URI statisticsUri) {
		this.statisticsUri = statisticsUri;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible value is {@link OpStatus}
	 */
	public OpStatus getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param status
	 *            is {@link OpStatus}
	 */
	private void setStatus(OpStatus status) {
		this.status = status;
	}

	/**
	 * Gets the voteUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getVoteUri() {
		return voteUri;
	}

	/**
	 * Sets the value of the voteUri property.
	 * 
	 * @param voteUri
	 *            is {@link URI}
	 */
	private void setVoteUri(URI voteUri) {
		this.voteUri = voteUri;
	}

	/**
	 * Gets the allowComments property.
	 * 
	 * @return possible value is boolean
	 */
	public boolean isAllowComments() {
		return allowComments;
	}

	/**
	 * Sets the value of the allowComments property.
	 * 
	 * @param allowComments
	 *            is boolean
	 */
	public void setAllowComments(boolean allowComments) {
		// The constructor default is true. toApi overwrites it with the internal value.
		this.allowComments = allowComments;
	}

	/**
	 * Gets the notificationsUri property.
	 * 
	 * @return possible value is {@link URI}
	 */
	public URI getNotificationsUri() {
		return notificationsUri;
	}

	/**
	 * Sets the value of the notificationsUri property.
	 * 
	 * @param notificationsUri
	 *            is {@link URI}
	 */
	private void setNotificationsUri(URI notificationsUri) {
		this.notificationsUri = notificationsUri;
	}

	/**
	 * Gets the watching property.
	 * 
	 * @return possible value is boolean
	 */
	public boolean isWatching() {
		return watching;
	}

	/**
	 * Sets the value of the watching property.
	 * 
	 * @param watching
	 *            is boolean
	 */
	private void setWatching(boolean watching) {
		this.watching = watching;
	}

	/**
	 * Gets the value of the nbVotes property.
	 * 
	 * @return possible value is long
	 */
	public long getNbVotes() {
		return nbVotes;
	}

	/**
	 * Sets the value of the nbVotes property.
	 * 
	 * @param nbVotes
	 *            is long
	 */
	private void setNbVotes(long nbVotes) {
		this.nbVotes = nbVotes;
	}

	/**
	 * Gets the value of the nbWatchers property.
	 * 
	 * @return possible value is int
	 */
	public int getNbWatchers() {
		return nbWatchers;
	}

	/**
	 * Sets the value of the nbWatchers property.
	 * 
	 * @param nbWatchers
	 *            is int
	 */
	private void setNbWatchers(int nbWatchers) {
		this.nbWatchers = nbWatchers;
	}

	/**
	 * Gets the relatedVersions property.
	 * 
	 * @return possible value is {@link Set<GalleryTemplate>}
	 */
	public Set<GalleryTemplate> getRelatedVersions() {
		return relatedVersions;
	}

	/**
	 * Sets the value of the relatedVersions property.
	 * 
	 * @param relatedVersions
	 *            is {@link Set<GalleryTemplate>}
	 */
	private void setRelatedVersions(Set<GalleryTemplate> relatedVersions) {
		this.relatedVersions = relatedVersions;
	}

	/**
	 * Converts a gallery template "internal" object (full or summary) into a
	 * gallery template "api" object.
	 * 
	 * @param obj
	 *            Internal Object to be converted
	 * @return {@link GalleryTemplate} "api" gallery template object
	 */
	static public GalleryTemplate toApi(Object obj) {
		// Null in, null out, so callers can pass an absent internal value straight through.
		if (obj == null) {
			return null;
		}
		// Starts from the constructor defaults. Each loop below adds to the sets created there
		// instead of replacing them.
		GalleryTemplate o = new GalleryTemplate();

		// The summary type is tested before the full type. An object of neither type is not
		// rejected: it yields a non-null template that holds only the constructor defaults.
		if (obj instanceof InternalGalleryTemplateSummary) {
			InternalGalleryTemplateSummary oInternal = (InternalGalleryTemplateSummary) obj;
			o.setLastModified(oInternal.getLastModified());
			o.setCreated(oInternal.getCreated());
			o.setDigest(oInternal.getDigest());
			o.setTag(oInternal.getTag());
			o.setName(oInternal.getName());
			o.setLastModifiedTimestamp(oInternal.getLastModifiedTimestamp());
			o.setUri(oInternal.getUri());
			o.setDescription(oInternal.getDescription());
			o.setVersion(oInternal.getVersion());
			o.setRevision(oInternal.getRevision());
			o.setSize(oInternal.getSize());
			o.setInstalledSize(oInternal.getInstalledSize());
			o.setOrgUri(oInternal.getOrgUri());
			o.setPublished(oInternal.isPublished());
			o.setBaseOasPackageUri(oInternal.getBaseOasPackageUri());
			o.setOasPackageUri(oInternal.getOasPackageUri());
			o.setOasPackage(OASPkg.toApi(oInternal.getOasPackage()));
			o.setInstallProfile(InstallProfile.toApi(oInternal
					.getInstallProfile()));
			o.setBaseImagesUri(oInternal.getBaseImagesUri());
			o.setBaseImagesStatusUri(oInternal.getBaseImagesStatusUri());
			o.setImageUris(UriList.toApi(oInternal.getImageUris()));
			// Converted images go into a HashSet, so images that are equal by Image.equals
			// collapse into one entry.
			for (InternalImage bs : oInternal.getImages()) {
				o.getImages().add(Image.toApi(bs));
			}
			o.setBaseLogsUri(oInternal.getBaseLogsUri());
			o.setDistributionUri(oInternal.getDistributionUri());
			o.setDistributionName(oInternal.getDistributionName());
			o.setArchName(oInternal.getArchName());
			o.setInstallProfileUri(oInternal.getInstallProfileUri());
			o.setBaseMySoftwareUri(oInternal.getBaseMySoftwareUri());
			o.setBaseOsProfileUri(oInternal.getBaseOsProfileUri());
			o.setOsProfileUri(oInternal.getOsProfileUri());
			o.setBaseCloneUri(oInternal.getBaseCloneUri());
			o.setOsProfile(DistribProfile.toApi(oInternal.getOsProfile()));
			o.setBaseProjectsUri(oInternal.getBaseProjectsUri());
			o.setProjectUris(UriList.toApi(oInternal.getProjectUris()));
			for (InternalProject p : oInternal.getProjects()) {
				o.getProjects().add(Project.toApi(p));
			}
			o.setMySoftwareUris(UriList.toApi(oInternal.getMySoftwareUris()));
			for (InternalMySoftware ms : oInternal.getMySoftware()) {
				o.getMySoftware().add(MySoftware.toApi(ms));
			}
			o.setLastPkgUpdate(oInternal.getLastPkgUpdate());
			o.setParentAppliance(oInternal.getParentAppliance());
			o.setParentTemplateUri(oInternal.getParentTemplateUri());
			o.setLogo(Logo.toApi(oInternal.getLogo()));
			o.setBasePublishImagesUri(oInternal.getBasePublishImagesUri());
			o.setBasePublishImagesStatusUri(oInternal
					.getBasePublishImagesStatusUri());
			o.setBaseTemplatesStatusUri(oInternal.getBaseTemplatesStatusUri());
			// From a summary, only the publish image URIs are carried over, and the publishImages
			// set stays empty. Only the full branch below fills that set.
			o.setPublishImageUris(UriList.toApi(oInternal.getPublishImageUris()));
			o.setBootScriptsUri(oInternal.getBootScriptsUri());
			o.setBootScriptUris(UriList.toApi(oInternal.getBootScriptUris()));
			for (InternalBootScript bs : oInternal.getBootScripts()) {
				o.getBootScripts().add(BootScript.toApi(bs));
			}
			o.setConfMgmtPlatformsUri(oInternal.getConfMgmtPlatformsUri());
			o.setConfMgmtPlatformUris(UriList.toApi(oInternal
					.getConfMgmtPlatformUris()));
			for (InternalConfMgmtPlatform cmp : oInternal
					.getConfMgmtPlatforms()) {
				o.getConfMgmtPlatforms().add(ConfMgmtPlatform.toApi(cmp));

			}
			// These two flags are copied here and never set anywhere else outside the constructor.
			o.setShared(oInternal.isShared());
			o.setImported(oInternal.isImported());
			o.setCategory(oInternal.getCategory());
			o.setReleaseDate(oInternal.getReleaseDate());
			o.setGalleryUri(oInternal.getGalleryUri());
			o.setWorkspaceUri(oInternal.getWorkspaceUri());
			o.setCommentsUri(oInternal.getCommentsUri());
			o.setPublisher(oInternal.getPublisher());
			o.setOwner(oInternal.getOwner());
			// The status is passed to OpStatus.toApi as given; fromApi only converts it back when
			// it is non-null.
			o.setStatus(OpStatus.toApi(oInternal.getStatus()));
			o.setOsProfileName(oInternal.getOsProfileName());
			o.setNbOSPackages(oInternal.getNbOSPackages());
			o.setNbBootScripts(oInternal.getNbBootScripts());
			o.setApplianceUri(oInternal.getApplianceUri());
			o.setNbClones(oInternal.getNbClones());
			o.setNbDownloads(oInternal.getNbDownloads());
			o.setRating(oInternal.getRating());
			o.setOverallStats(GalleryTemplateStatistics.toApi(oInternal
					.getOverallStats()));
			o.setVoteUri(oInternal.getVoteUri());
			o.setStatisticsUri(oInternal.getStatisticsUri());
			// A summary may carry no statistics set at all. In that case the empty set from the
			// constructor is kept.
			if (oInternal.getStatistics() != null) {
				for (InternalGalleryTemplateStatistics gts : oInternal
						.getStatistics()) {
					o.getStatistics().add(GalleryTemplateStatistics.toApi(gts));
				}
			}
			// Each converted comment is added into the reverse-ordered TreeSet from the
			// constructor, so the result is re-sorted whatever order the internal set iterates in.
			for (InternalComment c : oInternal.getComments()) {
				o.getComments().add(Comment.toApi(c));
			}
			o.setAllowComments(oInternal.isAllowComments());
			o.setNbVotes(oInternal.getNbVotes());
			o.setNotificationsUri(oInternal.getNotificationsUri());
			o.setWatching(oInternal.isWatching());
			o.setNbWatchers(oInternal.getNbWatchers());
			// Related versions are read only from a summary, and may be null there. When null, the
			// LinkedHashSet from the constructor stays empty.
			if (oInternal.getRelatedVersions() != null) {
				for (InternalGalleryTemplate gt : oInternal
						.getRelatedVersions()) {
					// Each related version is converted through the full-template branch, and that
					// branch does not read related versions, so this recursion stops one level
					// down. The LinkedHashSet keeps the versions in the order the internal set
					// yields them.
					o.getRelatedVersions().add(toApi(gt));
				}
			}
		} else if (obj instanceof InternalGalleryTemplate) {
			InternalGalleryTemplate oInternal = (InternalGalleryTemplate) obj;
			// Uses the same field mapping as the summary branch above. A field added to one branch
			// needs the same line in the other, or templates will differ depending on which
			// internal type they came from.
			o.setLastModified(oInternal.getLastModified());
			o.setCreated(oInternal.getCreated());
			o.setDigest(oInternal.getDigest());
			o.setTag(oInternal.getTag());
			o.setName(oInternal.getName());
			o.setLastModifiedTimestamp(oInternal.getLastModifiedTimestamp());
			o.setUri(oInternal.getUri());
			o.setDescription(oInternal.getDescription());
			o.setVersion(oInternal.getVersion());
			o.setRevision(oInternal.getRevision());
			o.setSize(oInternal.getSize());
			o.setInstalledSize(oInternal.getInstalledSize());
			o.setOrgUri(oInternal.getOrgUri());
			o.setPublished(oInternal.isPublished());
			o.setBaseOasPackageUri(oInternal.getBaseOasPackageUri());
			o.setOasPackageUri(oInternal.getOasPackageUri());
			o.setOasPackage(OASPkg.toApi(oInternal.getOasPackage()));
			o.setInstallProfile(InstallProfile.toApi(oInternal
					.getInstallProfile()));
			o.setBaseImagesUri(oInternal.getBaseImagesUri());
			o.setBaseImagesStatusUri(oInternal.getBaseImagesStatusUri());
			o.setImageUris(UriList.toApi(oInternal.getImageUris()));
			for (InternalImage bs : oInternal.getImages()) {
				o.getImages().add(Image.toApi(bs));
			}
			o.setBaseLogsUri(oInternal.getBaseLogsUri());
			o.setDistributionUri(oInternal.getDistributionUri());
			o.setDistributionName(oInternal.getDistributionName());
			o.setArchName(oInternal.getArchName());
			o.setInstallProfileUri(oInternal.getInstallProfileUri());
			o.setBaseMySoftwareUri(oInternal.getBaseMySoftwareUri());
			o.setBaseOsProfileUri(oInternal.getBaseOsProfileUri());
			o.setOsProfileUri(oInternal.getOsProfileUri());
			o.setBaseCloneUri(oInternal.getBaseCloneUri());
			o.setOsProfile(DistribProfile.toApi(oInternal.getOsProfile()));
			o.setBaseProjectsUri(oInternal.getBaseProjectsUri());
			o.setProjectUris(UriList.toApi(oInternal.getProjectUris()));
			for (InternalProject p : oInternal.getProjects()) {
				o.getProjects().add(Project.toApi(p));
			}
			o.setMySoftwareUris(UriList.toApi(oInternal.getMySoftwareUris()));
			// The full internal type names this getter in the plural, unlike the summary type's
			// getMySoftware.
			for (InternalMySoftware ms : oInternal.getMySoftwares()) {
				o.getMySoftware().add(MySoftware.toApi(ms));
			}
			o.setLastPkgUpdate(oInternal.getLastPkgUpdate());
			o.setParentAppliance(oInternal.getParentAppliance());
			o.setParentTemplateUri(oInternal.getParentTemplateUri());
			o.setLogo(Logo.toApi(oInternal.getLogo()));
			o.setBasePublishImagesUri(oInternal.getBasePublishImagesUri());
			o.setBasePublishImagesStatusUri(oInternal
					.getBasePublishImagesStatusUri());
			o.setBaseTemplatesStatusUri(oInternal.getBaseTemplatesStatusUri());
			o.setPublishImageUris(UriList.toApi(oInternal.getPublishImageUris()));
			// Converted publish images come only from a full internal template.
			for (InternalPublishImage pi : oInternal.getPublishImages()) {
				o.getPublishImages().add(PublishImage.toApi(pi));
			}
			o.setBootScriptsUri(oInternal.getBootScriptsUri());
			o.setBootScriptUris(UriList.toApi(oInternal.getBootScriptUris()));
			for (InternalBootScript bs : oInternal.getBootScripts()) {
				o.getBootScripts().add(BootScript.toApi(bs));
			}
			o.setConfMgmtPlatformsUri(oInternal.getConfMgmtPlatformsUri());
			o.setConfMgmtPlatformUris(UriList.toApi(oInternal
					.getConfMgmtPlatformUris()));
			for (InternalConfMgmtPlatform cmp : oInternal
					.getConfMgmtPlatforms()) {
				o.getConfMgmtPlatforms().add(ConfMgmtPlatform.toApi(cmp));

			}
			o.setShared(oInternal.isShared());
			o.setImported(oInternal.isImported());
			o.setCategory(oInternal.getCategory());
			o.setReleaseDate(oInternal.getReleaseDate());
			o.setGalleryUri(oInternal.getGalleryUri());
			o.setWorkspaceUri(oInternal.getWorkspaceUri());
			o.setCommentsUri(oInternal.getCommentsUri());
			o.setPublisher(oInternal.getPublisher());
			o.setOwner(oInternal.getOwner());
			o.setStatus(OpStatus.toApi(oInternal.getStatus()));
			o.setOsProfileName(oInternal.getOsProfileName());
			o.setNbOSPackages(oInternal.getNbOSPackages());
			o.setNbBootScripts(oInternal.getNbBootScripts());
			o.setApplianceUri(oInternal.getApplianceUri());
			o.setNbClones(oInternal.getNbClones());
			o.setNbDownloads(oInternal.getNbDownloads());
			o.setRating(oInternal.getRating());
			o.setOverallStats(GalleryTemplateStatistics.toApi(oInternal
					.getOverallStats()));
			o.setVoteUri(oInternal.getVoteUri());
			o.setStatisticsUri(oInternal.getStatisticsUri());
			// Same statistics conversion as the summary branch, but with no null check on the
			// internal set.
			for (InternalGalleryTemplateStatistics gts : oInternal
					.getStatistics()) {
				o.getStatistics().add(GalleryTemplateStatistics.toApi(gts));
			}
			for (InternalComment c : oInternal.getComments()) {
				o.getComments().add(Comment.toApi(c));
			}
			o.setAllowComments(oInternal.isAllowComments());
			o.setNbVotes(oInternal.getNbVotes());
			o.setNotificationsUri(oInternal.getNotificationsUri());
			o.setWatching(oInternal.isWatching());
			o.setNbWatchers(oInternal.getNbWatchers());
		}
		return o;
	}

	/**
	 * Converts this gallery template "api" object into a gallery template
	 * "internal" object.
	 * 
	 * @return {@link InternalGalleryTemplate} "internal" gallery template object
	 */
	@Override
	public InternalGalleryTemplate fromApi() {
		// Only scalars, URIs and single nested objects are carried into the internal object. The
		// member sets filled by toApi (images, projects, software, publish images, boot scripts,
		// platforms, statistics, comments and related versions) are not copied.
		InternalGalleryTemplate o = new InternalGalleryTemplate();
		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());
		o.setTag(this.getTag());
		o.setName(this.getName());
		o.setLastModifiedTimestamp(this.getLastModifiedTimestamp());
		o.setUri(this.getUri());
		o.setDescription(this.getDescription());
		o.setVersion(this.getVersion());
		o.setRevision(this.getRevision());
		o.setSize(this.getSize());
		o.setInstalledSize(this.getInstalledSize());
		o.setOrgUri(this.getOrgUri());
		o.setPublished(this.isPublished());
		o.setBaseOasPackageUri(this.getBaseOasPackageUri());
		o.setOasPackageUri(this.getOasPackageUri());
		// Each nested object is converted only when present. When it is null, the matching
		// internal field is left unset rather than set to null.
		if (this.getOasPackage() != null) {
			o.setOasPackage(this.getOasPackage().fromApi());
		}
		if (this.getInstallProfile() != null) {
			o.setInstallProfile(this.getInstallProfile().fromApi());
		}
		o.setBaseImagesUri(this.getBaseImagesUri());
		o.setBaseImagesStatusUri(this.getBaseImagesStatusUri());
		// Only imageUris and publishImageUris are null-checked among the URI lists. The others are
		// used directly.
		if (this.getImageUris() != null) {
			o.setImageUris(this.getImageUris().fromApi());
		}
		o.setBaseLogsUri(this.getBaseLogsUri());
		o.setDistributionUri(this.getDistributionUri());
		o.setDistributionName(this.getDistributionName());
		o.setArchName(this.getArchName());
		o.setInstallProfileUri(this.getInstallProfileUri());
		o.setBaseMySoftwareUri(this.getBaseMySoftwareUri());
		o.setBaseOsProfileUri(this.getBaseOsProfileUri());
		o.setOsProfileUri(this.getOsProfileUri());
		o.setBaseCloneUri(this.getBaseCloneUri());
		if (this.getOsProfile() != null) {
			o.setOsProfile(this.getOsProfile().fromApi());
		}
		o.setBaseProjectsUri(this.getBaseProjectsUri());
		// These URI lists are dereferenced without a null check, so they must be non-null here.
		// The constructor creates them, and their setters are private, so only toApi can replace
		// them. The same applies to the boot script and platform URI lists below.
		o.setProjectUris(this.getProjectUris().fromApi());
		o.setMySoftwareUris(this.getMySoftwareUris().fromApi());
		o.setLastPkgUpdate(this.getLastPkgUpdate());
		o.setParentAppliance(this.getParentAppliance());
		o.setParentTemplateUri(this.getParentTemplateUri());
		if (this.getLogo() != null) {
			o.setLogo(this.getLogo().fromApi());
		}
		o.setBasePublishImagesUri(this.getBasePublishImagesUri());
		o.setBasePublishImagesStatusUri(this.getBasePublishImagesStatusUri());
		o.setBaseTemplatesStatusUri(this.getBaseTemplatesStatusUri());
		if (this.getPublishImageUris() != null) {
			o.setPublishImageUris(this.getPublishImageUris().fromApi());
		}
		o.setBootScriptsUri(this.getBootScriptsUri());
		o.setBootScriptUris(this.getBootScriptUris().fromApi());
		o.setConfMgmtPlatformsUri(this.getConfMgmtPlatformsUri());
		o.setConfMgmtPlatformUris(this.getConfMgmtPlatformUris().fromApi());
		o.setShared(this.isShared());
		o.setImported(this.isImported());
		o.setCategory(this.getCategory());
		o.setReleaseDate(this.getReleaseDate());
		o.setGalleryUri(this.getGalleryUri());
		o.setWorkspaceUri(this.getWorkspaceUri());
		o.setCommentsUri(this.getCommentsUri());
		o.setPublisher(this.getPublisher());
		o.setOwner(this.getOwner());
		// The status is converted back only when present. A null status leaves the internal status
		// unset.
		if (this.getStatus() != null) {
			o.setStatus(this.getStatus().fromApi());
		}
		o.setOsProfileName(this.getOsProfileName());
		o.setNbOSPackages(this.getNbOSPackages());
		o.setNbBootScripts(this.getNbBootScripts());
		o.setApplianceUri(this.getApplianceUri());
		o.setNbClones(this.getNbClones());
		o.setNbDownloads(this.getNbDownloads());
		o.setRating(this.getRating());
		// Overall statistics are converted back only when present, just as toApi produced them
		// from the internal value.
		if (this.getOverallStats() != null) {
			o.setOverallStats(this.getOverallStats().fromApi());
		}
		o.setVoteUri(this.getVoteUri());
		o.setStatisticsUri(this.getStatisticsUri());
		o.setAllowComments(this.isAllowComments());
		o.setNbVotes(this.getNbVotes());
		o.setNotificationsUri(this.getNotificationsUri());
		o.setWatching(this.isWatching());
		o.setNbWatchers(this.getNbWatchers());
		return o;
	}

	/**
	 * Convert this API object to a {@link InternalGalleryTemplateSummary}
	 * object.
	 * 
	 * @return Internal gallery template summary object.
	 */
	public InternalGalleryTemplateSummary toInternalGalleryTemplateSummary() {
		// Mirrors fromApi field by field but builds the summary type. A field added to one of the
		// two methods has to be added to the other to keep both conversions alike.
		InternalGalleryTemplateSummary o = new InternalGalleryTemplateSummary();
		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());
		o.setTag(this.getTag());
		o.setName(this.getName());
		o.setLastModifiedTimestamp(this.getLastModifiedTimestamp());
		o.setUri(this.getUri());
		o.setDescription(this.getDescription());
		o.setVersion(this.getVersion());
		o.setRevision(this.getRevision());
		o.setSize(this.getSize());
		o.setInstalledSize(this.getInstalledSize());
		o.setOrgUri(this.getOrgUri());
		o.setPublished(this.isPublished());
		o.setBaseOasPackageUri(this.getBaseOasPackageUri());
		o.setOasPackageUri(this.getOasPackageUri());
		if (this.getOasPackage() != null) {
			o.setOasPackage(this.getOasPackage().fromApi());
		}
		if (this.getInstallProfile() != null) {
			o.setInstallProfile(this.getInstallProfile().fromApi());
		}
		o.setBaseImagesUri(this.getBaseImagesUri());
		o.setBaseImagesStatusUri(this.getBaseImagesStatusUri());
		if (this.getImageUris() != null) {
			o.setImageUris(this.getImageUris().fromApi());
		}
		o.setBaseLogsUri(this.getBaseLogsUri());
		o.setDistributionUri(this.getDistributionUri());
		o.setDistributionName(this.getDistributionName());
		o.setArchName(this.getArchName());
		o.setInstallProfileUri(this.getInstallProfileUri());
		o.setBaseMySoftwareUri(this.getBaseMySoftwareUri());
		o.setBaseOsProfileUri(this.getBaseOsProfileUri());
		o.setOsProfileUri(this.getOsProfileUri());
		o.setBaseCloneUri(this.getBaseCloneUri());
		if (this.getOsProfile() != null) {
			o.setOsProfile(this.getOsProfile().fromApi());
		}
		o.setBaseProjectsUri(this.getBaseProjectsUri());
		o.setProjectUris(this.getProjectUris().fromApi());
		o.setMySoftwareUris(this.getMySoftwareUris().fromApi());
		o.setLastPkgUpdate(this.getLastPkgUpdate());
		o.setParentAppliance(this.getParentAppliance());
		o.setParentTemplateUri(this.getParentTemplateUri());
		if (this.getLogo() != null) {
			o.setLogo(this.getLogo().fromApi());
		}
		o.setBasePublishImagesUri(this.getBasePublishImagesUri());
		o.setBasePublishImagesStatusUri(this.getBasePublishImagesStatusUri());
		o.setBaseTemplatesStatusUri(this.getBaseTemplatesStatusUri());
		if (this.getPublishImageUris() != null) {
			o.setPublishImageUris(this.getPublishImageUris().fromApi());
		}
		o.setBootScriptsUri(this.getBootScriptsUri());
		o.setBootScriptUris(this.getBootScriptUris().fromApi());
		o.setConfMgmtPlatformsUri(this.getConfMgmtPlatformsUri());
		o.setConfMgmtPlatformUris(this.getConfMgmtPlatformUris().fromApi());
		o.setShared(this.isShared());
		o.setImported(this.isImported());
		o.setCategory(this.getCategory());
		o.setReleaseDate(this.getReleaseDate());
		o.setGalleryUri(this.getGalleryUri());
		o.setWorkspaceUri(this.getWorkspaceUri());
		o.setCommentsUri(this.getCommentsUri());
		o.setPublisher(this.getPublisher());
		o.setOwner(this.getOwner());
		if (this.getStatus() != null) {
			o.setStatus(this.getStatus().fromApi());
		}
		o.setOsProfileName(this.getOsProfileName());
		o.setNbOSPackages(this.getNbOSPackages());
		o.setNbBootScripts(this.getNbBootScripts());
		o.setApplianceUri(this.getApplianceUri());
		o.setNbClones(this.getNbClones());
		o.setNbDownloads(this.getNbDownloads());
		o.setRating(this.getRating());
		if (this.getOverallStats() != null) {
			o.setOverallStats(this.getOverallStats().fromApi());
		}
		o.setVoteUri(this.getVoteUri());
		o.setStatisticsUri(this.getStatisticsUri());
		o.setAllowComments(this.isAllowComments());
		o.setNbVotes(this.getNbVotes());
		o.setNotificationsUri(this.getNotificationsUri());
		o.setWatching(this.isWatching());
		o.setNbWatchers(this.getNbWatchers());
		return o;
	}

	@Override
	public String toString() {
		// Builds a complete internal copy on every call. It costs as much as fromApi and fails
		// wherever fromApi fails, including on a null URI list.
		return InternalGenericsUtils.toString(this.fromApi());
	}
}
