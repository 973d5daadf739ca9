/*
 * Holds a client-side view of one gallery template statistic record and converts it to and from
 * the internal object. The static toApi copies each field from an InternalGalleryTemplateStat
 * through the private setters, so callers outside the class can only read the result. fromApi
 * builds a new internal object the same way. The nested user is converted in each direction with
 * its own toApi and fromApi pair.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGalleryTemplateStat;

import java.net.URI;
import java.util.Date;

public class GalleryTemplateStat {
	private long dbId;
	private Date lastModified;
	private Date created;
	private String digest;
	private URI uri;
	private URI parentUri;
	private User user;
	private long nbImports;
	private long nbDownloads;
	private String downloadId;

	public long getDbId() {
		return dbId;
	}

	private void setDbId(long dbId) {
		this.dbId = dbId;
	}

	public Date getLastModified() {
		return lastModified;
	}

	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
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

	public URI getParentUri() {
		return parentUri;
	}

	private void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public URI getUri() {
		return uri;
	}

	private void setUri(URI uri) {
		this.uri = uri;
	}

	public User getUser() {
		return user;
	}

	private void setUser(User user) {
		this.user = user;
	}

	public long getNbImports() {
		return nbImports;
	}

	private void setNbImports(long nbImports) {
		this.nbImports = nbImports;
	}

	public long getNbDownloads() {
		return nbDownloads;
	}

	private void setNbDownloads(long nbDownloads) {
		this.nbDownloads = nbDownloads;
	}

	/**
	 * Returns null for null input. Any other argument must be an InternalGalleryTemplateStat, or
	 * the cast throws ClassCastException. Dates and URIs are assigned by reference, and no copy is
	 * made here.
	 */
	public static GalleryTemplateStat toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalGalleryTemplateStat oInternal = (InternalGalleryTemplateStat) obj;
		GalleryTemplateStat o = new GalleryTemplateStat();
		o.setDbId(oInternal.getDbId());
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());
		o.setUri(oInternal.getUri());
		o.setParentUri(oInternal.getParentUri());
		o.setUser(User.toApi(oInternal.getUser()));
		o.setNbImports(oInternal.getNbImports());
		o.setNbDownloads(oInternal.getNbDownloads());
		return o;
	}

	public InternalGalleryTemplateStat fromApi() {
		InternalGalleryTemplateStat o = new InternalGalleryTemplateStat();
		o.setDbId(getDbId());
		o.setLastModified(getLastModified());
		o.setCreated(getCreated());
		o.setDigest(getDigest());
		o.setUri(getUri());
		o.setParentUri(getParentUri());
		// A null user is left unset on the internal object, because calling fromApi on null would
		// throw NullPointerException.
		if (getUser() != null) {
			o.setUser(getUser().fromApi());
		}
		o.setNbImports(getNbImports());
		o.setNbDownloads(getNbDownloads());
		return o;
	}
}
