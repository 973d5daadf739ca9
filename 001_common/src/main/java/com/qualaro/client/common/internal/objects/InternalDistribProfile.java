/*
 * Describes a distribution profile attached to an appliance: a package collection taken from a
 * standard profile template, plus appliance, updates and standard-profile URIs and a flag for
 * excluding documentation. The two-argument constructor builds a profile from a template through
 * setUsingStandardProfile and then computes the digest from the copied name. setURIs needs the
 * appliance URI and database id already set. It builds the profile's own URIs under the appliance
 * and the distribution-level URIs under the given distribution URI. clone copies descriptive
 * fields and package lists but not the appliance, own, services or updates URIs.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 *The internal DistribProfile object (matching XML).
 *
 * It describes a collection of packages linked to a distribution, to be included in an appliance.
 */
@XmlRootElement(name = "distribProfile")
public class InternalDistribProfile extends InternalDistribProfileTemplate {
	
	/**
	 * The logger. Using static method to get full classname => to have individual logging levels
	 */
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalDistribProfile.class);

	private URI standardProfile;
	private URI applianceUri;
	private URI updatesUri;
	private boolean excludeDocs; 
	static {
		logger.trace("Static initialization");
		// The shared map is created only when absent, so entries added by other classes are kept.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		// These three URI fields are registered as non-checked fields, and verifyFields then
		// checks the registration against this class.
		nc.add("applianceUri");
		nc.add("updatesUri");
		nc.add("standardProfile");
		non_checked_db_fields.put(InternalDistribProfile.class, nc);
		InternalReflectUtils.verifyFields(InternalDistribProfile.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalDistribProfile.class, nf);
		InternalReflectUtils.verifyFields(InternalDistribProfile.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}
	public InternalDistribProfile() {
		super();
		setExcludeDocs(false);
	}
	
	/**
	 * The constructor.
	 * @param applianceUri The URI of the appliance
	 * @param dp The standard profile to copy from
	 */
	public InternalDistribProfile(URI applianceUri, InternalDistribProfileTemplate dp) {
		this();
		setApplianceUri(applianceUri);
		// setUsingStandardProfile sets the name before updateDigest runs, and the digest is
		// computed from the name. Reversing the two calls would digest the name held before the
		// copy.
		setUsingStandardProfile(dp);
		updateDigest();
	}

	@Override
	public void setURIs(URI distribUri) {

		// For appliance URI appliances/3 and database id 12, the profile URI is
		// appliances/3/osprofile/12, with services, pkgs and updates URIs directly under it.
		URI bUri = UriBuilder.fromUri(getApplianceUri()).path("osprofile").build();
		URI dpUri = UriBuilder.fromUri(bUri).path(Long.toString(this.getDbId())).build();
		URI sUri = UriBuilder.fromUri(dpUri).path("services").build();
		URI csUri = UriBuilder.fromUri(dpUri).path("chosenservices").build();
		URI pkgsUri = UriBuilder.fromUri(dpUri).path("pkgs").build();
		URI uUri = UriBuilder.fromUri(dpUri).path("updates").build();
		this.setUri(dpUri);
		this.setServicesUri(sUri);
		this.setPackagesUri(pkgsUri);
		this.setUpdatesUri(uUri);

		// For distribution URI distributions/5, the distribution package and service URIs become
		// distributions/5/pkgs and distributions/5/services.
		URI dPkgsUri = UriBuilder.fromUri(distribUri).path("pkgs").build();
		URI dServicesUri = UriBuilder.fromUri(distribUri).path("services").build();
		this.setDistributionUri(distribUri);
		this.setDistributionPackagesUri(dPkgsUri);
		this.setDistributionServicesUri(dServicesUri);
	}
	
	/**
	 * This constructor goes straight to the template constructor without this(), so no appliance
	 * URI is set and excludeDocs keeps the field default of false.
	 */
	public InternalDistribProfile(URI distribUri, String name, String version) {
		super(distribUri, name, version);
	}


	public URI getStandardProfile() {
		return standardProfile;
	}

	public void setStandardProfile(URI standardProfile) {
		this.standardProfile = standardProfile;
	}
	
	/**
	 * Only the template's URI is kept, giving the same result as setStandardProfile with that URI.
	 */
	public void setDistribProfile(InternalDistribProfileTemplate distribProfile) {
		this.standardProfile = distribProfile.getUri();
	}
	
	public URI getApplianceUri() {
		return applianceUri;
	}

	public void setApplianceUri(URI applianceUri) {
		this.applianceUri = applianceUri;
	}
	
    public boolean isExcludeDocs() {
		return excludeDocs;
	}

	public void setExcludeDocs(boolean excludeDocs) {
		this.excludeDocs = excludeDocs;
	}

	public URI getUpdatesUri() {
		return updatesUri;
	}

	public void setUpdatesUri(URI updatesUri) {
		this.updatesUri = updatesUri;
	}

	@Override
	public void updateDigest() {
		// The digest comes from the name alone, so it has to be recomputed after the name changes.
		super.setDigest(InternalEncryptUtils.generateDigest(getName()));
	}
	
	/**
	 * Clone a DistribProfile
	 * @return The clone
	 */
	@Override
	public InternalDistribProfile clone() {
		// The copy gets no appliance URI, own URI, services URI or updates URI; these stay unset
		// until setApplianceUri and setURIs are called on it.
		InternalDistribProfile copy = new InternalDistribProfile();
		copy.setArch(super.getArch());
		copy.setSize(super.getSize());
		copy.setInstalledSize(super.getInstalledSize());
		copy.setVersion(super.getVersion());
		copy.setStandardProfile(this.getStandardProfile());
		copy.setExcludeDocs(this.isExcludeDocs());
		copy.setName(super.getName());
		copy.setAbbreviation(super.getAbbreviation());
		copy.setActive(super.isActive());
		copy.setDistributionUri(super.getDistributionUri());
		copy.setPackagesUri(super.getPackagesUri());
		copy.setDescription(super.getDescription());
		// Package URIs and sticky packages are copied only when the source has them; otherwise the
		// copy keeps what its constructor gave it.
		if(super.getPackageUris() != null) {
			copy.getPackageUris().setUris(new InternalUriList(super.getPackageUris().getUris()).getUris());
		}
		if(super.getStickyPkgs() != null) {
			copy.getStickyPkgs().addAll(super.getStickyPkgs());
		}
		return copy;
	}
	/**
	 * Copies the template's descriptive fields and stores its URI as the standard profile. It
	 * leaves the digest unchanged, so a caller that changes the name this way must call
	 * updateDigest afterwards, as the two-argument constructor does.
	 */
	public void setUsingStandardProfile(InternalDistribProfileTemplate dp) {
		this.setStandardProfile(dp.getUri());
		this.setName(dp.getName());
		this.setAbbreviation(dp.getAbbreviation());
		this.setDescription(dp.getDescription());
		this.setSize(dp.getSize());
		this.setInstalledSize(dp.getInstalledSize());
		this.setVersion(dp.getVersion());
		this.setArch(dp.getArch());
		this.setDistributionUri(dp.getDistributionUri());
	}
}
