package com.qualaro.client.common.comparators;

import com.qualaro.client.common.objects.ScanImport;

import java.util.Comparator;

/**
 * Comparator used to compare two ScanImport objects.
 */
@SuppressWarnings("rawtypes")
public class ScanImportComparator implements Comparator {

  /**
   * Compare two import appliance scans.
   * @param o1 the first scan import
   * @param o2 the second scan import
   * @return a value less than zero, zero or a value greater than zero, depending on whether the first <br>
   *         argument is less than, equal to, or greater than the second
   */
  @Override
  public int compare(Object o1, Object o2) {
    ScanImport d1 = (ScanImport) o1;
    ScanImport d2 = (ScanImport) o2;

    // Order is by appliance URI alone, so two imports of the same appliance compare equal.
    int r = d1.getApplianceUri().compareTo(d2.getApplianceUri());
    if (r != 0) {
      return r;
    }
    return 0;
  }

}
