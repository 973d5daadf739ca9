/*
 * Holds a set of statistic data points and converts it to and from InternalStatDataPoints, one
 * element at a time through StatDataPoint.toApi and fromApi. The JAXB annotations name the root
 * element statDataPoints and each entry statDataPoint.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalStatDataPoint;
import com.qualaro.client.common.internal.objects.InternalStatDataPoints;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Stat data points
 */
@XmlRootElement(name = "statDataPoints")
public class StatDataPoints {
  /**
   * Marked transient so the logger is no part of the XML form.
   */
  @XmlTransient
  private static final Logger logger = Logger.getLogger(StatDataPoints.class);

  private Set<StatDataPoint> statDataPoints = new HashSet<StatDataPoint>();

  /**
   * Add a statDataPoint
   * @param statDataPoint
   */
  private void addStatDataPoint(StatDataPoint statDataPoint) {
    this.statDataPoints.add(statDataPoint);
  }

  /**
   * @return the statDataPoints
   */
  @XmlElement(name = "statDataPoint")
  public Set<StatDataPoint> getStatDataPoints() {
    return statDataPoints;
  }

  /**
   * @param statDataPointList the statDataPoints to set
   */
  private void setStatDataPoints(Set<StatDataPoint> statDataPointList) {
    this.statDataPoints = statDataPointList;
  }

  /**
   * Returns null for a null argument; any other value must be an InternalStatDataPoints or the
   * cast throws ClassCastException.
   */
  public static StatDataPoints toApi(Object obj) {
    if (obj == null) {
      return null;
    }

    InternalStatDataPoints oInternal = (InternalStatDataPoints) obj;
    StatDataPoints o = new StatDataPoints();
    for (InternalStatDataPoint sdp : oInternal.getStatDataPoints()) {
      o.getStatDataPoints().add(StatDataPoint.toApi(sdp));
    }

    return o;
  }

  public InternalStatDataPoints fromApi() {
    InternalStatDataPoints o = new InternalStatDataPoints();
    for (StatDataPoint g : this.getStatDataPoints()) {
      // Skips null entries, which toApi adds when the internal set holds nulls because
      // StatDataPoint.toApi returns null for null, so fromApi is never called on null.
      if (g != null)
        o.getStatDataPoints().add(g.fromApi());
    }

    return o;
  }
}
