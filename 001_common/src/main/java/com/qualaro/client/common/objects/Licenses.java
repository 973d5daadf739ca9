package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLicense;
import com.qualaro.client.common.internal.objects.InternalLicenses;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * UForge Licenses object wrapper - Representation of UForge SystemPropertiesDto object
 */
public class Licenses  implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(Licenses.class);

	/**
	 * The licenses are held in a HashSet, so their order is not kept and entries that are equal
	 * under equals collapse into one.
	 */
	private Set<License> licenses;
  
	public Licenses() {
		this.setLicenses(new HashSet<License>());
	}

	public Set<License> getLicenses() {
		return licenses;
	}

	/**
	 * This overload refills the current set in place. It relies on the set already existing, which
	 * the constructor guarantees.
	 */
	private void setLicenses(List<License> ls) {
		licenses.clear();
		licenses.addAll(ls);
	}

	private void setLicenses(Set<License> ls) {
		licenses = ls;
	}
	
	/**
	 * Transform internal Licenses to external API Licenses object
	 * @param obj Object to transform
	 * @return API instance
	 */
	public static Licenses toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		final InternalLicenses oInternal = (InternalLicenses) obj;
		final Licenses o = new Licenses();

		for (InternalLicense license : oInternal.getObjects()) {
			// License.toApi returns null for a null entry, so the set may hold one null element;
			// fromApi skips it.
			o.getLicenses().add(License.toApi(license));
		}

		return o;
	}

	/**
	 * Transform API Licenses to internal UForge SystemPropertiesDto object
	 * @return Internal instance
	 */
	@Override
	public InternalLicenses fromApi() {
		final InternalLicenses o = new InternalLicenses();

		for (License format : getLicenses()) {
			// Skips null entries, including the one toApi can add, so the internal list never
			// receives null.
			if (format != null) {
				o.getObjects().add(format.fromApi());
			}
		}

		return o;
	}
	
	@Override
	public String toString() {
		return InternalGenericsUtils.toString(this.fromApi());
	}

}
