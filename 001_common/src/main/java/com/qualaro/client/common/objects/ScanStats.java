package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScanStats;
import com.qualaro.client.common.internal.objects.InternalStatDataPoint;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Plain data holder converted to and from InternalScanStats. Counters hold 0 until a setter or
 * toApi sets them.
 */
@XmlRootElement(name = "scanStats")
public class ScanStats implements UForgeClientObject {
   
    private int totalInstances;
    private int currInstances;
    private int totalScans;
    private int currScans;
    private int totalGenerated;
    private int currGenerated;
    private int totalImported;
    private int currImported;
    private Set<StatDataPoint> totalOSUsage;
    private Set<StatDataPoint> currOSUsage;

    
    /**
     * Constructor
     */
    public ScanStats()
    {
    	// Both usage sets start empty so toApi can add to them through the getters without a null
    	// check. A setter may later replace either set with null, and fromApi allows for that.
    	setTotalOSUsage(new HashSet<StatDataPoint>());
    	setCurrOSUsage(new HashSet<StatDataPoint>());
    }
    
    /**
     * Get the total number of scanned instance
     * @return the totalInstances
     */
    public int getTotalInstances() {
        return totalInstances;
    }

    /**
     * Set the total number of scanned instance
     * @param totalInstances the totalInstances to set
     */
    public void setTotalInstances(int totalInstances) {
        this.totalInstances = totalInstances;
    }

    /**
     * Get the number of current scanned instance
     * @return the currInstances
     */
    public int getCurrInstances() {
        return currInstances;
    }

    /**
     * Set the number of current scanned instance
     * @param currInstances the currInstances to set
     */
    public void setCurrInstances(int currInstances) {
        this.currInstances = currInstances;
    }

    /**
     * Get the total number of scans
     * @return the totalScans
     */
    public int getTotalScans() {
        return totalScans;
    }

    /**
     * Set the total number of scans
     * @param totalScans the totalScans to set
     */
    public void setTotalScans(int totalScans) {
        this.totalScans = totalScans;
    }

    /**
     * Get the total number of current scans
     * @return the currScans
     */
    public int getCurrScans() {
        return currScans;
    }

    /**
     * Set the total number of current scans
     * @param currScans the currScans to set
     */
    public void setCurrScans(int currScans) {
        this.currScans = currScans;
    }

    /**
     * Get the total generated count
     * @return the totalGenerated
     */
    public int getTotalGenerated() {
        return totalGenerated;
    }

    /**
     * Set the total generated count
     * @param totalGenerated the totalGenerated to set
     */
    public void setTotalGenerated(int totalGenerated) {
        this.totalGenerated = totalGenerated;
    }

    /**
     * Get the current generated count
     * @return the currGenerated
     */
    public int getCurrGenerated() {
        return currGenerated;
    }

    /**
     * Set the current generated count
     * @param currGenerated the currGenerated to set
     */
    public void setCurrGenerated(int currGenerated) {
        this.currGenerated = currGenerated;
    }

    /**
     * Get the total imported count
     * @return the totalImported
     */
    public int getTotalImported() {
        return totalImported;
    }

    /**
     * Set the total imported count
     * @param totalImported the totalImported to set
     */
    public void setTotalImported(int totalImported) {
        this.totalImported = totalImported;
    }

    /**
     * Get the current imported count
     * @return the currImported
     */
    public int getCurrImported() {
        return currImported;
    }

    /**
     * Set the current imported count
     * @param currImported the currImported to set
     */
    public void setCurrImported(int currImported) {
        this.currImported = currImported;
    }

    /**
     * Get the total OS usage
     * @return the totalOSUsage
     */
    public Set<StatDataPoint> getTotalOSUsage() {
        return totalOSUsage;
    }

    /**
     * Set the total OS usage
     * @param totalOSUsage the totalOSUsage to set
     */
    public void setTotalOSUsage(Set<StatDataPoint> totalOSUsage) {
        // Stores the given set itself, not a copy, so later changes made by the caller show up
        // here.
        this.totalOSUsage = totalOSUsage;
    }

    /**
     * Get the current OS usage
     * @return the currOSUsage
     */
    public Set<StatDataPoint> getCurrOSUsage() {
        return currOSUsage;
    }

    /**
     * Set the current OS usage
     * @param currOSUsage the currOSUsage to set
     */
    public void setCurrOSUsage(Set<StatDataPoint> currOSUsage) {
        this.currOSUsage = currOSUsage;
    }
    
    /**
     * Convert an object from the internal object
     * to the client API object
     * @param obj the internal object
     * @return the client API object
     */
    public static ScanStats toApi(Object obj) {
    	// Null in gives null out, so callers can pass an absent internal object straight through.
    	if (obj == null) {
    		return null;
    	}
    	
    	// Any argument other than an InternalScanStats throws ClassCastException here.
    	InternalScanStats scanStatsInternal = (InternalScanStats) obj;
        ScanStats ss = new ScanStats();
        ss.setTotalInstances(scanStatsInternal.getTotalInstances());
        ss.setCurrInstances(scanStatsInternal.getCurrInstances());
        ss.setTotalScans(scanStatsInternal.getTotalScans());
        ss.setCurrScans(scanStatsInternal.getCurrScans());
        ss.setTotalGenerated(scanStatsInternal.getTotalGenerated());
        ss.setCurrGenerated(scanStatsInternal.getCurrGenerated());
        ss.setTotalImported(scanStatsInternal.getTotalImported());
        ss.setCurrImported(scanStatsInternal.getCurrImported());
        
		// Null entries are skipped. The internal set itself must not be null, or the for-each
		// throws NullPointerException. Points that compare equal collapse into one entry in the
		// HashSet.
		for (InternalStatDataPoint key : scanStatsInternal.getCurrOSUsage()) {
			if (key != null) {
				StatDataPoint s = StatDataPoint.toApi(key);
				ss.getCurrOSUsage().add(s);
			}
		}
		
		for (InternalStatDataPoint key : scanStatsInternal.getTotalOSUsage()) {
			if (key != null) {
				StatDataPoint s = StatDataPoint.toApi(key);
				ss.getTotalOSUsage().add(s);
			}
		}
        
        return ss;
    }
    
    @Override
    public InternalScanStats fromApi() {
        InternalScanStats ss = new InternalScanStats();
        ss.setTotalInstances(getTotalInstances());
        ss.setCurrInstances(getCurrInstances());
        ss.setTotalScans(getTotalScans());
        ss.setCurrScans(getCurrScans());
        ss.setTotalGenerated(getTotalGenerated());
        ss.setCurrGenerated(getCurrGenerated());
        ss.setTotalImported(getTotalImported());
        ss.setCurrImported(getCurrImported());


        // Either set is null only after a setter was given null. In that case the matching
        // internal set is left untouched.
        if (getCurrOSUsage() != null) {
            for (StatDataPoint key : getCurrOSUsage()) {

                // Every element must be non-null here, because fromApi is called on each one.
                ss.getCurrOSUsage().add(key.fromApi());
            }
        }

        if (getTotalOSUsage() != null) {
            for (StatDataPoint key : getTotalOSUsage()) {

                ss.getTotalOSUsage().add(key.fromApi());
            }
        }
        
        return ss;
    }
    
    @Override
    public String toString() {
        // Renders through fromApi, so the text shows only what fromApi carries over.
        return InternalGenericsUtils.toString(fromApi());
    }
}
