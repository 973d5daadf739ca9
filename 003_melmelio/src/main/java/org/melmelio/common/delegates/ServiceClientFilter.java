/*
 * Carries a ServiceConnector through the Jersey filter chain. For each request it copies the
 * connector's extra headers onto the request and stores the connector in the request properties,
 * then passes the request on. It also holds the inner filters that Delegate.getRestClient places
 * after it. By default that is one BasicAuthFilter, which reads the stored connector.
 */
package org.melmelio.common.delegates;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;

import org.melmelio.common.connector.ServiceConnector;

public class ServiceClientFilter extends ClientFilter {

	/**
	 * Key under which handle stores the connector and BasicAuthFilter looks it up.
	 */
	public static final String OCW_CONNECTOR_PROPERTY = "OCW_CONNECTOR_PROPERTY";

	protected ServiceConnector connector;
	
	
	private ClientFilter[] clientFilters;

	public ServiceClientFilter() {
		this(null, null);
	}

	public ServiceClientFilter(ServiceConnector connector, ClientFilter[] aClientFilters) {
		this.connector = connector;
		if (aClientFilters == null) {
			// This BasicAuthFilter has no context of its own, so it depends entirely on the
			// connector property set in handle.
			aClientFilters = new ClientFilter[]{new BasicAuthFilter()};
		}
		this.clientFilters = aClientFilters;
	}

	public ServiceConnector getConnector() {
		return connector;
	}

	public void setConnector(ServiceConnector connector) {
		this.connector = connector;
	}

	protected void addHeaders(ClientRequest req) {
		// putSingle replaces any value already set under the same header name. The connector must
		// be non-null here.
		for (String key : connector.getExtraHeaders().keySet())
			req.getHeaders().putSingle(key, connector.getExtraHeaders().get(key));
	}

	@Override
	public ClientResponse handle(ClientRequest req) throws ClientHandlerException {
		addHeaders(req);
		// Set before getNext is called, so later filters in the chain can read it.
		req.getProperties().put(OCW_CONNECTOR_PROPERTY, connector);
		return getNext().handle(req);
	}
	
	
	public ClientFilter[] getClientFilters() {
		return clientFilters;
	}
}
