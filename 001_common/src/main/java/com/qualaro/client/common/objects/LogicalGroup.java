package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLogicalGroup;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Bean which represents a LogicalGroup sent by UForge. A Logical Group is an object
 * which represents a group of disks.
 * 
 */
public class LogicalGroup implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(LogicalGroup.class);
    
    private long            dbId;
    private Date            lastModified;
    private Date            created;
    private String          digest;
    private URI             uri;
    private URI             partitionTableUri;
    private String          groupName;
    private UriList          diskUris;
    private UriList          partitionUris;
    
    /**
     * Every new instance gets a generated digest and empty disk and partition lists, so the list
     * getters are non-null on a freshly built object. toApi replaces all three with values from
     * the internal object.
     */
    public LogicalGroup() {
        super();
        setDigest(InternalEncryptUtils.generateDigest("Group"));
        setPartitionUris(new UriList());
        setDiskUris(new UriList());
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
    @SuppressWarnings("unused")
    private void setDbId(final long dbId) {
        this.dbId = dbId;
    }

    /**
     * @return the diskUris
     */
    public UriList getDiskUris() {
        return diskUris;
    }

    /**
     * @param diskUris the diskUris to set
     */
    @SuppressWarnings("unused")
    private void setDiskUris(final UriList diskUris) {
        this.diskUris = diskUris;
    }

    /**
     * @return the partitionUris
     */
    public UriList getPartitionUris() {
        return partitionUris;
    }

    /**
     * @param partitionUris the partitionUris to set
     */    
    @SuppressWarnings("unused")    
    private void setPartitionUris(final UriList partitionUris) {
        this.partitionUris = partitionUris;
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
    @SuppressWarnings("unused")
    protected void setUri(final URI uri) {
        this.uri = uri;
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
     * @return the groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @param groupName
     *            the name to set
     */
    public void setGroupName(final String groupName) {
        this.groupName = groupName;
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
     * @param object
     * @return LogicalGroup API object.
     */
    public static LogicalGroup toApi(final Object object) {
        // A null input gives null, not an empty group.
        if (object == null) {
            return null;
        }
        // Any non-null input that is not an InternalLogicalGroup fails here with a
        // ClassCastException.
        final InternalLogicalGroup oInternal = (InternalLogicalGroup) object;
        final LogicalGroup o = new LogicalGroup();

        o.setDbId(oInternal.getDbId());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());

        o.setUri(oInternal.getUri());
        o.setPartitionTableUri(oInternal.getPartitionTableUri());
        o.setGroupName(oInternal.getGroupName());
        // Replaces the empty list made by the constructor with the converted list, whatever
        // UriList.toApi returns.
        o.setDiskUris(UriList.toApi(oInternal.getDiskUris()));
        o.setPartitionUris(UriList.toApi(oInternal.getPartitionUris()));

        return o;
    }

    /**
     * @return LogicalGroup internal object.
     */
    @Override
    public InternalLogicalGroup fromApi() {
        // Builds a new internal object on each call, so changes made to the result do not flow
        // back into this bean.
        final InternalLogicalGroup o = new InternalLogicalGroup();

        o.setDbId(getDbId());
        o.setLastModified(getLastModified());
        o.setCreated(getCreated());
        o.setDigest(getDigest());

        o.setUri(getUri());
        o.setPartitionTableUri(getPartitionTableUri());
        o.setGroupName(getGroupName());
        
        // A null list is skipped, which leaves the internal object's own value for that field
        // untouched.
        if(getDiskUris() != null)
        o.setDiskUris(getDiskUris().fromApi());
        
        if(getPartitionUris() != null)
        o.setPartitionUris(getPartitionUris().fromApi());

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
