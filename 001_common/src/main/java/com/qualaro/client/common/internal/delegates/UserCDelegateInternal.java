/*
 * Fetches and updates the connector's user account through the generic get and put of Delegate.
 * Both getUser overloads read a user from the "users/<name>" resource and copy the supplied
 * password onto the result. getAllOrgs and askForPassword start from the connector's current user.
 * modify writes a user back and then installs the returned user as the connector's current one.
 */
package com.qualaro.client.common.internal.delegates;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.objects.Orgs;
import com.qualaro.client.common.objects.User;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

/**
 * Implementation for all User (Connector) operations.
 */
public class UserCDelegateInternal extends Delegate<User> {

    private static final Logger logger = Logger.getLogger(UserCDelegateInternal.class);

    public UserCDelegateInternal(UForgeConnector connector) {
        super(connector);
    }

    public User getUser(String userName, String password) throws UForgeClientException {

        User newUser = null;
        // The name is put into the URI as is. A name the URI parser rejects, for example one
        // holding a space, is logged as a URISyntaxException and returns null rather than throwing
        // UForgeClientException.
        try {
            newUser = super.get(new URI("users/" + userName), User.class, true);
        } catch (final URISyntaxException ex) {
            logger.error(ex);
            return null;
        }
        if (newUser != null) {
            // The password comes from the argument, not from the fetched user, so the returned
            // object carries the credential the caller supplied.
            newUser.setPassword(password);
        }
        return newUser;
    }

    public User getUser(User user) throws UForgeClientException {
        // A null user throws NullPointerException here, before any request is made.
        return getUser(user.getLoginName(), user.getPassword());
    }

    public Orgs getAllOrgs() throws UForgeClientException {
        return super.get(getConnectorOrThrow().getUserOrThrow().getBaseOrgsUri(), Orgs.class, false);
    }

    /**
     * ask for password when user forgot it
     * 
     * @return true is the modification was successful
     * @throws UForgeClientException
     */
    public boolean askForPassword() throws UForgeClientException {
        try {
            super.put(getConnectorOrThrow().getUserOrThrow(), new URI("/users/forgotpassword"), User.class);
            return true;
        } catch (final URISyntaxException ex) {
            logger.error("on est la ");
            logger.error(ex);
            return false;
        }
    }

    /**
     * @param updatedUser
     *            User, updated or not
     * @return Client User
     * @throws UForgeClientException
     */
    public User modify(final User updatedUser) throws UForgeClientException {

        final User modifiedUser = super.put(updatedUser, getConnectorOrThrow().getUserOrThrow().getUri(), User.class);

        if (modifiedUser != null) {
            // A null or empty new password means "keep the old one". For an updatedUser whose
            // password is "", the returned user gets the password that the connector's current
            // user already holds.
            if ((updatedUser.getPassword() != null) && (updatedUser.getPassword().compareTo("") != 0)) {
                modifiedUser.setPassword(updatedUser.getPassword());
            } else {
                modifiedUser.setPassword(getConnectorOrThrow().getUserOrThrow().getPassword());
            }
            // Runs only when the server returned a user. The connector then holds modifiedUser.
            getConnectorOrThrow().setUser(modifiedUser);
        }
        return modifiedUser;
    }
}
