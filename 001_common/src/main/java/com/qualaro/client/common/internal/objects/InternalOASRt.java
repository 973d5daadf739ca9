/*
 * Models an OAS runtime as an InternalPkgGroup bound to the XML element oasRt, and registers empty
 * field sets for the class in the shared maps when it loads. The name constructors set the name
 * and refresh the digest, and setURIs places the runtime under a distribution.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * OAS Rt Internal version.
 */
@XmlRootElement(name = "oasRt")
public class InternalOASRt extends InternalPkgGroup {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalOASRt.class);

	static {
		logger.trace("Static initialization");
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<>();
		}
		HashSet<String> nc = new HashSet<>();
		non_checked_db_fields.put(InternalOASRt.class, nc);
		InternalReflectUtils.verifyFields(InternalOASRt.class, non_checked_db_fields);
		
		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<>();
		}
		HashSet<String> nf = new HashSet<>();
		non_trivial_db_fields.put(InternalOASRt.class, nf);
		InternalReflectUtils.verifyFields(InternalOASRt.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	@XmlTransient
	public static final String OAS_RT = "oasrt";


	public InternalOASRt() {
	}

	public InternalOASRt(String name) {
		this();
		setName(name);
		// The digest is recomputed after setName. The two-argument constructor sets the version
		// only after this call returns.
		super.updateDigest();
	}

	public InternalOASRt(String name, String version) {
		this(name);
		setVersion(version);
	}
	
	public void setURIs(InternalDistribution distrib) {
        // Builds URIs under the distribution's URI using the oasrt segment, then records the
        // distribution's database id as the owner.
        updateUris(distrib.getUri(), OAS_RT);
        setDistroId(distrib.getDbId());
	}
}
