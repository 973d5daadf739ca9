package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalAppliance;
import com.qualaro.client.common.internal.objects.InternalGalleryTemplate;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Object representing an Appliance.
 */
public class Appliance implements UForgeClientObject {

    /**
     * Most setters are protected. Outside this package and its subclasses, server-side values such
     * as sizes, dates, digest and URI lists arrive only through toApi or the copy constructor.
     */
    private final static Logger logger = Logger.getLogger(Appliance.class);

    /**
     * Appliance Org.
     */
    protected Org org;
    /**
     * Appliance name.
     */
    protected String name;
    /**
     * Appliance URI.
     */
    protected URI uri;
    /**
     * Parent template URI.
     */
    protected URI parentTemplateUri;
    /**
     * Appliance description.
     */
    protected String description;
    /**
     * Appliance version.
     */
    protected String version;
    /**
     * Appliance revision.
     */
    protected int revision;
    /**
     * Appliance size.
     */
    protected long size;
    /**
     * Appliance installed size.
     */
    protected long installedSize;
    /**
     * Complete size of the appliance.
     */
    protected long completeSize;
    /**
     * Complete installed size of the appliance.
     */
    protected long completeInstalledSize;
    /**
     * Appliance Org URI.
     */
    protected URI orgUri;
    /**
     * Appliance is published.
     */
    protected boolean published;
    /**
     * Appliance base Oas Package URI.
     */
    protected URI baseOasPackageUri;
    /**
     * Appliance Oas Package URI.
     */
    protected URI oasPackageUri;
    /**
     * Appliance base Images URI.
     */
    protected URI baseImagesUri;
    /**
     * Appliance base Images Status URI.
     */
    protected URI baseImagesStatusUri;
    /**
     * Appliance Image URIs.
     */
    protected UriList imageUris;
    /**
     * Appliance base Logs URI.
     */
    protected URI baseLogsUri;
    /**
     * Appliance's Last Log URI.
     */
    protected URI lastLogUri;
    /**
     * Distribution URI.
     */
    protected URI distributionUri;
    /**
     * Name of the Distribution.
     */
    protected String distributionName;
    /**
     * Name of the Architecture.
     */
    protected String archName;
    /**
     * Installation Profile URI.
     */
    protected URI installProfileUri;
    /**
     * Appliance base My Software URI.
     */
    protected URI baseMySoftwareUri;
    /**
     * Appliance base OS Profile URI.
     */
    protected URI baseOsProfileUri;
    /**
     * Appliance's OS Profile URI.
     */
    protected URI osProfileUri;
    /**
     * Appliance base clone URI.
     */
    protected URI baseCloneUri;
    /**
     * OS Profile object.
     */
    protected DistribProfile osProfile;
    /**
     * Base Projects URI.
     */
    protected URI baseProjectsUri;
    /**
     * Project URIs of this Appliance.
     */
    protected UriList projectUris;
    /**
     * My Software URIs of this Appliance.
     */
    protected UriList mySoftwareUris;
    /**
     * Date the Appliance was last modified.
     */
    protected Date lastModified;
    /**
     * Appliance's last modified timestamp.
     */
    protected String lastModifiedTimestamp;
    /**
     * Date the Appliance was created.
     */
    protected Date created;
    /**
     * Date of last package update.
     */
    protected Date lastPkgUpdate;
    /**
     * Number of pending Updates.
     */
    protected int nbUpdates;
    /**
     * Digest.
     */
    protected String digest;
    /**
     * Parent appliance URI.
     */
    protected URI parentAppliance;
    /**
     * Appliance base Publish images URI.
     */
    protected URI basePublishImagesUri;
    /**
     * Appliance base Publish images Status URI.
     */
    protected URI basePublishImagesStatusUri;
    /**
     * Appliance base Templates URI.
     */
    protected URI baseTemplatesUri;
    /**
     * Appliance base Templates Status URI.
     */
    protected URI baseTemplatesStatusUri;
    /**
     * Appliance Publish Image URIs.
     */
    protected UriList publishImageUris;
    /**
     * Boot Scripts URI.
     */
    protected URI bootScriptsUri;
    /**
     * Boot Script URIs.
     */
    protected UriList bootScriptUris;
    /**
     * Conf Mgmt Platforms URI.
     */
    protected URI confMgmtPlatformsUri;
    /**
     * Exports URI.
     */
    protected URI exportsUri;
    /**
     * Conf Mgmt Platform URIs.
     */
    protected UriList confMgmtPlatformUris;
    /**
     * Appliance's Oas Package.
     */
    @Deprecated
    protected OASPkg oasPackage;
    /**
     * Appliance's Logo.
     */
    protected Logo logo;
    /**
     * Is the appliance shared.
     */
    protected boolean shared;
    /**
     * Is the appliance imported.
     */
    protected boolean imported;

    /**
     * Default constructor.
     */
    public Appliance() {
    }

    /**
     * Constructor by cloning - shallow copy.
     *
     * @param obj
     *            Appliance to clone.
     */
    protected Appliance(final Appliance obj) {
        // Shallow copy: the UriList, Org, DistribProfile, Logo, OASPkg and Date fields point to
        // the same objects as in obj. Calling addProject or removeProject on the copy therefore
        // changes obj's project list as well, and the reverse is also true.
        this.org = obj.getOrg();
        this.name = obj.getName();
        this.uri = obj.getUri();
        this.description = obj.getDescription();
        this.version = obj.getVersion();
        this.revision = obj.getRevision();
        this.size = obj.getSize();
        this.installedSize = obj.getInstalledSize();
        this.completeInstalledSize = obj.getCompleteInstalledSize();
        this.completeSize = obj.getCompleteSize();
        this.orgUri = obj.getOrgUri();
        this.baseOasPackageUri = obj.getBaseOasPackageUri();
        this.oasPackageUri = obj.getOasPackageUri();
        this.baseImagesUri = obj.getBaseImagesUri();
        this.baseImagesStatusUri = obj.getBaseImagesStatusUri();
        this.imageUris = obj.getImageUris();
        this.baseLogsUri = obj.getBaseLogsUri();
        this.lastLogUri = obj.getLastLogUri();
        this.distributionUri = obj.getDistributionUri();
        this.distributionName = obj.getDistributionName();
        this.archName = obj.getArchName();
        this.installProfileUri = obj.getInstallProfileUri();
        this.baseMySoftwareUri = obj.getBaseMySoftwareUri();
        this.baseOsProfileUri = obj.getBaseOsProfileUri();
        this.osProfileUri = obj.getOsProfileUri();
        this.baseCloneUri = obj.getBaseCloneUri();
        this.osProfile = obj.getOsProfile();
        this.baseProjectsUri = obj.getBaseProjectsUri();
        this.projectUris = obj.getProjectUris();
        this.mySoftwareUris = obj.getMySoftwareUris();
        this.lastModified = obj.getLastModified();
        this.created = obj.getCreated();
        this.lastPkgUpdate = obj.getLastPkgUpdate();
        this.nbUpdates = obj.getNbUpdates();
        this.digest = obj.getDigest();
        this.parentAppliance = obj.getParentAppliance();
        this.basePublishImagesUri = obj.getBasePublishImagesUri();
        this.basePublishImagesStatusUri = obj.getBasePublishImagesStatusUri();
        this.publishImageUris = obj.getPublishImageUris();
        this.bootScriptsUri = obj.getBootScriptsUri();
        this.bootScriptUris = obj.getBootScriptUris();
        this.confMgmtPlatformsUri = obj.getConfMgmtPlatformsUri();
        this.confMgmtPlatformUris = obj.getConfMgmtPlatformUris();
        this.oasPackage = obj.getOasPackage();
        this.logo = obj.getLogo();
        this.parentTemplateUri = obj.getParentTemplateUri();
        this.published = obj.isPublished();
        this.lastModifiedTimestamp = obj.getLastModifiedTimestamp();
        this.baseTemplatesUri = obj.getBaseTemplatesUri();
        this.baseTemplatesStatusUri = obj.getBaseTemplatesStatusUri();
        this.shared = obj.isShared();
        this.imported = obj.isImported();
        this.exportsUri = obj.getExportsUri();
    }

    /**
     * Constructor.
     *
     * @param org
     *            Organization
     * @param cName
     *            Appliance's name
     */
    protected Appliance(final Org org, final String cName) {
        this();
        setName(cName);
        setOrg(org);
        // org must be non-null: setOrg would accept null, but org.getUri() here would throw
        // NullPointerException. setOrg has already stored this same URI, so this line repeats it.
        setOrgUri(org.getUri());
    }

    /**
     * Constructs a new Appliance.
     *
     * @param distribution
     *            Distribution
     * @param applianceName
     *            Name of the Appliance
     * @param applianceVersion
     *            Version of Appliance
     */
    public Appliance(final Distribution distribution,
            final String applianceName, final String applianceVersion) {
        this();
        setName(applianceName);
        setVersion(applianceVersion);
        // distribution must be non-null. org and orgUri stay null with this constructor.
        setDistributionUri(distribution.getUri());
    }

    /**
     * Constructs a new Appliance.
     *
     * @param org
     *            Organization
     * @param distribution
     *            Distribution
     * @param applianceName
     *            Name of the Appliance
     * @param applianceVersion
     *            Version of Appliance
     */
    public Appliance(final Org org, final Distribution distribution,
            final String applianceName, final String applianceVersion) {
        // Goes through the (Org, String) constructor, so org must be non-null for the same reason.
        // distribution must be non-null as well.
        this(org, applianceName);
        setVersion(applianceVersion);
        setDistributionUri(distribution.getUri());
    }

    /**
     * Gets the parent Org.
     *
     * @return Organization
     */
    public Org getOrg() {
        return this.org;
    }

    /**
     * Sets the Org.
     *
     * @param org
     *            Organization
     */
    public void setOrg(final Org org) {
        // A null org leaves orgUri at its old value, so clearing the Org does not clear the Org
        // URI. A non-null org always overwrites orgUri with its own URI.
        if (org != null) {
            this.setOrgUri(org.getUri());
        }
        this.org = org;
    }

    /**
     * Gets the name.
     *
     * @return name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the name.
     *
     * @param name
     *            Appliance's name
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Gets the URI.
     *
     * @return URI
     */
    public URI getUri() {
        return this.uri;
    }

    /**
     * Sets the URI.
     *
     * @param pUri
     *            Appliance's URI
     */
    public void setUri(final URI pUri) {
        this.uri = pUri;
    }

    /**
     * Gets the parent template from which this appliance is generated.
     *
     * @return parent template URI
     */
    public URI getParentTemplateUri() {
        return this.parentTemplateUri;
    }

    /**
     * Sets the parent template from which this appliance is generated.
     *
     * @param parentTemplateUri
     *            parent template URI
     */
    protected void setParentTemplateUri(final URI parentTemplateUri) {
        this.parentTemplateUri = parentTemplateUri;
    }

    /**
     * Gets the description.
     *
     * @return description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the description.
     *
     * @param description
     *            Appliance's description
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Gets the version.
     *
     * @return Appliance's version
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Sets the version.
     *
     * @param version
     *            Appliance's version
     */
    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * Gets the revision.
     *
     * @return revision
     */
    public int getRevision() {
        return this.revision;
    }

    /**
     * Sets the revision.
     *
     * @param revision
     *            Appliance's revision
     */
    protected void setRevision(final int revision) {
        this.revision = revision;
    }

    /**
     * Gets the date of the last package update.
     *
     * @return last Update date
     */
    public Date getLastPkgUpdate() {
        return this.lastPkgUpdate;
    }

    /**
     * Sets the date of the last package update.
     *
     * @param pLastPkgUpdate
     *            last Update date
     */
    public void setLastPkgUpdate(final Date pLastPkgUpdate) {
        this.lastPkgUpdate = pLastPkgUpdate;
    }

    /**
     * Gets Appliance Size.
     *
     * @return size
     */
    public long getSize() {
        return this.size;
    }

    /**
     * Sets the Size.
     *
     * @param pSize
     *            Size in bytes
     */
    protected void setSize(final long pSize) {
        // The size is in bytes and is held in a long. An int would overflow above 2,147,483,647
        // bytes, so a 3 GiB appliance (3,221,225,472 bytes) needs a long.
        this.size = pSize;
    }

    /**
     * Gets the complete Appliance Size in bytes.
     *
     * @return Complete size
     */
    public long getCompleteSize() {
        return this.completeSize;
    }

    /**
     * Sets the Complete Size.
     *
     * @param completeSize
     *            Size in bytes
     */
    protected void setCompleteSize(final long completeSize) {
        this.completeSize = completeSize;
    }

    /**
     * Gets the installed Size.
     *
     * @return installed size
     */
    public long getInstalledSize() {
        return this.installedSize;
    }

    /**
     * Sets the Installed Size.
     *
     * @param pInstalledSize
     *            installed size in bytes
     */
    protected void setInstalledSize(final long pInstalledSize) {
        this.installedSize = pInstalledSize;
    }

    /**
     * Gets the complete Appliance installed Size in bytes.
     *
     * @return installed Size
     */
    public long getCompleteInstalledSize() {
        return this.completeInstalledSize;
    }

    /**
     * Sets the completely installed Size.
     *
     * @param pCompleteInstalledSize
     *            Complete installed size in bytes
     */
    protected void setCompleteInstalledSize(
            final long pCompleteInstalledSize) {
        // This is in bytes like the other sizes. It is not computed from size or installedSize; it
        // is only stored.
        this.completeInstalledSize = pCompleteInstalledSize;
    }

    /**
     * Gets the Date the Appliance was created.
     *
     * @return creating Date
     */
    public Date getCreated() {
        return this.created;
    }

    /**
     * Sets the creation Date.
     *
     * @param created
     *            Creation Date
     */
    protected void setCreated(final Date created) {
        this.created = created;
    }

    /**
     * Gets the digest.
     *
     * @return digest
     */
    public String getDigest() {
        return this.digest;
    }

    /**
     * Sets the digest.
     *
     * @param digest
     *            Digest
     */
    protected void setDigest(final String digest) {
        this.digest = digest;
    }

    /**
     * Gets the Date the Appliance was last modified.
     *
     * @return last modified Date
     */
    public Date getLastModified() {
        return this.lastModified;
    }

    /**
     * Sets the last modified Date.
     *
     * @param lastModified
     *            Date
     */
    protected void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Get the Appliance last modified timestamp.
     *
     * @return lastModifiedTimestamp
     */
    public String getLastModifiedTimestamp() {
        return this.lastModifiedTimestamp;
    }

    /**
     * Sets the Appliance last modified timestamp.
     *
     * @param lastModifiedTimestamp
     *            Last modified timestamp
     */
    protected void setLastModifiedTimestamp(final String lastModifiedTimestamp) {
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    /**
     * Gets the Oas Package Base URI.
     *
     * @return Oas Package Base URI
     */
    public URI getBaseOasPackageUri() {
        return this.baseOasPackageUri;
    }

    /**
     * Sets the Oas Package Base URI.
     *
     * @param uri
     *            Oas Package Base URI
     */
    protected void setBaseOasPackageUri(final URI uri) {
        this.baseOasPackageUri = uri;
    }

    /**
     * Gets the Install Profile URI.
     *
     * @return Installation Profile URI
     */
    public URI getInstallProfileUri() {
        return this.installProfileUri;
    }

    /**
     * Sets the Install Profile URI.
     *
     * @param pprofileUri
     *            Installation Profile URI
     */
    protected void setInstallProfileUri(final URI pprofileUri) {
        this.installProfileUri = pprofileUri;
    }

    /**
     * Gets the base Images URI.
     *
     * @return base URI to Images
     */
    public URI getBaseImagesUri() {
        return this.baseImagesUri;
    }

    /**
     * Sets the base Images URI.
     *
     * @param imageUri
     *            base URI to Images
     */
    protected void setBaseImagesUri(final URI imageUri) {
        this.baseImagesUri = imageUri;
    }

    /**
     * Gets the base Published images URI.
     *
     * @return base URI to Published images
     */
    public URI getBasePublishImagesUri() {
        return this.basePublishImagesUri;
    }

    /**
     * Sets the base Published images URI.
     *
     * @param imageUri
     *            base URI to Published images
     */
    protected void setBasePublishImagesUri(final URI imageUri) {
        this.basePublishImagesUri = imageUri;
    }

    /**
     * Gets the Published images URIs.
     *
     * @return published images URIs
     */
    public UriList getPublishImageUris() {
        return this.publishImageUris;
    }

    /**
     * Sets the Published images URIs.
     *
     * @param imageUris
     *            Published images URIs
     */
    protected void setPublishImageUris(final UriList imageUris) {
        this.publishImageUris = imageUris;
    }

    /**
     * Gets the base My Software URI.
     *
     * @return base My Software URI
     */
    public URI getBaseMySoftwareUri() {
        return this.baseMySoftwareUri;
    }

    /**
     * Sets the base My Software URI.
     *
     * @param baseMyPackagesUri
     *            Base My Software URI.
     */
    protected void setBaseMySoftwareUri(final URI baseMyPackagesUri) {
        this.baseMySoftwareUri = baseMyPackagesUri;
    }

    /**
     * Gets the base OS Profile URI.
     *
     * @return base OS Profile URI
     */
    public URI getBaseOsProfileUri() {
        return this.baseOsProfileUri;
    }

    /**
     * Sets the base OS Profile URI.
     *
     * @param baseOsProfileUri
     *            base OS Profile URI
     */
    protected void setBaseOsProfileUri(final URI baseOsProfileUri) {
        this.baseOsProfileUri = baseOsProfileUri;
    }

    /**
     * Gets the OS Profile URI.
     *
     * @return OS Profile URI
     */
    public URI getOsProfileUri() {
        return this.osProfileUri;
    }

    /**
     * Sets the OS Profile URI.
     *
     * @param osProfileUri
     *            DistribProfile URI
     */
    protected void setOsProfileUri(final URI osProfileUri) {
        this.osProfileUri = osProfileUri;
    }

    /**
     * Gets the DistribProfile object.
     *
     * @return OS Profile
     */
    public DistribProfile getOsProfile() {
        return this.osProfile;
    }

    /**
     * Sets the DistribProfile object.
     *
     * @param osProfile
     *            DistribProfile
     */
    protected void setOsProfile(final DistribProfile osProfile) {
        this.osProfile = osProfile;
    }

    /**
     * Gets the Distribution URI.
     *
     * @return Distribution URI
     */
    public URI getDistributionUri() {
        return this.distributionUri;
    }

    /**
     * Sets the Distribution URI.
     *
     * @param distribUri
     *            Distribution URI
     */
    protected void setDistributionUri(final URI distribUri) {
        this.distributionUri = distribUri;
    }

    /**
     * Get the Distribution name.
     *
     * @return Name of Distribution
     */
    public String getDistributionName() {
        return this.distributionName;
    }

    /**
     * Set the Distribution name.
     *
     * @param distributionName
     *            Name of Distribution
     */
    protected void setDistributionName(final String distributionName) {
        this.distributionName = distributionName;
    }

    /**
     * Get the Architecture Name.
     *
     * @return Architecture name
     */
    public String getArchName() {
        return this.archName;
    }

    /**
     * Set the Architecture name.
     *
     * @param archName
     *            Name of the Architecture
     */
    protected void setArchName(final String archName) {
        this.archName = archName;
    }

    /**
     * Get the Base Projects URI.
     *
     * @return Base URI for Projects
     */
    public URI getBaseProjectsUri() {
        return this.baseProjectsUri;
    }

    /**
     * Set the Base Project URI.
     *
     * @param basePrjUri
     *            Base Projects URI
     */
    protected void setBaseProjectsUri(final URI basePrjUri) {
        this.baseProjectsUri = basePrjUri;
    }

    /**
     * Adds a Project to the Appliance.
     *
     * @param prj
     *            Project
     */
    public void addProject(final Project prj) {
        // projectUris is not set by any constructor here, so it must be filled first (toApi or
        // setProjectUris). Otherwise this throws NullPointerException. prj must also be non-null.
        this.getProjectUris().addUri(prj.getUri());
    }

    /**
     * Removes a Project from the Appliance.
     *
     * @param prj
     *            Project
     */
    public void removeProject(final Project prj) {
        // Same preconditions as addProject: projectUris and prj must be non-null. The removal acts
        // on a list that a shallow copy may share.
        this.getProjectUris().removeUri(prj.getUri());
    }

    /**
     * Get Project URIs.
     *
     * @return Project URIs
     */
    public UriList getProjectUris() {
        return this.projectUris;
    }

    /**
     * Set the Project URIs.
     *
     * @param pUris
     *            project URIs
     */
    protected void setProjectUris(final UriList pUris) {
        this.projectUris = pUris;
    }

    /**
     * Adds a My Software Package to the Appliance.
     *
     * @param mypkg
     *            My Software Package
     */
    public void addMySoftware(final MySoftware mypkg) {
        // mySoftwareUris is not set by any constructor here, so it must be filled before this
        // call. mypkg must be non-null.
        this.getMySoftwareUris().addUri(mypkg.getUri());
    }

    /**
     * Get My Software URIs.
     *
     * @return My Software URIs for this Appliance
     */
    public UriList getMySoftwareUris() {
        return this.mySoftwareUris;
    }

    /**
     * Set My Software URIs.
     *
     * @param pUris
     *            My Software URIs
     */
    protected void setMySoftwareUris(final UriList pUris) {
        this.mySoftwareUris = pUris;
    }

    /**
     * Get the Base Logs URI.
     *
     * @return Base URI for Logs
     */
    public URI getBaseLogsUri() {
        return this.baseLogsUri;
    }

    /**
     * Set the Base Logs URI.
     *
     * @param baseLogsUri
     *            Logs Base URI
     */
    protected void setBaseLogsUri(final URI baseLogsUri) {
        this.baseLogsUri = baseLogsUri;
    }

    /**
     * Get the last Log URI.
     *
     * @return Appliance's last Log URI
     */
    public URI getLastLogUri() {
        return this.lastLogUri;
    }

    /**
     * Set the last Log URI.
     *
     * @param lastLogUri
     *            Last Log URI
     */
    protected void setLastLogUri(final URI lastLogUri) {
        this.lastLogUri = lastLogUri;
    }

    /**
     * Gets the Org URI.
     *
     * @return Org URI
     */
    public URI getOrgUri() {
        return this.orgUri;
    }

    /**
     * Set the Org URI.
     *
     * @param orgUri
     *            Org URI
     */
    public void setOrgUri(final URI orgUri) {
        // Because this is public, orgUri can be set to a value different from getOrg().getUri().
        // Any later setOrg with a non-null Org replaces it again.
        this.orgUri = orgUri;
    }

    /**
     * Is the Appliance published.
     *
     * @return published true or false
     */
    public boolean isPublished() {
        return this.published;
    }

    /**
     * Set the Appliance as published or not.
     *
     * @param published
     *            Published or not
     */
    protected void setPublished(final boolean published) {
        this.published = published;
    }

    /**
     * Gets the base clone URI.
     *
     * @return clone URI (baseUri)
     */
    public URI getBaseCloneUri() {
        return this.baseCloneUri;
    }

    /**
     * Sets the base clone URI.
     *
     * @param baseCloneUri
     *            clone URI (baseUri)
     */
    protected void setBaseCloneUri(final URI baseCloneUri) {
        this.baseCloneUri = baseCloneUri;
    }

    /**
     * Gets the Parent Appliance.
     *
     * @return Parent Appliance URI
     */
    public URI getParentAppliance() {
        return this.parentAppliance;
    }

    /**
     * Sets the Parent Appliance.
     *
     * @param parentAppliance
     *            URI Parent's Appliance
     */
    protected void setParentAppliance(final URI parentAppliance) {
        this.parentAppliance = parentAppliance;
    }

    /**
     * Gets the base images status URI.
     *
     * @return Base Images status URI
     */
    public URI getBaseImagesStatusUri() {
        return this.baseImagesStatusUri;
    }

    /**
     * Sets the base Images Status URI.
     *
     * @param baseImgsStatusUri
     *            Base Images status
     */
    protected void setBaseImagesStatusUri(final URI baseImgsStatusUri) {
        this.baseImagesStatusUri = baseImgsStatusUri;
    }

    /**
     * Gets the Image URIs.
     *
     * @return All Images URIs
     */
    public UriList getImageUris() {
        return this.imageUris;
    }

    /**
     * Sets the Image URIs.
     *
     * @param imageUris
     *            Image URIs
     */
    protected void setImageUris(final UriList imageUris) {
        this.imageUris = imageUris;
    }

    /**
     * Gets the base Published images status URI.
     *
     * @return Base Published Images status URI
     */
    public URI getBasePublishImagesStatusUri() {
        return this.basePublishImagesStatusUri;
    }

    /**
     * Sets the base Published Images Status URI.
     *
     * @param baseImgsStatusUri
     *            Base Published Images status URI
     */
    protected void setBasePublishImagesStatusUri(final URI baseImgsStatusUri) {
        this.basePublishImagesStatusUri = baseImgsStatusUri;
    }

    /**
     * Gets the base Templates status URI.
     *
     * @return Base Templates status URI
     */
    public URI getBaseTemplatesStatusUri() {
        return this.baseTemplatesStatusUri;
    }

    /**
     * Sets the base Templates Status URI.
     *
     * @param baseTemplatesStatusUri
     *            Base Templates status URI
     */
    protected void setBaseTemplatesStatusUri(final URI baseTemplatesStatusUri) {
        this.baseTemplatesStatusUri = baseTemplatesStatusUri;
    }

    /**
     * Gets the base Templates URI.
     *
     * @return Base Templates URI
     */
    public URI getBaseTemplatesUri() {
        return this.baseTemplatesUri;
    }

    /**
     * Sets the base Templates URI.
     *
     * @param baseTemplatesUri
     *            Base Templates URI
     */
    protected void setBaseTemplatesUri(final URI baseTemplatesUri) {
        this.baseTemplatesUri = baseTemplatesUri;
    }

    /**
     * Gets Appliance OAS package URI.
     *
     * @return Package URI
     */
    public URI getOasPackageUri() {
        return this.oasPackageUri;
    }

    /**
     * Sets Appliance OAS package URI.
     *
     * @param oasPackageUri
     *            Package URI
     */
    protected void setOasPackageUri(final URI oasPackageUri) {
        this.oasPackageUri = oasPackageUri;
    }

    /**
     * Get number of updates waiting to be applied.
     *
     * @return number of Updates waiting to be applied
     */
    public int getNbUpdates() {
        return this.nbUpdates;
    }

    /**
     * Set number of updates waiting to be applied.
     *
     * @param nBPackageUpdates
     *            Updates not applied
     */
    protected void setNbUpdates(final int nBPackageUpdates) {
        // This is a stored count of updates waiting to be applied, taken as given and never
        // recomputed here.
        this.nbUpdates = nBPackageUpdates;
    }

    /**
     * Get the Boot Script URIs.
     *
     * @return Boot Script URIs for this Appliance
     */
    public UriList getBootScriptUris() {
        return this.bootScriptUris;
    }

    /**
     * Set Boot Script URIs.
     *
     * @param bootScriptUris
     *            Boot Script URIs for this Appliance
     */
    protected void setBootScriptUris(final UriList bootScriptUris) {
        this.bootScriptUris = bootScriptUris;
    }

    /**
     * Get the Boot Scripts URI.
     *
     * @return Get the Boot Scripts list URI
     */
    public URI getBootScriptsUri() {
        return this.bootScriptsUri;
    }

    /**
     * Set the Boot Scripts URI.
     *
     * @param bootScriptsUri
     *            the Boot Scripts URI to set
     */
    protected void setBootScriptsUri(final URI bootScriptsUri) {
        this.bootScriptsUri = bootScriptsUri;
    }

    /**
     * Get Conf Mgmt Platform URIs.
     *
     * @return URIs
     */
    public UriList getConfMgmtPlatformUris() {
        return this.confMgmtPlatformUris;
    }

    /**
     * Set Conf Mgmt Platform URIs.
     *
     * @param congMgmtPlatformUris
     *            the URIs to set
     */
    protected void setConfMgmtPlatformUris(final UriList congMgmtPlatformUris) {
        this.confMgmtPlatformUris = congMgmtPlatformUris;
    }

    /**
     * Get the Conf Mgmt Platforms URI.
     *
     * @return the URI of the Conf Mgmt Platforms
     */
    public URI getConfMgmtPlatformsUri() {
        return this.confMgmtPlatformsUri;
    }

    /**
     * Set the Conf Mgmt Platforms URI.
     *
     * @param congMgmtPlatformsUri
     *            the URI
     */
    protected void setConfMgmtPlatformsUri(final URI congMgmtPlatformsUri) {
        this.confMgmtPlatformsUri = congMgmtPlatformsUri;
    }

    /**
     * Get the associated OASPkg object.
     *
     * @return OASPkg
     */
    @Deprecated
    public OASPkg getOasPackage() {
        return this.oasPackage;
    }

    /**
     * Set the associated OASPkg object.
     *
     * @param oasPackage
     *            OAS package object
     */
    @Deprecated
    public void setOasPackage(final OASPkg oasPackage) {
        this.oasPackage = oasPackage;
    }

    /**
     * Get logo.
     *
     * @return the logo
     */
    public Logo getLogo() {
        return this.logo;
    }

    /**
     * Set logo.
     *
     * @param logo
     *            the logo to set
     */
    protected void setLogo(final Logo logo) {
        this.logo = logo;
    }

    /**
     * Whether the appliance has been imported or not.
     *
     * @return <code>true</code> if the appliance has been imported,
     *         <code>false</code> otherwise
     */
    public boolean isImported() {
        return this.imported;
    }

    /**
     * Set if appliance is imported or not.
     *
     * @param imported
     *            true if appliance has been imported
     */
    public void setImported(final boolean imported) {
        this.imported = imported;
    }

    /**
     * Whether the appliance is shared or not.
     *
     * @return <code>true</code> if the appliance is shared, <code>false</code>
     *         otherwise
     */
    public boolean isShared() {
        return this.shared;
    }

    /**
     * Set if appliance is shared or not.
     *
     * @param shared
     *            true if appliance is shared
     */
    public void setShared(final boolean shared) {
        this.shared = shared;
    }

    /**
     * Get the Exports URI.
     *
     * @return the Exports URI
     */
    public URI getExportsUri() {
        return this.exportsUri;
    }

    /**
     * Set the Exports URI.
     *
     * @param exportsUri
     *            the Exports URI
     */
    public void setExportsUri(final URI exportsUri) {
        this.exportsUri = exportsUri;
    }

    /**
     * Converter.
     *
     * @param obj
     *            Internal Object
     * @return Appliance object
     */
    public static Appliance toApi(final Object obj) {

        // A null input gives a null result, not an empty Appliance.
        if (obj == null) {
            return null;
        }

        // Throws ClassCastException for anything that is not an InternalAppliance. An
        // InternalGalleryTemplate is accepted, since galleryTemplateFromApi passes one where an
        // InternalAppliance is expected, but the result is always a plain Appliance.
        final InternalAppliance aInternal = ((InternalAppliance) obj);
        // Starts from the default constructor, so every field that is not set below keeps its Java
        // default (null, 0 or false).
        final Appliance a = new Appliance();
        a.setName(aInternal.getName());
        // The Org goes through its own converter, and setOrg then fills orgUri from it when the
        // result is non-null.
        a.setOrg(Org.toApi(aInternal.getOrg()));
        a.setUri(aInternal.getUri());
        a.setParentTemplateUri(aInternal.getParentTemplateUri());
        a.setDescription(aInternal.getDescription());
        a.setVersion(aInternal.getVersion());
        a.setRevision(aInternal.getRevision());
        a.setSize(aInternal.getSize());
        a.setInstalledSize(aInternal.getInstalledSize());
        // This must stay after setOrg above. setOrg already put org.getUri() into orgUri, and this
        // line then replaces it with the internal object's own orgUri, even when that value is
        // null. If the two lines were swapped, the Org's URI would win whenever the Org is
        // non-null.
        a.setOrgUri(aInternal.getOrgUri());
        a.setPublished(aInternal.isPublished());
        a.setBaseOasPackageUri(aInternal.getBaseOasPackageUri());
        a.setOasPackageUri(aInternal.getOasPackageUri());
        a.setBaseImagesUri(aInternal.getBaseImagesUri());
        a.setBaseImagesStatusUri(aInternal.getBaseImagesStatusUri());
        a.setImageUris(UriList.toApi(aInternal.getImageUris()));
        a.setBaseLogsUri(aInternal.getBaseLogsUri());
        a.setLastLogUri(aInternal.getLastLogUri());
        a.setDistributionUri(aInternal.getDistributionUri());
        a.setDistributionName(aInternal.getDistributionName());
        a.setArchName(aInternal.getArchName());
        a.setInstallProfileUri(aInternal.getInstallProfileUri());

        a.setBaseMySoftwareUri(aInternal.getBaseMySoftwareUri());
        a.setBaseOsProfileUri(aInternal.getBaseOsProfileUri());
        a.setOsProfileUri(aInternal.getOsProfileUri());
        a.setBaseCloneUri(aInternal.getBaseCloneUri());
        a.setOsProfile(DistribProfile.toApi(aInternal.getOsProfile()));

        a.setBaseProjectsUri(aInternal.getBaseProjectsUri());
        a.setMySoftwareUris(UriList.toApi(aInternal.getMySoftwareUris()));

        a.setBaseMySoftwareUri(aInternal.getBaseMySoftwareUri());
        a.setBaseOsProfileUri(aInternal.getBaseOsProfileUri());
        a.setOsProfileUri(aInternal.getOsProfileUri());
        a.setBaseCloneUri(aInternal.getBaseCloneUri());
        a.setBaseProjectsUri(aInternal.getBaseProjectsUri());
        a.setProjectUris(UriList.toApi(aInternal.getProjectUris()));
        a.setMySoftwareUris(UriList.toApi(aInternal.getMySoftwareUris()));
        a.setLastModified(aInternal.getLastModified());
        a.setLastModifiedTimestamp(aInternal.getLastModifiedTimestamp());
        a.setCreated(aInternal.getCreated());
        a.setLastPkgUpdate(aInternal.getLastPkgUpdate());
        a.setNbUpdates(aInternal.getNbUpdates());
        a.setDigest(aInternal.getDigest());
        a.setParentAppliance(aInternal.getParentAppliance());
        a.setBasePublishImagesUri(aInternal.getBasePublishImagesUri());
        a.setBasePublishImagesStatusUri(aInternal
                .getBasePublishImagesStatusUri());
        a.setPublishImageUris(UriList.toApi(aInternal.getPublishImageUris()));
        a.setBootScriptUris(UriList.toApi(aInternal.getBootScriptUris()));
        a.setBootScriptsUri(aInternal.getBootScriptsUri());
        a.setConfMgmtPlatformsUri(aInternal.getConfMgmtPlatformsUri());
        a.setConfMgmtPlatformUris(UriList.toApi(aInternal
                .getConfMgmtPlatformUris()));
        // The deprecated OAS package object is still converted in both directions, so removing the
        // field affects toApi and fromApiConvert.
        a.setOasPackage(OASPkg.toApi(aInternal.getOasPackage()));
        a.setLogo(Logo.toApi(aInternal.getLogo()));
        a.setShared(aInternal.isShared());
        a.setImported(aInternal.isImported());
        a.setPublished(aInternal.isPublished());
        a.setBaseTemplatesUri(aInternal.getBaseTemplatesUri());
        a.setExportsUri(aInternal.getExportsUri());

        return a;
    }

    /**
     * Copies this object's fields into the given internal object.
     *
     * @param i
     *            internal object to fill
     * @return the filled internal object
     */
    public InternalAppliance fromApiConvert(final InternalAppliance i) {

        // Null nested objects and lists in this method are skipped, not copied as null, so the
        // target keeps whatever it already held for them. With the fresh object from fromApi these
        // are its defaults. With a reused InternalAppliance, old values stay in place.
        if (this.getOrg() != null) {
            i.setOrg(this.getOrg().fromApi());
        }
        i.setName(this.getName());
        i.setUri(this.getUri());
        i.setParentTemplateUri(this.getParentTemplateUri());
        i.setDescription(this.getDescription());
        i.setVersion(this.getVersion());
        i.setRevision(this.getRevision());
        i.setSize(this.getSize());
        i.setInstalledSize(this.getInstalledSize());
        i.setOrgUri(this.getOrgUri());
        i.setPublished(this.isPublished());
        i.setBaseOasPackageUri(this.getBaseOasPackageUri());
        i.setOasPackageUri(this.getOasPackageUri());
        i.setBaseImagesUri(this.getBaseImagesUri());
        i.setBaseImagesStatusUri(this.getBaseImagesStatusUri());
        // A null image list is skipped, not sent as null. The same guard is applied to every
        // UriList and nested object below.
        if (this.getImageUris() != null) {
            i.setImageUris(this.getImageUris().fromApi());
        }
        i.setBaseLogsUri(this.getBaseLogsUri());
        i.setLastLogUri(this.getLastLogUri());
        i.setDistributionUri(this.getDistributionUri());
        i.setDistributionName(this.getDistributionName());
        i.setArchName(this.getArchName());
        i.setInstallProfileUri(this.getInstallProfileUri());

        i.setBaseMySoftwareUri(this.getBaseMySoftwareUri());
        i.setBaseOsProfileUri(this.getBaseOsProfileUri());
        i.setOsProfileUri(this.getOsProfileUri());
        i.setBaseCloneUri(this.getBaseCloneUri());
        if (this.getOsProfile() != null) {
            i.setOsProfile(this.getOsProfile().fromApi());
        }

        i.setBaseProjectsUri(this.getBaseProjectsUri());
        if (this.getProjectUris() != null) {
            i.setProjectUris(this.getProjectUris().fromApi());
        }
        if (this.getMySoftwareUris() != null) {
            i.setMySoftwareUris(this.getMySoftwareUris().fromApi());
        }

        i.setBaseMySoftwareUri(this.getBaseMySoftwareUri());
        i.setBaseOsProfileUri(this.getBaseOsProfileUri());
        i.setOsProfileUri(this.getOsProfileUri());
        i.setBaseCloneUri(this.getBaseCloneUri());
        i.setBaseProjectsUri(this.getBaseProjectsUri());
        if (this.getProjectUris() != null) {
            i.setProjectUris(this.getProjectUris().fromApi());
        }
        if (this.getMySoftwareUris() != null) {
            i.setMySoftwareUris(this.getMySoftwareUris().fromApi());
        }
        i.setLastModified(this.getLastModified());
        i.setLastModifiedTimestamp(this.getLastModifiedTimestamp());
        i.setCreated(this.getCreated());
        i.setLastPkgUpdate(this.getLastPkgUpdate());
        i.setNbUpdates(this.getNbUpdates());
        i.setDigest(this.getDigest());
        i.setParentAppliance(this.getParentAppliance());
        i.setBasePublishImagesUri(this.getBasePublishImagesUri());
        i.setBasePublishImagesStatusUri(this.getBasePublishImagesStatusUri());
        if (this.getPublishImageUris() != null) {
            i.setPublishImageUris(this.getPublishImageUris().fromApi());
        }
        if (this.getBootScriptUris() != null) {
            i.setBootScriptUris(this.getBootScriptUris().fromApi());
        }
        i.setBootScriptsUri(this.getBootScriptsUri());
        i.setConfMgmtPlatformsUri(this.getConfMgmtPlatformsUri());
        if (this.getConfMgmtPlatformUris() != null) {
            i.setConfMgmtPlatformUris(this.getConfMgmtPlatformUris()
                    .fromApi());
        }
        if (this.getOasPackage() != null) {
            i.setOasPackage(this.getOasPackage().fromApi());
        }
        if (this.getLogo() != null) {
            i.setLogo(this.getLogo().fromApi());
        }
        i.setShared(this.isShared());
        i.setImported(this.isImported());
        i.setPublished(this.isPublished());
        i.setBaseTemplatesUri(this.getBaseTemplatesUri());
        i.setExportsUri(this.getExportsUri());

        return i;
    }

    /**
     * Creates a new InternalAppliance on each call, so nothing done to the result changes this
     * object's fields.
     */
    @Override
    public InternalAppliance fromApi() {
        final InternalAppliance a = new InternalAppliance();
        // The return value of fromApiConvert is the same object a, so it is ignored here.
        this.fromApiConvert(a);
        return a;
    }

    /**
     * Fills an InternalGalleryTemplate using only the fields fromApiConvert knows about. Anything
     * the template type adds beyond InternalAppliance keeps its default.
     */
    protected InternalGalleryTemplate galleryTemplateFromApi() {
        final InternalGalleryTemplate o = new InternalGalleryTemplate();
        this.fromApiConvert(o);
        return o;
    }

    @Override
    public String toString() {
        // Builds a new internal object on every call, so the text shows only what fromApiConvert
        // copies. This costs a full conversion each time, including nested Org, profile, logo and
        // URI lists.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
