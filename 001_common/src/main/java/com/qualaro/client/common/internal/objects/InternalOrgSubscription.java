/*
 * Stores an organisation's subscription: a renewal date, limits on members, projects, software
 * library, appliances and total storage, and a URI used to compute its digest.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "orgSubscription")
public class InternalOrgSubscription extends InternalUForgeObject {
	/** Logger */
	@SuppressWarnings("unused")
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalOrgSubscription.class);

	private URI uri;
	private Date renewalDate;
	/**
	 * The long limits default to zero until set. Their units and the meaning of zero are not
	 * defined here.
	 */
	private long memberLimit;
	private long projectLimit;
	private long softwareLibraryLimit;
	private long applianceLimit;
	private long totalStorageLimit;

	public long getApplianceLimit() {
		return applianceLimit;
	}

	public void setApplianceLimit(long applianceLimit) {
		this.applianceLimit = applianceLimit;
	}

	public long getSoftwareLibraryLimit() {
		return softwareLibraryLimit;
	}

	public void setSoftwareLibraryLimit(long softwareLibraryLimit) {
		this.softwareLibraryLimit = softwareLibraryLimit;
	}

	@Override
	public void updateDigest() {
		// Calls getUri().toString(), so the URI must be set first. The digest then changes
		// whenever the URI changes.
		setDigest(InternalEncryptUtils.generateDigest(getUri().toString()));
	}

	public long getMemberLimit() {
		return memberLimit;
	}

	public void setMemberLimit(final long memberLimit) {
		this.memberLimit = memberLimit;
	}

	public long getProjectLimit() {
		return projectLimit;
	}

	public void setProjectLimit(final long projectLimit) {
		this.projectLimit = projectLimit;
	}

	public Date getRenewalDate() {
		return renewalDate;
	}

	public void setRenewalDate(final Date renewalDate) {
		this.renewalDate = renewalDate;
	}

	public long getTotalStorageLimit() {
		return totalStorageLimit;
	}

	public void setTotalStorageLimit(long totalStorageLimit) {
		this.totalStorageLimit = totalStorageLimit;
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI uri) {
		this.uri = uri;

	}
}
