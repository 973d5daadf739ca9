package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * A super type for uploadable REST objects in U4ME
 *
 * 
 */
public abstract class InternalUForgeUploadObject extends InternalUForgeObject{
	
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalUForgeUploadObject.class);
	private Date uploadedTime;
	private String mimeType;
	/**
	 * Boxed, so it is null until a size is set.
	 */
	private Long size;

	/**
	 * Stays false until setUploaded is called.
	 */
	private boolean uploaded = false;


	private String md5sum;
	private String sha256sum;

	private InternalOpStatus status;
	 
	/**
	 * Excluded from XML, so location is neither written nor read with the object.
	 */
	@XmlTransient
	private URI location;

	static{
		// The superclass static block has already run, so both maps exist and this only adds this
		// class's own entry.
		logger.trace("Static initialization");
		if(non_checked_db_fields == null){
			non_checked_db_fields = new HashMap<Class, HashSet<String> >();
		}
		HashSet<String> nc = new HashSet<String>();
		nc.add("uploaded");
		nc.add("md5sum");
		nc.add("sha256sum");
		nc.add("location");
		non_checked_db_fields.put(InternalUForgeUploadObject.class, nc);
		InternalReflectUtils.verifyFields(InternalUForgeUploadObject.class, non_checked_db_fields);

		if(non_trivial_db_fields == null){
			non_trivial_db_fields = new HashMap<Class, HashSet<String> >();
		}
		HashSet<String> nf = new HashSet<String>();
		// status goes in non_trivial_db_fields, as the object-valued admin and members fields of
		// InternalUserGroup do.
		nf.add("status");
		non_trivial_db_fields.put(InternalUForgeUploadObject.class, nf);
		InternalReflectUtils.verifyFields(InternalUForgeUploadObject.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public InternalOpStatus getStatus() {
		return status;
	}
 
	/**
	 * Sets the status.
	 *
	 * @param status the new status
	 */
	public void setStatus(InternalOpStatus status) {
		this.status = status;
	}

	/**
	 * Instantiates a new uForge upload object.
	 */
	protected InternalUForgeUploadObject(){
	}

	/**
	 * Gets the md5sum.
	 *
	 * @return the md5sum
	 */
	public String getMd5sum() {
		return md5sum;
	}

	/**
	 * Sets the md5sum.
	 *
	 * @param md5sum the new md5sum
	 */
	public void setMd5sum(String md5sum) {
		this.md5sum = md5sum;
	}

	/**
	 * Gets the sha256sum.
	 *
	 * @return the sha256sum
	 */
	public String getSha256sum() {
		return sha256sum;
	}

	/**
	 * Sets the sha256sum.
	 *
	 * @param sha256sum the new sha256sum
	 */
	public void setSha256sum(String sha256sum) {
		this.sha256sum = sha256sum;
	}

	/**
	 * Gets the size of the uploaded file.
	 *
	 * @return the size of the uploaded file
	 */
	public Long getSize() {
		return size;
	}

	/**
	 * Sets the size of the uploaded file.
	 *
	 * @param size the new size of the uploaded file
	 */
	public void setSize(Long size) {
		this.size = size;
	}

	/**
	 * @return the uploaded
	 */
	public boolean isUploaded() {
		return uploaded;
	}

	/**
	 * @param uploaded the uploaded to set
	 */
	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	/**
	 * @return the mimeType
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * @param mimeType the mimeType to set
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * @return the uploadedTime
	 */
	public Date getUploadedTime() {
		return uploadedTime;
	}

	/**
	 * @param uploadedTime the uploadedTime to set
	 */
	public void setUploadedTime(Date uploadedTime) {
		this.uploadedTime = uploadedTime;
	}

	/**
	 * The URI of the uForge object
	 */
	public abstract URI getUri();

	/**
	 * Gets the internal URI of the uForge object
	 */
	@XmlTransient
	public URI getLocation() {
		return location;
	}

	/**
	 * Sets the internal URI of the uForge object
	 */
	public void setLocation(URI location) {
		this.location = location;
	}

	/**
	 * Relies on the base clone: the copy gets dbId 0, while status, location and the Dates are
	 * shared with the original.
	 */
	@Override
	public InternalUForgeUploadObject clone() throws CloneNotSupportedException{
		return (InternalUForgeUploadObject)super.clone();
	}
}
