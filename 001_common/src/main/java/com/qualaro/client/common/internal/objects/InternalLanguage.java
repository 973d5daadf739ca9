/*
 * JAXB entity for a language: a code (lang), a display name, a digest taken from the code alone
 * and a URI built from the database id. A static block registers per-class field sets in the
 * inherited static maps non_checked_db_fields and non_trivial_db_fields, creating each map if no
 * class has yet. It passes each map to InternalReflectUtils.verifyFields.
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
 * Language object
 */
@XmlRootElement(name = "language")
public class InternalLanguage extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalLanguage.class);

    private URI uri;
    private String lang;
    private String displayName;

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }
        // uri goes into this class's non-checked set; the non-trivial set is registered empty.
        HashSet<String> nc = new HashSet<>();
        nc.add("uri");
        non_checked_db_fields.put(InternalLanguage.class, nc);
        InternalReflectUtils.verifyFields(InternalLanguage.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        HashSet<String> nf = new HashSet<>();
        non_trivial_db_fields.put(InternalLanguage.class, nf);
        InternalReflectUtils.verifyFields(InternalLanguage.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    public InternalLanguage() {
    }

    public InternalLanguage(String lang, String dispName) {
        this();
        setLang(lang);
        setDisplayName(dispName);
        // The digest is computed once here; a later setLang does not refresh it until updateDigest
        // runs again.
        updateDigest();
    }

    @Override
    public void updateDigest() {
        // Only lang feeds the digest, so two languages with the same code but different display
        // names get the same digest.
        setDigest(InternalEncryptUtils.generateDigest(getLang()));
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayedName) {
        this.displayName = displayedName;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public void setURIs() {

        // Gives distributions/lang/<dbId>, e.g. id 7 yields distributions/lang/7.
        URI lUri = UriBuilder.fromPath("distributions").path("lang").build();
        lUri = UriBuilder.fromUri(lUri).path(Long.toString(getDbId())).build();
        setUri(lUri);
    }

}
