/*
 * Holds a milestone that is marshalled as a <milestone> XML element with a URI, a description, a
 * date and a source string. Its org and distribution links stay out of the XML. Callers fill it
 * through setters, and once its database id is set, both updateDigest and setURIs derive their
 * values from that id alone.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Date;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "milestone")
public class InternalMilestone extends InternalUForgeObject {
	@XmlType(name = "MilestoneSource")
	public enum Source {
		QualaRo
	}

	private URI uri;

	/**
	 * Marked transient on both the field and the getter, so the org link exists only in memory and
	 * is never written to XML.
	 */
	@XmlTransient
	private InternalOrg org;

	@XmlTransient
	private InternalDistribution distrib;
	private String description;
	private Date date;

	private String source;

	public URI getUri() {
		return uri;
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	@XmlTransient
	public InternalOrg getOrg() {
		return org;
	}

	public void setOrg(InternalOrg org) {
		this.org = org;
	}

	@XmlTransient
	public InternalDistribution getDistrib() {
		return distrib;
	}

	public void setDistrib(InternalDistribution distrib) {
		this.distrib = distrib;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public void updateDigest() {
		setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
	}

	public void setURIs(URI baseUri) {
		// UriBuilder.path adds the separator, so a base of .../milestones with dbId 42 gives
		// .../milestones/42.
		final URI mUri = UriBuilder.fromUri(baseUri).path(Long.toString(getDbId())).build();
		setUri(mUri);
	}
}
