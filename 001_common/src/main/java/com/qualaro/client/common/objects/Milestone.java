package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalMilestone;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * A milestone of a {@link Distribution}: a named date (a release, an update), with a description
 * and the source that declared it.
 * 
 * <ul>
 * <li><b>name</b> The name of the milestone, also the last segment of its URI</li>
 * <li><b>description</b> The description of the milestone</li>
 * <li><b>date</b> The date of the milestone</li>
 * <li><b>source</b> Who declared the milestone, e.g. "QualaRo"</li>
 * </ul>
 */
public class Milestone implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(Milestone.class);

    /**
     * uri, created, lastModified and digest have private setters, so only toApi fills them.
     */
    private URI    uri;
    private String name;
    private String description;
    private Date   date;
    private String source;
    private Date   lastModified;
    private Date   created;
    private String digest;

    /**
     * Create a new empty milestone
     */
    public Milestone() {
    }

    /**
     * @return the uri
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri
     *            the uri to set
     */
    private void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * @param date
     *            the date to set
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return the source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source
     *            the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return the lastModified
     */
    public Date getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified
     *            the lastModified to set
     */
    private void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return the created
     */
    public Date getCreated() {
        return created;
    }

    /**
     * @param created
     *            the created to set
     */
    private void setCreated(Date created) {
        this.created = created;
    }

    /**
     * @return the digest
     */
    public String getDigest() {
        return digest;
    }

    /**
     * @param digest
     *            the digest to set
     */
    private void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * Returns null for null input. obj must be an InternalMilestone, or the cast throws
     * ClassCastException.
     */
    public static Milestone toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalMilestone oInternal = (InternalMilestone) obj;
        Milestone o = new Milestone();
        o.setUri(oInternal.getUri());
        o.setName(oInternal.getName());
        o.setDescription(oInternal.getDescription());
        o.setDate(oInternal.getDate());
        o.setSource(oInternal.getSource());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        return o;
    }

    @Override
    public InternalMilestone fromApi() {
        // A new internal object is built on each call; the URI and Date references are passed
        // through as they are, not copied.
        InternalMilestone o = new InternalMilestone();
        o.setUri(this.getUri());
        o.setName(this.getName());
        o.setDescription(this.getDescription());
        o.setDate(this.getDate());
        o.setSource(this.getSource());
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setDigest(this.getDigest());
        return o;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
