/*
 * License access record serialized as a vAppAccess XML element, holding key, contents, machine id,
 * expiry, algorithm code, an allowed flag and a relative URI. A new instance starts with allowed
 * false and a digest built from a fixed string. Once the database id is known, updateDigest and
 * setURIs derive the digest and the URI from that id, so both belong after id assignment. Static
 * setup registers this class's field sets as the class loads.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "vAppAccess")
public class InternalVAppAccess extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalVAppAccess.class);

    /**
     * The three counters below are kept out of XML marshalling by annotations on both the field
     * and the getter.
     */
    @XmlTransient
    private int trials;

    @XmlTransient
    private int renewedTrials;

    @XmlTransient
    private int renewedLicenses;

    private String licenseKey;
    private String licenseContents;
    private String machineId;
    private Date expires;

    private int cryptAlgo;

    private URI uri;

    private boolean allowed;

    @XmlTransient
    public static final String USER = "user";

    @XmlTransient
    public static final String EXPIRY_DATE = "expiryDate";

    @XmlTransient
    public static final String ACTIVATION_KEY = "activationKey";

    @XmlTransient
    public static final String COPYRIGHT = "copyright";

    @XmlTransient
    public static final String COPYRIGHT_VALUE = "Copyright (c) 2007-2015 Example Corp, All rights reserved";

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null)
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        HashSet<String> nc = new HashSet<String>();
        // uri is the only name placed in this class's non-checked set; setURIs computes it from
        // the id.
        nc.add("uri");
        non_checked_db_fields.put(InternalVAppAccess.class, nc);
        InternalReflectUtils.verifyFields(InternalVAppAccess.class, non_checked_db_fields);
    }

    static {
        if (non_trivial_db_fields == null)
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        HashSet<String> nf = new HashSet<String>();
        // Empty set: no field of this class is listed as non-trivial.
        non_trivial_db_fields.put(InternalVAppAccess.class, nf);
        InternalReflectUtils.verifyFields(InternalVAppAccess.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    public InternalVAppAccess() {
        // Digest from a fixed string until updateDigest recomputes it from the database id.
        setDigest(InternalEncryptUtils.generateDigest("SAFLicense"));
        setAllowed(false);
    }

    public void setURIs() {
        // Builds a relative path: a dbId of 42 gives oas/42. Calling this before the id is
        // assigned keeps whatever getDbId returns at that moment.
        URI oasUri = UriBuilder.fromPath("oas").path(Long.toString(getDbId())).build();
        setUri(oasUri);
    }

    @Override
    public void updateDigest() {
        // Replaces the constructor's digest with one generated from the id's decimal text, so an
        // id of 42 passes "42" to generateDigest.
        setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
    }

    public int getCryptAlgo() {
        return cryptAlgo;
    }

    public void setCryptAlgo(int cryptAlgo) {
        this.cryptAlgo = cryptAlgo;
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

    @XmlTransient
    public int getRenewedLicenses() {
        return renewedLicenses;
    }

    public void setRenewedLicenses(int renewedLicenses) {
        this.renewedLicenses = renewedLicenses;
    }

    @XmlTransient
    public int getRenewedTrials() {
        return renewedTrials;
    }

    public void setRenewedTrials(int renewedTrials) {
        this.renewedTrials = renewedTrials;
    }

    @XmlTransient
    public int getTrials() {
        return trials;
    }

    public void setTrials(int trials) {
        this.trials = trials;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setUri(URI oasUri) {
        this.uri = oasUri;
    }

    public URI getUri() {
        return uri;
    }
}
