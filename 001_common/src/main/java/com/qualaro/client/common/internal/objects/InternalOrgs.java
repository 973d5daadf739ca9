/*
 * Wraps a set of organisations for XML serialisation, with each member written as an org element.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "orgs")
public class InternalOrgs {
	@SuppressWarnings("unused")
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalOrgs.class);

	private Set<InternalOrg> orgs;

	public InternalOrgs() {
		super();
		// Starts with an empty set so that addOrg and addAllOrgs work without a prior setter call.
		setOrgs(new HashSet<InternalOrg>());
	}

	public Set<InternalOrg> getOrgs() {
		return orgs;
	}

	@XmlElement(name = "org")
	public void setOrgs(Set<InternalOrg> orgs) {
		this.orgs = orgs;
	}

	public void addAllOrgs(Set<InternalOrg> orgs) {
		// Adds into the current set, keeping existing members and skipping duplicates rather than
		// replacing the set.
		this.orgs.addAll(orgs);
	}

	public void addOrg(InternalOrg org) {
		orgs.add(org);
	}
}
