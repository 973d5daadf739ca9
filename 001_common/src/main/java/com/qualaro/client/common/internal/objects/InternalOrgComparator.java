/*
 * Orders InternalOrg objects by name only, using String.compareTo, so the ordering is
 * case-sensitive and lexicographic.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Comparator;

public class InternalOrgComparator implements Comparator<InternalOrg> {

	@Override
	public int compare(InternalOrg org1, InternalOrg org2) {
		int r = org1.getName().compareTo(org2.getName());
		if (r != 0) {
			return r;
		}
		return 0;
	}
}
