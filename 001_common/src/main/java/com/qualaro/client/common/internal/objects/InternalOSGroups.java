/*
 * Holds a set of OS groups for XML transfer as osgroups, with each group written as an osgroup
 * element.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * OS Groups list Internal version.
 */
@XmlRootElement(name = "osgroups")
public class InternalOSGroups extends InternalUForgeObjects<InternalOSGroup> {


	public InternalOSGroups() {
		// Starts with an empty HashSet, so a freshly built list returns an empty set instead of
		// null.
		setObjects(new HashSet<InternalOSGroup>());
	 }

	@Override
	@XmlElement(name = "osgroup")
	public Set<InternalOSGroup> getObjects() {
		return objects;
	}
}
