package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalBootScript;
import com.qualaro.client.common.internal.objects.InternalBootScripts;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Class for a list of boot scripts on a distribution.
 * 
 */
public class BootScripts implements UForgeClientObject {

	/** UForge client logger. */
	private final static Logger logger = Logger.getLogger(BootScripts.class);

	/** Set of boot scripts. */
	private Set<BootScript> bootScripts;

	/** Constructor. */
	public BootScripts() {
		// The set is created here so that isEmpty, size, add, remove and clear can use the field
		// without a null check.
		this.setBootScripts(new HashSet<BootScript>());
	}

	/**
	 * Return true if the set is empty.
	 * 
	 * @return a boolean
	 */
	@NotToDocument
	public boolean isEmpty() {
		return bootScripts.isEmpty();
	}

	public Set<BootScript> getBootScripts() {
		return bootScripts;
	}

	/**
	 * Callers must pass a non-null set, because the other methods here dereference the field
	 * directly. The set is kept by reference.
	 */
	public void setBootScripts(Set<BootScript> bootScripts) {
		this.bootScripts = bootScripts;
	}

	/**
	 * Add a new boot script.
	 * 
	 * @param bs
	 * BootScript
	 */
	public void addBootScript(BootScript bs) {
		this.bootScripts.add(bs);
	}

	/**
	 * Remove a boot script.
	 * 
	 * @param bs
	 * BootScript
	 */
	public void removeBootScript(BootScript bs) {
		this.bootScripts.remove(bs);
	}

	/**
	 * Return the size of the set.
	 * 
	 * @return an int
	 */
	public int size() {
		return this.bootScripts.size();
	}

	/**
	 * Clear the set.
	 * 
	 */
	public void clear() {
		this.bootScripts.clear();
	}

	/**
	 * Returns null for null input, and the input must be an InternalBootScripts. Scripts that are
	 * equal collapse into one entry of the HashSet.
	 */
	public static BootScripts toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalBootScripts oInternal = (InternalBootScripts) obj;

		BootScripts o = new BootScripts();
		for (InternalBootScript bs : oInternal.getObjects()) {
			o.getBootScripts().add(BootScript.toApi(bs));
		}
		return o;
	}

	/**
	 * Null scripts are skipped. The order follows HashSet iteration, so it is not tied to boot
	 * order.
	 */
	@Override
	public InternalBootScripts fromApi() {
		InternalBootScripts o = new InternalBootScripts();
		for (BootScript bs : getBootScripts()) {
			if (bs != null) {
				o.getObjects().add(bs.fromApi());
			}
		}
		return o;
	}

	/**
	 * Builds the internal form on each call.
	 */
	@Override
	public String toString() {
		return InternalGenericsUtils.toString(fromApi());
	}

}
