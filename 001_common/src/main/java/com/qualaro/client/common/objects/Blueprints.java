/*
 * Holds an unordered set of blueprints and converts it to and from the internal blueprints
 * container, converting each element through Blueprint.toApi and fromApi. The same set backs the
 * getter, add and remove, and toString renders the internal form built on each call.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalBlueprint;
import com.qualaro.client.common.internal.objects.InternalBlueprints;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;

import org.apache.log4j.Logger;

/**
 * Class for a list of blueprints.
 * 
 */
public class Blueprints implements UForgeClientObject {

	/** UForge client logger. */
	private static final Logger logger = Logger.getLogger(Blueprints.class);

	/**
	 * A HashSet, so iteration order is unspecified and blueprints equal by equals are stored once.
	 */
	private Set<Blueprint> blueprints = new HashSet<Blueprint>();

	/**
	 * Makes XML binding write each set element as a blueprint element.
	 */
	@XmlElement(name = "blueprint")
	public Set<Blueprint> getBlueprints() {
		return blueprints;
	}

	/**
	 * Replaces the set by reference; null here makes later add, remove and fromApi throw
	 * NullPointerException.
	 */
	public void setBlueprints(Set<Blueprint> blueprints) {
		this.blueprints = blueprints;
	}

	public void addBlueprint(Blueprint blueprint) {
		this.getBlueprints().add(blueprint);
	}

	public void removeBlueprint(Blueprint blueprint) {
		this.getBlueprints().remove(blueprint);

	}

	/**
	 * Null gives null; anything that is not an InternalBlueprints throws ClassCastException.
	 */
	public static Blueprints toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalBlueprints internal = (InternalBlueprints) obj;
		Blueprints result = new Blueprints();
		for (InternalBlueprint internalBlueprint : internal.getObjects()) {
			result.getBlueprints().add(Blueprint.toApi(internalBlueprint));
		}
		return result;
	}

	@Override
	public InternalBlueprints fromApi() {
		InternalBlueprints result = new InternalBlueprints();
		for (Blueprint bp : getBlueprints()) {
			// Skips null entries instead of failing on them.
			if (bp != null) {
				result.getObjects().add(bp.fromApi());
			}
		}
		return result;
	}

	@Override
	public String toString() {
		// Converts the whole set to internal form on every call before rendering.
		return InternalGenericsUtils.toString(fromApi());
	}

	public String xmlDump() {
		return PrintUtils.xmlDump(this);
	}

	public String jsonDump() {
		return PrintUtils.jsonDump(this);
	}
}
