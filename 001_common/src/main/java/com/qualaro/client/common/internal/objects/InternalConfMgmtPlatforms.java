/*
 * Wraps a set of configuration management platforms as the XML root element confMgmtPlatforms,
 * each written as a confMgmtPlatform element through the overridden getter.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Encapsulates multiple configuration management platforms managed by Rest interface
 */

@XmlRootElement(name="confMgmtPlatforms")
public class InternalConfMgmtPlatforms extends InternalUForgeObjects<InternalConfMgmtPlatform> {
	@Override
	@XmlElement(name="confMgmtPlatform")
	public Set<InternalConfMgmtPlatform> getObjects() {
		return this.objects;
	}
}
