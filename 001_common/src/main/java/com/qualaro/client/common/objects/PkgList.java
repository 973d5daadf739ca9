package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalPkg;
import com.qualaro.client.common.internal.objects.InternalPkgList;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Packages of a service
 * <p>
 * You can specify in following attribute the packages: - {@link #pkg} the
 * list of packages
 * <p>
 * Or you can specify: - {@link #addedPackageUris}:URIs of the packages to add
 * to the service - {@link #deletedPackageUris}:URIs of the packages to remove
 * from the service
 */
public class PkgList implements UForgeClientObject {

	/**
	 * The list of packages
	 */
	private Set<Pkg> pkg = new HashSet<Pkg>();

	/**
	 * The URIs of the packages to add to the service
	 */
	private Set<URI> addedPackageUris = new HashSet<URI>();

	/**
	 * The URIs of the packages to remove from the service
	 */
	private Set<URI> deletedPackageUris = new HashSet<URI>();

	/**
	 * Default constructor
	 */
	public PkgList() {
		super();
	}

	/**
	 * Get the list of packages
	 * 
	 * @return the list of packages
	 */
	public Set<Pkg> getPackages() {
		return pkg;
	}

	/**
	 * Set the list of packages
	 * 
	 * @param packages
	 *            the list of packages
	 */
	private void setPackages(Set<Pkg> packages) {
		this.pkg = packages;
	}

	/**
	 * Add a package to the list of packages
	 * 
	 * @param p
	 *            package to add
	 */
	private void addPackage(Pkg p) {
		// A null package is ignored rather than stored in the set.
		if (p != null) {
			pkg.add(p);
		}
	}

	/**
	 * Add a package to the service
	 * 
	 * @param pkg
	 *            the package to add
	 */
	public void addExtraPackage(Pkg pkg) {
		// Records only the package URI; the pkg set itself is not changed. A package whose URI is
		// null adds null to the set.
		if (pkg != null) {
			this.getAddedPackageUris().add(pkg.getUri());
		}
	}

	/**
	 * Remove a package from the service
	 * 
	 * @param pkg
	 *            the package to delete
	 */
	public void deletePackage(Pkg pkg) {
		if (pkg != null) {
			// Removing from the added set first means a package added and then deleted ends up
			// only in the deleted set. The reverse does not hold: addExtraPackage never removes a
			// URI from the deleted set.
			this.getAddedPackageUris().remove(pkg.getUri());
			this.getDeletedPackageUris().add(pkg.getUri());
		}
	}

	/**
	 * Replace the list of packages
	 * 
	 * @param packages
	 *            the new packages
	 */
	private void setPackages(List<Pkg> packages) {
		// Clears and refills the existing Set instance, so references already handed out by
		// getPackages see the new contents. A null list throws NullPointerException.
		pkg.clear();
		for (Pkg iter : packages) {
			pkg.add(iter);
		}
	}

	/**
	 * Get the new package URIs
	 * 
	 * @return the new package URIs
	 */
	public Set<URI> getAddedPackageUris() {
		return addedPackageUris;
	}

	/**
	 * Add the new uri of package
	 * 
	 * @param uri
	 *            URI of the package to add
	 */
	private void addAddedPackageUris(URI uri) {
		this.getAddedPackageUris().add(uri);
	}

	/**
	 * Set the new package URIs
	 * 
	 * @param addedPackageUris
	 *            the new package URIs
	 */
	private void setAddedPackageUris(Set<URI> addedPackageUris) {
		this.addedPackageUris = addedPackageUris;
	}

	/**
	 * Get the URIs of the packages to remove from the service
	 * 
	 * @return the URIs of the packages to remove from the service
	 */
	public Set<URI> getDeletedPackageUris() {
		return deletedPackageUris;
	}

	/**
	 * Add the uri of package to delete from the service
	 * 
	 * @param uri
	 *            URI of the package to delete
	 */
	public void addDeletedPackageUri(URI uri) {
		this.getDeletedPackageUris().add(uri);
	}

	/**
	 * Set the URIs of the packages to delete from the service
	 * 
	 * @param deletedPackageUris
	 *            the URIs of the packages to delete
	 */
	private void setDeletedPackageUris(Set<URI> deletedPackageUris) {
		this.deletedPackageUris = deletedPackageUris;
	}

	/**
	 * Copies into HashSets, so entries that are equal by equals and hashCode collapse into one.
	 */
	public static PkgList toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalPkgList oInternal = (InternalPkgList) obj;
		PkgList o = new PkgList();
		for (InternalPkg p : oInternal.getPackages()) {
			o.getPackages().add(Pkg.toApi(p));
		}
		for (URI u : oInternal.getAddedPkgUris()) {
			o.getAddedPackageUris().add(u);
		}
		for (URI u : oInternal.getDeletedPkgUris()) {
			o.getDeletedPackageUris().add(u);
		}
		return o;
	}

	@Override
	public InternalPkgList fromApi() {
		InternalPkgList o = new InternalPkgList();
		for (Pkg p : this.getPackages()) {
			// Null packages are skipped on the way out; toApi adds whatever Pkg.toApi returns.
			if (p != null) {
				o.getPackages().add(p.fromApi());
			}
		}
		for (URI u : this.getAddedPackageUris()) {
			o.getAddedPkgUris().add(u);
		}
		for (URI u : this.getDeletedPackageUris()) {
			o.getDeletedPkgUris().add(u);
		}
		return o;
	}

	@Override
	public String toString() {
		return InternalGenericsUtils.toString(fromApi());
	}

}
