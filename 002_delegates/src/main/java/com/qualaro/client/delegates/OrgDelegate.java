package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Categories;
import com.qualaro.client.common.objects.Category;
import com.qualaro.client.common.objects.Companies;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Distributions;
import com.qualaro.client.common.objects.ImageFormats;
import com.qualaro.client.common.objects.Licenses;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.PkgList;
import com.qualaro.client.common.objects.Projects;
import com.qualaro.client.common.objects.Quotas;
import com.qualaro.client.common.objects.Repositories;
import com.qualaro.client.common.objects.Repository;
import com.qualaro.client.common.objects.Role;
import com.qualaro.client.common.objects.Roles;
import com.qualaro.client.common.objects.SubscriptionProfile;
import com.qualaro.client.common.objects.SubscriptionProfiles;
import com.qualaro.client.common.objects.User;
import com.qualaro.client.common.objects.Users;
import com.qualaro.client.common.utils.UriUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Set;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

/** The OrgDelegate provides the method related to an organization
 * request added in uforge-connect client.
 *
 */
public class OrgDelegate extends Delegate<Org> {

	/**
	 * Constructor of the OrgDelegate.
	 *
	 * @param connector Connector to apply the request.
	 */
	public OrgDelegate(UForgeConnector connector){
		super(connector);
	}

	/**
     * Gets an organization by name from the server.
     * @param name Name of the organization to search.
     * @return The organization request.
     */
	public Org get(String name) throws UForgeClientException {
		// The name becomes a single path segment under "orgs", so get("default") requests the same
		// URI as getDefault().
		URI orgUri = UriBuilder.fromPath("orgs").path(name).build();
		return super.get(orgUri,Org.class,true);
	}

	/**
     * Gets the default organization.
     * @return The default organization. Null if no default org found.
     */
	public Org getDefault() throws UForgeClientException {
		URI orgUri = UriBuilder.fromPath("orgs").path("default").build();
		return super.get(orgUri,Org.class,true);
	}

	/**
     * Gets an organization by an URI provided.
     * @param uri URI of the organization.
     * @return The organization request.
     */
	public Org get(URI uri) throws UForgeClientException {
		return super.get(uri,Org.class,true);
	}

	/**
     * Gets an organization from the server.
     * @param org Organization to get.
     * @return The organization request.
     */
	public Org get(Org org) throws UForgeClientException {
		return super.get(org.getUri(),Org.class,true);
	}

	/**
	 * Gets a distribution from the server.
	 * @param org Organization associated to the distribution.
	 * @param name Distribution name.
	 * @param version Distribution version.
	 * @param arch Distribution architecture.
	 * @return The distribution found.
	 */
	public Distribution getDistribution(Org org, String name, String version, String arch) throws UForgeClientException {
		// Each criterion becomes its own query parameter on the organization's distributions URI,
		// for example name, version and arch give three parameters on one request.
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", name);
		queryParams.add("version", version);
		queryParams.add("arch", arch);

		Distributions distributions = super.get(org.getDistributionsUri(),queryParams,Distributions.class,true);

		if(distributions!=null){
			// The three search values together must identify one distribution. Two or more matches
			// raise an exception rather than picking one, while no match or a null response both
			// yield null.
			if(distributions.getDistributions().size()>1){
				throw new UForgeClientException("Non unique distribution return with your search params");

			}else if(distributions.getDistributions().size()==1){
				// The size check above guarantees exactly one element here. The element is reached
				// through toArray, so no indexed access on the returned collection is assumed.
				return (Distribution) distributions.getDistributions().toArray()[0];
			}else{
				return null;
			}
		}else{
			return null;
		}
	}

	/**
     * Get all members of an organization.
     * @param org Organization.
     * @return Founded members.
     */
	public Users getAllUsers(Org org) throws UForgeClientException {
		return super.get(org.getMembersUri(),Users.class,false);
	}

	/**
     * Get all distributions of an organization.
     * @param org Organization.
     * @return Founded distributions.
     */
	public Distributions getAllDistributions(Org org) throws UForgeClientException {
		return super.get(org.getDistributionsUri(),Distributions.class,false);
	}

	/**
     * Get all distributions of an organization.
     * @param orgUri URL of the organization.
     * @return Founded distributions.
     */
	public Distributions getAllDistributions(URI orgUri) throws UForgeClientException {
        // Whichever organization is chosen below supplies the distributions URI. The caller's
        // orgUri matters only when the connector holds no organization.
        Org org = null;

        // When the connector already holds an organization, orgUri is ignored and that
        // organization's distributions are listed. orgUri is fetched only when the connector has
        // none.
        if(getConnectorOrThrow().getOrg()==null){
            org = get(orgUri);
        }else{
            org = getConnectorOrThrow().getOrg();
        }

		return super.get(org.getDistributionsUri(),Distributions.class,false);
	}

	/**
     * Get all formats of an organization.
     * @param org Organization.
     * @return Founded formats.
     */
	public ImageFormats getAllFormats(Org org) throws UForgeClientException {
		return super.get(org.getFormatsUri(),ImageFormats.class,false);
	}

	/**
     * Get all formats of an organization.
     * @param uri Uri of the format.
     * @return Founded formats.
     */
	public ImageFormats getAllFormats(URI uri) throws UForgeClientException {
		// The URI is used as given. The response is read as ImageFormats, so it must point at a
		// formats list.
		return super.get(uri,ImageFormats.class,false);
	}

	/**
	 * Get the XML for the license file
	 * @param org Organization which contain the license file.
	 * @param localPath Local path for the downloaded file.
	 * @return Downloaded XML.
	 * @throws IOException Exception return when an error occurred with the server.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public File getLicense(Org org, String localPath) throws IOException,UForgeClientException {
		// The file is downloaded from the organization's license URI to localPath. Failures
		// surface either as IOException or UForgeClientException.
		return super.downloadFile(org.getLicenseUri(),localPath);
	}

	/**
	 * Get the XML for the license file
	 * @param licenseUri Uri of the license.
	 * @param localPath Local path for the downloaded file.
	 * @return Downloaded XML.
	 * @throws IOException Exception return when an error occurred with the server.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public File getLicense(URI licenseUri, String localPath) throws IOException,UForgeClientException {
		return super.downloadFile(licenseUri,localPath);
	}

	/**
	 * Get all the projects of the organization.
	 * @param org Organization identifying the project.
	 * @return All the projects of the organization.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public Projects getProjects(Org org) throws UForgeClientException {
		return super.get(org.getProjectsUri(),Projects.class,false);
	}

	/**
     * Adds an existing user to an organization's members.
     * @param org The organization to add a user to.
     * @param account User to add to organization.
     * @param isAdmin Is the user Admin.
     * @param isPublisher Is the user a Publisher.
     * @return Result of the operation included informations about the added user.
     */
	@NotToDocument
	public Org addToUser(Org org, User account, boolean isAdmin, boolean isPublisher) throws UForgeClientException {
		// Order matters: org is checked before getMembersUri() is called on it. Account is checked
		// before it is sent as the request body.
		if (org == null) {
			throw new UForgeClientException("no organization information has been provided");
		}
		// A members URI whose text is empty is rejected here, because the request below is built
		// from it.
		if (org.getMembersUri().toString().isEmpty()) {
			throw new UForgeClientException("the organization information provided does not contain a getMembersUri");
		}
		if (account == null) {
			throw new UForgeClientException("no account information has been provided");
		}
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		// Both flags are always sent as the strings "true" or "false". A call with both false
		// still sends admin=false and publisher=false.
		queryParams.add("admin",Boolean.toString(isAdmin));
		queryParams.add("publisher",Boolean.toString(isPublisher));

		// The account is the POST body, and the role flags are query parameters on the members
		// URI.
		return super.post(account,org.getMembersUri(),queryParams,Org.class);
	}

	/**
     * Removes a user from an organization's members.
     * @param org The organization to remove a user from.
     * @param account User to remove from organization.
     * @return Result of the operation included informations about the removed user.
     */
	@NotToDocument
	public Org removeFromUser(Org org, User account) throws UForgeClientException {
		if (org == null) {
			throw new UForgeClientException("no organization information has been provided");
		}
		// Same checks and order as in addToUser. Account must be non-null before its login name is
		// read below.
		if (org.getMembersUri().toString().isEmpty()) {
			throw new UForgeClientException("the organization information provided does not contain a getMembersUri");
		}
		if (account == null) {
			throw new UForgeClientException("no account information has been provided");
		}
		// The login name is appended as one path segment under the members URI, for example a
		// login "bob" gives the members URI followed by "/bob".
		URI uri = UriBuilder.fromUri(org.getMembersUri()).path(account.getLoginName()).build();

		return super.delete(uri,Org.class);
	}

	/**
     * Changes a users admin status of an organization.
     * @param org The organization the user belongs to.
     * @param account User whose admin status is changed.
     * @param isAdmin Is the user Admin.
     * @return Hypermedia information and result.
     */
	@NotToDocument
	public Org changeUserAdminStatus(Org org, User account, boolean isAdmin) throws UForgeClientException {
		if (org == null) {
			throw new UForgeClientException("no organization information has been provided");
		}
		// Same checks and order as in addToUser and removeFromUser.
		if (org.getMembersUri().toString().isEmpty()) {
			throw new UForgeClientException("the organization information provided does not contain a getMembersUri");
		}
		if (account == null) {
			throw new UForgeClientException("no account information has been provided");
		}
		// Same per-member URI as in removeFromUser. Here the admin flag travels as a query
		// parameter, while the account itself is the PUT body.
		URI uri = UriBuilder.fromUri(org.getMembersUri()).path(account.getLoginName()).build();

		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("admin",Boolean.toString(isAdmin));

		return super.put(account,uri,queryParams,Org.class);
	}

	//ROLES METHODS
	/**
     * Gets all existing roles in an organization.
     * @param org Organization corresponding.
     * @return List of roles corresponding.
     */
	public Roles getAllRoles(Org org) throws UForgeClientException {
		return super.get(org.getRolesUri(), Roles.class);
	}

	/**
	 * Creates a role for an organization.
	 * @param org Organization corresponding.
	 * @param role Role to create
	 * @return Role created.
	 */
	public Role createRole(Org org, Role role) throws UForgeClientException {
		return super.post(role, org.getRolesUri(), Role.class);
	}

	/**
	 * Updates a role for an organization.
	 * @param org Organization corresponding.
	 * @param role Role to update
	 * @return Role updated.
	 */
	public Role updateRole(Org org, Role role) throws UForgeClientException {
		// The PUT targets the roles collection URI, not a per-role URI, so the role being updated
		// is identified only by its body.
		return super.put(role, org.getRolesUri(), Role.class);
	}

	/**
	 * Deletes a role for an organization.
	 * @param org Organization corresponding.
	 * @param roleName Name of the role to delete
	 * @return Role deleted.
	 */
	public Role deleteRole(Org org, String roleName) throws UForgeClientException {
		// The role name becomes the last path segment of the roles URI. The role is addressed by
		// name, not by a URI held on a Role object.
		URI uri = UriBuilder.fromUri(org.getRolesUri()).path(roleName).build();

		return super.delete(uri, Role.class);
	}

	//CATEGORIES METHODS
	/**
     * Gets all the categories of software in an organization.
     * @param org Organization corresponding.
     * @return List of categories of software corresponding.
     */
	public Categories getAllCategories(Org org) throws UForgeClientException {
		return super.get(org.getCategoriesUri(),Categories.class);
	}

	/**
	 * Add a list of categories of software in an organization.
	 * @param org Organization corresponding.
	 * @param categories Categories list to add.
	 * @return The categories added.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public Categories createCategories(Org org, Categories categories) throws UForgeClientException {
		return super.post(categories,org.getCategoriesUri(),Categories.class);
	}

	/**
	 * Add new category of software in an organization.
	 * @param org Organization corresponding.
	 * @param categoryName Name of the category to add.
	 * @return The category added.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public Category createCategory(Org org, String categoryName) throws UForgeClientException {
		// Only the name is filled in before delegating to the Category overload, which posts to
		// the organization's categories URI.
		Category c = new Category();
		c.setName(categoryName);
		return createCategory(org, c);
	}

	/**
	 * Add new category of software in an organization.
	 * @param org Organization corresponding.
	 * @param category Category to add.
	 * @return The category added.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public Category createCategory(Org org,Category category) throws UForgeClientException {
		return super.post(category,org.getCategoriesUri(),Category.class);
	}

	/**
     * Deletes an existing category.
     * @param category Category to delete.
     * @return True if the category has been deleted.
     */
	public boolean deleteCategory(Category category) throws UForgeClientException {
		// The category is deleted through its own URI, so no organization is passed.
		return super.delete(category.getUri());
	}

	/**
     * Deletes existing categories of software in an organization.
     * @param org Organization corresponding.
     * @param categories Categories list for deletion.
     * @return True if the categories list has been deleted.
     */
	public boolean deleteCategories(Org org, Set<Category> categories) throws UForgeClientException {
		MultivaluedMap<String,String> queryParams = new MultivaluedMapImpl();
		// One "id" parameter is added per category under the same key. For example, categories
		// whose extracted ids are 3 and 7 produce id=3 and id=7 on one DELETE. An empty set sends
		// the DELETE with no id parameter at all.
		for (Category c:categories){
			// Every category in the set must carry a URI, since the id is taken from it.
			String id = UriUtils.extractId(c.getUri().toString());
			queryParams.add("id", id);
		}
		return super.delete(org.getCategoriesUri(),queryParams);
	}

	/**
     * Remove all existing categories in an organization.
     * @param org Organization corresponding.
     * @return True if the all categories have been removed.
     */
	public boolean deleteAllCategories(Org org) throws UForgeClientException {
		// This request carries no query parameters, which distinguishes it from deleteCategories
		// and resetDefaultCategories on the same URI.
		return super.delete(org.getCategoriesUri());
	}

	/**
     * Reset default categories of software in an organization.
     * @param org Organization corresponding.
     * @return True if the categories have been reset.
     */
	public boolean resetDefaultCategories(Org org) throws UForgeClientException {
		MultivaluedMap<String,String> queryParams = new MultivaluedMapImpl();
		// This request shares the categories URI with deleteAllCategories and deleteCategories.
		// The reset=true parameter is what sets it apart from them.
		queryParams.add("reset", "true");

		return super.delete(org.getCategoriesUri(),queryParams);
	}

	//COMPANIES METHODS
	/**
     * Gets all existing companies in an organization.
     * @param org Organization corresponding.
     * @return List of companies corresponding.
     */
	public Companies getAllCompanies(Org org) throws UForgeClientException {
		return super.get(org.getCompaniesUri(),Companies.class,false);
	}

	//LICENSES METHODS
	/**
     * Gets all existing licenses in an organization.
     * @param org Organization corresponding.
     * @return List of licenses corresponding.
     */
	public Licenses getAllLicenses(Org org) throws UForgeClientException {
		return super.get(org.getLicensesUri(),Licenses.class,false);
	}

	//SUBSCRIPTION PROFILE METHODS
	/**
	 * Get all subscription profiles of an organization.
	 * @param org Organization corresponding.
	 * @return SubscriptionProfiles.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public SubscriptionProfiles getAllSubscriptions(Org org) throws UForgeClientException {
		return super.get(org.getSubscriptionProfilesUri(),SubscriptionProfiles.class);
	}

	/**
	 * Search a subscription(s) with the identifier.
	 * @param org Organization corresponding.
	 * @param identifier Identifier to search.
	 * @return List of subscriptions.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public SubscriptionProfiles searchSubscription(Org org,String identifier) throws UForgeClientException {
		MultivaluedMap<String,String> queryParams = new MultivaluedMapImpl();
		queryParams.add("search", identifier);
		// The identifier is sent as the single "search" parameter. The result is a list, so
		// several profiles may match.
		return super.get(org.getSubscriptionProfilesUri(),queryParams,SubscriptionProfiles.class,true);
	}

	/**
	 * Create a new subscription profile in an organization.
	 * @param org Organization corresponding.
	 * @param subscription SubscriptionProfiles to create.
	 * @return The created subscription profile.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public SubscriptionProfile createSubscriptionProfile(Org org, SubscriptionProfile subscription) throws UForgeClientException {
		return super.post(subscription,org.getSubscriptionProfilesUri(),SubscriptionProfile.class);
	}

	/**
     * Updates a subscription profile.
     * @param subscription SubscriptionProfiles to update.
     * @return The updated subscription profile.
     * @throws UForgeClientException Exception return when an error occurred during the process.
     */
	public SubscriptionProfile updateSubscriptionProfile(SubscriptionProfile subscription) throws UForgeClientException {
		// The profile is addressed through its own URI, so it must already carry one, as a profile
		// read from the server does.
		return super.put(subscription,subscription.getUri(),SubscriptionProfile.class);
	}

	/**
     * Update the administrators for a subscription profile.
     * @param subscription SubscriptionProfiles to update.
     * @param users Users to include in the profile.
     * @return The updated users list.
     * @throws UForgeClientException Exception return when an error occurred during the process.
     */
	public Users updateSubscriptionProfileAdmins(SubscriptionProfile subscription, Users users) throws UForgeClientException {
		// The whole admin list is sent with PUT to the profile's admins URI. The same pattern is
		// used for distributions, formats, quotas and roles below.
		return super.put(users,subscription.getAdminsUri(),Users.class);
	}

	/**
     * Update the distributions for a subscription profile.
     * @param subscription SubscriptionProfiles to update.
     * @param distributions Distributions to include in the profile.
     * @return The updated distributions list.
     * @throws UForgeClientException Exception return when an error occurred during the process.
     */
	public Distributions updateSubscriptionProfileDistros(SubscriptionProfile subscription, Distributions distributions) throws UForgeClientException {
		return super.put(distributions,subscription.getDistribsUri(),Distributions.class);
	}

	/**
     * Update the formats for a subscription profile.
     * @param subscription SubscriptionProfiles to update.
     * @param imageFormats Formats to include in the profile.
     * @return The updated formats list.
     * @throws UForgeClientException Exception return when an error occurred during the process.
     */
	public ImageFormats updateSubscriptionProfileFormats(SubscriptionProfile subscription, ImageFormats imageFormats) throws UForgeClientException {
		return super.put(imageFormats,subscription.getFormatsUri(),ImageFormats.class);
	}

	/**
     * Update the quotas for a subscription profile.
     * @param subscription SubscriptionProfiles to update.
     * @param quotas Quotas to include in the profile.
     * @return The updated quotas list.
     * @throws UForgeClientException Exception return when an error occurred during the process.
     */
	public Quotas updateSubscriptionProfileQuotas(SubscriptionProfile subscription, Quotas quotas) throws UForgeClientException {
		return super.put(quotas,subscription.getQuotasUri(),Quotas.class);
	}

	/**
     * Update the roles for a subscription profile.
     * @param subscription SubscriptionProfiles to update.
     * @param roles Roles to include in the profile.
     * @return The updated roles list.
     * @throws UForgeClientException Exception return when an error occurred during the process.
     */
	public Roles updateSubscriptionProfileRoles(SubscriptionProfile subscription, Roles roles) throws UForgeClientException {
		return super.put(roles,subscription.getRolesUri(),Roles.class);
	}

	/**
     * Deletes a subscription profile.
     * @param subscription SubscriptionProfiles to get data.
     * @return Info about the deletion.
     * @throws UForgeClientException Exception return when an error occurred during the process.
     */
	public boolean deleteSubscriptionProfile(SubscriptionProfile subscription) throws UForgeClientException {
		// Deletion goes through the profile's own URI; no organization is needed.
		return super.delete(subscription.getUri());
	}

	//REPOSITORY METHODS
	/**
     * Gets all existing repositories in an organization.
     * @param org Organization corresponding.
     * @return List of repositories corresponding.
     */
	public Repositories getAllRepositories(Org org) throws UForgeClientException {
		return super.get(org.getRepositoriesUri(),Repositories.class);
	}

	/**
     * Creates a new repository for an organization.
     * @param org Organization corresponding.
     * @param repository Repository to create.
     * @return The repository created.
     */
	public Repository createRepository(Org org, Repository repository) throws UForgeClientException {
		return super.post(repository,org.getRepositoriesUri(),Repository.class);
	}

	/**
     * Deletes an existing repository.
     * @param repository Repository to delete.
     * @return True if the repository has been deleted.
     */
	public boolean deleteRepository(Repository repository) throws UForgeClientException {
		// Repository delete and update both use the repository's own URI, so it must come from the
		// server with its URI set.
		return super.delete(repository.getUri());
	}

	/**
     * Updates an existing repository.
     * @param repository Repository to update.
     * @return The update repository.
     */
	public Repository updateRepository(Repository repository) throws UForgeClientException {
		return super.put(repository,repository.getUri(),Repository.class);
	}

	/**
     * Get all distributions of a repository.
     * @param repository Repository corresponding.
     * @return Distributions of the repository.
     */
	public Distributions getAllRepositoryDistributions(Repository repository) throws UForgeClientException {
		// Distributions are read from the repository's own distributions URI, not the
		// organization's.
		return super.get(repository.getDistributionsUri(),Distributions.class);
	}

	/**
	 * Creates a new golden image.
	 * @param distribution Distribution which will be used to create the golden image.
	 * @param language Language of the golden image.
	 * @param edition Edition of the golden image.
	 * @param type Type of the golden image.
	 * @param goldenDate Date of the golden image.
	 * @param fileName File name to use for the new golden image file.
	 * @return If success the golden image created.
	 * @throws UForgeClientException Exception return when an error occurred during the process.
	 */
	public Pkg createGolden(Distribution distribution, String language, String edition, String type, String goldenDate, String fileName) throws UForgeClientException {
		MultivaluedMap<String,String> queryParams = new MultivaluedMapImpl();

		queryParams.add("language",language);
		queryParams.add("edition",edition);
		queryParams.add("type", type);
		queryParams.add("goldenDate", goldenDate);
		queryParams.add("fileName", fileName);

		// No body is posted. Everything the request carries comes from the distribution's goldens
		// URI and the five query parameters.
		return super.post(null, distribution.getBaseGoldensUri(),queryParams, Pkg.class);
	}

	/**
	 * List all the golden images.
	 * @param distribution Distribution where the image list will be extract.
	 * @return The golden images list.
	 * @throws UForgeClientException Exception return when an error occurred with the server.
	 */
	public PkgList listGoldenImages(Distribution distribution) throws UForgeClientException{
		MultivaluedMap<String,String> queryParams = new MultivaluedMapImpl();
		return super.get(distribution.getBaseGoldensUri(), PkgList.class);
	}
}
