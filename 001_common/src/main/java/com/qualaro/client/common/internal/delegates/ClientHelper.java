package com.qualaro.client.common.internal.delegates;

import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;

/**
 * Builds the configuration of the jersey clients created by the delegates.
 */
public class ClientHelper {

    /**
     * HTTPS trust is set JVM-wide by UForgeConnector.setConnectorCertificates, so the default
     * configuration is enough here.
     */
    public static ClientConfig configureClient() {
        return new DefaultClientConfig();
    }
}
