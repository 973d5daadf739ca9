package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Statistics of scans.
 */
@XmlRootElement(name="scanStats")
public class InternalScanStats {

    // Static fields
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalScanStats.class);
    /**
     * This class does not extend InternalUForgeObject and declares its own maps. They are
     * initialized to null before the static block runs, so the null checks below always create new
     * maps.
     */
    @XmlTransient
    static HashMap<Class, HashSet<String>> non_checked_db_fields = null;
    @XmlTransient
    static HashMap<Class, HashSet<String>> non_trivial_db_fields = null;
    /**
     * These type labels are not read anywhere in this class.
     */
    public static final String TYPE_GENERATED = "generated";
    public static final String TYPE_IMPORTED = "imported";
    /**
     * The total* counts cover all users, while the curr* counts cover the current user only.
     * Nothing here checks that a curr value stays within its total.
     */
    private int totalInstances;
    private int currInstances;
    private int totalScans;
    private int currScans;
    private int totalGenerated;
    private int currGenerated;
    private int totalImported;
    private int currImported;
    /**
     * Both OS usage sets start empty, so the getters return non-null unless a setter is given
     * null.
     */
    private Set<InternalStatDataPoint> totalOSUsage = new HashSet<InternalStatDataPoint>();
    private Set<InternalStatDataPoint> currOSUsage = new HashSet<InternalStatDataPoint>();

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nc = new HashSet<String>();
        // An empty set still gives this class an entry, so verifyFields finds one and no field is
        // excluded.
        non_checked_db_fields.put(InternalScanStats.class, nc);
        InternalReflectUtils.verifyFields(InternalScanStats.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nf = new HashSet<String>();
        // Empty as well: this class registers no fields as non-trivial.
        non_trivial_db_fields.put(InternalScanStats.class, nf);
        InternalReflectUtils.verifyFields(InternalScanStats.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * Default constructor.
     */
    public InternalScanStats() {
        // Empty
    }

    /**
     * @return int representing the stamper total number of instances.
     */
    public int getTotalInstances() {
        return totalInstances;
    }

    /**
     * @param totalInstances the stamper total number of instances.
     */
    public void setTotalInstances(int totalInstances) {
        this.totalInstances = totalInstances;
    }

    /**
     * @return int number of User's instances.
     */
    public int getCurrInstances() {
        return currInstances;
    }

    /**
     * @param currInstances user's instances.
     */
    public void setCurrInstances(int currInstances) {
        this.currInstances = currInstances;
    }

    /**
     * @return int representing the stamper total number of scans.
     */
    public int getTotalScans() {
        return totalScans;
    }

    /**
     * @param totalScans the stamper total number of scans.
     */
    public void setTotalScans(int totalScans) {
        this.totalScans = totalScans;
    }

    /**
     * @return int number of User's scans.
     */
    public int getCurrScans() {
        return currScans;
    }

    /**
     * @param currScans user's scans.
     */
    public void setCurrScans(int currScans) {
        this.currScans = currScans;
    }

    /**
     * @return int the stamper total number of generated scans.
     */
    public int getTotalGenerated() {
        return totalGenerated;
    }

    /**
     * @param totalGenerated the stamper total number of generated scans.
     */
    public void setTotalGenerated(int totalGenerated) {
        this.totalGenerated = totalGenerated;
    }

    /**
     * @return int the number of User's scans generated.
     */
    public int getCurrGenerated() {
        return currGenerated;
    }

    /**
     * @param currGenerated number of User's scans generated.
     */
    public void setCurrGenerated(int currGenerated) {
        this.currGenerated = currGenerated;
    }

    /**
     * @return int the stamper total number of imported scans.
     */
    public int getTotalImported() {
        return totalImported;
    }

    /**
     * @param totalImported the stamper total number of imported scans.
     */
    public void setTotalImported(int totalImported) {
        this.totalImported = totalImported;
    }

    /**
     * @return int number of User's imported scans.
     */
    public int getCurrImported() {
        return currImported;
    }

    /**
     * @param currImported User's imported scans.
     */
    public void setCurrImported(int currImported) {
        this.currImported = currImported;
    }

    /**
     * @return total oses used in all scans, as stat data points
     */
    @XmlElementWrapper(name="totalOSUsage")
    @XmlElement(name="statDataPoint")
    public Set<InternalStatDataPoint> getTotalOSUsage() {
        return totalOSUsage;
    }

    /**
     * @param totalOSUsage the totalOSUsage to set
     */
    public void setTotalOSUsage(Set<InternalStatDataPoint> totalOSUsage) {
        this.totalOSUsage = totalOSUsage;
    }

    /**
     * @return current user's oses used in all scans, as stat data points
     */
    @XmlElementWrapper(name="currOSUsage")
    @XmlElement(name="statDataPoint")
    public Set<InternalStatDataPoint> getCurrOSUsage() {
        return currOSUsage;
    }

    /**
     * @param currOSUsage the currOSUsage to set
     */
    public void setCurrOSUsage(Set<InternalStatDataPoint> currOSUsage) {
        this.currOSUsage = currOSUsage;
    }
}
