/*
 * A category stored in the database and mapped to the "category" element. Its own URI is derived
 * from an organization URI and its database id. Its digest starts as a hash of a fixed word and
 * becomes a hash of the id after updateDigest.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Category available in database
 * 
 */
@XmlRootElement(name = "category")
public class InternalCategory extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalCategory.class);

    private URI uri;
    private URI orgUri;


	/**
    * Static initialization block, used to initialize the field non_checked_db_fields
    * and non_trivial_db_fields, please use as documentation
    */
    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, HashSet<String>>();
        }
            HashSet<String> nc = new HashSet<String>();
            // Both URI fields are registered as non-checked, and no non-trivial fields are
            // registered.
            nc.add("uri");
            nc.add("orgUri");
            non_checked_db_fields.put(InternalCategory.class, nc);
            InternalReflectUtils.verifyFields(InternalCategory.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, HashSet<String>>();
        }
            HashSet<String> nf = new HashSet<String>();
            non_trivial_db_fields.put(InternalCategory.class, nf);
            InternalReflectUtils.verifyFields(InternalCategory.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * Every new category gets the same digest, from the fixed string "Category", until
     * updateDigest is called.
     */
    public InternalCategory() {
        super();
        setDigest(InternalEncryptUtils.generateDigest("Category"));
    }

    public URI getOrgUri() {
        return orgUri;
    }

    public void setOrgUri(URI orgUri) {
        this.orgUri = orgUri;
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }


    /**
     * Also stores orgUri. Example: with organization URI O and id 5, uri becomes O/categories/5.
     * There is no id guard, so id 0 gives O/categories/0.
     */
    public void setURIs(URI orgUri) {
        URI baseUri = UriBuilder.fromUri(orgUri).path("categories").build();
        URI cUri = UriBuilder.fromUri(baseUri).path(Long.toString(getDbId())).build();
        setOrgUri(orgUri);
        setUri(cUri);
    }

    /**
     * Hashes the database id, so this should run after the id has been assigned.
     */
    @Override
    public void updateDigest() {
        setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
    }

}
