package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * A list of packages, together with the URIs of the packages to add and to remove. It is read
 * from the package listings (distributions, projects, My Software, OS profiles, golden images)
 * and sent to update the packages of an OS profile.
 */
@XmlRootElement(name = "pkgList")
public class InternalPkgList {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalPkgList.class);

	/** The packages. */
	private Set<InternalPkg> packages;

	/** The URIs of the packages to add. */
	private Set<URI> addedPkgUris;

	/** The URIs of the packages to remove. */
	private Set<URI> deletedPkgUris;

	/**
	 * The three sets start empty and not null.
	 */
	public InternalPkgList() {
		setPackages(new HashSet<InternalPkg>());
		setAddedPkgUris(new HashSet<URI>());
		setDeletedPkgUris(new HashSet<URI>());
	}

	/**
	 * @return the live set of packages
	 */
	@XmlElementWrapper(name = "packages")
	@XmlElement(name = "package")
	public Set<InternalPkg> getPackages() {
		return packages;
	}

	public void setPackages(Set<InternalPkg> packages) {
		this.packages = packages;
	}

	/**
	 * @return the live set of the URIs of the packages to add
	 */
	@XmlElementWrapper(name = "addedPkgUris")
	@XmlElement(name = "uri")
	public Set<URI> getAddedPkgUris() {
		return addedPkgUris;
	}

	public void setAddedPkgUris(Set<URI> addedPkgUris) {
		this.addedPkgUris = addedPkgUris;
	}

	/**
	 * @return the live set of the URIs of the packages to remove
	 */
	@XmlElementWrapper(name = "deletedPkgUris")
	@XmlElement(name = "uri")
	public Set<URI> getDeletedPkgUris() {
		return deletedPkgUris;
	}

	public void setDeletedPkgUris(Set<URI> deletedPkgUris) {
		this.deletedPkgUris = deletedPkgUris;
	}

	@Override
	public String toString() {
		return InternalGenericsUtils.toString(this);
	}
}
