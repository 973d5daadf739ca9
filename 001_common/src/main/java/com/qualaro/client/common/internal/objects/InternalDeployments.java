/*
 * Wraps a set of deployments for XML binding as a deployments element, exposing the inherited
 * objects set so each entry is written as a deployment child.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Internal version of a set of deployments.
 */
@XmlRootElement(name = "deployments")
public class InternalDeployments extends InternalUForgeObjects<InternalDeployment> {
	@Override
	@XmlElement(name = "deployment")
	public Set<InternalDeployment> getObjects() {
		return objects;
	}
}
