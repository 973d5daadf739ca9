package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Common part of the permissions an org gives on one of its resources (a distribution or an
 * image format). The subclasses hold the resource object itself and carry the XML root element
 * "permission".
 */
public abstract class InternalPermission extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalPermission.class);

	/** The URI of the resource this permission is applied to. */
	private URI resourceUri;

	/** True if the resource is shown to the users of the org. */
	private boolean visible;

	/** True if the users of the org may use the resource. */
	private boolean active;

	/** True if the resource is preselected (default) for the users of the org. */
	private boolean dflt;

	static {
		logger.trace("Static initialization");
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		// The resource URI is rebuilt from the resource object, so it is not checked.
		nc.add("resourceUri");
		non_checked_db_fields.put(InternalPermission.class, nc);
		InternalReflectUtils.verifyFields(InternalPermission.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalPermission.class, nf);
		InternalReflectUtils.verifyFields(InternalPermission.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	/**
	 * A new permission is invisible, inactive and not a default.
	 */
	protected InternalPermission() {
		setVisible(false);
		setActive(false);
		setDflt(false);
	}

	/**
	 * Gets the URI of the resource this permission is applied to.
	 *
	 * @return the resource URI
	 */
	public URI getResourceUri() {
		return resourceUri;
	}

	/**
	 * Sets the URI of the resource this permission is applied to.
	 *
	 * @param resourceUri the resource URI
	 */
	public void setResourceUri(URI resourceUri) {
		this.resourceUri = resourceUri;
	}

	/**
	 * @return true if the resource is visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param visible true to make the resource visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return true if the resource can be used
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active true to allow the use of the resource
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return true if the resource is a default one
	 */
	public boolean isDflt() {
		return dflt;
	}

	/**
	 * @param dflt true to make the resource a default one
	 */
	public void setDflt(boolean dflt) {
		this.dflt = dflt;
	}
}
