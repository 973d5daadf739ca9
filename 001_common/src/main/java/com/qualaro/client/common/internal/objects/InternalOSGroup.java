package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * OS group Internal version.
 */
@XmlRootElement(name = "osgroup")
public class InternalOSGroup extends InternalUForgeObject {

	/**
	 * No sudo for that user
	 */
	@XmlTransient
	public static final int SUDO_NO = 0;
	/**
	 * User that can be sudo.
	 */
	@XmlTransient
	public static final int SUDO_YES = 1;
	/**
	 * That user can sudo without password
	 */
	@XmlTransient
	public static final int SUDO_YES_NO_PWD = 2;

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalOSGroup.class);

	@XmlTransient
	private URI uri;
	
	private String groupId;
	private boolean groupIdAuto = true;
	private boolean systemGroup = false;
	private int sudo = 0;

	static {
		logger.trace("Static initialization");
		// Created only when absent, because this map also holds the entries of other classes.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<>();
		}
		HashSet<String> nc = new HashSet<>();
		// The uri is transient in XML and is rebuilt by setURIs.
		nc.add("uri");
		non_checked_db_fields.put(InternalOSGroup.class, nc);
		InternalReflectUtils.verifyFields(InternalOSGroup.class, non_checked_db_fields);
		
		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<>();
		}
		HashSet<String> nf = new HashSet<>();
		non_trivial_db_fields.put(InternalOSGroup.class, nf);
		InternalReflectUtils.verifyFields(InternalOSGroup.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}
	
	/**
	 * Copies only the name, group id, auto flag and sudo level; the uri and the system-group flag
	 * keep their current values.
	 */
	public void copy (InternalOSGroup g){
		setName(g.getName());
        setGroupId(g.getGroupId());
        setGroupIdAuto(g.isGroupIdAuto());
        setSudo(g.getSudo());
	}

	/**
	 * @return the uri
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * @param uri
	 *            the uri to set
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Gets group id;
	 * 
	 * @return the groupId
	 */
	public String getGroupId() {
		return groupId;
	}

	/**
	 * Sets group id.
	 * 
	 * @param groupId
	 * 
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Automatic group id.
	 * 
	 * @return the groupIdAuto
	 */
	public boolean isGroupIdAuto() {
		return groupIdAuto;
	}

	/**
	 * Sets automatic group id.
	 * 
	 * @param groupIdAuto
	 * 
	 */
	public void setGroupIdAuto(boolean groupIdAuto) {
		this.groupIdAuto = groupIdAuto;
	}

	/**
	 * Gets system group flag.
	 * 
	 * @return the systemGroup
	 */
	public boolean isSystemGroup() {
		return systemGroup;
	}

	/**
	 * Sets system group flag.
	 * 
	 * @param systemGroup
	 * 
	 */
	public void setSystemGroup(boolean systemGroup) {
		this.systemGroup = systemGroup;
	}


	/**
	 * Gets sudo privileges level.
	 * 
	 * @return the sudo level can be: SUDO_NO, SUDO_YES or SUDO_YES_NO_PWD
	 */
	public int getSudo() {
		return sudo;
	}

	/**
	 * Sets sudo privileges level.
	 * 
	 * @param sudo
	 *            can be {@link #SUDO_YES}, {@link #SUDO_NO} or
	 *            {@link #SUDO_YES_NO_PWD}
	 */
	public void setSudo(int sudo) {
		// The value is stored as given; no check limits it to the SUDO_ constants.
		this.sudo = sudo;
	}

	public void setURIs(InternalInstallProfile ip) {
		setUri(UriBuilder.fromUri(ip.getUri()).path("groups").path(Long.toString(getDbId())).build());
	}

	@Override
	public void updateDigest() {
		// The digest depends only on the name, so two groups with the same name get the same
		// digest.
		setDigest(InternalEncryptUtils.generateDigest(getName()));
	}
}
