package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDisk;
import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLogicalGroup;
import com.qualaro.client.common.internal.objects.InternalLogicalVolume;
import com.qualaro.client.common.internal.objects.InternalPartitionTable;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Java Bean representing a Partition Table.
 * 
 */
public class PartitionTable implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(PartitionTable.class);

	private Date created;
	private Date lastModified;
	private String digest;
	private URI uri;
	private URI installProfileUri;
	private URI disksUri;
	private URI logicalGroupsUri;
	private URI logicalVolumesUri;
	private UriList diskUris;
	private UriList logicalGroupUris;
	private UriList logicalVolumeUris;
	private Set<Disk> disks;
	private Set<LogicalGroup> groups;
	private Set<LogicalVolume> volumes;

	/**
	 * Every collection starts non-null, so toApi can add into it and fromApi can loop over it
	 * without a null check. toApi replaces the generated digest with the stored one.
	 */
	public PartitionTable() {
		super();
		setDigest(InternalEncryptUtils.generateDigest("PartitionTable"));
		setDisks(new HashSet<Disk>());
		setGroups(new HashSet<LogicalGroup>());
		setVolumes(new HashSet<LogicalVolume>());
		setDiskUris(new UriList());
		setLogicalGroupUris(new UriList());
		setLogicalVolumeUris(new UriList());
	}

	private PartitionTable(final URI installPUri) {
		this();
		setInstallProfileUri(installPUri);
	}

	/**
	 * Get the creation Date of the Partition Table
	 * 
	 * @return the creation Date of the Partition Table
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * Set the creation Date of the Partition Table
	 * 
	 * @param created
	 */
	private void setCreated(final Date created) {
		this.created = created;
	}

	/**
	 * Get the digest of the Partition Table
	 * 
	 * @return the digest of the Partition Table
	 */
	public String getDigest() {
		return digest;
	}

	/**
	 * Set the digest of the Partition Table
	 * 
	 * @param digest
	 */
	private void setDigest(final String digest) {
		this.digest = digest;
	}

	/**
	 * Get the last modification Date of the Partition Table
	 * 
	 * @return the last modification Date of the Partition Table
	 */
	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * Set the last modification Date of the Partition Table
	 * 
	 * @param lastModified
	 */
	private void setLastModified(final Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Returns the URI of the current Partition Table
	 * 
	 * @return the URI of the current Partition Table
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Sets the URI of the current Partition Table with a URI
	 * 
	 * @param uri
	 */
	private void setUri(final URI uri) {
		this.uri = uri;
	}

	/**
	 * Get the installation profile linked to the Partition Table
	 * 
	 * @return the installation profile URI
	 */
	public URI getInstallProfileUri() {
		return installProfileUri;
	}

	/**
	 * Set the installation profile linked to the Partition Table
	 * 
	 * @param installProfileUri
	 */
	private void setInstallProfileUri(final URI installProfileUri) {
		this.installProfileUri = installProfileUri;
	}

	/**
	 * Get the disks URI linked to the current Partition Table
	 * 
	 * @return the disks URI
	 */
	public URI getDisksUri() {
		return disksUri;
	}

	/**
	 * Set the disks URI linked to the current Partition Table
	 * 
	 * @param disksUri
	 */
	private void setDisksUri(final URI disksUri) {
		this.disksUri = disksUri;
	}

	/**
	 * Get the logical groups URI of the current Partition Table
	 * 
	 * @return the logical groups URI
	 */
	public URI getLogicalGroupsUri() {
		return logicalGroupsUri;
	}

	/**
	 * Set the logical groups URI of the current Partition Table
	 * 
	 * @param logicalGroupsUri
	 */
	private void setLogicalGroupsUri(final URI logicalGroupsUri) {
		this.logicalGroupsUri = logicalGroupsUri;
	}

	/**
	 * Get the logical volumes URI of the current Partition Table
	 * 
	 * @return the logical volumes Uri
	 */
	public URI getLogicalVolumesUri() {
		return logicalVolumesUri;
	}

	/**
	 * Set the logical volumes URI of the current Partition Table
	 * 
	 * @param logicalVolumesUri
	 */
	private void setLogicalVolumesUri(final URI logicalVolumesUri) {
		this.logicalVolumesUri = logicalVolumesUri;
	}

	/**
	 * Get the disks of the current Partition Table
	 * 
	 * @return the disks of the Partition Table
	 */
	public Set<Disk> getDisks() {
		return disks;
	}

	/**
	 * Set the disks of the current Partition Table
	 * 
	 * @param disks
	 */
	private void setDisks(final Set<Disk> disks) {
		this.disks = disks;
	}

	/**
	 * Get the logical groups of the current Partition Table
	 * 
	 * @return the groups of the partition table
	 */
	public Set<LogicalGroup> getGroups() {
		return groups;
	}

	/**
	 * Set the logical groups of the current Partition Table
	 * 
	 * @param groups
	 */
	private void setGroups(final Set<LogicalGroup> groups) {
		this.groups = groups;
	}

	/**
	 * Get the volumes of the current Partition Table
	 * 
	 * @return the volumes of the current Partition Table
	 */
	public Set<LogicalVolume> getVolumes() {
		return volumes;
	}

	/**
	 * Set the volumes of the current Partition Table
	 * 
	 * @param volumes
	 */
	private void setVolumes(final Set<LogicalVolume> volumes) {
		this.volumes = volumes;
	}

	/**
	 * Get all disks URIs associated with the current Partition Table
	 * 
	 * @return the list of disks URIs
	 */
	public UriList getDiskUris() {
		return diskUris;
	}

	/**
	 * Set all disks URIs of the current Partition Table
	 * 
	 * @param diskUris
	 */
	private void setDiskUris(final UriList diskUris) {
		this.diskUris = diskUris;
	}

	/**
	 * Get all logical groups URIs associated with the current Partition Table
	 * 
	 * @return the list of logical groups URIs
	 */
	public UriList getLogicalGroupUris() {
		return logicalGroupUris;
	}

	/**
	 * Set all logical groups URIs associated with the current Partition Table
	 * 
	 * @param logicalGroupUris
	 */
	private void setLogicalGroupUris(final UriList logicalGroupUris) {
		this.logicalGroupUris = logicalGroupUris;
	}

	/**
	 * Get all logical volume URIs associated with the current Partition Table
	 * 
	 * @return the list of logical volume URIs
	 */
	public UriList getLogicalVolumeUris() {
		return logicalVolumeUris;
	}

	/**
	 * Set all logical volume URIs associated with the current Partition Table
	 * 
	 * @param logicalVolumeUris
	 */
	private void setLogicalVolumeUris(final UriList logicalVolumeUris) {
		this.logicalVolumeUris = logicalVolumeUris;
	}
	
    /**
     * Return if the partition table is a basic partition table or not<BR>
     * <BR>
     * A basic partition table contains :<BR>
     * - one disk<BR>
     * - a partitioning scheme MSDOS<BR>
     * - two partitions<BR>
     * -- The first partition :<BR>
     * --- fstype = ext3<BR>
     * --- mountpoint = /<BR>
     * --- label = /<BR>
     * --- growable = true<BR>
     * --- size = 64<BR>
     * -- The second partition :<BR> 
     * --- fstype = linux-swap<BR>
     * --- growable = false<BR>
     * - no volumes<BR>
     * - no logical groups
     * 
     * @return true if the partition is a basic one otherwise false
     */
    public boolean isBasic() {
        // A null disk set, or any disk count other than exactly one, means the table is not basic.
        if (getDisks() != null && getDisks().size() == 1) {
            // exactly one disk is needed before reading it from the iterator
            Disk disk = getDisks().iterator().next();
            // The partitioning scheme must equal "MSDOS" exactly, case included.
            if (disk.getPartitionType() != null && disk.getPartitionType().equals("MSDOS")) {
                // Exactly two partitions are required, so both next() calls below always find an
                // element.
                if (disk.getPartitions() != null && disk.getPartitions().size() == 2) {
                	// Which partition counts as first and which as second is the order the
                	// collection's iterator yields them in. Every check below depends on that
                	// order.
                	Iterator<Partition> partitions = disk.getPartitions().iterator();
                	Partition partition1 = partitions.next();
                	Partition partition2 = partitions.next();
                	
                    // The literal is on the left so that a null fstype, mount point or label fails
                    // the check instead of throwing.
                    if (partition1 == null || !"ext3".equals(partition1.getFstype()) || !"/".equals(partition1.getMpoint())) {
                    	return false;
                    } else if (!"/".equals(partition1.getLabel())) {
                    	return false;
                    } else if (partition1.getSize() != 64L || !partition1.isGrowable()) {
                    	return false;
                    }
                    
                    if (partition2 == null || !"linux-swap".equals(partition2.getFstype()) || (partition2.getMpoint() != null && !partition2.getMpoint().isEmpty())) {
                    	return false;
                    } else if (partition2.getLabel() != null && !partition2.getLabel().isEmpty()) {
                    	return false;
                    } else if (partition2.isGrowable()) {
                    	return false;
                    } else if (getVolumes() != null && !getVolumes().isEmpty()) {
                    	return false;
                    } else if (getGroups() != null && !getGroups().isEmpty()) {
                    	return false;
                    }                    
                	return true;
                } else {
                	return false;
                }
            } else {
            	return false;
            }
        } else {
        	return false;
        }
    }


	/**
	 * Transform an object from the Internal Business Object model to the Client
	 * version.
	 * 
	 * @param obj
	 *            the internal object
	 * @return the client PartitionTable
	 */
	public static PartitionTable toApi(final Object obj) {
		// A null internal object maps to null, not to an empty partition table.
		if (obj == null) {
			return null;
		}
		// Any object other than an InternalPartitionTable fails here with a ClassCastException.
		InternalPartitionTable oInternal = (InternalPartitionTable) obj;
		PartitionTable o = new PartitionTable();
		o.setCreated(oInternal.getCreated());
		o.setLastModified(oInternal.getLastModified());
		// This replaces the digest generated by the constructor, so the client object carries the
		// stored one.
		o.setDigest(oInternal.getDigest());
		o.setUri(oInternal.getUri());
		o.setInstallProfileUri(oInternal.getInstallProfileUri());
		o.setDisksUri(oInternal.getDisksUri());
		o.setLogicalGroupsUri(oInternal.getLogicalGroupsUri());
		o.setLogicalVolumesUri(oInternal.getLogicalVolumesUri());

		// Uris
		o.setDiskUris(UriList.toApi(oInternal.getDiskUris()));
		o.setLogicalGroupUris(UriList.toApi(oInternal.getLogicalGroupUris()));
		o.setLogicalVolumeUris(UriList.toApi(oInternal.getLogicalVolumeUris()));

		// Each child goes through its own type's toApi and is added into the sets the constructor
		// created. Only the set semantics of those sets decide whether equal children collapse
		// into one.
		for (InternalDisk d : oInternal.getDisks()) {
			o.getDisks().add(Disk.toApi(d));
		}
		for (InternalLogicalGroup lg : oInternal.getLogicalGroups()) {
			o.getGroups().add(LogicalGroup.toApi(lg));
		}
		for (InternalLogicalVolume lv : oInternal.getLogicalVolumes()) {
			o.getVolumes().add(LogicalVolume.toApi(lv));
		}
		return o;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
	 */
	@Override
	public InternalPartitionTable fromApi() {
		InternalPartitionTable o = new InternalPartitionTable();
		o.setCreated(getCreated());
		o.setLastModified(getLastModified());
		// The digest is carried over, so the internal object keeps the one read by toApi or
		// generated by the constructor.
		o.setDigest(getDigest());
		o.setUri(getUri());
		o.setInstallProfileUri(getInstallProfileUri());
		o.setDisksUri(getDisksUri());
		o.setLogicalGroupsUri(getLogicalGroupsUri());
		o.setLogicalVolumesUri(getLogicalVolumesUri());

		// Uris
		if (getDiskUris() != null) {
			o.setDiskUris(getDiskUris().fromApi());
		}
		if (getLogicalGroupUris() != null) {
			o.setLogicalGroupUris(getLogicalGroupUris().fromApi());
		}
		if (getLogicalVolumeUris() != null) {
			o.setLogicalVolumeUris(getLogicalVolumeUris().fromApi());
		}

		// Null entries are skipped, so the internal sets can hold fewer items than the client
		// sets.
		for (Disk d : getDisks()) {
			if (d != null) {
				o.getDisks().add(d.fromApi());
			}
		}
		for (LogicalGroup lg : getGroups()) {
			if (lg != null) {
				o.getLogicalGroups().add(lg.fromApi());
			}
		}
		for (LogicalVolume lv : getVolumes()) {
			if (lv != null) {
				o.getLogicalVolumes().add(lv.fromApi());
			}
		}
		return o;
	}

	@Override
	public String toString() {
		// Each call converts the whole table, including disks, groups and volumes, before turning
		// it into text.
		return InternalGenericsUtils.toString(fromApi());
	}
}
