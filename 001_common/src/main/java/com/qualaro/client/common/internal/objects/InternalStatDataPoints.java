/*
 * Holds a set of statistical data points under a statDataPoints XML root, each point written as a
 * statDataPoint element. It does not extend a shared collection base; the constructor creates an
 * empty HashSet that addStatDataPoint then fills, and setStatDataPoints can swap in another set.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * <b>InternalStatDataPoints</b> represents statistical data.
 */
@XmlRootElement(name = "statDataPoints")
public class InternalStatDataPoints {
    // ------------------------------------------------------------------------
    // Static attributes
    // ------------------------------------------------------------------------

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalStatDataPoints.class);

    // ------------------------------------------------------------------------
    // Regular attributes
    // ------------------------------------------------------------------------

    /**
     * list of InternalStatDataPoint for stats
     * 
     * TRANSIENT
     */
    private Set<InternalStatDataPoint> statDataPoints;

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------

    /**
     * InternalStatDataPoints constructor
     */
    public InternalStatDataPoints() {
        // Creating the set here lets addStatDataPoint work straight after construction without a
        // null check.
        statDataPoints = new HashSet<InternalStatDataPoint>();
    }

    // ------------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------------

    public void addStatDataPoint(final InternalStatDataPoint info) {
        // With the default HashSet, adding a point equal to one already present leaves the set
        // unchanged; equality is decided by InternalStatDataPoint.
        this.statDataPoints.add(info);
    }

    /**
     * @return The list of StatDataPoint
     */
    @XmlElement(name = "statDataPoint")
    public Set<InternalStatDataPoint> getStatDataPoints() {
        return this.statDataPoints;
    }

    /**
     *
     * Sets the StatDataPoint field(DATA).
     * 
     * @param statDataPointList
     */
    public void setStatDataPoints(final Set<InternalStatDataPoint> statDataPointList) {
        // The given set replaces the field as is, so passing null makes a later addStatDataPoint
        // throw NullPointerException.
        this.statDataPoints = statDataPointList;
    }
}
