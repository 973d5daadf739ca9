/*
 * Prepares every request passing through the filter: it sets the Referer and the connector's extra
 * headers, then stores the connector in the request properties so that BasicAuthFilter and
 * ApiKeyAuthFilter further down can read its credentials.
 */
package com.qualaro.client.common.internal.delegates;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;
import com.qualaro.client.common.connector.UForgeConnector;

public class UForgeClientFilter extends ClientFilter {

	public final static String UFORGE_CONNECTOR_PROPERTY = "UFORGE_CONNECTOR_PROPERTY";

	private final static String REFERER_STRING = "app:/uForgeJavaAPI_v3.3.1";

	private String referer; 

	protected UForgeConnector connector;

	private ClientFilter[] clientFilters;

	public UForgeClientFilter() {
		this(null, null);
	}

	public UForgeClientFilter(UForgeConnector connector, ClientFilter[] clientFilters) {
		this.connector = connector;

		// A null array defaults to one BasicAuthFilter and one ApiKeyAuthFilter, both without a
		// context of their own.
		if (clientFilters == null) {
			clientFilters = new ClientFilter[] {new BasicAuthFilter(), new ApiKeyAuthFilter()};
		}
		this.clientFilters = clientFilters;
		// The referer is fixed here; a later setConnector or setHttpReferer does not change it.
		if (connector == null || connector.getHttpReferer() == null || connector.getHttpReferer().isEmpty())
			referer = REFERER_STRING;
		else
			referer = connector.getHttpReferer();		
	}

	public UForgeConnector getConnector() {
		return connector;
	}

	public void setConnector(UForgeConnector connector) {
		this.connector = connector;
	}

	protected void addHeaders(ClientRequest req) {

		req.getHeaders().putSingle("Referer", referer);
		
		// Extra headers are applied after Referer, so an extra Referer key replaces the default
		// value.
		for (String key : connector.getExtraHeaders().keySet()) {
			req.getHeaders().putSingle(key, connector.getExtraHeaders().get(key));
		}
	}

	/**
	 * The connector must be set before the first request, since addHeaders reads its extra
	 * headers.
	 */
	public ClientResponse handle(ClientRequest req) throws ClientHandlerException {
		addHeaders(req);
		req.getProperties().put(UFORGE_CONNECTOR_PROPERTY, connector);
		return getNext().handle(req);
	}

	public ClientFilter[] getClientFilters() {
		return clientFilters;
	}
}
