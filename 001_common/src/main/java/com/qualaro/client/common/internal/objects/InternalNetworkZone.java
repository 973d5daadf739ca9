/*
 * Holds a network zone that is marshalled as <networkZone>, with URIs, a description, a set of
 * blueprint layers and a security group. Its static block runs before any instance exists and
 * records, in maps shared on InternalUForgeObject, which of its fields are unchecked and which are
 * non-trivial. The constructor starts the layer set empty.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "networkZone")
public class InternalNetworkZone extends InternalUForgeObject {
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalNetworkZone.class);

	private URI uri;
	private URI parentUri;
	private String description;
	private Set<InternalBlueprintLayer> layers;
	private InternalSecurityGroup securityGroup;

	static {
		logger.trace("Static initialization");

		// The shared map is created only when absent because other classes' static blocks fill the
		// same map, and replacing it unconditionally would drop the entries they registered.
		if (InternalUForgeObject.non_checked_db_fields == null) {
			InternalUForgeObject.non_checked_db_fields = new HashMap<>();
		}
		HashSet<String> nc = new HashSet<String>();
		nc.add("uri");
		nc.add("parentUri");
		InternalUForgeObject.non_checked_db_fields.put(InternalNetworkZone.class, nc);
		// Verification runs after put, so this class's own entry is already in the map it is
		// given.
		InternalReflectUtils.verifyFields(InternalNetworkZone.class, non_checked_db_fields);

		if (InternalUForgeObject.non_trivial_db_fields == null) {
			InternalUForgeObject.non_trivial_db_fields = new HashMap<>();
		}
		HashSet<String> nf = new HashSet<String>();
		nf.add("layers");
		nf.add("securityGroup");
		InternalUForgeObject.non_trivial_db_fields.put(InternalNetworkZone.class, nf);
		InternalReflectUtils.verifyFields(InternalNetworkZone.class, non_trivial_db_fields);

		logger.trace("Statically initialized");
	}

	/**
	 * Starting with an empty set lets callers add layers at once without a null check.
	 */
	public InternalNetworkZone() {
		setLayers(new HashSet<InternalBlueprintLayer>());
	}

	public void setURIs(URI baseUri) {
		// Nothing to compute for network zones
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	public URI getParentUri() {
		return parentUri;
	}

	public void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set<InternalBlueprintLayer> getLayers() {
		return layers;
	}

	public void setLayers(Set<InternalBlueprintLayer> layers) {
		this.layers = layers;
	}

	public InternalSecurityGroup getSecurityGroup() {
		return securityGroup;
	}

	public void setSecurityGroup(InternalSecurityGroup securityGroup) {
		this.securityGroup = securityGroup;
	}
}
