package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Comment;
import com.qualaro.client.common.objects.Comments;
import com.qualaro.client.common.objects.Gallery;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.GalleryTemplates;
import com.qualaro.client.common.objects.Membership;
import com.qualaro.client.common.objects.Memberships;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.common.objects.Workspace;
import com.qualaro.client.common.objects.Workspaces;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

/**
 * Client calls for workspaces, their memberships, shared templates and comments, all sent through
 * the Delegate base.
 */
public class WorkspaceDelegate extends Delegate<Gallery> {

    private static final Logger logger = Logger.getLogger(WorkspaceDelegate.class);

    public WorkspaceDelegate(UForgeConnector connector) {
        super(connector);
    }

    /**
     * Create a workspace
     *
     * @param currentOrg the org where the workspace will be created
     * @param workspace  the workspace from which to create it's new version
     * @return the workspace that contains all server generated fields
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Workspace create(Org currentOrg, Workspace workspace) throws UForgeClientException {
        if (workspace.getName() == null || (workspace.getName() != null && workspace.getName().isEmpty())) {
            throw new UForgeClientException("You must provide a Workspace name inside your workspace instance");
        }
        // Only the name is copied into a fresh Workspace, so no other field set on the caller's
        // instance is posted. The target org is given by currentOrg's workspaces uri.
        Workspace wks = new Workspace();
        wks.setName(workspace.getName());

        return super.post(wks, currentOrg.getWorkspacesUri(), Workspace.class);
    }

    /**
     * Create a workspace
     *
     * @param currentUser the user from which create the workspace (must be sure that the user owns the org in which to
     *                    create the workspace and he has the rights to create new workspace in this org)
     * @param workspace   the workspace from which to create it's new version
     * @return the workspace that contains all server generated fields
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Workspace create(User currentUser, Workspace workspace) throws UForgeClientException {
        if (workspace.getName() == null || (workspace.getName() != null && workspace.getName().isEmpty())) {
            throw new UForgeClientException("You must provide a Workspace name inside your workspace instance");
        }
        // Unlike the org overload, the target org travels inside the body as orgUri, so it must be
        // set and non-empty. The request goes to the user's base workspaces uri.
        if (workspace.getOrgUri() == null || (workspace.getOrgUri() != null && workspace.getOrgUri().toString().isEmpty())) {
            throw new UForgeClientException("You must provide a org uri inside your workspace instance");
        }
        // Only name and orgUri are copied into the posted workspace.
        Workspace wks = new Workspace();
        wks.setName(workspace.getName());
        wks.setOrgUri(workspace.getOrgUri());

        return super.post(wks, currentUser.getBaseWorkspacesUri(), Workspace.class);
    }

    /**
     * Add a given membership in u! for a workspace
     *
     * @param workspace         is the workspace where to add the memberships
     * @param membership        is the membership to add to the workspace
     * @param invitationMessage is the custom user invitation message
     * @return the created membership
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Membership addMembership(Workspace workspace, Membership membership, String invitationMessage)
            throws UForgeClientException {
        // Wraps the single membership in a Memberships container so the bulk call can be reused.
        Memberships memberships = new Memberships();
        memberships.getMemberships().add(membership);
        memberships.setMsg(invitationMessage);
        Memberships retrievedMemberships = addMemberships(workspace, memberships, invitationMessage);
        // The first returned membership is taken as the created one. If the response holds none,
        // next() throws NoSuchElementException.
        return retrievedMemberships.getMemberships().iterator().next();
    }

    /**
     * Add a given membership in u! for a workspace
     *
     * @param workspace         is the workspace where to add the memberships
     * @param invitationMessage is the custom user invitation message
     * @return the created membership
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Memberships addMemberships(Workspace workspace, Memberships memberships, String invitationMessage)
            throws UForgeClientException {
        // The invitation message is set on the caller's container, which is changed in place
        // before posting.
        memberships.setMsg(invitationMessage);
        return super.post(memberships, workspace.getMembershipsUri(), Memberships.class);
    }

    /**
     * Add a given membership in u! for a workspace
     *
     * @param workspace         is the workspace where to add the memberships
     * @param invitationMessage is the custom user invitation message
     * @return the created membership
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Memberships addMemberships(Workspace workspace, Memberships memberships, String invitationMessage, Boolean pi)
            throws UForgeClientException {
        memberships.setMsg(invitationMessage);
        // pi is sent as "true" or "false". A null pi throws NullPointerException on toString()
        // before any request.
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("pi", pi.toString());
        Memberships retrievedMemberships = super.post(memberships, workspace.getMembershipsUri(), queryParams,
                Memberships.class);
        return retrievedMemberships;
    }

    /**
     * get the list of membership for a workspace
     *
     * @param workspace is the workspace from which we want to get the memberships
     * @return a list of membership
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Memberships getMemberships(Workspace workspace) throws UForgeClientException {
        return super.get(workspace.getMembershipsUri(), Memberships.class);
    }

    /**
     * get the membership that correspond to the given login name
     *
     * @param workspace is the workspace from which we want to get the membership
     * @param loginName is the loginName
     * @return the membership if found or null
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Membership getMembership(Workspace workspace, String loginName) throws UForgeClientException {
        // A null or empty login name throws instead of sending an unfiltered query.
        if (loginName != null && !loginName.isEmpty()) {
            MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
            queryParams.add("user", loginName);
            return super.get(workspace.getMembershipsUri(), queryParams, Membership.class, true);
        }
        throw new UForgeClientException("getMembership: Please provide a loginName.");
    }

    /**
     * delete a list of membership of a workspace
     *
     * @param workspace is the workspace from which we want to delete the memberships
     * @param memberships is the list of memberships to delete
     * @return if the deletion was a success
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public boolean deleteMemberships(Workspace workspace, Memberships memberships) throws UForgeClientException {
        // A null or empty list only logs a warning and returns false, and no request is sent.
        if (memberships != null && !memberships.getMemberships().isEmpty()) {
            MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
            // Each email becomes a repeated "email" parameter. If any membership lacks an email,
            // the method returns false before sending anything, so no membership in the list is
            // deleted.
            for (Membership m : memberships.getMemberships()) {
                if (m.getUserEmail() != null && !m.getUserEmail().isEmpty()) {
                    queryParams.add("email", m.getUserEmail());
                } else {
                    logger.error("Unable to find the email inside the Membership");
                    return false;
                }
            }
            return super.delete(workspace.getMembershipsUri(), queryParams);

        } else {
            logger.warn("No user to delete.");
        }
        return false;
    }

    /**
     * delete the given membership of a workspace
     *
     * @param workspace is the workspace where the membership is
     * @param membership is the membership to delete
     * @return if the deletion was a success
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public boolean deleteMembership(Workspace workspace, Membership membership) throws UForgeClientException {
        return super.delete(membership.getUri());
    }

    /**
     * update the given membership
     *
     * @param membership is the membership to update
     * @return true once the update request has been sent
     *
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public boolean updateMembership(Membership membership) throws UForgeClientException {
        // The response is not read; true is returned whenever put did not throw.
        super.put(membership, membership.getUri(),Membership.class);
            return true;
    }


    /**
     * Delete a workspace on the server
     *
     * @param workspace the workspace object to delete
     * @return true if the workspace was deleted with success
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public boolean delete(Workspace workspace) throws UForgeClientException {
        return super.delete(workspace.getUri());
    }

    /**
     * Utility method to return a workspace list based on the given org
     *
     * @param currentOrg the org on which to find workspaces
     * @return the workspaces
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Workspaces getAll(Org currentOrg) throws UForgeClientException {
        return super.get(currentOrg.getWorkspacesUri(), Workspaces.class, true);
    }

    /**
     * Utility method to return a workspace list based on the user workspaces
     *
     * @param currentUser the user on which to find workspaces
     * @return the workspaces
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Workspaces getAll(User currentUser) throws UForgeClientException {
        return super.get(currentUser.getBaseWorkspacesUri(), Workspaces.class, true);
    }

    /**
     * Utility method to get by it's name
     *
     * @param name the name of the workspace
     * @return the workspaces found
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Workspace get(Org org, String name) throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("name", name);
        Workspaces workspaces = super.get(org.getWorkspacesUri(), queryParams, Workspaces.class, true);
        // A null response from the lookup is returned as null.
        if (workspaces == null) {
            return null;
        }
        // Results are filtered again here. Only a workspace whose name equals name exactly
        // (case-sensitive) is returned, and the first such match wins. Entries with a null name
        // are skipped, and a null name never matches.
        for (Workspace w : workspaces.getWorkspaces()) {
            if (w.getName() != null) {
                if (w.getName().equals(name)) {
                    return w;

                }
            }
        }
                return null;
    }

    /**
     * Utility method to get by it's name
     *
     * @param name the name of the workspace
     * @return the workspaces found
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Workspace get(User user, String name) throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("name", name);
        // Same exact-name filtering as the org overload, but against the user's base workspaces
        // uri.
        Workspaces workspaces = super.get(user.getBaseWorkspacesUri(), queryParams, Workspaces.class, true);
        if (workspaces == null) {
            return null;
        }
        for (Workspace w : workspaces.getWorkspaces()) {
            if (w.getName() != null) {
                if (w.getName().equals(name)) {
                    return w;
                }
            }
        }
        return null;
    }


    /**
     * @param appliance the appliance from which we want it's template
     * @param workspace the desired workspace inside which the template will appear
     * @param template  only needs it's name, version, uri and locale fields to create the new template
     * @return the newly created template
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public GalleryTemplate share(Appliance appliance, Workspace workspace, GalleryTemplate template) throws UForgeClientException {
        // The appliance uri is written into the caller's template, which is then posted to the
        // workspace's templates uri.
        template.setApplianceUri(appliance.getUri());
        return super.post(template, workspace.getTemplatesUri(), GalleryTemplate.class);
    }

    /**
     * @param workspace the workspace from which we want to get the gallery templates from
     * @return the gallery templates list in this workspace
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public GalleryTemplates getTemplates(Gallery workspace) throws UForgeClientException {

        return super.get(workspace.getTemplatesUri(), GalleryTemplates.class, false);
    }

    /**
     * @param workspace      the workspace from which we want to look for gallery templates
     * @param appName        the name of the application that we are looking for
     * @param imageVersion   version of the image
     * @param publisherName  name of the publisher
     * @param categoryName   the category containing the template
     * @param orderBy        the kind of ordering that we want
     * @param descOrder      true for a descending order, false for an ascending one
     * @return the templates that match the given query
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public GalleryTemplates search(Workspace workspace, String appName, String imageVersion, String publisherName, String categoryName,
                                   String orderBy, boolean descOrder) throws UForgeClientException {
        // Null and empty filters are left out entirely. orderBy defaults to "latest" only when
        // null; an empty string is sent as is. Exactly one of desc=true or asc=true is always
        // sent. For example, searchByName(ws, "web") sends search=web, orderby=latest, desc=true.
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        if (appName != null && !appName.isEmpty()) {
            queryParams.add("search", appName);
        }
        if (orderBy == null) {
            queryParams.add("orderby", "latest");
        } else {
            queryParams.add("orderby", orderBy);
        }
        if (descOrder) {
            queryParams.add("desc", "true");
        } else {
            queryParams.add("asc", "true");
        }
        if (publisherName != null && !publisherName.isEmpty()) {
            queryParams.add("p", publisherName);
        }
        if (imageVersion != null && !imageVersion.isEmpty()) {
            queryParams.add("version", imageVersion);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            queryParams.add("category", categoryName);
        }
        // A null result from this first lookup returns null. Otherwise the same query is sent
        // again with the last argument false, and that second result is returned.
        GalleryTemplates templates = super.get(workspace.getTemplatesUri(), queryParams, GalleryTemplates.class, true);
        if (templates == null) {
            return null;
        }
        return super.get(workspace.getTemplatesUri(), queryParams, GalleryTemplates.class, false);
    }

    public GalleryTemplates getTemplates(Workspace workspace, String orderBy, boolean descOrder)
            throws UForgeClientException {
        // Lists templates by running search with no text filters, only ordering.
        return search(workspace, null, null, null, null, orderBy, descOrder);
    }

    public GalleryTemplates searchByName(Workspace workspace, String appName) throws UForgeClientException {
        // Defaults to newest first: orderby "latest", descending.
        return search(workspace, appName, null, null, null, "latest", true);
    }

    public GalleryTemplates searchByName(Workspace workspace, String appName, String orderBy, boolean descOrder)
            throws UForgeClientException {
        return search(workspace, appName, null, null, null, orderBy, descOrder);
    }

    public GalleryTemplates searchByName(Workspace workspace, String appName, String imageVersion)
            throws UForgeClientException {
        return search(workspace, appName, imageVersion, null, null, "latest", true);
    }

    public GalleryTemplates searchByPublisher(Workspace workspace, String publisherName) throws UForgeClientException {
        // Same defaults as searchByName: orderby "latest", descending.
        return search(workspace, null, null, publisherName, null, "latest", true);
    }

    public GalleryTemplates searchByPublisher(Workspace workspace, String publisherName, String orderBy, boolean descOrder)
            throws UForgeClientException {
        return search(workspace, null, null, publisherName, null, orderBy, descOrder);
    }

    /**
     * Get all comments made on this workspace
     *
     * @param workspace The workspace
     * @return all comments
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Comments getComments(Workspace workspace) throws UForgeClientException {
        return super.get(workspace.getCommentsUri(), Comments.class);
    }

    /**
     * Retrieves the given comment
     *
     * @param comment The comment to open
     * @return {@link Comment} with the full detail on the server
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Comment getComment(Comment comment) throws UForgeClientException {
        // Both the comment and its uri are checked locally, so a missing uri fails with a clear
        // message before any request.
        if (comment == null) {
            throw new UForgeClientException("Given comment is null");
        }
        if (comment.getUri() == null) {
            throw new UForgeClientException("Given comment uri is null");
        }
        return super.get(comment.getUri(), Comment.class);
    }


    /**
     * Comment a workspace with the given comment
     *
     * @param workspace The workspace to comment
     * @param comment   The comment to add to the workspace
     * @return The {@link Comment} created
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public Comment comment(Workspace workspace, Comment comment) throws UForgeClientException {
        // Only workspace is checked here; comment is posted as given to the workspace's comments
        // uri.
        if (workspace == null) {
            throw new UForgeClientException("Given workspace is null");
        }
        return super.post(comment, workspace.getCommentsUri(), Comment.class);
    }

    /**
     * Reply to the provided comment
     *
     * @param comment The comment to which to reply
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

    /**
     * Returns the shared templates of an appliance into a workspace
     *
     * @param appliance      the appliance from which we want to get it's template
     * @param desiredWorkspace the desired workspace inside which the template will appear
     * @return the templates list
     * @throws UForgeClientException will be thrown if something unexpected occurred on server side
     */
    public GalleryTemplates getSharedTemplates(Appliance appliance, Workspace desiredWorkspace) throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Without a workspace uri no request is made and null is returned. The workspace uri
        // string becomes the "parent" filter on the appliance's templates.
        if (desiredWorkspace != null && desiredWorkspace.getUri() != null) {
            queryParams.add("parent", desiredWorkspace.getUri().toString());
        } else {
            return null;
        }
        // Same two-step lookup as search: a null first result returns null, otherwise the query is
        // repeated with false and that result is returned.
        GalleryTemplates templates = super.get(appliance.getBaseTemplatesUri(), queryParams, GalleryTemplates.class, true);
        if (templates == null) {
            return null;
        }
        return super.get(appliance.getBaseTemplatesUri(), queryParams, GalleryTemplates.class, false);
    }

    public GalleryTemplates searchByCategory(Workspace workspace, String name, String category, String orderBy, boolean desc) throws UForgeClientException {
        // name is passed as the text filter, and orderBy and desc follow search's defaults.
        return search(workspace, name, null, null, category, orderBy, desc);
    }
}
