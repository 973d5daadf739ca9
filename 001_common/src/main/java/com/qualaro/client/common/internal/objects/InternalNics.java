/*
 * Collection wrapper marshalled as <nics>; it overrides getObjects only so each inherited nic is
 * written as a <nic> element.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "nics")
public class InternalNics extends InternalUForgeObjects<InternalNic> {
	@Override
	@XmlElement(name = "nic")
	public Set<InternalNic> getObjects() {
		return objects;
	}
}
