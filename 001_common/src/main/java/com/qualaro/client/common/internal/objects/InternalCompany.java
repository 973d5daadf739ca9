package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Company garby for Rest interface
 */
@XmlRootElement(name = "company")
public class InternalCompany extends InternalUForgeObject
{
	/**
	 * Class logger
	 */
	@XmlTransient
	private final static Logger logger = Logger.getLogger(InternalCompany.class);

    /**
     * Non-trivial managed db fields that are handled manually
     * Static initialization
     */
    static {
        logger.trace("Static initialization");

		// The map is shared with other classes; it is created only if missing, and this class adds
		// only its own entry.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nc = new HashSet<String>();
		// uri and parentUri are built from the parent rather than stored as plain values.
		nc.add("uri");
        nc.add("parentUri");
		non_checked_db_fields.put(InternalCompany.class, nc);
		InternalReflectUtils.verifyFields(InternalCompany.class, non_checked_db_fields);

		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
		}
		HashSet<String> nf = new HashSet<String>();
		non_trivial_db_fields.put(InternalCompany.class, nf);
        nf.add("address");
        nf.add("logo");
		InternalReflectUtils.verifyFields(InternalCompany.class, non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

	/**
	 * Uri to access this company
	 */
	private URI uri;

    /**
     * Uri of the parent
     */
    private URI parentUri;

	/**
	 * Company homepage Uri
	 */
	private URI website;

    /**
     * Logo photo
     */
    private InternalLogo logo;

    /**
     * Address
     */
    private InternalAddress address;

	public InternalCompany()
	{
		super();
		// This digest comes from a fixed string; updateDigest later replaces it with one built
		// from the name.
		this.setDigest(InternalEncryptUtils.generateDigest("Company"));
	}

    /**
     * Company constructor with name
     * @param name company name
     */
    public InternalCompany(String name)
    {
        this();
        this.setName(name);
    }

    /**
     * Company constructor with homePage
     * @param name company name
     * @param websiteURL home or default URL
     */
    public InternalCompany(String name, String websiteURL)
    {
        this(name);
        // A malformed URL is only logged, leaving website null while construction still succeeds;
        // a null URL makes new URI throw NullPointerException, which is not caught.
        try {
            this.setWebsite(new URI(websiteURL));
        } catch (URISyntaxException ex) {
            logger.error("Unable to set the homeURI for a InternalCompany: " + ex);
        }
    }

    /**
     * InternalCompany constructor with specific parent uri
     * @param name company name
     * @param parentUri parent URI
     */
    public InternalCompany(String name, URI parentUri)
    {
        this(name);
        this.setParentUri(parentUri);
    }

	public InternalAddress getAddress()
	{
		return this.address;
	}

	public void setAddress(InternalAddress address)
	{
		this.address = address;
	}

	public URI getUri()
	{
		return this.uri;
	}

	public void setUri(URI uri)
	{
		this.uri = uri;
	}

	public URI getWebsite()
	{
		return this.website;
	}

	public void setWebsite(URI homeURI)
	{
		this.website = homeURI;
	}

    public InternalLogo getLogo ()
    {
        return this.logo;
    }

    public void setLogo (InternalLogo logo)
    {
        this.logo = logo;
    }

    public URI getParentUri()
    {
        return this.parentUri;
    }

    /**
     * Sets the parent URI for this company
     * @param parentUri parent Uri
     */
    public void setParentUri(URI parentUri)
    {
        this.parentUri = parentUri;
    }

    @Override
    public void updateDigest ()
    {
        // The digest depends only on the name, so two companies with the same name get the same
        // digest.
        this.setDigest(InternalEncryptUtils.generateDigest(this.getName()));
    }

    /**
	 * Sets Uris based on the parent Uri and its dbId
	 */
	public void setURIs() {
		// parentUri must be set first, since UriBuilder.fromUri rejects null. Example: parent
		// "/orgs/2" with dbId 9 gives "/orgs/2/companies/9".
		final URI bUri = UriBuilder
                .fromUri(this.getParentUri())
                .path("companies")
                .build();
        final URI cUri = UriBuilder
                .fromUri(bUri)
                .path(Long.toString(this.getDbId()))
                .build();
		this.setUri(cUri);
	}

    /**
     * Sets Uris based on the parent Uri, its dbId and a tag specific to the parent type
     * @param tag Specific tag
     */
    public void setURIs(String tag) {
        // Same as setURIs(), except that the tag takes the place of "companies": parent "/orgs/2",
        // dbId 9 gives "/orgs/2/<tag>/9".
        final URI bUri = UriBuilder
                .fromUri(this.getParentUri())
                .path(tag)
                .build();
        final URI cUri = UriBuilder
                .fromUri(bUri)
                .path(Long.toString(this.getDbId()))
                .build();
        this.setUri(cUri);
    }

}
