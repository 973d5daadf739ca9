package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalInstanceAmazon;

/**
 * UForge AmazonInstance object wrapper - Represent UForge AmazonEucaInstanceDto object
 */
public class InstanceAmazon extends Instance {

	private String instanceType;

	public InstanceAmazon() {
		super();
	}

	public InstanceAmazon(Instance i) {
		super(i);
	}

	/**
	 * The name of the instance type.
	 * <p>
	 * <i>"t1.micro" "m1.small" "m1.medium" "m1.large" "m1.xlarge" "c1.medium" "c1.xlarge"</i>
	 */
	public String getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(String instanceType) {
		this.instanceType = instanceType;
	}

	/**
	 * Returns null for null input; any other argument must be an InternalInstanceAmazon, or the
	 * cast throws ClassCastException.
	 */
	public static InstanceAmazon toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		final InternalInstanceAmazon oInternal = (InternalInstanceAmazon) obj;

		// Instance.toApi maps the shared fields and the copy constructor carries them over, so
		// only instanceType is mapped here.
		final Instance aInstance = Instance.toApi(oInternal);
		final InstanceAmazon o = new InstanceAmazon(aInstance);
		o.setInstanceType(oInternal.getInstanceType());

		return o;
	}

	@Override
	public InternalInstanceAmazon fromApi() {
		// The base class builds the internal Amazon object with the shared fields; only
		// instanceType is added here.
		final InternalInstanceAmazon o = super.instanceAmazonFromApi();
		o.setInstanceType(this.getInstanceType());

		return o;
	}

}
