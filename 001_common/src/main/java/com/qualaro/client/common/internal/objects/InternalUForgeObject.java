package com.qualaro.client.common.internal.objects;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Top level object, representing a REST object in U4ME
 *
 *
 */
public abstract class InternalUForgeObject implements InternalICacheable, Cloneable{

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalUForgeObject.class);

	/** The dbId. */
	@XmlTransient
	private long dbId;

	/** The created date 	 */
	private Date created;

	/** The last modified. */
	private Date lastModified;

	/** The digest. */
	private String digest;

	/** The name. */
	private String name;

	/**
	 * Maps a class to names of its own fields. Each class in the hierarchy adds its own entry from
	 * its static block. Raw, since the subclasses create and fill them with differently typed maps.
	 */
	@XmlTransient
	@SuppressWarnings("rawtypes")
	static HashMap non_checked_db_fields = null;

	@XmlTransient
	@SuppressWarnings("rawtypes")
	static HashMap non_trivial_db_fields = null;

	static{
		logger.trace("Static initialization");
		// Static initializers run in textual order, so the null assignment above has already run
		// and this check always creates the map here.
		if(non_checked_db_fields == null){
			non_checked_db_fields = new HashMap<Class, HashSet<String> >();
		}
		HashSet<String> nc = new HashSet<String>();
		nc.add("dbId");
		nc.add("lastModified");
		nc.add("created");
		nc.add("digest");
		// Field names are plain strings, so renaming one of these fields means updating this set.
		non_checked_db_fields.put(InternalUForgeObject.class, nc);
		InternalReflectUtils.verifyFields(InternalUForgeObject.class, non_checked_db_fields);

		if(non_trivial_db_fields == null){
			non_trivial_db_fields = new HashMap<Class, HashSet<String> >();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalUForgeObject.class, nf);
		InternalReflectUtils.verifyFields(InternalUForgeObject.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}


	/**
	 * Gets the db identifier of the object.
	 *
	 * @return the db identifier
	 */
	public long getDbId() {
		return dbId;
	}

	/**
	 * Sets the db identifier.
	 *
	 * @param dbId the new db identifier
	 */
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	/**
	 * 
	 * @return the creation date of the object
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * Set the creation date of the object.
	 * @param created
	 */
	public void setCreated(Date created) {
		this.created = created;
	}

	@Override
	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * Sets the last date the object has been modified.
	 *
	 * @param lastModified the new last date the object has been modified
	 */
	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	@Override
	public String getDigest() {
		return digest;
	}

	/**
	 * Sets the digest.
	 * 
	 * @param digest used to identify a special version of the object
	 */
	public void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * Sets the digest to a digest generated from the DBID.
	 */
	public void updateDigest() {
		// The digest depends only on dbId. For example, dbId 42 gives generateDigest("42"), and
		// every object still at dbId 0 gets the same digest.
		setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Prints the object and his properties.
	 */
	public void print() {
		InternalGenericsUtils.print(this);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return InternalGenericsUtils.toString(this);
	}

	/**
	 * Dumps the object and his properties.
	 */
	public void dump() {
		InternalGenericsUtils.dump(this);
	}

	/**
	 * This is a shallow copy: Dates and other references are shared with the original, and the
	 * copy's dbId is reset to 0.
	 */
	@Override
	public InternalUForgeObject clone() throws CloneNotSupportedException{
		InternalUForgeObject clone = null;
		clone = (InternalUForgeObject)super.clone();
		clone.setDbId(0);
		return clone;
	}
}
