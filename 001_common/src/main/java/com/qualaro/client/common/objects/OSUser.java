package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalOSUser;
import com.qualaro.client.common.internal.objects.InternalSSHKey;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import org.apache.log4j.Logger;

/**
 * This object represents an OSUser.
 * 
 */
public class OSUser implements UForgeClientObject {

    /** Logger. */
    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(OSUser.class);

    private String digest;
    private Date lastModified;
    private Date created;
    private URI uri;
    private String name;
    private String fullName;
    private String userId;
    private boolean userIdAuto;
    private boolean systemUser;
    private String homeDir;
    private String shell;
    /**
     * The password is stored and converted as is. The encrypted flag records whether this string
     * is already encrypted.
     */
    private String password;
    private boolean disablePasswordLogin;
    private String primaryGroup;
    private boolean primaryGroupAuto;
    private String secondaryGroups;
    /**
     * A HashSet, so keys that are equal under SSHKey's equals and hashCode are kept only once.
     * Iteration order is not defined.
     */
    private Set<SSHKey> sshKeys;
    private boolean encrypted;

    /**
     * Default constructor
     */
    public OSUser() {
        // Defaults for a new user: the user id and primary group are marked auto, the shell is
        // /sbin/nologin, and the key set is empty.
        this.setUserIdAuto(true);
        this.setPrimaryGroupAuto(true);
        this.setShell("/sbin/nologin");
        this.setSshKeys(new HashSet<SSHKey>());
    }

    /**
     * @return the created
     */
    public Date getCreated() {
        return this.created;
    }

    /**
     * @param created
     *            the created to set
     */
    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * @return the digest
     */
    public String getDigest() {
        return this.digest;
    }

    /**
     * @param digest
     *            the digest to set
     */
    public void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * @return the lastModified
     */
    public Date getLastModified() {
        return this.lastModified;
    }

    /**
     * @param lastModified
     *            the lastModified to set
     */
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return the uri
     */
    public URI getUri() {
        return this.uri;
    }

    /**
     * @param uri
     *            the uri to set
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return the home directory
     */
    public String getHomeDir() {
        return this.homeDir;
    }

    /**
     * @param homeDir
     *            the home directory to set
     */
    public void setHomeDir(String homeDir) {
        this.homeDir = homeDir;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the full name
     */
    public String getFullName() {
        return this.fullName;
    }

    /**
     * @param fullName
     *            the full name to set
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the shell
     */
    public String getShell() {
        return this.shell;
    }

    /**
     * @param shell
     *            the shell to set
     */
    public void setShell(String shell) {
        // Accepts null. toApi may also set null when the internal shell is null.
        this.shell = shell;
    }

    /**
     * @return the sshKeys
     */
    @XmlElement(name = "sshKey")
    @XmlElementWrapper(name = "sshKeys")
    public Set<SSHKey> getSshKeys() {
        // The JAXB annotations on this getter write each key as an sshKey element inside an
        // sshKeys wrapper element. This returns the live set.
        return this.sshKeys;
    }

    /**
     * @param sshKeys
     *            the sshKeys to set
     */
    public void setSshKeys(Set<SSHKey> sshKeys) {
        // Stores the set as given, and null is accepted. fromApi checks for a null set before
        // iterating.
        this.sshKeys = sshKeys;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the disablePasswordLogin
     */
    public boolean isDisablePasswordLogin() {
        return this.disablePasswordLogin;
    }

    /**
     * @param disablePasswordLogin
     *            the disablePasswordLogin to set
     */
    public void setDisablePasswordLogin(boolean disablePasswordLogin) {
        this.disablePasswordLogin = disablePasswordLogin;
    }

    /**
     * @return the userIdAuto
     */
    public boolean isUserIdAuto() {
        return this.userIdAuto;
    }

    /**
     * @param userIdAuto
     *            the userIdAuto to set
     */
    public void setUserIdAuto(boolean userIdAuto) {
        this.userIdAuto = userIdAuto;
    }

    /**
     * @return the systemUser
     */
    public boolean isSystemUser() {
        return this.systemUser;
    }

    /**
     * @param systemUser
     *            the systemUser to set
     */
    public void setSystemUser(boolean systemUser) {
        this.systemUser = systemUser;
    }

    /**
     * @return the primaryGroup
     */
    public String getPrimaryGroup() {
        return this.primaryGroup;
    }

    /**
     * @param primaryGroup
     *            the primaryGroup
     */
    public void setPrimaryGroup(String primaryGroup) {
        this.primaryGroup = primaryGroup;
    }

    /**
     * @return if the primary group is auto defined
     */
    public boolean isPrimaryGroupAuto() {
        return this.primaryGroupAuto;
    }

    /**
     * @param prinaryGroupAuto
     *            if the primary group is auto defined
     */
    public void setPrimaryGroupAuto(boolean prinaryGroupAuto) {
        this.primaryGroupAuto = prinaryGroupAuto;
    }

    /**
     * @return the secondaryGroups
     */
    public String getSecondaryGroups() {
        return this.secondaryGroups;
    }

    /**
     * @param secondaryGroups
     *            the secondaryGroups to set
     */
    public void setSecondaryGroups(String secondaryGroups) {
        this.secondaryGroups = secondaryGroups;
    }

    /**
     * @return if the password is encrypted or not
     */
    public boolean isEncrypted() {
        return this.encrypted;
    }

    /**
     * @param encrypted
     *            if the password is encrypted or not
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * Generate a OSUser object from an InternalOSUser object.
     * 
     * @param obj
     *            an InternalOSUser object.
     * @return an @link{OSUser} object.
     */
    public static OSUser toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Any argument other than null or an InternalOSUser fails here with a ClassCastException.
        InternalOSUser oInternal = (InternalOSUser) obj;
        OSUser o = new OSUser();
        o.setUri(oInternal.getUri());
        o.setName(oInternal.getName());
        o.setDisablePasswordLogin(oInternal.isDisablePasswordLogin());
        // The internal value replaces the constructor's default of true. userIdAuto below is
        // handled the same way.
        o.setPrimaryGroupAuto(oInternal.isPrimaryGroupAuto());
        o.setSecondaryGroups(oInternal.getSecondaryGroups());
        o.setHomeDir(oInternal.getHomeDir());
        o.setName(oInternal.getName());
        o.setFullName(oInternal.getFullName());
        o.setPassword(oInternal.getPassword());
        o.setPrimaryGroup(oInternal.getPrimaryGroup());
        // The internal shell replaces /sbin/nologin even when it is null, so a converted user does
        // not keep the default.
        o.setShell(oInternal.getShell());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        // The encrypted flag is copied with the password, so the string is not encrypted twice and
        // a plain string is not treated as encrypted.
        o.setEncrypted(oInternal.isEncrypted());
        o.setUserIdAuto(oInternal.isUserIdAuto());
        o.setUserId(oInternal.getUserId());
        o.setSystemUser(oInternal.isSystemUser());
        // The internal key collection is iterated without a null check, so it must be non-null.
        // Keys are added to the empty set created by the constructor.
        for (InternalSSHKey k : oInternal.getSshKeys()) {
            o.getSshKeys().add(SSHKey.toApi(k));
        }
        return o;
    }

    /**
     * Convert the OSUser to a InternalOSUser object.
     * 
     * @return an @link{InternalOSUser} object.
     */
    @Override
    public InternalOSUser fromApi() {
        // This copies the same fields as toApi, one for one. A new field must be added to both
        // methods to survive a round trip.
        InternalOSUser o = new InternalOSUser();
        o.setUri(this.getUri());
        o.setName(this.getName());
        o.setDisablePasswordLogin(this.isDisablePasswordLogin());
        o.setPrimaryGroupAuto(this.isPrimaryGroupAuto());
        o.setSecondaryGroups(this.getSecondaryGroups());
        o.setHomeDir(this.getHomeDir());
        o.setFullName(this.getFullName());
        o.setPassword(this.getPassword());
        o.setPrimaryGroup(this.getPrimaryGroup());
        o.setShell(this.getShell());
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setDigest(this.getDigest());
        o.setEncrypted(this.isEncrypted());
        o.setUserIdAuto(this.isUserIdAuto());
        o.setUserId(this.getUserId());
        o.setSystemUser(this.isSystemUser());
        // setSshKeys is public and accepts null, so a missing set is treated as having no keys.
        if (this.getSshKeys() != null) {
            for (SSHKey k : this.getSshKeys()) {
                o.getSshKeys().add(k.fromApi());
            }
        }
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#toString()
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }

}
