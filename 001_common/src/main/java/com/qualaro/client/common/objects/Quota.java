package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalQuota;

import java.net.URI;
import java.util.Date;

/**
 * <b>Description</b> Object modeling a quota<br/>
 */
public class Quota implements UForgeClientObject {

    /**
     * Primitive fields such as dbId, limit and nb read as 0 until set; object fields read as null.
     */
    private long     dbId;
    private String   digest;
    private Date     lastModified;
    private Date     created;
    private URI      uri;

    private long     limit;
    private long     nb;
    private String   type;
    private int      typeId;
    private Date     renewalDate;
    private String   frequency;

    /**
     * Returns the internal Database ID.
     * 
     * @return the dbId
     */
    public long getDbId() {
        return dbId;
    }

    /**
     * @param dbId the dbId to set
     */
    public void setDbId(final long dbId) {
        this.dbId = dbId;
    }

    /**
     * Returns the digest of this object by UForge Server.
     * 
     * @return the digest
     */
    public String getDigest() {
        return digest;
    }

    /**
     * @param digest the digest to set
     */
    public void setDigest(final String digest) {
        this.digest = digest;
    }

    /**
     * Returns the last modified date of this object by UForge Server.
     * 
     * @return the lastModified
     */
    public Date getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified the lastModified to set
     */
    public void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Returns the created date of this object in UForge Server.
     * 
     * @return the created
     */
    public Date getCreated() {
        return created;
    }

    /**
     * @param created the created to set
     */
    public void setCreated(final Date created) {
        this.created = created;
    }

    /**
     * Returns the URI of this object in UForge Server.
     * 
     * @return the uri
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri the uri to set
     */
    public void setUri(final URI uri) {
        this.uri = uri;
    }

    /**
     * Returns the allowed limit of this object.
     * 
     * @return the limit
     */
    public long getLimit() {
        return limit;
    }

    /**
     * @param limit the limit to set
     */
    public void setLimit(final long limit) {
        this.limit = limit;
    }

    /**
     * Returns the nb of this object.
     * 
     * @return the nb
     */
    public long getNb() {
        return nb;
    }

    /**
     * @param nb the nb to set
     */
    public void setNb(final long nb) {
        this.nb = nb;
    }

    /**
     * Returns the type of the quota.
     * 
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Returns the date when the quota will be renewed.
     * 
     * @return the date to renew
     */
    public Date getRenewalDate() {
        return renewalDate;
    }

    /**
     * @param date the renew date to set
     */
    public void setDate(final Date date) {
        this.renewalDate = date;
    }

    /**
     * Returns the frequency of the renewal.
     * 
     * @return the renew frequency
     */
	public String getFrequency() {
		return frequency;
	}

	/**
	 * @param frequency the renew frequency to set
	 */
	public void setFrequency(final String frequency) {
		this.frequency = frequency;
	}

	/**
     * API method to convert an object internal of Quota into a Quota object.
     * 
     * @param obj the internal object to convert. 
     * 
     * @return a Quota object.
     */
    public static Quota toApi(final Object obj) {
        if (obj == null){
            return null;
        }
        // Any non-null argument must be an InternalQuota, or this cast throws ClassCastException.
        // A null argument returns null before the cast is reached.
        InternalQuota oInternal = (InternalQuota) obj;

        // The typeId field is read by neither conversion, so it keeps its default of 0 on objects
        // built here.
        Quota o = new Quota();
        o.setCreated(oInternal.getCreated());
        o.setDbId(oInternal.getDbId());
        o.setLastModified(oInternal.getLastModified());
        o.setDigest(oInternal.getDigest());
        o.setUri(oInternal.getUri());
        o.setLimit(oInternal.getLimit());
        o.setNb(oInternal.getNb());
        o.setType(oInternal.getType());
        // setDate is the setter for renewalDate, so the renewal date travels through it despite
        // the name.
        o.setDate(oInternal.getRenewalDate());
        o.setFrequency(oInternal.getFrequency());
        
        return o;
    }

    /**
     * API method to return a Quota object into an internal object.
     * 
     * @return an internal Quota object.
     */
    @Override
    public InternalQuota fromApi() {
        // Each call builds a new internal object, so changes made to the result do not flow back
        // into this Quota.
        InternalQuota o = new InternalQuota();

        o.setCreated(getCreated());
        o.setDbId(getDbId());
        o.setDigest(getDigest());
        o.setLastModified(getLastModified());
        o.setUri(getUri());
        o.setLimit(getLimit());
        o.setNb(getNb());
        o.setType(getType());
        o.setRenewalDate(getRenewalDate());
        o.setFrequency(getFrequency());

        return o;
    }

    @Override
    public String toString() {
        // The text comes from the internal form, so it shows only the fields that fromApi copies.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
