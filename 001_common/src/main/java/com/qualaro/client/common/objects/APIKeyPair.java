/*
 * Holds one API key pair with its metadata (digest, created and modified dates, URI) and copies it
 * to and from InternalAPIKeyPair. The setters are private, so callers can set only the public and
 * secret keys, through the two-argument constructor. toApi fills all six fields of a new instance
 * from an internal object, and fromApi copies the same six fields into a new internal object; a
 * field added to one method must also be added to the other.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalAPIKeyPair;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Object used to stored information about an API Key added in a User.
 */
public class APIKeyPair {
	private final static Logger logger = Logger.getLogger(APIKeyPair.class);
	
	private String digest;
	private Date lastModified;
	private Date created;
	private URI uri;
	private String publicKey;
	private String secretKey;
	
	public APIKeyPair() {
		
	}
	
	/**
	 * Digest, dates and URI stay null here; only toApi fills them, from an internal object.
	 */
	public APIKeyPair(String publicKey, String secretKey) {
		this.publicKey = publicKey;
		this.secretKey = secretKey;
	}
	
	public Date getCreated() {
		return created;
	}
	
	private void setCreated(Date created) {
		this.created = created;
	}
	
	public String getDigest() {
		return digest;
	}
	
	private void setDigest(String digest) {
		this.digest = digest;
	}
	
	public Date getLastModified() {
		return lastModified;
	}
	
	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}
	
	public String getPublicKey() {
		return publicKey;
	}
	
	private void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	
	public String getSecretKey() {
		return secretKey;
	}
	
	private void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	
	public URI getUri() {
		return uri;
	}
	
	private void setUri(URI uri) {
		this.uri = uri;
	}
	
	@NotToDocument
	public static APIKeyPair toApi (Object obj){
		if (obj == null)
			return null;
		// Null input returns null rather than an empty pair; any non-null argument that is not an
		// InternalAPIKeyPair fails this cast with ClassCastException.
		InternalAPIKeyPair aInternal = (InternalAPIKeyPair)obj;
		APIKeyPair a = new APIKeyPair();
		a.setCreated(aInternal.getCreated());
		a.setDigest(aInternal.getDigest());
		a.setLastModified(aInternal.getLastModified());
		a.setPublicKey(aInternal.getPublicKey());
		a.setSecretKey(aInternal.getSecretKey());
		a.setUri(aInternal.getUri());
		return a;
	}
	
	@NotToDocument
	public InternalAPIKeyPair fromApi (){
		InternalAPIKeyPair a = new InternalAPIKeyPair();
		a.setCreated(this.getCreated());
		a.setDigest(this.getDigest());
		a.setLastModified(this.getLastModified());
		a.setPublicKey(this.getPublicKey());
		a.setSecretKey(this.getSecretKey());
		a.setUri(this.getUri());
		return a;
	}
}
