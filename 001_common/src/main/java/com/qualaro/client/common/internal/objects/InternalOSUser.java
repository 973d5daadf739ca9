package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * OS User Internal version.
 */
@XmlRootElement(name = "osUser")
public class InternalOSUser extends InternalUForgeObject {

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
	private static final Logger logger = Logger.getLogger(InternalOSUser.class);

    private URI uri;
    private String fullName;
    private String userId;
    private boolean userIdAuto;
    private String homeDir;
    private String shell;
    private String password;
    private boolean encrypted;
    private boolean disablePasswordLogin;
    private boolean systemUser;
    private int sudo;
    
    @XmlTransient
    private URI sshKeysUri;
    
    private Set<InternalSSHKey> sshKeys;
    
    private String primaryGroup;
    private boolean primaryGroupAuto;
    private String secondaryGroups;

	static {
		logger.trace("Static initialization");
		// The map is shared by all classes that register here, so it is created only when absent.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<>();
		}
		HashSet<String> nc = new HashSet<>();
		// The entries are Java field names; both URIs are rebuilt by setURIs.
		nc.add("uri");
		nc.add("sshKeysUri");
		non_checked_db_fields.put(InternalOSUser.class, nc);
		InternalReflectUtils.verifyFields(InternalOSUser.class, non_checked_db_fields);
		
		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<>();
		}
		HashSet<String> nf = new HashSet<>();
		// Must match the "sshKeys" field name exactly.
		nf.add("sshKeys");
		non_trivial_db_fields.put(InternalOSUser.class, nf);
		InternalReflectUtils.verifyFields(InternalOSUser.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

    /**
     * Only this constructor sets these defaults and creates the sshKeys set; primaryGroupAuto
     * stays false.
     */
    public InternalOSUser() {
    	userIdAuto = true;
    	disablePasswordLogin = false;
    	systemUser = false;
    	sudo = SUDO_NO;
    	setSshKeys(new HashSet<InternalSSHKey>());
    }

    /**
     * This does not run the no-argument constructor, so sshKeys stays null and systemUser and uri
     * keep their defaults unless set later.
     */
    public InternalOSUser(InternalOSUser clone) {
    	copy(clone);
    }
    
    /**
     * The uri, ssh key set, ssh keys URI and system-user flag are not copied; the password is
     * copied as is together with its encrypted flag.
     */
    public void copy(InternalOSUser u){
        setDisablePasswordLogin(u.isDisablePasswordLogin());
        setPrimaryGroupAuto(u.isPrimaryGroupAuto());
        setSecondaryGroups(u.getSecondaryGroups());
        setHomeDir(u.getHomeDir());
        setName(u.getName());
        setFullName(u.getFullName());
        setPassword(u.getPassword());
        setPrimaryGroup(u.getPrimaryGroup());
        setShell(u.getShell());
        setSudo(u.getSudo());
        setUserId(u.getUserId());
        setUserIdAuto(u.isUserIdAuto());
        setEncrypted(u.isEncrypted());
    }
    
    
    /**
     * Get uri.
     * 
     * @return the uri
     */

    public URI getUri() {
    	return uri;
    }
    
    /**
     * Set uri.
     * 
     * @param uri
     *            the uri to set
     */
    public void setUri(URI uri) {
    	this.uri = uri;
    }

    /**
     * Gets home directory.
     * 
     * @return the home directory
     */
    public String getHomeDir() {
    	return homeDir;
    }

    /**
     * Sets home directory.
     * 
     * @param homeDir
     * 
     */
    public void setHomeDir(String homeDir) {
    	this.homeDir = homeDir;
    }


    /**
     * Gets full user name.
     * 
     * @return the full name
     */
    public String getFullName() {
    	return fullName;
    }

    /**
     * Sets full user name.
     * 
     * @param fullName
     * 
     */
    public void setFullName(String fullName) {
    	this.fullName = fullName;
    }

    /**
     * Gets user password.
     * 
     * @return the user password
     */
    public String getPassword() {
    	return password;
    }

    /**
     * Sets user password.
     * 
     * @param password
     * 
     */
    public void setPassword(String password) {
    	this.password = password;
    }


    /**
     * Gets user shell.
     * 
     * @return the user shell
     */
    public String getShell() {
    	return shell;
    }

    /**
     * Sets user shell.
     * 
     * @param shell
     * 
     */
    public void setShell(String shell) {
    	this.shell = shell;
    }

    @XmlElement(name = "sshKey")
    @XmlElementWrapper(name = "sshKeys")
    public Set<InternalSSHKey> getSshKeys() {
        return sshKeys;
    }

    public void setSshKeys(Set<InternalSSHKey> sshKeys) {
        this.sshKeys = sshKeys;
    }

    /**
     * Get sshKeys uri
     * @return uri
     */
    @XmlTransient
    public URI getSshKeysUri() {
    	return sshKeysUri;
    }

    /**
     * Set sshKeys uri.
     * 
     * @param sshKeysUri
     *            the uri to set
     */
    public void setSshKeysUri(URI sshKeysUri) {
    	this.sshKeysUri = sshKeysUri;
    }

    /**
     * Get User ID.
     * 
     * @return the userId
     */
    public String getUserId() {
    	return userId;
    }

    /**
     * Sets user id.
     * 
     * @param userId
     * 
     */
    public void setUserId(String userId) {
    	this.userId = userId;
    }

    /**
     * Gets password login disable flag.
     * 
     * @return the disablePasswordLogin
     */
    public boolean isDisablePasswordLogin() {
    	return disablePasswordLogin;
    }

    /**
     * Sets password login disable flag.
     * 
     * @param disablePasswordLogin
     * 
     */
    public void setDisablePasswordLogin(boolean disablePasswordLogin) {
    	this.disablePasswordLogin = disablePasswordLogin;
    }

    /**
     * Gets system user flag.
     * 
     * @return the systemUser
     */
    public boolean isSystemUser() {
    	return systemUser;
    }

    /**
     * Sets system user flag.
     * 
     * @param systemUser
     * 
     */
    public void setSystemUser(boolean systemUser) {
    	this.systemUser = systemUser;
    }

    /**
     * Get automatic user id flag.
     * 
     * @return the userIdAuto
     */
    public boolean isUserIdAuto() {
    	return userIdAuto;
    }

    /**
     * Sets automatic user id flag.
     * 
     * @param userIdAuto
     * 
     */
    public void setUserIdAuto(boolean userIdAuto) {
    	this.userIdAuto = userIdAuto;
    }

    /**
     * Gets user's primary group name.
     * 
     * @return the primaryGroup
     */
    public String getPrimaryGroup() {
    	return primaryGroup;
    }

    /**
     * Sets user's primary group name.
     * 
     * @param primaryGroup
     * 
     */
    public void setPrimaryGroup(String primaryGroup) {
    	this.primaryGroup = primaryGroup;
    }

    /**
     * Get user's automatic primary group.
     * 
     * @return the primaryGroupAuto
     */
    public boolean isPrimaryGroupAuto() {
    	return primaryGroupAuto;
    }

    /**
     * Sets user's automatic primary group.
     * 
     * @param prinaryGroupAuto
     * 
     */
    public void setPrimaryGroupAuto(boolean prinaryGroupAuto) {
    	this.primaryGroupAuto = prinaryGroupAuto;
    }

    /**
     * Get user's secondary groups.
     * 
     * @return the secondaryGroups
     */
    public String getSecondaryGroups() {
    	return secondaryGroups;
    }

    /**
     * Sets user's secondary groups.
     * 
     * @param secondaryGroups
     * 
     */
    public void setSecondaryGroups(String secondaryGroups) {
    	this.secondaryGroups = secondaryGroups;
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
    	this.sudo = sudo;
    }

    /**
     * Gets encrypted status.
     * 
     * @return the encrypted
     */
    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Sets encrypted status.
     * 
     * @param encrypted
     *            the encrypted to set
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

	public void setURIs(InternalInstallProfile ip) {
		setUri(UriBuilder.fromUri(ip.getUri()).path("users").path(Long.toString(getDbId())).build());
		setSshKeysUri(UriBuilder.fromUri(getUri()).path("groups").build());
		setSshKeysUri(UriBuilder.fromUri(getUri()).path("sshKeys").build());
	}
    
	@Override
	public void updateDigest() {
		// The digest depends only on the name, not on the id or password.
		setDigest(InternalEncryptUtils.generateDigest(getName()));
	}
}
