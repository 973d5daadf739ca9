package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalMySoftware;
import com.qualaro.client.common.internal.objects.InternalOASRt;
import com.qualaro.client.common.internal.objects.InternalPkgGroup;
import com.qualaro.client.common.internal.objects.InternalProject;
import com.qualaro.client.common.internal.objects.InternalService;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Client-side package group that converts to and from InternalPkgGroup. Subclasses reuse the copy
 * constructor and fromApiConvert so the shared fields are mapped in one place.
 */
public class PkgGroup implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(PkgGroup.class);

	/* Auto generated */
	private long distroId;

	/**
	 * The distribution on which the pkgGroup is related
	 */
	private URI distributionUri;

	/**
	 * The URI to the packages of the PkgGroup
	 */
	private URI packagesUri;

	/**
	 * The PkgGroup name
	 */
	private String name;

	/**
	 * The URI of the PkgGroup
	 */
	private URI uri;

	/**
	 * The company
	 */
	private Company company;

	/**
	 * The description of the PkgGroup
	 */
	private String description;

	/**
	 * The version of the PkgGroup
	 */
	private String version;

	/**
	 * The release of the PkgGroup
	 */
	private String release;

	/**
	 * The size of the PkgGroup
	 */
	private long size;

	/**
	 * The package size of the PkgGroup
	 */
	private long installedSize;

	/* Auto generated */
	private UriList packageUris;

	/**
	 * The category of the PkgGroup
	 */
	private String category;

	/**
	 * The license of this PkgGroup
	 */
	private License license;

	/* Auto generated */
	private Date lastModified;

	/* Auto generated */
	private Date created;

	/* Auto generated */
	private String digest;

	/**
	 * Default constructor
	 */
	public PkgGroup() {
		/* Do not generate null lists */
		setPackageUris(new UriList());
	}

	/**
	 * Constructor
	 * 
	 * @param anName
	 *            the name of the pkgGroup
	 * @param aVersion
	 *            the version of the pkgGroup
	 */
	public PkgGroup(String anName, String aVersion) {
		// Runs the default constructor first so packageUris starts as an empty UriList rather than
		// null.
		this();
		setName(anName);
		setVersion(aVersion);
	}

	/**
	 * Copies field references, not contents. The new object shares packageUris, company, license
	 * and the Date instances with the source, so changing one of these in place shows in both.
	 * Project.toApi uses this to wrap a PkgGroup built by toApi.
	 */
	protected PkgGroup(PkgGroup from) {
		this.distroId = from.getDistroId();
		this.distributionUri = from.getDistributionUri();
		this.packagesUri = from.getPackagesUri();
		this.name = from.getName();
		this.uri = from.getUri();
		this.company = from.getCompany();
		this.description = from.getDescription();
		this.version = from.getVersion();
		this.release = from.getRelease();
		this.size = from.getSize();
		this.installedSize = from.getInstalledSize();
		this.packageUris = from.getPackageUris();
		this.category = from.getCategory();
		this.license = from.getLicense();
		this.lastModified = from.getLastModified();
		this.created = from.getCreated();
		this.digest = from.getDigest();
	}

	/**
	 * Get the distro ID
	 * 
	 * @return the distro ID
	 */
	public long getDistroId() {
		return distroId;
	}

	/**
	 * Set the distro ID
	 * 
	 * @param distroId
	 *            the distro ID
	 */
	private void setDistroId(long distroId) {
		this.distroId = distroId;
	}

	/**
	 * Get the distribution URI
	 * 
	 * @return the distribution URI
	 */
	public URI getDistributionUri() {
		return distributionUri;
	}

	/**
	 * Set the distribution URI
	 * 
	 * @param distributionUri
	 *            the distribution URI
	 */
	private void setDistributionUri(URI distributionUri) {
		this.distributionUri = distributionUri;
	}

	/**
	 * Set the distribution
	 * 
	 * @param aDistro
	 *            the distribution
	 */
	public void setDistribution(Distribution aDistro) {
		// Keeps only the distribution's URI, not the object. A null distribution throws
		// NullPointerException.
		this.distributionUri = aDistro.getUri();
	}

	/**
	 * Get the pkgGroup name
	 * 
	 * @return the pkgGroup name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the pkgGroup name
	 * 
	 * @param anName
	 *            the pkgGroup name
	 */
	public void setName(String anName) {
		this.name = anName;
	}

	/**
	 * Get the URI to this pkgGroup
	 * 
	 * @return the URI to this pkgGroup
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Set the URI to this pkgGroup
	 * 
	 * @param uri
	 *            the URI to this pkgGroup
	 */
	private void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Get the URI to the packages of this pkgGroup
	 * 
	 * @return the URI to the packages of this pkgGroup
	 */
	public URI getPackagesUri() {
		return packagesUri;
	}

	/**
	 * Set the URI to the packages of this pkgGroup
	 * 
	 * @param packagesUri
	 *            the URI to the packages of this pkgGroup
	 */
	private void setPackagesUri(URI packagesUri) {
		this.packagesUri = packagesUri;
	}

	/**
	 * Get the category of the pkgGroup
	 * 
	 * @return the category of the pkgGroup
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Set the category of the pkgGroup
	 * 
	 * @param category
	 *            the category of the pkgGroup
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Get the date of creation
	 * 
	 * @return the date of creation
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * Set the date of creation
	 * 
	 * @param created
	 *            the date of creation
	 */
	private void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * Get the digest
	 * 
	 * @return the digest
	 */
	public String getDigest() {
		return digest;
	}

	/**
	 * Set the digest
	 * 
	 * @param digest
	 *            the digest
	 */
	private void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * Get the last modification date
	 * 
	 * @return the last modification date
	 */
	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * Set the last modification date
	 * 
	 * @param lastModified
	 *            the last modification date
	 */
	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Get the company
	 * 
	 * @return the company
	 */
	public Company getCompany() {
		return company;
	}

	/**
	 * Set the company
	 * 
	 * @param company
	 *            the company
	 */
	public void setCompany(Company company) {
		this.company = company;
	}

	/**
	 * Get the license
	 * 
	 * @return the license
	 */
	public License getLicense() {
		return license;
	}

	/**
	 * Set the license
	 * 
	 * @param license
	 *            the license
	 */
	public void setLicense(License license) {
		this.license = license;
	}

	/**
	 * Get description of the pkgGroup
	 * 
	 * @return the description of the pkgGroup
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set description of the pkgGroup
	 * 
	 * @param aDescription
	 *            the description of the pkgGroup
	 */
	public void setDescription(String aDescription) {
		this.description = aDescription;
	}

	/**
	 * Get the version of the pkgGroup
	 * 
	 * @return the version of the pkgGroup
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Set the version of the pkgGroup
	 * 
	 * @param version
	 *            the version of the pkgGroup
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Get the release of the pkgGroup
	 * 
	 * @return the release of the pkgGroup
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * Set the release of the pkgGroup
	 * 
	 * @param release
	 *            the release of the pkgGroup
	 */
	public void setRelease(String release) {
		this.release = release;
	}

	/**
	 * Get the size of the pkgGroup
	 * 
	 * @return the size of the pkgGroup
	 */
	public long getSize() {
		return size;
	}

	/**
	 * Set the size of the pkgGroup
	 * 
	 * @param aSize
	 *            the size of the pkgGroup
	 */
	private void setSize(long aSize) {
		this.size = aSize;
	}

	/**
	 * Get the installed size of the pkgGroup
	 * 
	 * @return the installedSize
	 */
	public long getInstalledSize() {
		return installedSize;
	}

	/**
	 * Set the installed size of the pkgGroup
	 * 
	 * @param installedSize
	 *            the installedSize to set
	 */
	private void setInstalledSize(long installedSize) {
		this.installedSize = installedSize;
	}

	/**
	 * Get the package URIs
	 * 
	 * @return the package URIs
	 */
	public UriList getPackageUris() {
		return packageUris;
	}

	/**
	 * Set the package URIs
	 * 
	 * @param packageUris
	 *            the package URIs
	 */
	private void setPackageUris(UriList packageUris) {
		this.packageUris = packageUris;
	}

	/**
	 * Returns null for null input. Any other argument must be an InternalPkgGroup or a subtype
	 * (InternalProject is one), or the cast throws ClassCastException.
	 */
	public static PkgGroup toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalPkgGroup oInternal = (InternalPkgGroup) obj;
		PkgGroup o = new PkgGroup();
		// The private setters are reachable here because toApi is a member of this class. This is
		// the only place that fills the fields with no public setter, such as distroId, uri, size,
		// dates and digest.
		o.setDistroId(oInternal.getDistroId());
		o.setDistributionUri(oInternal.getDistributionUri());
		o.setPackagesUri(oInternal.getPackagesUri());
		o.setName(oInternal.getName());
		o.setUri(oInternal.getUri());
		o.setCompany(Company.toApi(oInternal.getCompany()));
		o.setDescription(oInternal.getDescription());
		o.setVersion(oInternal.getVersion());
		o.setRelease(oInternal.getRelease());
		o.setSize(oInternal.getSize());
		o.setInstalledSize(oInternal.getInstalledSize());
		// Replaces the empty list set by the default constructor with the converted list from the
		// internal object.
		o.setPackageUris(UriList.toApi(oInternal.getPackageUris()));
		o.setCategory(oInternal.getCategory());
		o.setLicense(License.toApi(oInternal.getLicense()));
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());
		return o;
	}

	/**
	 * Writes into an internal object supplied by the caller, so one mapping serves
	 * InternalPkgGroup and each subtype built below. Nested objects are converted only when
	 * non-null; otherwise the target's field is left as the target's constructor set it.
	 */
	public void fromApiConvert(InternalPkgGroup o) {
		o.setDistroId(getDistroId());
		o.setDistributionUri(getDistributionUri());
		o.setPackagesUri(getPackagesUri());
		o.setName(getName());
		o.setUri(getUri());
		// Guards against calling fromApi on a null company.
		if (getCompany() != null) {
			o.setCompany(getCompany().fromApi());
		}
		o.setDescription(getDescription());
		o.setVersion(getVersion());
		o.setRelease(getRelease());
		o.setSize(getSize());
		o.setInstalledSize(getInstalledSize());
		if (getPackageUris() != null) {
			o.setPackageUris(getPackageUris().fromApi());
		}
		o.setCategory(getCategory());
		if (getLicense() != null) {
			o.setLicense(getLicense().fromApi());
		}
		o.setLastModified(getLastModified());
		o.setCreated(getCreated());
		o.setDigest(getDigest());
	}

	@Override
	public InternalPkgGroup fromApi() {
		InternalPkgGroup o = new InternalPkgGroup();
		fromApiConvert(o);
		return o;
	}

	/**
	 * Returns an InternalService that carries only the PkgGroup fields.
	 */
	public InternalService serviceFromApi() {
		InternalService o = new InternalService();
		fromApiConvert(o);
		return o;
	}

	protected InternalProject projectFromApi() {
		InternalProject o = new InternalProject();
		fromApiConvert(o);
		return o;
	}

	protected InternalMySoftware mysoftwareFromApi() {
		InternalMySoftware o = new InternalMySoftware();
		fromApiConvert(o);
		return o;
	}

	protected InternalOASRt OASRtFromApi() {
		InternalOASRt o = new InternalOASRt();
		fromApiConvert(o);
		return o;
	}

	@Override
	public String toString() {
		// Builds a fresh internal copy on each call and formats that copy, so the output follows
		// the internal object's field set.
		return InternalGenericsUtils.toString(fromApi());
	}

}
