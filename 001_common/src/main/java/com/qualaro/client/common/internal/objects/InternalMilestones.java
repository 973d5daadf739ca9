/*
 * Collection wrapper marshalled as <milestones>; it overrides getObjects only so each inherited
 * entry is written as <milestone>.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "milestones")
public class InternalMilestones extends InternalUForgeObjects<InternalMilestone> {
	@Override
	@XmlElement(name = "milestone")
	public Set<InternalMilestone> getObjects() {
		return objects;
	}
}
