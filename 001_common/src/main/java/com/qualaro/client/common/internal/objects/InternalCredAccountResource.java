package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * A resource of a cloud account, as listed in the "resources" element of
 * {@link InternalCredAccountResources}. Only the common fields of {@link InternalUForgeObject}
 * (name, dates, digest) are mapped.
 */
public class InternalCredAccountResource extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalCredAccountResource.class);

	static {
		logger.trace("Static initialization");
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		non_checked_db_fields.put(InternalCredAccountResource.class, nc);
		InternalReflectUtils.verifyFields(InternalCredAccountResource.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalCredAccountResource.class, nf);
		InternalReflectUtils.verifyFields(InternalCredAccountResource.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	public InternalCredAccountResource() {
	}
}
