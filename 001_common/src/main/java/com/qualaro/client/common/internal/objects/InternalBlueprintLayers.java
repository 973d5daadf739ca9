/*
 * An XML "layers" wrapper around the set of InternalBlueprintLayer objects held by
 * InternalUForgeObjects.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * List of InternalBlueprintLayer
 */
@XmlRootElement(name = "layers")
public class InternalBlueprintLayers extends
		InternalUForgeObjects<InternalBlueprintLayer> {

	/**
	 * Overridden so each set member is written as a "layer" element. Returns the inherited set
	 * itself.
	 */
	@XmlElement(name = "layer")
	@Override
	public Set<InternalBlueprintLayer> getObjects() {
		return objects;
	}

}
