/*
 * Describes how a distribution is installed, as a project-derived object bound to a
 * distribInstallConfig element. It adds no fields of its own, so its static block registers empty
 * non-checked and non-trivial field sets for its class and verifies them. setURIs builds the
 * object's URIs from a distribution's URI under the installconfig segment. It also records that
 * distribution's database id as the distro id.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 *The internal DistribInstallConfig object (matching XML).
 *
 * It describes the configuration of how to install a distribution.
 */
@XmlRootElement(name = "distribInstallConfig")
public class InternalDistribInstallConfig extends InternalProject {
	
	/**
	 * The logger. Using static method to get full classname => to have individual logging levels
	 */
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalDistribInstallConfig.class);

	/**
	 * Path segment that setURIs places under the distribution URI.
	 */
	@XmlTransient public static final String INSTALL_CONFIG = "installconfig";

	static {
		logger.trace("Static initialization");
		// The shared map is created only when no other class has created it yet, so existing
		// entries survive.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		non_checked_db_fields.put(InternalDistribInstallConfig.class, nc);
		InternalReflectUtils.verifyFields(InternalDistribInstallConfig.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalDistribInstallConfig.class, nf);
		InternalReflectUtils.verifyFields(InternalDistribInstallConfig.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	public InternalDistribInstallConfig() {
	}
	
	public InternalDistribInstallConfig(String name) {
		this();
		setName(name);
		super.updateDigest();
	}
	@Override
	public void setURIs(InternalDistribution distrib) {
		// The distribution's URI is read here, so it must already be set on the distribution
		// before this call.
		updateUris(distrib.getUri(), INSTALL_CONFIG);
		this.setDistroId(distrib.getDbId());

	}
}
