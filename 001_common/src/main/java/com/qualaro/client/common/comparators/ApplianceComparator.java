package com.qualaro.client.common.comparators;

import com.qualaro.client.common.objects.Appliance;

import java.util.Comparator;

/**
 * Comparator used to compare two appliances.
 */
@SuppressWarnings("rawtypes")
public class ApplianceComparator implements Comparator {

  /**
   * Compare two appliances.
   * @param o1 the first appliance
   * @param o2 the second appliance
   * @return a value less than zero, zero or a value greater than zero, depending on whether the first <br>
   *         argument is less than, equal to, or greater than the second
   */
  @Override
  public int compare(Object o1, Object o2) {
    Appliance d1 = (Appliance) o1;
    Appliance d2 = (Appliance) o2;

    // Order is by name alone, case-sensitive, so two appliances with the same name compare equal.
    // Other types throw ClassCastException.
    int r = d1.getName().compareTo(d2.getName());
    if (r != 0) {
      return r;
    }
    return 0;
  }
}
