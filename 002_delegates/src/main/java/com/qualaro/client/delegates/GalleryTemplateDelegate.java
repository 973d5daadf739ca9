/*
 * Operations on a single gallery template and the resources hanging off it: lookup by filters or
 * URI, deletion, watch notifications, comments and abuse reports, voting, image download, cloning
 * into the current user's appliances, statistics and operation status. Each method reads a
 * sub-resource URI from the template, comment or image it is given and issues a GET, POST or
 * DELETE through the inherited Delegate helpers. The filtered get and download each chain two
 * requests. Objects passed in should come from the server so their URIs are populated; several
 * methods check for null input or URIs and throw UForgeClientException before any request.
 */
package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Comment;
import com.qualaro.client.common.objects.Comments;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Gallery;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.GalleryTemplateStatistics;
import com.qualaro.client.common.objects.GalleryTemplates;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.Images;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.UserGroups;
import com.qualaro.client.common.objects.VoteStat;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

public class GalleryTemplateDelegate extends Delegate<Gallery> {

    private final static Logger logger = Logger.getLogger(GalleryTemplateDelegate.class);

    public GalleryTemplateDelegate(final UForgeConnector ucon) {
        super(ucon);
    }

    public UserGroups getPartners(final Gallery gallery) throws UForgeClientException {
        return super.get(gallery.getPartnersUri(), UserGroups.class);
    }

    public GalleryTemplate get(final Gallery gallery, final String name, final String version, final String publisher, final Distribution distrib) throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Empty strings count as absent, so only filled-in filters become query parameters.
        if (name != null && !name.isEmpty()) {
            queryParams.add("search", name);
        }
        if (publisher != null && !publisher.isEmpty()) {
            queryParams.add("p", publisher);
        }
        if (version != null && !version.isEmpty()) {
            queryParams.add("version", version);
        }

        if (distrib != null) {
            // The OS filter is the distribution name and version joined by one space, e.g. name
            // "centos" and version "7" give os=centos 7.
            queryParams.add("os", distrib.getName() + " " + distrib.getVersion());
        }

        // Unlike the gallery search, no orderby, direction or published parameter is added here.
        final GalleryTemplates templates = super.get(gallery.getTemplatesUri(), queryParams, GalleryTemplates.class, true);
        if (templates != null && !templates.getGalleryTemplates().isEmpty()) {
            // Since the empty case is already excluded, any size other than one means several
            // matches; each is listed with its name, version, distribution, owner, publisher and
            // URI in the exception message.
            if (templates.getGalleryTemplates().size() != 1) {
                String message = "";
                for (final GalleryTemplate gt : templates.getGalleryTemplates()) {
                    message += (gt.getName() + " " + gt.getVersion() + gt.getDistributionName() + ". Published by " + gt.getOwner() + " as " + gt.getPublisher() + ". URI: " + gt.getUri() + "\n");
                }
                throw new UForgeClientException("There is more than one template for your request:\n" + message);
            } else {
                // A single match is fetched again through its own URI so the full template is
                // returned, not the search entry.
                return this.get(templates.getGalleryTemplates().iterator().next());
            }
        }
        return null;
    }

    public GalleryTemplate get(final GalleryTemplate galleryTemplate) throws UForgeClientException {
        if (galleryTemplate == null) {
            throw new UForgeClientException("Given template is null.");
        } else if (galleryTemplate.getUri() == null) {
            throw new UForgeClientException("Given template uri is null.");
        }
        return super.get(galleryTemplate.getUri(), GalleryTemplate.class);
    }

    public GalleryTemplate get(final URI uri) throws UForgeClientException {
        return super.get(uri, GalleryTemplate.class);
    }

    public boolean delete(final GalleryTemplate galleryTemplate) throws UForgeClientException {
        return super.delete(galleryTemplate.getUri());
    }

    // Notifications
    public GalleryTemplate watch(final GalleryTemplate galleryTemplate) throws UForgeClientException {
        // The POST has no body; subscribing is done only by posting to the template's
        // notifications URI.
        return super.post(null, galleryTemplate.getNotificationsUri(), GalleryTemplate.class);
    }

    public boolean unwatch(final GalleryTemplate galleryTemplate) throws UForgeClientException {
        // Checked first so a missing notifications URI fails with a clear message before any
        // DELETE is sent.
        if (galleryTemplate.getNotificationsUri() == null) {
            throw new UForgeClientException("Given template a notificationsUri null");
        }
        return super.delete(galleryTemplate.getNotificationsUri());
    }

    // Comments
    public Comments getComments(final URI commentsURI) throws UForgeClientException {
        return super.get(commentsURI, Comments.class);
    }

    public Comment getComment(final Comment comment) throws UForgeClientException {
        if (comment == null) {
            throw new UForgeClientException("Given comment is null");
        } else if (comment.getUri() == null) {
            throw new UForgeClientException("Given comment uri is null");
        }
        return super.get(comment.getUri(), Comment.class);
    }

    public Comment comment(final GalleryTemplate galleryTemplate, final Comment comment) throws UForgeClientException {
        if (galleryTemplate == null) {
            throw new UForgeClientException("Given template is null");
        }
        return super.post(comment, galleryTemplate.getCommentsUri(), Comment.class);
    }

    public Comment reply(final Comment comment, final Comment reply) throws UForgeClientException {
        if (comment == null) {
            throw new UForgeClientException("Given comment is null");
        }
        // The reply is posted to the parent comment's reply URI, not to the template's comments
        // URI.
        return super.post(reply, comment.getReplyUri(), Comment.class);
    }

    public boolean reportAbuse(final Comment comment) throws UForgeClientException {
        if (comment == null) {
            throw new UForgeClientException("Given comment is null");
        } else {
            // The POST has no body and no response type; true is returned whenever the call does
            // not throw.
            super.post(null, comment.getAbuseUri(), null);
            return true;
        }
    }

    public boolean deleteComment(final Comment comment) throws UForgeClientException {
        return super.delete(comment.getUri());
    }

    public GalleryTemplate vote(final GalleryTemplate galleryTemplate, final int vote) throws UForgeClientException {
        // The rating is wrapped in a VoteStat and no range check is made here, so any int is sent
        // to the server.
        final VoteStat voteStat = new VoteStat();
        voteStat.setRating(vote);
        return super.post(voteStat, galleryTemplate.getVoteUri(), GalleryTemplate.class);
    }

    public URI getDownloadURL(final Image image) throws UForgeClientException {
        try {
            // The download URI answers with a plain string that is parsed as the real download
            // address; a malformed string returns null instead of throwing.
            final URI redirection = new URI(super.get(image.getDownloadUri(), String.class));
            return redirection;
        } catch (final URISyntaxException ex) {
            return null;
        }
    }

    public File download(final Image image, final String outputFile) throws IOException, UForgeClientException {
        final URI redirection;
        try {
            // Failures while resolving the address, both a malformed URI and a client exception,
            // return null; errors from the file download itself still propagate.
            redirection = new URI(super.get(image.getDownloadUri(), String.class));
        } catch (final URISyntaxException ex) {
            return null;
        } catch (final UForgeClientException ex) {
            return null;
        }
        return super.downloadFile(redirection, outputFile);
    }

    public Images getImages(final GalleryTemplate galleryTemplate) throws UForgeClientException {
        return super.get(galleryTemplate.getBaseImagesUri(), Images.class);
    }

    public Appliance clone(final GalleryTemplate galleryTemplate) throws UForgeClientException {
        // A fresh template carrying only the gallery URI and the template URI is built as the POST
        // body, and both URIs must be set.
        final GalleryTemplate t = new GalleryTemplate();
        if (galleryTemplate.getGalleryUri() == null) {
            throw new UForgeClientException("Given template has a gallery uri set to null. Please change your request.");
        } else if (galleryTemplate.getUri() == null) {
            throw new UForgeClientException("Given template has a uri set to null. Please change your request.");
        }
        t.setGalleryUri(galleryTemplate.getGalleryUri());
        t.setUri(galleryTemplate.getUri());
        // The clone request is posted to the current user's base imports URI, and the server
        // returns the new Appliance.
        return super.post(t, getConnectorOrThrow().getUserOrThrow().getBaseImportsUri(), Appliance.class);
    }

    public GalleryTemplateStatistics getStats(final GalleryTemplate galleryTemplate, final Date from, final Date to) throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        if (from != null) {
            // Dates are sent in Date.toString() form under the names "fromDate" and "to"; a null
            // bound leaves that parameter out.
            queryParams.add("fromDate", from.toString());
        }
        if (to != null) {
            queryParams.add("to", to.toString());
        }
        return super.get(galleryTemplate.getStatisticsUri(), queryParams, GalleryTemplateStatistics.class, false);
    }

    public OpStatus getStatus(final GalleryTemplate galleryTemplate) throws UForgeClientException {
        // Requires the template to carry a status object; its URI is polled for the current
        // operation status.
        return super.get(galleryTemplate.getStatus().getUri(), OpStatus.class, true);
    }

    public OpStatus cancelTemplate(final GalleryTemplate galleryTemplate) throws UForgeClientException {
        // A DELETE on the status URI cancels the operation, and the resulting OpStatus is
        // returned.
        return super.delete(galleryTemplate.getStatus().getUri(), OpStatus.class);
    }
}
