/*
 * Holds a referral between a referrer and a user, known by user object, login or email, with a
 * message and accepted and declined flags, marshalled as the JAXB referral element. Loading the
 * class registers uri and parentUri as non-checked fields and referrer as a non-trivial field in
 * the static maps, then has InternalReflectUtils check them. Once the database id is set,
 * updateDigest hashes that id and setURIs derives the uri from a workspace parent.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "referral")
public class InternalReferral extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalReferral.class);

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nc = new HashSet<String>();
        // Both are URIs, which verifyFields counts as primitive, so no warning is logged for them.
        nc.add("uri");
        nc.add("parentUri");
        non_checked_db_fields.put(InternalReferral.class, nc);
        InternalReflectUtils.verifyFields(InternalReferral.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nf = new HashSet<String>();
        // referrer is an InternalUser, not primitive, which is what the non-trivial check expects.
        nf.add("referrer");
        non_trivial_db_fields.put(InternalReferral.class, nf);
        InternalReflectUtils.verifyFields(InternalReferral.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    private URI uri;
    private URI parentUri;

    /**
     * Kept out of XML on both field and getter, while user is marshalled.
     */
    @XmlTransient
    private InternalUser referrer;
    private InternalUser user;
    private String userLogin;
    private String userEmail;

    private String msg;
    private boolean accepted;
    private boolean declined;

    public InternalReferral() {
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getParentUri() {
        return parentUri;
    }

    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    @XmlTransient
    public InternalUser getReferrer() {
        return referrer;
    }

    public void setReferrer(InternalUser referrer) {
        this.referrer = referrer;
    }

    public InternalUser getUser() {
        return user;
    }

    public void setUser(InternalUser user) {
        this.user = user;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isDeclined() {
        return declined;
    }

    public void setDeclined(boolean declined) {
        this.declined = declined;
    }

    @Override
    public void updateDigest() {
        // The digest depends only on the id, so it must be recomputed after the id is assigned and
        // never reflects msg or flag changes.
        this.setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
    }

    public void setURIs(Object parentObject) {
        // Any parent other than an InternalWorkspace leaves uri null, overwriting an earlier
        // value.
        URI bUri = null;
        if (parentObject instanceof InternalWorkspace) {
            // Example: workspace uri .../workspaces/3 and dbId 12 give
            // .../workspaces/3/memberships/12.
            bUri = UriBuilder.fromUri(((InternalWorkspace) parentObject).getUri()).path("memberships").path(Long.toString(this.getDbId())).build();
        }
        this.setUri(bUri);
    }
}
