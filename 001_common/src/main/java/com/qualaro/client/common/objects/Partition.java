package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalPartition;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Java Bean representing a Partition.
 * 
 */
public class Partition implements UForgeClientObject {

	/**
	 * These are the fstype strings exactly as stored. Case differs between them ("ext3" but
	 * "NTFS", "FAT32"). PartitionTable.isBasic compares fstype with case-sensitive equals against
	 * the literals "ext3" and "linux-swap", so the spelling must match exactly.
	 */
	public static final String LVM2_PARTITION_TYPE = "lvm2";
	public static final String EXT2_PARTITION_TYPE = "ext2";
	public static final String EXT3_PARTITION_TYPE = "ext3";
	public static final String EXT4_PARTITION_TYPE = "ext4";
	public static final String NTFS_PARTITION_TYPE = "NTFS";
	public static final String FAT32_PARTITION_TYPE = "FAT32";
	public static final String FAT16_PARTITION_TYPE = "FAT16";
	public static final String LINUX_SWAP_PARTITION_TYPE = "linux-swap";
	public static final String JFS_PARTITION_TYPE = "jfs";
	public static final String XFS_PARTITION_TYPE = "xfs";
	public static final String UNFORMATED_PARTITION_TYPE = "unformated";
	public static final String EXTENDED_PARTITION_TYPE = "Extended";

	private static final Logger logger = Logger.getLogger(Partition.class);

	private long dbId;
	private URI uri;
	private URI partitionTableUri;
	private URI parentUri;
	private URI logicalPartitionsUri;
	private Date lastModified;
	private Date created;
	private String digest;
	private String name;
	private String fstype;
	private String mpoint;
	private String label;
	private long size;
	private boolean growable;
	private int volumeOrder;
	private UriList logicalPartitionUris;
	private Set<Partition> logicalPartitions;
	private boolean mbrBoot;

	/**
	 * Empty partition constructor
	 */
	public Partition() {
		// The digest is generated from the type name so that a partition built on the client has
		// one from the start. toApi overwrites it with the digest of the internal object.
		super();
		setDigest(InternalEncryptUtils.generateDigest("Partition"));
		// Both collections start non-null. toApi adds converted children into the set, and fromApi
		// loops over the set without a null check.
		setLogicalPartitions(new HashSet<Partition>());
		setLogicalPartitionUris(new UriList());
	}

	/**
	 * Get the partition database id
	 * 
	 * @return the id
	 */
	public long getDbId() {
		return dbId;
	}

	/**
	 * dbId has no public setter, so only toApi fills it. A partition built by hand keeps 0 until
	 * it is read back from the internal model.
	 */
	private void setDbId(long dbId) {
		this.dbId = dbId;
	}

	/**
	 * Get the URI of the current Partition
	 * 
	 * @return the URI
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Set the URI of the current Partition
	 * 
	 * @param uri
	 */
	protected void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Get the URI of the partition table linked to the current partition
	 * 
	 * @return the URI
	 */
	public URI getPartitionTableUri() {
		return partitionTableUri;
	}

	private void setPartitionTableUri(URI partitionTableUri) {
		this.partitionTableUri = partitionTableUri;
	}

	/**
	 * Get the URI of the parent Partition of the current Partition
	 * 
	 * @return the URI
	 */
	public URI getParentUri() {
		return parentUri;
	}

	/**
	 * Set the URI of the parent Partition of the current Partition
	 * 
	 * @param parentUri
	 */
	protected void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	/**
	 * Get the URI of the logical partitions of the current partition
	 * 
	 * @return the URI
	 */
	public URI getLogicalPartitionsUri() {
		return logicalPartitionsUri;
	}

	private void setLogicalPartitionsUri(URI logicalPartitionsUri) {
		this.logicalPartitionsUri = logicalPartitionsUri;
	}

	/**
	 * Get the logical partitions of the current partition
	 * 
	 * @return the logical partitions
	 */
	public Set<Partition> getLogicalPartitions() {
		return logicalPartitions;
	}

	private void setLogicalPartitions(Set<Partition> logicalPartitions) {
		this.logicalPartitions = logicalPartitions;
	}

	/**
	 * Get the partition type : <BR>
	 * - LVM2_PARTITION_TYPE<BR>
	 * - EXT2_PARTITION_TYPE<BR>
	 * - EXT3_PARTITION_TYPE<BR>
	 * - EXT4_PARTITION_TYPE<BR>
	 * - NTFS_PARTITION_TYPE<BR>
	 * - FAT32_PARTITION_TYPE<BR>
	 * - FAT16_PARTITION_TYPE<BR>
	 * - LINUX_SWAP_PARTITION_TYPE<BR>
	 * - JFS_PARTITION_TYPE<BR>
	 * - XFS_PARTITION_TYPE<BR>
	 * 
	 * @return the partition type
	 */
	public String getFstype() {
		return fstype;
	}

	/**
	 * Set the partition type
	 * 
	 * @param fstype
	 */
	public void setFstype(String fstype) {
		this.fstype = fstype;
	}

	/**
	 * Check if the partition is growable
	 * 
	 * @return True or False
	 */
	public boolean isGrowable() {
		return growable;
	}

	/**
	 * Set whether the partition is or not growable
	 * 
	 * @param growable
	 */
	public void setGrowable(boolean growable) {
		this.growable = growable;
	}

	/**
	 * Get the partition label
	 * 
	 * @return the partition label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Set the partition label
	 * 
	 * @param label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Get the mount point of the partition
	 * 
	 * @return the mount point
	 */
	public String getMpoint() {
		return mpoint;
	}

	/**
	 * Set the mount point of the partition
	 * 
	 * @param mpoint
	 */
	public void setMpoint(String mpoint) {
		this.mpoint = mpoint;
	}

	/**
	 * Get the partition name
	 * 
	 * @return the partition name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the partition name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get the partition size
	 * 
	 * @return the partition size
	 */
	public long getSize() {
		return size;
	}

	/**
	 * Set the partition size
	 * 
	 * @param size
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Get the creation date of the partition
	 * 
	 * @return the creation date
	 */
	public Date getCreated() {
		return created;
	}

	private void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * Get the partition digest
	 * 
	 * @return the partition digest
	 */
	public String getDigest() {
		return digest;
	}

	private void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * Get the last modification date of the current partition
	 * 
	 * @return the last modification date
	 */
	public Date getLastModified() {
		return lastModified;
	}

	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Get the URIs of the logical partitions of the current partition
	 * 
	 * @return the list of URIs
	 */
	public UriList getLogicalPartitionUris() {
		return logicalPartitionUris;
	}

	private void setLogicalPartitionUris(UriList logicalPartitionUris) {
		this.logicalPartitionUris = logicalPartitionUris;
	}

	/**
	 * Get the partition volume order
	 * 
	 * @return the volume order
	 */
	protected int getVolumeOrder() {
		return volumeOrder;
	}

	/**
	 * Set the partition volume order
	 * 
	 * @param order
	 */
	protected void setVolumeOrder(int order) {
		this.volumeOrder = order;
	}

	/**
	 * Check if the partition is the MBR
	 * 
	 * @return True or False
	 */
	public boolean isMbrBoot() {
		return mbrBoot;
	}

	/**
	 * Set if the partition is the boot MBR
	 * 
	 * @param mbrBoot
	 */
	public void setMbrBoot(boolean mbrBoot) {
		this.mbrBoot = mbrBoot;
	}

	/**
	 * Transform an object from the Internal Business Object model to the Client
	 * version.
	 * 
	 * @param obj
	 *            the Internal object
	 * @return the client Partition
	 */
	public static Partition toApi(final Object obj) {
		// A null internal object maps to null, not to an empty partition.
		if (obj == null) {
			return null;
		}
		// Any object other than an InternalPartition fails here with a ClassCastException.
		InternalPartition oInternal = (InternalPartition) obj;
		Partition o = new Partition();
		o.setDbId(oInternal.getDbId());
		o.setUri(oInternal.getUri());
		o.setPartitionTableUri(oInternal.getPartitionTableUri());
		o.setParentUri(oInternal.getParentUri());
		o.setLogicalPartitionsUri(oInternal.getLogicalPartitionsUri());
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());
		o.setName(oInternal.getName());
		o.setFstype(oInternal.getFstype());
		o.setMpoint(oInternal.getMpoint());
		o.setLabel(oInternal.getLabel());
		// The internal field is named partitionSize, and fromApi maps it back through
		// setPartitionSize.
		o.setSize(oInternal.getPartitionSize());
		o.setGrowable(oInternal.isGrowable());
		o.setVolumeOrder(oInternal.getVolumeOrder());
		o.setLogicalPartitionUris(UriList.toApi(oInternal.getLogicalPartitionUris()));
		o.setMbrBoot(oInternal.isMbrBoot());

		// Logical partitions are converted recursively, so nesting of any depth is copied. A null
		// child becomes a null entry in the set, which fromApi later skips.
		for (InternalPartition p : oInternal.getLogicalPartitions()) {
			o.getLogicalPartitions().add(Partition.toApi(p));
		}
		return o;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
	 */
	@Override
	public InternalPartition fromApi() {
		InternalPartition o = new InternalPartition();
		o.setDbId(getDbId());
		o.setUri(getUri());
		o.setPartitionTableUri(getPartitionTableUri());
		o.setParentUri(getParentUri());
		o.setLogicalPartitionsUri(getLogicalPartitionsUri());
		o.setLastModified(getLastModified());
		o.setCreated(getCreated());
		o.setDigest(getDigest());
		o.setName(getName());
		o.setFstype(getFstype());
		o.setMpoint(getMpoint());
		o.setLabel(getLabel());
		o.setPartitionSize(getSize());
		o.setGrowable(isGrowable());
		o.setVolumeOrder(getVolumeOrder());
		o.setMbrBoot(isMbrBoot());

		// The list is converted only when non-null, because toApi replaces the list made by the
		// constructor with whatever UriList.toApi returns.
		if (getLogicalPartitionUris() != null) {
			o.setLogicalPartitionUris(getLogicalPartitionUris().fromApi());
		}

		// Null entries are dropped rather than converted, so the internal set can hold fewer
		// partitions than this one.
		for (Partition p : getLogicalPartitions()) {
			if (p != null) {
				o.getLogicalPartitions().add(p.fromApi());
			}
		}
		return o;
	}

	@Override
	public String toString() {
		// Each call builds a full internal copy, nested logical partitions included, only to turn
		// it into text.
		return InternalGenericsUtils.toString(fromApi());
	}

}
