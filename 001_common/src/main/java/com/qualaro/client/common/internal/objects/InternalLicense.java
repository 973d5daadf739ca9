/*
 * JAXB entity for a license: a type string (one of the constants or any other value), the parent's
 * URI and its own URI, plus upload metadata inherited from InternalUForgeUploadObject. A new
 * license starts not uploaded, with a digest of the fixed text License; updateDigest later
 * replaces that with a digest of the name. The static block registers this class's field sets in
 * the shared maps in the same way InternalLanguage does.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * InternalLicense model object
 */
@XmlRootElement(name = "license")
public class InternalLicense extends InternalUForgeUploadObject {

    @XmlTransient
    public static final String CDDL = "CDDL";

    @XmlTransient
    public static final String GPL = "GPL";

    @XmlTransient
    public static final String QUALARO = "QualaRo";

    @XmlTransient
    public static final String LGPL_V2 = "LGPLv2";

    @XmlTransient
    public static final String LGPL_V3 = "LGPLv3";

    @XmlTransient
    public static final String APACHE_LICENSE = "Apache InternalLicense";

    @XmlTransient
    public static final String GPL_V2 = "GPLv2";

    @XmlTransient
    public static final String GPL_V3 = "GPLv3";

    @XmlTransient
    public static final String EPL = "EPL";

    @XmlTransient
    public static final String IPL = "IPL";

    @XmlTransient
    public static final String MPL = "MPL";

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalLicense.class);

    private URI uri;
    private URI parentUri;

    private String type;

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }
        HashSet<String> nc = new HashSet<>();
        nc.add("uri");
        non_checked_db_fields.put(InternalLicense.class, nc);

        InternalReflectUtils.verifyFields(InternalLicense.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        HashSet<String> nf = new HashSet<>();
        non_trivial_db_fields.put(InternalLicense.class, nf);

        InternalReflectUtils.verifyFields(InternalLicense.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    public InternalLicense() {
        setUploaded(false);
        // Every new license shares this placeholder digest until updateDigest is called.
        setDigest(InternalEncryptUtils.generateDigest("License"));
    }

    public InternalLicense(String type) {
        this();
        setType(type);
    }

    public InternalLicense(URI parentUri, String type) {
        this(type);
        setParentUri(parentUri);
    }

    public void setURIs() {
        URI lUri = UriBuilder.fromUri(getParentUri()).path("licenses").path(Long.toString(getDbId())).build();
        setUri(lUri);
    }

    @Override
    public void updateDigest() {
        setDigest(InternalEncryptUtils.generateDigest(getName()));
    }

    public URI getParentUri() {
        return parentUri;
    }

    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Clears the upload data and name. It does not touch type, uri, parentUri or the digest.
     */
    public void reset() {
        setUploaded(false);
        setSize(null);
        setMd5sum(null);
        setSha256sum(null);
        setName(null);
        setUploadedTime(null);
        setMimeType(null);
        setLocation(null);
    }

    @Override
    public InternalLicense clone() {
        // The copy gets the type, name and upload metadata. uri, parentUri and location are not
        // copied, and its digest is the constructor's placeholder rather than this object's.
        InternalLicense copy = new InternalLicense();
        copy.setUploadedTime(getUploadedTime());
        copy.setMimeType(getMimeType());
        copy.setType(type);
        copy.setName(getName());
        copy.setSize(getSize());
        copy.setUploaded(isUploaded());
        copy.setMd5sum(getMd5sum());
        copy.setSha256sum(getSha256sum());
        return copy;
    }
}
