package com.qualaro.client.common.cache;

import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.core.header.InBoundHeaders;

import java.io.InputStream;
import java.net.URI;
import java.util.Date;
import java.util.Map;

import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

/**
 * A class to replace the standard ClientResponse of the webservice Takes
 * care of ensuring that entities with known etags are loaded from the cache,
 * and stored in the cache.
 */
public class CacheResponse extends ClientResponse {

  /** The logger. */
  private static final Logger logger = Logger.getLogger(CacheResponse.class);

  /** Pointer to the original response. */
  ClientResponse response;

  /** URI of the client request */
  URI uri;

  /**
   * Instantiates a new response.
   * @param resp the response
   * @param req the corresponding request
   */
  public CacheResponse(ClientResponse resp, ClientRequest req) {
    // The base class is built from the wrapped response's values, but the accessors below read
    // from response. The cast throws ClassCastException unless the headers are InBoundHeaders.
    super(resp.getStatus(), (InBoundHeaders) resp.getHeaders(), resp.getEntityInputStream(), null);
    response = resp;
    uri = req.getURI();
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#getStatus()
   */
  @Override
  public int getStatus() {
    // Status comes from the wrapped response, so the 200/201/304 branches of getEntity follow it.
    return response.getStatus();
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#getMetadata()
   */
  @Override
  public MultivaluedMap<String, String> getMetadata() {
    return response.getMetadata();
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#getType()
   */
  @Override
  public MediaType getType() {
    return response.getType();
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#getLocation()
   */
  @Override
  public URI getLocation() {
    return response.getLocation();
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#getEntityTag()
   */
  @Override
  public EntityTag getEntityTag() {
    return response.getEntityTag();
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#getLastModified()
   */
  @Override
  public Date getLastModified() {
    return response.getLastModified();
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#getLanguage()
   */
  @Override
  public String getLanguage() {
    return response.getLanguage();
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#hasEntity()
   */
  @Override
  public boolean hasEntity() {
    return response.hasEntity();
  }

  /**
   * Gets the entity, if the result is 304, then load from the cache.
   * @param <T> the generic type
   * @param c the class
   * @return the entity
   * @throws IllegalArgumentException the illegal argument exception
   */
  @Override
  public <T> T getEntity(Class<T> c) throws IllegalArgumentException {
    logger.debug("HTTP Status       : " + response.getStatus());
    if (response.getLastModified() != null) {
      logger.debug("Last modified time: " + response.getLastModified());
    }
    if (response.getEntityTag() != null) {
      logger.debug("Etag              : " + response.getEntityTag());
    }
    // 200 is cached under the request URI, but only when both Last-Modified and ETag are present.
    // getValue stores the tag without its quotes.
    if (response.getStatus() == 200) {
      T t = response.getEntity(c);
      if (response.getLastModified() != null && response.getEntityTag() != null) {
        Cache.add(uri, t, response.getLastModified(), response.getEntityTag().getValue());
      } else {
        logger.debug("This request cannot be saved to the cache, missing last modified and etag information");
      }
      return t;
    } else if (response.getStatus() == 201) {
      T t = response.getEntity(c);
      if (response.getLastModified() != null && response.getEntityTag() != null) {
        Cache.add(response.getLocation(), t, response.getLastModified(), response.getEntityTag().getValue());
      } else {
        logger.warn("This request cannot be saved to the cache, missing last modified and etag information");
      }
      return t;
    } else if (response.getStatus() == 304) {
      logger.debug("CacheResponseInBound.getEntity(" + c + "," + uri + ")");
      T cachedObject = Cache.getEntity(c, uri);
      if (cachedObject != null && c.isAssignableFrom(cachedObject.getClass())) {
        // on vérifie que l'objet n'est pas null et dont le type est compatible avec ce qui est attendu.
        return c.cast(cachedObject);
      }
      return null;
    } else {
      // Other statuses bypass the cache entirely: nothing is read from it or stored.
      return response.getEntity(c);
    }
  }

  /**
   * Gets the entity.
   * @param <T> the generic type
   * @param c the class
   * @param successful the successful flag
   * @return the entity
   */
  public <T> T getEntity(Class<T> c, boolean successful) throws IllegalArgumentException {
    // Delegates to the single-argument overload, which handles the cache.
    return getEntity(c);
  }

  /*
   * (non-Javadoc)
   * @see com.sun.jersey.api.client.ClientResponse#getProperties()
   */
  public Map<String, Object> getProperties() {
    return response.getProperties();
  }

  /**
   * Cette méthode n'est pas supportée.
   * @param status the status
   */
  public void setStatus(int status) {
    // The status is fixed at construction; it cannot be changed afterwards.
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * This method is not supported.
   */
  @Override
  public InputStream getEntityInputStream() {
    // The body is readable only through getEntity(Class); the raw stream is not exposed.
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * This method is not supported.
   * @see com.sun.jersey.api.client.ClientResponse#setEntityInputStream(java.io.InputStream)
   */
  public void setEntityInputStream(InputStream inputStream) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * This method is not supported.
   * @see com.sun.jersey.api.client.ClientResponse#getEntity(com.sun.jersey.api.client.GenericType)
   */
  public <T> T getEntity(GenericType<T> genericType) throws IllegalArgumentException {
    // Generic types are not handled; only getEntity(Class) goes through the cache.
    throw new UnsupportedOperationException("Not supported yet.");
  }
}
