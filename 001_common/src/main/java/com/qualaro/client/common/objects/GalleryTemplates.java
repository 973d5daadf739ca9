/*
 * Wraps a collection of gallery templates for the client and converts it to and from
 * InternalGalleryTemplates. toApi wraps each internal template with GalleryTemplate.toApi and
 * records a total. fromApi rebuilds the internal collection, and toString formats that rebuilt
 * internal form.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGalleryTemplate;
import com.qualaro.client.common.internal.objects.InternalGalleryTemplates;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class GalleryTemplates implements UForgeClientObject {
	private static final Logger logger = Logger.getLogger(GalleryTemplates.class);
	private int totalNbTemplates;
	/**
	 * A LinkedHashSet, so iteration follows the order in which toApi added the internal objects.
	 */
	private Set<GalleryTemplate> galleryTemplates;

	public GalleryTemplates() {
		setGalleryTemplates(new LinkedHashSet<GalleryTemplate>());
	}

	public int getTotalNbTemplates() {
		return totalNbTemplates;
	}

	private void setTotalNbTemplates(int totalNbTemplates) {
		this.totalNbTemplates = totalNbTemplates;
	}

	public Set<GalleryTemplate> getGalleryTemplates() {
		return galleryTemplates;
	}

	private void setGalleryTemplates(Set<GalleryTemplate> galleryTemplates) {
		this.galleryTemplates = galleryTemplates;
	}

	private void addGalleryTemplate(GalleryTemplate galleryTemplate) {
		getGalleryTemplates().add(galleryTemplate);
	}

	private void removeGalleryOrg(GalleryTemplate galleryTemplate) {
		getGalleryTemplates().remove(galleryTemplate);
	}

	public static GalleryTemplates toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalGalleryTemplates oInternal = (InternalGalleryTemplates) obj;
		GalleryTemplates o = new GalleryTemplates();
		for (InternalGalleryTemplate d : oInternal.getObjects()) {
			o.getGalleryTemplates().add(GalleryTemplate.toApi(d));
		}
		// The total is the size of the internal collection, not of the resulting set. If the set
		// merges any entries as equal, the total still counts them.
		o.setTotalNbTemplates(oInternal.getObjects().size());
		return o;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public InternalGalleryTemplates fromApi() {
		InternalGalleryTemplates o = new InternalGalleryTemplates();
		for (GalleryTemplate d : getGalleryTemplates()) {
			// Null templates are skipped, so the internal collection can hold fewer entries than
			// this set.
			if (d != null) {
				o.getObjects().add(d.fromApi());
			}
		}
		return o;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return InternalGenericsUtils.toString(this.fromApi());
	}
}
