/*
 * Carries an organisation's usage statistics as six collections of data points, serialised to XML.
 * Usage by OS, project and format is kept in sets, while users, appliances and generations are
 * kept in lists. No field is initialised, so each collection stays null until its setter is
 * called.
 */
package com.qualaro.client.common.internal.objects;

import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "orgStatistics")
public class InternalOrgStatistics {
	@SuppressWarnings("unused")
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalOrgStatistics.class);

	private Set<InternalStatDataPoint> osUsage;
	private Set<InternalStatDataPoint> projectUsage;
	private Set<InternalStatDataPoint> formatUsage;
	private List<InternalStatDataPoint> users;
	private List<InternalStatDataPoint> appliances;
	private List<InternalStatDataPoint> generations;

	/**
	 * Serialises as an applianceTemplates wrapper element holding one statDataPoint element per
	 * entry. The other getters follow the same pattern with their own wrapper names.
	 */
	@XmlElement(name = "statDataPoint")
	@XmlElementWrapper(name = "applianceTemplates")
	public List<InternalStatDataPoint> getAppliances() {
		return appliances;
	}

	public void addApplianceDataPoint(final InternalStatDataPoint dp) {
		// Requires setAppliances to have been called with a mutable list, because the field starts
		// out null.
		getAppliances().add(dp);
	}

	public void setAppliances(final List<InternalStatDataPoint> appliances) {
		this.appliances = appliances;

	}

	@XmlElement(name = "statDataPoint")
	@XmlElementWrapper(name = "generations")
	public List<InternalStatDataPoint> getGenerations() {
		return generations;
	}

	public void addGenerationDataPoint(final InternalStatDataPoint dp) {
		// Requires setGenerations first. Because this is a list, the same data point may appear
		// more than once.
		getGenerations().add(dp);
	}

	public void setGenerations(final List<InternalStatDataPoint> generations) {
		this.generations = generations;
	}

	@XmlElement(name = "statDataPoint")
	@XmlElementWrapper(name = "osUsage")
	public Set<InternalStatDataPoint> getOsUsage() {
		return osUsage;
	}

	public void addOsDataPoint(final InternalStatDataPoint dp) {
		// Adds to a set, so a data point equal to one already present is not added again.
		getOsUsage().add(dp);
	}

	public void setOsUsage(final Set<InternalStatDataPoint> osUsage) {
		this.osUsage = osUsage;
	}

	@XmlElement(name = "statDataPoint")
	@XmlElementWrapper(name = "projectUsage")
	public Set<InternalStatDataPoint> getProjectUsage() {
		return projectUsage;
	}

	public void addProjectDataPoint(final InternalStatDataPoint dp) {
		getProjectUsage().add(dp);
	}

	public void setProjectUsage(final Set<InternalStatDataPoint> projectUsage) {
		this.projectUsage = projectUsage;
	}

	@XmlElement(name = "statDataPoint")
	@XmlElementWrapper(name = "users")
	public List<InternalStatDataPoint> getUsers() {
		return users;
	}

	public void addUserDataPoint(final InternalStatDataPoint dp) {
		// Requires setUsers first, because the field starts out null.
		getUsers().add(dp);
	}

	public void setUsers(final List<InternalStatDataPoint> users) {
		this.users = users;

	}

	@XmlElement(name = "statDataPoint")
	@XmlElementWrapper(name = "formatUsage")
	public Set<InternalStatDataPoint> getFormatUsage() {
		return formatUsage;
	}

	public void setFormatUsage(final Set<InternalStatDataPoint> formatUsage) {
		this.formatUsage = formatUsage;
	}
}
