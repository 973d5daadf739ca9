package org.melmelio.services;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.BootScript;
import com.qualaro.client.common.objects.BootScripts;
import com.qualaro.client.common.objects.CredAccount;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.InstallProfile;
import com.qualaro.client.common.objects.MySoftware;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.PublishImage;
import com.qualaro.client.common.objects.PublishImages;
import com.qualaro.client.delegates.ApplianceConfigDelegate;
import com.qualaro.client.delegates.ApplianceDelegate;
import com.qualaro.client.delegates.ApplianceInstallDelegate;
import com.qualaro.client.delegates.ImageDelegate;
import com.qualaro.client.delegates.ImagePublishDelegate;
import com.qualaro.client.delegates.MySoftwareDelegate;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.melmelio.ovf.model.template.Installation;
import org.melmelio.ovf.model.template.Stack;
import org.melmelio.ovf.model.template.Template;
import org.melmelio.shared.messages.configuration.ServiceType;
import org.melmelio.shared.messages.types.IAASProvider;

/**
 * Service plugin for the UForge API
 */
public class UForgeService {

	private static final Logger logger = Logger.getLogger(UForgeService.class);
	
	private final UForgeConnector connector;
	private final ApplianceDelegate applianceDelegate;
	private final ImageDelegate imageDelegate;
	private final ImagePublishDelegate publishDelegate;
	private final ApplianceInstallDelegate installProfileDelegate;
	private final MySoftwareDelegate mySoftwareDelegate;
	private final ApplianceConfigDelegate configDelegate;

	private final String supervisorLogin;
	private final String supervisorPassword;

	/**
	 * Constructor. Instantiate the different delegate objects
	 * 
	 * @param service
	 *            the UForge service description (endpoint and credentials)
	 * @param uid
	 *            not used
	 *
	 * @throws UForgeClientException
	 */
	public UForgeService(ServiceType service, String uid) throws UForgeClientException {
		this.connector = new UForgeConnector(service.getResourceEndpoint(),
				service.getResourceLogin(), service.getResourcePassword());
		
		this.connector.setOrgName(service.getResourceName());
		this.connector.login();

		// Instantiating the different resources
		this.applianceDelegate = new ApplianceDelegate(this.connector);
		this.imageDelegate = new ImageDelegate(this.connector);
		this.installProfileDelegate = new ApplianceInstallDelegate(this.connector);
		this.publishDelegate = new ImagePublishDelegate(this.connector);
		this.mySoftwareDelegate = new MySoftwareDelegate(this.connector);
		this.configDelegate = new ApplianceConfigDelegate(this.connector);
		
		this.supervisorLogin = service.getResourceLogin();
		this.supervisorPassword = service.getResourcePassword();

	}

	/**
	 * Try to locate an appliance in UForge from its name and version.
	 * 
	 * @param name
	 * @param version
	 * @return appliance information, if it is found on forge. <code>null</code>
	 *         otherwise
	 * @throws UForgeClientException
	 */
	public Appliance getAppliance(String name, String version) throws UForgeClientException, IOException {

		Appliance appliance = this.applianceDelegate.get(name, version);

		return appliance;
	}

	/**
	 * Create a new Appliance in an UForge instance
	 * 
	 * @param s
	 *            description of the appliance
	 * @return the new instance of Appliance if everything goes fine
	 *         <code>null</code> otherwise
	 * @throws UForgeClientException
	 */
	public Appliance createAppliance(Stack s) throws UForgeClientException, IOException {

		Appliance appliance = this.applianceDelegate.get(s.getName(), s.getVersion());

		if (appliance == null) {
			ObjectMapper mapper = new ObjectMapper();
			mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
			if (s.getInstallation() == null) {
				Installation install = new Installation();
				install.setDiskSize(12 * 1024);
				s.setInstallation(install);

			}
			Template template = new Template();
			template.setStack(s);

			File jsonFile = File.createTempFile("template", ".json");
			try {
				jsonFile.setReadable(false, false);
				jsonFile.setReadable(true, true);
				mapper.writeValue(jsonFile, template);

				int res = executeCommand("hammr", "template", "create", "-u", this.connector.getLoginName(), "--force", "-p", this.connector.getPassword(),
					"--file", jsonFile.getAbsolutePath(), "--url", this.connector.getBaseUri());
				if(res != 0){
					return null;
				}
			} finally {
				jsonFile.delete();
			}
			appliance = this.applianceDelegate.get(s.getName(), s.getVersion());


		}
		return appliance;

	}
	
	/**
	 * Clone an Appliance in an UForge instance, replacing any existing
	 * appliance with the same name and version
	 * 
	 * @param application
	 *            the appliance to clone
	 * @return the new instance of Appliance if everything goes fine
	 *         <code>null</code> otherwise
	 * @throws UForgeClientException
	 */
	public Appliance createCloneAppliance(Appliance application,String name,String version) throws UForgeClientException, IOException {
		Appliance clone = this.applianceDelegate.get(name, version);
		
		if(clone != null){
			logger.info("Deleting appliance with name "+name+" and version "+version);
			this.applianceDelegate.delete(clone);
		}
		
		clone = new Appliance();
		clone.setName(name);
		clone.setVersion(version);
		
		clone = this.applianceDelegate.clone(application,clone);
		
		return clone;
	}
	
	/**
	 * Add a software bundle to an Appliance in an UForge instance
	 * 
	 * @param clone
	 *            the appliance to edit
	 * @return the updated Appliance
	 * @throws UForgeClientException
	 */
	public Appliance addArtifactBundleToClone(Appliance clone,MySoftware artifactBundle) throws UForgeClientException, IOException {
		
		clone.addMySoftware(artifactBundle);
		
		return this.applianceDelegate.update(clone);
	}

	/**
	 * Upload an archive in an instance of UForge.
	 * 
	 * @param name
	 *            name of the archive
	 * @param version
	 *            version of the archive
	 * @param f
	 *            a file handler on the file to upload
	 * @return the MySoftwareBundle created on UForge from this artifact, in
	 *         order to be used during the install of the image in an IaaS
	 *         environment
	 * @throws UForgeClientException
	 */
	public MySoftware uploadArtifact(String name, String version, File f) throws UForgeClientException, IOException {

		final MySoftware mySoftware;

		mySoftware = this.mySoftwareDelegate.get(name, version);
		if (mySoftware != null) {
			this.mySoftwareDelegate.delete(mySoftware);
		}

		MySoftware mySoftware2 = this.mySoftwareDelegate.upload(name, version, f, null);
		if (mySoftware2 == null) {
			logger.error("Cannot upload srtifiact : " + f.getName());
			return null;
		}
		return mySoftware2;
	}

	/**
	 * Upload a configuration file to an UForge appliance
	 * 
	 * @param appliance
	 *            the target appliance
	 * @param f
	 *            the file to upload as a configuration file.
	 */
	public boolean uploadConfig(Appliance appliance, File f) throws UForgeClientException, IOException{

		BootScript firstBootScript = new BootScript();
		firstBootScript.setBootType("firstboot");
		firstBootScript.setBootOrder(100000000);

		firstBootScript = this.configDelegate.uploadBootScript(appliance, firstBootScript, f);

		if (firstBootScript == null) {
			logger.error("Cannot upload config : " + f.getName());
			return false;
		}

		final BootScripts bootScripts = this.configDelegate.getAllBootScripts(appliance);
		for (BootScript bs : bootScripts.getBootScripts()) {
			logger.info("======> Boot script");
			logger.info("name: " + bs.getName());
			logger.info("type: " + bs.getBootType());
		}

		return true;
	}

	/**
	 * Generate an image
	 * 
	 * @param appliance
	 *            the appliance to generate
	 * @param credAccount
	 *            the account used to generate the image; its type selects the
	 *            target format
	 * @return the Image generated (including the location of the generated
	 *         image)
	 * @throws UForgeClientException
	 */
	public Image generateImage(Appliance appliance, CredAccount credAccount) throws UForgeClientException {

		Image image;

		// Check image generation
		String formatName = credAccount != null ? this.getFormat(credAccount) : null;
		image = this.applianceDelegate.getLatestImage(appliance, formatName);
		if (image != null && image.getRevision() == appliance.getRevision() && image.getStatus().isComplete()) {
			logger.info("Image generation already done : ");
			return image;
		}

		// Retrieve install profile
		InstallProfile installProfile = this.installProfileDelegate.get(appliance);

		if (installProfile == null) {
			logger.error("No install profile found");
			return null;
		}

		// Change installProfile parameters
		installProfile.setAdminLoginAuto(true);
		installProfile.getRootUser().setPassword(System.getProperty("melmelio.rootPassword", "<root-password>"));
		installProfile.setInternetSettingsAuto(true);
		installProfile.setKeyboardAuto(true);
		installProfile.setKeyboardAuto(true);
		installProfile.setKeyboard("fr");
		installProfile.setTimezoneAuto(true);
		installProfile.setTimezone("Europe/Paris");
		installProfile.setSkipLicenses(true);
		installProfile.setPartitionAuto(true);
		installProfile.setDiskSize(12 * 1024);

		// save the new installProfile
		this.installProfileDelegate.update(installProfile);
		logger.info("The install profile (network settings, password, ...) has successfully been changed");

		if (credAccount != null) {
			image = new Image(appliance, formatName, credAccount);
		} else {
			image = new Image(appliance, formatName);
		}
		image.setInstallProfile(installProfile);
		image.setCompress(false);
		image = this.imageDelegate.generate(appliance, image);
		if (image == null) {
			logger.error("There was a problem while trying to generate the image");
			return null;
		}
		logger.info("Your generation has been accepted and is processing on the UForge platform");

		// Print information regarding the process status
		while (true) {
			OpStatus status = this.imageDelegate.getStatus(image);
			logger.debug("Image generation status : " + status.getPercentage() + "% :" + status.getMessage());
			if (status.isComplete()) {
				return image;
			}
			if (status.isError() || status.isCancelled()) {
				break;
			}

			try {
				Thread.sleep(10000);
			} catch (InterruptedException ex) {
				logger.error(ex);
				Thread.currentThread().interrupt();
				break;
			}
		}

		logger.error("Exiting.");
		return null;
	}
	
	public CredAccount getCredAccount(IAASProvider iaasAccount) throws UForgeClientException, URISyntaxException{

			CredAccount credAccount = null;

			credAccount = new CredAccount();
			credAccount.setType("openstack");
			credAccount.setName("OpenStack Cloud");
			credAccount.setType("openstack");
			credAccount.setLogin(iaasAccount.getLogin());
			credAccount.setPassword(iaasAccount.getPassword());
			credAccount.setServerUrl(new URI("http://203.0.113.10:9292"));
			credAccount.setKeystoneUrl(new URI("http://203.0.113.10:5000/v2.0"));
			credAccount.setTenantName("opencloudware");
		
		return credAccount;
		
	}

	private String getFormat(CredAccount credAccount) throws UForgeClientException{
		if("openstack".equals(credAccount.getType())){
			return "openstackqcow2";
		}
		else if("azure".equals(credAccount.getType())){
			return "azure";
		}
		else if("vclouddirector".equals(credAccount.getType())){
			return "ovf";
		}
		else if("vsphere".equals(credAccount.getType())){
			return "ovf";
		}
		else if("cloudcom".equals(credAccount.getType())){
			return "cloudcomqcow2";
		}
		else if("aws".equals(credAccount.getType())){
			return "ami";
		}
		else{
			return null;
		}
	}
	
	/**
	 * Publish an image to the IaaS target.
	 * 
	 * @return the address of the image in the IaaS
	 * 
	 * @throws UForgeClientException
	 */
	public String publishImage(Appliance appliance, Image image, CredAccount credAccount) throws UForgeClientException {

		PublishImage publishTicket;

		PublishImages publishImages = this.applianceDelegate.getAllPublishImages(appliance);
		for (PublishImage pt : publishImages.getImages()) {
			final Image ptImage = this.imageDelegate.get(pt.getImageUri());
			if (pt.getRevision() == appliance.getRevision() && pt.getStatus().isPublished()
					&& ptImage.getCredAccount().getName().compareTo(credAccount.getName()) == 0) {
				logger.info("Image generation already published : " + pt.getCloudId());
				return pt.getCloudId();
			}
		}

		// Generate a publish image ticket for the IaaS
		publishTicket = new PublishImage();
		publishTicket.setCredAccount(credAccount);
		publishTicket.getCredAccount().setDescription("description");
		publishTicket.getCredAccount().setDisplayName(appliance.getName());
		publishTicket.setImage(image);
		publishTicket = this.publishDelegate.publish(appliance, publishTicket);

		// Print information regarding the process status
		try {
			Thread.sleep(5000);
		} catch (InterruptedException ex) {
			logger.error(ex);
		}
		while (true) {
			OpStatus status = this.publishDelegate.getStatus(publishTicket);

			logger.info("Publish status : " + status.getPercentage() + "% :" + status.getMessage());

			if (status.isComplete()) {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException ex) {
					logger.error(ex);
				}
				publishTicket = this.publishDelegate.get(publishTicket);
				return publishTicket.getCloudId();
			}

			if (status.isError() || status.isComplete() || status.isPublished()) {
				if (status.isError()) {
					logger.info("Error message: " + status.getErrorMessage());
				}
				break;
			}

			try {
				Thread.sleep(10000);
			} catch (InterruptedException ex) {
				logger.error("Error in a thread while tryingo to get the status of the iso image generation");
				Thread.currentThread().interrupt();
				break;
			}
		}
		return null;

	}
	
	public int executeCommand(String... cmd){

		if (cmd == null || cmd.length == 0) {
			logger.debug("IN exectueCommand. Retruning as the command to execute is null or empty.");
			return -1;
		}

		try {
			// only the program name is logged, arguments may carry credentials
			logger.info("Executing command " + cmd[0]);
			final Runtime run = Runtime.getRuntime();
			final Process pr = run.exec(cmd);

			// read the command result
			Thread pstdout = new Thread() {
				public void run() {
					try {
						String s = inputStreamToString(pr.getInputStream(), true, " Stdout");
						logger.info(s);
					} catch (Exception anExc) {
						anExc.printStackTrace();

					}
				}
			};
			pstdout.start();
			Thread pstderr = new Thread() {
				public void run() {

					try {
						String s = inputStreamToString(pr.getErrorStream(), true, " stderr");
						logger.info(s);
					} catch (Exception anExc) {
						anExc.printStackTrace();

					}
				}

			};

			pstderr.start();
			pr.waitFor();
			
			return pr.exitValue();

		} catch (InterruptedException ex) {
			ex.printStackTrace();
			logger.error(ex);
		} catch (IOException ex) {
			ex.printStackTrace();
			logger.error(ex);
		}

		return -1;

	}

	/**
	 * Read an input stream into a string, concatenating its lines.
	 * 
	 * 
	 * @param in
	 *            inputStream to convert
	 * @param liveDisplay
	 *            not used
	 * @param sourceMessage
	 *            not used
	 * @return the content read from the stream
	 * @throws IOException
	 */
	public static String inputStreamToString(InputStream in, boolean liveDisplay, String sourceMessage) throws IOException {
		InputStreamReader is = new InputStreamReader(in);
		StringBuilder sb = new StringBuilder();
		BufferedReader br = new BufferedReader(is);
		try {
			String read = br.readLine();
			while (read != null) {
				sb.append(read);
				read = br.readLine();

			}
		} finally {
			br.close();
		}
		return sb.toString();
	}
}
