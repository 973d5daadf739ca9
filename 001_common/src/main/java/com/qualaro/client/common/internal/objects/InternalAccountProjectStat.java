/*
 * Records how often one project is used under one organization id, written to XML as
 * accountProjectStat. It follows the same pattern as the appliance stats. The count and orgId are
 * registered as unchecked fields and the project reference as a non-trivial one, and the digest is
 * built from the database id and last-modified value.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Account stats by project
 */
@XmlRootElement(name = "accountProjectStat")
public class InternalAccountProjectStat extends InternalUForgeObject {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalAccountProjectStat.class);

    private InternalProject project;
    private int nbUsed;
    private long orgId;

    public InternalAccountProjectStat() {
        super();
    }

    /**
     * nbUsed is not set here and stays zero until setNbUsed is called.
     */
    public InternalAccountProjectStat(InternalProject project, long orgId) {
        this.project = project;
        this.orgId = orgId;
    }

    public int getNbUsed() {
        return nbUsed;
    }

    public void setNbUsed(int nbUsed) {
        this.nbUsed = nbUsed;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public InternalProject getProject() {
        return project;
    }

    public void setProject(InternalProject project) {
        this.project = project;
    }

    @Override
    public void updateDigest() {
        // Neither nbUsed nor the project enters the digest, only the id and last-modified value.
        setDigest(InternalEncryptUtils.generateDigest(String.valueOf(getDbId()), getLastModified()));
    }

    @Override
    public InternalAccountProjectStat clone() {
        return null;
    }
    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nc = new HashSet<String>();
        // nbUsed and orgId go in the unchecked set, and project goes in the non-trivial set below,
        // each keyed by this class.
        nc.add("nbUsed");
        nc.add("orgId");
        non_checked_db_fields.put(InternalAccountProjectStat.class, nc);
        InternalReflectUtils.verifyFields(InternalAccountProjectStat.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nf = new HashSet<String>();
        nf.add("project");
        non_trivial_db_fields.put(InternalAccountProjectStat.class, nf);
        InternalReflectUtils.verifyFields(InternalAccountProjectStat.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }
}
