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
 * The internal Dependency object (matching XML).
 *
 * It describes a dependency to a package.
 */
@XmlRootElement(name = "dependency")
public class InternalDependency extends InternalUForgeObject {
	

	/**
	 * The logger. Using static method to get full classname => to have individual logging levels
	 */
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalDependency.class);
	
	private long distroId;
	private long pkgId;
	private String operation;
	private String version;
	private String release;
	private String flag;
	private String flagCondition;
	private boolean active = true;
	private int rank = 0;
	private int mask;
	private URI uri;
	private Long refId = null;
	static {
		logger.trace("Static initialization");
		// The static block of each subclass may be the first to run, so the shared map is created
		// lazily here rather than assumed to exist.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		// uri is rebuilt from the database ID by setURIs, so it is registered as a field the
		// database check skips.
		nc.add("uri");
		non_checked_db_fields.put(InternalDependency.class, nc);
		// The class's entry is put into the map before verifyFields runs, so the check sees this
		// class's own set.
		InternalReflectUtils.verifyFields(InternalDependency.class, non_checked_db_fields);
		
		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		// An empty set is still registered, so the class has an entry in the map even with no
		// non-trivial fields.
		non_trivial_db_fields.put(InternalDependency.class, nf);
		InternalReflectUtils.verifyFields(InternalDependency.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}
	/**
	 * The constructor.
	 */
	public InternalDependency() {
		
	}
	
	/**
	 * The name is set before updateDigest because the digest is derived from the name alone.
	 */
	public InternalDependency(String name) {
		this();
		setName(name);
		updateDigest();
	}
	
	/**
	 * The constructor called with params.
	 * 
	 * @param name
	 *            name of the dependency
	 * @param op
	 *            operation
	 * @param version
	 *            version
	 * @param distroId
	 *            ID of the distribution
	 * @param pkgId
	 *            ID of the package
	 * @param flag
	 *            short description
	 */
	public InternalDependency(String name, String op, String version, long distroId, long pkgId, String flag) {
		// The digest is computed by this(name) before the other setters run, which is fine because
		// only the name feeds it.
		this(name);
		setOperation(op);
		setVersion(version);
		setDistroId(distroId);
		setPkgId(pkgId);
		setFlag(flag);
	}
	/**
	 * infos must hold at least three entries, read as name, operation and version; a shorter array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public InternalDependency(String[] infos, long distroId, long pkgId, String flag) {
		this(infos[0], infos[1], infos[2], distroId, pkgId, flag);
	}
	
	/**
	 * Builds a relative URI with no base, e.g. dbId 42 gives "dependencies/42"; an unsaved object
	 * with ID 0 gives "dependencies/0".
	 */
	public void setURIs() {
		
		URI projectsUri = UriBuilder.fromPath("dependencies").build();
		URI projectUri = UriBuilder.fromUri(projectsUri).path(Long.toString(this.getDbId())).build();

		this.setUri(projectUri);
	}
	
	/**
	 * Get the short flag.
	 * 
	 * @return the short flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * Set the flag.
	 * 
	 * @param flag
	 *            the short flag
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * Get the flag condition.
	 * 
	 * @return the flag condition
	 */
	public String getFlagCondition() {
		return flagCondition;
	}

	/**
	 * Set the flag condition.
	 * 
	 * @param flagCondition
	 *            flag condition to set
	 */
	public void setFlagCondition(String flagCondition) {
		this.flagCondition = flagCondition;
	}

	/**
	 * Get the operation.
	 * 
	 * @return the operation
	 */
	public String getOperation() {
		return operation;
	}

	/**
	 * Set the operation.
	 * 
	 * @param operation
	 *            the operation
	 */
	public void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * Get the release.
	 * 
	 * @return the release
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * Set the release.
	 * 
	 * @param release
	 *            the release to set
	 */
	public void setRelease(String release) {
		this.release = release;
	}

	/**
	 * Get the version.
	 * 
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Set the version.
	 * 
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Get the URI of the object.
	 * 
	 * @return the URI
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Set the URI of the object.
	 * 
	 * @param uri
	 *            the URI to set
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}
	/**
	 * Get the ID of the distribution.
	 * 
	 * @return the ID of the distribution
	 */
	public long getDistroId() {
		return distroId;
	}

	/**
	 * Set the ID of the distribution.
	 * 
	 * @param distroId
	 *            the ID of the distribution to set
	 */
	public void setDistroId(long distroId) {
		this.distroId = distroId;
	}

	/**
	 * Get the ID of the package.
	 * 
	 * @return the ID of the package
	 */
	public long getPkgId() {
		return pkgId;
	}

	/**
	 * Set the ID of the package.
	 * 
	 * @param pkgId
	 *            the ID of the package to set
	 */
	public void setPkgId(long pkgId) {
		this.pkgId = pkgId;
	}
	/**
	 * Only the name feeds the digest, so two dependencies with the same name get the same digest
	 * whatever their version, flag or IDs.
	 */
	@Override
	public void updateDigest() {
		setDigest(InternalEncryptUtils.generateDigest(getName()));
	}
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getMask() {
		return mask;
	}

	public void setMask(int mask) {
		this.mask = mask;
	}
	/**
	 * refId is boxed so it can stay null when unset, unlike the primitive IDs, which default to 0.
	 */
	public Long getRefId() {
		return refId;
	}

	public void setRefId(Long refId) {
		this.refId = refId;
	}
	/**
	 * Request some internal data .
	 * Nothing to do here.
	 */
	public void generateUris() {
		
	}
	/**
	 * Clone the object.
	 * 
	 * @return the clone
	 */
	@Override
	public InternalDependency clone() {
		// Built with the no-argument constructor, so no digest is computed for the copy; the URI
		// is shared, which is harmless since URI is immutable.
		InternalDependency dependency = new InternalDependency();
		dependency.setName(getName());
		dependency.setDistroId(getDistroId());
		dependency.setPkgId(getPkgId());
		dependency.setOperation(getOperation());
		dependency.setVersion(getVersion());
		dependency.setRelease(getRelease());
		dependency.setFlag(getFlag());
		dependency.setFlagCondition(getFlagCondition());
		dependency.setActive(isActive());
		dependency.setRank(getRank());
		dependency.setMask(getMask());
		dependency.setUri(getUri());
		dependency.setRefId(getRefId());
		
		return dependency;
	}
}
