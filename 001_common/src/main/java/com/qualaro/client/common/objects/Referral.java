package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalMembership;
import com.qualaro.client.common.internal.objects.InternalReferral;

import java.net.URI;
import java.util.Date;

/**
 * <b>Description</b> Object modeling a referral<br/>
 */
public class Referral implements UForgeClientObject {

    private long                 dbId;
    private Date                 created;
    private Date                 lastModified;
    private String               digest;
    private URI                  uri;
    private URI                  parentUri;

    private User                 referrer;
    private User                 user;
    private String               userLogin;
    private String               userEmail;
    private String               msg;

    /**
     * accepted and declined are separate flags; nothing in this class keeps them from both being
     * true.
     */
    private boolean              accepted;
    private boolean              declined;

    public Referral() {
    }

    /**
     * The argument must be non-null. dbId is copied along with the other fields. referrer and
     * user are shared with the source rather than converted again.
     */
    public Referral(final Referral from) {
        this.dbId = from.getDbId();
        this.lastModified = from.getLastModified();
        this.created = from.getCreated();
        this.digest = from.getDigest();
        this.uri = from.getUri();
        this.parentUri = from.getParentUri();

        this.referrer = from.getReferrer();
        this.user = from.getUser();
        this.userLogin = from.getUserLogin();
        this.userEmail = from.getUserEmail();
        this.msg = from.getMsg();

        this.accepted = from.isAccepted();
        this.declined = from.isDeclined();
    }

    public Date getCreated() {
        return this.created;
    }

    private void setCreated(final Date created) {
        this.created = created;
    }

    /**
     * Private, so the database ID is visible only to the conversions in this class.
     */
    private long getDbId() {
        return dbId;
    }

    private void setDbId(final long dbId) {
        this.dbId = dbId;
    }

    public Date getLastModified() {
        return lastModified;
    }

    private void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getDigest() {
        return digest;
    }

    private void setDigest(final String digest) {
        this.digest = digest;
    }

    public URI getUri() {
        return uri;
    }

    private void setUri(final URI uri) {
        this.uri = uri;
    }

    /**
     * Returns the parent object of this referral.
     * 
     * @return the parentUri
     */
    public URI getParentUri() {
        return parentUri;
    }

    private void setParentUri(final URI parentUri) {
        this.parentUri = parentUri;
    }

    public User getReferrer() {
        return referrer;
    }

    private void setReferrer(final User referrer) {
        this.referrer = referrer;
    }

    /**
     * Returns the referral's user.
     * 
     * @return the user
     */
    public User getUser() {
        return user;
    }

    public void setUser(final User user) {
        this.user = user;
    }

    /**
     * Returns the login of the referral.
     * 
     * @return the userLogin
     */
    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(final String userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * Returns the email of the referral.
     * 
     * @return the userEmail
     */
    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(final String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Returns the message of this object.
     * 
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    /**
     * Returns the accepted status of this object.
     * 
     * @return the accepted
     */
    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(final boolean accepted) {
        this.accepted = accepted;
    }

    /**
     * Returns the declined status of this object.
     * 
     * @return the declined
     */
    public boolean isDeclined() {
        return declined;
    }

    public void setDeclined(final boolean declined) {
        this.declined = declined;
    }

    /**
     * API method to convert an internal object of referral into a referral object.
     * 
     * @param obj the internal object to convert.
     * 
     * @return a referral object.
     */
    public static Referral toApi(final Object obj) {
        if (obj == null){
            return null;
        }
        // Any non-null argument must be an InternalReferral, or this cast throws
        // ClassCastException.
        InternalReferral oInternal = (InternalReferral) obj;

        Referral o = new Referral();
        o.setCreated(oInternal.getCreated());
        o.setDbId(oInternal.getDbId());
        o.setDigest(oInternal.getDigest());
        o.setLastModified(oInternal.getLastModified());
        o.setUri(oInternal.getUri());
        o.setParentUri(oInternal.getParentUri());
        // Nested users go through User.toApi, so the Referral holds client-side User objects, not
        // internal ones.
        o.setReferrer(User.toApi(oInternal.getReferrer()));
        o.setUser(User.toApi(oInternal.getUser()));
        o.setUserLogin(oInternal.getUserLogin());
        o.setUserEmail(oInternal.getUserEmail());
        o.setMsg(oInternal.getMsg());
        o.setAccepted(oInternal.isAccepted());
        o.setDeclined(oInternal.isDeclined());
        return o;
    }

    /**
     * Fills the given object in place and returns that same instance. Because it accepts an
     * InternalReferral, membershipFromApi can pass an InternalMembership and reuse the same field
     * mapping.
     */
    public InternalReferral fromApiConvert(final InternalReferral o) {
        o.setCreated(getCreated());
        o.setDbId(getDbId());
        o.setDigest(getDigest());
        o.setLastModified(getLastModified());
        o.setUri(getUri());
        o.setParentUri(getParentUri());
        // fromApi is called on the nested user, so a null referrer or user is skipped and the
        // target keeps its current value for that field.
        if (this.getReferrer() != null) {
            o.setReferrer(getReferrer().fromApi());
        }
        if (this.getUser() != null) {
            o.setUser(getUser().fromApi());
        }
        o.setUserLogin(getUserLogin());
        o.setUserEmail(getUserEmail());
        o.setMsg(getMsg());
        o.setAccepted(isAccepted());
        o.setDeclined(isDeclined());
        return o;
    }

    /**
     * API method to return a object of referral into an internal object.
     * 
     * @return an internal Object of Referral.
     */
    @Override
    public InternalReferral fromApi() {
        InternalReferral a = new InternalReferral();
        this.fromApiConvert(a);
        return a;        
    }
    
    /**
     * Copies the same fields as fromApi, but into an InternalMembership.
     */
    public InternalMembership membershipFromApi() {
        InternalMembership a = new InternalMembership();
        this.fromApiConvert(a);
        return a;
    }

    @Override
    public String toString() {
        // The text comes from the InternalReferral form, not the membership form.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
