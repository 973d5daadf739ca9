package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * An update information entry (RPM updateinfo) attached to a package. It is only held in
 * {@link InternalPkg#getUpdateInfos()}, which is not part of the XML.
 */
public class InternalPkgUpdateInfo extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalPkgUpdateInfo.class);

	static {
		logger.trace("Static initialization");
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		non_checked_db_fields.put(InternalPkgUpdateInfo.class, nc);
		InternalReflectUtils.verifyFields(InternalPkgUpdateInfo.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalPkgUpdateInfo.class, nf);
		InternalReflectUtils.verifyFields(InternalPkgUpdateInfo.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

	public InternalPkgUpdateInfo() {
	}
}
