/*
 * Bean grouping appliance, image and scan statistics under one userStats XML root, with plain
 * getters and setters and no logic of its own. Two static blocks run in textual order when the
 * class loads. Each makes sure its class-keyed map exists, registers an empty name set for this
 * class and passes the map to InternalReflectUtils.verifyFields.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "userStats")
public class InternalUserStats {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalUserStats.class);

    private InternalApplianceStats applianceStats;

    private InternalImageStats imageStats;

    private InternalScanStats scanStats;

    /**
     * Marked transient so the map stays out of the XML form; the static block below creates it
     * when null and fills it.
     */
    @XmlTransient
    static HashMap<Class, HashSet<String>> non_checked_db_fields = null;

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null)
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        // Empty set: no field of this class is listed as exempt from the check.
        HashSet<String> nc = new HashSet<String>();
        non_checked_db_fields.put(InternalUserStats.class, nc);
        InternalReflectUtils.verifyFields(InternalUserStats.class, non_checked_db_fields);
    }

    @XmlTransient
    static HashMap<Class, HashSet<String>> non_trivial_db_fields = null;

    static {
        if (non_trivial_db_fields == null)
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        HashSet<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalUserStats.class, nf);
        InternalReflectUtils.verifyFields(InternalUserStats.class, non_trivial_db_fields);
        // Logged only after both registrations, so it marks the end of static setup.
        logger.trace("Statically initialized");
    }

    public InternalApplianceStats getApplianceStats() {
        return applianceStats;
    }

    public void setApplianceStats(InternalApplianceStats applianceStats) {
        this.applianceStats = applianceStats;
    }

    public InternalImageStats getImageStats() {
        return imageStats;
    }

    public void setImageStats(InternalImageStats imageStats) {
        this.imageStats = imageStats;
    }

    public InternalScanStats getScanStats() {
        return scanStats;
    }

    public void setScanStats(InternalScanStats scanStats) {
        this.scanStats = scanStats;
    }

}
