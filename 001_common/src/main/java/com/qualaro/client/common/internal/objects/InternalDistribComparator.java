package com.qualaro.client.common.internal.objects;

import java.util.Comparator;

/**
 * Comparator for InternalDistribution.
 * Plays with the name, version, version ID and arch to order the distribs.
 */
public class InternalDistribComparator implements Comparator<InternalDistribution> {
	/**
	 * Orders by name, then numeric versionId, then version string, then arch; the first difference
	 * decides. A null name, version or arch throws NullPointerException.
	 */
	@Override
	public int compare(InternalDistribution d1, InternalDistribution d2) {
		// strcmp of name
		int r = d1.getName().compareTo(d2.getName());
		if (r != 0)
			return r;
		// compare version IDs
		if (d1.getVersionId() > d2.getVersionId())
			return 1;
		else if (d1.getVersionId() < d2.getVersionId())
			return -1;
		// strcmp of version
		r = d1.getVersion().compareTo(d2.getVersion());
		if (r != 0)
			return r;
		// Strcmp of arch
		r = d1.getArch().compareTo(d2.getArch());
		if (r != 0)
			return r;
		
		// d1 and d2 are the same
		return 0;
	}

}
