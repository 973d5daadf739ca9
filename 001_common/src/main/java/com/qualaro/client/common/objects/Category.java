/*
 * Describes one category by name, organisation URI, own URI, checksum and creation and
 * modification dates, and copies these six values between itself and the internal category type.
 * Only the name has a public setter; the other fields are set privately, so they can be filled
 * only by toApi from an internal object.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCategory;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Class for a category.
 * 
 */
public class Category implements UForgeClientObject {

	/** UForge client logger. */
	private final static Logger logger = Logger.getLogger(Category.class);

	/** Name of the category. */
	private String name;

	/** Organisation URI. */
	private URI orgUri;

	/** URI of the category. */
	private URI uri;

	/** Date of creation. */
	private Date created;

	/** Category checksum. */
	private String digest;

	/** Last modification date. */
	private Date lastModified;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public URI getOrgUri() {
		return orgUri;
	}

	/**
	 * Private like every setter except setName, so a category built with new carries nothing but a
	 * name.
	 */
	private void setOrgUri(URI orgUri) {
		this.orgUri = orgUri;
	}

	public URI getUri() {
		return uri;
	}

	private void setUri(URI uri) {
		this.uri = uri;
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

	/**
	 * Null input returns null, and any type other than InternalCategory throws ClassCastException.
	 */
	public static Category toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		// The cast is what gives access to the internal getters copied below.
		InternalCategory catInternal = (InternalCategory) obj;
		Category c = new Category();
		c.setName(catInternal.getName());
		c.setOrgUri(catInternal.getOrgUri());
		c.setUri(catInternal.getUri());
		c.setDigest(catInternal.getDigest());
		c.setLastModified(catInternal.getLastModified());
		c.setCreated(catInternal.getCreated());
		return c;
	}

	@Override
	public InternalCategory fromApi() {
		InternalCategory c = new InternalCategory();
		c.setName(getName());
		c.setOrgUri(getOrgUri());
		c.setUri(getUri());
		c.setLastModified(getLastModified());
		c.setCreated(getCreated());
		c.setDigest(getDigest());
		return c;
	}

	@Override
	public String toString() {
		// Rebuilds the internal form on each call and renders that.
		return InternalGenericsUtils.toString(fromApi());
	}

}
