package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Disk;
import com.qualaro.client.common.objects.Disks;
import com.qualaro.client.common.objects.InstallProfile;
import com.qualaro.client.common.objects.LogicalGroup;
import com.qualaro.client.common.objects.LogicalGroups;
import com.qualaro.client.common.objects.LogicalVolume;
import com.qualaro.client.common.objects.LogicalVolumes;
import com.qualaro.client.common.objects.OSGroup;
import com.qualaro.client.common.objects.OSGroups;
import com.qualaro.client.common.objects.OSUser;
import com.qualaro.client.common.objects.OSUsers;
import com.qualaro.client.common.objects.Partition;
import com.qualaro.client.common.objects.PartitionTable;
import com.qualaro.client.common.objects.Partitions;

import java.net.URI;

import javax.ws.rs.core.MultivaluedMap;

/**
 * Delegate to manage the installation of the {@link Appliance}
 */
public class ApplianceInstallDelegate extends Delegate<InstallProfile> {
	/**
	 * Default constructor
	 * 
	 * @param connector
	 *            the {@link UForgeConnector}
	 */
	public ApplianceInstallDelegate(UForgeConnector connector) {
		// Every request in this class goes through the connector passed to the base delegate.
		super(connector);
	}

	/**
	 * Get the installation profile of an {@link Appliance}
	 * 
	 * @param appliance
	 *            the {@link Appliance} to retrieve install profile information from
	 * @return The profile install
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public InstallProfile get(Appliance appliance) throws UForgeClientException {
		// Reads the profile from the appliance's install profile URI.
		// ApplianceDelegate.getInstallProfile reads the same URI through the two-argument get.
		return super.get(appliance.getInstallProfileUri(), InstallProfile.class, true);
	}

	/**
	 * Update the installation profile to the uri
	 * 
	 * @param installProfile
	 *            the install profile to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the install profile updated
	 */
	public InstallProfile update(InstallProfile installProfile) throws UForgeClientException {
		// The PUT goes to the profile's own URI, so the profile must be one read from the server.
		return super.put(installProfile, installProfile.getUri(), InstallProfile.class);
	}

	/**
	 * Create {@link OSUser} and add it to the {@link InstallProfile}
	 * 
	 * @param installProfile
	 *            the {@link InstallProfile} to add the user to
	 * @param oSUser
	 *            the user to create
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the user created
	 */
	public OSUser createUser(InstallProfile installProfile, OSUser oSUser) throws UForgeClientException {
		// A POST to the profile's users collection creates the user. The returned OSUser carries
		// the URI that updateUser and deleteUser need.
		return super.post(oSUser, installProfile.getUsersUri(), OSUser.class);
	}

	/**
	 * Create a {@link OSGroup} and add it to the {@link InstallProfile}
	 * 
	 * @param installProfile
	 *            the {@link InstallProfile} to add the group to
	 * @param oSGroup
	 *            the {@link OSGroup} to create
	 * @return the group created
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public OSGroup createGroup(InstallProfile installProfile, OSGroup oSGroup) throws UForgeClientException {
		// A POST to the profile's groups collection creates the group. The returned OSGroup
		// carries the URI that updateGroup and deleteGroup need.
		return super.post(oSGroup, installProfile.getGroupsUri(), OSGroup.class);
	}

	/**
	 * Delete a {@link OSGroup}
	 * 
	 * @param oSGroup
	 *            the {@link OSGroup} to delete
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteGroup(OSGroup oSGroup) throws UForgeClientException {
		// Removes a single group by its own URI, so the group must carry the URI set by the
		// server.
		return super.delete(oSGroup.getUri());
	}

	/**
	 * Delete a {@link OSUser}
	 * 
	 * @param oSUser
	 *            the {@link OSUser} to delete
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteUser(OSUser oSUser) throws UForgeClientException {
		// Removes a single user by its own URI, so the user must carry the URI set by the server.
		return super.delete(oSUser.getUri());
	}

	/**
	 * Delete all the {@link OSGroup} of the given {@link InstallProfile}
	 * 
	 * @param installProfile
	 *            the {@link InstallProfile} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteGroups(InstallProfile installProfile) throws UForgeClientException {
		// A DELETE on the groups collection removes every group of the profile, not just one.
		return super.delete(installProfile.getGroupsUri());
	}

	/**
	 * Delete all the {@link OSUser} of the given {@link InstallProfile}
	 * 
	 * @param installProfile
	 *            the {@link InstallProfile} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteUsers(InstallProfile installProfile) throws UForgeClientException {
		// A DELETE on the users collection removes every user of the profile, not just one.
		return super.delete(installProfile.getUsersUri());
	}

	/**
	 * Retrieve an {@link OSGroup} by its URI
	 * 
	 * @param uriGroup
	 *            the URI of the {@link OSGroup}
	 * @return the {@link OSGroup}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public OSGroup getGroup(URI uriGroup) throws UForgeClientException {
		return super.get(uriGroup, OSGroup.class);
	}

	/**
	 * Retrieve an {@link OSUser} by its URI
	 * 
	 * @param uriUser
	 *            the URI of the {@link OSUser}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the {@link OSUser}
	 */
	public OSUser getUser(URI uriUser) throws UForgeClientException {
		return super.get(uriUser, OSUser.class);
	}

	/**
	 * Retrieve all the {@link OSGroup} of the installation profile
	 * 
	 * @param installProfile
	 *            the {@link InstallProfile}
	 * @return {@link OSGroup}s list
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public OSGroups getGroups(InstallProfile installProfile) throws UForgeClientException {
		return super.get(installProfile.getGroupsUri(), OSGroups.class);
	}

	/**
	 * Retrieve all the {@link OSUser} of the installation profile
	 * 
	 * @param installProfile
	 *            the {@link InstallProfile}
	 * @return {@link OSUser}s list
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public OSUsers getUsers(InstallProfile installProfile) throws UForgeClientException {
		return super.get(installProfile.getUsersUri(), OSUsers.class);
	}

	/**
	 * Update the {@link OSGroup}
	 * 
	 * @param oSGroup
	 *            {@link OSGroup} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the {@link OSGroup} updated
	 */
	public OSGroup updateGroup(OSGroup oSGroup) throws UForgeClientException {
		// The PUT goes to the group's own URI, and the server's copy is returned.
		return super.put(oSGroup, oSGroup.getUri(), OSGroup.class);
	}

	/**
	 * Update the {@link OSUser}
	 * 
	 * @param oSUser
	 *            {@link OSUser} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the {@link OSUser} updated
	 */
	public OSUser updateUser(OSUser oSUser) throws UForgeClientException {
		// The PUT goes to the user's own URI, and the server's copy is returned.
		return super.put(oSUser, oSUser.getUri(), OSUser.class);
	}

	/*************************************************************** DISKS ********************************************************************/

	/**
	 * Create a {@link Disk}
	 * 
	 * @param partitionTable
	 *            the {@link PartitionTable} representing the partition table we want to work with. 
	 * @param disk
	 *            the {@link Disk} to create
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the disk created
	 */
	public Disk createDisk(PartitionTable partitionTable, Disk disk) throws UForgeClientException {
		// Disks are created under the partition table's disks collection. The returned Disk
		// carries the partitions URI that createPartition needs.
		return super.post(disk, partitionTable.getDisksUri(), Disk.class);
	}

	/**
	 * Get all the {@link Disk}s of the {@link PartitionTable}
	 * 
	 * @param partitionTable
	 *            the {@link PartitionTable}
	 * @return the {@link Disk}s of the partition table, each with only its name and uri set
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Disks getAllDisks(PartitionTable partitionTable) throws UForgeClientException {
		return super.get(partitionTable.getDisksUri(), Disks.class, false);
	}

	/**
	 * Search a {@link Disk} belonging to a {@link PartitionTable} by its name
	 * 
	 * @param partitionTable
	 *            the {@link PartitionTable}
	 * @param diskName
	 *            name of the {@link Disk}
	 * @return the disk searched
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Disk getDisk(PartitionTable partitionTable, String diskName) throws UForgeClientException {
		// Create the query parameters
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", diskName);
		// The name is sent as the "name" query parameter on the disks collection, and the response
		// is read as one Disk.
		return super.get(partitionTable.getDisksUri(), queryParams, Disk.class, true);
	}
	
	/**
	 * Get a {@link Disk} by its URI
	 * @param diskUri the uri of the disk
	 * @return the disk
	 * @throws UForgeClientException if retrieval problem
	 */
	private Disk getDisk(URI diskUri) throws UForgeClientException{
		// Reads a disk directly by URI, passing true as the name lookup does.
		return super.get(diskUri, Disk.class, true);
	}

	/**
	 * Delete a {@link Disk} by the disk
	 * 
	 * @param disk
	 *            {@link Disk} to delete
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteDisk(Disk disk) throws UForgeClientException {
		// Removes one disk by its own URI.
		return super.delete(disk.getUri());
	}

	/**
	 * Delete all the {@link Disk}s of a {@link PartitionTable}
	 * 
	 * @param partitionTable
	 *            the {@link PartitionTable}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteAllDisks(PartitionTable partitionTable) throws UForgeClientException {
		// A DELETE on the disks collection removes every disk of the partition table in one
		// request.
		return super.delete(partitionTable.getDisksUri());
	}

	/**
	 * Update a {@link Disk}
	 * 
	 * @param disk
	 *            {@link Disk} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the disk updated
	 */
	public Disk updateDisk(Disk disk) throws UForgeClientException {
		// The PUT goes to the disk's own URI, so the disk must be one read from or returned by the
		// server.
		return super.put(disk, disk.getUri(), Disk.class);
	}

	/*************************************************************** PARTITIONS ********************************************************************/

	/**
	 * Create a {@link Partition}
	 * 
	 * @param disk
	 *            the {@link Disk} to create the partition on
	 * @param partition
	 *            the {@link Partition} to create
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the partition created
	 */
	public Partition createPartition(Disk disk, Partition partition) throws UForgeClientException {
		// Primary partitions go under the disk's partitions URI. Logical partitions go under a
		// container partition instead, as in createLogicalPartition.
		return super.post(partition, disk.getPartitionsUri(), Partition.class);
	}

	/**
	 * Get all the {@link Partition}s of a {@link Disk}
	 * 
	 * @param disk
	 *            the {@link Disk} containing the partitions to retrieve
	 * @return list of {@link Partition} on the disk, with only the names and uris set
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Partitions getAllPartitions(Disk disk) throws UForgeClientException {
		return super.get(disk.getPartitionsUri(), Partitions.class, false);
	}

	/**
	 * Get a {@link Partition} by his name
	 * 
	 * @param disk
	 *            the {@link Disk} containing the partition to retrieve
	 * @param partitionName
	 * 			  the name of the partition
	 * @return the {@link Partition} searched
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Partition getPartition(Disk disk, String partitionName) throws UForgeClientException {
		// Create the query parameters
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", partitionName);
		// The name is sent as the "name" query parameter on this disk's partitions collection, so
		// only partitions of this disk are searched.
		return super.get(disk.getPartitionsUri(), queryParams, Partition.class, true);
	}

	/**
	 * Delete a {@link Partition} of a {@link Disk}
	 * 
	 * @param partition
	 *            the {@link Partition} to delete
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deletePartition(Partition partition) throws UForgeClientException {
		// Removes one partition by its own URI.
		return super.delete(partition.getUri());
	}

	/**
	 * Delete all the {@link Partition}s of a {@link Disk}
	 * 
	 * @param disk
	 *            the {@link Disk}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteAllPartitions(Disk disk) throws UForgeClientException {
		// A DELETE on the disk's partitions collection removes every partition on that disk in one
		// request.
		return super.delete(disk.getPartitionsUri());
	}

	/**
	 * Update a {@link Partition} of a {@link Disk}
	 * 
	 * @param partition 
	 * 		  the {@link Partition} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the partition updated
	 */
	public Partition updatePartition(Partition partition) throws UForgeClientException {
		// The PUT goes to the partition's own URI, and the server's copy is returned.
		return super.put(partition, partition.getUri(), Partition.class);
	}

	//////////Logical partitions///////
	// The logical partitions of a container partition are reached through its logical partitions URI.
	
	/**
	 * get all the {@link Partition}s contained into a container {@link Partition}
	 * @param partition the container partition
	 * @return {@link Partitions}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Partitions getAllLogicalPartitions(Partition partition) throws UForgeClientException {
		// Reads the container partition's logical partitions collection, not the disk's partitions
		// collection.
		return super.get(partition.getLogicalPartitionsUri(), Partitions.class, false);
	}

	/**
	 * Get a {@link Partition} by his name in the sub-tree of a partition 
	 * @param partition the container {@link Partition}
	 * @param partitionName the name of the searched {@link Partition}
	 * @return the {@link Partition} searched
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Partition getLogicalPartition(Partition partition, String partitionName) throws UForgeClientException {
		// Create the query parameters
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", partitionName);
		// Searches by name only among the container's logical partitions, not among the disk's
		// partitions.
		return super.get(partition.getLogicalPartitionsUri(), queryParams, Partition.class, true);
	}
	
	/**
	 * Get a logical {@link Partition} by its URI
	 * @param logicalPartitionUri the URI of the searched {@link Partition}
	 * @return the {@link Partition} searched
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	private Partition getLogicalPartition(URI logicalPartitionUri) throws UForgeClientException {
		// Reads a logical partition directly by URI, passing true as the name lookup does.
		return super.get(logicalPartitionUri, Partition.class, true);
	}
	
	/**
	 * Create a logical {@link Partition}
	 * 
	 * @param partition the supposed parent partition of the new logical partition
	 * @param logicalPartition the {@link Partition} to create
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the logical partition created
	 */
	public Partition createLogicalPartition(Partition partition, Partition logicalPartition) throws UForgeClientException {
		// The new logical partition is posted under the given container partition, which must
		// carry a logical partitions URI.
		return super.post(logicalPartition, partition.getLogicalPartitionsUri(), Partition.class);
	}
	
	/**
	 * Delete all the logical {@link Partition}s of a container {@link Partition}
	 * 
	 * @param partition
	 *            the container {@link Partition}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteAllLogicalPartitions(Partition partition) throws UForgeClientException {
		// Targets the container's logical partitions collection rather than the container's own
		// URI, so every logical partition under it is removed.
		return super.delete(partition.getLogicalPartitionsUri());
	}
	
	/**
	 * Delete a logical {@link Partition}
	 * 
	 * @param logicalPartition
	 *            the {@link Partition} to delete
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteLogicalPartition(Partition logicalPartition) throws UForgeClientException {
		// Removes one logical partition by its own URI and leaves the container in place.
		return super.delete(logicalPartition.getUri());
	}
	
	/**
	 * Update a logical {@link Partition}
	 * 
	 * @param logicalPartition 
	 * 		  the {@link Partition} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the partition updated
	 */
	public Partition updateLogicalPartition(Partition logicalPartition) throws UForgeClientException {
		// The PUT goes to the logical partition's own URI, and the server's copy is returned.
		return super.put(logicalPartition, logicalPartition.getUri(), Partition.class);
	}
	
	
	/*************************************************************** LOGICAL GROUP ********************************************************************/
	/**
	 * Create a {@link LogicalGroup}
	 * 
	 * @param partitionTable the partition table to which the logical group is attached
	 * @param logicalGroup the {@link LogicalGroup} to create
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the logical group created
	 */
	public LogicalGroup createLogicalGroup(PartitionTable partitionTable, LogicalGroup logicalGroup) throws UForgeClientException {
		// Logical groups hang off the partition table, not off a disk.
		return super.post(logicalGroup, partitionTable.getLogicalGroupsUri(), LogicalGroup.class);
	}
	
	/**
	 * Get all the {@link LogicalGroup}s of the {@link PartitionTable}
	 * 
	 * @param partitionTable the {@link PartitionTable}
	 * @return the list of {@link LogicalGroup}s in the partition table
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public LogicalGroups getAllLogicalGroups(PartitionTable partitionTable) throws UForgeClientException {
		return super.get(partitionTable.getLogicalGroupsUri(), LogicalGroups.class, false);
	}
	
	/**
	 * Search a {@link LogicalGroup} belonging to a {@link PartitionTable} by its name
	 * 
	 * @param partitionTable the {@link PartitionTable}
	 * @param logicalGroupName name of the {@link LogicalGroup}
	 * @return the logical group searched
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public LogicalGroup getLogicalGroup(PartitionTable partitionTable, String logicalGroupName) throws UForgeClientException {
		// Create the query parameters
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", logicalGroupName);
		// The name is sent as the "name" query parameter on the table's logical groups collection.
		return super.get(partitionTable.getLogicalGroupsUri(), queryParams, LogicalGroup.class, true);
	}
	
	/**
	 * Delete all the {@link LogicalGroup} of a {@link PartitionTable}
	 * 
	 * @param partitionTable the {@link PartitionTable}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteAllLogicalGroups(PartitionTable partitionTable) throws UForgeClientException {
		// Removes every logical group of the partition table in one request.
		return super.delete(partitionTable.getLogicalGroupsUri());
	}
	
	/**
	 * Delete a {@link LogicalGroup} of a {@link PartitionTable}
	 * 
	 * @param logicalGroup
	 *            the {@link LogicalGroup} to delete
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteLogicalGroup(LogicalGroup logicalGroup) throws UForgeClientException {
		// Removes one logical group by its own URI.
		return super.delete(logicalGroup.getUri());
	}
	
	/**
	 * Update a {@link LogicalGroup} of a {@link PartitionTable}
	 * 
	 * @param logicalGroup the {@link LogicalGroup} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the {@link LogicalGroup} updated
	 */
	public LogicalGroup updateLogicalGroup(LogicalGroup logicalGroup) throws UForgeClientException {
		// The PUT goes to the logical group's own URI, and the server's copy is returned.
		return super.put(logicalGroup, logicalGroup.getUri(), LogicalGroup.class);
	}
	
	/*************************************************************** LOGICAL VOLUME ********************************************************************/
	/**
	 * Create a {@link LogicalVolume}
	 * 
	 * @param partitionTable the partition table to which the logical volume is attached (this is used to deduce its Uri)
	 * @param logicalVolume the {@link LogicalVolume} to create
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the logical volume created
	 */
	public LogicalVolume createLogicalVolume(PartitionTable partitionTable, LogicalVolume logicalVolume) throws UForgeClientException {
		// Logical volumes also hang off the partition table, in a collection of their own beside
		// the logical groups.
		return super.post(logicalVolume, partitionTable.getLogicalVolumesUri(), LogicalVolume.class);
	}
	
	/**
	 * Get all the {@link LogicalVolume}s of the {@link PartitionTable}
	 * 
	 * @param partitionTable the {@link PartitionTable}
	 * @return the list of {@link LogicalVolume} in the PartitionTable
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public LogicalVolumes getAllLogicalVolumes(PartitionTable partitionTable) throws UForgeClientException {
		return super.get(partitionTable.getLogicalVolumesUri(), LogicalVolumes.class, false);
	}
	
	/**
	 * Search a {@link LogicalVolume} belonging to a {@link PartitionTable} by its name
	 * 
	 * @param partitionTable the {@link PartitionTable}
	 * @param logicalVolumeName name of the {@link LogicalVolume}
	 * @return the logical volume searched
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public LogicalVolume getLogicalVolume(PartitionTable partitionTable, String logicalVolumeName) throws UForgeClientException {
		// Create the query parameters
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", logicalVolumeName);
		// The name is sent as the "name" query parameter on the table's logical volumes
		// collection.
		return super.get(partitionTable.getLogicalVolumesUri(), queryParams, LogicalVolume.class, true);
	}
	
	/**
	 * Delete all the {@link LogicalVolume}s of a {@link PartitionTable}
	 * 
	 * @param partitionTable the {@link PartitionTable}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteAllLogicalVolumes(PartitionTable partitionTable) throws UForgeClientException {
		// Removes every logical volume of the partition table in one request.
		return super.delete(partitionTable.getLogicalVolumesUri());
	}
	
	/**
	 * Delete a {@link LogicalVolume} of a {@link PartitionTable}
	 * 
	 * @param logicalVolume
	 *            the {@link LogicalVolume} to delete
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean deleteVolumeGroup(LogicalVolume logicalVolume) throws UForgeClientException {
		// Deletes one logical volume by its own URI. The table's other volumes and its logical
		// groups are left as they are.
		return super.delete(logicalVolume.getUri());
	}
	
	/**
	 * Update a {@link LogicalVolume} of a {@link PartitionTable}
	 * 
	 * @param logicalVolume 
	 * 		  the {@link LogicalVolume} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return the logical volume updated
	 */
	public LogicalVolume updateLogicalVolume(LogicalVolume logicalVolume) throws UForgeClientException {
		// The PUT goes to the logical volume's own URI, and the server's copy is returned.
		return super.put(logicalVolume, logicalVolume.getUri(), LogicalVolume.class);
	}
}
