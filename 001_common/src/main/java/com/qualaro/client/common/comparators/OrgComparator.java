package com.qualaro.client.common.comparators;

import com.qualaro.client.common.objects.Org;

import java.util.Comparator;

/**
 * Comparator used to compare two organizations.
 */
@SuppressWarnings("rawtypes")
public class OrgComparator implements Comparator {

  /**
   * Compare two organizations.
   * @param o1 the first organization
   * @param o2 the second organization
   * @return a value less than zero, zero or a value greater than zero, depending on whether the first <br>
   *         argument is less than, equal to, or greater than the second
   */
  @Override
  public int compare(Object o1, Object o2) {
    Org org1 = (Org) o1;
    Org org2 = (Org) o2;

    // Order is by name alone, case-sensitive, so two organizations with the same name compare
    // equal.
    int r = org1.getName().compareTo(org2.getName());
    if (r != 0) {
      return r;
    }
    return 0;
  }
}
