package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLogo;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Client bean for a logo: its file metadata, checksums and upload state. It converts to and from
 * InternalLogo.
 */
public class Logo implements UForgeClientObject {
    
    private static final Logger logger = Logger.getLogger(Logo.class);
    
    private URI    uri;
    private URI    parentUri;
    private Date   uploadedTime;
    private String mimeType;
    private String name;
    /**
     * The size is boxed, so it can be null. Both toApi and fromApi pass it through without
     * unboxing.
     */
    private Long   size;
    private boolean uploaded;
    private String  md5sum;
    private String  sha256sum;
    private Date    lastModified;
    private Date    created;
    private String  digest;
    
    
    
    /**
     * A new logo starts as not uploaded and gets a generated digest. toApi overwrites both from
     * the internal object.
     */
    public Logo() {
        super();
        // Matches the primitive default, but keeps the starting state explicit in the constructor.
        setUploaded(false);
        setDigest(InternalEncryptUtils.generateDigest("Logo"));
    }

    /**
     * @return the created
     */
    public Date getCreated() {
        return created;
    }

    /**
     * @param created the created to set
     */
    @SuppressWarnings("unused")
    private void setCreated(Date created) {
        this.created = created;
    }

    /**
     * @return the digest
     */
    public String getDigest() {
        return digest;
    }

    /**
     * @param digest the digest to set
     */
    @SuppressWarnings("unused")
    private void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * @return the lastModified
     */
    public Date getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified the lastModified to set
     */
    @SuppressWarnings("unused")
    private void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return the md5sum
     */
    public String getMd5sum() {
        return md5sum;
    }

    /**
     * @param md5sum the md5sum to set
     */
    @SuppressWarnings("unused")
    protected void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }    

    /**
     * @return the sha256sum
     */
    public String getSha256sum() {
        return sha256sum;
    }

    /**
     * @param sha256sum the sha256sum to set
     */
    @SuppressWarnings("unused")
    protected void setSha256sum(String sha256sum) {
        this.sha256sum = sha256sum;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the parentUri
     */
    public URI getParentUri() {
        return parentUri;
    }

    /**
     * @param parentUri the parentUri to set
     */
    @SuppressWarnings("unused")
    private void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * @return the size
     */
    public Long getSize() {
        return size;
    }

    /**
     * @param size the size to set
     */
    @SuppressWarnings("unused")
    private void setSize(Long size) {
        this.size = size;
    }

    /**
     * @return the uploaded
     */
    public boolean isUploaded() {
        return uploaded;
    }

    /**
     * @param uploaded the uploaded to set
     */
    @SuppressWarnings("unused")
    private void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * @return the uri
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri the uri to set
     */
    @SuppressWarnings("unused")
    private void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return the mimeType
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * @param mimeType the mimeType to set
     */
    @SuppressWarnings("unused")
    private void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * @return the uploadedTime
     */
    public Date getUploadedTime() {
        return uploadedTime;
    }

    /**
     * @param uploadedTime the uploadedTime to set
     */
    @SuppressWarnings("unused")
    private void setUploadedTime(Date uploadedTime) {
        this.uploadedTime = uploadedTime;
    }
    

    /**

     * @return the Logo api object
     */
    public static Logo toApi(final Object object) {
        // A null input gives null, not an empty logo.
        if (object == null) {
            return null;
        }
        // Any non-null input that is not an InternalLogo fails here with a ClassCastException.
        final InternalLogo oInternal = (InternalLogo) object;
        final Logo o = new Logo();

        o.setUri(oInternal.getUri());
        o.setParentUri(oInternal.getParentUri());
        o.setUploadedTime(oInternal.getUploadedTime());
        o.setMimeType(oInternal.getMimeType());
        o.setName(oInternal.getName());
        o.setSize(oInternal.getSize());
        o.setUploaded(oInternal.isUploaded());
        o.setMd5sum(oInternal.getMd5sum());
        o.setSha256sum(oInternal.getSha256sum());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());

        return o;
    }

    /**
     * @return the Logo internal object.
     */
    @Override
    public InternalLogo fromApi() {
        // Builds a new internal object on each call, so changes made to the result do not flow
        // back into this bean.
        final InternalLogo o = new InternalLogo();

        o.setUri(getUri());
        o.setParentUri(getParentUri());
        o.setUploadedTime(getUploadedTime());
        o.setMimeType(getMimeType());
        o.setName(getName());
        o.setSize(getSize());
        o.setUploaded(isUploaded());
        o.setMd5sum(getMd5sum());
        o.setSha256sum(getSha256sum());
        o.setLastModified(getLastModified());
        o.setCreated(getCreated());
        o.setDigest(getDigest());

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
