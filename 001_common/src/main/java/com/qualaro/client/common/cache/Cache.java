package com.qualaro.client.common.cache;

import java.net.URI;
import java.util.Date;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Cache (à 2 niveaux) of entities, keyed by the raw path of their URI. Stores the etag and
 * last-modified headers with each entity. Layer 1 is a standard hash-map which is used to store
 * recently used entities. Layer 2 is a weak-reference hash-map, whose entries are removed
 * automatically by the garbage collector. When layer 1 is full, its entries are moved to layer 2.
 * Entries found in layer 2 are promoted back to layer 1.
 */
public class Cache {

  /** The logger. */
  private static final Logger logger = Logger.getLogger(Cache.class);

  /**
   * Maximum size of cache layer 1.
   * @uml.property name="cache1Size"
   */
  private static int cache1Size = 1024;

  /**
   * Access point to cache layer 1.
   * @uml.property name="cache1"
   */
  private static ConcurrentHashMap<String, CacheEntry> cache1 = new ConcurrentHashMap<String, CacheEntry>();

  /**
   * Access point to cache layer 2.
   * @uml.property name="cache2"
   */
  private static WeakHashMap<String, CacheEntry> cache2 = new WeakHashMap<String, CacheEntry>();

  /** The lock. */
  private static final Object lock = new Object();

  /**
   * A cache entry, stores type, last-modified and etag.
   */
  public static class CacheEntry {
    
    /**
     * Dernière modification.
     * @uml.property name="lastModified"
     */
    private Date lastModified;
    
    /**
     * Versionning de ressource.
     * @uml.property name="etag"
     */
    private String etag;
    
    /**
     * Objet concernée par la mise en cache.
     * @uml.property name="entity"
     */
    private Object entity;

    /**
     * Instantiates a new cache entry.
     * @param entity the entity
     * @param lastModified the last modified
     * @param etag the etag
     */
    public CacheEntry(Object entity, Date lastModified, String etag) {
      this.lastModified = lastModified;
      this.etag = etag;
      this.entity = entity;
    }

    /**
     * Gets the etag.
     * @return the etag
     * @uml.property name="etag"
     */
    public String getEtag() {
      return etag;
    }

    /**
     * Gets the last modified.
     * @return the last modified
     * @uml.property name="lastModified"
     */
    public Date getLastModified() {
      return lastModified;
    }

    /**
     * Gets the entity.
     * @return the entity
     * @uml.property name="entity"
     */
    public Object getEntity() {
      return entity;
    }
  }

  /**
   * Verifie si cet item existe dans le cache.
   * @param uriKey l'uri
   * @return true si trouvé
   */
   public static synchronized boolean exists(URI uriKey) {
    return cache1.containsKey(uriKey.getRawPath())
        || cache2.containsKey(uriKey.getRawPath());
  }

  /**
   * Gets the cache entry, searches in layer 1 and layer 2, and promotes entries if necessary.
   * @param uriKey l'uri
   * @return the cache entry
   */
   public static synchronized CacheEntry get(URI uriKey) {
    // Keys are the raw path only, so URIs that differ only in host or query string share one
    // entry.
    logger.debug("Cache.get(" + uriKey.getRawPath() + ")");
    CacheEntry ce = cache1.get(uriKey.getRawPath());
    if (ce == null) {
      logger.trace("Entity not found in cache layer-1");
      if (!cache2.containsKey(uriKey.getRawPath())) {
        logger.trace("Entry with key: " + uriKey + " doesn't exist in cache layer-2");
        return null;
      } else {
        // Promotion moves the entry back into layer 1, where it is held strongly again. It does
        // not check cache1Size; that limit is applied only in add.
        synchronized (lock) {
          ce = cache2.remove(uriKey.getRawPath());
          if (ce != null) {
            cache1.put(uriKey.getRawPath(), ce);
          }
        }
      }
    } else {
      logger.trace("Entity found in cache layer-1");
    }
    return ce;
  }

  /**
   * Gets the entity of a certain type.
   * @param <T> the generic type
   * @param c the class
   * @param uriKey l'uri
   * @return corresponding entity
   */
   public static synchronized <T> T getEntity(Class<T> c, URI uriKey) {
    // get may promote a layer 2 entry, so even a lookup whose type check fails changes which layer
    // holds it.
    CacheEntry ce = get(uriKey);
    if (ce != null) {
      Object cachedEntity = ce.getEntity();
      // On ne teste que le type de l'objet stocké dans le cache
      if (c.isAssignableFrom(cachedEntity.getClass())) {
        // An entry of an incompatible type gives null, the same result as a miss.
        return c.cast(cachedEntity);
      }
    }
    return null;
  }

  /**
   * Adds an entity to the cache. In layer 1
   * @param uriKey l'uri
   * @param entity the type
   * @param lastModified the last modified
   * @param etag the etag
   * @return the cache entry
   */
   public static synchronized CacheEntry add(URI uriKey, Object entity, Date lastModified, String etag) {
    logger.debug("Updating entry to the cache with key: " + uriKey.getRawPath() + " (last modified :" + lastModified + ")");
    // Checked before the eviction below, which would otherwise hide whether the key was present.
    boolean exists = exists(uriKey);
    if (exists) {
      logger.info("Entry with key: " + uriKey.getRawPath() + " updated in cache");
    } else {
      logger.info("Entry with key: " + uriKey.getRawPath() + " added to cache");
    }

    CacheEntry ce = new CacheEntry(entity, lastModified, etag);
    // Cache Layer 1 is full, move entities to cache layer 2
    if (cache1.size() >= cache1Size) {
      // Layer 1 is emptied all at once. With cache1Size 1024, adding to a full layer 1 moves all
      // 1024 entries to layer 2 and leaves layer 1 holding just the new one.
      logger.debug("First cache is full. Moving all the references to the cache 2 (weakreferences cache)");
      cache2.putAll(cache1);
      cache1.clear();
      if (exists) {
        // Replaces the outdated entry just moved to layer 2, so neither layer keeps the old value
        // for this key.
        cache2.put(uriKey.getRawPath(), ce);
      }
    }
    // Ajout (mise à jour) dans le cache L1
    cache1.put(uriKey.getRawPath(), ce);

    return ce;
  }

  /**
   * Deletes an entity in the cache.
   * @param uriKey l'uri
   */
   public static synchronized void delete(URI uriKey) {
    // Keys are removed from both layers, layer 1 before layer 2.
    CacheEntry ce = null;
    // On tente de supprimer l'objet de chaque cache
    if (cache1.containsKey(uriKey.getRawPath())) {
      ce = cache1.remove(uriKey.getRawPath());
    }
    if (cache2.containsKey(uriKey.getRawPath())) {
      CacheEntry ce2 = cache2.remove(uriKey.getRawPath());
      if (ce == null) {
        ce = ce2;
      }
    }

    if (ce == null) {
      // An absent key only logs a warning; nothing is thrown.
      logger.warn("Entry does not exist in the cache with key: " + uriKey.getRawPath());
    }
  }
}
