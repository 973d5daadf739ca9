/*
 * Holds one rule (direction, protocol, port range and source) together with its identity, parent
 * link, dates and digest, and converts it to and from InternalRule. toApi reads an InternalRule
 * field by field into a new Rule, and fromApi writes every field into a new InternalRule. A field
 * added here must be copied in both methods to survive a round trip. The id, URIs, dates and
 * digest have private setters, so outside code can fill them only through toApi.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalRule;

import java.net.URI;
import java.util.Date;

public class Rule implements UForgeClientObject {
	
	/**
	 * Expected values for direction; setDirection does no check against them, so any string is
	 * stored as given.
	 */
	public static final String DIRECTION_IN = "INGRESS";
	public static final String DIRECTION_OUT = "EGRESS";
	
	/**
	 * Expected values for protocol; setProtocol accepts any string, these included.
	 */
	public static final String PROTOCOL_TCP = "tcp";
	public static final String PROTOCOL_UDP = "udp";

	private long dbId;
	private URI uri;
	private URI parentUri;

	private String direction;
	private String protocol;
	private String portRange;
	private String source;
	private Date lastModified;
	private Date created;
	private String digest;

	public long getDbId() {
		return dbId;
	}

	private void setDbId(long dbId) {
		this.dbId = dbId;
	}

	public URI getUri() {
		return uri;
	}

	private void setUri(URI uri) {
		this.uri = uri;
	}

	public URI getParentUri() {
		return parentUri;
	}

	private void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getPortRange() {
		return portRange;
	}

	public void setPortRange(String portRange) {
		this.portRange = portRange;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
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
	
	

	/**
	 * A null argument returns null; any other object must be an InternalRule, or the cast throws
	 * ClassCastException.
	 */
	public static Rule toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalRule oInternal = (InternalRule) obj;
		Rule o = new Rule();

		o.setDbId(oInternal.getDbId());
		o.setUri(oInternal.getUri());
		o.setParentUri(oInternal.getParentUri());
		o.setDirection(oInternal.getDirection());
		o.setProtocol(oInternal.getProtocol());
		o.setPortRange(oInternal.getPortRange());
		o.setSource(oInternal.getSource());
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());

		return o;
	}

	@Override
	public InternalRule fromApi() {
		// Each call builds a new InternalRule. Fields that can only be set through toApi are also
		// copied back, so toApi followed by fromApi keeps dbId, both dates and the digest.
		InternalRule o = new InternalRule();

		o.setDbId(this.getDbId());
		o.setUri(this.getUri());
		o.setParentUri(this.getParentUri());
		o.setDirection(this.getDirection());
		o.setProtocol(this.getProtocol());
		o.setPortRange(this.getPortRange());
		o.setSource(this.getSource());
		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());

		return o;
	}
	
}
