package com.qualaro.client.common.objects;

import com.qualaro.client.common.comparators.ScannedInstanceComparator;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScannedInstance;
import com.qualaro.client.common.internal.objects.InternalScannedInstances;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

/**
 * Object used to represent a list of
 * scanned instances
 * 
 */
@XmlRootElement(name = "scannedInstances")
public class ScannedInstances implements UForgeClientObject {
	private static final Logger logger = Logger
			.getLogger(ScannedInstances.class);

	/**
	 * Kept sorted by ScannedInstanceComparator. Two instances the comparator rates equal count as
	 * one, and the later add is ignored.
	 */
	private Set<ScannedInstance> scannedInstances;

	/**
	 * Constructor
	 */
	public ScannedInstances() {
		ScannedInstanceComparator sc = new ScannedInstanceComparator();
		// The comparator decides both the iteration order and what counts as a duplicate, and
		// fromApi emits the instances in that order.
		scannedInstances = new TreeSet<ScannedInstance>(sc);
	}

	/**
	 * Get a list of scanned instance in a set
	 * 
	 * @return a list of scanned instance
	 */
	@XmlElement(name = "scannedInstances")
	public Set<ScannedInstance> getScannedInstances() {
		return scannedInstances;
	}

	/**
	 * Set a list of scanned instance
	 * 
	 * @param scannedInstances
	 *            a list of scanned instance
	 */
	public void setScannedInstances(Set<ScannedInstance> scannedInstances) {
		// Replaces the sorted set with the one given. Ordering and duplicates then follow that
		// set, not the comparator.
		this.scannedInstances = scannedInstances;
	}

	/**
	 * Add a scanned instance
	 * 
	 * @param s
	 *            the scanned instance to add
	 */
	public void addScannedInstance(ScannedInstance s) {
		getScannedInstances().add(s);
	}

	/**
	 * Remove a scanned instance
	 * 
	 * @param s
	 *            a scanned instance to remove
	 */
	public void removeScannedInstance(ScannedInstance s) {
		getScannedInstances().remove(s);
	}

	/**
	 * Convert an object from the internal object to the client API object
	 * 
	 * @param obj
	 *            the internal object
	 * @return the client API object
	 */
	public static ScannedInstances toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalScannedInstances sInternal = (InternalScannedInstances) obj;
		ScannedInstances result = new ScannedInstances();
		for (InternalScannedInstance ai : sInternal.getObjects()) {
			// Every add goes through the comparator, so instances it finds equal collapse into the
			// first one added.
			result.getScannedInstances().add(ScannedInstance.toApi(ai));
		}
		return result;
	}

	@Override
	public InternalScannedInstances fromApi() {
		InternalScannedInstances result = new InternalScannedInstances();
		for (ScannedInstance app : getScannedInstances()) {
			// Null entries are skipped, so the internal list never receives a null from here.
			if (app != null) {
				result.getObjects().add(app.fromApi());
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return InternalGenericsUtils.toString(fromApi());
	}

	/**
	 * Return an xml dump of this object
	 * 
	 * @return an xml dump of this object
	 */
	public String xmlDump() {
		return PrintUtils.xmlDump(this);
	}

	/**
	 * Return a json dump of this object
	 * 
	 * @return a json dump of this object
	 */
	public String jsonDump() {
		return PrintUtils.jsonDump(this);
	}

}
