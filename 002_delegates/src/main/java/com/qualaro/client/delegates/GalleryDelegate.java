/*
 * Client-side access to a gallery of shared templates: fetching the gallery, sharing appliances
 * into it, querying its templates, and managing its publishers and members. Every operation starts
 * from a Gallery, or from the Org or connector that yields one, and reads a sub-resource URI from
 * it, so a gallery has to be fetched before the other calls can work. The search and searchBy
 * overloads all end in the Set-based search, which turns each optional filter into a query
 * parameter. The String-publisher variant only wraps that publisher in a set of at most one
 * element. Results are deserialized by the inherited Delegate helpers into GalleryTemplates, Users
 * or User objects.
 */
package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Gallery;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.GalleryTemplates;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.common.objects.UserGroup;
import com.qualaro.client.common.objects.Users;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

public class GalleryDelegate extends Delegate<Gallery> {

    private final static Logger logger = Logger.getLogger(GalleryDelegate.class);

    public GalleryDelegate(final UForgeConnector ucon) {
        super(ucon);
    }

    public Gallery get(final Org org) throws UForgeClientException {
        return super.get(org.getGalleryUri(), Gallery.class, true);
    }

    public Gallery get(final URI uri) throws UForgeClientException {
        return super.get(uri, Gallery.class, true);
    }

    /**
     * Resolves the gallery through the organisation held by the connector, so it needs no argument
     * but depends on the connector's current state.
     */
    public Gallery get() throws UForgeClientException {
        return super.get(getConnectorOrThrow().getOrg().getGalleryUri(), Gallery.class, true);
    }

    @Deprecated
    public GalleryTemplate shareAppliance(final Appliance appliance, final Gallery gallery, final GalleryTemplate galleryTemplate) throws UForgeClientException {
        // The appliance URI is written into the caller's template object before posting, so that
        // object is changed even if the POST then fails; the returned template is the server's
        // response.
        galleryTemplate.setApplianceUri(appliance.getUri());
        return super.post(galleryTemplate, gallery.getTemplatesUri(), GalleryTemplate.class);
    }

    public GalleryTemplate share(final Appliance appliance, final Gallery gallery, final GalleryTemplate galleryTemplate) throws UForgeClientException {
        // Same request as shareAppliance: the template, now carrying the appliance URI, is POSTed
        // to the gallery's templates collection.
        galleryTemplate.setApplianceUri(appliance.getUri());
        return super.post(galleryTemplate, gallery.getTemplatesUri(), GalleryTemplate.class);
    }

    // Templates
    public GalleryTemplates getTemplates(final Gallery gallery) throws UForgeClientException {
        return super.get(gallery.getTemplatesUri(), GalleryTemplates.class);
    }

    public GalleryTemplates getTemplates(final Gallery gallery, final boolean published) throws UForgeClientException {
        // Resolves to the Set-based search with no filters, default "latest" ordering, descending,
        // index 0 and no max parameter.
        return search(gallery, null, null, null, null, null, null, true, 0, 0);
    }

    public GalleryTemplates getTemplates(final Gallery gallery, final String orderBy, final int index, final int max, final boolean desc) throws UForgeClientException {
        // Resolves to the String-publisher search with a null publisher, so no "p" parameter is
        // sent.
        return search(gallery, null, null, null, null, orderBy, desc, index, max, null);
    }

    public GalleryTemplates search(final Gallery gallery, final String name, final String version, final String category, final String os, final String orderBy, final boolean desc,
            final int index, final int max, final String publisher) throws UForgeClientException {
        // A null publisher yields an empty set, which the Set-based search skips, so no publisher
        // filter is sent.
        final Set<String> publishers = new HashSet<String>();
        if (publisher != null) {
            publishers.add(publisher);
        }
        return search(gallery, name, version, publishers, category, os, orderBy, desc, index, max);
    }

    public GalleryTemplates search(final Gallery gallery, final String name, final String version, final Set<String> publishers, final String category, final String os, final String orderBy,
            final boolean desc, final int index, final int max) throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();

        // Empty strings are treated like null for every text filter, so "" never reaches the
        // query.
        if (name != null && !name.isEmpty()) {
            queryParams.add("search", name);
        }
        // A null orderBy falls back to "latest".
        if (orderBy == null) {
            queryParams.add("orderby", "latest");
        } else {
            queryParams.add("orderby", orderBy);
        }

        // Exactly one direction flag is always sent: desc=true when desc holds, otherwise
        // asc=true.
        if (desc) {
            queryParams.add("desc", "true");
        } else {
            queryParams.add("asc", "true");
        }

        // Each publisher becomes its own repeated "p" parameter, e.g. {"alice","bob"} gives
        // p=alice&p=bob; iteration order comes from the set, so parameter order is not fixed.
        if (publishers != null && !publishers.isEmpty()) {
            for (final String publisher : publishers) {
                queryParams.add("p", publisher);
            }
        }

        if (version != null && !version.isEmpty()) {
            queryParams.add("version", version);
        }

        if (category != null && !category.isEmpty()) {
            queryParams.add("category", category);
        }

        if (os != null && !os.isEmpty()) {
            queryParams.add("os", os);
        }

        // Zero is a valid start and is sent as index=0; only a negative index leaves the parameter
        // out.
        if (index >= 0) {
            queryParams.add("index", Integer.toString(index));
        }

        // Zero means "no limit requested" and omits the parameter; any other value, negative
        // included, is sent as is.
        if (max != 0) {
            queryParams.add("max", Integer.toString(max));
        }
        // Always added, so every search here is restricted to published templates whatever the
        // caller passes.
        queryParams.add("published", "true");

        // The query is first sent with the flag set to true; if that gives null the search ends
        // with null, otherwise the same query is sent again with the flag false and that second
        // result is returned.
        final GalleryTemplates check = super.get(gallery.getTemplatesUri(), queryParams, GalleryTemplates.class, true);
        if (check == null) {
            return null;
        }
        return super.get(gallery.getTemplatesUri(), queryParams, GalleryTemplates.class, false);
    }

    public GalleryTemplates search(final Gallery gallery, final String name, final String version, final String publisher, final String os, final String orderBy,
            final boolean desc) throws UForgeClientException {
        return search(gallery, name, version, null, os, orderBy, desc, 0, 0, publisher);
    }

    /**
     * Resolves to the Set-based search with the name filter, fixed "latest" ordering and
     * descending direction.
     */
    public GalleryTemplates searchByName(final Gallery gallery, final String name) throws UForgeClientException {
        return search(gallery, name, null, null, null, null, "latest", true, 0, 0);
    }

    public GalleryTemplates searchByName(final Gallery gallery, final String name, final String orderBy, final boolean desc) throws UForgeClientException {
        return search(gallery, name, null, null, null, null, orderBy, desc, 0, 0);
    }

    public GalleryTemplates searchByName(final Gallery gallery, final String name, final String version) throws UForgeClientException {
        return search(gallery, name, version, null, null, null, "latest", true, 0, 0);
    }

    public GalleryTemplates searchByPublisher(final Gallery gallery, final String publisher) throws UForgeClientException {
        // Resolves to the String-publisher search, ordered "latest" descending with no paging.
        return search(gallery, null, null, null, null, "latest", true, 0, 0, publisher);
    }

    public GalleryTemplates searchByPublisher(final Gallery gallery, final String publisher, final String orderBy, final boolean desc) throws UForgeClientException {
        final Set<String> publishers = new HashSet<String>();
        if (publisher != null) {
            publishers.add(publisher);
        }
        // Unlike the one-argument searchByPublisher, this goes through searchByPublishers so the
        // caller's ordering is kept.
        return searchByPublishers(gallery, publishers, orderBy, desc);
    }

    public GalleryTemplates searchByPublishers(final Gallery gallery, final Set<String> publishers, final String orderBy, final boolean desc) throws UForgeClientException {
        return search(gallery, null, null, publishers, null, null, orderBy, desc, 0, 0);
    }

    public GalleryTemplates searchByCategory(final Gallery gallery, final String category, final int index, final int max) throws UForgeClientException {
        // Paging is passed through, so index and max follow the rules in the Set-based search;
        // ordering defaults to "latest" descending.
        return search(gallery, null, null, null, category, null, null, true, index, max);
    }

    public GalleryTemplates searchByOS(final Gallery gallery, final String os, final int index, final int max) throws UForgeClientException {
        return search(gallery, null, null, null, null, os, null, true, index, max);
    }

    @Deprecated
    public GalleryTemplate getTemplate(final Gallery gallery, final String name, final String version, final String publisher) throws UForgeClientException {
        // Fixed to "latest" descending with no paging, so every match is counted before the
        // uniqueness check.
        final GalleryTemplates templates = search(gallery, name, version, null, null, "latest", true, 0, 0, publisher);
        if (templates != null && !templates.getGalleryTemplates().isEmpty()) {
            // More than one match is an error rather than a choice; exactly one match is fetched
            // again by its own URI to get the full template.
            if (templates.getGalleryTemplates().size() > 1) {
                throw new UForgeClientException("There is more than 1 template for your request. This method has been deprecated, please have a look at the documentation.");
            } else if (templates.getGalleryTemplates().size() == 1) {
                return super.get(templates.getGalleryTemplates().iterator().next().getUri(), GalleryTemplate.class);
            }
            return null;
        }
        return null;
    }

    @Deprecated
    public boolean deleteTemplate(final GalleryTemplate template) throws UForgeClientException {
        return super.delete(template.getUri());
    }

    // Notifications
    public GalleryTemplates getNotifications(final Gallery gallery) throws UForgeClientException {
        return super.get(gallery.getNotificationsUri(), GalleryTemplates.class);
    }

    // Templates published by the admin of the given user group
    public GalleryTemplates getTemplates(final Gallery gallery, final UserGroup userGroup) throws UForgeClientException {
        // Both checks throw with an empty message, so callers cannot tell from the text which
        // condition failed.
        if (userGroup == null) {
            throw new UForgeClientException("");
        }

        if (userGroup.getAdmin() == null || userGroup.getAdmin().getLoginName() == null || userGroup.getAdmin().getLoginName().isEmpty()) {
            throw new UForgeClientException("");
        }

        // The group's admin login name is used as the publisher filter, so only templates
        // published by that admin are returned.
        return this.searchByPublisher(gallery, userGroup.getAdmin().getLoginName());
    }

    // Publishers

    public Users getPublishers(final Gallery gallery) throws UForgeClientException {
        // The empty login name makes the two-argument overload omit the "user" filter and list
        // every publisher.
        return getPublishers(gallery, "");
    }

    public Users getPublishers(final Gallery gallery, final String loginName) throws UForgeClientException {
        // A null or empty login fetches the whole publisher list; otherwise a "user" parameter
        // narrows it to that login.
        if (loginName == null || loginName.isEmpty()) {
            return super.get(gallery.getPublishersUri(), Users.class, true);
        } else {
            final MultivaluedMap<String, String> params = new MultivaluedMapImpl();
            params.add("user", loginName);
            return super.get(gallery.getPublishersUri(), params, Users.class, true);
        }
    }

    public Users addPublishers(final Gallery gallery, final Users users) throws UForgeClientException {
        return super.post(users, gallery.getPublishersUri(), Users.class);
    }

    public boolean removePublishers(final Gallery gallery, final Set<User> users) throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // One "user" parameter per user, all sent in a single DELETE; an empty set sends the
        // DELETE with no user parameters.
        for (final User u : users) {
            queryParams.add("user", u.getLoginName());
        }
        return super.delete(gallery.getPublishersUri(), queryParams);
    }

    // Member
    public User getMember(final Gallery gallery, final String loginName) throws UForgeClientException {
        // Unlike getPublishers, an absent login name is rejected here before any request is made.
        if (loginName == null || loginName.isEmpty()) {
            throw new UForgeClientException("getMember: Please provide a loginName.");
        }
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("user", loginName);

        return super.get(gallery.getMembersUri(), queryParams, User.class, true);
    }
}
