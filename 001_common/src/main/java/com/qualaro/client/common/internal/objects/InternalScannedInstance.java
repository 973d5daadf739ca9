package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * A scanned machine.
 */
@XmlRootElement(name = "machine")
public class InternalScannedInstance extends InternalUForgeObject {

    @XmlTransient
    private static final org.apache.log4j.Logger logger = Logger.getLogger(InternalScannedInstance.class);

    /* Static initialization */

    static {
        logger.trace("Static initialization");

        // Created only while still null, so entries already put by other classes are kept.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }
        HashSet<String> nc = new HashSet<>();
        // The URI fields and totalScans are listed as not checked; scans and distribution are
        // listed below as non-trivial.
        nc.add("uri");
        nc.add("parentUri");
        nc.add("scansUri");
        nc.add("totalScans");
        non_checked_db_fields.put(InternalScannedInstance.class, nc);
        InternalReflectUtils.verifyFields(InternalScannedInstance.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        HashSet<String> nf = new HashSet<>();
        nf.add("scans");
        nf.add("distribution");
        non_trivial_db_fields.put(InternalScannedInstance.class, nf);
        InternalReflectUtils.verifyFields(InternalScannedInstance.class, non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

    /**
     * Allows dash, space, letters, digits, underscore, slash and dot. Because of "*", an empty
     * name also matches.
     */
    public static final String NAME_REGEXP = "[- a-zA-Z0-9_/.]*";

    /* ---------------------------- DataBase Fields ------------------------- */
    /** URIs * */
    private URI uri;

    private URI parentUri;

    /** Relation URIs * */
    private URI scansUri;

    /**
     * Starts as an empty set, so prepareResponse can iterate it unless setScans(null) was called.
     */
    private Set<InternalScan> scans = new HashSet<InternalScan>();

    private String group;

    private InternalDistribution distribution;

    private String platformType;
    private int ramSize;

    private int totalScans;

    /**
     * @return group name if machine
     */
    public String getGroup() {
        return group;
    }

    /**
     * @param group
     *            group name
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * @return distribution of the scan
     */
    public InternalDistribution getDistribution() {
        return distribution;
    }

    /**
     * @param distribution
     *            scan distribution
     */
    public void setDistribution(InternalDistribution distribution) {
        this.distribution = distribution;
    }

    /**
     * @return platform of the scan
     */
    public String getPlatformType() {
        return platformType;
    }

    /**
     * @param platformType
     *            platform of the scan
     */
    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    /**
     * @return ram size of the scanned instance
     */
    public int getRamSize() {
        return ramSize;
    }

    /**
     * @param ramSize Ram size of the scanned instance
     */
    public void setRamSize(int ramSize) {
        this.ramSize = ramSize;
    }

    /**
     * Number of scans of the machine
     *
     * @return the totalScans
     */
    public int getTotalScans() {
        return totalScans;
    }

    /**
     * @param totalScans
     *            the totalScans to set
     */
    public void setTotalScans(int totalScans) {
        this.totalScans = totalScans;
    }

    /**
     * @return URI of the machine
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri The URI to set
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return parentURI of the scanned instance
     */
    public URI getParentUri() {
        return parentUri;
    }

    /**
     * @param parentUri URI of the parent scannedInstance
     */
    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /* -------------------------- relational fields ------------------------ */

    /**
     * @return getScansUri of the machine
     */
    public URI getScansUri() {
        return scansUri;
    }

    /**
     * @param scansUri
     *            URI of scans of the machine
     */
    public void setScansUri(URI scansUri) {
        this.scansUri = scansUri;
    }

    /**
     * @return list of scans for the machine
     */
    @XmlElementWrapper(name = "scans")
    @XmlElement(name = "scan")
    public Set<InternalScan> getScans() {
        return scans;
    }

    /**
     * @param scans
     *            list of scans
     */
    public void setScans(Set<InternalScan> scans) {
        this.scans = scans;
    }

    public void setURIs(URI parentUri) {
        // An id of 0 is treated as unsaved; no URI is changed.
        if (this.getDbId() == 0L) {
            logger.error("Machine id is null. Unable to create links.");
            return;
        }

        // For an id of 42, parent ".../u" gives ".../u/scannedinstances/42" and
        // ".../u/scannedinstances/42/scans". parentUri is stored as given.
        URI machinesUri = UriBuilder.fromUri(parentUri).path("scannedinstances").build();
        URI machineUri = UriBuilder.fromUri(machinesUri).path(Long.toString(this.getDbId())).build();
        URI scansUri = UriBuilder.fromUri(machineUri).path("scans").build();
        this.setParentUri(parentUri);
        this.setUri(machineUri);
        this.setScansUri(scansUri);
    }

    @Override
    public void updateDigest() {
        // The digest is built from the name, so call it again after the name changes.
        setDigest(InternalEncryptUtils.generateDigest(this.getName()));
    }

    /**
     * @param includeScans
     *            : include the scans
     * @param includeScanPackages
     *            : include the scan packages
     * @param includeScanFiles
     *            : include the scan files
     * @param delta
     *            : delta scan with the local directory
     */
    public void prepareResponse(boolean includeScans, boolean includeScanPackages, boolean includeScanFiles,
            Boolean delta) {

        // Only the basic information of the distribution is sent
        if (this.getDistribution() == null) {
            // A missing distribution is only logged, and the rest of the response is still
            // prepared.
            logger.debug("Scanned instance [" + this.getDbId() + "] has no distribution. Manual check needed.");
        } else {
            // The distribution is replaced in place, so this object keeps only basic distribution
            // info afterwards.
            this.setDistribution(this.getDistribution().toBasicInfo());
        }

        if (!includeScans) {
            // Scans are removed by setting the field to null. A later call with includeScans true
            // would then iterate null.
            this.setScans(null);
        } else {
            for (InternalScan s : this.getScans()) {
                s.prepareResponse(includeScanPackages, includeScanFiles, includeScanFiles, delta);
            }
        }
    }
}
