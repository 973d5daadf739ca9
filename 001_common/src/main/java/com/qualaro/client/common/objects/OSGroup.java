package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalOSGroup;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This object represents an OSGroup.
 * 
 */
public class OSGroup implements UForgeClientObject {

    /** Logger. */

    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(OSGroup.class);

    private String digest;
    private Date lastModified;
    private Date created;
    private URI uri;
    private String name;
    private String groupId;
    /**
     * Starts as true in the constructor. toApi replaces that default with the value from the
     * internal object.
     */
    private boolean groupIdAuto;
    private boolean systemGroup;

    /**
     * Default constructor
     */
    public OSGroup() {
        // A new group has groupIdAuto set to true and groupId left null until it is set.
        this.setGroupIdAuto(true);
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
        // The Date passed in is stored by reference, so later changes to it show through here. The
        // same applies to lastModified.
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
     * @return the groupId
     */
    public String getGroupId() {
        return this.groupId;
    }

    /**
     * @param groupId
     *            the groupId to set
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
     * @return the groupIdAuto
     */
    public boolean isGroupIdAuto() {
        return groupIdAuto;
    }

    /**
     * @param groupIdAuto
     *            the groupIdAuto to set
     */
    public void setGroupIdAuto(boolean groupIdAuto) {
        this.groupIdAuto = groupIdAuto;
    }

    /**
     * @return the systemGroup
     */
    public boolean isSystemGroup() {
        return systemGroup;
    }

    /**
     * @param systemGroup
     *            the systemGroup to set
     */
    public void setSystemGroup(boolean systemGroup) {
        this.systemGroup = systemGroup;
    }

    /**
     * Generate a OSGroup object from an InternalOSGroup object.
     * 
     * @param obj
     *            an InternalOSGroup object.
     * @return an @link{OSGroup} object.
     */
    public static OSGroup toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Any argument other than null or an InternalOSGroup fails here with a ClassCastException.
        InternalOSGroup oInternal = (InternalOSGroup) obj;
        OSGroup o = new OSGroup();
        o.setUri(oInternal.getUri());
        o.setName(oInternal.getName());
        o.setGroupId(oInternal.getGroupId());
        // The internal value replaces the constructor's default of true.
        o.setGroupIdAuto(oInternal.isGroupIdAuto());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        o.setSystemGroup(oInternal.isSystemGroup());
        return o;
    }

    /**
     * Convert the OSGroup to a InternalOSGroup object.
     * 
     * @return an @link{InternalOSGroup} object.
     */
    @Override
    public InternalOSGroup fromApi() {
        // This copies the same fields as toApi, one for one. A new field must be added to both
        // methods to survive a round trip.
        InternalOSGroup o = new InternalOSGroup();
        o.setUri(this.getUri());
        o.setName(this.getName());
        o.setGroupId(this.getGroupId());
        o.setGroupIdAuto(this.isGroupIdAuto());
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setDigest(this.getDigest());
        o.setSystemGroup(this.isSystemGroup());
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#toString()
     */
    @Override
    public String toString() {
        // The string is built from a fresh internal copy, so it shows the current field values.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
