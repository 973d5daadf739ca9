package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Represents a logo.
 */
@XmlRootElement(name = "logo")
public class InternalLogo extends InternalUForgeUploadObject {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalLogo.class);

    private URI uri;
    private URI parentUri;

    static {
        logger.trace("Static initialization");
        // Shared with the other subclasses, so it is created only if missing; the logo registers
        // empty sets.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nc = new HashSet<String>();
        non_checked_db_fields.put(InternalLogo.class, nc);
        InternalReflectUtils.verifyFields(InternalLogo.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalLogo.class, nf);
        InternalReflectUtils.verifyFields(InternalLogo.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * A new logo starts as not uploaded and has a placeholder digest until updateDigest runs.
     */
    public InternalLogo() {
        this.setUploaded(false);
        this.setDigest(InternalEncryptUtils.generateDigest("Logo"));
    }

    public InternalLogo(URI parentUri) {
        this();
        this.setParentUri(parentUri);
    }

    /**
     * Resets the logo.
     */
    public void reset() {
        // Clears the upload state and file metadata; the URIs and the digest are kept.
        this.setUploaded(false);
        this.setSize(null);
        this.setMd5sum(null);
        this.setSha256sum(null);
        this.setName(null);
        this.setUploadedTime(null);
        this.setMimeType(null);
        this.setLocation(null);
    }

    /**
     * Initialise the logo {@link URI}.
     */
    public void setURIs() {
        // "logos" is the default collection segment under the parent.
        this.setURIs("logos");
    }

    /**
     * Sets the logo {@link URI}.
     * 
     * @param path
     *            The path to append to the parent {@link URI}
     */
    public void setURIs(String path) {
        // Example: parent ".../apps/4" with path "logos" and db id 9 gives ".../apps/4/logos/9".
        // parentUri must be set first.
        final URI lUri = UriBuilder.fromUri(getParentUri()).path(path).path(Long.toString(this.getDbId())).build();
        this.setUri(lUri);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateDigest() {
        // Unlike the other objects here, the digest follows the file name, not the db id.
        this.setDigest(InternalEncryptUtils.generateDigest(this.getName()));
    }

    /**
     * Returns the URI of the parent entity.
     * 
     * @return the URI of the parent entity.
     */
    public URI getParentUri() {
        return parentUri;
    }

    /**
     * Sets the URI of the parent entity.
     * 
     * @param parentUri
     *            the parent entity URI.
     */
    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public URI getUri() {
        return uri;
    }

    /**
     * Sets the URI.
     * 
     * @param uri
     *            object URI to set
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Clones the current {@link InternalLogo} structure.
     * 
     * @return a new {@link InternalLogo} with the same structure.
     */
    @Override
    public InternalLogo clone() {
        // Copies the file metadata only; uri, parentUri and dbId are not carried over.
        InternalLogo copy = new InternalLogo();
        copy.setUploadedTime(this.getUploadedTime());
        copy.setMimeType(this.getMimeType());
        copy.setName(this.getName());
        copy.setSize(this.getSize());
        copy.setUploaded(this.isUploaded());
        copy.setMd5sum(this.getMd5sum());
        copy.setSha256sum(this.getSha256sum());
        copy.setLocation(this.getLocation());
        return copy;
    }

}
