/*
 * Sorts image formats alphabetically by name, ignoring case.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Comparator;

public class InternalFormatComparator implements Comparator<InternalImageFormat> {
    @Override
    public int compare(InternalImageFormat f1, InternalImageFormat f2) {
        int r = f1.getName().compareToIgnoreCase(f2.getName());
        if (r != 0) {
            return r;
        }

        // Names differing only in case compare equal, so a TreeSet using this keeps one.
        return 0;
    }
}
