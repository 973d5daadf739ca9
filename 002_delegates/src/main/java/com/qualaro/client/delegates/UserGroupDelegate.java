package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Gallery;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.common.objects.UserGroup;
import com.qualaro.client.common.objects.UserGroups;
import com.qualaro.client.common.objects.Users;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Set;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

/**
 * Client calls for user groups. Each method builds its request here and passes it to the Delegate
 * base, which talks through the connector given at construction.
 */
public class UserGroupDelegate extends Delegate<Gallery> {

    private static final String USER_GROUP_BOOTSTRAP = "usergroups";
    private static final Logger logger = Logger.getLogger(UserGroupDelegate.class);

    public UserGroupDelegate(UForgeConnector connector) {
        super(connector);
    }

    /**
     * Create a user group based on the parameters in the user group
     *
     * @param userGroup The user group to be created
     * @return the representation of the created user group including its generated identifier
     * @see UserGroup
     */
    public UserGroup create(UserGroup userGroup) throws UForgeClientException {
        return create(userGroup, null);
    }

    /**
     * Create a user group based on the parameters in the user group
     *
     * @param userGroup The user group to be created
     * @return the representation of the created user group including its generated identifier
     * @see UserGroup
     */
    public UserGroup create(UserGroup userGroup, Org org) throws UForgeClientException {
        // All three admin checks run before any request. An admin with a missing or empty login
        // name or email is rejected locally with an exception, and nothing is posted.
        if (userGroup.getAdmin() == null) {
            throw new UForgeClientException("No admin specified in UserGroup.");
        }
        if (userGroup.getAdmin().getLoginName() == null || userGroup.getAdmin().getLoginName().isEmpty()) {
            throw new UForgeClientException("No admin login name specified in UserGroup.");
        }
        if (userGroup.getAdmin().getEmail() == null || userGroup.getAdmin().getEmail().isEmpty()) {
            throw new UForgeClientException("No admin email specified in UserGroup.");
        }
        // USER_GROUP_BOOTSTRAP is the relative URI "usergroups". The catch only matters if the
        // constant is changed to an unparsable value. In that case the error is logged and null is
        // returned instead of throwing.
        URI bootstrap = null;
        try {
            bootstrap = new URI(USER_GROUP_BOOTSTRAP);
        } catch (URISyntaxException ex) {
            logger.error(ex);
            return null;
        }
        // A null org posts without query parameters. Otherwise the org name is sent as orgName, so
        // an org named "sales" gives orgName=sales.
        if (org != null) {
            MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
            queryParams.add("orgName", org.getName());
            return super.post(userGroup, bootstrap, queryParams, UserGroup.class);
        } else {
            return super.post(userGroup, bootstrap, UserGroup.class);
        }
    }

    /**
     * List the user groups found at the given uri
     *
     * @return An object of type {@link UserGroups} with the possible user groups else null
     */
    public UserGroups getAll(URI uri) throws UForgeClientException {
        return super.get(uri, UserGroups.class);
    }

    /**
     * Lists the groups of one org by passing its name as orgName. org must not be null, because
     * its name is read before any request. If the constant fails to parse, this returns null, as
     * create does.
     */
    public UserGroups getAll(Org org) throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("orgName", org.getName());
        URI bootstrap = null;
        try {
            bootstrap = new URI(USER_GROUP_BOOTSTRAP);
        } catch (URISyntaxException ex) {
            logger.error(ex);
            return null;
        }
        return super.get(bootstrap, queryParams, UserGroups.class, false);
    }


    /**
     * Get the information and status of a user group by uri
     * <p/>
     * It use the uri parameter which can be obtained by a getAll
     *
     * @param uri the uri of the user group we want to get from {@link #getAll(Org)}
     * @return an object {@link UserGroup} filled with the information provided by the server (or null)
     * @see UserGroup
     */
    public UserGroup get(URI uri) throws UForgeClientException {
        return super.get(uri, UserGroup.class);
    }

    /**
     * Get usergroups by name
     * <p/>
     *
     * @return an object {@link UserGroups} with all the user groups that match the provided name
     * @see UserGroups
     */
    public UserGroups get(String name, Org org) throws UForgeClientException {
        // Both name and orgName are sent, so org must not be null. The result holds every group
        // matching that name in that org.
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("name", name);
        queryParams.add("orgName", org.getName());
        URI bootstrap = null;
        try {
            bootstrap = new URI(USER_GROUP_BOOTSTRAP);
        } catch (URISyntaxException ex) {
            logger.error(ex);
            return null;
        }
        return super.get(bootstrap, queryParams, UserGroups.class, false);
    }

    /**
     * Delete a user group with the provided uri
     *
     * @param uri The uri of the user group that we want to delete
     * @return true if the user group has been deleted by this request else false
     */
    @Override
    public boolean delete(URI uri) throws UForgeClientException {
        return super.delete(uri);
    }

    /**
     * Delete a user group
     *
     * @param userGroup The user group that we want to delete
     * @return true if the user group has been deleted by this request else false
     * @see UserGroup
     */
    public boolean delete(UserGroup userGroup) throws UForgeClientException {
        // A null group returns false without sending a request.
        if (userGroup != null) {
            return super.delete(userGroup.getUri());
        }
        return false;
    }

    /**
     * Add members to a user group
     *
     * @param userGroup The user group to which users should be added
     * @param users     The added users
     * @return the refreshed contents of the added-to user group
     */
    public UserGroup addMembers(UserGroup userGroup, Users users) throws UForgeClientException {
        return super.post(users, userGroup.getMembersUri(), UserGroup.class);
    }

    /**
     * Remove users from a user group
     *
     * @param userGroup The user group from which users should be removed
     * @param users     The users to remove
     * @return a boolean confirming the removal was accomplished
     */
    public boolean removeMembers(UserGroup userGroup, Set<User> users) throws UForgeClientException {
        // Each login name becomes its own repeated "user" parameter, so two users give
        // user=a&user=b. Both are removed in one delete request.
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        for (User u : users) {
            queryParams.add("user", u.getLoginName());
        }
        return super.delete(userGroup.getMembersUri(), queryParams);
    }

    /**
     * Remove users from a user group
     *
     * @param userGroup The user group from which users should be removed
     * @param users     The users to remove
     * @return a boolean confirming the removal was accomplished
     */
    public boolean removeMembers(UserGroup userGroup, Users users) throws UForgeClientException {
        // Unwraps the Users container and delegates to the Set-based overload.
        return this.removeMembers(userGroup, users.getUsers());
    }
}
