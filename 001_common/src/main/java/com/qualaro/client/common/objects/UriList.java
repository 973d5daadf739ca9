package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalUriList;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

/**
 * Object that describes a URI list
 * 
 * @ingroup objects
 */
public class UriList implements UForgeClientObject {

    /**
     * Every constructor replaces this null with an empty HashSet.
     */
    private Set<URI> uris = null;

    /**
     * Create an empty URI list.
     */
    public UriList() {
        setUris(new HashSet<URI>());
    }

    /**
     * Ask if the URI list is empty
     * 
     * @return If the URI list is empty
     */
    public boolean isEmpty() {
        return uris.isEmpty();
    }

    /**
     * Get the URI list.
     * 
     * @return The URI list
     */
    public Set<URI> getUris() {
        return uris;
    }

    /**
     * Set the URI list.
     * 
     * @param uri The URI list
     */
    public void setUris(Set<URI> uri) {
        // The set is stored as is. It must not be null, since isEmpty, size, addUri, removeUri and
        // clear all dereference it.
        this.uris = uri;
    }

    /**
     * Add an URI in the URI list.
     * 
     * @param u The URI to add
     */
    public void addUri(URI u) {
        this.uris.add(u);
    }

    /**
     * Remove an URI from the URI list.
     * 
     * @param u The URI to remove
     */
    public void removeUri(URI u) {
        this.uris.remove(u);
    }

    /**
     * Get the size of the URI list.
     * 
     * @return The size of the URI list
     */
    public int size() {
        return uris.size();
    }

    /**
     * Empty the URI list
     */
    public void clear() {
        uris.clear();
    }

    /**
     * Maps an object from the internal API to a public client UriList object
     * 
     * @param obj Instance of {@link InternalUriList} to map
     * @return Public client UriList object mapped
     */
    public static UriList toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalUriList uriListInternal = (InternalUriList) obj;
        UriList u = new UriList();
        // The elements are copied into this list's own new set, so later changes to the internal
        // set are not reflected here. Duplicate URIs collapse.
        u.getUris().addAll(uriListInternal.getUris());
        return u;
    }

    /**
     * Maps a public client UriList object to an instance of {@link InternalUriList} from the internal API
     * 
     * @return Instance of {@link InternalUriList} mapped
     */
    @Override
    public InternalUriList fromApi() {
        InternalUriList u = new InternalUriList();
        // This passes this list's own set rather than a copy made here.
        u.setUris(getUris());
        return u;
    }

    /**
     * Return the object as a string.
     * 
     * @return String
     */
    @Override
    public String toString() {
        // Each call maps through fromApi before formatting.
        return InternalGenericsUtils.toString(this.fromApi());
    }

}
