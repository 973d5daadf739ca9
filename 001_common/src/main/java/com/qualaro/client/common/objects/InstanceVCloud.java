/*
 * Converts between the internal vCloud instance object and this API wrapper, which adds a
 * description and a platform version to the fields handled by Instance. toApi builds the shared
 * part with Instance.toApi, wraps it through the copy constructor, then sets both extra fields;
 * fromApi starts from the base class helper and adds them back.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalInstanceVCloud;

/**
 * UForge InstanceVCloud object wrapper - Representation of UForge InstanceVCloudDto object
 */
public class InstanceVCloud extends Instance {

	private String description;
	private String platformVersion;

	public InstanceVCloud() {
		super();
	}

	public InstanceVCloud(Instance i) {
		super(i);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(String platformVersion) {
		this.platformVersion = platformVersion;
	}

	/**
	 * A null input gives null; a non-null object of another type fails the cast with a
	 * ClassCastException.
	 */
	public static InstanceVCloud toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		final InternalInstanceVCloud oInternal = (InternalInstanceVCloud) obj;
		final Instance aInstance = Instance.toApi(oInternal);
		final InstanceVCloud o = new InstanceVCloud(aInstance);
		o.setDescription(oInternal.getDescription());
		o.setPlatformVersion(oInternal.getPlatformVersion());

		return o;
	}

	@Override
	public InternalInstanceVCloud fromApi() {
		// The base helper supplies the internal object, so only the two vCloud fields are set
		// here.
		final InternalInstanceVCloud o = super.instanceVCloudFromApi();
		o.setDescription(this.getDescription());
		o.setPlatformVersion(this.getPlatformVersion());

		return o;
	}
}
