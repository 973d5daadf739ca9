package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Scan import database object.
 */
@XmlRootElement(name="scanImport")
public class InternalScanImport extends InternalUForgeObject {
    /**
     * The static block registers this class's field-name sets in the shared maps, keyed by
     * InternalScanImport.class.
     */
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalScanImport.class);
    // DB-SAVED FIELDS
    // Needed or useful fields
    private URI uri;
    private URI parentUri;
    private URI applianceUri;
    private String applianceName;
    private String applianceVersion;
    private URI orgUri;
    private InternalOpStatus status;

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        }
        // Only these three URI fields are excluded from the checks; each string must match a field
        // name exactly.
        HashSet<String> nc = new HashSet<String>();
        nc.add("uri");
        nc.add("parentUri");
        nc.add("applianceUri");
        non_checked_db_fields.put(InternalScanImport.class, nc);
        InternalReflectUtils.verifyFields(InternalScanImport.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nf = new HashSet<String>();
        // The map keeps a reference to nf, so adding "status" after the put is still seen by
        // verifyFields.
        non_trivial_db_fields.put(InternalScanImport.class, nf);
        nf.add("status");
        InternalReflectUtils.verifyFields(InternalScanImport.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * @return uri.
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri the uri of the scan import.
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return the parent scan URI.
     */
    public URI getParentUri() {
        return parentUri;
    }

    /**
     * @param parentUri the parent scan URI.
     */
    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * @return the appliance imported.
     */
    public URI getApplianceUri() {
        return applianceUri;
    }

    /**
     * @param applianceUri the appliance imported.
     */
    public void setApplianceUri(URI applianceUri) {
        this.applianceUri = applianceUri;
    }

    /**
     * @return The appliance name.
     */
    public String getApplianceName() {
        return applianceName;
    }

    /**
     * @param applianceName the applianceName to set
     */
    public void setApplianceName(String applianceName) {
        this.applianceName = applianceName;
    }

    /**
     * @return the applianceVersion
     */
    public String getApplianceVersion() {
        return applianceVersion;
    }

    /**
     * @param applianceVersion the applianceVersion to set
     */
    public void setApplianceVersion(String applianceVersion) {
        this.applianceVersion = applianceVersion;
    }

    /**
     * @return the orgUri
     */
    public URI getOrgUri() {
        return orgUri;
    }

    /**
     * @param orgUri the orgUri to set
     */
    public void setOrgUri(URI orgUri) {
        this.orgUri = orgUri;
    }

    /**
     * @return the <code>InternalScanImport</code> completion status
     */
    public InternalOpStatus getStatus() {
        return status;
    }

    /**
     * Set the <code>InternalScanImport</code> completion status.
     * @param status the status
     */
    public void setStatus(InternalOpStatus status) {
        this.status = status;
    }

    /**
     * @param scan generate URIs of the import scan object.
     */
    public void setURIs(InternalScan scan) {
        // This needs the parent scan's importsUri to be set already and this object's db id
        // assigned. There is no check for id 0, so ".../imports" with id 7 gives ".../imports/7",
        // and id 0 gives ".../imports/0".
        URI uri = UriBuilder.fromUri(scan.getImportsUri()).path(Long.toString(this.getDbId())).build();
        this.setParentUri(scan.getUri());
        this.setUri(uri);
    }

    @Override
    public void updateDigest() {
        // The digest depends only on the appliance name.
        setDigest(InternalEncryptUtils.generateDigest(getApplianceName()));
    }
}
