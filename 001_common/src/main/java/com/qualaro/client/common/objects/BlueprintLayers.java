/*
 * Holds an unordered set of blueprint layers and converts it to and from the internal layers
 * container. toApi casts its argument to the internal type and converts each internal layer with
 * BlueprintLayer.toApi, while fromApi goes the other way. toString builds the internal form first
 * and renders that, while xmlDump and jsonDump render this object itself.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalBlueprintLayer;
import com.qualaro.client.common.internal.objects.InternalBlueprintLayers;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Class for blueprint layers.
 * 
 */
public class BlueprintLayers implements UForgeClientObject {

	/** UForge client logger. */
	private static final Logger logger = Logger.getLogger(BlueprintLayers.class);

	/**
	 * Backed by a HashSet, so order is not kept and layers equal by equals collapse into one
	 * entry.
	 */
	private Set<BlueprintLayer> blueprintLayers = new HashSet<BlueprintLayer>();

	/**
	 * Returns the live set, so changes made through it change this object; addBlueprintLayer
	 * relies on this.
	 */
	public Set<BlueprintLayer> getBlueprintLayers() {
		return blueprintLayers;
	}

	/**
	 * Replaces the set by reference; a null set makes the getter's callers, add and fromApi fail
	 * with NullPointerException.
	 */
	public void setBlueprintLayers(Set<BlueprintLayer> blueprintLayers) {
		this.blueprintLayers = blueprintLayers;
	}

	public void addBlueprintLayer(BlueprintLayer blueprintLayer) {
		this.getBlueprintLayers().add(blueprintLayer);
	}

	public void removeBlueprint(Blueprint blueprint) {
		this.getBlueprintLayers().remove(blueprint);

	}

	/**
	 * Returns null for null input; an argument of any other type than InternalBlueprintLayers
	 * throws ClassCastException.
	 */
	public static BlueprintLayers toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalBlueprintLayers internal = (InternalBlueprintLayers) obj;
		BlueprintLayers result = new BlueprintLayers();
		for (InternalBlueprintLayer internalLayer : internal.getObjects()) {
			result.getBlueprintLayers().add(BlueprintLayer.toApi(internalLayer));
		}
		return result;
	}

	@Override
	public InternalBlueprintLayers fromApi() {
		InternalBlueprintLayers result = new InternalBlueprintLayers();
		for (BlueprintLayer bp : getBlueprintLayers()) {
			// Null entries are dropped, so a set holding null and two layers yields two internal
			// objects.
			if (bp != null) {
				result.getObjects().add(bp.fromApi());
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return InternalGenericsUtils.toString(fromApi());
	}
	
	public String xmlDump() {
		return PrintUtils.xmlDump(this);
	}

	public String jsonDump() {
		return PrintUtils.jsonDump(this);
	}
}
