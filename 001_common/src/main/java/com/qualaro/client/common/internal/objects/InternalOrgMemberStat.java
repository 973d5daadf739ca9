/*
 * Holds the counts of users created and deleted for one organisation, under a truncated date
 * string, and is serialised by JAXB as orgMemberStat. A static block runs once when the class
 * loads. It registers this class's field sets in static maps inherited from the superclass chain,
 * then verifies them by reflection.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "orgMemberStat")
public class InternalOrgMemberStat extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalOrgMemberStat.class);

	private String truncatedDate;

	private int createdUsers;

	private int deletedUsers;

	private long orgId;

	public InternalOrgMemberStat() {
		super();
	}

	public InternalOrgMemberStat(String truncatedDate) {
		this.truncatedDate = truncatedDate;
	}

	public String getTruncatedDate() {
		return truncatedDate;
	}

	public void setTruncatedDate(String truncatedDate) {
		this.truncatedDate = truncatedDate;
	}

	public int getCreatedUsers() {
		return createdUsers;
	}

	public void setCreatedUsers(int createdUsers) {
		this.createdUsers = createdUsers;
	}

	public int getDeletedUsers() {
		return deletedUsers;
	}

	public void setDeletedUsers(int deletedUsers) {
		this.deletedUsers = deletedUsers;
	}

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	@Override
	public void updateDigest() {
		// The digest depends only on the database id and last-modified value, so changing the
		// counters leaves it unchanged unless last-modified also changes.
		setDigest(InternalEncryptUtils.generateDigest(String.valueOf(getDbId()), getLastModified()));
	}

	@Override
	public InternalOrgMemberStat clone() {
		// Copies only orgId and the two counters; truncatedDate and inherited state are left
		// unset.
		InternalOrgMemberStat o = new InternalOrgMemberStat();
		o.setOrgId(getOrgId());
		o.setCreatedUsers(getCreatedUsers());
		o.setDeletedUsers(getDeletedUsers());

		return o;
	}

	static {
		logger.trace("Static initialization");

		// The map is created only if absent, so entries already registered for other classes stay
		// in place.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<>();
		}

		// These are field names held as strings, so renaming a field means updating this set too.
		HashSet<String> nc = new HashSet<String>();
		nc.add("createdUsers");
		nc.add("deletedUsers");
		nc.add("orgId");
		non_checked_db_fields.put(InternalOrgMemberStat.class, nc);
		InternalReflectUtils.verifyFields(InternalOrgMemberStat.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<>();
		}

		// An empty set registers that this class has no non-trivial database fields.
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalOrgMemberStat.class, nf);
		InternalReflectUtils.verifyFields(InternalOrgMemberStat.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}
}
