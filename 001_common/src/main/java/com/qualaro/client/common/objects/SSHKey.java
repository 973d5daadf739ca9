package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalSSHKey;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This class represents a SSH key
 */
public class SSHKey implements UForgeClientObject {
	private static final Logger logger = Logger.getLogger(SSHKey.class);

	private Date lastModified;
	private Date created;
	private String digest;

	/**
	 * Represents the URI of the ssh key
	 */
	private URI uri;

	/**
	 * Represents the name (the title) of ssh key.
	 */
	private String name;

	/**
	 * Represents the public key.
	 */
	private String publicKey;

	/**
	 * Represents the relative timestamp of the ssh key
	 */
	private String relativeCreated;
	
	
	public URI getUri() {
		return uri;
	}

	/**
	 * Unlike Rule, every field here has a public setter, so callers can set uri, dates and digest
	 * directly.
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Get the name of the ssh key
	 * 
	 * @return name of ssh key
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the name of the ssh key
	 * 
	 * @param name
	 *            Name of the ssh key
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get the public key of the ssh key
	 * 
	 * @return Public key of the ssh key
	 */
	public String getPublicKey() {
		return publicKey;
	}

	/**
	 * Set the public key of the ssh key
	 * 
	 * @param publicKey
	 *            Public key of the ssh key
	 */
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public String getDigest() {
		return digest;
	}

	/**
	 * The digest is carried as-is in both directions; nothing in this class computes it from the
	 * other fields.
	 */
	public void setDigest(String d) {
		digest = d;
	}

	/**
	 * get the lastModified date
	 * 
	 * @return Last modified date
	 */
	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * get the relative date formatted
	 * 
	 * @return String value of the relative date
	 */
	public String getRelativeCreated() {
		return relativeCreated;
	}

	/**
	 * set the relative date formatted
	 * 
	 * @param d
	 *            Relative date to set
	 */
	public void setRelativeCreated(String d) {
		relativeCreated = d;
	}
	
	/**
	 * Null input gives null, so a null entry in an internal collection becomes a null element. A
	 * non-InternalSSHKey argument throws ClassCastException.
	 */
	public static SSHKey toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalSSHKey oInternal = (InternalSSHKey) obj;
		SSHKey o = new SSHKey();

		o.setUri(oInternal.getUri());
		o.setName(oInternal.getName());
		o.setPublicKey(oInternal.getPublicKey());
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setRelativeCreated(oInternal.getRelativeCreated());
		o.setDigest(oInternal.getDigest());

		return o;
	}

	@Override
	public InternalSSHKey fromApi() {
		// Creates a fresh InternalSSHKey on every call, with each field, relativeCreated included,
		// copied unchanged.
		InternalSSHKey o = new InternalSSHKey();

		o.setUri(this.getUri());
		o.setName(this.getName());
		o.setPublicKey(this.getPublicKey());
		o.setLastModified(this.getLastModified());
		o.setRelativeCreated(this.getRelativeCreated());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());

		return o;

	}
	
	@Override
	public String toString() {
		// Output is built from the internal form, so a field added to this class shows up here
		// only if fromApi also copies it.
		return InternalGenericsUtils.toString(this.fromApi());
	}
}
