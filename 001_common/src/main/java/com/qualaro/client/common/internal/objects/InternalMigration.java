/*
 * Models a migration that is written to XML as migration and holds a status, a scanned instance, a
 * credential account and an image format. At class load a static block records this class's
 * entries in two field maps shared with the other object classes, then runs reflective
 * verification on each map. Once a nonzero database id is set, setURIs derives the object's own
 * URI and its downloads URI from a base URI, and updateDigest derives the digest from the same id.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "migration")
public class InternalMigration extends InternalUForgeObject {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalMigration.class);

    /**
     * uri and downloadUri are the two fields that setURIs fills in, and both are entered in
     * non_checked_db_fields below.
     */
    private URI uri;
    private URI parentUri;
    private URI downloadUri;
    private InternalOpStatus status;
    private InternalScannedInstance scannedInstance;
    private String imageFormat;
    private InternalCredAccount credAccount;

    static {
        logger.trace("Static initialization");
        // The maps are static fields of the superclass and are shared by every subclass, so the
        // first class to load creates them and each class then adds one entry keyed by its own
        // Class.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        final Set<String> nc = new HashSet<String>();
        nc.add("uri");
        nc.add("downloadUri");
        non_checked_db_fields.put(InternalMigration.class, nc);
        InternalReflectUtils.verifyFields(InternalMigration.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        final Set<String> nf = new HashSet<String>();
        // Unlike the URI and String fields, these three hold other object types, and they make up
        // this class's non_trivial_db_fields entry.
        nf.add("status");
        nf.add("scannedInstance");
        nf.add("credAccount");
        non_trivial_db_fields.put(InternalMigration.class, nf);
        InternalReflectUtils.verifyFields(InternalMigration.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * Every field starts null, and the URIs stay null until setURIs runs with a nonzero id.
     */
    public InternalMigration() {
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
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return the downloadUri
     */
    public URI getDownloadUri() {
        return downloadUri;
    }

    /**
     * @param downloadUri
     *            the downloadUri to set
     */
    public void setDownloadUri(URI downloadUri) {
        this.downloadUri = downloadUri;
    }

    /**
     * @return the status
     */
    public InternalOpStatus getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(InternalOpStatus status) {
        this.status = status;
    }

    /**
     * @return the parentUri
     */
    public URI getParentUri() {
        return parentUri;
    }

    /**
     * @param parentUri
     *            the parentUri to set
     */
    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * @return the scannedInstance
     */
    public InternalScannedInstance getScannedInstance() {
        return scannedInstance;
    }

    /**
     * @param scannedInstance
     *            the scannedInstance to set
     */
    public void setScannedInstance(InternalScannedInstance scannedInstance) {
        this.scannedInstance = scannedInstance;
    }

    /**
     * @return the imageFormat
     */
    public String getImageFormat() {
        return imageFormat;
    }

    /**
     * @param imageFormat
     *            the imageFormat to set
     */
    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }

    /**
     * @return the credAccount
     */
    public InternalCredAccount getCredAccount() {
        return credAccount;
    }

    /**
     * @param credAccount
     *            the credAccount to set
     */
    public void setCredAccount(InternalCredAccount credAccount) {
        this.credAccount = credAccount;
    }

    /** {@inheritDoc} */
    @Override
    public void updateDigest() {
        // The digest depends only on the database id, so for an id of 0 it is computed from the
        // text "0".
        this.setDigest(InternalEncryptUtils.generateDigest(String.valueOf(this.getDbId())));
    }

    /**
     * Set external references of the {@link InternalMigration}.
     * 
     * @param baseUri
     *            The base {@link URI}
     */
    public void setURIs(URI baseUri) {
        // An id of 0 counts as not yet assigned, so the call does nothing and any earlier uri and
        // downloadUri remain unchanged.
        if (this.getDbId() != 0) {
            // For example, a base of /migrations with id 42 gives /migrations/42.
            final URI uri = UriBuilder.fromUri(baseUri).path(Long.toString(this.getDbId())).build();
            this.setUri(uri);
            // Built from the uri just set, so with the example above it becomes
            // /migrations/42/downloads, and it must come after setUri.
            this.setDownloadUri(UriBuilder.fromUri(uri).path("downloads").build());
        }
    }
}
