/*
 * Wraps a set of disks for XML binding as a disks element, with each entry of the inherited
 * objects set written as a disk child.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Internal version of a set of disks.
 */
@XmlRootElement(name = "disks")
public class InternalDisks extends InternalUForgeObjects<InternalDisk> {
	@Override
	@XmlElement(name = "disk")
	public Set<InternalDisk> getObjects() {
		return objects;
	}
}
