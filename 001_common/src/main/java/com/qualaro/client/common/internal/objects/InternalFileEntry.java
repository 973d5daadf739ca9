package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * A file or directory found on a scanned machine: its path, size, ls-style permissions, owner,
 * group, link target and checksum.
 */
public class InternalFileEntry extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalFileEntry.class);

	/** The URI of the entry, kept as text because it ends with the file's full path. */
	private String uri;

	private URI parentUri;

	/** The full path of the file on the scanned machine, e.g. /etc/hosts. */
	private String fullPath;

	/** The size in bytes; -1 when unknown. */
	private long size;

	/** The permissions as ls prints them, e.g. -rwxr-x---. */
	private String permissions;

	private String owner;

	private String group;

	private String linkTarget;

	private String checksum;

	private boolean directory;

	/** The number of entries of a directory; null when not known. */
	private Long subEntries;

	private long scannedInstanceId;

	static {
		logger.trace("Static initialization");
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		nc.add("uri");
		nc.add("parentUri");
		nc.add("subEntries");
		non_checked_db_fields.put(InternalFileEntry.class, nc);
		InternalReflectUtils.verifyFields(InternalFileEntry.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalFileEntry.class, nf);
		InternalReflectUtils.verifyFields(InternalFileEntry.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	public InternalFileEntry() {
		this.directory = false;
	}

	/**
	 * Sets the URI of the entry to baseUri/dbId. Subclasses build their own layout.
	 *
	 * @param baseUri the URI of the collection of entries
	 */
	public void setURIs(URI baseUri) {
		this.setUri(UriBuilder.fromUri(baseUri).path(Long.toString(this.getDbId())).build().toString());
	}

	/**
	 * Turns one ls permission triplet, with its '-' already removed, into the letters chmod
	 * takes after "u=", "g=" or "o=". r, w and x are kept; s (execute and set-id) gives "xs", S
	 * (set-id without execute) gives "s", t (execute and sticky) gives "xt" and T (sticky
	 * without execute) gives "t". For example "rwx" gives "rwx", "rx" gives "rx", "rws" gives
	 * "rwxs", "" gives "". Other characters are dropped.
	 *
	 * @param attributes the triplet without '-', may be null
	 * @return the chmod letters, never null
	 */
	protected static String getLinuxAttributes(String attributes) {
		StringBuilder res = new StringBuilder();
		if (attributes == null) {
			return "";
		}
		for (char c : attributes.toCharArray()) {
			switch (c) {
			case 'r':
			case 'w':
			case 'x':
				res.append(c);
				break;
			case 's':
				res.append("xs");
				break;
			case 'S':
				res.append('s');
				break;
			case 't':
				res.append("xt");
				break;
			case 'T':
				res.append('t');
				break;
			default:
				logger.warn("Unknown permission character '" + c + "' in " + attributes);
				break;
			}
		}
		return res.toString();
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public URI getParentUri() {
		return parentUri;
	}

	public void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getPermissions() {
		return permissions;
	}

	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getLinkTarget() {
		return linkTarget;
	}

	public void setLinkTarget(String linkTarget) {
		this.linkTarget = linkTarget;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public boolean isDirectory() {
		return directory;
	}

	public void setDirectory(boolean directory) {
		this.directory = directory;
	}

	public Long getSubEntries() {
		return subEntries;
	}

	public void setSubEntries(Long subEntries) {
		this.subEntries = subEntries;
	}

	public long getScannedInstanceId() {
		return scannedInstanceId;
	}

	public void setScannedInstanceId(long scannedInstanceId) {
		this.scannedInstanceId = scannedInstanceId;
	}

	/**
	 * Built from the fields InternalScannedFile.equals always compares: checksum (an empty one
	 * counts as null), full path, size, group, directory flag, link target and owner. The
	 * permissions are left out, because equals ignores them when the argument has none.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		String sum = (checksum == null || checksum.isEmpty()) ? null : checksum;
		result = prime * result + ((sum == null) ? 0 : sum.hashCode());
		result = prime * result + ((fullPath == null) ? 0 : fullPath.hashCode());
		result = prime * result + (int) (size ^ (size >>> 32));
		result = prime * result + ((group == null) ? 0 : group.hashCode());
		result = prime * result + (directory ? 1231 : 1237);
		result = prime * result + ((linkTarget == null) ? 0 : linkTarget.hashCode());
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		return result;
	}
}
