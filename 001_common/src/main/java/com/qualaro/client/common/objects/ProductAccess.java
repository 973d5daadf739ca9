package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalProductAccess;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Product access details
 * 
 * <ul>
 * <li><b>licenseKey</b> The license key</li>
 * <li><b>machineId</b> Identifies the machine</li>
 * <li><b>licenseContents</b> The license contents itself</li>
 * <li><b>expires</b> The date that the license will expire</li>
 * <li><b>allowed</b> Indicates if the access is allowed</li>
 * <li><b>type</b> The type of product access</li>
 * </ul>
 */
@NotToDocument
public class ProductAccess implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(ProductAccess.class);

	/* Auto generated */
	private String digest;

	/* Auto generated */
	private Date lastModified;

	/* Auto generated */
	private Date created;

	/**
	 * The license key
	 */
	private String licenseKey;

	/**
	 * The license contents
	 */
	private String licenseContents;

	/**
	 * The machine ID
	 */
	private String machineId;

	/**
	 * The URI of the product
	 */
	private URI uri;

	/**
	 * The expiration date
	 */
	private Date expires;

	/**
	 * The type of the product Access
	 */
	private String type;

	/**
	 * Check the access
	 */
	private boolean allowed;

	/**
	 * Get the date of creation
	 * 
	 * @return the date of creation
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * Set the date of creation
	 * 
	 * @param created
	 *            the date of creation
	 */
	private void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * Get the digest
	 * 
	 * @return the digest
	 */
	public String getDigest() {
		return digest;
	}

	/**
	 * Set the digest
	 * 
	 * @param digest
	 *            the digest
	 */
	private void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * Get the last modification date
	 * 
	 * @return the last modification date
	 */
	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * Set the last modification date
	 * 
	 * @param lastModified
	 *            the last modification date
	 */
	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Get the license contents
	 * 
	 * @return the license contents
	 */
	public String getLicenseContents() {
		return licenseContents;
	}

	/**
	 * Set the license contents
	 * 
	 * @param licenseContents
	 *            the license contents
	 */
	public void setLicenseContents(String licenseContents) {
		this.licenseContents = licenseContents;
	}

	/**
	 * Get the license key
	 * 
	 * @return the license key
	 */
	public String getLicenseKey() {
		return licenseKey;
	}

	/**
	 * Set the license key
	 * 
	 * @param licenseKey
	 *            the license key
	 */
	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	/**
	 * Get the machine ID
	 * 
	 * @return the machine ID
	 */
	public String getMachineId() {
		return machineId;
	}

	/**
	 * Set the machine ID
	 * 
	 * @param machineId
	 *            the machineId to set
	 */
	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	/**
	 * Get the URI of the product
	 * 
	 * @return the URI of the product
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Set the URI of the product
	 * 
	 * @param uri
	 *            the URI of the product
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Get the expiration date
	 * 
	 * @return the expiration date
	 */
	public Date getExpires() {
		return expires;
	}

	/**
	 * Set the expiration date
	 * 
	 * @param expires
	 *            the expiration date
	 */
	public void setExpires(Date expires) {
		this.expires = expires;
	}

	/**
	 * Get the type of the product Access
	 * 
	 * @return the type of the product Access
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set the type of the product Access
	 * 
	 * @param type
	 *            the type of the product Access
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Check if Access is allowed
	 * 
	 * @return if Access is allowed
	 */
	public boolean isAllowed() {
		// This is false on a new instance until it is set or copied by toApi.
		return allowed;
	}

	/**
	 * Set the access for the current client
	 * 
	 * @param allowed
	 *            if access is allowed
	 */
	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}

	/**
	 * Returns null for null input; any other argument must be an InternalProductAccess, or the
	 * cast throws ClassCastException.
	 */
	public static ProductAccess toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalProductAccess oInternal = (InternalProductAccess) obj;
		ProductAccess o = new ProductAccess();
		// created, digest and lastModified have private setters, so this conversion is the only
		// way they get a value.
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());
		o.setLastModified(oInternal.getLastModified());
		o.setLicenseContents(oInternal.getLicenseContents());
		o.setLicenseKey(oInternal.getLicenseKey());
		o.setMachineId(oInternal.getMachineId());
		o.setUri(oInternal.getUri());
		o.setExpires(oInternal.getExpires());
		o.setType(oInternal.getType());
		o.setAllowed(oInternal.isAllowed());
		return o;
	}

	@Override
	public InternalProductAccess fromApi() {
		// A new internal object is built on each call. The Date and URI values are passed by
		// reference, not cloned.
		InternalProductAccess o = new InternalProductAccess();
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());
		o.setLastModified(this.getLastModified());
		o.setLicenseContents(this.getLicenseContents());
		o.setLicenseKey(this.getLicenseKey());
		o.setMachineId(this.getMachineId());
		o.setUri(this.getUri());
		o.setExpires(this.getExpires());
		o.setType(this.getType());
		o.setAllowed(this.isAllowed());
		return o;
	}

	@Override
	public String toString() {
		// Formats a freshly converted internal copy, so only the fields set in fromApi appear.
		return InternalGenericsUtils.toString(fromApi());
	}

}
