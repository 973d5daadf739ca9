package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDistribInstallConfig;
import com.qualaro.client.common.internal.objects.InternalProject;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * Package group with organization and package URI lists, converted to and from InternalProject.
 */
public class Project extends PkgGroup {

	private static final Logger logger = Logger.getLogger(Project.class);

	public static final String OBSOLETE = "Obsolete";

	/**
	 * Auto generated
	 */
	private URI baseOrgUri;

	/**
	 * The project short tag
	 */
	private String shortTag;

	/**
	 * The orgUris
	 */
	private UriList orgUris;

	/**
	 * The uploadedPackageUris
	 */
	private UriList uploadedPackageUris;

	/**
	 * The osPackageUris
	 */
	private UriList osPackageUris;

	/**
	 * Default constructor
	 */
	public Project() {
		/* Do not generate null lists */
		setOrgUris(new UriList());
		// The implicit super() call has already set packageUris, so after this constructor every
		// list is non-null. shortTag starts as an empty string, not null.
		setOsPackageUris(new UriList());
		setUploadedPackageUris(new UriList());
		setShortTag("");
	}

	/**
	 * Constructor
	 * 
	 * @param name
	 *            The project name
	 * @param version
	 *            The project version
	 */
	public Project(String name, String version) {
		// Runs the default constructor first so the lists and shortTag are initialized before name
		// and version are set.
		this();
		setName(name);
		setVersion(version);
	}

	/**
	 * Constructor
	 * 
	 * @param name
	 *            The project name
	 * @param version
	 *            The project version
	 * @param release
	 *            The project release
	 */
	public Project(String name, String version, String release) {
		this(name, version);
		setRelease(release);
	}

	/**
	 * Does not run Project(), so orgUris, osPackageUris, uploadedPackageUris and shortTag stay
	 * null until the caller sets them, as toApi does.
	 */
	protected Project(PkgGroup pkgGroup) {
		super(pkgGroup);
	}

	/**
	 * Get the organizations this assembly is for
	 * 
	 * @return the organizations this assembly is for
	 */
	public UriList getOrgUris() {
		return orgUris;
	}

	/**
	 * Set the organizations this assembly is for
	 * 
	 * @param orgUris
	 *            the organizations this assembly is for
	 */
	public void setOrgUris(UriList orgUris) {
		this.orgUris = orgUris;
	}

	/**
	 * Get the URI of the base organization
	 * 
	 * @return the URI of the base organization
	 */
	public URI getBaseOrgUri() {
		return baseOrgUri;
	}

	/**
	 * Set the URI of the base organization
	 * 
	 * @param baseOrgUri
	 *            the URI of the base organization
	 */
	private void setBaseOrgUri(URI baseOrgUri) {
		this.baseOrgUri = baseOrgUri;
	}

	/**
	 * Get the project short tag
	 * 
	 * @return the shortTag
	 */
	public String getShortTag() {
		return shortTag;
	}

	/**
	 * Set the project short tag
	 * 
	 * @param shortTag
	 *            the shortTag to set
	 */
	public void setShortTag(String shortTag) {
		this.shortTag = shortTag;
	}

	/**
	 * Get the list of URIs of OS packages in the assembly
	 * 
	 * @return the list of URIs of OS packages in the assembly
	 */
	public UriList getOsPackageUris() {
		return osPackageUris;
	}

	/**
	 * Set the list of URIs of OS packages in the assembly
	 * 
	 * @param osPackageUris
	 *            the list of URIs of OS packages in the assembly
	 */
	private void setOsPackageUris(UriList osPackageUris) {
		this.osPackageUris = osPackageUris;
	}

	/**
	 * Get the list of URIs of uploaded packages in the assembly
	 * 
	 * @return the list of URIs of uploaded packages in the assembly
	 */
	public UriList getUploadedPackageUris() {
		return uploadedPackageUris;
	}

	/**
	 * Set the list of URIs of uploaded packages in the assembly
	 * 
	 * @param uploadedPackageUris
	 *            the list of URIs of uploaded packages in the assembly
	 */
	private void setUploadedPackageUris(UriList uploadedPackageUris) {
		this.uploadedPackageUris = uploadedPackageUris;
	}

	/**
	 * The default location where this assembly will be deployed
	 */
	private String defaultInstallLocation;

	/**
	 * The location where this assembly will be deployed
	 */
	private String installLocation;

	/**
	 * Get the default location where this assembly will be deployed
	 * 
	 * @return the default location where this assembly will be deployed
	 */
	public String getDefaultInstallLocation() {
		return defaultInstallLocation;
	}

	/**
	 * Set the default location where this assembly will be deployed
	 * 
	 * @param defaultInstallLocation
	 *            the default location where this assembly will be deployed
	 */
	public void setDefaultInstallLocation(String defaultInstallLocation) {
		this.defaultInstallLocation = defaultInstallLocation;
	}

	/**
	 * Get the location where this assembly will be deployed
	 * 
	 * @return the location where this assembly will be deployed
	 */
	public String getInstallLocation() {
		return installLocation;
	}

	/**
	 * Set the location where this assembly will be deployed
	 * 
	 * @param installLocation
	 *            the location where this assembly will be deployed
	 */
	public void setInstallLocation(String installLocation) {
		this.installLocation = installLocation;
	}

	public static Project toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalProject oInternal = (InternalProject) obj;
		// Base fields are mapped once by PkgGroup.toApi, which accepts InternalProject because it
		// is an InternalPkgGroup subtype. They are then carried over by the protected copy
		// constructor.
		PkgGroup pkgGroup = PkgGroup.toApi(oInternal);
		Project o = new Project(pkgGroup);
		o.setBaseOrgUri(oInternal.getBaseOrgUri());
		o.setShortTag(oInternal.getShortTag());
		o.setOrgUris(UriList.toApi(oInternal.getOrgUris()));
		o.setOsPackageUris(UriList.toApi(oInternal.getOsPackageUris()));
		o.setUploadedPackageUris(UriList.toApi(oInternal
				.getUploadedPackageUris()));
		o.setDefaultInstallLocation(oInternal.getDefaultInstallLocation());
		o.setInstallLocation(oInternal.getInstallLocation());
		return o;
	}

	@Override
	public InternalProject fromApi() {
		// Starts from an InternalProject already filled with the PkgGroup fields, then adds the
		// Project-specific ones.
		InternalProject o = super.projectFromApi();
		o.setBaseOrgUri(this.getBaseOrgUri());
		o.setShortTag(this.getShortTag());
		// These lists can be null after toApi or the copy constructor, so each one is converted
		// only when present.
		if (getOrgUris() != null) {
			o.setOrgUris(this.getOrgUris().fromApi());
		}
		if (getOsPackageUris() != null) {
			o.setOsPackageUris(this.getOsPackageUris().fromApi());
		}
		if (getUploadedPackageUris() != null) {
			o.setUploadedPackageUris(this.getUploadedPackageUris().fromApi());
		}
		o.setDefaultInstallLocation(this.getDefaultInstallLocation());
		o.setInstallLocation(this.getInstallLocation());
		return o;
	}

	/**
	 * Maps only the inherited PkgGroup fields; none of the Project-specific fields reach
	 * InternalDistribInstallConfig.
	 */
	protected InternalDistribInstallConfig distribInstallConfigFromApi() {
		InternalDistribInstallConfig o = new InternalDistribInstallConfig();
		fromApiConvert(o);
		return o;
	}

}
