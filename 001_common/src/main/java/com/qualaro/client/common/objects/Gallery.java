/*
 * Describes one gallery and converts it to and from InternalGallery. A gallery has a name, a
 * public flag, timestamps, a digest, a template count and the URIs of related resources such as
 * templates, members and user groups. Only name and publicGallery have public setters; every other
 * field is set solely by the static toApi copy. toApi and fromApi move the same fourteen fields in
 * opposite directions, and toString prints the fromApi result.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGallery;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.Date;

/**
 * A Gallery represents a remote resource
 * 
 * 
 */
public class Gallery implements UForgeClientObject {
    
    // Attributes
    private URI   uri;
    private String                  name;
    private URI                     orgUri;
    private URI                     templatesUri;
    private URI                     publishersUri;
    private URI                     membersUri;
    private URI                     partnersUri;
    private URI                     userGroupsUri;
    private URI                     notificationsUri;
    /**
     * Primitive, so a gallery built with the default constructor and never filled by toApi reads
     * as not public.
     */
    private boolean                 publicGallery;
    private Date                    created;
    private Date                    lastModified;
    private String                  digest;
    /**
     * Boxed, so unlike publicGallery it can hold null, and it stays null on a gallery that toApi
     * never filled.
     */
    private Long                    nbTemplates;

    public Date getCreated() {
        return created;
    }

    private void setCreated(Date created) {
        this.created = created;
    }

    public Date getLastModified() {
        return lastModified;
    }

    private void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    // Methods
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

    public URI getOrgUri() {
        return orgUri;
    }

    private void setOrgUri(URI spaceUri) {
        this.orgUri = spaceUri;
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
     * 
     * @return the Templates {@link URI}
     */
    public URI getTemplatesUri() {
        return templatesUri;
    }

    private void setTemplatesUri(URI templatesUri) {
        this.templatesUri = templatesUri;
    }

    /**
     * 
     * @return the URI of the gallery members object
     */
    public URI getMembersUri() {
        return membersUri;
    }

    private void setMembersUri(URI membersUri) {
        this.membersUri = membersUri;
    }

    /**
     * 
     * @return the URI of the sharing notifications object
     */
    public URI getNotificationsUri() {
        return notificationsUri;
    }

    private void setNotificationsUri(URI notificationsUri) {
        this.notificationsUri = notificationsUri;
    }

    /**
     * 
     * @return the URI of the gallery partners object
     */
    public URI getPartnersUri() {
        return partnersUri;
    }

    private void setPartnersUri(URI partnersUri) {
        this.partnersUri = partnersUri;
    }

    /**
     * Returns 'true' if the gallery is public, false otherwise
     * 
     * @return
     */
    public boolean isPublicGallery() {
        return publicGallery;
    }

    /**
     * Set the public state of a gallery
     * 
     * @param publicGallery
     *            'true' to pubish the gallery, false otherwise
     */
    public void setPublicGallery(boolean publicGallery) {
        this.publicGallery = publicGallery;
    }

    /**
     * 
     * @return the PublishersUri URI.
     */
    public URI getPublishersUri() {
        return publishersUri;
    }

    private void setPublishersUri(URI publishersUri) {
        this.publishersUri = publishersUri;
    }

    /**
     * Get URI to obtain the UserGroups of the Gallery
     * 
     * @return the UserGroupsUri.
     */
    public URI getUserGroupsUri() {
        return userGroupsUri;
    }

    private void setUserGroupsUri(URI userGroupsUri) {
        this.userGroupsUri = userGroupsUri;
    }

    public String getDigest() {
        return digest;
    }

    private void setDigest(String digest) {
        this.digest = digest;
    }
    
    /**
     * 
     * @return the number of templates
     */
    public Long getNbTemplates() {
        return nbTemplates;
    }

    private void setNbTemplates(Long nbTemplates) {
        this.nbTemplates = nbTemplates;
    }

    /**
     * Returns null for null input; any other argument must be an InternalGallery or the cast
     * throws ClassCastException. The fourteen values are stored as the internal getters return
     * them, with no conversion, so any Date objects returned are held as is rather than copied
     * here.
     */
    public static Gallery toApi(Object obj) {
        if (obj == null) {
            return null;
        }

        InternalGallery oInternal = (InternalGallery) obj;

        Gallery o = new Gallery();
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        o.setLastModified(oInternal.getLastModified());
        o.setName(oInternal.getName());
        o.setNbTemplates(oInternal.getNbTemplates());
        o.setOrgUri(oInternal.getOrgUri());
        o.setTemplatesUri(oInternal.getTemplatesUri());
        o.setUri(oInternal.getUri());
        o.setPublishersUri(oInternal.getPublishersUri());
        o.setMembersUri(oInternal.getMembersUri());
        o.setPartnersUri(oInternal.getPartnersUri());
        o.setUserGroupsUri(oInternal.getUserGroupsUri());
        o.setNotificationsUri(oInternal.getNotificationsUri());
        o.setPublicGallery(oInternal.isPublicGallery());
        return o;
    }
    
    /**
     * Builds a new InternalGallery on each call and mirrors toApi field for field, so a field
     * added to this class needs a line in both methods to survive conversion in both directions.
     */
    @Override
    public InternalGallery fromApi() {
        InternalGallery o = new InternalGallery();
        o.setCreated(getCreated());
        o.setDigest(getDigest());
        o.setLastModified(getLastModified());
        o.setName(getName());
        o.setNbTemplates(getNbTemplates());
        o.setOrgUri(getOrgUri());
        o.setTemplatesUri(getTemplatesUri());
        o.setUri(getUri());
        o.setPublishersUri(getPublishersUri());
        o.setMembersUri(getMembersUri());
        o.setPartnersUri(getPartnersUri());
        o.setUserGroupsUri(getUserGroupsUri());
        o.setNotificationsUri(getNotificationsUri());
        o.setPublicGallery(isPublicGallery());
        return o;
    }
    
    /**
     * Each call converts the gallery to InternalGallery first and prints that object, so the text
     * shows the internal form of the same fourteen fields.
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
