/*
 * Base class for typed REST calls to a service described by a ServiceConnector. Each get, put,
 * post, delete, download or upload method follows the same steps. It resolves the relative URI
 * against the connector's base URI and fetches a Jersey Client cached per connector. It sends the
 * request with the configured media type and hands the response to setResponseStatus. That method
 * records the code, headers, content type and a message in instance fields, and throws
 * ClientException for any status of 400 or more. Transport failures go through connexionFailure,
 * which also throws, and every response is closed in a finally block once its entity has been
 * read.
 */
package org.melmelio.common.delegates;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.qualaro.client.common.internal.delegates.ClientHelper;
import com.sun.jersey.api.client.filter.ClientFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;
import org.melmelio.common.connector.ServiceConnector;
import org.melmelio.common.exception.ClientException;
import org.melmelio.common.utils.FileTransfer;

/**
 * This class is the representation of all the actions that a Delegate can perform.
 *
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class Delegate<T> {

	private static final Logger logger = Logger.getLogger(Delegate.class);
	/** contains the last http code returned by the webservice **/
	private int httpResponseCode;
	/** contains the last http response message corresponding to the last http code returned by the webservice **/
	private String responseMsg;
	/** contains the last content type of the http body sent by the webservice **/
	private String responseContentType;
	/** contains the last response object returned by the webservice **/
	private Response response;
	/** headers **/
	private MultivaluedMap headers;
	
	public Response getResponse() {
		return response;
	}

	/** media type**/
	private String mediaType;
	/** JAX-RS client cache. */
	private static HashMap<ServiceConnector, Client> clientMap = new HashMap<ServiceConnector, Client>();
	
	// Supplies the base URI for getFullURI and is the cache key in getRestClient, so it must be
	// set before any request is sent.
	private ServiceConnector connector;
	
	// Sets only the media type to XML. The connector stays null and the response code stays 0
	// until setConnector is called.
	public Delegate() {
		mediaType = MediaType.APPLICATION_XML;
	}

	public final static Object o = new Object();
	
	// A code of -1 and an empty message mark that no request has been made yet on this instance.
	public Delegate(final ServiceConnector connector, final String mediaType) {
		super();
		this.connector = connector;
		setHttpResponseCode(-1);
		setResponseMsg("");
		setConnector(connector);
		this.mediaType = mediaType;
	}
	
	/**
	 * @return the logger
	 */
	public static Logger getLogger() {
		return logger;
	}

	// Always throws after setting the message. The return statements that follow its calls in the
	// request methods are therefore never reached, and callers get a ClientException instead of
	// null.
	protected void connexionFailure() throws ClientException
	{
		setResponseMsg("Cannot connect to the service, either the service is temporarily down or cannot connect to the internet. Please check your settings and retry.");
		throw new ClientException("Cannot connect to the UForge service, either the service " +
				"is temporarily down or cannot connect to the internet. Please check your settings and retry.");
	}
	
	/**
	 * Get a JAX RS Client, cached per connector.
	 * 
	 * @param needCaching
	 * @return the client
	 */
	protected Client getRestClient(boolean needCaching) {
		logger.debug("Trying to get a jersey Client (NEW)");
		Client client = null;

		ClientConfig cc = null;

		// Lookup, creation and insertion all happen under one lock on the shared static map. Two
		// delegates using an equal connector on different threads therefore share one Client
		// instead of each building its own. Whether two connectors count as equal depends on
		// ServiceConnector's equals and hashCode.
		synchronized (clientMap) {
		if (clientMap.containsKey(getConnector())) {
			return clientMap.get(getConnector());
		}
		else
			cc = ClientHelper.configureClient();

		client = Client.create(cc);

		// Jersey 1 puts each added filter at the head of the chain. The inner filters added in the
		// loop therefore run after the connector's own filter, which is added last. This order
		// lets ServiceClientFilter store the connector property before BasicAuthFilter reads it.
		ClientFilter clientFilter = getConnector().getClientFilter();
		if (clientFilter instanceof ServiceClientFilter) {
			for(ClientFilter acl : ((ServiceClientFilter) clientFilter).getClientFilters()) {
				client.addFilter(acl);
			}
		}

		// When the connector's filter is not a ServiceClientFilter, this is the only filter added
		// to the client.
		client.addFilter(clientFilter);

		if (client != null)
			clientMap.put(getConnector(), client);
		return client;
		}
	}

	/**
	 * Get the full URI from a relative URI.
	 * 
	 * @param resourceURI
	 * @return the full URI
	 */
	protected URI getFullURI(URI resourceURI) {
		return UriBuilder.fromUri(connector.getBaseUri()).
		path(resourceURI.getRawPath())
		.replaceQuery(resourceURI.getRawQuery())
		.build();
	}

	/**
	 * Returns the headers from the service
	 * @return headers
	 */
	protected MultivaluedMap getHeaders() {
		return headers;
	}

	/**
	 * Set the headers to try get some info back from the service
	 * @param headers
	 */
	protected void setHeaders(MultivaluedMap headers) {
		this.headers = headers;
	}

	protected void setResponseStatus(ClientResponse resp) throws ClientException
	{
		// The code, headers and content type are stored before the status checks, so they are
		// recorded even when this method throws.
		int httpStatus = resp.getStatus();
		this.setHttpResponseCode(httpStatus);
		this.setHeaders(resp.getHeaders());
		this.setResponseContentType(resp.getType() == null ? null : resp.getType().toString());

		// ************************ HTTP RESPONSE CODE TREATING ************************
		if(httpStatus >= 200 && httpStatus < 300)
		{
			// 2** == success
			switch(httpStatus)
			{
			case 200: 
				this.setResponseMsg("Ok");
				break;
			case 201: 
				this.setResponseMsg("Created");
				break;
			case 204: 
				this.setResponseMsg("No content");
				break;
			default: 
				this.setResponseMsg("HTTP Code not treated yet");
				break;
			}
		}
		else
		{
			// Statuses below 200 match none of the branches. The code is recorded, but the message
			// keeps its previous value and nothing is thrown.
			if(httpStatus >= 300  && httpStatus < 400)
			{
				//3** == redirection
				switch(httpStatus)
				{
				case 304: 
					this.setResponseMsg("Not-Modified");
					break;    
				case 307: 
					this.setResponseMsg("Temporary redirect");
					break;
				default: 
					// Other 3xx codes only log, and the message stays as it was after the previous
					// request.
					logger.debug("The http code of the previous request is " + this.getHttpResponseCode() + ". NOT TREATED YET.");
					break;
				}
			}
			else
			{
				// 4** == client error
				// 5** == server error
				if(httpStatus >= 400)
				{
					// MediaType.equals also compares parameters. A response typed
					// "application/json; charset=UTF-8" therefore does not match and gets one of
					// the fixed messages below.
					String customErrorMessage;
					// For JSON or XML error responses the message is the response's body,
					// read as a string.
					if(resp.hasEntity() && resp.getType() != null &&
							(resp.getType().equals(MediaType.APPLICATION_JSON_TYPE)
									|| resp.getType().equals(MediaType.APPLICATION_XML_TYPE)))
					{
						customErrorMessage = resp.getEntity(String.class);
						this.setResponseMsg(customErrorMessage);
						logger.debug("An error occurred. Specific error message sent by the UForge webservice : " + customErrorMessage);
					}
					else
					{
						// For example, a 404 with a text/plain body sets "Information not found on
						// server..." and then throws a ClientException carrying 404.
						switch(httpStatus)
						{
						case 204: // No content
						case 403: // forbidden
						case 401: // unauthorized
							this.setResponseMsg("User credential information incorrect, please provide a valid user name and password");
							break;
						case 400: // bad request
							this.setResponseMsg("Bad request to server. Please contact your UForge support.");
							break;
						case 404: // not found
							this.setResponseMsg("Information not found on server. Please contact your UForge support.");
							break;
						case 405: // method not allowed
							this.setResponseMsg("Wrong URI: method not found. Please contact your UForge administrator or have a new try");
							break;
						case 409: // conflict
							this.setResponseMsg("User name already taken, please choose another");
							break;
						case 500: // server side error
							this.setResponseMsg("Internal UForge Platform Server error, cannot treat your request");
							break;
						default:
							this.setResponseMsg("Unknown error code " + httpStatus);
							break;
						}
					}
					// Every status of 400 or more ends here. Callers that continue after
					// setResponseStatus therefore only see codes below 400, and their finally
					// blocks still close the response.
					throw new ClientException(this.responseMsg, this.httpResponseCode);
				}
			}
		}
	}

	protected <T> T get (URI relativeResourceURI, Class<T> classType) throws ClientException 
	{
		// Sends no query parameters and passes true for needCaching.
		return get(relativeResourceURI, classType, true);
	}
	
	protected <T> T get (URI relativeResourceURI, MultivaluedMap queryParams, Class<T> classType, boolean needCaching) throws ClientException
	{
		if(classType != null)
		{
			logger.debug("Sending GET to :  " + this.getFullURI(relativeResourceURI) + ". Params: "+ queryParams + ". Retrieving a " + classType.getSimpleName());
		}
		else
		{
			logger.debug("Sending GET to :  " + this.getFullURI(relativeResourceURI) + ". Params: "+ queryParams +".");
		}
		Client c = getRestClient(needCaching);
		WebResource pResource = c.resource(this.getFullURI(relativeResourceURI));
		ClientResponse resp = null;
		// Measures only the send and the wait for the response, not entity reading.
		long begin = System.currentTimeMillis();
		try
		{
			if(queryParams != null)
			{
				resp = pResource.queryParams(queryParams).accept(mediaType).get(ClientResponse.class);
			}
			else
			{
				resp = pResource.accept(mediaType).get(ClientResponse.class);
			}
		}
		catch(ClientHandlerException ex)
		{
			logger.error("Got exception: " + ex);
			connexionFailure();
			return null;
		}
		long delta = System.currentTimeMillis() - begin;
		logger.debug("Response time:" + delta + " ms");
		try {
			this.setResponseStatus(resp);
			logger.debug("HTTP Response code : " + resp.getStatus());
			// A 200 or 304 with a body returns the converted entity. Without a body, execution
			// leaves the try block and reaches the warning at the end, which returns null.
			if(resp.getStatus() == 200 || resp.getStatus() == 304)
			{
				if (resp.hasEntity())
				{
					if(logger.isDebugEnabled())
					{
						T entity = resp.getEntity(classType);
						return entity;
					}
					return resp.getEntity(classType);
				}
			}
			else
			{
				// A 204 returns null without logging. Other codes are logged, and 307 is then the
				// only one whose body is read.
				if (resp.getStatus() != 204)
					logger.debug("The HTTP code received (" + resp.getStatus() +") is not the expected one for this GET method");
				else
					return null;		
				if (resp.getStatus() == 307)
				{
					if (resp.hasEntity())
					{
						if(logger.isDebugEnabled())
						{
							T entity = resp.getEntity(classType);
							logger.debug("Received objects: " + entity.toString());
							return entity;
						}
						return resp.getEntity(classType);
					}
				}
				return null;
			}
		} finally {
			// Also runs when setResponseStatus throws or entity conversion fails, so the
			// connection is always released.
			resp.close();
		}
		// Reached only for a 200 or 304 without an entity.
		logger.warn("Getted objects  (type : "+classType.getSimpleName() +  ") from URL " + relativeResourceURI.toString() + " is null");
		return null;
	}

	protected <T> T get (URI relativeResourceURI, Class<T> classType, boolean needCaching) throws ClientException 
	{
		return get(relativeResourceURI, null, classType, needCaching);
	}


	protected <T> T put(T objectToPut, URI relativeResourceURI, Class<T> classType) throws ClientException
	{
		// Uses no query parameters and passes true for needCaching.
		return put(objectToPut, relativeResourceURI, classType, true);
	}
	
	protected <T> T put(Object objectToPut, URI relativeResourceURI, Class<T> classType, boolean needCaching) throws ClientException
	{
		return put(objectToPut, relativeResourceURI, null, classType, needCaching);
	}

	protected <T> T put(Object objectToPut, URI relativeResourceURI, MultivaluedMap queryParams, Class<T> classType) throws ClientException
	{
		return put(objectToPut, relativeResourceURI, queryParams, classType, false);
	}

	protected <T> T put(Object objectToPut, URI relativeResourceURI, MultivaluedMap queryParams, Class<T> classType, boolean needCaching) throws ClientException
	{
		// classType must be non-null, since its simple name is read before the request is sent.
		logger.debug("Sending PUT to :  " + this.getFullURI(relativeResourceURI) + ". Modifying a "+classType.getSimpleName());
		Client c = getRestClient(needCaching);
		WebResource pResource = c.resource(this.getFullURI(relativeResourceURI));
		ClientResponse resp = null;
		try {
			if(queryParams != null)
			{
				// A null objectToPut sends the PUT with no body. Otherwise the object is
				// serialised with the delegate's media type. Query parameters, when given, are
				// added first in both cases.
				if(objectToPut == null) {
					resp = pResource.queryParams(queryParams).accept(mediaType).put(ClientResponse.class);
				}
				else {
					resp = pResource.queryParams(queryParams).entity(objectToPut, mediaType).accept(mediaType).put(ClientResponse.class);
				}	
			}
			else
			{
				if(objectToPut == null) {
					resp = pResource.accept(mediaType).put(ClientResponse.class);
				}
				else {
					resp = pResource.entity(objectToPut, mediaType).accept(mediaType).put(ClientResponse.class);
				}
			}
		}
		catch(ClientHandlerException ex){
			logger.error("Got exception: " + ex);
			connexionFailure();
			return null;
		}
		try {
		this.setResponseStatus(resp);
		logger.debug("HTTP Response code : " + resp.getStatus());
		// Only 200 and 201 have their body read. A 202, a 204 or a 3xx code returns null.
		if(resp.getStatus() == 200 || resp.getStatus() == 201)
		{
			if (resp.hasEntity())
			{
				if(logger.isDebugEnabled())
				{
					T entity = resp.getEntity(classType);
					logger.debug("Received objects: " + entity.toString());
					return entity;
				}
				return resp.getEntity(classType);
			}
			else
			{
				return null;
			}
		}
		else
		{
			logger.debug("The HTTP code received is not the expected one for this PUT method");
			return null;
		}
		} finally {
			resp.close();
		}
	}

	protected <V> boolean delete (URI relativeResourceURI) throws ClientException
	{
		// Same DELETE without query parameters. It returns only a success flag and ignores any
		// body.
		return internalDelete(relativeResourceURI, null);
	}
	
	protected <V> boolean delete (URI relativeResourceURI, MultivaluedMap queryParams) throws ClientException
	{
		return internalDelete(relativeResourceURI, queryParams);
	}

	/**
	 * This method is used to delete a data through services API
	 * @param relativeResourceURI the URI of this resource
	 * @param queryParams optional query parameters
	 * @return Boolean represents the result of request
	 * @throws ClientException
	 */
	private <V> boolean internalDelete (URI relativeResourceURI, MultivaluedMap queryParams) throws ClientException
	{
		logger.debug("Sending DELETE to : " + this.getFullURI(relativeResourceURI));
		Client c = getRestClient(false);
		WebResource pResource = c.resource(this.getFullURI(relativeResourceURI));
		ClientResponse resp = null;
		try
		{
			if(queryParams != null)
			{
				resp = pResource.queryParams(queryParams).accept(mediaType).delete(ClientResponse.class);
			}
			else
			{
				resp = pResource.accept(mediaType).delete(ClientResponse.class);
			}
		}
		catch (ClientHandlerException ex)
		{
			connexionFailure();
			return false;
		}
		try {
		this.setResponseStatus(resp);
		logger.debug("HTTP Response code : " + resp.getStatus());
		// 200, 202 and 204 count as success. Other codes below 400 return false. Higher codes
		// never get here, because setResponseStatus throws first.
		if(resp.getStatus() == 204 || resp.getStatus() == 202 || resp.getStatus() == 200) 
		{
			logger.debug("Deletion has just been successful");
			return true;
		}
		else
		{
			logger.debug("The HTTP code received is not the expected one for this DELETE method"); 		
			return false;
		}
		} finally {
			resp.close();
		}
	}

	protected <T> T delete (URI relativeResourceURI, Class<T> classType) throws ClientException
	{
		logger.debug("Sending DELETE to : " + this.getFullURI(relativeResourceURI) + ". Deleting a " + classType);
		Client c = getRestClient(false);
		WebResource pResource = c.resource(this.getFullURI(relativeResourceURI));
		ClientResponse resp = null;
		try
		{
			// Always asks for XML, whatever media type this delegate was built with, and sends no
			// query parameters.
			resp = pResource.accept(MediaType.APPLICATION_XML).delete(ClientResponse.class);
		}
		catch (ClientHandlerException ex)
		{
			connexionFailure();
			return null;
		}
		try {
		this.setResponseStatus(resp);
		logger.debug("HTTP Response code : " + resp.getStatus());
		if(resp.getStatus() == 204 || resp.getStatus() == 202 || resp.getStatus() == 200) 
		{
			logger.debug("The deletion for a " + classType + " has just been successful");
			// The body is read only on 200. A 202 or 204 returns null even though the deletion
			// succeeded.
			if(resp.getStatus() == 200)
			{
				if(logger.isDebugEnabled())
				{
					T entity = resp.getEntity(classType);
					logger.debug("Received objects: " + entity.toString());
					return entity;
				}
				return resp.getEntity(classType);
			}
			else
			{
				return null;
			}
		}
		else
		{
			logger.debug("The HTTP code received is not the expected one for this DELETE method");
			return null;
		}
		} finally {
			resp.close();
		}
	}


	protected <T> T post(Object objectToPost, URI relativeResourceURI, Class<T> classType) throws ClientException
	{
		return post(objectToPost, relativeResourceURI, null, classType);
	}
	
	protected <T> T post(Object objectToPost, URI relativeResourceURI, MultivaluedMap queryParams, Class<T> classType) throws ClientException
	{
		if(classType == null)
		{
			logger.debug("Sending POST to : " + this.getFullURI(relativeResourceURI) + ".");
		}
		else
		{
			logger.debug("Sending POST to : " + this.getFullURI(relativeResourceURI) + ". Creating a " + classType.getSimpleName());
		}
		// Unlike get and put, this path has no needCaching overload and always passes false.
		Client c = getRestClient(false);
		WebResource pResource = c.resource(this.getFullURI(relativeResourceURI));
		ClientResponse resp = null;
		try
		{
			logger.debug("Posted Object: " + objectToPost);
			if(queryParams != null)
			{
				// The object is serialised with the delegate's media type. A null objectToPost is
				// passed on to Jersey as is.
				resp = pResource.queryParams(queryParams).entity(objectToPost, mediaType).accept(mediaType).post(ClientResponse.class);
			}
			else
			{
				resp = pResource.entity(objectToPost, mediaType).accept(mediaType).post(ClientResponse.class);
			}
		}
		catch (ClientHandlerException ex)
		{
			logger.error("Got exception: " + ex);
			connexionFailure();
			return null;
		}
		try {
			this.setResponseStatus(resp);
			logger.debug("HTTP Response code : " + resp.getStatus());
			// 201 and 200 are handled the same way: the converted entity when a body is present,
			// otherwise null.
			if(resp.getStatus() == 201) 
			{
				if (resp.hasEntity())
				{
					if(logger.isDebugEnabled())
					{
						T entity = resp.getEntity(classType);
						logger.debug("Received objects: " + entity.toString());
						return entity;
					}
					return resp.getEntity(classType);
				}
				else
				{
					return null;
				}
			}
			else
			{
				if(resp.getStatus() == 200)
				{
					if (resp.hasEntity())
					{
						if(logger.isDebugEnabled())
						{
							T entity = resp.getEntity(classType);
							logger.debug("Received objects: " + entity.toString());
							return entity;
						}
						return resp.getEntity(classType);
					}
					else
					{
						return null;
					}
				}
				else
				{
					// Other codes below 400, such as 202, 204 or any 3xx, are logged at error
					// level and give null.
					logger.error("The HTTP code received is not the expected one for this POST method. Received HTTP " + resp.getStatus());      	
					return null;
				}
			}
		} finally {
			resp.close();
		}
	}


	/**
	 * This method is used to download a file from the web into an local File object	
	 * @param relativeURI path from the web 
	 * @param localPath local path to store the file
	 * @throws IOException
	 * @throws ClientException
	 */
	protected File downloadFile(URI relativeURI, String localPath) throws IOException, ClientException
	{
		logger.debug("Downloading a File. GET to : " + this.getFullURI(relativeURI) + ". Storing it locally in :"+ localPath);
		// downloading
		File lFile=null;
		{
			// Parent directories are created before the request is sent. They stay in place even
			// when the download later fails or returns null.
			lFile = new File(localPath);
			File dirs = lFile.getParentFile();
			if (dirs != null && !dirs.exists()) {
				logger.info("Creating directory structure: " + dirs.getPath());
				dirs.mkdirs();
			}
		}
		Client c = getRestClient(false);
		WebResource pResource = c.resource(this.getFullURI(relativeURI));
		ClientResponse resp = null;
		try
		{
			// Accepts any content type, because the body is streamed to disk as raw bytes instead
			// of being converted.
			resp = pResource.accept("*/*").get(ClientResponse.class);
		}
		catch (ClientHandlerException ex)
		{
			connexionFailure();
			return null;
		}
		try {
		this.setResponseStatus(resp);
		logger.debug("HTTP Response code : " + resp.getStatus());

		switch(resp.getStatus())
		{
		// A 304 keeps the existing local file untouched. If the file has disappeared, the case
		// falls through into 200 and the body is downloaded again.
		case 304:
			if (lFile.exists()) {
				logger.info("The file already exists on your local filesystem and is up to date");
				break;
			}
			logger.info("The file should already have existed on your file sytem but not found now. Re-downloading.");
			/* in other case, fall through and download the file !  */
		case 200:
		{
			// The response body stream is handed to FileTransfer, which writes it into lFile
			// before the finally block closes the response.
			InputStream in = resp.getEntity(InputStream.class);
			FileTransfer ft = new FileTransfer(in);
			ft.recv(lFile);
			break;
		}
		// Any other code below 400 returns null and leaves the local file as it was.
		default: 
			logger.debug("The HTTP code received is not the expected one for downloads");
			return null;
		}
		} finally {
			resp.close();
		}
		// Returned both after a fresh download and after a 304 with the file already present.
		return lFile;
	}

	protected <T> T uploadFile(URI relativeURI, InputStream stream, Class<T> classType) throws ClientException
	{
		// A null stream is rejected before any client is fetched or request sent.
		if(stream == null) {
			throw new ClientException("[ERROR] The stream you want to upload is null.");
		}
		logger.debug("Uploading file with URI: " + this.getFullURI(relativeURI));

		Client c = getRestClient(false);	

		WebResource pResource = c.resource(this.getFullURI(relativeURI));
		ClientResponse resp = null;
		try
		{
			// The stream is posted as the raw body without a declared media type. Only the Accept
			// header uses the delegate's media type.
			resp = pResource.entity(stream).accept(mediaType).post(ClientResponse.class);
		}
		catch (ClientHandlerException ex)
		{
			connexionFailure();
			return null;
		}
		try {
		this.setResponseStatus(resp);
		logger.debug("HTTP Response code : " + resp.getStatus());
		// On 200 or 201 the body is converted without a hasEntity check. Other codes below 400
		// return null.
		if(resp.getStatus() == 200 || resp.getStatus() == 201) 
		{
			if(logger.isDebugEnabled())
			{
				T entity = resp.getEntity(classType);
				logger.debug("Received objects: " + entity.toString());
				return entity;
			}
			return resp.getEntity(classType);
		}
		else
		{
			logger.debug("The HTTP code received is not the expected one for uploads");
			return null;
		}
		} finally {
			resp.close();
		}
	}

	/**
	 * This method is used to upload a local file to the web
	 * @param relativeURI path from the web
	 * @param fileToSend file to upload
	 */
	protected <T> T uploadFile(URI relativeURI, File fileToSend, Class<T> classType) throws ClientException
	{
		FileInputStream fis = null;
		T ret = null;
		try {
			// A missing file prints a stack trace and returns null. A ClientException from the
			// upload passes through to the caller. In every case the stream is closed in the
			// finally block.
			fis = new FileInputStream(fileToSend);
			ret = uploadFile(relativeURI, fis, classType);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			} 
		}
		return ret;
	}

	public ServiceConnector getConnector() {
		return connector;
	}

	// Lets callers fail with a ClientException instead of hitting a null connector later in
	// getRestClient or getFullURI.
	public ServiceConnector getConnectorOrThrow() throws ClientException {
		if (connector == null)
			throw new ClientException("OpenCloudwareConnector is null");
		return connector;
	}
	protected void setConnector(ServiceConnector connector) {
		this.connector = connector;
	}
	/**
	 * @return the httpResponseCode
	 */
	public int getHttpResponseCode() {
		return httpResponseCode;
	}
	/**
	 * @param responseCode the httpResponseCode to set
	 */
	protected void setHttpResponseCode(int responseCode) {
		this.httpResponseCode = responseCode;
	}

	/**
	 * @return the responseMsg
	 */
	public String getResponseMsg() {
		return responseMsg;
	}
	/**
	 * @param responseMsg the responseMsg to set
	 */
	protected void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}
	
	/**
	 * @return the responseContentType
	 */
	public String getResponseContentType() {
		return responseContentType;
	}
	
	/**
	 * @param responseContentType the responseContentType to set
	 */
	protected void setResponseContentType(String responseContentType) {
		this.responseContentType = responseContentType;
	}
}
