package com.qualaro.client.common.comparators;

import com.qualaro.client.common.objects.ScannedInstance;

import java.util.Comparator;

/**
 * Comparator used to compare two scanned instances.
 */
@SuppressWarnings("rawtypes")
public class ScannedInstanceComparator implements Comparator {

  /**
   * Compare two scanned instances
   * @param o1 the first instance
   * @param o2 the second instance
   * @return a value less than zero, zero or a value greater than zero, depending on whether the first <br>
   *         argument is less than, equal to, or greater than the second
   */
  @Override
  public int compare(Object o1, Object o2) {
    ScannedInstance d1 = (ScannedInstance) o1;
    ScannedInstance d2 = (ScannedInstance) o2;

    // Order is by name alone, case-sensitive, so two instances with the same name compare equal.
    int r = d1.getName().compareTo(d2.getName());
    if (r != 0) {
      return r;
    }

    return 0;
  }
}
