/*
 * Describes an OAS package: an InternalPkg that also carries a license object and a flag telling
 * whether its license file was uploaded, bound to the XML element oasPkg. At class load, its
 * static block registers the class in field maps shared through the base class, with license
 * marked as a non-trivial database field. setURIs derives the package URI from the parent URI and
 * database id, and adds a binary URI beneath it when an upload will follow. clone rebuilds a copy
 * one setter at a time.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * OAS package Internal version.
 */
@XmlRootElement(name = "oasPkg")
public class InternalOASPkg extends InternalPkg {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalOASPkg.class);

	/**
	 * OAS package subpath.
	 */
	public static final String OAS_PKG = "oas";

	public static final String OAS_BIN = "bin";

	private InternalLicense license;
	/**
	 * Starts false on new instances. clone carries it over explicitly, since it is not among the
	 * inherited attributes.
	 */
	private boolean licenseUploaded = false;
	
	
	static {
		logger.trace("Static initialization");
		// The maps are shared by every subclass, so whichever class loads first creates them. Each
		// class then puts its own entry keyed by its Class object before passing the map to
		// InternalReflectUtils.verifyFields.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<>();
		}
		HashSet<String> nc = new HashSet<>();
		non_checked_db_fields.put(InternalOASPkg.class, nc);
		InternalReflectUtils.verifyFields(InternalOASPkg.class, non_checked_db_fields);
		
		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<>();
		}
		HashSet<String> nf = new HashSet<>();
		// license is a reference to another object rather than a plain value, so it is listed here
		// apart from the trivial columns.
		nf.add("license");
		non_trivial_db_fields.put(InternalOASPkg.class, nf);
		InternalReflectUtils.verifyFields(InternalOASPkg.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}


	public InternalOASPkg() {
	}
	
	public InternalOASPkg(InternalOASPkg from){
		super (from);
	}
	
	@Override
	public InternalOASPkg clone() {
		// The copy starts from the no-argument constructor and copies the inherited attributes by
		// getter and setter, so it has no parent URI.
		InternalOASPkg copy = new InternalOASPkg();
		copy.setArch(super.getArch());
		copy.setUploaded(super.isUploaded());
		copy.setDescription(super.getDescription());
		copy.setMd5sum(super.getMd5sum());
		copy.setSha256sum(super.getSha256sum());
		copy.setName(super.getName());
		copy.setSize(super.getSize());
		copy.setType(super.getType());
		copy.setVersion(super.getVersion());
		copy.setRelease(super.getRelease());
		copy.setFullName(super.getFullName());
		copy.setSoftwareGroup(super.getSoftwareGroup());
		copy.setSummary(super.getSummary());
		copy.setPkgLicense(super.getPkgLicense());
		copy.setInstalledSize(super.getInstalledSize());
		copy.setPkgFileDate(super.getPkgFileDate());
		copy.setPkgBuildDate(super.getPkgBuildDate());
		copy.setFlag(super.getFlag());
		copy.setOrigName(super.getOrigName());
		copy.setIsDefault(super.isIsDefault());
		copy.setActive(super.isActive());
		copy.setDistroId(super.getDistroId());
		copy.setIsLanguage(super.getIsLanguage());
		copy.setPkgUrl(super.getPkgUrl());
		copy.setLicenseUploaded(isLicenseUploaded());

		return copy;
	}

	public InternalOASPkg(String name) {
		super(name);
	}

	public InternalOASPkg(URI parentUri, String name) {
		super(parentUri, name);
	}

	public InternalOASPkg(URI parentUri, InternalOASPkg from) {
		super(parentUri, from);
	}

	@Override
	public void setURIs(boolean willBeUploaded) {
		URI baseUri = UriBuilder.fromUri(getParentUri()).path(OAS_PKG).build();
		URI pkgUri = UriBuilder.fromUri(baseUri).path(Long.toString(getDbId())).build();
		setUri(pkgUri);
		if (willBeUploaded) {
			URI binUri = UriBuilder.fromUri(pkgUri).path(OAS_BIN).build();
			setBinaryUri(binUri);
		}
	}
	
	/**
	 * Gets the license.
	 *
	 * @return the license
	 */
	public InternalLicense getLicense() {
	    return license;
	}

	/**
	 * Sets the license.
	 *
	 * @param license the new license
	 */
	public void setLicense(InternalLicense license) {
	    this.license = license;
	}
	
	/**
	 * Checks whether a license file has been uploaded
	 * @return boolean representing if license has been uploaded
	 */
	public boolean isLicenseUploaded() {
	    return licenseUploaded;
	}

	/**
	 * Set whether a license file has been uploaded
	 * @param licenseUploaded boolean representing if license has been uploaded
	 */
	public void setLicenseUploaded(boolean licenseUploaded) {
	    this.licenseUploaded = licenseUploaded;
	}
	
	
}
