package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLogicalVolume;
import com.qualaro.client.common.internal.objects.InternalPartition;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Bean which represents an object sent by UForge. This objects defines stands
 * for a logical volume.
 *
 */
public class LogicalVolume implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(LogicalVolume.class);

    private long                dbId;
    private Date                lastModified;
    private Date                created;
    private String              digest;
    private URI                 uri;
    private URI                 partitionTableUri;
    private URI                 volumesUri;
    private URI                 groupUri;
    private UriList              volumeUris;
    /**
     * Holds Partition beans. toApi fills this set in place and fromApi converts each one back with
     * Partition.fromApi.
     */
    private Set<Partition>      volumes;
    private String              name;

    /**
     * Every new instance gets a generated digest, an empty volume set and an empty URI list. The
     * getters are therefore non-null until a setter or toApi replaces them.
     */
    public LogicalVolume() {
        super();
        setDigest(InternalEncryptUtils.generateDigest("Volume"));
        setVolumes(new HashSet<Partition>());
        setVolumeUris(new UriList());
    }

    /**
     * @return the internal dbId
     */
    @NotToDocument
    protected long getDbId() {
        return dbId;
    }

    /**
     * @param dbId
     *            the internal dbId to set
     */
    protected void setDbId(final long dbId) {
        this.dbId = dbId;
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
    protected void setUri(final URI uri) {
        this.uri = uri;
    }

    /**
     * @return the volumes Uris
     */
    public UriList getVolumeUris() {
        return volumeUris;
    }

    /**
     * @param vUris
     *            the volume Uris to set
     */
    public void setVolumeUris(final UriList vUris) {
        this.volumeUris = vUris;
    }

    /**
     * @return partitionTableUri
     */
    public URI getPartitionTableUri() {
        return partitionTableUri;
    }

    /**
     * @param partitionTableUri
     *            the partitionTableUri to set
     */
    @SuppressWarnings("unused")
    private void setPartitionTableUri(final URI partitionTableUri) {
        this.partitionTableUri = partitionTableUri;
    }

    /**
     * @return volumes uri
     */
    public URI getVolumesUri() {
        return volumesUri;
    }

    /**
     * @param uri
     *            the volumesUri to set
     */
    private void setVolumesUri(final URI uri) {
        this.volumesUri = uri;
    }

    /**
     * @return the created
     */
    public Date getCreated() {
        return created;
    }

    /**
     * @param created
     *            the created to set
     */
    @SuppressWarnings("unused")
    private void setCreated(final Date created) {
        this.created = created;
    }

    /**
     * @return the digest
     */
    public String getDigest() {
        return digest;
    }

    /**
     * @param digest
     *            the digest to set
     */
    @SuppressWarnings("unused")
    private void setDigest(final String digest) {
        this.digest = digest;
    }

    /**
     * @return the lastModified
     */
    public Date getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified
     *            the lastModified to set
     */
    @SuppressWarnings("unused")
    private void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    
    /**
     * @return groupUri
     */
    public URI getGroupUri() {
        return groupUri;
    }

    /**
     * @param groupUri
     *            the groupUri to set
     */
    protected void setGroupUri(final URI groupUri) {
        this.groupUri = groupUri;
    }


    /**
     * @return volumes
     */
    public Set<Partition> getVolumes() {
        return volumes;
    }

    /**
     * @param v
     *            the volumes to set
     */
    @SuppressWarnings("unused")
    private void setVolumes(Set<Partition> v) {
        this.volumes = v;
    }
    
    /**
     * @return name
     */
    public String getName() {
        return name;
    }
    
    /**
     * @param name
     *            the name to set
     */  
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param object
     * @return LogicalVolume API object.
     */
    public static LogicalVolume toApi(final Object object) {
        // A null input gives null, not an empty volume.
        if (object == null) {
            return null;
        }
        // Any non-null input that is not an InternalLogicalVolume fails here with a
        // ClassCastException.
        final InternalLogicalVolume oInternal = (InternalLogicalVolume) object;
        final LogicalVolume o = new LogicalVolume();

        o.setDbId(oInternal.getDbId());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());

        o.setUri(oInternal.getUri());
        o.setPartitionTableUri(oInternal.getPartitionTableUri());
        o.setVolumesUri(oInternal.getVolumesUri());
        o.setGroupUri(oInternal.getGroupUri());
        // The URI list is replaced as a whole. The volume set below is filled in place instead.
        o.setVolumeUris(UriList.toApi(oInternal.getVolumeUris()));
        
        // Partitions go into the set created by the constructor, so the result holds exactly the
        // converted internal volumes.
        for (final InternalPartition p : oInternal.getVolumes()) {
            o.getVolumes().add(Partition.toApi(p));
        }
        
        o.setName(oInternal.getName());

        return o;
    }

    /**
     * @return LogicalVolume internal object.
     */
    @Override
    public InternalLogicalVolume fromApi() {
        // Builds a new internal object on each call, so changes made to the result do not flow
        // back into this bean.
        final InternalLogicalVolume o = new InternalLogicalVolume();

        o.setDbId(getDbId());
        o.setLastModified(getLastModified());
        o.setCreated(getCreated());
        o.setDigest(getDigest());

        o.setUri(getUri());
        o.setPartitionTableUri(getPartitionTableUri());
        o.setVolumesUri(getVolumesUri());
        o.setGroupUri(getGroupUri());

        // A null URI list is skipped, which leaves the internal object's own value for that field
        // untouched.
        if(getVolumeUris() != null)
            o.setVolumeUris(getVolumeUris().fromApi());
        
        // Null partitions are dropped instead of being converted.
        for (final Partition p : getVolumes()) {
            if (p != null) {
                o.getVolumes().add(p.fromApi());
            }
        }
        
        o.setName(getName());

        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Output comes from a fresh fromApi conversion, so it shows only the fields that fromApi
        // copies.
        return InternalGenericsUtils.toString(fromApi());
    }

}
