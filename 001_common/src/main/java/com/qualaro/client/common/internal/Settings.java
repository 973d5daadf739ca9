/*
 * Fixed connection constants for protocol, host, port and service prefix, plus one property key
 * name.
 */
package com.qualaro.client.common.internal;

public interface Settings {

	final String PROTOCOL = "https";
	final String FACTORY = "factory.example";
	final String PORT = "9090";
	final String WEBSVC_PREFIX = "ufws-3.3";
	final String URI_SUFFIX = "";
	
	final String WEBSVC_VERSION = "uss.websvc.version";
	
}
