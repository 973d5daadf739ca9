package com.qualaro.client.common.comparators;

import com.qualaro.client.common.objects.Distribution;

import java.util.Comparator;

/**
 * Comparator used to compare two distributions.
 */
@SuppressWarnings("rawtypes")
public class DistribComparator implements Comparator {

  /**
   * Compare two distributions.
   * @param o1 the first distribution
   * @param o2 the second distribution
   * @return a value less than zero, zero or a value greater than zero, depending on whether the first <br>
   *         argument is less than, equal to, or greater than the second
   */
  @Override
  public int compare(Object o1, Object o2) {
    Distribution d1 = (Distribution) o1;
    Distribution d2 = (Distribution) o2;

    // Ties on name fall back to the numeric versionId, then the version string, then arch.
    // Arguments must be Distribution.
    int r = d1.getName().compareTo(d2.getName());
    if (r != 0) {
      return r;
    }

    // Compared with < and > rather than by subtraction, so large ids cannot overflow the result.
    if (d1.getVersionId() > d2.getVersionId()) {
      return 1;
    }
    if (d1.getVersionId() < d2.getVersionId()) {
      return -1;
    }

    r = d1.getVersion().compareTo(d2.getVersion());
    if (r != 0) {
      return r;
    }

    r = d1.getArch().compareTo(d2.getArch());
    if (r != 0) {
      return r;
    }
    return 0;
  }
}
