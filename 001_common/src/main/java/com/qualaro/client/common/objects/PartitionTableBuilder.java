package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;

import java.net.URI;

import javax.ws.rs.core.UriBuilder;

/**
 * Utility class allowing the partition table management of an existing profile.
 */
@NotToDocument
public class PartitionTableBuilder extends Delegate<PartitionTable> {
    /**
     * The current selection: physicalDisk, partition, logicalGroup and volumeGroup are what the
     * next add or link call attaches to. Each add, from or link call moves it, so calls are
     * chained in order: disk, then partition and logical partition, or group, then volume.
     */
    private PartitionTable newPartitionTable;

    private Disk physicalDisk;
    private Partition partition;
    private Partition logicalPartition;
    private LogicalGroup logicalGroup;
    private LogicalVolume volumeGroup;

    /**
     * One counter covers every placeholder URI handed out, so disks, partitions, groups and
     * volumes never share a temp URI within one builder.
     */
    private int currentUriCounter;
    private int currentVolumeOrder = 0;
    private int currentPartitionCounter = 0;
    /**
     * Starts at 4, so the first new logical partition is named 5, while primary partitions count
     * up from 1 on their own counter.
     */
    private int currentLogicalPartitionCounter = 4;

    private InstallProfile existingInstallProfile;
    private PartitionTable previousPartitionTable;

    /**
     * Leaves every field null; only the two-argument constructor gives a builder that add calls
     * and build() can work with.
     */
    public PartitionTableBuilder() {
    }

    public PartitionTableBuilder(UForgeConnector connector,
            InstallProfile existingInstallProfile) {
        super(connector);
        this.currentUriCounter = 0;
        this.newPartitionTable = new PartitionTable();
        // From here the profile refers to the new, empty table, so whatever this builder adds is
        // what simulate() returns and build() sends.
        this.previousPartitionTable = existingInstallProfile.getPartitionTable();
        existingInstallProfile.setPartitionTable(this.newPartitionTable);
        this.existingInstallProfile = existingInstallProfile;
    }

    private void resetVariables() {
        this.physicalDisk = null;
        this.partition = null;
        this.logicalGroup = null;
        this.logicalPartition = null;
        this.volumeGroup = null;
    }

    /**
     * Yields "temp/0", "temp/1" and so on in call order, marking objects that have no stored URI
     * yet.
     */
    private URI getTempUri() {
        return UriBuilder.fromPath("temp").path(new Integer(currentUriCounter++).toString()).build();
    }

    /**
     * The first new primary partition is named 1, the next 2; partitions that are already stored
     * keep their own names.
     */
    private int getPartitionNameNumber() {
        this.currentPartitionCounter++;
        return currentPartitionCounter;
    }

    private int getLogicalPartitionNameNumber() {
        this.currentLogicalPartitionCounter++;
        return currentLogicalPartitionCounter;
    }

    /**
     * Volume order rises by one across all new extents of this builder, not per volume group: 1,
     * 2, 3 and so on.
     */
    private int getVolumeOrder() {
        this.currentVolumeOrder++;
        return currentVolumeOrder;
    }

    /**
     * Looks up by name and returns the instance held in the new table, or null when no disk has
     * that name. existingDisk must be non-null.
     */
    private Disk getDisk(Disk existingDisk) {
        for (final Disk d : newPartitionTable.getDisks()) {
            if ((d != null) && (d.getName().equals(existingDisk.getName()))) {
                return d;
            }
        }
        return null;
    }

    /**
     * Searches primary partitions and their logical partitions on every disk by name. The first
     * match wins; null is returned when nothing matches or existingPartition is null.
     */
    private Partition getPartition(Partition existingPartition) {
        for (final Disk d : newPartitionTable.getDisks()) {
            for (final Partition p : d.getPartitions()) {
                if ((existingPartition != null) &&
                        (existingPartition.getName().equals(p.getName()))) {
                    return p;
                }
                for (final Partition lp : p.getLogicalPartitions()) {
                    if ((existingPartition != null) &&
                            (existingPartition.getName().equals(lp.getName()))) {
                        return lp;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Return a partition table builder starting from the given disk
     * 
     * @param existingDisk
     *            existing disk, used as a reference for the partition table to build
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if errors have occurred during building of the partition table
     */
    public PartitionTableBuilder fromDisk(Disk existingDisk)
            throws PartitionTableBuilderException {
        // Clears the whole selection before validating, so a failed call leaves nothing selected.
        resetVariables();

        if (existingDisk == null) {
            throw new PartitionTableBuilderException(
                    "Unable to find the disk (Null Pointer)");
        }

        // Membership here uses Disk.equals, while the lookup below goes by name.
        if (!newPartitionTable.getDisks().contains(existingDisk)) {
            throw new PartitionTableBuilderException(
                    "Unable to find the disk with name " + existingDisk.getName() + ". Have you added it before ?");
        }

        physicalDisk = this.getDisk(existingDisk);

        return this;
    }

    /**
     * Return a partition table builder starting from the given partition
     * 
     * @param existingPartition
     *            existing partition, used as a reference for the partition table to build
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if errors have occurred during building of the partition table
     */
    public PartitionTableBuilder fromPartition(Partition existingPartition)
            throws PartitionTableBuilderException {
        // Selects a partition so addLogicalPartition can attach to it; disk, group and volume
        // selection are dropped.
        resetVariables();

        if (existingPartition == null) {
            throw new PartitionTableBuilderException(
                    "The given partition is null. Please change your settings");
        }

        this.partition = this.getPartition(existingPartition);

        if (this.partition == null) {
            throw new PartitionTableBuilderException(
                    "Unable to find the partition in the new partition table. Please check that this partition has been previously added.");
        }

        return this;
    }

    /**
     * Return a partition table builder and add the partition p
     * 
     * @param p
     *            new partition
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if the partition is null, has no filesystem type or has a size of zero
     */
    public PartitionTableBuilder addPartition(Partition p)
            throws PartitionTableBuilderException {
        if (p == null) {
            throw new PartitionTableBuilderException(
                    "One of the partitions you want to add is null. Please change your settings");
        }
        if (p.getFstype().isEmpty()) {
            throw new PartitionTableBuilderException("The partition with name " + p.getName()
                    + " has no filesytem type. Please change your settings.");
        }
        if (p.getSize() == 0) {
            throw new PartitionTableBuilderException("The partition with name " + p.getMpoint()
                    + " has a size equal to zero. Please change your settings.");
        }

        // A non-zero DbId marks a partition that is already stored. It keeps its name and URIs,
        // but its parent disk must already be in the new table.
        boolean found = false;
        if (p.getDbId() != 0) {
            for (final Disk d : newPartitionTable.getDisks()) {
                if (p.getParentUri().compareTo(d.getUri()) == 0) {
                    found = true;
                    this.physicalDisk = d;
                    break;
                }
            }
            if (!found) {
                throw new PartitionTableBuilderException(
                        "The partition with name "
                                + p.getMpoint()
                                + " is linked to a disk that is not part of the new partition table. Please at the disk or reconsider your settings.");
            }
        } else {
            // New partitions need a disk selected by addDisk or fromDisk, because the current disk
            // becomes their parent.
            p.setName(String.valueOf(getPartitionNameNumber()));
            p.setParentUri(physicalDisk.getUri());
            p.setUri(getTempUri());
        }

        // The contains check makes re-adding a no-op. The URI list and the partition list are
        // extended together so they stay aligned.
        if (!physicalDisk.getPartitions().contains(p)) {
            physicalDisk.getPartitionUris().addUri(p.getUri());
            physicalDisk.getPartitions().add(p);
        }

        // Becomes the parent for following addLogicalPartition calls.
        this.partition = p;
        return this;
    }

    /**
     * Return a partition table builder and add the logical partition to the partition table
     * 
     * @param logicalPartition
     *            logical partition
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if the logical partition is null or has a size of zero
     */
    public PartitionTableBuilder addLogicalPartition(
            Partition logicalPartition)
            throws PartitionTableBuilderException {
        // Requires a partition selected through addPartition or fromPartition, since
        // this.partition is used as the parent.
        if (logicalPartition == null) {
            throw new PartitionTableBuilderException(
                    "One of the logical partitions you want to add is null. Please change your settings");
        }

        if (logicalPartition.getSize() == 0) {
            throw new PartitionTableBuilderException("The logical partition with name "
                    + logicalPartition.getMpoint()
                    + " has a size equal to zero. Please change your settings.");
        }

        // Existing logical partitions must hang under a primary partition that is already in the
        // new table.
        if (logicalPartition.getDbId() != 0) {
            boolean found = false;
            for (final Disk d : newPartitionTable.getDisks()) {
                for (final Partition p : d.getPartitions()) {
                    if (p.getUri().compareTo(logicalPartition.getParentUri()) == 0) {
                        found = true;
                        this.partition = p;
                        break;
                    }
                }
            }
            if (!found) {
                throw new PartitionTableBuilderException(
                        "You are trying to add an existing logical partition but the partition it is attached is not in the new partition table. Please add it before or reconsider your settings.");
            }
        } else {
            // New logical partitions get a placeholder URI and the next logical number, 5 for the
            // first.
            logicalPartition.setUri(this.getTempUri());
            logicalPartition.setParentUri(this.partition.getUri());
            logicalPartition.setName(String.valueOf(getLogicalPartitionNameNumber()));
        }

        if (!this.partition.getLogicalPartitions().contains(logicalPartition)) {
            this.partition.getLogicalPartitions().add(logicalPartition);
            this.partition.getLogicalPartitionUris().addUri(logicalPartition.getUri());
        }
        this.logicalPartition = logicalPartition;

        return this;
    }

    /**
     * Return a partition table builder and add the new disk to the partition table
     * 
     * @param disk
     *            new disk
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if the disk has no name, no partition type or no size
     */
    public PartitionTableBuilder addDisk(Disk disk) throws PartitionTableBuilderException {

        // An existing disk is accepted only when its partition table URI matches
        // previousPartitionTable.
        if (disk.getDbId() != 0) {
            if (disk.getPartitionTableUri().compareTo(previousPartitionTable.getUri()) != 0) {
                throw new PartitionTableBuilderException(
                        "You are trying to add a disk which is not part of this install profile. Please create a new one and attach it to this partition table");
            } else {
                this.physicalDisk = disk;
            }
        } else {
            // These checks apply only to new disks; existing ones are taken as stored.
            if ((disk.getName() == null) || (disk.getName().isEmpty())) {
                throw new PartitionTableBuilderException(
                        "One of your disk(s) has no name");
            }

            if (disk.getPartitionType().isEmpty()) {
                throw new PartitionTableBuilderException("You forgot to specify the partition type for disk with name " + disk.getName());
            }

            if (disk.getSize() == 0) {
                throw new PartitionTableBuilderException("The disk with name " + disk.getName() + " has size 0. Please change your settings.");
            }
            disk.setUri(getTempUri());
            this.physicalDisk = disk;
        }

        // Whether new or existing, the disk becomes current so the partitions added next land on
        // it. A disk already in the table is not added twice.
        if (!newPartitionTable.getDisks().contains(this.physicalDisk)) {
            newPartitionTable.getDiskUris().addUri(this.physicalDisk.getUri());
            newPartitionTable.getDisks().add(this.physicalDisk);
        }

        return this;
    }

    /**
     * Return a partition table builder and add the group to the partition table
     * 
     * @param group
     *            logical group
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if the logical group has no name.
     */
    public PartitionTableBuilder addGroup(LogicalGroup group)
            throws PartitionTableBuilderException {
        if (group.getGroupName().isEmpty()) {
            throw new PartitionTableBuilderException("One of your group(s) has no name");
        }

        // Runs after the name check and before anything else, so a group never inherits a disk or
        // partition selected earlier.
        this.resetVariables();
        if (group.getDbId() != 0) {
            boolean found = false;

            // Every disk and partition URI of an existing group must already be in the new table.
            // found is cleared after each URI so that each one is checked on its own.
            for (final URI dUri : group.getDiskUris().getUris()) {
                for (final Disk d : newPartitionTable.getDisks()) {
                    if (d.getUri().compareTo(dUri) == 0) {
                        found = true;
                    }
                }

                if (!found) {
                    throw new PartitionTableBuilderException("One of the disk (with uri: "
                            + dUri
                            + ") of an existing group (name: "
                            + group.getGroupName() + ") is not part of the partition table. Please add it before.");
                } else {
                    found = false;
                }
            }

            // A partition URI may match either a primary or a logical partition.
            for (final URI pUri : group.getPartitionUris().getUris()) {
                for (final Disk d : newPartitionTable.getDisks()) {
                    for (final Partition p : d.getPartitions()) {
                        if (p.getUri().compareTo(pUri) == 0) {
                            found = true;
                            break;
                        }
                        for (final Partition lp : p.getLogicalPartitions()) {
                            if (lp.getUri().compareTo(pUri) == 0) {
                                found = true;
                                break;
                            }
                        }
                    }
                }

                if (!found) {
                    throw new PartitionTableBuilderException("One of the partition (with uri: "
                            + pUri
                            + ") of an existing group (name: "
                            + group.getGroupName() + ") is not part of the partition table. Please add it before.");
                } else {
                    found = false;
                }
            }
        } else if (!newPartitionTable.getGroups().contains(group)) {
            group.setUri(getTempUri());
        }

        if (!newPartitionTable.getGroups().contains(group)) {

            newPartitionTable.getLogicalGroupUris().addUri(group.getUri());
            newPartitionTable.getGroups().add(group);
            logicalGroup = group;

            // Each newly added group gets one companion logical volume. That volume is selected at
            // once, so addVolume can follow addGroup directly.
            final LogicalVolume volumeGrp = new LogicalVolume();

            // String concatenation uses the group's toString(), not getGroupName().
            volumeGrp.setName(group + "_volumegroup");
            volumeGrp.setGroupUri(logicalGroup.getUri());
            volumeGrp.setUri(getTempUri());

            newPartitionTable.getLogicalVolumeUris().addUri(volumeGrp.getUri());
            newPartitionTable.getVolumes().add(volumeGrp);
            volumeGroup = volumeGrp;
        } else {
            logicalGroup = group;
            for (final LogicalVolume lv : newPartitionTable.getVolumes()) {
                if (group.getUri().equals(lv.getGroupUri())) {
                    volumeGroup = lv;
                    break;
                }
            }
        }

        return this;
    }

    /**
     * Return a partition table builder and link the given disk to a logical group of disks
     * 
     * @param existingDisk
     *            existing disk
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if the disk being linked to a logical group does not exist
     */
    public PartitionTableBuilder linkDisk(Disk existingDisk)
            throws PartitionTableBuilderException {
        // Keeps the group selection and makes the linked disk current. Requires a group selected
        // by addGroup first.
        this.physicalDisk = this.getDisk(existingDisk);
        if (this.physicalDisk == null) {
            throw new PartitionTableBuilderException("Unable to find the disk with name " + existingDisk.getName() + ". Have you added it before ?");
        }

        if (this.logicalGroup == null) {
            throw new PartitionTableBuilderException("You are trying to link a disk to a non existing Group. Please add or select the group before");
        }

        // URIs that are already linked are skipped, so linking the same disk twice has no effect.
        if (!logicalGroup.getDiskUris().getUris().contains(this.physicalDisk.getUri())) {
            this.logicalGroup.getDiskUris().addUri(this.physicalDisk.getUri());
        }

        return this;
    }

    /**
     * Return a partition table builder and link the given partition to a logical group of partitions
     * 
     * @param existingPartition
     *            existing partition
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if the partition being linked to a logical group does not exist
     */
    public PartitionTableBuilder linkPartition(
            Partition existingPartition)
            throws PartitionTableBuilderException {

        // The partition is looked up by name among primary and logical partitions, and a group
        // selected by addGroup is required.
        final Partition p = this.getPartition(existingPartition);

        if (p == null) {
            throw new PartitionTableBuilderException("You are trying to link a partition to a Group but the partition does not exist in any disk.");
        }

        if (this.logicalGroup == null) {
            throw new PartitionTableBuilderException("You are trying to link a disk to a non existing Group. Please add or select the group before");
        }

        if (!this.logicalGroup.getPartitionUris().getUris().contains(existingPartition.getUri())) {
            this.logicalGroup.getPartitionUris().addUri(p.getUri());
        }

        return this;
    }

    private PartitionTableBuilder addVolume2(LogicalVolume volume)
            throws PartitionTableBuilderException {
        if ((volume == null) || volume.getName().isEmpty()) {
            throw new PartitionTableBuilderException("You are trying to create a Volume with no name. Please change your parameters and retry.");
        }

        this.physicalDisk = null;

        if (this.logicalGroup == null) {
            throw new PartitionTableBuilderException("You are trying to create a Volume from a non existing Group. Please add or select the group before");
        }

        boolean found = false;

        if (volume.getDbId() != 0) {
            for (final LogicalGroup lg : newPartitionTable.getGroups()) {
                if (lg.getUri().compareTo(volume.getGroupUri()) == 0) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new PartitionTableBuilderException("You are trying to use an existing Volume with name "
                        + volume.getName()
                        + " but the group it refers to does not exist in the db. Please add the group before or change your parameters");
            }
        } else {
            volume.setGroupUri(this.logicalGroup.getUri());
            volume.setUri(getTempUri());
        }

        if (!newPartitionTable.getVolumes().contains(volume)) {
            newPartitionTable.getLogicalVolumeUris().addUri(volume.getUri());
            newPartitionTable.getVolumes().add(volume);
        }
        this.volumeGroup = volume;

        return this;
    }

    /**
     * Return a partition table builder and add the new volume to the partition table
     * 
     * @param volume
     *            new volume
     * @return the partition table builder
     * @throws PartitionTableBuilderException
     *             if the volume is null, its filesystem type is null or its size is zero
     */
    public PartitionTableBuilder addVolume(Partition volume)
            throws PartitionTableBuilderException {
        // Adds the partition as an extent of the volume group selected by addGroup.
        if (volume == null) {
            throw new PartitionTableBuilderException("You are trying to add a new volume extent to a non existing volume group");
        }

        if ((volume.getFstype() == null) || volume.getFstype().isEmpty()) {
            throw new PartitionTableBuilderException("The volume with name " + volume.getName() + " has no filesytem type. Please change your settings.");
        }
        if (volume.getSize() == 0) {
            throw new PartitionTableBuilderException("The volume with name " + volume.getMpoint() + " has a size equal to zero. Please change your settings.");
        }

        boolean found = false;
        // An existing extent must point at a logical volume that is already in the new table.
        if (volume.getDbId() != 0) {
            for (final LogicalVolume lv : newPartitionTable.getVolumes()) {
                if (volume.getParentUri().compareTo(lv.getUri()) == 0) {
                    found = true;
                    this.volumeGroup = lv;
                }
            }
            if (!found) {
                throw new PartitionTableBuilderException("The volume with name " + volume.getName() + " is linked to a group of volume that does not exist.");
            }
        } else {
            // New extents get a placeholder URI, the current volume group as parent and the next
            // volume order.
            volume.setUri(getTempUri());
            volume.setParentUri(this.volumeGroup.getUri());
            volume.setVolumeOrder(getVolumeOrder());
        }

        // Duplicates are skipped; the URI list and the volume list grow together.
        if (!volumeGroup.getVolumes().contains(volume)) {
            volumeGroup.getVolumeUris().addUri(volume.getUri());
            volumeGroup.getVolumes().add(volume);
        }

        return this;
    }

    /**
     * Simulate the addition of the partition table and return the profile without any update
     * 
     * @return the install profile to simulate
     */
    public InstallProfile simulate() {
        // Returns the same profile object, which already carries the new table, without any server
        // call.
        return this.existingInstallProfile;
    }

    /**
     * Build the new partition table related to the install profile
     * 
     * @return the new install profile (with partition table)
     * @throws UForgeClientException
     *             if the update of the install profile fails
     */
    public InstallProfile build() throws UForgeClientException {
        // Sends the whole profile, with its new partition table, to the profile's own URI and
        // returns the resulting InstallProfile.
        return super.put(this.existingInstallProfile, this.existingInstallProfile.getUri(), InstallProfile.class);
    }
}
