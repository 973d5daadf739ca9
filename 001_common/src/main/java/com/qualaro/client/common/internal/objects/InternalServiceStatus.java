/*
 * Holds the reported status of a service, made up of a liveness flag, an integer load and a
 * version string, as a serviceStatus XML element. Its static block registers alive and serviceLoad
 * as unchecked DB fields, with an empty set of non-trivial fields, for this class in the shared
 * inherited maps, and has each map verified. updateETag derives the digest from the database id
 * alone, so alive, load and version never enter it.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * <b>InternalServiceStatus</b> represents the status of a service.
 */
@XmlRootElement(name = "serviceStatus")
public class InternalServiceStatus extends InternalUForgeObject {

    // ------------------------------------------------------------------------
    // Static attributes
    // ------------------------------------------------------------------------

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalServiceStatus.class);

    // ------------------------------------------------------------------------
    // Regular attributes
    // ------------------------------------------------------------------------

    /**
     *
     * Is service alive
     *
     */
    private boolean alive;

    /**
     *
     * Service Load
     *
     */
    private int serviceLoad;

    /**
     *
     * Service version 
     *
     */
    private String version; 
    
    // ------------------------------------------------------------------------
    // Static initializer
    // ------------------------------------------------------------------------

    /**
     *
     * Static constructor
     *
     */
    static {
        logger.trace("Static initialization");

        // The maps are shared static state, so they are only created while still null; put stores
        // this class's set under its Class object and replaces any set already stored under that
        // key.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }

        // Regular non checked DB fields.
        HashSet<String> nc = new HashSet<String>();

        nc.add("alive");
        nc.add("serviceLoad");
        non_checked_db_fields.put(InternalServiceStatus.class, nc);
        // Verification runs right after the entry is stored, so it checks the names just
        // registered for this class.
        InternalReflectUtils.verifyFields(InternalServiceStatus.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }

        // Non trivial DB fields.
        HashSet<String> nf = new HashSet<String>();

        non_trivial_db_fields.put(InternalServiceStatus.class, nf);
        InternalReflectUtils.verifyFields(InternalServiceStatus.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
        logger.trace("Static initialization");

        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }

        // Regular non checked DB fields.
        HashSet<String> nc1 = new HashSet<String>();

        nc1.add("alive");
        nc1.add("serviceLoad");
        // Because put replaces the entry under the same key, the map ends up holding nc1, which
        // has the same two names as nc, and verification runs again on it.
        non_checked_db_fields.put(InternalServiceStatus.class, nc1);
        InternalReflectUtils.verifyFields(InternalServiceStatus.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }

        // Non trivial DB fields.
        HashSet<String> nf1 = new HashSet<String>();

        non_trivial_db_fields.put(InternalServiceStatus.class, nf1);
        InternalReflectUtils.verifyFields(InternalServiceStatus.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    // ------------------------------------------------------------------------
    // Getters
    // ------------------------------------------------------------------------

    /**
     *
     * Gets the alive field(DATA).
     * 
     * @return true if service is alive
     */
    public boolean isAlive() {
        return alive;
    }

    /**
     * The load is returned as stored; no range is applied, and it is zero until setServiceLoad is
     * called.
     */
    public int getServiceLoad() {
        return serviceLoad;
    }
    
    // ------------------------------------------------------------------------
    // Setters
    // ------------------------------------------------------------------------

    /**
     *
     * Sets the alive field(DATA).
     * 
     * @param alive 
     */
    public void setAlive(final boolean alive) {
        this.alive = alive;
    }
    
    /**
     * The value is stored without any bounds check, so negative loads are kept as given.
     */
    public void setServiceLoad(final int load) {
    	this.serviceLoad = load;
    }

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

    // ------------------------------------------------------------------------
	// Internal
	// ------------------------------------------------------------------------
	
	public void updateETag() {
		// The digest input is the decimal string of the database id, e.g. id 42 gives
		// generateDigest("42"), so two statuses with the same id pass the same input whatever
		// their alive, load or version values.
		setDigest(InternalEncryptUtils.generateDigest(String
				.valueOf(getDbId())));
	}

}
