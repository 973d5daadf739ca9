package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDisk;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalPartition;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Client-side view of a disk. toApi and fromApi copy it field by field to and from InternalDisk.
 */
public class Disk implements UForgeClientObject {

    /** UForge disk types. **/
    public static final String MSDOS_DISK_TYPE = "MSDOS";
    public static final String LVM_DISK_TYPE = "LVM";
    /** Default disk when using a single disk **/
    public static final String DISK_A = "sda";

    private static final Logger logger = Logger.getLogger(Disk.class);

    private long dbId;
    private URI uri;
    private URI partitionTableUri;
    private URI partitionsUri;

    private Date lastModified;
    private Date created;

    private String digest;

    private String name;

    private String partitionType;
    private long size;

    private UriList partitionUris;
    private Set<Partition> partitions;

    /**
     * Create a new instance of Disk
     */
    public Disk() {
        // Both collections start empty, so toApi can add partitions through getPartitions() and
        // fromApi can loop over them without a null check. Only setPartitions(null) or
        // setPartitionUris(null) removes that guarantee.
        setPartitions(new HashSet<Partition>());
        setPartitionUris(new UriList());
    }

    /**
     * @return the dbId
     */
    public long getDbId() {
        return this.dbId;
    }

    private void setDbId(final long dbId) {
        this.dbId = dbId;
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
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @return the partition type
     */
    public String getPartitionType() {
        return this.partitionType;
    }

    /**
     * @param partitionType
     *            the partition type to set
     */
    public void setPartitionType(final String partitionType) {
        this.partitionType = partitionType;
    }

    /**
     * @return the size
     */
    public long getSize() {
        return this.size;
    }

    /**
     * @param size
     *            the size to set
     */
    public void setSize(final long size) {
        this.size = size;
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
    protected void setUri(final URI uri) {
        this.uri = uri;
    }

    /**
     * @return the partitionTableUri
     */
    public URI getPartitionTableUri() {
        return this.partitionTableUri;
    }

    /**
     * @param partitionTableUri
     *            the partitionTableUri to set
     */
    private void setPartitionTableUri(final URI partitionTableUri) {
        this.partitionTableUri = partitionTableUri;
    }

    /**
     * @return the partitionsUri
     */
    public URI getPartitionsUri() {
        return this.partitionsUri;
    }

    private void setPartitionsUri(final URI partitionsUri) {
        this.partitionsUri = partitionsUri;
    }

    /**
     * @return the partitions
     */
    public Set<Partition> getPartitions() {
        // Returns the live set, not a copy; toApi fills it through this getter.
        return this.partitions;
    }

    /**
     * @param partitions
     *            the partitions to set
     */
    public void setPartitions(final Set<Partition> partitions) {
        this.partitions = partitions;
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
    private void setCreated(final Date created) {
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
    private void setDigest(final String digest) {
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
    private void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return the partitionUris
     */
    public UriList getPartitionUris() {
        return this.partitionUris;
    }

    /**
     * @param partitionUris
     *            the partitionUris to set
     */
    public void setPartitionUris(final UriList partitionUris) {
        this.partitionUris = partitionUris;
    }

    /**
     * Method used to transform Disk from the internal model into the API.
     * 
     * @param obj
     * @return represents a disk
     */
    public static Disk toApi(final Object obj) {
        if (obj == null) {
            return null;
        }
        // Input that is not an InternalDisk throws ClassCastException. Only null input gives a
        // null result.
        final InternalDisk o_internal = (InternalDisk) obj;
        final Disk o = new Disk();
        o.setUri(o_internal.getUri());
        o.setPartitionTableUri(o_internal.getPartitionTableUri());
        o.setPartitionsUri(o_internal.getPartitionsUri());

        o.setLastModified(o_internal.getLastModified());
        o.setCreated(o_internal.getCreated());

        o.setDigest(o_internal.getDigest());

        o.setName(o_internal.getName());
        o.setPartitionType(o_internal.getPartitionType());
        o.setSize(o_internal.getSize());

        o.setPartitionUris(UriList.toApi(o_internal.getPartitionUris()));
        // Partitions go into a HashSet, so the order of the internal list is not kept.
        for (final InternalPartition p : o_internal.getPartitions()) {
            final Partition ap = Partition.toApi(p);
            o.getPartitions().add(ap);
        }
        return o;
    }

    /**
     * Method used to transform Disk from the API into the internal model.
     * 
     * @return the model representation of a disk
     */
    @Override
    public InternalDisk fromApi() {
        final InternalDisk o = new InternalDisk();
        o.setUri(this.getUri());

        o.setPartitionTableUri(this.getPartitionTableUri());
        o.setPartitionsUri(this.getPartitionsUri());

        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());

        o.setDigest(this.getDigest());

        o.setName(this.getName());
        o.setPartitionType(this.getPartitionType());
        o.setSize(this.getSize());

        // A null partitionUris leaves the new InternalDisk's own value in place instead of writing
        // null.
        if (this.getPartitionUris() != null) {
            o.setPartitionUris(this.getPartitionUris().fromApi());
        }
        for (final Partition p : this.getPartitions()) {
            // Null entries in the partition set are dropped, not converted.
            if (p != null) {
                o.getPartitions().add(p.fromApi());
            }
        }
        return o;
    }

    public Class getInternalClass() {
        try {
            // The class is loaded by name, so this string must match the imported InternalDisk
            // package; if it does not, the method returns null instead of throwing.
            return Class.forName("com.qualaro.client.common.internal.objects.InternalDisk"); //$NON-NLS-1$
        } catch (final ClassNotFoundException ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Builds a complete InternalDisk, partitions included, on every call just to print it.
        return InternalGenericsUtils.toString(this.fromApi());
    }

 
}
