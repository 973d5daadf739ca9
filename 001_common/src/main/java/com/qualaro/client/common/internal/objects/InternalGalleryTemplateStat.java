/*
 * Carries a user's import and download counts for a gallery template, marshalled as the XML root
 * galleryTemplateStat. The static block records which field names the inherited per-class maps
 * treat specially, then has InternalReflectUtils check them against this class. A stat gets its
 * parent URI from the constructor or setParentUri. setURIs then builds its own URI from that
 * parent and the database id, so the parent must be set first.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "galleryTemplateStat")
public class InternalGalleryTemplateStat extends InternalUForgeObject {
	
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalGalleryTemplateStat.class);

	static {
		logger.trace("Static initialization");
		
		// The maps are static and inherited, so they are created only when still null. Each class
		// then adds its own entry under its class key, leaving the other classes' entries in
		// place.
		if (non_checked_db_fields==null) 
		{
			non_checked_db_fields = new HashMap<Class<?>, HashSet<String>>();
		}
		
		HashSet<String> nc = new HashSet<String>();
		
		/* those fields are set in setURIs */
		nc.add("uri");         // Will be regenerated when storing the object
		nc.add("parentUri");   // Will be regenerated when having access to the parent
		nc.add("nbImports");
		nc.add("nbDownloads");
		nc.add("downloadId");
		
		non_checked_db_fields.put(InternalGalleryTemplateStat.class, nc);
		InternalReflectUtils.verifyFields(InternalGalleryTemplateStat.class, non_checked_db_fields);
		
		
		if (non_trivial_db_fields==null)
		{
			non_trivial_db_fields = new HashMap<Class<?>, HashSet<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		// user is the only field listed here; the counts and downloadId sit in the other set.
		nf.add("user");
		non_trivial_db_fields.put(InternalGalleryTemplateStat.class, nf);
		InternalReflectUtils.verifyFields(InternalGalleryTemplateStat.class, non_trivial_db_fields);
		
		logger.trace("Statically initialized");
	}
	
	private URI uri;
	
	private URI parentUri;
	
	private InternalUser user;
	
	private long nbImports;
	
	private long nbDownloads;
	
	private String downloadId;
	
	public InternalGalleryTemplateStat() {
		super();
	}
	
	public InternalGalleryTemplateStat(URI pubAppStatUri) {
	    	this();
	    	setParentUri(pubAppStatUri);
	}
	
	public void setURIs() {
		// Should this galleries/[id]/templates/[id]/stats/[id]/dstats path be in a constant
		URI baseUri = UriBuilder.fromUri(getParentUri()).path("dstats").build();    
		// A parent of .../stats/5 with database id 12 gives .../stats/5/dstats/12.
		URI dsUri = UriBuilder.fromUri(baseUri).path(Long.toString(getDbId())).build();
		setUri(dsUri);
	}


	public URI getParentUri() {
		return parentUri;
	}

	public void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}
	
	
	public URI getUri() {
		return uri;
	}


	public void setUri(URI uri) {
		this.uri = uri;
	}

	public InternalUser getUser() {
		return user;
	}

	public void setUser(InternalUser user) {
		this.user = user;
	}


	public long getNbImports() {
		return nbImports;
	}

	public void setNbImports(long nbImports) {
		this.nbImports = nbImports;
	}
        
        public long getNbDownloads() {
		return nbDownloads;
	}

	public void setNbDownloads(long nbDownloads) {
		this.nbDownloads = nbDownloads;
	}
        
        public String getDownloadId() {
            return downloadId;
        }

        public void setDownloadId(String downloadId) {
            this.downloadId = downloadId;
        }

        
        @Override
        public void updateDigest() {
            // The digest is built from the database id alone, so changing the counts, the user or
            // downloadId leaves it unchanged.
            setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
	}
        
		@Override
		public InternalGalleryTemplateStat clone() {
		  // Only user and nbImports are copied; the URIs, nbDownloads, downloadId and the database
		  // id keep the new object's defaults.
		  InternalGalleryTemplateStat son = new InternalGalleryTemplateStat();
		  
		  son.setUser(this.getUser());
		  son.setNbImports(this.getNbImports());

		  return son;
		}
	

}
