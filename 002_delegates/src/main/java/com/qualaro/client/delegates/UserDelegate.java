package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.APIKeyPair;
import com.qualaro.client.common.objects.APIKeyPairs;
import com.qualaro.client.common.objects.ApplianceImport;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Distributions;
import com.qualaro.client.common.objects.ImageFormat;
import com.qualaro.client.common.objects.ImageFormats;
import com.qualaro.client.common.objects.Images;
import com.qualaro.client.common.objects.Logo;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.Orgs;
import com.qualaro.client.common.objects.Quotas;
import com.qualaro.client.common.objects.Roles;
import com.qualaro.client.common.objects.SSHKey;
import com.qualaro.client.common.objects.SSHKeys;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.common.objects.UserStats;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Set;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * Client-side calls for user resources. Methods without an explicit account act on the logged-in
 * user held by the connector, and overloads that take a User act on that account instead.
 */
public class UserDelegate extends Delegate<User> {

    private static final Logger logger = Logger.getLogger(UserDelegate.class);

    public UserDelegate(UForgeConnector connector) {
        super(connector);
    }


    /**
     * Create a new user
     *
     * @param user
     * @param activate     Should the account be already activated ?
     * @param notifyUser   Should the user be notified by email ?
     * @param notifyAdmin  Should the administrator be notified by email ?
     * @return Returns the user that has been created.
     */
    public User create(User user, boolean activate, boolean notifyUser, boolean notifyAdmin) throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // A null user returns null rather than throwing. A missing email or login name throws
        // instead.
        if (user == null) {
            logger.error("Provided user is null.");
            return null;
        }
        if (user.getEmail() == null || user.getEmail().isEmpty()) {
            logger.error("Email is missing in the user you want to create.");
            throw new UForgeClientException("Email is missing in the user you want to create");
        }
        if (user.getLoginName() == null || user.getLoginName().isEmpty()) {
            logger.error("Login name is missing in the user you want to create.");
            throw new UForgeClientException("Login name is missing in the user you want to create");
        }
        // An absent or empty password does not fail; it adds autopasswd=true to the request.
        if (user.getPassword() == null || user.getPassword().isEmpty()) {
            queryParams.add("autopasswd", "true");
        }
        user.setActive(activate);
        // Both notify flags are always sent, as "true" or "false".
        queryParams.add("notify", Boolean.toString(notifyUser));
        queryParams.add("notifyAdmin", Boolean.toString(notifyAdmin));
        try {
            return super.post(user, new URI("users"), queryParams, User.class);
        } catch (URISyntaxException ex) {
            logger.error("Internal client error. Please contact support.", ex);
            return null;
        }
    }

    /**
     * Unlike the other create, missing email, password or login name only log a warning and the
     * request is still sent.
     */
    public User create(User user, String orgName, boolean activate, boolean notifyUser, boolean notifyAdmin) throws UForgeClientException {
        if (user == null) {
            logger.error("Provided user is null.");
            return null;
        }
        if (user.getEmail() == null || user.getEmail().isEmpty()) {
            logger.warn("Email is missing in the user you want to create.");
        }
        if (user.getPassword() == null || user.getPassword().isEmpty()) {
            logger.warn("Password is missing in the user you want to create.");
        }
        if (user.getLoginName() == null || user.getLoginName().isEmpty()) {
            logger.warn("Login name is missing in the user you want to create.");
        }
        user.setActive(activate);
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // The notify flags are sent only when true; false leaves the parameter out.
        if (notifyUser) {
            queryParams.add("notify", "true");
        }
        if (notifyAdmin) {
            queryParams.add("notifyAdmin", "true");
        }
        // The org parameter is added whatever orgName holds, including null or empty.
        queryParams.add("org", orgName);
        try {
            return super.post(user, new URI("users"), queryParams, User.class);
        } catch (URISyntaxException ex) {
            logger.error("Internal client error. Please contact support.", ex);
            return null;
        }
    }

    /**
     * Get the information of the specified user.
     *
     * @param login login name of the user you want to retrieve.
     * @return Returns the information about the specified user.
     * @throws UForgeClientException
     */
    public User get(String login) throws UForgeClientException {
        try {
            // The login is concatenated into the URI as is. Characters not allowed in a URI raise
            // URISyntaxException, which is logged and turned into a null result.
            return super.get(new URI("users/" + login), User.class);
        } catch (URISyntaxException ex) {
            logger.error(ex);
            return null;
        }
    }

    /**
     * Get the information of the specified user
     *
     * @param user user you want to retrieve.
     * @return Returns the information about the specified user.
     * @throws UForgeClientException
     */
    public User get(User user) throws UForgeClientException {
        return this.get(user.getLoginName());
    }

    /**
     * get the list of the Orgs to which the logged in user belongs to
     *
     * @return Returns the list of Orgs of the logged in user
     */
    public Orgs getAllOrgs() throws UForgeClientException {
        return super.get(getConnectorOrThrow().getUserOrThrow().getBaseOrgsUri(), Orgs.class, false);
    }

    /**
     * get the list of the Orgs to which the given user belongs to
     *
     * @param user for which we want the orgs.
     * @return Returns the list of Orgs of the given user
     */
    public Orgs getAllOrgs(User user) throws UForgeClientException {
        return super.get(user.getBaseOrgsUri(), Orgs.class, false);
    }

    public boolean resetPassword() throws UForgeClientException {
        try {
            // The connector's current user is sent as the body. True means only that the request
            // URI could be built and the put returned without throwing.
            super.put(getConnectorOrThrow().getUserOrThrow(), new URI("users/forgotpassword"), User.class);
            return true;
        } catch (URISyntaxException ex) {
            logger.error(ex);
            return false;
        }
    }

    public User changePassword(String newPassword) throws UForgeClientException {
        if (newPassword == null || newPassword.isEmpty()) {
            throw new UForgeClientException("New password is empty or null");
        }
        // The new password is set on the connector's user before the request is sent, so it stays
        // set even if the put throws.
        getConnectorOrThrow().getUserOrThrow().setPassword(newPassword);
        return super.put(getConnectorOrThrow().getUserOrThrow(), getConnectorOrThrow().getUserOrThrow().getUri(), User.class
        );
    }

    public User update(User updatedUser) throws UForgeClientException {
        // Updates go to the URI of the connector's current user.
        return this.update(updatedUser, getConnectorOrThrow().getUserOrThrow().getUri());
    }

    public User update(User updatedUser, URI uri) throws UForgeClientException {
        User modifiedUser = super.put(updatedUser, uri, User.class);
        if (modifiedUser != null) {
            // A null or empty password in the update means the returned user gets the password the
            // connector already holds. Otherwise it gets the one just sent.
            if (updatedUser.getPassword() == null || updatedUser.getPassword().compareTo("") == 0) {
                // The fallback password is read from the connector's user before setUser replaces
                // that user below. If the two steps were swapped, an update without a password
                // would copy back the new user's empty password.
                modifiedUser.setPassword(getConnectorOrThrow().getUserOrThrow().getPassword());
            } else {
                modifiedUser.setPassword(updatedUser.getPassword());
            }
            // The connector keeps the server's response with its password restored, and only
            // when the response is non-null.
            getConnectorOrThrow().setUser(modifiedUser);
        }
        return modifiedUser;
    }

    /**
     * get the list of API KEYS of the logged in user
     *
     * @return Returns the list of apiKeys of the logged in user
     */
    public APIKeyPairs getAllAPIKeys() throws UForgeClientException {
        return super.get(getConnectorOrThrow().getUserOrThrow().getBaseApiKeysUri(), APIKeyPairs.class);
    }

    /**
     * Remove the API key pair
     *
     * @param keyPair
     * @return Return true if the apikey has been removed, false otherwise
     */
    public boolean deleteAPIKeyPair(APIKeyPair keyPair) throws UForgeClientException {
        return super.delete(keyPair.getUri());
    }

    /**
     * Add a new API KEYS for the logged in account
     *
     * @return Returns the API key pair that has been added
     */
    public APIKeyPair addAPIKeyPair() throws UForgeClientException {
        // No body is posted; the server returns the newly created key pair.
        return super.post(null, getConnectorOrThrow().getUserOrThrow().getBaseApiKeysUri(), APIKeyPair.class);
    }

    /**
     * Get all images (master images, appliances, disk images..) for the logged in user
     *
     * @return Returns the list of images for the logged in user
     * @throws UForgeClientException
     */
    public Images getImages() throws UForgeClientException {
        return super.get(getConnectorOrThrow().getUserOrThrow().getBaseImagesUri(), Images.class, false);
    }

    // Falls back to a URI built from the login name when the user has no distributions URI.
    private URI getDistributionsUri(User user) throws UForgeClientException {
        URI requestUri = user.getBaseDistributionsUri();
        // An empty URI is treated the same as a null one.
        if (requestUri == null || requestUri.toString().isEmpty()) {
            try {
                requestUri = new URI("/users/" + user.getLoginName() + "/distros");
            } catch (URISyntaxException ex) {
                logger.error(ex);
                throw new UForgeClientException("the account information provided does not contain a baseDistributionsUri and cannot construct the request uri manually", ex);
            }
        }
        return requestUri;
    }

    /**
     * Get all OS (Distributions) for the logged in user using the
     * Org in the connector class.
     *
     * @return Returns the list of OS for the logged in user
     * @throws UForgeClientException
     */
    public Distributions getDistributions() throws UForgeClientException {
        URI requestUri = null;
        requestUri = this.getDistributionsUri(getConnectorOrThrow().getUserOrThrow());
        // No org, or an org with an empty name, sends the request without any query parameters.
        if (getConnectorOrThrow().getOrg() == null || getConnectorOrThrow().getOrg().getName().isEmpty()) {
            return super.get(requestUri, Distributions.class, false);
        }
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("org", getConnectorOrThrow().getOrg().getName());
        return super.get(requestUri, queryParams, Distributions.class, false);
    }

    /**
     * Get all OS (Distributions) for the specified account in the
     * specified Org.
     *
     * @param account - the account to be queried
     * @param orgName - the org to be queried
     * @return Returns the list of OS for the specified org
     * @throws UForgeClientException
     */
    public Distributions getDistributions(User account, String orgName) throws UForgeClientException {
        URI requestUri = null;
        if (account == null) {
            throw new UForgeClientException("no account information has been provided");
        }
        requestUri = this.getDistributionsUri(account);
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // A null or empty org name leaves out the org parameter, so the query map may be empty.
        if (orgName != null && !orgName.isEmpty()) {
            queryParams.add("org", orgName);
        }
        return super.get(requestUri, queryParams, Distributions.class, false);
    }

    /**
     * Get all OS (Distributions) for the specified account In the
     * org in the connector
     *
     * @param account - the account to be queried
     * @return Returns the list of OS for the specified account
     * @throws UForgeClientException
     */
    public Distributions getDistributions(User account) throws UForgeClientException {
        // A connector without an org passes a null org name, which leaves out the org parameter.
        Org org = getConnectorOrThrow().getOrg();
        String orgName = null;
        if (org != null) {
            orgName = org.getName();
        }
        return this.getDistributions(account, orgName);
    }

    // Falls back to a URI built from the login name when the user has no formats URI.
    private URI getFormatsUri(User user) throws UForgeClientException {
        URI requestUri = user.getBaseFormatsUri();
        if (requestUri == null || requestUri.toString().isEmpty()) {
            try {
                requestUri = new URI("/users/" + user.getLoginName() + "/formats");
            } catch (URISyntaxException ex) {
                logger.error(ex);
                throw new UForgeClientException("the account information provided does not contain a baseFormatsUri and cannot construct the request uri manually", ex);
            }
        }
        return requestUri;
    }

    /**
     * Get all Formats for the logged in user in the org of the connector
     *
     * @return Returns the list of formats for the specified org and user
     * @throws UForgeClientException
     */
    public ImageFormats getFormats() throws UForgeClientException {
        URI requestUri = null;
        requestUri = this.getFormatsUri(getConnectorOrThrow().getUserOrThrow());
        // Same rule as getDistributions: no org, or an empty org name, means no query parameters.
        if (getConnectorOrThrow().getOrg() == null || getConnectorOrThrow().getOrg().getName().isEmpty()) {
            return super.get(requestUri, ImageFormats.class, false);
        }
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("org", getConnectorOrThrow().getOrg().getName());
        return super.get(requestUri, queryParams, ImageFormats.class, false);
    }

    /**
     * Get all Formats for the specified account in the
     * specified org context
     *
     * @return Returns the list of formats for the specified org and user
     * @throws UForgeClientException
     */
    public ImageFormats getFormats(User account, String orgName) throws UForgeClientException {
        URI requestUri = null;
        if (account == null) {
            throw new UForgeClientException("no account information has been provided");
        }
        requestUri = this.getFormatsUri(account);
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        if (orgName != null && !orgName.isEmpty()) {
            queryParams.add("org", orgName);
        }
        return super.get(requestUri, queryParams, ImageFormats.class, false);
    }

    /**
     * Get all Formats for the specified account in the
     * org of the connector
     *
     * @return Returns the list of formats for the specified org and user
     * @throws UForgeClientException
     */
    public ImageFormats getFormats(User account) throws UForgeClientException {
        Org o = getConnectorOrThrow().getOrg();
        String org = null;
        if (o != null) {
            org = o.getName();
        }
        return this.getFormats(account, org);
    }

    /**
     * Set the OSes available to the :account in the given :org.
     * The list of Distributions to be set are found in :distribs
     *
     * @param account  - the account to have OS access
     * @param orgName  - the org in which the OS is set
     * @param distribs - the list of Distributions to be set
     * @return Returns the list of OS in the specified org
     * @throws UForgeClientException
     */
    public Distributions updateDistribAccess(User account, String orgName, Set<Distribution> distribs) throws UForgeClientException {
        if (account == null) {
            throw new UForgeClientException("no account information has been provided");
        }
        // There is no login-name fallback here. The account must carry its own distributions URI,
        // and an empty one throws.
        if (account.getBaseDistributionsUri().toString().isEmpty()) {
            throw new UForgeClientException("the account information provided does not contain a getBaseDistributionsUri");
        }
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        if (orgName != null && !orgName.isEmpty()) {
            queryParams.add("org", orgName);
        }
        Distributions oses = new Distributions();
        oses.setDistributions(distribs);
        return super.put(oses, account.getBaseDistributionsUri(), queryParams, Distributions.class, false);
    }

    /**
     * Set the OSes available to the :account in the given :org.
     * The list of Distributions to be set are found in :distribs
     * Org is the org in the connector object
     *
     * @param account  - the account to have OS access
     * @param distribs - the list of Distributions to be set
     * @return Returns the list of OS in the specified org
     * @throws UForgeClientException
     */
    public Distributions updateDistribAccess(User account, Set<Distribution> distribs) throws UForgeClientException {
        // The connector must hold an org; an empty org name then means no org parameter is sent.
        return this.updateDistribAccess(account, getConnectorOrThrow().getOrg().getName(), distribs);
    }

    /**
     * Set the formats available to the :account in the given :org.
     * The list of ImageFormats to be set are found in :formats
     *
     * @param account - the account to have Format access
     * @param orgName - the org in which the Format is set
     * @param formats - the list of Formats to be set
     * @return Returns the list of Formats in the specified org
     * @throws UForgeClientException
     */
    public ImageFormats updateFormatAccess(User account, String orgName, Set<ImageFormat> formats) throws UForgeClientException {
        if (account == null) {
            throw new UForgeClientException("no account information has been provided");
        }
        // There is no login-name fallback here. The account must carry its own formats URI, and an
        // empty one throws.
        if (account.getBaseFormatsUri().toString().isEmpty()) {
            throw new UForgeClientException("the account information provided does not contain a getBaseFormatsUri");
        }
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        if (orgName != null && !orgName.isEmpty()) {
            queryParams.add("org", orgName);
        }
        ImageFormats formatsSend = new ImageFormats();
        formatsSend.setImageFormats(formats);
        return super.put(formatsSend, account.getBaseFormatsUri(), queryParams, ImageFormats.class, false);
    }

    @NotToDocument
    public User addToOrg(User account, Org org, boolean isAdmin, boolean isPublisher) throws UForgeClientException {
        if (account == null) {
            throw new UForgeClientException("no account information has been provided");
        }
        if (account.getBaseOrgsUri().toString().isEmpty()) {
            throw new UForgeClientException("the account information provided does not contain a getBaseOrgsUri");
        }
        if (org == null) {
            throw new UForgeClientException("no organization information has been provided");
        }
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Both role flags are always sent, as "true" or "false".
        queryParams.add("admin", Boolean.toString(isAdmin));
        queryParams.add("publisher", Boolean.toString(isPublisher));
        // The org itself is posted to the account's orgs collection, and the server's reply is
        // read as a User.
        return super.post(org, account.getBaseOrgsUri(), queryParams, User.class);
    }

    @NotToDocument
    public User removeFromOrg(User account, Org org) throws UForgeClientException {
        if (account == null) {
            throw new UForgeClientException("no account information has been provided");
        }
        if (account.getBaseOrgsUri().toString().isEmpty()) {
            throw new UForgeClientException("the account information provided does not contain a getBaseOrgsUri");
        }
        if (org == null) {
            throw new UForgeClientException("no organization information has been provided");
        }
        // The org name is appended as a path segment. Example: base ".../users/jdoe/orgs" with org
        // "acme" gives ".../users/jdoe/orgs/acme".
        URI uri = UriBuilder.fromUri(account.getBaseOrgsUri()).path(org.getName()).build();
        return super.delete(uri, User.class);
    }

    @NotToDocument
    public User changeOrgAdminStatus(User account, Org org, boolean isAdmin) throws UForgeClientException {
        if (account == null) {
            throw new UForgeClientException("no account information has been provided");
        }
        if (account.getBaseOrgsUri().toString().isEmpty()) {
            throw new UForgeClientException("the account information provided does not contain a getBaseOrgsUri");
        }
        if (org == null) {
            throw new UForgeClientException("no organization information has been provided");
        }
        // Same org-specific URI as removeFromOrg; only the admin flag is changed through it.
        URI uri = UriBuilder.fromUri(account.getBaseOrgsUri()).path(org.getName()).build();
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("admin", Boolean.toString(isAdmin));
        return super.put(org, uri, queryParams, User.class);
    }

    /**
     * Set the photo of the specified user
     *
     * @param user
     * @param photo
     * @return Returns the user with its new photo
     * @throws UForgeClientException
     */
    public User uploadPhoto(User user, File photo) throws UForgeClientException {
        // The file goes to the photo URI extended by the file's own name. The upload's Logo
        // response is discarded.
        super.uploadFile(UriBuilder.fromUri(user.getPhoto().getUri()).path(photo.getName()).build(), photo, Logo.class);
        // The user is fetched again so that the returned object reflects the new photo.
        return super.get(user.getUri(), User.class);
    }

    /**
     * Delete the photo of the specified user
     *
     * @param user
     * @return Return true if the photo has been removed, false otherwise
     */
    public boolean deletePhoto(User user) throws UForgeClientException {
        return super.delete(user.getPhoto().getUri());
    }

    public Roles getRoles(User account) throws UForgeClientException {
        return super.get(account.getBaseRolesUri(), Roles.class, false);
    }

    public Roles updateRoles(User user, Roles rolesToUpdate) throws UForgeClientException {
        return super.put(rolesToUpdate, user.getBaseRolesUri(), Roles.class);
    }

    /**
     * Get the quotas for the connected user
     *
     * @return The quotas
     * @throws UForgeClientException
     */
    public Quotas getQuotas() throws UForgeClientException {
        return getQuotas(getConnectorOrThrow().getUserOrThrow());
    }

    /**
     * Get the quotas for the specified user
     *
     * @param user
     * @return The quotas
     * @throws UForgeClientException
     */
    public Quotas getQuotas(User user) throws UForgeClientException {
        return super.get(user.getQuotasUri(), Quotas.class, false);
    }

    /**
     * Checks that the connector has a connected user; the quotas are not sent.
     *
     * @param quotas
     * @return null
     * @throws UForgeClientException
     */
    public Quotas modifyQuotas(Quotas quotas) throws UForgeClientException {
        // These checks use getConnector directly and throw with their own messages. No request is
        // ever made.
        if (this.getConnector() == null) {
            throw new UForgeClientException("UForgeConnector is null");
        }
        if (this.getConnector().getUser() == null) {
            throw new UForgeClientException("User in UForgeConnector is null");
        }
        return null;
    }

    /**
     * Change the quotas of the specified user
     *
     * @param user
     * @param quotas
     * @return The updated quotas
     * @throws UForgeClientException
     */
    public Quotas modifyQuotas(User user, Quotas quotas) throws UForgeClientException {
        if (user == null) {
            throw new UForgeClientException("User is null.");
        }
        // Only a null quotas URI is rejected here, while getQuotas passes the URI on unchecked.
        if (user.getQuotasUri() == null) {
            throw new UForgeClientException("User quotas uri is null");
        }
        return super.put(quotas, user.getQuotasUri(), Quotas.class);
    }

    /**
     * Get the list of the registered SSH keys for the currently log in user.
     *
     * @return Returns all registered ssh keys.
     * @throws UForgeClientException
     */
    public SSHKeys getAllSSHKeys() throws UForgeClientException {
        return super.get(getConnectorOrThrow().getUserOrThrow().getSshKeysUri(), SSHKeys.class);
    }

    /**
     * Delete an ssh key.
     *
     * @param key
     * @return Return true if the ssh key has been removed, false otherwise.
     * @throws UForgeClientException
     */
    public boolean deleteSSHKey(SSHKey key) throws UForgeClientException {
        return super.delete(key.getUri());
    }

    /**
     * Add an ssh key.
     *
     * @param key
     * @return The ssh key that has been added.
     * @throws UForgeClientException
     */
    public SSHKey addSSHKey(SSHKey key) throws UForgeClientException {
        return super.post(key, getConnectorOrThrow().getUserOrThrow().getSshKeysUri(), SSHKey.class);
    }

    /**
     * Uploads the template and polls the import status until it completes or fails.
     */
    public boolean importTemplate(String path) throws UForgeClientException {
        User u = getConnectorOrThrow().getUserOrThrow();
        URI requestUri;
        try {
            requestUri = new URI("/users/" + u.getLoginName());
        } catch (URISyntaxException ex) {
            logger.error(ex);
            throw new UForgeClientException("the account information provided does not contain a valid login name", ex);
        }
        // The user is re-read from the server by login name, and the imports URI comes from that
        // fresh copy rather than from the connector's user.
        u = super.get(requestUri, User.class, true);
        // Creating the import resource comes first because its response carries both the upload
        // URI and the status URI used below.
        ApplianceImport applianceImport = super.post(null, u.getBaseImportsUri(), ApplianceImport.class);
        File f = new File(path);
        super.uploadFile(applianceImport.getUploadUri(), f, OpStatus.class);
        // Polls every 2000 ms with no upper bound. The loop ends only when the status reports
        // complete or error, or when the sleep is interrupted, which returns false.
        while (true) {
            OpStatus status = super.get(applianceImport.getStatus().getUri(), OpStatus.class);
            logger.info("--- Appliance import status : " + status.getPercentage() + "% :" + status.getMessage());
            if (status.isComplete() || status.isError()) {
                break;
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ex) {
                logger.error("Error in a thread while trying to get the status of the appliance export process", ex);
                return false;
            }
        }
        return true;
    }

    /**
     * Import a template with possibility to force and set to imported state.
     *
     * @param path     the path of the appliance which must be imported
     * @param force    if true and if there is an appliance with the same id,
     *                 then force the overwrite on the previous one
     * @param imported if true, the appliance will have the 'imported' state
     * @return the appliance import that has been created.
     * @throws UForgeClientException, URISyntaxException
     */
    public ApplianceImport importTemplate(String path, boolean imported, boolean force) throws UForgeClientException, URISyntaxException {
        // The imported and force flags are always sent, as "true" or "false".
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("imported", Boolean.toString(imported));
        queryParams.add("force", Boolean.toString(force));
        User u = getConnectorOrThrow().getUserOrThrow();
        // A login name that is not valid in a URI makes this throw URISyntaxException to the
        // caller, whereas the other overload wraps it in UForgeClientException.
        URI requestUri = new URI("/users/" + u.getLoginName());
        u = super.get(requestUri, User.class, true);
        // Unlike the polling overload, this one returns as soon as the upload call returns.
        // Callers follow progress through getApplianceImportStatus with the returned import.
        ApplianceImport applianceImport = super.post(null, u.getBaseImportsUri(), queryParams, ApplianceImport.class);
        File f = new File(path);
        super.uploadFile(applianceImport.getUploadUri(), f, OpStatus.class);

        return applianceImport;
    }

    public ApplianceImport getApplianceImport(URI uri) throws UForgeClientException {
        ApplianceImport applianceImport = super.get(uri, ApplianceImport.class);
        return applianceImport;
    }

    public OpStatus getApplianceImportStatus(ApplianceImport applianceImport) throws UForgeClientException {
        return super.get(applianceImport.getStatus().getUri(), OpStatus.class);
    }

    public UserStats getScanStats() throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // The three stats methods share one URI and differ only in the type parameter: scan,
        // appliance or image.
        queryParams.add("type", "scan");
        return super.get(getConnectorOrThrow().getUserOrThrow().getStatsUri(), queryParams, UserStats.class, false);
    }

    public UserStats getApplianceStats() throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("type", "appliance");
        return super.get(getConnectorOrThrow().getUserOrThrow().getStatsUri(), queryParams, UserStats.class, false);
    }

    public UserStats getImageStats() throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("type", "image");
        return super.get(getConnectorOrThrow().getUserOrThrow().getStatsUri(), queryParams, UserStats.class, false);
    }
}
