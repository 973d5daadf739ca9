package com.qualaro.client.common.comparators;

import com.qualaro.client.common.objects.ImageFormat;

import java.util.Comparator;

/**
 * Comparator used to compare two formats. 
 */
@SuppressWarnings("rawtypes")
public class FormatComparator implements Comparator {

  /**
   * Compare two formats.
   * @param o1 the first format
   * @param o2 the second format
   * @return a value less than zero, zero or a value greater than zero, depending on whether the first <br>
   *         argument is less than, equal to, or greater than the second
   */
  @Override
  public int compare(Object o1, Object o2) {
    ImageFormat f1 = (ImageFormat) o1;
    ImageFormat f2 = (ImageFormat) o2;

    // Case is ignored, so names differing only in letter case compare equal and sort together.
    int r = f1.getName().compareToIgnoreCase(f2.getName());
    if (r != 0) {
      return r;
    }
    return 0;
  }

}
