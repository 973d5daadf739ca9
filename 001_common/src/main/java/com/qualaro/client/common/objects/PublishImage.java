/*
 * Extends Image with the fields of a published image: the URI of the source image, an instances
 * URI, a cloud id and a publish location. toApi first builds an Image from the internal object,
 * copies it through the Image copy constructor, then sets the four extra fields. fromApi reverses
 * this, starting from the InternalPublishImage returned by the inherited publishTicketFromApi and
 * adding the same four fields.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalPublishImage;

import java.net.URI;

import org.apache.log4j.Logger;

public class PublishImage extends Image {

	private static final Logger logger = Logger.getLogger(PublishImage.class);

	/**
	 * Only the URI of the source image is stored, not the Image itself.
	 */
	private URI imageUri;
	private URI instancesUri;

	private String cloudId;
	private String publishLocation;

	public PublishImage() {
		super();
	}

	/**
	 * constructor of PublishImage
	 * 
	 * @param image
	 *            the image to copy
	 */
	public PublishImage(Image image) {
		// Copies the inherited Image fields; the four publish fields stay null until set.
		super(image);
	}

	public URI getImageUri() {
		return imageUri;
	}

	private void setImageUri(URI imageUri) {
		this.imageUri = imageUri;
	}

	/**
	 * Set the image
	 * 
	 * @param image
	 *            image to set
	 */
	public void setImage(Image image) {
		// Keeps only the image's URI; a null image throws NullPointerException here.
		this.imageUri = image.getUri();
	}

	public URI getInstancesUri() {
		return instancesUri;
	}

	private void setInstancesUri(URI instancesUri) {
		this.instancesUri = instancesUri;
	}

	public String getCloudId() {
		return cloudId;
	}

	public void setCloudId(String cloudId) {
		this.cloudId = cloudId;
	}

	public String getPublishLocation() {
		return publishLocation;
	}

	public void setPublishLocation(String publishLocation) {
		this.publishLocation = publishLocation;
	}

	public static PublishImage toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalPublishImage oInternal = (InternalPublishImage) obj;
		// Image.toApi fills the inherited fields first, so only the publish-specific fields need
		// copying below.
		Image image = Image.toApi(oInternal);
		PublishImage o = new PublishImage(image);
		o.setPublishLocation(oInternal.getPublishLocation());
		o.setImageUri(oInternal.getImageUri());
		o.setInstancesUri(oInternal.getInstancesUri());
		o.setCloudId(oInternal.getCloudId());
		return o;
	}

	@Override
	public InternalPublishImage fromApi() {
		// The inherited fields come from the parent's conversion; this method adds only the four
		// fields declared in this class.
		InternalPublishImage o = super.publishTicketFromApi();
		o.setPublishLocation(this.getPublishLocation());
		o.setImageUri(this.getImageUri());
		o.setInstancesUri(this.getInstancesUri());
		o.setCloudId(this.getCloudId());
		return o;
	}

}
