/*
 * Converts between the internal CloudStack instance object and this API wrapper, which adds an
 * offering name and a group to the fields handled by Instance. toApi builds the shared part with
 * Instance.toApi, wraps it through the copy constructor, then sets the two extra fields; fromApi
 * starts from the base class helper and adds them back.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalInstanceCloudStack;

/**
 * UForge InstanceCloudStack object wrapper - Represent UForge InstanceCloudStackDto object
 */
public class InstanceCloudStack extends Instance {

	private String offeringName;
	private String group;

	public InstanceCloudStack() {
		super();
	}

	public InstanceCloudStack(Instance i) {
		super(i);
	}

	/**
	 * Get the name of the instance type.
	 */
	public String getOfferingName() {
		return offeringName;
	}

	public void setOfferingName(String offeringName) {
		this.offeringName = offeringName;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * A null input gives null; a non-null object that is not an InternalInstanceCloudStack fails
	 * the cast with a ClassCastException.
	 */
	public static InstanceCloudStack toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		final InternalInstanceCloudStack oInternal = (InternalInstanceCloudStack) obj;

		final Instance aInstance = Instance.toApi(oInternal);
		final InstanceCloudStack o = new InstanceCloudStack(aInstance);
		o.setOfferingName(oInternal.getOfferingName());
		o.setGroup(oInternal.getGroup());

		return o;
	}

	@Override
	public InternalInstanceCloudStack fromApi() {
		// The base helper supplies the internal object, so only the two CloudStack fields are set
		// here.
		final InternalInstanceCloudStack o = super.instanceCloudStackFromApi();
		o.setOfferingName(this.getOfferingName());
		o.setGroup(this.getGroup());

		return o;
	}

}
