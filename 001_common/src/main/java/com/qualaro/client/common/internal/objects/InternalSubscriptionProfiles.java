/*
 * JAXB-mapped set of InternalSubscriptionProfile objects, marshalled under a subscriptionProfiles
 * root with one subscriptionProfile element for each entry in the inherited objects set.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "subscriptionProfiles")
public class InternalSubscriptionProfiles extends InternalUForgeObjects<InternalSubscriptionProfile>{
	
	public InternalSubscriptionProfiles() {
	}
	
	@Override
	@XmlElement(name="subscriptionProfile")
	public Set<InternalSubscriptionProfile> getObjects() {
		return objects;
	}

}
