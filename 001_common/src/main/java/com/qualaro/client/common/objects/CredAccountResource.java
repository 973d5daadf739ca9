package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCredAccountResource;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * <b>CredAccountResource object</b>: a resource of a cloud account, listed in
 * {@link CredAccountResources}.
 * 
 */
public class CredAccountResource implements UForgeClientObject {

    /** The Constant logger. */
    private static final Logger logger = Logger.getLogger(CredAccountResource.class);

    /** The name of the resource. */
    private String name;

    /* Auto generated */
    private Date lastModified;

    /* Auto generated */
    private Date created;

    /* Auto generated */
    private String digest;

    /**
     * Instantiates a new resource.
     */
    public CredAccountResource() {
    }

    /**
     * @return the name of the resource
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name of the resource
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the last modification date
     */
    public Date getLastModified() {
        return lastModified;
    }

    private void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return the creation date
     */
    public Date getCreated() {
        return created;
    }

    private void setCreated(Date created) {
        this.created = created;
    }

    /**
     * @return the digest
     */
    public String getDigest() {
        return digest;
    }

    private void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * Returns null for null input; any other argument must be an InternalCredAccountResource, or
     * the cast throws ClassCastException.
     */
    public static CredAccountResource toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        final InternalCredAccountResource oInternal = (InternalCredAccountResource) obj;
        final CredAccountResource o = new CredAccountResource();
        o.setName(oInternal.getName());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        return o;
    }

    @Override
    public InternalCredAccountResource fromApi() {
        final InternalCredAccountResource o = new InternalCredAccountResource();
        o.setName(this.getName());
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setDigest(this.getDigest());
        return o;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
