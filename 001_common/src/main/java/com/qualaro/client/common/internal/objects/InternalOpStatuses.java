package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * Class describing a list of operation statuses
 */
@XmlRootElement(name = "statuses")
public class InternalOpStatuses extends InternalUForgeObjects<InternalOpStatus> {

	/**
	 * 
	 * @return the set of all the statuses, each mapped as a "status" element
	 */
	@Override
	@XmlElement(name = "status")
	public Set<InternalOpStatus> getObjects() {
		// Each entry is written as a "status" element under the "statuses" root; objects is
		// inherited.
		return objects;
	}

}
