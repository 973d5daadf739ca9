/*
 * Converts between the internal OpenStack instance object and this API wrapper, which adds a
 * flavor and a zone to the fields handled by Instance. toApi builds the shared part with
 * Instance.toApi and wraps it through the copy constructor before setting both extra fields;
 * fromApi starts from the base class helper.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalInstanceOpenStack;

/**
 * UForge InstanceOpenStack object wrapper
 */
public class InstanceOpenStack extends Instance{

	private String flavor;
	private String zone;

	public InstanceOpenStack() {
		super();
	}

	public InstanceOpenStack(Instance i) {
		super(i);
	}

	/**
	 * Get the name of the OpenStack flavor.
	 * <p>
	 * <i>"m1.tiny" "m1.small" "m1.medium" "m1.large" "m1.xlarge"</i>
	 */
	public String getFlavor() {
		return flavor;
	}

	public void setFlavor(String flavor) {
		this.flavor = flavor;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	/**
	 * A null input gives null; any other type fails the cast with a ClassCastException.
	 */
	public static InstanceOpenStack toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		final InternalInstanceOpenStack oInternal = (InternalInstanceOpenStack) obj;

		final Instance aInstance = Instance.toApi(oInternal);
		final InstanceOpenStack o = new InstanceOpenStack(aInstance);
		o.setFlavor(oInternal.getFlavor());
		o.setZone(oInternal.getZone());

		return o;
	}

	@Override
	public InternalInstanceOpenStack fromApi() {
		// Only flavor and zone are set after the base helper returns the internal object.
		final InternalInstanceOpenStack o = super.instanceOpenStackFromApi();
		o.setFlavor(this.getFlavor());
		o.setZone(this.getZone());

		return o;
	}

}
