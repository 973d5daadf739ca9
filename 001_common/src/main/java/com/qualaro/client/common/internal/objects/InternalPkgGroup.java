package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * A group of packages: the common part of services, projects, My Software entries and OAS
 * runtimes. It describes the group (name, version, release, description, category, company,
 * license, sizes) and lists the URIs of its packages.
 */
public class InternalPkgGroup extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalPkgGroup.class);

	/** The path segment of the packages of a group, under the group's URI. */
	@XmlTransient
	public static final String PKGS = "pkgs";

	/** The db id of the distribution of the group. */
	private long distroId;

	/** The URI of the distribution of the group. */
	private URI distributionUri;

	/** The URI of the packages of the group. */
	private URI packagesUri;

	/** The URI of the group. */
	private URI uri;

	private InternalCompany company;

	private String description;

	private String version;

	private String release;

	private String category;

	/** The size of the packages. */
	private long size;

	/** The installed size of the packages. */
	private long installedSize;

	/** The URIs of the packages of the group. */
	private InternalUriList packageUris;

	private InternalLicense license;

	private boolean active;

	/** The packages of the group; only their URIs are part of the XML. */
	@XmlTransient
	private Set<InternalPkg> packages;

	static {
		logger.trace("Static initialization");
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		// The URIs are rebuilt by updateUris and setURIs, so they are not checked.
		nc.add("uri");
		nc.add("packagesUri");
		nc.add("distributionUri");
		nc.add("packageUris");
		non_checked_db_fields.put(InternalPkgGroup.class, nc);
		InternalReflectUtils.verifyFields(InternalPkgGroup.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		nf.add("company");
		nf.add("license");
		nf.add("packages");
		non_trivial_db_fields.put(InternalPkgGroup.class, nf);
		InternalReflectUtils.verifyFields(InternalPkgGroup.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	/**
	 * A new group has an empty package set and an empty package URI list.
	 */
	public InternalPkgGroup() {
		setPackages(new HashSet<InternalPkg>());
		setPackageUris(new InternalUriList());
	}

	/**
	 * Sets the URI of the group to parent/segment/dbId and the packages URI to uri/pkgs. For
	 * example, parent users/bob, segment "mysoftware" and id 7 give users/bob/mysoftware/7 and
	 * users/bob/mysoftware/7/pkgs. Call it once the id is assigned.
	 *
	 * @param parent the URI of the parent resource
	 * @param segment the path segment of the groups under the parent
	 */
	public void updateUris(URI parent, String segment) {
		URI groupsUri = UriBuilder.fromUri(parent).path(segment).build();
		URI groupUri = UriBuilder.fromUri(groupsUri).path(Long.toString(this.getDbId())).build();
		URI pkgsUri = UriBuilder.fromUri(groupUri).path(PKGS).build();
		this.setUri(groupUri);
		this.setPackagesUri(pkgsUri);
	}

	/**
	 * Links the group to its distribution: copies the distribution's db id and URI. Subclasses
	 * that live under a distribution also build their own URIs here.
	 *
	 * @param distrib the distribution, not null
	 */
	public void setURIs(InternalDistribution distrib) {
		this.setDistroId(distrib.getDbId());
		this.setDistributionUri(distrib.getUri());
	}

	public long getDistroId() {
		return distroId;
	}

	public void setDistroId(long distroId) {
		this.distroId = distroId;
	}

	public URI getDistributionUri() {
		return distributionUri;
	}

	public void setDistributionUri(URI distributionUri) {
		this.distributionUri = distributionUri;
	}

	public URI getPackagesUri() {
		return packagesUri;
	}

	public void setPackagesUri(URI packagesUri) {
		this.packagesUri = packagesUri;
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	public InternalCompany getCompany() {
		return company;
	}

	public void setCompany(InternalCompany company) {
		this.company = company;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getInstalledSize() {
		return installedSize;
	}

	public void setInstalledSize(long installedSize) {
		this.installedSize = installedSize;
	}

	public InternalUriList getPackageUris() {
		return packageUris;
	}

	public void setPackageUris(InternalUriList packageUris) {
		this.packageUris = packageUris;
	}

	public InternalLicense getLicense() {
		return license;
	}

	public void setLicense(InternalLicense license) {
		this.license = license;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return the live set of packages; not part of the XML
	 */
	@XmlTransient
	public Set<InternalPkg> getPackages() {
		return packages;
	}

	public void setPackages(Set<InternalPkg> packages) {
		this.packages = packages;
	}

	/**
	 * Adds a package to the live package set.
	 *
	 * @param p the package
	 */
	public void addPackage(InternalPkg p) {
		this.getPackages().add(p);
	}
}
