package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalBootScript;

/**
 * Class for boot scripts on a distribution.
 * 
 */
public class BootScript extends Pkg {

	/** First boot. */
	public static final String FIRST_BOOT = "firstboot";

	/** Every boot. */
	public static final String EVERY_BOOT = "everyboot";

	/** Boot type. */
	private String bootType;

	/** Boot order. */
	private int bootOrder;

	/** Constructor. */
	public BootScript() {
	}

	/**
	 * Create a new BootScript based on package.
	 * 
	 * @param from
	 *            the package to copy
	 */
	public BootScript(Pkg from) {
		super(from);
	}

	/**
	 * Defaults to 0 when never set, because the field is a primitive int.
	 */
	public int getBootOrder() {
		return bootOrder;
	}

	public void setBootOrder(int bootOrder) {
		this.bootOrder = bootOrder;
	}

	public String getBootType() {
		return bootType;
	}

	public void setBootType(String bootType) {
		this.bootType = bootType;
	}

	/**
	 * The package fields are copied first through Pkg.toApi and the copy constructor. Only then
	 * are the boot fields added, so both parts come from one internal object.
	 */
	public static BootScript toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalBootScript oInternal = (InternalBootScript) obj;
		Pkg pkg = Pkg.toApi(oInternal);
		BootScript o = new BootScript(pkg);
		o.setBootType(oInternal.getBootType());
		o.setBootOrder(oInternal.getBootOrder());
		return o;
	}

	/**
	 * bootScriptfromApi returns an InternalBootScript holding the inherited fields, so the boot
	 * type and order can be set on that same object.
	 */
	@Override
	public InternalBootScript fromApi() {
		InternalBootScript o = super.bootScriptfromApi();
		o.setBootType(getBootType());
		o.setBootOrder(getBootOrder());

		return o;
	}

}
