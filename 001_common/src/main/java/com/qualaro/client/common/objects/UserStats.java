package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalUserStats;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stats for a user.
 */

@XmlRootElement(name = "userStats")
public class UserStats implements UForgeClientObject {

    /**
     * Any of the three stats may be null. fromApi then leaves the matching internal field unset
     * instead of failing.
     */
    private ApplianceStats applianceStats;

    private ImageStats imageStats;

    private ScanStats scanStats;

    /**
     * Get stats for the appliances.
     *
     * @return the appliance stats
     */
    public ApplianceStats getApplianceStats() {
        return applianceStats;
    }

    /**
     * Set stats for the appliances.
     *
     * @param applianceStats
     *            the appliance's stats
     */
    public void setApplianceStats(ApplianceStats applianceStats) {
        this.applianceStats = applianceStats;
    }

    /**
     * Get stats for the OS images.
     *
     * @return the OS image's stats
     */
    public ImageStats getImageStats() {
        return imageStats;
    }

    /**
     * Set the stats for the OS images.
     *
     * @param imageStats
     *            the OS image's stats
     */
    public void setImageStats(ImageStats imageStats) {
        this.imageStats = imageStats;
    }

    /**
     * Get stats for the security scans.
     *
     * @return the scan's stats.
     */
    public ScanStats getScanStats() {
        return scanStats;
    }

    /**
     * set the stats for the security scans.
     *
     * @param scanStats
     *            the scan stats
     */
    public void setScanStats(ScanStats scanStats) {
        this.scanStats = scanStats;
    }

    /**
     * Convert an internal userStats to APIUserStats.
     *
     * @param obj
     *            - internal object
     * @return APIUserStats
     */
    public static UserStats toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Throws ClassCastException if obj is not an InternalUserStats.
        InternalUserStats userStatsInternal = (InternalUserStats) obj;
        UserStats us = new UserStats();
        // The three conversions are independent of each other, so their order does not matter.
        us.setImageStats(ImageStats.toApi(userStatsInternal.getImageStats()));
        us.setApplianceStats(ApplianceStats.toApi(userStatsInternal.getApplianceStats()));
        us.setScanStats(ScanStats.toApi(userStatsInternal.getScanStats()));

        return us;
    }

    /**
     * Convert this instance of APIUserStats to its internal corresponding element.
     *
     * @return an internal user stats element
     */
    @Override
    public InternalUserStats fromApi() {
        InternalUserStats us = new InternalUserStats();

        // Each part is null-checked because fromApi is an instance call. A missing part stays
        // unset in the result.
        if (this.getImageStats() != null) {
            us.setImageStats(this.getImageStats().fromApi());
        }
        if (this.getApplianceStats() != null) {
            us.setApplianceStats(this.getApplianceStats().fromApi());
        }
        if (this.getScanStats() != null) {
            us.setScanStats(this.getScanStats().fromApi());
        }
        return us;
    }

    /**
     * Goes through fromApi, so each call builds a new InternalUserStats just to render text.
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(fromApi());
    }
}
