/*
 * Holds one API key pair as an XML-mapped object: a public key, a secret key and a URI. The URI is
 * derived from an owning user's base API keys URI and the pair's database id. When the class is
 * loaded, its static block registers the pair's field names in the inherited static field maps.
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
 * APIKeyPair object.
 */
@XmlRootElement(name = "apiKeyPair")
public class InternalAPIKeyPair extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalAPIKeyPair.class);

    private URI uri;

    private String publicKey;

    private String secretKey;

    public InternalAPIKeyPair() {
    }

    public InternalAPIKeyPair(String publicKey, String secretKey) {
        super();
        this.publicKey = publicKey;
        this.secretKey = secretKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public void setURIs(InternalUser user) {
        // The id is added as one more path segment. With a base URI B and a database id of 42, the
        // pair's URI becomes B/42, so getDbId must already hold the stored id.
        final URI apiKeyPairUri = UriBuilder.fromUri(user.getBaseApiKeysUri()).path(Long.toString(getDbId())).build();
        setUri(apiKeyPairUri);
    }

    @Override
    public void updateDigest() {
        // Only the public key feeds the digest, so changing just the secret key leaves the digest
        // unchanged.
        setDigest(InternalEncryptUtils.generateDigest(getPublicKey()));
    }
    static {
        logger.trace("Static initialization");
        // The map is created here only if it is still null, so an instance created by an
        // earlier-loaded class is reused and this class adds its own entry.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nc = new HashSet<String>();
        // uri and both keys are listed as unchecked. The non-trivial set below stays empty but is
        // still registered under this class.
        nc.add("uri");
        nc.add("publicKey");
        nc.add("secretKey");
        non_checked_db_fields.put(InternalAPIKeyPair.class, nc);
        InternalReflectUtils.verifyFields(InternalAPIKeyPair.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalAPIKeyPair.class, nf);
        InternalReflectUtils.verifyFields(InternalAPIKeyPair.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }
}
