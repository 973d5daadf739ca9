package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * The access of a user to a product: a license key, its contents, the machine it is bound to, an
 * expiry date and the type of product. It is the product counterpart of
 * {@link InternalVAppAccess}.
 */
@XmlRootElement(name = "productAccess")
public class InternalProductAccess extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalProductAccess.class);

    private String licenseKey;
    private String licenseContents;
    private String machineId;
    private Date expires;

    /**
     * The type of product the access is given for.
     */
    private String type;

    private URI uri;

    private boolean allowed;

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null)
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        HashSet<String> nc = new HashSet<String>();
        // uri is given by the server, so it is put in the non-checked set.
        nc.add("uri");
        non_checked_db_fields.put(InternalProductAccess.class, nc);
        InternalReflectUtils.verifyFields(InternalProductAccess.class, non_checked_db_fields);
    }

    static {
        if (non_trivial_db_fields == null)
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        HashSet<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalProductAccess.class, nf);
        InternalReflectUtils.verifyFields(InternalProductAccess.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * Starts with access refused.
     */
    public InternalProductAccess() {
        setAllowed(false);
    }

    @Override
    public void updateDigest() {
        // The digest depends on the id alone, so it stays the same when other fields change.
        setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
    }

    public Date getExpires() {
        return expires;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public String getLicenseContents() {
        return licenseContents;
    }

    public void setLicenseContents(String licenseContents) {
        this.licenseContents = licenseContents;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getUri() {
        return uri;
    }
}
