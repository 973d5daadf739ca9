/*
 * Carries image usage counters and per-format data points as a JAXB imageStats element. Counts
 * come in total and current pairs: overall, downloaded and published. Two sets of
 * InternalStatDataPoint entries hold total and current format usage, each wrapped in its own
 * element with statDataPoint children. When the class is first initialized, a static block
 * registers it with an empty field-name set in each of two shared class-keyed maps. It passes each
 * map to InternalReflectUtils.verifyFields.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "imageStats")
public class InternalImageStats {

    /**
     * TYPE_PUBLISHED the type of the published stats.
     */
    public static final String TYPE_PUBLISHED = "published";

    /**
     * TYPE_DOWNLOADED the type of the downloaded stats.
     */
    public static final String TYPE_DOWNLOADED = "downloaded";

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalImageStats.class);

    /**
     * Class-keyed sets of field names handed to InternalReflectUtils.verifyFields. This class adds
     * an empty set for itself under its own class key.
     */
    @XmlTransient
    static HashMap<Class, HashSet<String>> non_checked_db_fields = null;

    /**
     * Second class-keyed map of field-name sets, also given to verifyFields. This class likewise
     * registers an empty set here.
     */
    @XmlTransient
    static HashMap<Class, HashSet<String>> non_trivial_db_fields = null;

    static {
        logger.trace("Static initialization");

        // The field initializer above has just set this to null, so on first class load this check
        // always creates a new map.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        }
        // The entry keyed by InternalImageStats must be in the map before verifyFields runs, so
        // the call sees this class with an empty set of names.
        HashSet<String> nc = new HashSet<String>();
        non_checked_db_fields.put(InternalImageStats.class, nc);
        InternalReflectUtils.verifyFields(InternalImageStats.class, non_checked_db_fields);

        // Same pattern as the first map: create the map, register an empty set for this class,
        // then verify.
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalImageStats.class, nf);
        InternalReflectUtils.verifyFields(InternalImageStats.class, non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

    private int total;
    private int curr;
    private int totalDownloaded;
    private int currDownloaded;
    private int totalPublished;
    private int currPublished;
    private Set<InternalStatDataPoint> totalFormatUsage;
    private Set<InternalStatDataPoint> currFormatUsage;

    public InternalImageStats() {
        // Both usage sets start empty rather than null, so callers can add data points straight
        // away through the getters.
        totalFormatUsage = new HashSet<InternalStatDataPoint>();
        currFormatUsage = new HashSet<InternalStatDataPoint>();
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurr() {
        return curr;
    }

    public int getTotalDownloaded() {
        return totalDownloaded;
    }

    public void setTotalDownloaded(int totalDownloaded) {
        this.totalDownloaded = totalDownloaded;
    }

    public int getCurrDownloaded() {
        return currDownloaded;
    }

    public void setCurrDownloaded(int currDownloaded) {
        this.currDownloaded = currDownloaded;
    }

    public int getTotalPublished() {
        return totalPublished;
    }

    public void setTotalPublished(int totalPublished) {
        this.totalPublished = totalPublished;
    }

    public int getCurrPublished() {
        return currPublished;
    }

    public void setCurrPublished(int currPublished) {
        this.currPublished = currPublished;
    }

    public void setCurr(int curr) {
        this.curr = curr;
    }

    /**
     * The wrapper nests the entries, for example a totalFormatUsage element holding one
     * statDataPoint element per set entry. The set gives no fixed order to those children.
     */
    @XmlElementWrapper(name = "totalFormatUsage")
    @XmlElement(name = "statDataPoint")
    public Set<InternalStatDataPoint> getTotalFormatUsage() {
        return totalFormatUsage;
    }

    public void setTotalFormatUsage(Set<InternalStatDataPoint> totalFormatUsage) {
        this.totalFormatUsage = totalFormatUsage;
    }

    /**
     * Same nesting as total usage, under a currFormatUsage element, with one statDataPoint child
     * per entry.
     */
    @XmlElementWrapper(name = "currFormatUsage")
    @XmlElement(name = "statDataPoint")
    public Set<InternalStatDataPoint> getCurrFormatUsage() {
        return currFormatUsage;
    }

    public void setCurrFormatUsage(Set<InternalStatDataPoint> currFormatUsage) {
        this.currFormatUsage = currFormatUsage;
    }
}
