/*
 * Signs outgoing Jersey requests with API keys by rewriting their URI. The per-request handle
 * reads credentials from the connector that UForgeClientFilter stores in the request properties,
 * or else uses the context given at construction. The two-argument handle then appends apiKey, an
 * optional supervision login and an HMAC-SHA1 signature as query parameters before the request
 * goes down the chain.
 */
package com.qualaro.client.common.internal.delegates;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.internal.objects.InternalEncryptUtils;

import javax.ws.rs.core.UriBuilder;

public class ApiKeyAuthFilter extends ClientFilter {

    private final static String API_KEY_PARAMETER = "apiKey";
    private final static String SIGNATURE_PARAMETER = "signature";
    private final static String SUPERVISION_PARAMETER = "supervision";

    /**
     * Fallback credentials, null when built with the no-argument constructor; in that case every
     * request must carry a connector property or handle throws IllegalStateException.
     */
    protected final Context context;

    public static class Context {

    	private String baseUri;
    	
        private String apiKey;

        private String secretKey;

        private String managedLoginName;

        public Context() {
        }

        public Context(String baseUri, String apiKey, String secretKey, String managedLoginName)
        {
        	this.baseUri = baseUri;
            this.apiKey = apiKey;
            this.secretKey = secretKey;
            this.managedLoginName = managedLoginName;
        }

        public String getBaseUri() {
			return baseUri;
		}
		
		public void setBaseUri(String baseUri) {
			this.baseUri = baseUri;
		}

		public String getApiKey() {
        	return apiKey;
        }
        
        public void setApiKey(String apiKey) {
        	this.apiKey = apiKey;
        }
        
        public String getSecretKey() {
        	return secretKey;
        }
        
        public void setSecretKey(String secretKey) {
        	this.secretKey = secretKey;
        }
       
        public String getManagedLoginName() {
        	return managedLoginName;
        }
        
        public void setManagedLoginName(String managedLoginName) {
        	this.managedLoginName = managedLoginName;
        }

    }

    public ApiKeyAuthFilter() {
        this(null);
    }

    public ApiKeyAuthFilter(Context context) {
        this.context = context;
    }


    /**
     * Does nothing unless both keys are non-null and non-empty, so under basic authentication the
     * URI passes through unchanged.
     */
    public void handle(ClientRequest req, Context context) throws ClientHandlerException {
        if (context.getApiKey()!=null && context.getSecretKey()!=null 
                && !context.getApiKey().isEmpty() && !context.getSecretKey().isEmpty()) {

            UriBuilder uriBuilder = UriBuilder.fromUri(req.getURI());

            // add API Key
            uriBuilder = uriBuilder.queryParam(ApiKeyAuthFilter.API_KEY_PARAMETER, context.getApiKey());
            // The supervision parameter is added before signing, so the signature covers it along
            // with the API key.
            if (context.getManagedLoginName() != null) {
            	uriBuilder = uriBuilder.queryParam(ApiKeyAuthFilter.SUPERVISION_PARAMETER, context.getManagedLoginName());
            }
            // compute relative URL (remove baseUrl)
            String relativeUri = uriBuilder.build().toASCIIString();
            relativeUri = relativeUri.replace(context.getBaseUri(), "");
            if ( relativeUri.startsWith("/") )
            	relativeUri = relativeUri.substring(1);
            	
            // add signature
            String computedSignature;
            // A signing failure aborts the request with an unchecked exception rather than sending
            // it unsigned.
            try {
            	computedSignature = InternalEncryptUtils.computeHmacSHA1(context.getSecretKey(), relativeUri, true);
            } catch(Exception ex) {
                throw new RuntimeException("Unable to to compute the message signature.", ex);
            }
            
            // The signature is appended last and is not part of the signed string.
            uriBuilder = uriBuilder.queryParam(ApiKeyAuthFilter.SIGNATURE_PARAMETER, computedSignature);

            // finally override URI
            req.setURI(uriBuilder.build());
        }
    }

    @Override
    public ClientResponse handle(ClientRequest cr) throws ClientHandlerException {
        Context context = this.context;
        // A connector property takes priority over the constructor context, and a fresh Context is
        // built for each request, so key or login changes on the connector apply to the next call.
        Object val = cr.getProperties().get(UForgeClientFilter.UFORGE_CONNECTOR_PROPERTY);
        if (val instanceof UForgeConnector) {
            UForgeConnector uForgeConnector = (UForgeConnector) val;
            context = new Context(uForgeConnector.getBaseUri(), uForgeConnector.getApiPublicKey(), uForgeConnector.getApiSecretKey(), uForgeConnector.getManagedLoginName());
        }
        if (context == null)
            throw new IllegalStateException("Can't find a valid context");
        handle(cr, context);
        return getNext().handle(cr);
    }

}
