/*
 * Describes how an appliance is installed: network, partitioning, swap, firewall, timezone,
 * keyboard, licences, memory, disk, root user, extra users and groups. It converts both ways
 * against InternalInstallProfile. toApi starts from a profile whose constructor has already
 * created a root user and empty user and group sets, copies the scalar fields, converts the
 * partition table and root user, then adds each converted user and group. fromApi walks the same
 * fields back into a new internal object, and toString prints that internal form.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalInstallProfile;
import com.qualaro.client.common.internal.objects.InternalOSGroup;
import com.qualaro.client.common.internal.objects.InternalOSUser;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class InstallProfile implements UForgeClientObject
{
	private final static Logger logger = Logger.getLogger(InstallProfile.class);

	/**
	 * uri, applianceUri, created, lastModified and digest have private setters, so outside code
	 * can read them but only toApi fills them.
	 */
	private URI uri;
	private URI applianceUri;
	/**
	 * Neither toApi nor fromApi copies installType, so a value set here stays on this object and
	 * never reaches the internal form.
	 */
	private String installType;
	private boolean internetSettingsAuto;
	private boolean partitionAuto;
	/**
	 * swapSize and diskSize are longs and memorySize is an int; the code applies no unit or range
	 * check and passes them through unchanged in both directions.
	 */
	private long swapSize;
	private boolean firewallAuto;
	private String welcomeMsg;
	private boolean timezoneAuto;
	private String timezoneCity;
	private String timezone;
	private String kernelParameters;
	private boolean firewallEnabled;
	private String keyboard;
	private boolean keyboardAuto;
	private boolean skipLicenses;
	private boolean updateTools;
	private int memorySize;
	private String hwType;
	private long diskSize;
	private PartitionTable partitionTable;
	private Date lastModified;
	private Date created;
	private String digest;
	private boolean adminLoginAuto;
	/**
	 * The constructor creates an empty OSUser here, and the deprecated admin-password accessors
	 * read and write through this object.
	 */
	private OSUser rootUser;
	private URI usersUri;
	/**
	 * users and groups begin as empty HashSets; fromApi iterates them without a null check, so
	 * after setUsers(null) or setGroups(null) both fromApi and toString throw
	 * NullPointerException.
	 */
	private Set<OSUser> users;
	private URI groupsUri;
	private Set<OSGroup> groups;
	private String activationKey;

	public URI getApplianceUri()
	{
		return applianceUri;
	}

	private void setApplianceUri(URI applianceUri)
	{
		this.applianceUri = applianceUri;
	}

	public URI getUri()
	{
		return uri;
	}

	private void setUri(URI uri)
	{
		this.uri = uri;
	}

	/**
	 * Install type
	 *  Currently future use
	 * @deprecated
	 * @return
	 */
	@Deprecated
	public String getInstallType()
	{
		return installType;
	}

	/**
	 * Install type
	 * Currently future use
	 * 
	 * @deprecated
	 * @param installType
	 */
	@Deprecated
	public void setInstallType(String installType)
	{
		this.installType = installType;
	}

	public String getWelcomeMsg()
	{
		return welcomeMsg;
	}

	public void setWelcomeMsg(String welcomeMsg)
	{
		this.welcomeMsg = welcomeMsg;
	}

	public Date getCreated()
	{
		return created;
	}

	private void setCreated(Date created)
	{
		this.created = created;
	}

	public String getDigest()
	{
		return digest;
	}

	private void setDigest(String digest)
	{
		this.digest = digest;
	}

	public Date getLastModified()
	{
		return lastModified;
	}

	private void setLastModified(Date lastModified)
	{
		this.lastModified = lastModified;
	}

	/**
	 * 
	 * @deprecated
	 * @return Get the password of root user
	 */
	@Deprecated
	public String getAdminPassword()
	{
		// Delegates to the root user's password, so this throws NullPointerException if
		// setRootUser(null) was called first.
		return getRootUser().getPassword();
	}

	/**
	 * 
	 * @deprecated
	 * @param adminPassword
	 */
	@Deprecated
	public void setAdminPassword(String adminPassword)
	{	
		// Writes into the current root user object; if setRootUser later installs another user,
		// this password stays with the old one.
		getRootUser().setPassword(adminPassword);
	}
	
	/**
	 * Generate password for root user automatically
	 * 
	 * @deprecated
	 */
	@Deprecated
	public boolean getAdminPasswordAuto()
	{
		// The deprecated auto-password flag and adminLoginAuto share one field, so setting either
		// changes what both getters return.
		return isAdminLoginAuto();
	}
	
	/**
	 * Set password for root user automatically
	 * 
	 * @deprecated
	 * @param adminPasswordAuto
	 */
	@Deprecated
	public void setAdminPasswordAuto(boolean adminPasswordAuto)
	{
		setAdminLoginAuto(adminPasswordAuto);
	}

	public boolean getFirewallAuto()
	{
		return firewallAuto;
	}

	public void setFirewallAuto(boolean firewallAuto)
	{
		this.firewallAuto = firewallAuto;
	}

	public boolean getInternetSettingsAuto()
	{
		return internetSettingsAuto;
	}

	public void setInternetSettingsAuto(boolean internetSettingsAuto)
	{
		this.internetSettingsAuto = internetSettingsAuto;
	}

	public boolean getPartitionAuto()
	{
		return partitionAuto;
	}

	public void setPartitionAuto(boolean partitionAuto)
	{
		this.partitionAuto = partitionAuto;
	}

	public long getSwapSize()
	{
		return swapSize;
	}

	public void setSwapSize(long swapSize)
	{
		this.swapSize = swapSize;
	}

	public boolean getTimezoneAuto()
	{
		return timezoneAuto;
	}

	public void setTimezoneAuto(boolean timezoneAuto)
	{
		this.timezoneAuto = timezoneAuto;
	}

	public boolean isFirewallEnabled()
	{
		return firewallEnabled;
	}

	public void setFirewallEnabled(boolean firewallEnabled)
	{
		this.firewallEnabled = firewallEnabled;
	}

	public String getKeyboard()
	{
		return keyboard;
	}

	public void setKeyboard(String keyboard)
	{
		this.keyboard = keyboard;
	}

	public boolean isKeyboardAuto()
	{
		return keyboardAuto;
	}

	public void setKeyboardAuto(boolean keyboardAuto)
	{
		this.keyboardAuto = keyboardAuto;
	}

	public boolean isSkipLicenses()
	{
		return skipLicenses;
	}

	public void setSkipLicenses(boolean skipLicenses)
	{
		this.skipLicenses = skipLicenses;
	}

	public boolean isUpdateTools()
	{
		return updateTools;
	}

	public void setUpdateTools(boolean updateTools)
	{
		this.updateTools = updateTools;
	}

	public int getMemorySize()
	{
		return memorySize;
	}

	public void setMemorySize(int memorySize)
	{
		this.memorySize = memorySize;
	}

	public String getHwType()
	{
		return hwType;
	}

	public void setHwType(String hwType)
	{
		this.hwType = hwType;
	}

	public long getDiskSize()
	{
		return diskSize;
	}

	public void setDiskSize(long diskSize)
	{
		this.diskSize = diskSize;
	}

	public String getTimezone()
	{
		return timezone;
	}

	public void setTimezone(String timezone)
	{
		this.timezone = timezone;
	}

	public String getKernelParameters()
	{
		return kernelParameters;
	}

	public void setKernelParameters(String kernelParameters)
	{
		this.kernelParameters = kernelParameters;
	}

	public String getTimezoneCity()
	{
		return timezoneCity;
	}

	public void setTimezoneCity(String timezoneCity)
	{
		this.timezoneCity = timezoneCity;
	}

	public boolean isAdminLoginAuto()
	{
		return adminLoginAuto;
	}

	public void setAdminLoginAuto(boolean adminLoginAuto)
	{
		this.adminLoginAuto = adminLoginAuto;
	}

	public Set<OSGroup> getGroups()
	{
		return groups;
	}

	public void setGroups(Set<OSGroup> groups)
	{
		this.groups = groups;
	}

	public URI getGroupsUri()
	{
		return groupsUri;
	}

	public void setGroupsUri(URI groupsUri)
	{
		this.groupsUri = groupsUri;
	}

	public OSUser getRootUser()
	{
		return rootUser;
	}

	public void setRootUser(OSUser rootUser)
	{
		this.rootUser = rootUser;
	}

	public Set<OSUser> getUsers()
	{
		return users;
	}

	public void setUsers(Set<OSUser> users)
	{
		this.users = users;
	}

	public URI getUsersUri()
	{
		return usersUri;
	}

	public void setUsersUri(URI usersUri)
	{
		this.usersUri = usersUri;
	}
	
	public PartitionTable getPartitionTable()
	{
		return partitionTable;
	}

	public void setPartitionTable(PartitionTable partitionTable)
	{
		this.partitionTable = partitionTable;
	}
	
	/**
	 * This is to be set when User needs to set the activation key for this install Profile.
	 * @return
	 */
	public String getActivationKey()
	{
		return activationKey;
	}

	/**
	 * Use this to set the activation key for this install profile. 
	 * @param activationKey
	 */
	public void setActivationKey(String activationKey)
	{
		this.activationKey = activationKey;
	}
	
	/**
	 * Construct an empty install profile
	 */
	public InstallProfile()
	{
		// The root user and both sets are created here because toApi adds users and groups into
		// them through the getters rather than setting new sets.
		this.setRootUser(new OSUser());
		this.setUsers(new HashSet<OSUser>());
		this.setGroups(new HashSet<OSGroup>());
	}

	/**
	 * Convert an internal install profile in install profile
	 * 
	 * @param o : internal install profile
	 * @return the install profile converted
	 */
	public static InstallProfile toApi(Object o)
	{
		// A null input gives null; any object other than an InternalInstallProfile throws
		// ClassCastException at the cast below.
		if(o == null)
		{
			return null;
		}

		InternalInstallProfile oInternal = (InternalInstallProfile) o;
		InstallProfile o2 = new InstallProfile();
		o2.setUri(oInternal.getUri());
		o2.setApplianceUri(oInternal.getApplianceUri());
		o2.setInternetSettingsAuto(oInternal.getInternetSettingsAuto());
		o2.setPartitionAuto(oInternal.getPartitionAuto());
		o2.setSwapSize(oInternal.getSwapSize());

		o2.setFirewallAuto(oInternal.getFirewallAuto());

		o2.setWelcomeMsg(oInternal.getWelcomeMsg());
		o2.setTimezoneAuto(oInternal.getTimezoneAuto());
		o2.setTimezoneCity(oInternal.getTimezoneCity());
		o2.setTimezone(oInternal.getTimezone());
		o2.setKernelParameters(oInternal.getKernelParameters());
		o2.setActivationKey(oInternal.getActivationKey());

		o2.setFirewallEnabled(oInternal.isFirewallEnabled());
		o2.setKeyboard(oInternal.getKeyboard());
		o2.setKeyboardAuto(oInternal.isKeyboardAuto());
		o2.setSkipLicenses(oInternal.isSkipLicenses());
		o2.setUpdateTools(oInternal.isUpdateTools());
		o2.setMemorySize(oInternal.getMemorySize());
		o2.setHwType(oInternal.getHwType());
		o2.setDiskSize(oInternal.getDiskSize());

		o2.setPartitionTable(PartitionTable.toApi(oInternal.getPartitionTable()));

		o2.setLastModified(oInternal.getLastModified());
		o2.setCreated(oInternal.getCreated());
		o2.setDigest(oInternal.getDigest());

		// Replaces the empty root user that the constructor made with the converted one.
		o2.setRootUser(OSUser.toApi(oInternal.getRootUser()));
		o2.setAdminLoginAuto(oInternal.isAdminLoginAuto());
		o2.setUsersUri(oInternal.getUsersUri());
		o2.setGroupsUri(oInternal.getGroupsUri());

		// Each internal user and group is converted and added; entries equal under OSUser.equals
		// or OSGroup.equals collapse into one in these HashSets.
		for(InternalOSUser u : oInternal.getUsers())
		{
			o2.getUsers().add(OSUser.toApi(u));
		}

		for(InternalOSGroup g : oInternal.getGroups())
		{
			o2.getGroups().add(OSGroup.toApi(g));
		}

		return o2;
	}

	/**
	 * Convert install profile to internal install profile
	 * 
	 * @return the internal install profile converted
	 */
	@Override
	public InternalInstallProfile fromApi()
	{
		// Copies back every field that toApi sets except activationKey. A round trip leaves it
		// unset on the internal object.
		InternalInstallProfile o = new InternalInstallProfile();
		o.setUri(this.getUri());
		o.setApplianceUri(this.getApplianceUri());
		o.setInternetSettingsAuto(this.getInternetSettingsAuto());
		o.setPartitionAuto(this.getPartitionAuto());
		o.setSwapSize(this.getSwapSize());
		o.setFirewallAuto(this.getFirewallAuto());
		o.setWelcomeMsg(this.getWelcomeMsg());
		o.setTimezoneAuto(this.getTimezoneAuto());
		o.setTimezoneCity(this.getTimezoneCity());
		o.setTimezone(this.getTimezone());
		o.setKernelParameters(this.getKernelParameters());

		o.setFirewallEnabled(this.isFirewallEnabled());
		o.setKeyboard(this.getKeyboard());
		o.setKeyboardAuto(this.isKeyboardAuto());
		o.setSkipLicenses(this.isSkipLicenses());
		o.setUpdateTools(this.isUpdateTools());
		o.setMemorySize(this.getMemorySize());
		o.setHwType(this.getHwType());
		o.setDiskSize(this.getDiskSize());

		// A null partition table or root user is skipped here instead of throwing, so the internal
		// field keeps whatever the new internal object starts with.
		if(this.getPartitionTable() != null)
		{
			o.setPartitionTable(this.getPartitionTable().fromApi());
		}

		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());

		if(this.getRootUser() != null)
		{
			o.setRootUser(this.getRootUser().fromApi());
		}
		o.setAdminLoginAuto(this.isAdminLoginAuto());
		o.setUsersUri(this.getUsersUri());
		o.setGroupsUri(this.getGroupsUri());

		for(OSUser u : this.getUsers())
		{
			o.getUsers().add(u.fromApi());
		}

		for(OSGroup g : this.getGroups())
		{
			o.getGroups().add(g.fromApi());
		}

		return o;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Converts through fromApi, so activationKey and installType never appear in this text.
		return InternalGenericsUtils.toString(fromApi());
	}
}
