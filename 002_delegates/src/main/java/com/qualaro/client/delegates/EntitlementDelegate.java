/*
 * Fetches the entitlement list from the server in one request, through the inherited Delegate get
 * and the connector given at construction.
 */
package com.qualaro.client.delegates;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Entitlement;
import com.qualaro.client.common.objects.Entitlements;

import java.net.URI;

import javax.ws.rs.core.UriBuilder;

public class EntitlementDelegate extends Delegate<Entitlement> {

    public EntitlementDelegate(final UForgeConnector connector) {
        super(connector);
    }

    /**
     * Get all entitlement of the user
     * 
     * @return Entitlements
     * @throws UForgeClientException failed to get the entitlements
     */
    public Entitlements getAll() throws UForgeClientException {
        // UriBuilder.fromPath gives a bare relative URI, "entitlements", with no leading slash and
        // no query parameters.
        final URI eUri = UriBuilder.fromPath("entitlements").build();
        return super.get(eUri, Entitlements.class, true);
    }
}
