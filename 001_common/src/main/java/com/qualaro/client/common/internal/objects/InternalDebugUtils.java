/*
 * Static-only helper that sets one log4j level on both the org.hibernate and org.hibernate.SQL
 * loggers. The private constructor throws, so no instance can be made.
 */
package com.qualaro.client.common.internal.objects;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class InternalDebugUtils {
	private final static Logger logger = Logger.getLogger(InternalDebugUtils.class);

	private InternalDebugUtils() {
		throw new UnsupportedOperationException();
	}

	public static void setHibernateDebugLevel(final Level level) {
		Logger log = Logger.getLogger("org.hibernate");
		if (log != null) {
			log.setLevel(level);
		}
		// Set separately because a level assigned to this child logger would otherwise override
		// the one on org.hibernate.
		log = Logger.getLogger("org.hibernate.SQL");
		if (log != null) {
			log.setLevel(level);
		}
	}
}
