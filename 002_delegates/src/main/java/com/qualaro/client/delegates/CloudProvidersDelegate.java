package com.qualaro.client.delegates;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.CloudProviders;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

/**
 * This delegate allow you to communicate with the Cloud-provider API
 * 
 */
public class CloudProvidersDelegate extends Delegate<Appliance>{

    /**
     * Manage logger.
     ******************* 
     */
    private static final Logger logger = Logger.getLogger(CloudProvidersDelegate.class);

    /**
     * Instantiate a new CloudProvider delegate.
     * 
     * @param connector
     *            a valid UForgeConnector
     ******************* 
     */    
    public CloudProvidersDelegate(UForgeConnector connector) {
        super(connector);
    }
    
    /**
     * Internal usage to calculate the correct URI
     * 
     * @param cloudProviderName
     *            cloud provider name
     * @return the request URI
     * @throws UForgeClientException if the URI could not be built
     ******************* 
     */
    private URI getCloudProvidersUri(String cloudProviderName) throws UForgeClientException {
        // This is only returned once the URI has been built successfully.
        URI requestUri = null;
        try {
            // A null name gives the collection path with a trailing slash. Otherwise the name is
            // appended as is, so "foo" gives /cloud-providers/foo. Both paths are relative.
            requestUri = cloudProviderName != null ? new URI("/cloud-providers/" + cloudProviderName) : new URI("/cloud-providers/");
        } catch (URISyntaxException e) {
            // The syntax error is logged and reported to the caller.
            logger.error(e);
            throw new UForgeClientException("Invalid cloud provider name: " + cloudProviderName, e);
        }
        return requestUri;
    }
    
    /**
     * To be called to get all cloud providers manageable by Uforge
     *      
     * @return an object CloudProviders with a list of existing Cloud providers
     * @throws UForgeClientException 
     * if any error occurs while communicating with UForge.
     ******************* 
     */    
    public CloudProviders getAll() throws UForgeClientException {
        // Passing null selects the collection path "/cloud-providers/".
        URI requestUri = getCloudProvidersUri(null);
        return super.get(requestUri, CloudProviders.class, false);
    }
    
    /**
     * Get all cloudProviders sub-types.
     * 
     * @param cloudProviderName
     *            to query
     * @return a CloudProviders object
     * @throws UForgeClientException 
     * if any error occurs while communicating with UForge.
     ******************* 
     */
    public CloudProviders getAll(String cloudProviderName) throws UForgeClientException {
        URI requestUri = getCloudProvidersUri(cloudProviderName);
        return super.get(requestUri, CloudProviders.class, false);
    } 
}
