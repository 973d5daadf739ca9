/*
 * Aggregates one account's activity counters for a single truncatedDate value, written to XML as
 * accountStat. The counters cover logins, appliance creations and deletions, image generations,
 * failures and downloads, software, OAS package and license uploads and deletions, plus the latest
 * connection time. Breakdowns by distribution and format and by project hang off it as two sets,
 * written as repeated accountApplianceStat and accountProjectStat children. The static block
 * registers the fifteen scalar fields as unchecked and the two sets as non-trivial in the
 * inherited field maps.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Account stats
 */
@XmlRootElement(name = "accountStat")
public class InternalAccountStat extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalAccountStat.class);

    private Date latestConnection;
    /**
     * Kept as the string passed to the constructor or setter; nothing here parses it.
     */
    private String truncatedDate;

    private int nbLogin;
    private int createdAppliances;
    private int generatedImages;
    private int deletedAppliances;
    private int cancelledGenerations;
    private int failedGenerations;
    private int downloadedImages;
    private int uploadedSoftware;
    private int deletedSoftware;
    private int uploadedOasPkg;
    private int deletedOasPkg;
    private int uploadedLicenses;
    private int deletedLicenses;

    /**
     * Package-private and null until a setter assigns a set. The getters return the stored
     * reference itself, so a caller that adds to the returned set changes this object.
     */
    Set<InternalAccountApplianceStat> accountApplianceStats;
    Set<InternalAccountProjectStat> accountProjectStats;

    public InternalAccountStat() {
    }

    /**
     * Runs the no-argument constructor first, then sets only truncatedDate. Every counter stays
     * zero and both breakdown sets stay null.
     */
    public InternalAccountStat(String truncatedString) {
        this();
        truncatedDate = truncatedString;
    }

    /**
     * Chains through the one-argument constructor, so truncatedDate is set before the five
     * counters.
     */
    public InternalAccountStat(String truncatedDate, int nbLogin, int createdAppliances, int generatedAppliances, int deletedAppliances,
            int cancelledGenerations) {
        this(truncatedDate);
        this.nbLogin = nbLogin;
        this.createdAppliances = createdAppliances;
        // The generatedAppliances argument is stored in generatedImages. The other eight counters,
        // latestConnection and both sets keep their defaults.
        generatedImages = generatedAppliances;
        this.deletedAppliances = deletedAppliances;
        this.cancelledGenerations = cancelledGenerations;
    }

    public Date getLatestConnection() {
        return latestConnection;
    }

    public void setLatestConnection(Date latestConnection) {
        this.latestConnection = latestConnection;
    }

    @Override
    public void updateDigest() {
        // Only the database id and last-modified value enter the digest; none of the counters or
        // breakdown sets do.
        setDigest(InternalEncryptUtils.generateDigest(String.valueOf(getDbId()), getLastModified()));
    }

    @Override
    public InternalAccountStat clone() {
        return null;
    }

    public int getCreatedAppliances() {
        return createdAppliances;
    }

    public void setCreatedAppliances(int createdAppliances) {
        this.createdAppliances = createdAppliances;
    }

    public int getNbLogin() {
        return nbLogin;
    }

    public void setNbLogin(int nbLogin) {
        this.nbLogin = nbLogin;
    }

    public String getTruncatedDate() {
        return truncatedDate;
    }

    public void setTruncatedDate(String truncatedDate) {
        this.truncatedDate = truncatedDate;
    }

    public int getGeneratedImages() {
        return generatedImages;
    }

    public void setGeneratedImages(int generatedImages) {
        this.generatedImages = generatedImages;
    }

    public int getCancelledGenerations() {
        return cancelledGenerations;
    }

    public void setCancelledGenerations(int cancelledGenerations) {
        this.cancelledGenerations = cancelledGenerations;
    }

    public int getDeletedAppliances() {
        return deletedAppliances;
    }

    public void setDeletedAppliances(int deletedAppliances) {
        this.deletedAppliances = deletedAppliances;
    }

    public int getDeletedLicenses() {
        return deletedLicenses;
    }

    public void setDeletedLicenses(int deletedLicenses) {
        this.deletedLicenses = deletedLicenses;
    }

    public int getDeletedSoftware() {
        return deletedSoftware;
    }

    public void setDeletedSoftware(int deletedSoftware) {
        this.deletedSoftware = deletedSoftware;
    }

    public int getDeletedOasPkg() {
        return deletedOasPkg;
    }

    public void setDeletedOasPkg(int deletedOasPkg) {
        this.deletedOasPkg = deletedOasPkg;
    }

    public int getDownloadedImages() {
        return downloadedImages;
    }

    public void setDownloadedImages(int downloadedImages) {
        this.downloadedImages = downloadedImages;
    }

    public int getFailedGenerations() {
        return failedGenerations;
    }

    public void setFailedGenerations(int failedGenerations) {
        this.failedGenerations = failedGenerations;
    }

    public int getUploadedLicenses() {
        return uploadedLicenses;
    }

    public void setUploadedLicenses(int uploadedLicenses) {
        this.uploadedLicenses = uploadedLicenses;
    }

    public int getUploadedSoftware() {
        return uploadedSoftware;
    }

    public void setUploadedSoftware(int uploadedSoftware) {
        this.uploadedSoftware = uploadedSoftware;
    }

    public int getUploadedOasPkg() {
        return uploadedOasPkg;
    }

    public void setUploadedOasPkg(int uploadedOasPkg) {
        this.uploadedOasPkg = uploadedOasPkg;
    }

    /**
     * Each member of the set is written as its own accountApplianceStat child, and a null set
     * produces no such children.
     */
    @XmlElement(name = "accountApplianceStat")
    public Set<InternalAccountApplianceStat> getAccountApplianceStats() {
        return accountApplianceStats;
    }

    public void setAccountApplianceStats(Set<InternalAccountApplianceStat> accountApplianceStats) {
        this.accountApplianceStats = accountApplianceStats;
    }

    /**
     * Same mapping for the project breakdown: one accountProjectStat child per member.
     */
    @XmlElement(name = "accountProjectStat")
    public Set<InternalAccountProjectStat> getAccountProjectStats() {
        return accountProjectStats;
    }

    public void setAccountProjectStats(Set<InternalAccountProjectStat> accountProjectStats) {
        this.accountProjectStats = accountProjectStats;
    }
    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nc = new HashSet<String>();
        // Lists all fifteen scalar fields, from latestConnection through deletedLicenses. The two
        // breakdown sets go in the non-trivial set below instead.
        nc.add("latestConnection");
        nc.add("truncatedDate");
        nc.add("nbLogin");
        nc.add("createdAppliances");
        nc.add("generatedImages");
        nc.add("deletedAppliances");
        nc.add("cancelledGenerations");
        nc.add("failedGenerations");
        nc.add("downloadedImages");
        nc.add("uploadedSoftware");
        nc.add("deletedSoftware");
        nc.add("uploadedOasPkg");
        nc.add("deletedOasPkg");
        nc.add("uploadedLicenses");
        nc.add("deletedLicenses");
        non_checked_db_fields.put(InternalAccountStat.class, nc);
        InternalReflectUtils.verifyFields(InternalAccountStat.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nf = new HashSet<String>();
        nf.add("accountApplianceStats");
        nf.add("accountProjectStats");
        non_trivial_db_fields.put(InternalAccountStat.class, nf);
        InternalReflectUtils.verifyFields(InternalAccountStat.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }
}
