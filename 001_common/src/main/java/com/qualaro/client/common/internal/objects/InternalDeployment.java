/*
 * Holds a deployment record for XML binding: a description, a set of images, an operation status
 * and four URIs, with a digest computed from the name. The static block registers the four URI
 * fields as non-checked database fields and images and status as non-trivial ones, and has
 * InternalReflectUtils.verifyFields check each registration against this class. The two maps are
 * static fields that other classes also fill, each under its own class key. setURIs builds the
 * object URI and status URI from a base URI once a database id is set.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Internal representation of the deployment.
 */
@XmlRootElement(name = "deployment")
public class InternalDeployment extends InternalUForgeObject {
	/**
	 * The logger. Using static method to get full classname => to have individual logging levels
	 */
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalDeployment.class);
	
	private URI uri;
	private URI parentUri;
	private URI blueprintUri;
	private URI statusUri;
	private String description;

	/**
	 * Starts as an empty HashSet from the constructor, so getImages returns a set unless setImages
	 * is given null.
	 */
	private Set<InternalImage> images;
	private InternalOpStatus status;
	static {
		logger.trace("Static initialization");
		// The shared map may already have been created by another class's static block; it is
		// created only when absent so that earlier entries are kept.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		nc.add("uri");
		nc.add("parentUri");
		nc.add("blueprintUri");
		nc.add("statusUri");
		non_checked_db_fields.put(InternalDeployment.class, nc);
		InternalReflectUtils.verifyFields(InternalDeployment.class, non_checked_db_fields);
		
		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		nf.add("images");
		nf.add("status");
		non_trivial_db_fields.put(InternalDeployment.class, nf);
		InternalReflectUtils.verifyFields(InternalDeployment.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}
	public InternalDeployment() {
		this.setImages(new HashSet<InternalImage>());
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
	
	/**
	 * JAXB wraps the set in one images element, with one image child per entry.
	 */
	@XmlElementWrapper(name = "images")
	@XmlElement(name = "image")
	public Set<InternalImage> getImages() {
		return images;
	}
	public void setImages(Set<InternalImage> images) {
		this.images = images;
	}
	public InternalOpStatus getStatus() {
		return status;
	}
	public void setStatus(InternalOpStatus status) {
		this.status = status;
	}
	public URI getBlueprintUri() {
		return blueprintUri;
	}
	public void setBlueprintUri(URI blueprintUri) {
		this.blueprintUri = blueprintUri;
	}
	public URI getStatusUri() {
		return statusUri;
	}
	public void setStatusUri(URI statusUri) {
		this.statusUri = statusUri;
	}
	@Override
	public void updateDigest() {
		setDigest(InternalEncryptUtils.generateDigest(getName()));
	}
	
	public void setURIs(URI baseUri) {
		
		// With a database id of 0 nothing is built, and both URIs keep their previous values. For
		// base URI deployments and id 7, the URI becomes deployments/7 and the status URI
		// deployments/7/status.
		if(getDbId() != 0) {

			URI uri = UriBuilder.fromUri(baseUri).path(Long.toString(getDbId())).build();
			setUri(uri);
			setStatusUri(UriBuilder.fromUri(uri).path("status").build());	
		}
	}
}
