package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLicense;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * UForge License object wrapper - Representation of UForge SystemPropertyDto object
 */
public class License implements UForgeClientObject {

	/** License for type license for common development and distribution license (CDDL) */
	public static final String CDDL = "CDDL";
	/** gPL - GNU General Public License */
	public static final String GPL = "GPL";
	/** QualaRo license */
	public static final String QUALARO = "QualaRo";
	/** gNU LGPL v2: Lesser General Public License */
	public static final String LGPL_V2 = "LGPLv2";
	/** gNU LGPL v3: Lesser General Public License */
	public static final String LGPL_V3 = "LGPLv3";
	/** apache License  */
	public static final String APACHE_LICENSE = "Apache License";
	/** gNU GPL v2: General Public License */
	public static final String GPL_V2 = "GPLv2";
	/** gNU GPL v3: General Public License */
	public static final String GPL_V3 = "GPLv3";
	/** eclipse Public License */
	public static final String EPL = "EPL";
	/** iBM Public License */
	public static final String IPL = "IPL";
	/** mozilla Public License */
	public static final String MPL = "MPL";

	private static final Logger logger = Logger.getLogger(License.class);

	private java.net.URI uri;
	private java.net.URI parentUri;
	private Date uploadedTime;
	private String mimeType;
	private String type;
	private String name;
	/**
	 * Boxed Long, so a size that was never set stays null rather than 0.
	 */
	private Long size;
	private boolean uploaded;
	private String md5sum;
	private String sha256sum;
	private Date lastModified;
	private Date created;
	private String digest;


	public License() {
		super();
		// The field is a primitive boolean, so it is never null; starting at false marks the
		// license file as not uploaded.
		setUploaded(false);
		// Every new License, including those made in toApi, gets a generated digest here. toApi
		// then overwrites it with the internal object's digest, which may be null.
		setDigest(InternalEncryptUtils.generateDigest("License"));
	}

	/**
	 * @param type License type, one of the type constants of this class
	 */
	public License(String type) {
		this();
		setType(type);
	}

	public Date getCreated() {
		return created;
	}

	private void setCreated(Date created) {
		this.created = created;
	}

	public String getDigest() {
		return digest;
	}

	private void setDigest(String digest) {
		this.digest = digest;
	}

	public Date getLastModified() {
		return lastModified;
	}

	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public String getMd5sum() {
		return md5sum;
	}

	/**
	 * MD5 of the license file
	 */
	public void setMd5sum(String md5sum) {
		this.md5sum = md5sum;
	}

	public String getSha256sum() {
		return sha256sum;
	}

	public void setSha256sum(String sha256sum) {
		this.sha256sum = sha256sum;
	}

	/**
	 * The name for the file stored
	 * <p>
	 * <i>"license.txt"</i>
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public java.net.URI getParentUri() {
		return parentUri;
	}

	private void setParentUri(java.net.URI parentUri) {
		this.parentUri = parentUri;
	}

	/**
	 * Deprecated field, use md5sum instead
	 */
	public Long getSize() {
		return size;
	}

	private void setSize(Long size) {
		this.size = size;
	}

	/**
	 * License type, one of the type constants of this class
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * True if the license file is uploaded or false if not
	 * <p>
	 * <i> true | false </i>
	 */
	public boolean isUploaded() {
		return uploaded;
	}

	private void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public java.net.URI getUri() {
		return uri;
	}

	private void setUri(java.net.URI uri) {
		this.uri = uri;
	}

	public String getMimeType() {
		return mimeType;
	}

	private void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * The upload time of the license file
	 */
	public Date getUploadedTime() {
		return uploadedTime;
	}

	private void setUploadedTime(Date uploadedTime) {
		this.uploadedTime = uploadedTime;
	}

	/**
	 * Transform internal License to external API License object
	 * @param obj Object to transform
	 * @return API instance
	 */
	public static License toApi(Object obj) {
		// Returns null for null input; any other argument must be an InternalLicense, or the cast
		// throws ClassCastException.
		if (obj == null) {
			return null;
		}

		final InternalLicense oInternal = (InternalLicense) obj;
		final License o = new License();

		o.setUri(oInternal.getUri());
		o.setParentUri(oInternal.getParentUri());
		o.setUploadedTime(oInternal.getUploadedTime());
		o.setMimeType(oInternal.getMimeType());
		o.setType(oInternal.getType());
		o.setName(oInternal.getName());
		// When the internal size is null, the setter is skipped and size keeps its default of
		// null, so the result is the same either way.
		if(oInternal.getSize() != null){
			o.setSize(oInternal.getSize());
		}
		// An unset internal flag reaches here as the boolean value returned by isUploaded; the
		// constructor's false is always overwritten.
		o.setUploaded(oInternal.isUploaded());
		o.setMd5sum(oInternal.getMd5sum());
		o.setSha256sum(oInternal.getSha256sum());
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());

		return o;
	}

	/**
	 * Transform API License to internal UForge SystemPropertyDto object
	 * @return Internal instance
	 */
	@Override
	public InternalLicense fromApi() {
		// A new internal object is built on each call; the URI and Date references are passed
		// through as they are, not copied.
		final InternalLicense o = new InternalLicense();

		o.setUri(this.getUri());
		o.setParentUri(this.getParentUri());
		o.setUploadedTime(this.getUploadedTime());
		o.setMimeType(this.getMimeType());
		o.setType(this.getType());
		o.setName(this.getName());
		o.setSize(this.getSize());
		o.setUploaded(this.isUploaded());
		o.setMd5sum(this.getMd5sum());
		o.setSha256sum(this.getSha256sum());
		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());

		return o;
	}
	
	@Override
	public String toString() {
		// Renders the internal form built by fromApi rather than reading the fields of this object
		// directly.
		return InternalGenericsUtils.toString(this.fromApi());
	}

}
