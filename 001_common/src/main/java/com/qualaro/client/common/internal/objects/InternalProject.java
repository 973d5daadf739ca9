package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * A project of the catalog of a distribution: a package group with a short tag, an install
 * location, the orgs it belongs to and the URIs of its OS and uploaded packages.
 */
@XmlRootElement(name = "project")
public class InternalProject extends InternalPkgGroup {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalProject.class);

	/** The path segment of the projects, under the distribution's URI. */
	@XmlTransient
	public static final String PROJECTS = "projects";

	/** The base URI of the orgs of the project. */
	private URI baseOrgUri;

	private String shortTag;

	private String defaultInstallLocation;

	private String installLocation;

	/** The URIs of the orgs of the project. */
	private InternalUriList orgUris;

	/** The URIs of the distribution packages of the project. */
	private InternalUriList osPackageUris;

	/** The URIs of the packages uploaded to the project. */
	private InternalUriList uploadedPackageUris;

	static {
		logger.trace("Static initialization");
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		nc.add("baseOrgUri");
		nc.add("orgUris");
		nc.add("osPackageUris");
		nc.add("uploadedPackageUris");
		non_checked_db_fields.put(InternalProject.class, nc);
		InternalReflectUtils.verifyFields(InternalProject.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalProject.class, nf);
		InternalReflectUtils.verifyFields(InternalProject.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	/**
	 * A new project has empty URI lists.
	 */
	public InternalProject() {
		super();
		setOrgUris(new InternalUriList());
		setOsPackageUris(new InternalUriList());
		setUploadedPackageUris(new InternalUriList());
	}

	/**
	 * Links the project to its distribution and builds its URIs under it: with distribution
	 * URI distributions/3 and id 7, uri is distributions/3/projects/7 and packagesUri
	 * distributions/3/projects/7/pkgs.
	 *
	 * @param distrib the distribution, not null
	 */
	@Override
	public void setURIs(InternalDistribution distrib) {
		super.setURIs(distrib);
		updateUris(distrib.getUri(), PROJECTS);
	}

	public URI getBaseOrgUri() {
		return baseOrgUri;
	}

	public void setBaseOrgUri(URI baseOrgUri) {
		this.baseOrgUri = baseOrgUri;
	}

	public String getShortTag() {
		return shortTag;
	}

	public void setShortTag(String shortTag) {
		this.shortTag = shortTag;
	}

	public String getDefaultInstallLocation() {
		return defaultInstallLocation;
	}

	public void setDefaultInstallLocation(String defaultInstallLocation) {
		this.defaultInstallLocation = defaultInstallLocation;
	}

	public String getInstallLocation() {
		return installLocation;
	}

	public void setInstallLocation(String installLocation) {
		this.installLocation = installLocation;
	}

	public InternalUriList getOrgUris() {
		return orgUris;
	}

	public void setOrgUris(InternalUriList orgUris) {
		this.orgUris = orgUris;
	}

	public InternalUriList getOsPackageUris() {
		return osPackageUris;
	}

	public void setOsPackageUris(InternalUriList osPackageUris) {
		this.osPackageUris = osPackageUris;
	}

	public InternalUriList getUploadedPackageUris() {
		return uploadedPackageUris;
	}

	public void setUploadedPackageUris(InternalUriList uploadedPackageUris) {
		this.uploadedPackageUris = uploadedPackageUris;
	}
}
