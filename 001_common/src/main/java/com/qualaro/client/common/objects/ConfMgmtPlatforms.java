package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalConfMgmtPlatform;
import com.qualaro.client.common.internal.objects.InternalConfMgmtPlatforms;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Object that represents a list of configuration management plugin plateforms.
 *
 */
public class ConfMgmtPlatforms implements UForgeClientObject {
  private static final Logger logger        = Logger.getLogger(ConfMgmtPlatforms.class);

  private Set<ConfMgmtPlatform>    platforms;

  /**
   * {@link ConfMgmtPlatforms} Constructor.
   */
  public ConfMgmtPlatforms() {
    // ConfMgmtPlatform does not override equals or hashCode, so membership is by instance, and two
    // platforms of the same type are both kept.
    setPlatforms(new HashSet<ConfMgmtPlatform>());
  }

  /**
   * Get the list of plateforms managed by the Configuration managment plugin.
   *
   * @return The list of platforms.
   */
  public Set<ConfMgmtPlatform> getPlatforms() {
    return platforms;
  }

  /**
   * Set the list of configuration management plugin platforms.
   *
   * @param platforms
   *            The list of platforms to set.
   */
  public void setPlatforms(Set<ConfMgmtPlatform> platforms) {
    // Stores the caller's set itself, so additions and removals made here show in it.
    this.platforms = platforms;
  }

  /**
   * Add a {@link ConfMgmtPlatform} to the list.
   *
   * @param confMgmtPlatform
   *            The plateform to add.
   */
  public void addAppliance(ConfMgmtPlatform confMgmtPlatform) {
    // A null entry is accepted here and later skipped by fromApi.
    getPlatforms().add(confMgmtPlatform);
  }

  /**
   * Remove a {@link ConfMgmtPlatform} from the list.
   *
   * @param confMgmtPlatform
   *            The plateform to remove.
   */
  public void removeAppliance(ConfMgmtPlatform confMgmtPlatform) {
    // Removes only the very instance that was added. A new instance with the same fields is not
    // found.
    getPlatforms().remove(confMgmtPlatform);
  }

  /**
   * Print all platforms managed by the Configuration management plugin.
   */
  public void print() {
    InternalGenericsUtils.print(this);
  }

  public static ConfMgmtPlatforms toApi(Object obj) {
    if(obj == null) {
      return null;
    }

    InternalConfMgmtPlatforms oInternal = (InternalConfMgmtPlatforms) obj;
    ConfMgmtPlatforms o = new ConfMgmtPlatforms();

    for (InternalConfMgmtPlatform c : oInternal.getObjects()) {
      o.getPlatforms().add(ConfMgmtPlatform.toApi(c));
    }
    return o;
  }

  @Override
  public InternalConfMgmtPlatforms fromApi() {
    InternalConfMgmtPlatforms o = new InternalConfMgmtPlatforms();
    for (ConfMgmtPlatform c : getPlatforms()) {
      if (c != null) {
        o.getObjects().add(c.fromApi());
      }
    }
    return o;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return InternalGenericsUtils.toString(this.fromApi());
  }
}
