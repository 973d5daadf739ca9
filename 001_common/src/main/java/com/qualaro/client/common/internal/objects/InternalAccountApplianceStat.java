/*
 * Counts created, generated, deleted and cancelled appliances for one distribution and image
 * format pair under one organization id, written to XML as accountApplianceStat. The static block
 * registers the counters and orgId as unchecked fields, and distribution and format as non-trivial
 * ones, in the inherited field maps. The digest is rebuilt from the database id and the
 * last-modified value only.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Account stats by distribution and format
 */
@XmlRootElement(name = "accountApplianceStat")
public class InternalAccountApplianceStat extends InternalUForgeObject {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalAccountApplianceStat.class);
    /**
     * These two references go in the non-trivial set, unlike the plain counters and orgId below.
     */
    private InternalDistribution distribution;
    private InternalImageFormat format;

    /**
     * All four counters start at zero with either constructor and change only through their
     * setters.
     */
    private int nbCreated;
    private int nbGenerated;
    private int nbDeleted;
    private int nbCancelled;
    private long orgId;

    public InternalAccountApplianceStat() {
        super();
    }

    /**
     * Sets only the grouping keys and the org id; every counter keeps its zero default.
     */
    public InternalAccountApplianceStat(InternalImageFormat format, InternalDistribution distribution, long orgId) {
        this.format = format;
        this.distribution = distribution;
        this.orgId = orgId;
    }

    @Override
    public void updateDigest() {
        // Counter values do not enter the digest, only the id and last-modified value, so changing
        // a count alone leaves the digest the same.
        setDigest(InternalEncryptUtils.generateDigest(String.valueOf(getDbId()), getLastModified()));
    }

    @Override
    public InternalAccountApplianceStat clone() {
        return null;
    }

    public InternalDistribution getDistribution() {
        return distribution;
    }

    public void setDistribution(InternalDistribution distribution) {
        this.distribution = distribution;
    }

    public InternalImageFormat getFormat() {
        return format;
    }

    public void setFormat(InternalImageFormat format) {
        this.format = format;
    }

    public int getNbCreated() {
        return nbCreated;
    }

    public void setNbCreated(int nbCreated) {
        this.nbCreated = nbCreated;
    }

    public int getNbGenerated() {
        return nbGenerated;
    }

    public void setNbGenerated(int nbGenerated) {
        this.nbGenerated = nbGenerated;
    }

    public int getNbCancelled() {
        return nbCancelled;
    }

    public void setNbCancelled(int nbCanceled) {
        this.nbCancelled = nbCanceled;
    }

    public int getNbDeleted() {
        return nbDeleted;
    }

    public void setNbDeleted(int nbDeleted) {
        this.nbDeleted = nbDeleted;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }
    static {
        logger.trace("Static initialization");
        // Created here only if still null, so a map from an earlier-loaded class is reused and
        // this class adds an entry keyed by its own Class object.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nc = new HashSet<String>();
        nc.add("nbCreated");
        nc.add("nbGenerated");
        nc.add("nbDeleted");
        nc.add("nbCancelled");
        nc.add("orgId");
        non_checked_db_fields.put(InternalAccountApplianceStat.class, nc);
        InternalReflectUtils.verifyFields(InternalAccountApplianceStat.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nf = new HashSet<String>();
        // Distribution and format are registered as non-trivial, separate from the five scalar
        // fields listed as unchecked above.
        nf.add("distribution");
        nf.add("format");
        non_trivial_db_fields.put(InternalAccountApplianceStat.class, nf);
        InternalReflectUtils.verifyFields(InternalAccountApplianceStat.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }
}
