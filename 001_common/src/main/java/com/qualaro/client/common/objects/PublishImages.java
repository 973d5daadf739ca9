/*
 * Holds a set of PublishImage objects and converts it to and from InternalPublishImages. toApi
 * converts each internal element with PublishImage.toApi. fromApi converts each non-null element
 * with PublishImage.fromApi. toString prints the internal form that fromApi builds.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalPublishImage;
import com.qualaro.client.common.internal.objects.InternalPublishImages;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class PublishImages implements UForgeClientObject {

	private static final Logger logger = Logger
			.getLogger(PublishImages.class);

	private Set<PublishImage> images;

	public PublishImages() {
		// Starting with an empty set means getImages is non-null on a new instance.
		this.setImages(new HashSet<PublishImage>());
	}

	/**
	 * Get the list of Images
	 * 
	 * @return the list of Images
	 */
	public Set<PublishImage> getImages() {
		return images;
	}

	/**
	 * Add a Image
	 * 
	 * @param image
	 *            the Image to add
	 */
	private void addImage(PublishImage image) {
		this.getImages().add(image);
	}

	/**
	 * Set the list of Images
	 * 
	 * @param images
	 *            the list of PublishImages
	 */
	private void setImages(Set<PublishImage> images) {
		this.images = images;
	}

	public static PublishImages toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalPublishImages oInternal = (InternalPublishImages) obj;
		PublishImages o = new PublishImages();
		// A null internal element becomes a null entry, since PublishImage.toApi returns null for
		// null input.
		for (InternalPublishImage pT : oInternal.getObjects()) {
			o.getImages().add(PublishImage.toApi(pT));
		}
		return o;
	}

	@Override
	public InternalPublishImages fromApi() {
		InternalPublishImages o = new InternalPublishImages();
		for (PublishImage pT : this.getImages()) {
			// Null entries are dropped here, so the internal list holds only converted images.
			if (pT != null) {
				o.getObjects().add(pT.fromApi());
			}
		}
		return o;
	}

	@Override
	public String toString() {
		return InternalGenericsUtils.toString(fromApi());
	}

}
