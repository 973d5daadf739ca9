/*
 * Collection wrapper marshalled as <mySoftwareList>; it overrides getObjects only so each
 * inherited InternalMySoftware entry is written as <mySoftwareItem>.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "mySoftwareList")
public class InternalMySoftwareList extends InternalUForgeObjects<InternalMySoftware> {
	@Override
	@XmlElement(name = "mySoftwareItem")
	public Set<InternalMySoftware> getObjects() {
		return objects;
	}
}
