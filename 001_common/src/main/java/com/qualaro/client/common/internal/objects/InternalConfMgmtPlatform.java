/*
 * Describes a configuration management platform as the XML root element confMgmtPlatform: its
 * type, enabled flag, linked project and URIs under a parent. The static block registers which
 * fields the shared reflection checks treat specially for this class. The constructors seed a
 * default digest. setURIs derives the platform's own URI from the parent URI and the database id,
 * so both must be set before calling it.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * ConfigurationManagementPlatform garby for Rest interface
 * 
 */
@XmlRootElement(name = "confMgmtPlatform")
public class InternalConfMgmtPlatform extends InternalUForgeObject
{
	/**
	 * Class logger
	 */
	@XmlTransient
	private final static Logger logger = Logger.getLogger(InternalConfMgmtPlatform.class);
	
	/**
	 * Constant for Rightscale
	 */
	public static final String RIGHTSCALE_PLATFORM = "rightscale";
	
	/**
	 * Uri to access this platform
	 */
	private URI uri;
	
	/**
	 * Uri of the parent
	 */
	private URI parentUri;
	
	/**
	 * Platform type
	 */
	private String type;
	
	/**
	 * Enabled platform if true
	 */
	private boolean enabled;
    
    /**
     * Associated project
     */
    private InternalProject project;

	/**
	 * Static initialization
	 */
	static {
		logger.trace("Static initialization");

		// The maps are static and keyed by class, so each class adds only its own entry; a map is
		// created here only when it is still null.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		// uri and parentUri, filled by setURIs and the constructors, go into this class's
		// not-checked set.
		HashSet<String> nc = new HashSet<String>();
		nc.add("uri");
		nc.add("parentUri");
		non_checked_db_fields.put(InternalConfMgmtPlatform.class, nc);
		InternalReflectUtils.verifyFields(InternalConfMgmtPlatform.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		// The set is put into the map before it is filled; this works because the map keeps a
		// reference to the same set, so verification sees project.
		non_trivial_db_fields.put(InternalConfMgmtPlatform.class, nf);
		nf.add("project");
		InternalReflectUtils.verifyFields(InternalConfMgmtPlatform.class, non_trivial_db_fields);

		logger.trace("Statically initialized");
	}

	public InternalConfMgmtPlatform()
	{
		super();
		// This default digest comes from a fixed label; updateDigest later replaces it with one
		// built from the database id.
		this.setDigest(InternalEncryptUtils.generateDigest("ConfMgmtProject"));
	}
	
	/**
	 * Sets only type and parent; uri stays null until setURIs runs once the database id is known.
	 */
	public InternalConfMgmtPlatform(String type, URI parent)
	{
		this();
		this.setType(type);
		this.setParentUri(parent);
	}
	
	/**
	 * Sets Uris based on the parent Uri and its id
	 */
	public void setURIs() {
		final URI pUri = UriBuilder
                .fromUri(this.getParentUri())
                .path("confmgmtplts")
                .build();
		final URI cUri = UriBuilder
                .fromUri(pUri)
                .path(Long.toString(this.getDbId()))
                .build();
		this.setUri(cUri);
	}
	
	public boolean isEnabled()
	{
		return this.enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public InternalProject getProject() {
        return this.project;
    }
    
    public void setProject (InternalProject project) {
        this.project = project;
    }

	public String getType()
	{
		return this.type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public URI getParentUri()
	{
		return this.parentUri;
	}

	public void setParentUri(URI parentUri)
	{
		this.parentUri = parentUri;
	}

	public URI getUri()
	{
		return this.uri;
	}

	public void setUri(URI uri)
	{
		this.uri = uri;
	}
	
    @Override
    public void updateDigest ()
    {
    	this.setDigest(InternalEncryptUtils.generateDigest(Long.toString(this.getDbId())));
    }

    @Override
    public InternalConfMgmtPlatform clone() {
    	// The copy gets the type, the enabled flag and the same project reference, but no URIs,
    	// parent or id, and keeps the constructor's default digest.
    	InternalConfMgmtPlatform cfgMgmtPlatform = new InternalConfMgmtPlatform();
        cfgMgmtPlatform.setType(type);
        cfgMgmtPlatform.setEnabled(enabled);
        cfgMgmtPlatform.setProject(project);
        return cfgMgmtPlatform;
    }
	
}
