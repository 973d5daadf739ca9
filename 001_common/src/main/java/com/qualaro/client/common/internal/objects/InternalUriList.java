package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * The Class UriList.
 *
 * 
 */
@XmlRootElement(name="uriList")
public class InternalUriList {

	/** The Constant logger. */
	@XmlTransient
	private final static Logger logger = Logger.getLogger(InternalUriList.class);

	/** The uris. */
	private Set<URI> uris;

	/**
	 * Instantiates a new uri list.
	 */
	public InternalUriList() {
		setUris(new HashSet<URI>());
	}

	/**
	 * Instantiates a new uri list from the collection of uris.
	 *
	 * @param uris the uris
	 */
	public InternalUriList(Collection<URI> uris) {
		// Copies into a HashSet, so duplicates are dropped and order is lost. Later changes to the
		// argument are not seen, and a null argument throws.
		setUris(new HashSet<URI>(uris));
	}

	/**
	 * Checks if the uriList is empty.
	 *
	 * @return true, if is empty
	 */
	public boolean isEmpty() {
		return uris.isEmpty();
	}

	/**
	 * Gets the uris.
	 *
	 * @return the uris
	 */
	@XmlElement(name="uri")
	public Set<URI> getUris() {
		// Returns the live set, so changes made through it affect this list.
		return uris;
	}

	/**
	 * Sets the uris.
	 *
	 * @param uri the new uris
	 */
	public void setUris(Set<URI> uri) {
		this.uris = uri;
	}

	/**
	 * Adds the uri.
	 *
	 * @param u the uri
	 */
	public void addUri(URI u){
		uris.add(u);
	}

	/**
	 * Adds all uris.
	 *
	 * @param u the uris
	 */
	public void addAllUri(Collection<URI> u){
		uris.addAll(u);
	}

	/**
	 * Size.
	 *
	 * @return the int
	 */
	public int size(){
		return uris.size();
	}
	
	/**
	 * Clear the list of uris.
	 */
	public void clear(){
		uris.clear();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public InternalUriList clone(){
		// URIs are immutable, so copying the references into a new set gives an independent list.
		InternalUriList clone = new InternalUriList();

		for(URI curr: this.uris){
			clone.getUris().add(curr);
		}
		return clone;
	}
}
