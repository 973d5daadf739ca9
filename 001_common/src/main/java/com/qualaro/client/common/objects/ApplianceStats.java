package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalApplianceStats;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalStatDataPoint;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Appliance count and usage statistics.
 */
@XmlRootElement(name="applianceStats")
public class ApplianceStats implements UForgeClientObject {
    /**
     * The counts are plain ints, 0 until set, and are copied unchanged in both directions.
     */
    private int total;
    private int curr;
    private int totalShared;
    private int currShared;
    private int totalSharedPublic;
    private int currSharedPublic;
    private Set<StatDataPoint> currUsage;
    private Set<StatDataPoint> totalUsage;
    private Set<StatDataPoint> totalOSUsage;
    private Set<StatDataPoint> currOSUsage;
    
   /** 
    * Constructor
    */
    public ApplianceStats() {
        // The four usage sets start empty and non-null, so toApi can add converted points to them
        // without checks.
        this.setCurrUsage(new HashSet<StatDataPoint>());
        this.setTotalUsage(new HashSet<StatDataPoint>());
        this.setTotalOSUsage(new HashSet<StatDataPoint>());
        this.setCurrOSUsage(new HashSet<StatDataPoint>());
    }

    /**
     * @return the total Appliance count
     */
    public int getTotal() {
        return this.total;
    }

    /**
     * @param total Set the total Appliance count.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * @return the current Appliance count
     */
    public int getCurr() {
        return this.curr;
    }

    /**
     * @param curr Set the current Appliance count
     */
    public void setCurr(int curr) {
        this.curr = curr;
    }
    
    /**
     * @return the total shared Appliance count
     */
    public int getTotalShared() {
        return this.totalShared;
    }

    /**
     * @param totalShared Set the total shared Appliance count
     */
    public void setTotalShared(int totalShared) {
        this.totalShared = totalShared;
    }
    
    /**
     * @return the current shared Appliance count
     */
    public int getCurrShared() {
        return this.currShared;
    }

    /**
     * @param currShared Set the current shared Appliance count
     */
    public void setCurrShared(int currShared) {
        this.currShared = currShared;
    }
    
    /**
     * @return the total shared/public Appliance count
     */
    public int getTotalSharedPublic() {
        return this.totalSharedPublic;
    }

    /**
     * @param totalSharedPublic Set the total shared/public Appliance count
     */
    public void setTotalSharedPublic(int totalSharedPublic) {
        this.totalSharedPublic = totalSharedPublic;
    }

    /**
     * @return the current shared/public Appliance count
     */
    public int getCurrSharedPublic() {
        return this.currSharedPublic;
    }

    /**
     * @param currSharedPublic Set the current shared/public Appliance count
     */
    public void setCurrSharedPublic(int currSharedPublic) {
        this.currSharedPublic = currSharedPublic;
    }

    /**
     * Get the current usage stats
     *
     * @return the current usage stats.
     */
    public Set<StatDataPoint> getCurrUsage() {
        return this.currUsage;
    }

    /**
     * Set the current usage stats
     *
     * @param currUsage Current usage stats
     */
    public void setCurrUsage(Set<StatDataPoint> currUsage) {
        this.currUsage = currUsage;
    }

    /**
     * Get the total usage stats
     *
     * @return the total usage stats.
     */
    public Set<StatDataPoint> getTotalUsage() {
        return this.totalUsage;
    }

    /**
     * Set the total usage stats
     *
     * @param totalUsage Total usage stats.
     */
    public void setTotalUsage(Set<StatDataPoint> totalUsage) {
        this.totalUsage = totalUsage;
    }

    /**
     * Get the total Appliance OS usage
     *
     * @return the Appliance OS count stats.
     */
    public Set<StatDataPoint> getTotalOSUsage() {
        return this.totalOSUsage;
    }

    /**
     * Set the total Appliance OS count stats
     *
     * @param totalOSUsage total OS count stats.
     */
    public void setTotalOSUsage(Set<StatDataPoint> totalOSUsage) {
        this.totalOSUsage = totalOSUsage;
    }

    /**
     * Get the current Appliance OS count stats
     *
     * @return current Appliance OS count stats.
     */
    public Set<StatDataPoint> getCurrOSUsage() {
        return this.currOSUsage;
    }

    /**
     * Set the current Appliance OS count stats
     *
     * @param currOSUsage Current OS count stats.
     */
    public void setCurrOSUsage(Set<StatDataPoint> currOSUsage) {
        this.currOSUsage = currOSUsage;
    }

    /**
     * Returns null for null input. obj must be an InternalApplianceStats, or the cast throws
     * ClassCastException.
     */
    public static ApplianceStats toApi(Object obj) {
        if (obj == null){
            return null;
        }
        InternalApplianceStats applianceStatsInternal = (InternalApplianceStats) obj;
        ApplianceStats as = new ApplianceStats();
        as.setTotal(applianceStatsInternal.getTotal());
        as.setCurr(applianceStatsInternal.getCurr());
        as.setTotalShared(applianceStatsInternal.getTotalShared());
        as.setCurrShared(applianceStatsInternal.getCurrShared());
        as.setTotalSharedPublic(applianceStatsInternal.getTotalSharedPublic());
        as.setCurrSharedPublic(applianceStatsInternal.getCurrSharedPublic());
        // The internal usage sets are iterated without a null check, so all four must be non-null.
        // Null points inside them are skipped.
        for (InternalStatDataPoint key : applianceStatsInternal.getCurrUsage()) {
            if (key != null) {
                StatDataPoint s = StatDataPoint.toApi(key);
                // Points that are equal by their equals and hashCode are kept only once, since the
                // target is a HashSet.
                as.getCurrUsage().add(s);
            }
        }
        for (InternalStatDataPoint key : applianceStatsInternal.getTotalUsage()) {
            if (key != null) {
                StatDataPoint s = StatDataPoint.toApi(key);
                as.getTotalUsage().add(s);
            }
        }
        for (InternalStatDataPoint key : applianceStatsInternal.getCurrOSUsage()) {
            if (key != null) {
                StatDataPoint s = StatDataPoint.toApi(key);
                as.getCurrOSUsage().add(s);
            }
        }
        for (InternalStatDataPoint key : applianceStatsInternal.getTotalOSUsage()) {
            if (key != null) {
                StatDataPoint s = StatDataPoint.toApi(key);
                as.getTotalOSUsage().add(s);
            }
        }
        return as;
    }
    
    @Override
    public InternalApplianceStats fromApi() {
        // Always builds a new internal object; the client sets are read, not changed.
        InternalApplianceStats as = new InternalApplianceStats();
        as.setTotal(this.getTotal());
        as.setCurr(this.getCurr());
        as.setTotalShared(this.getTotalShared());
        as.setCurrShared(this.getCurrShared());
        as.setTotalSharedPublic(this.getTotalSharedPublic());
        as.setCurrSharedPublic(this.getCurrSharedPublic());
        // A set may be null here after a setter call and is then skipped. Its entries must be
        // non-null, because fromApi is called on each one.
        if (this.getCurrUsage() != null) {
            for (StatDataPoint key : this.getCurrUsage()) {
                as.getCurrUsage().add(key.fromApi());
            }
        }
        if (this.getTotalUsage() != null) {
            for (StatDataPoint key : this.getTotalUsage()) {
                as.getTotalUsage().add(key.fromApi());
            }
        }
        if (this.getCurrOSUsage() != null) {
            for (StatDataPoint key : this.getCurrOSUsage()) {
                as.getCurrOSUsage().add(key.fromApi());
            }
        }
        if (this.getTotalOSUsage() != null) {
            for (StatDataPoint key : this.getTotalOSUsage()) {
                as.getTotalOSUsage().add(key.fromApi());
            }
        }
        return as;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The text is built from the internal form produced by fromApi.
        return InternalGenericsUtils.toString(fromApi());
    }
}
