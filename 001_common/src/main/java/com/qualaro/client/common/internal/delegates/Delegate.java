package com.qualaro.client.common.internal.delegates;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.filter.ClientFilter;
import com.qualaro.client.common.cache.Cache;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.objects.InternalExceptionPrinter;
import com.qualaro.client.common.internal.objects.InternalFileTransfer;
import com.qualaro.client.common.internal.objects.InternalUForgeError;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.UForgeClientObject;
import com.qualaro.client.common.objects.UForgeError;
import com.qualaro.client.common.objects.UriList;
import com.qualaro.client.common.objects.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * 
 * <b>Class Delegate
 * <h2>Description</h2>
 * <p> An UForge delegate : parent of all UForge delegates
 * This class contains all the code to communicate with the UForge server via a Http connection.</p>
 * </b>
 */
public abstract class Delegate<T> {

    /**
     * A logger
     */
    private final static Logger logger = Logger.getLogger(Delegate.class);
    /**
     * The http response code of a request
     */
    private int httpResponseCode;
    /**
     * The http response message of a request
     */
    private String responseMsg;
    /**
     * The http response content type of a request
     */
    private String responseContentType;
    /**
     * UForge error object returned if anything has failed
     */
    private UForgeError uforgeError;
    /**
     * List of cached client Jersey client objects.
     */
    private static HashMap<User, Client> cachedClientMap = new HashMap<User, Client>();
    /**
     * List of not cached client Jersey client objects.
     */
    private static HashMap<User, Client> notCachedClientMap = new HashMap<User, Client>();

    /**
     * Shared by all delegates and keyed by connector; entries are added only by getRestClient and
     * never removed here.
     */
    private static HashMap<UForgeConnector, Client> clientMap = new HashMap<UForgeConnector, Client>();

    /**
     * Also the key into clientMap, so replacing it through setConnector makes later requests use a
     * different client.
     */
    private UForgeConnector connector;
    /**
     * A shared static object
     */
    public final static Object o = new Object();

    /**
     * Default constructor
     */
    public Delegate() {
    }

    /**
     * Constructor
     * 
     * @param connector
     *            the object containing user authentication info
     */
    public Delegate(UForgeConnector connector) {
        super();
        this.connector = connector;
        // By default, set the response http code to -1
        setHttpResponseCode(-1);
        // Code -1 together with an empty message marks a delegate that has not completed a request
        // yet.
        setResponseMsg("");
        setConnector(connector);
    }

    /**
     * @return the logger
     */
    public static Logger getLogger() {
        return logger;
    }

    /**
     * 
     * Connexion failure Method : throw an exception when the server is not connected to the internet, or the internet connections has failed.
     * 
     * @exception UForgeClientException
     *                generic client exception
     * 
     */
    protected void connexionFailure() throws UForgeClientException {
        // The message is stored before throwing so that getResponseMsg also reports the connection
        // failure.
        setResponseMsg("Cannot connect to the UForge service," +
                " either the service is temporarily down or cannot connect to the internet." +
                " Please check your settings and retry.");

        throw new UForgeClientException(
                "Cannot connect to the UForge service," +
                        " either the service is temporarily down or cannot connect to the internet." +
                        " Please check your settings and retry.");
    }

    /**
     * Method 'getRestClient'
     * 
     * @return the complete jersey client needed to access the server
     */
    protected Client getRestClient(boolean needCaching) {
        logger.debug("Trying to get a jersey Client (NEW)");
        Client client = null;
        ClientConfig cc = null;
        // Clients are kept per connector in a static map shared by every delegate. The connector's
        // equals and hashCode therefore decide whether two delegates reuse the same client and
        // filters. A client built once keeps the filters it was created with.
        synchronized (clientMap) {
            if (clientMap.containsKey(getConnector())) {
                return clientMap.get(getConnector());
            }
            cc = ClientHelper.configureClient();
            client = Client.create(cc);
            ClientFilter clientFilter = getConnector().getClientFilter();
            if (clientFilter instanceof UForgeClientFilter) {
                // The filters held by a UForgeClientFilter are registered before the composite filter
                // itself. Changing this order changes the order of the filter chain.
                for (ClientFilter acl : ((UForgeClientFilter) clientFilter).getClientFilters()) {
                    client.addFilter(acl);
                }
            }
            client.addFilter(clientFilter);

            if (client != null) {
                clientMap.put(getConnector(), client);
            }
            return client;
        }
    }

    /**
     * Method 'getFullURI' : Return the full URI of a relative one, containing the servers host name
     * 
     * @param resourceURI
     *            The relative URI
     * @return the full URI of a relative one
     */
    protected URI getFullURI(URI resourceURI) {

        URI uri = UriBuilder.fromUri(connector.getBaseUri())
                .path(resourceURI.getRawPath())
                .replaceQuery(resourceURI.getRawQuery())
                .build();

        return uri;
    }

    /**
     * Method 'getFullURIs' Return the full URIs of several relative ones, each of them containing the servers host name
     * 
     * @param resourcesURIs
     *            The relative URIs
     * @return the full URIs of several relative ones
     */
    protected UriList getFullURIs(UriList resourcesURIs) {
        UriList newUriList = new UriList();

        Set<URI> uriSet = resourcesURIs.getUris();
        for (URI uri : uriSet) {
            // Each URI is rebuilt against the base URI into a new UriList; the input list is left
            // unchanged.
            uri = UriBuilder.fromUri(connector.getBaseUri())
                    .path(uri.getRawPath())
                    .replaceQuery(uri.getRawQuery())
                    .build();
            newUriList.addUri(uri);
        }
        return newUriList;
    }

    /**
     * Method 'setResponseStatus' : set the HTTP response code and message depending on the status of the client response
     * 
     * @param resp
     *            the client response for a web service request
     * @throws UForgeClientException
     *             a generic UForgeClientException
     */
    protected void setResponseStatus(ClientResponse resp) throws UForgeClientException {
        // Status and content type are recorded before anything can throw, so getHttpResponseCode
        // still reports the failing code after an exception.
        int httpStatus = resp.getStatus();

        this.setHttpResponseCode(httpStatus);
        this.setResponseContentType(resp.getType() == null ? null : resp.getType().toString());

        // Treatment of status < 300 : OK
        if (httpStatus >= 200 && httpStatus < 300) {

            switch (httpStatus) {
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
            }
            // Treatment of statuses 300 to 400 : redirections
        } else if (httpStatus >= 300 && httpStatus < 400) {
            switch (httpStatus) {
            case 304:
                this.setResponseMsg("Not-Modified");
                break;
            case 307:
                this.setResponseMsg("Temporary redirect");
                break;
            default:
                logger.debug("The http code of the previous request is " +
                        this.getHttpResponseCode() +
                        ". NOT TREATED YET.");
            }

            // Status code >= 400 : errors
        } else if (httpStatus >= 400) {
            // The server's error body is decoded only when its media type equals JSON or XML.
            // MediaType.equals also compares parameters, so a type such as
            // application/xml;charset=UTF-8 falls back to the fixed messages below.
            if (resp.hasEntity()
                    && (resp.getType() != null)
                    && (resp.getType().equals(MediaType.APPLICATION_JSON_TYPE) || resp.getType().equals(MediaType.APPLICATION_XML_TYPE))) {
                UForgeError error = UForgeError.toApi(resp.getEntity(InternalUForgeError.class));
                String customErrorMessage = error.getErrorMsg();
                this.setResponseMsg(customErrorMessage);
                // uforgeError is written only here, so responses that are not parsed errors leave
                // the previous value in place.
                this.setUforgeError(error);
                logger.debug("An error occurred. Specific error message sent by the UForge webservice : " + customErrorMessage);
                logger.debug(error);
            } else {
                switch (httpStatus) {
                case 204:
                case 401:
                case 403:
                    this.setResponseMsg("User credential information incorrect, please provide a valid user name and password");
                    break;
                case 400:
                    this.setResponseMsg("Bad request to server. Please contact your UForge support.");
                    break;
                case 404:
                    this.setResponseMsg("Information not found on server. Please contact your UForge support.");
                    break;
                case 405:
                    this.setResponseMsg("Wrong URI: method not found. Please contact your UForge administrator or have a new try");
                    break;
                case 409:
                    this.setResponseMsg("User name already taken, please choose another");
                    break;
                case 500:
                    this.setResponseMsg("Internal UForge Platform Server error, cannot treat your request");
                    break;
                default:
                    this.setResponseMsg("Unknown error code " + httpStatus);
                }
            }
            // Every status of 400 or more throws once the message is set, so callers never get an
            // error response back as a normal result.
            throw new UForgeClientException(responseMsg, httpResponseCode);
        }
    }

    /**
     * 
     * Method : get. Internal method for simple generics GET requests to avoid repetitive code.
     * 
     * @param relativeResourceURI
     *            the URI of the resource to get.
     * @param classType
     *            the type of the object to get.
     * @return an object of type <classType>
     * @throws UForgeClientException
     *             a generic UForgeClientException
     */
    protected <T> T get(URI relativeResourceURI, Class<T> classType) throws UForgeClientException {
        // Defaults needCaching to true.
        return get(relativeResourceURI, classType, true);
    }

    protected <T> T get(URI relativeResourceURI, MultivaluedMap queryParams, Class<T> classType, boolean needCaching) throws UForgeClientException {
        if (classType != null) {
            logger.debug("Sending GET to :  " + getFullURI(relativeResourceURI) + ". Params: " + queryParams + ". Retrieving a " + classType.getSimpleName());
        } else {
            logger.debug("Sending GET to :  " + getFullURI(relativeResourceURI) + ". Params: " + queryParams + ".");
        }
        T entity = null;

        // Initializing the API client
        Client c = this.getRestClient(needCaching);
        WebResource pResource = c.resource(getFullURI(relativeResourceURI));

        // Response and source objects
        ClientResponse resp = null;
        // Sending the request
        long begin = System.currentTimeMillis();
        try {
            if (queryParams != null) {
                // Only XML is requested. Error bodies may still arrive as JSON, which
                // setResponseStatus also decodes.
                resp = pResource.queryParams(queryParams).accept("application/xml").get(ClientResponse.class);
            } else {
                resp = pResource.accept("application/xml").get(ClientResponse.class);
            }
        } catch (ClientHandlerException ex) {
            logger.error("Got exception: " + ex);
            // Print exception and exception stack
            InternalExceptionPrinter p = new InternalExceptionPrinter(ex);
            logger.trace("Stack: " + p.estack());
            connexionFailure();
            // connexionFailure always throws, so this return is never reached.
            return null;
        }
        long delta = System.currentTimeMillis() - begin;
        logger.debug("Response time:" + delta + " ms");

        // Getting the answer
        // Set the response message and http statuscode
        try {
            setResponseStatus(resp);
            logger.debug("HTTP Response code : " + resp.getStatus());
            // setResponseStatus has already thrown for 400 and above, so only 1xx, 2xx and 3xx
            // statuses arrive here.
            if (resp.getStatus() == 200 || resp.getStatus() == 304) {
                if (resp.hasEntity()) {
                    Object internalEntity = null;
                    Class internalClassType = getInternalClassType(classType);
                    internalEntity = resp.getEntity(internalClassType);
                    entity = convertToApi(internalClassType, classType, internalEntity);
                }
            } else if (resp.getStatus() == 307) {
                if (!resp.hasEntity()) {
                    return null;
                } else {
                    entity = resp.getEntity(classType);
                }
            } else if (resp.getStatus() == 204) {
                return null;
            } else {
                logger.debug("The HTTP code received (" + resp.getStatus() + ") is not the expected one for this GET method");
                return null;
            }
        } finally {
            // The response is closed on every path after setResponseStatus, including the early
            // returns above.
            resp.close();
        }
        if (entity == null) {
            logger.warn("Getted object  (type : " + classType.getSimpleName() + ") from URL " + relativeResourceURI.toString() + " is null");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Received object: " + entity);
        }
        return entity;
    }

    /**
     * Same as the full form, without query parameters.
     */
    protected <T> T get(URI relativeResourceURI, Class<T> classType, boolean needCaching) throws UForgeClientException {
        return get(relativeResourceURI, null, classType, needCaching);
    }

    /**
     * 
     * Method : getAll. Internal method for generic multiple GET, to gather multiple objects.
     * 
     * @param relativeResourcesURIs
     *            the URI list of resources to get
     * @param classType
     *            the type of the object to get.
     * @return a Set of objects of type <classType>
     * @throws UForgeClientException
     *             a generic UForgeClientException
     */
    protected <T> Set<T> getAll(UriList relativeResourcesURIs, Class<T> classType) throws UForgeClientException {
        Set<T> listAskedObject = new HashSet<T>();
        int count = 0;
        // Getting each object separately
        for (URI currUri : relativeResourcesURIs.getUris()) {
            count++;
            // Each URI is fetched in turn with needCaching false. A status of 400 or more throws
            // and discards everything gathered so far.
            T currService = get(currUri, classType, false);
            // Null results are dropped (204, a 307 without a body, or an unexpected code). The
            // HashSet also merges objects that are equal, so the result may hold fewer elements
            // than there were URIs.
            if (currService != null) {
                listAskedObject.add(currService);
            }
        }
        // count counts URIs, not retrieved objects, so this warning fires only for an empty URI
        // list.
        if (count == 0) {
            logger.warn("Trying to get multiple objects but retrieved 0");
        }
        return listAskedObject;
    }

    /**
     * 
     * Method : put. Internal method for objects update requests to avoid repetitive code.
     * 
     * @param objectToPut
     *            the object to update.
     * @param relativeResourceURI
     *            the URI of the resource to update.
     * @param classType
     *            the type of the object to get back.
     * @return an object of type <classType> updated
     * @throws UForgeClientException
     *             a generic UForgeClientException
     */
    protected <T> T put(T objectToPut, URI relativeResourceURI, Class<T> classType) throws UForgeClientException {
        // Defaults needCaching to true, while the overload taking queryParams defaults it to
        // false.
        return put(objectToPut, relativeResourceURI, classType, true);
    }

    protected <T> T put(Object objectToPut, URI relativeResourceURI, Class<T> classType, boolean needCaching) throws UForgeClientException {

        return put(objectToPut, relativeResourceURI, null, classType, needCaching);
    }

    protected <T> T put(Object objectToPut, URI relativeResourceURI, MultivaluedMap queryParams, Class<T> classType) throws UForgeClientException {

        // Defaults needCaching to false, unlike the three-argument put.
        return put(objectToPut, relativeResourceURI, queryParams, classType, false);
    }

    protected <T> T put(Object objectToPut, URI relativeResourceURI, MultivaluedMap queryParams, Class<T> classType, boolean needCaching) throws UForgeClientException {

        logger.debug("Sending PUT to :  " + getFullURI(relativeResourceURI) + ". Modifying a " + classType.getSimpleName());
        T entity = null;

        if (objectToPut != null) {
            // Bodies must be UForgeClientObject instances. Any other type fails this cast with
            // ClassCastException before a request is sent.
            UForgeClientObject o = (UForgeClientObject) objectToPut;
            // GalleryTemplate goes out in its internal summary form; every other object uses its
            // own fromApi conversion.
            if (objectToPut instanceof GalleryTemplate) {
                objectToPut = ((GalleryTemplate) objectToPut).toInternalGalleryTemplateSummary();
            } else {
                objectToPut = o.fromApi();
            }
        }

        // Initializing the API client
        Client c = this.getRestClient(needCaching);
        WebResource pResource = c.resource(getFullURI(relativeResourceURI));

        // Response and source objects
        ClientResponse resp = null;
        // Sending the request
        try {
            if (queryParams != null) {
                // A null body sends a PUT with no entity.
                if (objectToPut == null) {
                    resp = pResource.queryParams(queryParams).accept("application/xml").put(ClientResponse.class);
                } else {
                    resp = pResource.queryParams(queryParams).entity(objectToPut, "application/xml").accept("application/xml").put(ClientResponse.class);
                }
            } else {
                if (objectToPut == null) {
                    resp = pResource.accept("application/xml").put(ClientResponse.class);
                } else {
                    resp = pResource.entity(objectToPut, "application/xml").accept("application/xml").put(ClientResponse.class);
                }
            }
        } catch (ClientHandlerException ex) {
            logger.error("Got exception: " + ex);
            // Print exception and exception stack
            InternalExceptionPrinter p = new InternalExceptionPrinter(ex);
            logger.error("Stack: " + p.estack());
            connexionFailure();
            return null;
        }
        // Set the response message and http status code
        try {
            setResponseStatus(resp);
            logger.debug("HTTP Response code : " + resp.getStatus());
            // Only 200 and 201 bring back an object. Any other status below 400 returns null, and 400
            // and above have already thrown.
            if (resp.getStatus() == 200 || resp.getStatus() == 201) {
                if (resp.hasEntity()) {
                    Object internalEntity = null;
                    Class internalClassType = getInternalClassType(classType);
                    internalEntity = resp.getEntity(internalClassType);
                    entity = convertToApi(internalClassType, classType, internalEntity);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Received object: " + entity.toString());
                    }
                }
            } else {
                logger.debug("The HTTP code received is not the expected one for this PUT method");
            }
        } finally {
            resp.close();
        }
        return entity;
    }

    /**
     * 
     * Method : delete. Internal method for objects delete requests to avoid repetitive code
     * 
     * @param relativeResourceURI
     *            the URI of the resource to remove
     * @return true if the deletion succeed, false if it failed
     * @throws UForgeClientException
     *             a generic UForgeClientException
     */
    protected <V> boolean delete(URI relativeResourceURI) throws UForgeClientException {

        // Sends the DELETE without query parameters.
        return internalDelete(relativeResourceURI, null);
    }

    protected <V> boolean delete(URI relativeResourceURI, MultivaluedMap queryParams) throws UForgeClientException {

        return internalDelete(relativeResourceURI, queryParams);
    }

    private <V> boolean internalDelete(URI relativeResourceURI, MultivaluedMap queryParams) throws UForgeClientException {

        logger.debug("Sending DELETE to : " + getFullURI(relativeResourceURI));

        // Initializing the API client
        Client c = this.getRestClient(false);
        WebResource pResource = c.resource(getFullURI(relativeResourceURI));

        // Response objects
        ClientResponse resp = null;
        // Sending the request
        try {
            if (queryParams != null) {
                resp = pResource.queryParams(queryParams).accept("application/xml").delete(ClientResponse.class);
            } else {
                resp = pResource.accept("application/xml").delete(ClientResponse.class);
            }
        } catch (ClientHandlerException ex) {
            connexionFailure();
            return false;
        }
        // Set the response message and http status code
        try {
            setResponseStatus(resp);
            logger.debug("HTTP Response code : " + resp.getStatus());
            // 200, 202 and 204 all count as success; other statuses below 400 return false.
            if ((resp.getStatus() == 204) || (resp.getStatus() == 202) || (resp.getStatus() == 200)) {

                // The cache is keyed by the full URI, so eviction uses the same form the request was
                // sent to.
                if (Cache.exists(getFullURI(relativeResourceURI))) {
                    logger.debug("Deleted object was cached. Removing it from the cache.");
                    Cache.delete(getFullURI(relativeResourceURI));
                }
                logger.debug("Deletion has just been successfull");
                return true;
            } else {
                logger.debug("The HTTP code received is not the expected one for this DELETE method");
                return false;
            }
        } finally {
            resp.close();
        }
    }

    /**
     * 
     * Method : deleteAll. Internal method to delete multiple objects (for example, credential accounts)
     * 
     * @param relativeResourcesURIs
     *            the URI of the resources to remove
     * @return true if the deletions succeed, false if one of them fails at least
     * @throws UForgeClientException
     *             a generic UForgeClientException
     */
    protected <T> boolean deleteAll(UriList relativeResourcesURIs) throws UForgeClientException {
        // Stops at the first deletion that returns false, and those already done stay deleted. A
        // failing status throws from delete and also ends the loop. An empty list returns true.
        for (URI currUri : relativeResourcesURIs.getUris()) {
            if (delete(currUri) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 
     * Method : delete. Internal method for delete requests returning the deleted object, to avoid repetitive code
     * 
     * @param relativeResourceURI
     *            the URI of the resource to remove
     * @return The object of type <classType> deleted if the deletion succeed, null otherwise
     * @throws UForgeClientException
     *             a generic UForgeClientException
     */
    protected <T> T delete(URI relativeResourceURI, Class<T> classType) throws UForgeClientException {
        logger.debug("Sending DELETE to : " + getFullURI(relativeResourceURI) + ". Deleting a " + classType);

        T entity = null;

        // Initializing the API client
        Client c = this.getRestClient(false);
        WebResource pResource = c.resource(getFullURI(relativeResourceURI));

        // Response and source Objects
        ClientResponse resp = null;
        // Sending the request
        try {
            resp = pResource.accept("application/xml").delete(ClientResponse.class);
        } catch (ClientHandlerException ex) {
            connexionFailure();
            return null;
        }
        // Set the response message and http status code
        try {
            setResponseStatus(resp);
            logger.debug("HTTP Response code : " + resp.getStatus());

            if ((resp.getStatus() == 204) || (resp.getStatus() == 202) || (resp.getStatus() == 200)) {
                if (Cache.exists(getFullURI(relativeResourceURI))) {
                    logger.debug("Deleted object was cached. Removing it from the cache.");
                    Cache.delete(getFullURI(relativeResourceURI));
                }
                logger.debug("The deletion for a " + classType + " has just been successfull");

                // Only a 200 response is read as the deleted object. 202 and 204 are successes that
                // return null, so null alone does not mean the deletion failed.
                if (resp.getStatus() == 200) {
                    Object internalEntity = null;
                    Class internalClassType = getInternalClassType(classType);
                    internalEntity = resp.getEntity(internalClassType);
                    entity = convertToApi(internalClassType, classType, internalEntity);
                    if (logger.isDebugEnabled()) {
                        logger.debug(entity.toString());
                    }
                    return entity;
                } else {
                    return null;
                }
            } else {
                logger.debug("The HTTP code received is not the expected one for this DELETE method");
                return null;
            }
        } finally {
            resp.close();
        }
    }

    /**
     * 
     * <p>
     * Method : post. Internal method for objects POST requests to avoid repetitive code
     * </p>
     * 
     * @param objectToPost
     *            the object to create (post).
     * @param relativeResourceURI
     *            the URI of the resource to create.
     * @param classType
     *            the type of the object to post.
     * @return an object of type <classType> created
     * @throws UForgeClientException
     *             a generic UForgeClientException
     */
    protected <T> T post(Object objectToPost, URI relativeResourceURI, Class<T> classType) throws UForgeClientException {

        // Sends the POST without query parameters.
        return post(objectToPost, relativeResourceURI, null, classType);
    }

    protected <T> T post(Object objectToPost, URI relativeResourceURI, MultivaluedMap queryParams, Class<T> classType) throws UForgeClientException {
        if (classType == null) {
            logger.debug("Sending POST to : " + getFullURI(relativeResourceURI) + ".");
        } else {
            logger.debug("Sending POST to : " + getFullURI(relativeResourceURI) + ". Creating a " + classType.getSimpleName());
        }

        T entity = null;

        if (objectToPost != null) {
            // Same rule as put: the body must be a UForgeClientObject, and GalleryTemplate is sent
            // in its summary form.
            UForgeClientObject o = (UForgeClientObject) objectToPost;
            if (objectToPost instanceof GalleryTemplate) {
                objectToPost = ((GalleryTemplate) objectToPost).toInternalGalleryTemplateSummary();
            } else {
                objectToPost = o.fromApi();
            }
        }

        // Initializing the API client
        Client c = this.getRestClient(false);
        WebResource pResource = c.resource(getFullURI(relativeResourceURI));
        // Response and source Objects
        ClientResponse resp = null;
        // Sending the request
        try {
            logger.debug("Posted Object: " + objectToPost);
            if (queryParams != null) {
                resp = pResource.queryParams(queryParams).entity(objectToPost, "application/xml").accept("application/xml").post(ClientResponse.class);
            } else {
                resp = pResource.entity(objectToPost, "application/xml").accept("application/xml").post(ClientResponse.class);
            }
        } catch (ClientHandlerException ex) {
            logger.error("Got exception: " + ex);
            // Print exception and exception stack
            InternalExceptionPrinter p = new InternalExceptionPrinter(ex);
            logger.error("Stack: " + p.estack());
            connexionFailure();
            return null;
        }

        // Set the response message and http status code
        try {
            setResponseStatus(resp);
            logger.debug("HTTP Response code : " + resp.getStatus());

            // 201 and 200 are handled alike. A success without a body returns null, and other
            // statuses below 400 are logged as errors and return null.
            if (resp.getStatus() == 201) {
                if (resp.hasEntity()) {
                    Object internalEntity = null;
                    Class internalClassType = getInternalClassType(classType);
                    internalEntity = resp.getEntity(internalClassType);
                    entity = convertToApi(internalClassType, classType, internalEntity);
                    if (logger.isDebugEnabled()) {
                        logger.debug(entity.toString());
                    }
                }
                return entity;
            } else if (resp.getStatus() == 200) {
                if (resp.hasEntity()) {
                    Object internalEntity = null;
                    Class internalClassType = getInternalClassType(classType);
                    internalEntity = resp.getEntity(internalClassType);
                    entity = convertToApi(internalClassType, classType, internalEntity);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Received object: " + entity.toString());
                    }
                }
                return entity;
            } else {
                logger.error("The HTTP code received is not the expected one for this POST method. Received HTTP " + resp.getStatus());
                return null;
            }
        } finally {
            resp.close();
        }
    }

    /**
     * 
     * Method : downloadFile. Internal method used to download a file and store it locally.
     * 
     * @param relativeURI
     *            the URL ressource to get
     * @param localPath
     *            the local path to store it
     * @return the local file, or null if the download failed
     * @throws IOException
     * @throws UForgeClientException
     */
    protected File downloadFile(URI relativeURI, String localPath) throws IOException, UForgeClientException {
        logger.debug("Downloading a File. GET to : " + getFullURI(relativeURI) + ". Storing it locally in :" + localPath);
        File lFile = null;

        lFile = new File(localPath);
        // The parent is taken from the absolute path, so a bare file name resolves to the working
        // directory.
        File dirs = lFile.getAbsoluteFile().getParentFile();

        // If the directory structure doesn't exist, create it
        if (!dirs.exists()) {
            logger.info("Creating directory structure: " + dirs.getPath());
            dirs.mkdirs();
        }

        // Create the client
        Client c = this.getRestClient(false);
        WebResource pResource = c.resource(getFullURI(relativeURI));

        // Response and source objects
        ClientResponse resp = null;
        // Sending the request
        try {
            // Any media type is accepted, since the body is stored as raw bytes.
            resp = pResource.accept("*/*").get(ClientResponse.class);
        } catch (ClientHandlerException ex) {
            connexionFailure();
            return null;
        }
        // Set the response message and http status code.
        try {
            setResponseStatus(resp);
            logger.debug("HTTP Response code : " + resp.getStatus());
            switch (resp.getStatus()) {
            case 304:
                // A 304 with the file present keeps the local copy untouched and returns it. Without
                // the file, execution falls into the 200 case and reads the body.
                if (lFile.exists()) {
                    logger.info("The file already exists on your local filesystem and is up to date");
                    break;
                } else {
                    logger.info("The file should already have existed on your file sytem but not found now. Re-downloading.");
                }
                // falls through to download the file again
            case 200: {
                // The body stream is handed to InternalFileTransfer, which writes it to lFile.
                InputStream in = resp.getEntity(InputStream.class);
                InternalFileTransfer ft = new InternalFileTransfer(in);
                ft.recv(lFile);
                break;
            }
            // Other statuses below 400 return null. Directories created above are left in place.
            default:
                logger.debug("The HTTP code received is not the expected one for downloads");
                return null;
            }
        } finally {
            resp.close();
        }
        return lFile;
    }

    /**
     * 
     * Method : uploadFile. Generic method used upload files to the server.
     * 
     * @param relativeURI
     *            the URL ressource to upload to
     * @param stream
     *            an input stream holding the content of the file to store in the UForge repository
     * @param classType
     *            the class type to create from the uploaded file
     * @return the expected object created after the upload
     * @throws UForgeClientException
     */
    protected <T> T uploadFile(URI relativeURI, InputStream stream, Class<T> classType) throws UForgeClientException {
        T entity = null;
        // Checking the parameters
        if (stream == null) {
            // A null stream is refused before any request is made.
            throw new UForgeClientException("[ERROR] The stream you want to upload is null.");
        }

        logger.debug("Uploading file with URI: " + getFullURI(relativeURI));

        Object internalEntity = null;
        // The internal type is resolved before sending, so a missing internal class fails without
        // uploading anything.
        Class internalClassType = getInternalClassType(classType);

        // Initializing the API client
        Client c = this.getRestClient(false);
        WebResource pResource = c.resource(getFullURI(relativeURI));

        // Response and source Objects
        ClientResponse resp = null;
        // Sending the request

        try {
            // The stream is read by the request but not closed here; the caller owns it.
            resp = pResource.entity(stream).accept("application/xml").post(ClientResponse.class);
        } catch (ClientHandlerException ex) {
            connexionFailure();
            return null;
        }
        // Set the response message and http status code
        try {
            setResponseStatus(resp);
            logger.debug("HTTP Response code : " + resp.getStatus());

            if ((resp.getStatus() == 200) || (resp.getStatus() == 201)) {
                // A 200 or 201 body is always read, with no hasEntity check.
                internalEntity = resp.getEntity(internalClassType);
                entity = convertToApi(internalClassType, classType, internalEntity);
                if (logger.isDebugEnabled()) {
                    logger.debug("Received object: " + entity.toString());
                }
                return entity;
            } else {
                logger.debug("The HTTP code received is not the expected one for uploads");
                return null;
            }
        } finally {
            resp.close();
        }
    }

    /**
     * 
     * Method : uploadFile. Generic method used upload files to the server.
     * 
     * @param relativeURI
     *            the URL of the ressource
     * @param fileToSend
     *            the file to upload
     * @return an object of type <classType> created from the uploaded file
     * @throws UForgeClientException
     */
    protected <T> T uploadFile(URI relativeURI, File fileToSend, Class<T> classType) throws UForgeClientException {
        FileInputStream fis = null;
        T ret = null;
        try {
            // This overload opens the stream itself and closes it in the finally block.
            fis = new FileInputStream(fileToSend);
            ret = uploadFile(relativeURI, fis, classType);
        } catch (IOException e) {

            // An IOException such as a missing file is printed, and the method returns null
            // instead of throwing. A UForgeClientException from the upload still propagates.
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {

                ex.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * @return the connector
     */
    public UForgeConnector getConnector() {
        return connector;
    }

    public UForgeConnector getConnectorOrThrow() throws UForgeClientException {
        // Unlike getConnector, fails at once with UForgeClientException instead of returning null.
        if (connector == null) {
            throw new UForgeClientException("UForgeConnector is null");
        }
        return connector;
    }

    /**
     * @param connector
     *            the connector to set
     */
    protected void setConnector(UForgeConnector connector) {
        this.connector = connector;
    }

    /**
     * @return the httpResponseCode
     */
    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    /**
     * @param responseCode
     *            the httpResponseCode to set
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
     * @param responseMsg
     *            the responseMsg to set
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
     * @param responseContentType
     *            the responseContentType to set
     */
    protected void setResponseContentType(String responseContentType) {
        this.responseContentType = responseContentType;
    }

    public UForgeError getUforgeError() {
        return uforgeError;
    }

    public void setUforgeError(UForgeError uforgeError) {
        this.uforgeError = uforgeError;
    }

    /**
     * @return the cachedClientList
     */
    protected static HashMap<User, Client> getCachedClientList() {
        return cachedClientMap;
    }

    /**
     * @param cachedClientList
     *            the cachedClientList to set
     */
    protected static void setCachedClientList(HashMap<User, Client> cachedClientList) {
        // The field is static, so this replaces the map for every delegate.
        Delegate.cachedClientMap = cachedClientList;
    }

    /**
     * @return the notCachedClientList
     */
    protected static HashMap<User, Client> getNotCachedClientList() {
        return notCachedClientMap;
    }

    /**
     * @param notCachedClientList
     *            the notCachedClientList to set
     */
    protected static void setNotCachedClientList(HashMap<User, Client> notCachedClientList) {
        // The field is static, so this replaces the map for every delegate.
        Delegate.notCachedClientMap = notCachedClientList;
    }

    public Class getInternalClassType(Class externalClass) throws UForgeClientException {

        // String responses are read as plain text, with no internal type in between.
        if ("String".equals(externalClass.getSimpleName())) {
            return externalClass;
        }

        try {
            // GalleryTemplate is exchanged in its summary form, matching the conversion done
            // before PUT and POST.
            if ("GalleryTemplate".equals(externalClass.getSimpleName())) {
                return Class.forName("com.qualaro.client.common.internal.objects.InternalGalleryTemplateSummary");
            } else {
                // The internal type is found by name only. For example, User maps to
                // com.qualaro.client.common.internal.objects.InternalUser. Only the simple name
                // is used, so two external classes with the same simple name in different packages
                // resolve to the same internal class.
                return Class.forName("com.qualaro.client.common.internal.objects.Internal" + externalClass.getSimpleName());
            }
        } catch (ClassNotFoundException ex) {

            logger.error("Internal UForgeClient error. Unable to find internal object com.qualaro.client.common.internal.objects.Internal" + externalClass.getSimpleName() +
                    "Internal. Please contact your UForge administrator.", ex);
            throw new UForgeClientException("Internal UForgeClient error. Unable to find internal object com.qualaro.client.common.internal.objects.Internal"
                    + externalClass.getSimpleName() + "Internal. Please contact your UForge administrator.", ex);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T convertToApi(Class internalClass, Class<T> externalClass, Object internalEntity) throws UForgeClientException {

        // Strings come straight from the response, so there is no internal form to convert.
        if ("String".equals(internalClass.getSimpleName())) {
            return (T) internalEntity;
        }

        T entity = null;
        try {
            // Only a public method named toApi taking exactly one Object is found. An overload
            // typed with the internal class does not match, and ends in NoSuchMethodException
            // reported as a UForgeClientException.
            Method m = externalClass.getMethod("toApi", Object.class);
            try {
                // toApi is expected to be static. For a static method the receiver argument is
                // ignored, while an instance method invoked on Delegate.class fails with
                // IllegalArgumentException and is rethrown below. A null internalEntity is handed
                // to toApi as it is.
                entity = (T) m.invoke(Delegate.class, (Object) internalEntity);
            } catch (IllegalAccessException ex) {

                logger.error("Internal UForgeClient error. Unable to convert objects (" + externalClass.getSimpleName() +
                        "). Please contact your UForge administrator.", ex);
                throw new UForgeClientException("Internal UForgeClient error. Unable to convert objects (" +
                        externalClass.getSimpleName() +
                        "). Please contact your UForge administrator.", ex);
            } catch (IllegalArgumentException ex) {

                logger.error("Internal UForgeClient error. Unable to convert objects (" + externalClass.getSimpleName() +
                        "). Please contact your UForge administrator.", ex);
                throw new UForgeClientException("Internal UForgeClient error. Unable to convert objects (" +
                        externalClass.getSimpleName() +
                        "). Please contact your UForge administrator.", ex);
            } catch (InvocationTargetException ex) {

                logger.error("Internal UForgeClient error. Unable to convert objects (" + externalClass.getSimpleName() +
                        "). Please contact your UForge administrator.", ex);
                throw new UForgeClientException("Internal UForgeClient error. Unable to convert objects (" +
                        externalClass.getSimpleName() +
                        "). Please contact your UForge administrator.", ex);
            }
            return entity;
        } catch (NoSuchMethodException ex) {
            logger.error("Internal UForgeClient error. Internal object to get :" + externalClass.getSimpleName() + ".toApi(Object obj). Please contact your UForge administrator.", ex);
            throw new UForgeClientException("Internal UForgeClient error. Internal object for :" + externalClass.getSimpleName() + "Internal. Please contact your UForge administrator.", ex);
        } catch (SecurityException ex) {
            logger.error("Internal UForgeClient error. Internal object to get :" + externalClass.getSimpleName() + ".toApi(Object obj). Please contact your UForge administrator.", ex);
            throw new UForgeClientException("Internal UForgeClient error. Internal object for :" + externalClass.getSimpleName() + "Internal. Please contact your UForge administrator.", ex);
        }
    }
}
