/*
 * Converts between the internal log item and this API wrapper, which carries a message, its type,
 * the related appliance URI and the usual URI, timestamps and digest. toApi copies every field
 * from the internal object and fromApi copies each one back, so a value read by toApi comes out of
 * fromApi as it went in unless a public setter changed it in between. Only msg and type have
 * public setters.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalLogItem;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * UForge LogItem object wrapper - Representation of UForge LogItemDto object
 */
public class LogItem implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(LogItem.class);
	private Date lastModified;
	private Date created;
	private String digest;
	private java.net.URI uri;
	private String msg;
	private String type;
	private java.net.URI applianceUri;

	public java.net.URI getApplianceUri() {
		return applianceUri;
	}

	private void setApplianceUri(java.net.URI applianceUri) {
		this.applianceUri = applianceUri;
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
	 * The log message
	 */
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}


	/**
	 * (Attribute) Log type
	 * <p>
	 * <i>"info" "warning" "error"</i>
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The getter is private, so the item's own URI passes through both conversions but is not
	 * exposed to callers.
	 */
	private java.net.URI getUri() {
		return uri;
	}

	private void setUri(java.net.URI uri) {
		this.uri = uri;
	}

	/**
	 * Transform internal LogItem to external API LogItem object
	 * @param obj Object to transform
	 * @return API instance
	 */
	public static LogItem toApi(Object obj) {
		// A null input yields null rather than an empty item; a non-null object of another type
		// fails the cast with a ClassCastException.
		if (obj == null) {
			return null;
		}

		final InternalLogItem oInternal = (InternalLogItem) obj;
		final LogItem o = new LogItem();
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());
		o.setUri(oInternal.getUri());
		o.setMsg(oInternal.getMsg());
		o.setType(oInternal.getType());
		o.setApplianceUri(oInternal.getApplianceUri());

		return o;
	}

	/**
	 * Transform API LogItem to internal UForge LogItemDto object
	 * @return Internal instance
	 */
	@Override
	public InternalLogItem fromApi() {
		// Each call builds a new internal object, so setting fields on the returned one leaves
		// this wrapper's fields as they are.
		final InternalLogItem o = new InternalLogItem();

		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());
		o.setUri(this.getUri());
		o.setMsg(this.getMsg());
		o.setType(this.getType());
		o.setApplianceUri(this.getApplianceUri());

		return o;
	}

}
