/*
 * Holder marshalled as <networkZones> whose zones are written as repeated <networkZone> elements.
 * Unlike the other list classes here, it keeps its own set instead of extending
 * InternalUForgeObjects.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "networkZones")
public class InternalNetworkZones {
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalNetworkZones.class);

	private Set<InternalNetworkZone> networkZones;

	public InternalNetworkZones() {
		setNetworkZones(new HashSet<InternalNetworkZone>());
	}

	@XmlElement(name = "networkZone")
	public Set<InternalNetworkZone> getNetworkZones() {
		return networkZones;
	}

	public void setNetworkZones(Set<InternalNetworkZone> networkZones) {
		this.networkZones = networkZones;
	}

	/**
	 * Adds the given zone to the set; because the set is a HashSet, a zone equal to one already
	 * held is not added again.
	 */
	public void addBlueprintLayer(InternalNetworkZone networkZone) {
		getNetworkZones().add(networkZone);
	}

	public void removeBlueprintLayer(InternalNetworkZone networkZone) {
		getNetworkZones().remove(networkZone);
	}
}
