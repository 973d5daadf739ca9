package org.melmelio.services;

import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.net.URI;
import java.net.URISyntaxException;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.melmelio.common.connector.ServiceConnector;
import org.melmelio.common.delegates.Delegate;
import org.melmelio.common.exception.ClientException;
import org.melmelio.common.utils.EncryptUtils;
import com.qualaro.client.common.utils.PrintUtils;
import org.melmelio.shared.messages.configuration.ServiceType;
import org.melmelio.shared.messages.types.IAASProvider;
import org.melmelio.shared.messages.types.IaasProviders;

/**
 * 
 * This class is used to run remotely requests on the database service API. As
 * is all the delegate classes, it provides functionalities to directly access
 * deployed database server using the hypermedia driven REST API provided on it.
 * 
 * 
 * @see Delegate
 * 
 */
public class DatabaseService extends Delegate<String> {
	private static final Logger logger = Logger.getLogger(DatabaseService.class);
	
	// FIXME: define an utility class to store pathes and URIs for all the
	// delegates
	private URI providersURI;

	public DatabaseService(ServiceType service) throws ClientException {
		
		super(new ServiceConnector(service, null), "application/json");

		String userPart = super.getConnector().getLoginName();
		String auth = "Basic " + EncryptUtils.encodeBase64(StringUtils.getBytesUtf8(userPart + ":" + super.getConnector().getPassword()));
		logger.info("encoded basic info prepared for user " + userPart);
		try {
			this.providersURI = new URI("/providers/");
		} catch (URISyntaxException ex) {
			throw new ClientException("Cannot construct the ProviderDelegate base URI", ex);
		}
	}

	public IAASProvider getProvider(String providerId) throws ClientException, JSONException {
		try {
			URI requestURI = new URI("/providers/" + providerId);

			String output = super.get(requestURI, String.class, false);
			JSONObject obj = new JSONObject(output);

			IAASProvider iaasProvider = new IAASProvider();
			iaasProvider.setId(obj.getString("id"));
			iaasProvider.setName(obj.getString("providerIAASName"));
			iaasProvider.setLogin(obj.getString("providerIAASLogin"));
			iaasProvider.setPassword(obj.getString("providerIAASPassword"));
			iaasProvider.setVendor(obj.getString("providerIAASVendor"));

			logger.debug(PrintUtils.toXmlString(iaasProvider));
			return iaasProvider;

		} catch (URISyntaxException ex) {
			throw new ClientException("Cannot construct the provider request uri ", ex);
		}
	}

	/**
	 * 
	 * Retrieves all providers that a user <i>userId</i> has.
	 * 
	 * @param userId
	 *            represents user Id.
	 * @return The list of retrieved "Providers"
	 * @throws ClientException
	 */
	public IaasProviders getAllUserProviders(String userId) throws ClientException {

		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("userId", userId);
		return super.get(this.providersURI, queryParams, IaasProviders.class, true);

	}

	/**
	 * 
	 * Returns all providers that a group of users <i>organizationId </i>
	 * belongs.
	 * 
	 * @param organizationId
	 *            represents organization Id
	 * @return The list of retrieved "Providers"
	 * @throws ClientException
	 */
	public IaasProviders getAllOrgProviders(String organizationId) throws ClientException {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("organizationId", organizationId);
		return super.get(this.providersURI, queryParams, IaasProviders.class, true);

	}

	/**
	 * 
	 * Retrieves the providers from the base providers URI.
	 * 
	 * @return The list of retrieved "Providers"
	 * @throws ClientException
	 */
	public IaasProviders getAllProviders() throws ClientException {
		return super.get(this.providersURI, IaasProviders.class, false);
	}

}
