package com.qualaro.client.common.connector;

import java.io.InputStream;

/**
 * Main interface between user and uForge Webservices.
 * <p>
 * You need a Connector object in order to use all available delegates of this library. This object will determine which webservice and user to use.
 * </p>
 * <p>
 * In this object we can use 2 different way of authentication (Basic or API Key).
 * </p>
 */
public interface Connector {
	
	/**
	 * This method allows you to setup your HTTPS access with a specific set of certificates. This will affect the whole JVM and all HTTPS access.
	 * @param certificate the InputStream with the server certificate content
	 * @param keyStore the InputStream with the PKCS12 key store content
	 */
	public void setConnectorCertificates (InputStream certificate, InputStream keyStore);
	
}
