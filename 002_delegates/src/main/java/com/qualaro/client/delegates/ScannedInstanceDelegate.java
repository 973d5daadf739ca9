package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.ScannedInstance;
import com.qualaro.client.common.objects.ScannedInstances;
import com.qualaro.client.common.objects.User;

import java.net.URI;
import java.net.URISyntaxException;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

/**
 * Scan instance allows to manage a scanned instance
 */
public class ScannedInstanceDelegate extends Delegate<ScannedInstance> {

    private static final Logger logger = Logger.getLogger(ScannedInstanceDelegate.class);

    /**
     * Constructor using connection information
     *
     * @param connector UForge Connector allows to access to the UForge API
     */
    public ScannedInstanceDelegate(UForgeConnector connector) {

        super(connector);
    }

    /**
     * List all the scanned instances
     *
     * @return all the scanned instances in the account
     * @throws UForgeClientException Exception in the client
     */
    public ScannedInstances getAll() throws UForgeClientException {
        // A user must be available on the connector, because the scanned instances URI is read
        // from it.
        User user = this.getConnectorOrThrow().getUserOrThrow();
        URI requestUri = user.getScannedInstancesUri();
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // includeScans is also sent by getInstance(URI), so both methods return instances with
        // their scans.
        queryParams.add("includeScans", "true");

        // A null URI and an empty URI are both rejected before any request is sent.
        if (requestUri == null || requestUri.toString().isEmpty()) {
            throw new UForgeClientException("the account information provided does not contain a ScannedInstanceUri");
        }
        return super.get(requestUri, queryParams, ScannedInstances.class, false);
    }

    /**
     * Delete a scanned instance
     *
     * @param si instance to delete
     * @return true if the instance has been deleted
     * @throws UForgeClientException Exception in the client
     */
    public boolean deleteInstance(ScannedInstance si) throws UForgeClientException {
        return super.delete(si.getUri());
    }

    /**
     * REFRESH a scanned instance. It fetches the data of the URI provided
     *
     * @param uri URI of scan information to fetch
     * @return scanned instance
     * @throws UForgeClientException Exception in the client
     */
    public ScannedInstance getInstance(URI uri) throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("includeScans", "true");
        return super.get(uri, queryParams, ScannedInstance.class, false);
    }

    /**
     * Compile URL from a string and try to REFRESH a scanned instance. It fetches the data of the URI provided
     *
     * @param uri String uri of scan information to fetch
     * @return scanned instance
     * @throws UForgeClientException Exception in the client
     */
    public ScannedInstance getInstance(String uri) throws UForgeClientException {
        // u stays null if the string cannot be parsed.
        URI u = null;
        try {
            u = new URI(uri);
        } catch (URISyntaxException e) {
            // Logged, then reported to the caller. A malformed string is never passed on to
            // getInstance(URI).
            logger.error("Can not get URI from path : " + uri);
            throw new UForgeClientException("Can not get URI from path : " + uri);
        }
        return getInstance(u);
    }

}
