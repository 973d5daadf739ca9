package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Comment;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Gallery;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.GalleryTemplateStatistics;
import com.qualaro.client.common.objects.GalleryTemplates;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.Images;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.VoteStat;
import com.qualaro.client.common.objects.Workspace;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * Client calls for templates published in a workspace: lookup, status, watching, comments, votes,
 * image download, cloning and statistics.
 */
public class WorkspaceTemplateDelegate extends Delegate<Gallery> {

    private static final Logger logger = Logger.getLogger(WorkspaceTemplateDelegate.class);

    public WorkspaceTemplateDelegate(UForgeConnector connector) {
        super(connector);
    }


    public GalleryTemplate get(Workspace workspace, String name, String version, String publisher,
                               Distribution distribution) throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Each filter is added only when non-empty. distribution is sent as "os" with name and
        // version joined by one space, so name "A" and version "1.0" give os=A 1.0.
        if ((name != null) && (!name.isEmpty())) {
            queryParams.add("search", name);
        }
        if ((publisher != null) && (!publisher.isEmpty())) {
            queryParams.add("p", publisher);
        }
        if ((version != null) && (!version.isEmpty())) {
            queryParams.add("version", version);
        }
        if (distribution != null) {
            queryParams.add("os", distribution.getName() + " " + distribution.getVersion());
        }
        GalleryTemplates templates = super.get(workspace.getTemplatesUri(), queryParams, GalleryTemplates.class, true);
        // No match returns null rather than throwing.
        if ((templates == null) || (templates.getGalleryTemplates().isEmpty())) {
            return null;
        }
        // More than one match is an error. The exception lists every candidate, one per line, so
        // the caller can narrow the filters.
        if (templates.getGalleryTemplates().size() != 1) {
            // more than one template matches the given info
            String message = "";
            for (GalleryTemplate gt : templates.getGalleryTemplates()) {
                message += gt.getName() + " " + gt.getVersion() + gt.getDistributionName() + ". Published by " + gt
                        .getOwner() + " as " + gt.getPublisher() + ". URI: " + gt.getUri() + "\n";
            }
            throw new UForgeClientException("There is more than one template for your request:\n" + message);
        }
        // The single match is fetched again by its uri, so a match whose uri is null fails in
        // get(GalleryTemplate).
        return get(templates.getGalleryTemplates().iterator().next());
    }

    /**
     * Get the template corresponding to the given uri
     *
     * @param template is the template to retrieve (the uri must be set inside)
     * @return the template with the given uri
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public GalleryTemplate get(GalleryTemplate template) throws UForgeClientException {
        if (template == null) {
            throw new UForgeClientException("Given template is null.");
        }
        if (template.getUri() == null) {
            throw new UForgeClientException("Given template uri is null.");
        }
        return super.get(template.getUri(), GalleryTemplate.class);
    }

    /**
     * Get the status of a template (if it is available or not)
     *
     * @param template is the template from which we want to know the status
     * @return the status of the template
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public OpStatus getStatus(GalleryTemplate template) throws UForgeClientException {
        // UriBuilder appends a "status" segment to the template uri, so .../templates/7 becomes
        // .../templates/7/status.
        return super.get(UriBuilder.fromUri(template.getUri()).path("status").build(), OpStatus.class);
    }

    /**
     * get the template that correspond to the given uri
     *
     * @param uri is the uri from which to get the template
     * @return the template, null otherwise
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public GalleryTemplate get(URI uri) throws UForgeClientException {
        return super.get(uri, GalleryTemplate.class);
    }

    /**
     * Remove a template from the workspace
     *
     * @param template is the template to remove
     * @return true if the deletion was a success, false if it is not
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public boolean delete(GalleryTemplate template) throws UForgeClientException {
        return super.delete(template.getUri());
    }

    /**
     * watch changes notification on template`s appliances
     *
     * @param template is the template to watch
     * @return the modified template
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public GalleryTemplate watch(GalleryTemplate template) throws UForgeClientException {
        // Posts an empty body to the notifications uri and returns the template sent back.
        return super.post(null, template.getNotificationsUri(), GalleryTemplate.class);
    }

    /**
     * Unwatch notification on template`s appliances changes
     *
     * @param template is the template to unwatch (you must be watching it before)
     * @return true if the notifications was correctly removed else false
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public boolean unwatch(GalleryTemplate template) throws UForgeClientException {
        // A null notifications uri throws before any request, instead of sending a delete with no
        // target.
        if (template.getNotificationsUri() == null) {
            throw new UForgeClientException("Given template a notificationsUri null");
        }
        return super.delete(template.getNotificationsUri());
    }


    /**
     * Retrieves the given comment
     *
     * @param comment The comment to retrieve
     * @return The retrieved {@link Comment}
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Comment getComment(Comment comment) throws UForgeClientException {
        if (comment == null) {
            throw new UForgeClientException("Given comment is null");
        }
        if (comment.getUri() == null) {
            throw new UForgeClientException("Given comment uri is null");
        }
        return super.get(comment.getUri(), Comment.class);
    }

    /**
     * Comment a gallery's template with the given comment
     *
     * @param template The template to comment
     * @param comment  The comment to add to the gallery's template
     * @return The {@link Comment} created
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Comment comment(GalleryTemplate template, Comment comment) throws UForgeClientException {
        if (template == null) {
            throw new UForgeClientException("Given template is null");
        }
        return super.post(comment, template.getCommentsUri(), Comment.class);
    }

    /**
     * Reply to the provided comment
     *
     * @param comment The comment to reply to
     * @param reply   The reply to add
     * @return The {@link Comment} created
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Comment reply(Comment comment, Comment reply) throws UForgeClientException {
        if (comment == null) {
            throw new UForgeClientException("Given comment is null");
        }
        return super.post(reply, comment.getReplyUri(), Comment.class);
    }

    /**
     * Report the given comment as an abuse
     *
     * @param comment The comment to report as abuse
     * @return true if the comment was reported with success, false otherwise
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public boolean reportAbuse(Comment comment) throws UForgeClientException {
        if (comment == null) {
            throw new UForgeClientException("Given comment is null");
        }
        // Posts an empty body and ignores the response. true means only that no exception was
        // thrown.
        super.post(null, comment.getAbuseUri(), null);
        return true;
    }

    public GalleryTemplate vote(GalleryTemplate template, int grade) throws UForgeClientException {
        VoteStat voteStat = new VoteStat();
        // grade is sent unchanged as the VoteStat rating; no range check happens here.
        voteStat.setRating(grade);
        GalleryTemplate result = super.post(voteStat, template.getVoteUri(), GalleryTemplate.class);
        return result;
    }

    /**
     * Gets the download redirection URL for a given image that come from a template
     *
     * @param image The image
     * @return The download URL for the image
     */
    public URI getDownloadURL(Image image) {
        URI redirection = null;
        String addrTmp;
        try {
            // The download uri answers with a text body that is parsed as the redirect URI. A
            // parse failure and a client error both yield null, so callers cannot tell them apart.
            addrTmp = super.get(image.getDownloadUri(), String.class);
            redirection = new URI(addrTmp);
        } catch (URISyntaxException ex) {
            return null;
        } catch (UForgeClientException ex) {
            return null;
        }
        return redirection;
    }

    /**
     * Download a given image that come from a template
     *
     * @param image     The image to download
     * @param localPath The local path where to store the image
     * @return The saved file of the image
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public File download(Image image, String localPath) throws IOException, UForgeClientException {
        URI redirection;
        String addrTmp;
        // Only the redirect lookup is guarded, and a failure there returns null. Exceptions from
        // downloadFile propagate to the caller.
        try {
            addrTmp = super.get(image.getDownloadUri(), String.class);
            redirection = new URI(addrTmp);
        } catch (URISyntaxException ex) {
            return null;
        } catch (UForgeClientException ex) {
            return null;
        }
        return super.downloadFile(redirection, localPath);
    }

    /**
     * List the images of a given template from the gallery
     *
     * @param template The template whose images we want to list
     * @return The list of all images in the template
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Images getImages(GalleryTemplate template) throws UForgeClientException {
        return super.get(template.getBaseImagesUri(), Images.class);
    }

    /**
     * @param workspace the desired workspace inside which the template will appear
     * @param template  the template to clone (its uri must be set)
     * @return the appliance created from the template
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Appliance clone(Workspace workspace, GalleryTemplate template) throws UForgeClientException {
        // A fresh template is built, so only orgUri, workspaceUri and uri are posted.
        GalleryTemplate t = new GalleryTemplate();
        // The org uri is taken, in this order, from the template's orgUri when non-empty, then
        // from its Org, then from the connector's org when that has a uri. If none of these is
        // available, an exception is thrown.
        if ((template.getOrgUri() != null) && (!template.getOrgUri().toString().isEmpty())) {
            t.setOrgUri(template.getOrgUri());
        } else {
            Org org = template.getOrg();
            if (org == null) {
                if ((getConnectorOrThrow().getOrg() != null) && (getConnectorOrThrow().getOrg().getUri() != null)) {
                    org = getConnectorOrThrow().getOrg();

                } else {
                    throw new UForgeClientException("No org uri inisde the appliance");
                }
            }
            t.setOrgUri(org.getUri());
        }
        if ((template.getGalleryUri() == null) && (workspace.getUri() == null)) {
            throw new UForgeClientException(
                    "Given template has a workspace uri set to null. Please change your request.");
        }
        // The template uri is required because it identifies what is cloned.
        if ((template.getUri() == null)) {
            throw new UForgeClientException("Given template has a uri set to null. Please change your request.");
        }
        t.setWorkspaceUri(workspace.getUri());
        t.setUri(template.getUri());
        logger.info(t);
        // The clone request is posted to the current user's base imports uri, and the result comes
        // back as an Appliance.
        return super.post(t, getConnectorOrThrow().getUserOrThrow().getBaseImportsUri(), Appliance.class);
    }


    /**
     * @param galleryTemplate the gallery template from which get the statistics (you must provide the gallery template uri)
     * @param from            the start date
     * @param to              the end date
     * @return statistics for the given gallery template
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public GalleryTemplateStatistics getStats(GalleryTemplate galleryTemplate, Date from, Date to) throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Null dates are omitted. Dates that are present are sent in Date.toString() form, which
        // uses the default time zone.
        if (from != null) {
            queryParams.add("fromDate", from.toString());
        }
        if (to != null) {
            queryParams.add("to", to.toString());
        }
        return super.get(galleryTemplate.getStatisticsUri(), queryParams, GalleryTemplateStatistics.class, false);
    }
}
