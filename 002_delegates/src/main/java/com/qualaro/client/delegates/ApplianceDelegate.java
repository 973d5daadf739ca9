package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.ApplianceExport;
import com.qualaro.client.common.objects.Appliances;
import com.qualaro.client.common.objects.GalleryTemplates;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.Images;
import com.qualaro.client.common.objects.InstallProfile;
import com.qualaro.client.common.objects.LogItems;
import com.qualaro.client.common.objects.Logo;
import com.qualaro.client.common.objects.MySoftwareList;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.OpStatuses;
import com.qualaro.client.common.objects.Projects;
import com.qualaro.client.common.objects.PublishImages;
import com.qualaro.client.common.objects.User;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * Delegate to manage the CRUD operations of the {@link Appliance}s
 */
public class ApplianceDelegate extends Delegate<Appliance> {

	private static final Logger logger = Logger.getLogger(ApplianceDelegate.class);

	/**
	 * Default constructor
	 * 
	 * @param connector
	 *            the {@link UForgeConnector}
	 */
	public ApplianceDelegate(UForgeConnector connector) {
		super(connector);
	}
	
	private URI getAppliancesUri(User user) throws UForgeClientException{
		URI requestUri = null;
		//first, try to see if we can access it as a property, otherwise construct it from the login name
		requestUri = user.getBaseAppliancesUri();
		// A null or empty baseAppliancesUri falls back to a path built from the login name. For
		// example, login "jdoe" gives "/users/jdoe/appliances".
		if (requestUri == null || requestUri.toString().isEmpty()){
			//try to compose it from the login name
			try {
				requestUri = new URI("/users/"+user.getLoginName()+"/appliances");			
			} catch (URISyntaxException ex) {
				// URISyntaxException comes from a login name that makes the path invalid, and it
				// is wrapped so callers only handle UForgeClientException.
				throw new UForgeClientException("the account information provided does not contain a baseAppliancesUri and cannot construct the request uri manually", ex);
			}
		}
		return requestUri;
	}	

	/**
	 * Retrieve all the {@link Appliance}s
	 * 
	 * @return {@link Appliance}s list found on the Forge
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliances getAll() throws UForgeClientException {
		// Lists appliances under the appliances URI of the connector's current user.
		URI requestUri = getAppliancesUri(getConnectorOrThrow().getUserOrThrow());
		return super.get(requestUri, Appliances.class, false);
	}

	/**
	 * Get an {@link Appliance}
	 * 
	 * @param name
	 *            the {@link Appliance}'s name
	 * @param version
	 *            the {@link Appliance}'s version
	 * @return the {@link Appliance}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliance get(String name, String version) throws UForgeClientException {
		// Create the query parameters
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", name);
		queryParams.add("version", version);
		URI requestUri = getAppliancesUri(getConnectorOrThrow().getUserOrThrow());
		// Name and version are sent as query parameters on the current user's appliances
		// collection URI.
		Appliance retrievedAppliance = super.get(requestUri, queryParams, Appliance.class, true);
		
		// Compares the found appliance's org URI with the connector's org URI as strings. A
		// mismatch only logs a warning and the appliance is still returned.
		if (retrievedAppliance != null && !retrievedAppliance.getOrgUri().toString().equals(getConnectorOrThrow().getOrg().getUri().toString())){
			logger.warn("[IMPORTANT] The Appliance you are retrieving does not belong to the Space you have specified in the UForgeConnector constructor... May be you made a mistake. Please reconsider your code to avoid having troubles then.");
		}
		//be sure to get the object with its proper URI
		if (retrievedAppliance != null) {
			// Reads the found appliance again by its own URI through get(Appliance). When nothing
			// was found, the method returns null without a second request.
			retrievedAppliance = get(retrievedAppliance);
		}
		return retrievedAppliance;
	}

	/**
	 * Get an {@link Appliance}
	 * 
	 * @param appliance
	 *            {@code Appliance} object used to the URI for REST request.
	 * @return the {@link Appliance}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliance get(Appliance appliance) throws UForgeClientException {
		// Uses the two-argument base get, whereas get(URI) passes true.
		return super.get(appliance.getUri(), Appliance.class);
	}
	
	/**
	 * Get an {@link Appliance}
	 * @param uri the URI of the appliance
	 * @return the appliance
	 * @throws UForgeClientException if retrieval problem
	 */
	public Appliance get(URI uri) throws UForgeClientException {
		return super.get(uri, Appliance.class, true);
	}

	/**
	 * Get the latest image of the appliance without details
	 * 
	 * @param appliance
	 *            the Appliance object to retrieve the latest image from
	 * @param formatType
	 *            the type: kvm, basis, ec2,...
	 * @return the appliance latest image
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Image getLatestImage(Appliance appliance, String formatType) throws UForgeClientException {
		// Create the query parameters
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("format", formatType);
		// latest is sent as the string "true" alongside the format, and the response is read as a
		// single Image rather than an Images list.
		queryParams.add("latest", "true");

		// Perform the REST request
		return super.get(appliance.getBaseImagesUri(), queryParams, Image.class, true);
	}
	
	/**
	 * Get all the images of the appliance without details
	 * 
	 * @param appliance
	 *            the Appliance object to retrieve all the images from
	 * @return An array of image
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Images getAllImages(Appliance appliance) throws UForgeClientException {
		// Perform the REST request
		return super.get(appliance.getBaseImagesUri(), Images.class, false);
	}
	
	
	/**
	 * Get all the images of the appliance without details
	 * 
	 * @param uri
	 *            the uri of images
	 * @return An array of image
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Images getAllImages(URI uri) throws UForgeClientException {
		// Perform the REST request
		return super.get(uri, Images.class, false);
	}
	
	
	
	/**
	 * Get all the image statuses of the appliance without details
	 * 
	 * @param appliance
	 *            the Appliance object to retrieve all the image statuses from
	 * @return An array of image status
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public OpStatuses getAllImageStatuses(Appliance appliance) throws UForgeClientException {
		// Perform the REST request
		return super.get(appliance.getBaseImagesStatusUri(), OpStatuses.class, false);
	}
	
	/**
	 * Get all the image statuses of the appliance without details
	 * 
	 * @param uri
	 *            the uri of images status
	 * @return An array of image status
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public OpStatuses getAllImageStatuses(URI uri) throws UForgeClientException {
		// Perform the REST request
		return super.get(uri, OpStatuses.class, false);
	}
	
	/**
	 * Get all the publish images of the appliance without details
	 * 
	 * @param appliance
	 *            the Appliance object to retrieve all the publish images from
	 * @return An array of publish image
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public PublishImages getAllPublishImages(Appliance appliance) throws UForgeClientException {
		// Perform the REST request
		return super.get(appliance.getBasePublishImagesUri(), PublishImages.class, false);
	}
	
	/**
	 * Get all the publish images of the appliance without details
	 * 
	 * @param uri
	 *            the uri of publish images
	 * @return An array of publish image
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public PublishImages getAllPublishImages(URI uri) throws UForgeClientException {
		// Perform the REST request
		return super.get(uri, PublishImages.class, false);
	}
	
	/**
	 * Get all the publish image statuses of the appliance without details
	 * 
	 * @param appliance
	 *            the Appliance object to retrieve all the publish image statuses from
	 * @return An array of publish image statuses
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public OpStatuses getAllPublishImageStatuses(Appliance appliance) throws UForgeClientException {
		// Perform the REST request
		return super.get(appliance.getBasePublishImagesStatusUri(), OpStatuses.class, false);
	}
	
	/**
	 * Get all the publish image statuses of the appliance without details
	 * 
	 * @param uri
	 *            the uri of publish images status
	 * @return An array of publish image statuses
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public OpStatuses getAllPublishImageStatuses(URI uri) throws UForgeClientException {
		// Perform the REST request
		return super.get(uri, OpStatuses.class, false);
	}
	
	/**
	 * Create an {@link Appliance}
	 * 
	 * @param appliance
	 *            the {@link Appliance} to create
	 * @return the {@link Appliance} created
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliance create(Appliance appliance) throws UForgeClientException {
		// Put the current org URI if appliance's org is empty
		if (appliance.getOrg() == null) {
			// An org is filled in only when the appliance has no org object, and it is set as the
			// connector org's URI. An appliance that already has an org is posted unchanged.
			appliance.setOrgUri(getConnectorOrThrow().getOrg().getUri());
		}
		URI requestUri = getAppliancesUri(getConnectorOrThrow().getUserOrThrow());
		// Posting to the user's appliances collection creates the appliance, and the server's
		// version of it is returned.
		return super.post(appliance, requestUri, Appliance.class);
	}

	/**
	 * Update an {@link Appliance}
	 * 
	 * @param appliance
	 *            The {@link Appliance} to update
	 * @return The updated appliance
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliance update(Appliance appliance) throws UForgeClientException {
		// The PUT goes to the appliance's own URI, and the server's copy is returned.
		return super.put(appliance, appliance.getUri(), Appliance.class);
	}

	/**
	 * Delete the given {@link Appliance}
	 * 
	 * @param appliance
	 *            {@link Appliance} to delete
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean delete(Appliance appliance) throws UForgeClientException {
		// Deletes by the appliance's own URI, so the appliance must be an object read from or
		// returned by the server.
		return super.delete(appliance.getUri());
	}
	
	/**
	 * Only forwards to the base delete.
	 */
	@Override
	public boolean delete(URI uri) throws UForgeClientException {
		return super.delete(uri);
	}
	
	/**
	 * Clone an existing {@link Appliance}
	 * 
	 * @param orig {@link Appliance} to clone (has to be already created on the Forge)
	 * @param cloned {@link Appliance} which is cloned
	 * @return the cloned {@link Appliance}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliance clone(Appliance orig, Appliance cloned) throws UForgeClientException {
		// Unlike create(), a clone without an org gets the connector's whole org object, not only
		// its URI.
		if (cloned.getOrg() == null) {
			cloned.setOrg(getConnectorOrThrow().getOrg());
		}
		// "/clones" is appended as a path segment to the original's URI, so ".../appliances/12"
		// becomes ".../appliances/12/clones". The original must already hold a server URI.
		return super.post(cloned, UriBuilder.fromUri(orig.getUri()).path("/clones").build(), Appliance.class);
	}
	
	/**
	 * Clone an existing {@link Appliance}
	 * 
	 * @param origUri the URI of the {@link Appliance} to clone (has to be already created on the Forge)
	 * @param cloned {@link Appliance} which is cloned
	 * @return the cloned {@link Appliance}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliance clone(URI origUri, Appliance cloned) throws UForgeClientException {
		if (cloned.getOrg() == null) {
			cloned.setOrg(getConnectorOrThrow().getOrg());
		}
		// Posts to the same clones target as clone(Appliance, Appliance), built from the URI
		// alone.
		return super.post(cloned, UriBuilder.fromUri(origUri).path("/clones").build(), Appliance.class);
	}
	
	/**
	 * Get the installation profile of the given Appliance
	 * @param appliance Appliance to treat. 
	 * @return the installation profile
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public InstallProfile getInstallProfile(Appliance appliance) throws UForgeClientException{
		return super.get(appliance.getInstallProfileUri(), InstallProfile.class);
	}
	
	/**
	 * Get the installation profile located at some given URI.
	 * @param uri The URI from which the InstallProfile will be returned
	 * @return the installation profile
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public InstallProfile getInstallProfile(URI uri) throws UForgeClientException{
		return super.get(uri, InstallProfile.class);
	}
	
	/**
	 * Get all the MySoftware items that have been created for this appliance
	 * @param appliance
	 *             the parent Appliance object
	 * @return the list of MySoftware items
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public MySoftwareList getAllMySoftware(Appliance appliance) throws UForgeClientException{
		return super.get(appliance.getBaseMySoftwareUri(), MySoftwareList.class, false);
	}
	
	/**
	 * Get all the MySoftware items that have been created for the parent Appliance
	 * @param uri
	 *             the uriMySoftware
	 * @return the list of MySoftware items
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public MySoftwareList getAllMySoftware(URI uri) throws UForgeClientException{
		return super.get(uri, MySoftwareList.class, false);
	}

	/**
	 * Get all the projects that have been created for this appliance
	 * @param appliance
	 *             the parent Appliance object
	 * @return an array of projects
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Projects getAllProjects(Appliance appliance) throws UForgeClientException{
		return super.get(appliance.getBaseProjectsUri(), Projects.class, false);
	}
	
	/**
	 * Get all the projects that have been created for the parent Appliance.
	 * @param uri
	 *             the projectsUri
	 * @return an array of projects
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Projects getAllProjects(URI uri) throws UForgeClientException{
		return super.get(uri, Projects.class, false);
	}
	

	
	/**
	 * Delete all the images of an appliance 
	 * 
	 * @param appliance
	 *            the Appliance object to delete the images from
	 * @return true if operation succeeded
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public boolean deleteAllImages(Appliance appliance) throws UForgeClientException {
		// A DELETE on the images collection URI removes every image of the appliance in one
		// request.
		return super.delete(appliance.getBaseImagesUri());
	}
	
	
	/**
	 * Delete all the images of an appliance 
	 * 
	 * @param uri
	 *            the uri of the delete action
	 * @return true if operation succeeded
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public boolean deleteAllImages(URI uri) throws UForgeClientException {
		return super.delete(uri);
	}

	/**
	 * Upload a logo to this {@link Appliance}
	 * 
	 * @param appliance
	 *            Appliance
	 * @param logo
	 *            the logo {@link File} to upload
	 * @return the {@link Appliance} retrieved again after the upload
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliance uploadLogo(Appliance appliance, File logo) throws UForgeClientException {
		// The logo file's own name becomes the last path segment under the logo URI, for example
		// "logo.png". appliance.getLogo() must not be null, and the Logo returned by the upload is
		// discarded.
		super.uploadFile(UriBuilder.fromUri(appliance.getLogo().getUri()).path(logo.getName()).build(), logo, Logo.class);
		// The appliance is read again so the returned copy reflects the uploaded logo.
		return super.get(appliance.getUri(), Appliance.class);
	}

	/**
	 * Upload a logo to this {@link Appliance}
	 * 
	 * @param appliance
	 *            Appliance
	 * @param stream
	 *            the stream logo to upload
	 * @param logoName
	 *            the logo name to put on the Forge
	 * @return the {@link Appliance} retrieved again after the upload
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public Appliance uploadLogo(Appliance appliance, InputStream stream, String logoName) throws UForgeClientException {
		// logoName becomes the last path segment under the logo URI, as the file name does in the
		// File variant.
		super.uploadFile(UriBuilder.fromUri(appliance.getLogo().getUri()).path(logoName).build(), stream, Logo.class);
		return super.get(appliance.getUri(), Appliance.class);
	}

	/**
	 * Remove the logo from the {@link Appliance}
	 * 
	 * @param appliance
	 *            the {@link Appliance} to update
	 * @throws UForgeClientException
	 *             if retrieval problem
	 * @return true if operation succeeded
	 */
	public boolean removeLogo(Appliance appliance) throws UForgeClientException {
		// Deletes only the logo resource and leaves the appliance in place. getLogo() must not be
		// null.
		return super.delete(appliance.getLogo().getUri());
	}
	
	/**
	 * Get logs of the {@link Appliance}
	 * 
	 * @param appliance the {@link Appliance} to get the logs
	 * @return the appliance logs
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public LogItems getLogs(Appliance appliance) throws UForgeClientException {
		return super.get(appliance.getBaseLogsUri(), LogItems.class); 
	}
	
	/**
	 * Get the shared templates of an {@link Appliance}.
	 * 
	 * @param appliance the appliance to retrieve the shared templates from.
	 * @return an array of shared templates
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public GalleryTemplates getSharedTemplates(Appliance appliance) throws UForgeClientException{
		return super.get(appliance.getBaseTemplatesUri(), GalleryTemplates.class);
	}
	
	/**
	 * As {@link #getSharedTemplates(Appliance)}, but here uses the uri to retrieve the shared templates.
	 * @param sharedTemplatesUri The URI of the shared templates
	 * @return an array of shared templates
	 * @throws UForgeClientException 		
	 * 		if retrieval problem
	 */
	public GalleryTemplates getSharedTemplates(URI sharedTemplatesUri) throws UForgeClientException{
		return super.get(sharedTemplatesUri, GalleryTemplates.class);
	}
	
	//////////////////////////////////
	///////// OTHERS BELOW ///////////
	/**
	 * Start the export of an {@link Appliance}
	 * 
	 * @param name Appliance's name to export
	 * @param version Appliance's version to export
	 * @return the {@link ApplianceExport} created for the export
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public ApplianceExport exportAppliance(String name, String version)
			throws UForgeClientException {
		// Create the query parameters
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", name);
		queryParams.add("version", version);
		Appliance retrievedAppliance = null;
		//build a user instance with complete information
		User u = getConnectorOrThrow().getUserOrThrow();
		URI requestUri;
		try {
			// The login name is joined into the path as it is, so "jdoe" gives "/users/jdoe". A
			// name that breaks URI syntax, such as one with a space, ends here with
			// UForgeClientException.
			requestUri = new URI("/users/"+u.getLoginName());
		} catch (URISyntaxException ex) {
			throw new UForgeClientException("the account information provided does not contain a valid login name", ex);
		}
		// The user is read again from the server because only this copy supplies the org URIs
		// checked below. The appliances URI is still taken from the connector's user.
		u = super.get(requestUri, User.class, true);
		//perform request to get the appliance
		requestUri = getAppliancesUri(getConnectorOrThrow().getUserOrThrow());
		retrievedAppliance = super.get(requestUri, queryParams, Appliance.class, true);
		if (retrievedAppliance == null) {
			throw new UForgeClientException("no appliance found with the given name and version");
		}
		// The name and version lookup result is fetched again by its own URI, so the export works
		// from the representation at that URI rather than from the search result.
		retrievedAppliance = super.get(retrievedAppliance.getUri(), Appliance.class, true);
		
		if (retrievedAppliance != null){
			boolean containsOrg=false;
			// Org membership is decided by comparing URI strings, so two URIs that differ only in
			// how they are written count as different orgs.
			for(URI orgUri : u.getOrgUris().getUris()){
				if (retrievedAppliance.getOrgUri().toString().equals(orgUri.toString())){
					containsOrg=true;
					break;
				}
			}
			//if we arrive here with containsOrg false, we have a problem : the appliance does not belong to any of the orgs for this user
			if (!containsOrg){
				logger.warn("[IMPORTANT] The Template you are retrieving does not belong to the Space you have specified in the UForgeConnector constructor... May be you made a mistake. Please reconsider your code to avoid having troubles then.");
			}
			
		}		
		// The export starts with an empty POST to the appliance's exports URI. The returned
		// ApplianceExport carries the status URI and download URI that export() then polls and
		// fetches.
		return super.post(null, retrievedAppliance.getExportsUri(), ApplianceExport.class);
	}
	
	/**
	 * Export an {@link Appliance}
	 * 
	 * @param name Appliance's name to export
	 * @param version Appliance's version to export
	 * @param filePath
	 *            the file path to save the export to
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public void export(String name, String version, String filePath)
			throws UForgeClientException {
		
		ApplianceExport applianceExport = exportAppliance(name, version);

		//periodically check the status of the export/download operation
		OpStatus status=null;
		// Polls until the status reports complete or error, with no time limit. An interrupt
		// during the sleep is logged and ends the export with UForgeClientException.
		while(true){
			status = super.get(applianceExport.getStatus().getUri(), OpStatus.class);
			// Percentage and message are logged on every poll.
			logger.info("--- Appliance export status : "+status.getPercentage()+"% :"+status.getMessage());
			if(status.isComplete() || status.isError()) break;
			try{
				// Waits two seconds between status reads.
				Thread.sleep(2000);
			}catch(InterruptedException ex){
				logger.error("Error in a thread while trying to get the status of the appliance export process");
				Thread.currentThread().interrupt();
				throw new UForgeClientException("interrupted while waiting for the appliance export", ex);
			}
		}
		// An export that ends in error throws UForgeClientException with nothing downloaded.
		if (status.isError()) {
			throw new UForgeClientException("appliance export failed: " + status.getMessage());
		}
		
		// get the URI for download
		File f = null;
		try {
			// The archive is written to filePath. An IOException is logged and rethrown as
			// UForgeClientException.
			f = super.downloadFile(applianceExport.getDownloadUri(), filePath);
		} catch (IOException e) {
			logger.error("Error downloading export archive");
			throw new UForgeClientException("Error downloading export archive", e);
		}
	}
	
	/**
	 * Get the {@link ApplianceExport} located at the given URI
	 * 
	 * @param uri the URI of the export
	 * @return the {@link ApplianceExport}
	 * @throws UForgeClientException
	 *             if retrieval problem
	 */
	public ApplianceExport getApplianceExport(URI uri) throws UForgeClientException{
		ApplianceExport applianceExport = super.get(uri, ApplianceExport.class);
		return applianceExport;
	}
}
