/*
 * Exposes two POST endpoints under /applications/{uid}. The deploy endpoint parses an OVF envelope
 * sent as a form field and checks each File href with SiroccoService. For each stack without a
 * registered image, it creates an appliance, generates and publishes an image through
 * UForgeService, and registers that image with SiroccoService. It then writes the new reference
 * into the matching File hrefs and returns the rewritten envelope. The build endpoint saves an
 * uploaded artifact and config under /tmp/<uid>/<name>, clones a named appliance, attaches both to
 * the clone, and returns the bundled simple_stack.ovf template bound to the clone's name.
 */
package org.melmelio.rest.resources;

import com.sun.jersey.core.header.FormDataContentDisposition;
import com.sun.jersey.multipart.FormDataParam;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.CredAccount;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.MySoftware;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.melmelio.common.context.DefaultEnvelopeContext;
import org.melmelio.common.context.EnvelopeContext;
import org.melmelio.common.exception.ClientException;
import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.FileType;
import org.melmelio.ovf.model.OVF;
import org.melmelio.ovf.model.VirtualSystemType;
import org.melmelio.ovf.model.template.Bundle;
import org.melmelio.ovf.model.template.FileRecord;
import org.melmelio.ovf.model.template.Script;
import org.melmelio.ovf.model.template.Stack;
import org.melmelio.server.config.AppContextListener;
import org.melmelio.services.DatabaseService;
import org.melmelio.services.SiroccoService;
import org.melmelio.services.UForgeService;
import org.melmelio.shared.messages.configuration.Configuration;
import org.melmelio.shared.messages.configuration.ServiceType;
import org.melmelio.shared.messages.types.IAASProvider;
import org.melmelio.shared.messages.types.ProviderInfos;
import org.melmelio.shared.messages.types.VMImage;

@Path("/applications")
public class ApplicationResource {

    private static final Logger logger = Logger.getLogger( ApplicationResource.class );

    // deploy an application
    @POST
    @Produces((MediaType.APPLICATION_XML))
    @Path("/{uid}/deploy")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
     public Response deploMyAppp( @PathParam("uid") String uid, @FormParam("applicationDesc") String buffer ) throws UForgeClientException,ClientException {

        // The whole applicationDesc field must hold an OVF envelope. A parse failure surfaces as
        // JAXBException and becomes a 400 response in the catch block below.
        logger.info("Entering deployMyApp resource for user [" +uid + "]");
        logger.info(buffer);

        try {
	         // the OVF input
            OVF ovf = new OVF();
            EnvelopeType envelopeType = ovf.read( new InputStreamReader( new ByteArrayInputStream( buffer.getBytes() ) ) );


             // the EnvelopeType template
            EnvelopeContext context = new DefaultEnvelopeContext( envelopeType );

            // the Files declaration
            List<FileType> files = context.getFiles();
            // The envelope is serialized through this PrintWriter into the byte buffer, and the
            // buffer's bytes become the response body.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintWriter printWriter = new PrintWriter( baos );

            // Services are chosen by exact resource impl type. If two entries share a type, the
            // last one wins, and entries of any other type are only logged.
            Configuration ocwConfig = AppContextListener.getConfiguration( );
            ServiceType uforgeResource = null;
            ServiceType exoResource = null;
            ServiceType siroccoResource = null;
            for (ServiceType service : ocwConfig.getServices()) {
            	if (service.getResourceImplType().compareTo( "uforge" ) == 0) {
            		uforgeResource = service;
               }
               else
               if (service.getResourceImplType().compareTo( "exoplatform" ) == 0) {
	              exoResource = service;
               }
               else
               if (service.getResourceImplType().compareTo( "sirocco" ) == 0) {
	              siroccoResource = service;
               }
               else {
            	  logger.info( "No need for this service" );
               }

            }
            // All three service entries are required before any remote call is made. If any is
            // missing, the request ends here with a plain-text 400.
            if ((uforgeResource == null) || (exoResource == null) || (siroccoResource == null)) {
               throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("config file config.xml does not contain uforge/exoplatform/sirocco infos").build() );
            }
            // instantiate the UForge service
            UForgeService uforgeService = new UForgeService( uforgeResource, uid );
            SiroccoService siroccoService = new SiroccoService( siroccoResource );
            // The "exoplatform" entry backs the DatabaseService, which is used only to look up the
            // IAAS provider below.
            DatabaseService databaseService = new DatabaseService( exoResource );


	         // check whether all the images are already registered in sirocco
            boolean found = true;
            String vmId;
            // The first File with a null href, or with an href SiroccoService does not know,
            // clears found and stops the scan. Publishing then goes ahead.
            for (FileType file : files) {
               if (file.getHref() == null) {

                  found = false;
                  break;
               } else {
                 if (siroccoService.machineImageExists( file.getHref() ) == false) {
                      found = false;
                      break;
                 }
               }
            }
            // When every File already points to a registered image, the envelope is written back
            // as received and no stack is built.
            if (found) {

          	  logger.info( "No need to publish images" );
              ovf.write( envelopeType, printWriter );
              Response r = Response.ok(new String(baos.toByteArray())).build();
              return r;
            }

            List<Stack> stacks = context.getStacks();
            List<String> stackRefs = context.getStacksID();
            String iaasId;
            // check the stackRef linked to the appliances
            for (FileType file : files) {
              // Each File must carry an unqualified stackRef attribute naming one of the stack
              // IDs. For example, stackRef="web" passes only if getStacksID() contains "web". A
              // null ID in the list raises 400 only if it is reached before a match.
              String currStackRef = (String)file.getOtherAttributes( ).get(new QName("stackRef") );
              if (currStackRef == null) {
              	throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("malformed model : missing stackRef information in File description").build() );
              }
              found=false;
              for (String stackRef : stackRefs) {
                 if (stackRef == null) {
                    throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("malformed model : missing stack name information in stack description").build() );
                 }
                 if (stackRef.compareTo( currStackRef ) == 0) {
                	 found = true;
                	 break;
                 }
              }
              if (!found) {
                 throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("malformed model : no stack template associated to File stackRef " + currStackRef).build() );
              }
            }


	         // retrieve the IAAS
	         List<VirtualSystemType> virtualSystems = context.findVirtualSystems();
	         // A null or empty virtual system list is rejected, because the provider id is taken
	         // from the first entry.
	         if ((virtualSystems == null) || (virtualSystems.isEmpty())){
              throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("malformed model : missing VirtualSystem id info").build() );
	         }
	         for (VirtualSystemType v: virtualSystems) {
	            logger.debug("virtualSystems ID : " + v.getId());
	         }
	         // the IAAS id is the prefix of the VirtualSystem id, otherwise a fixed default is used
	         if (virtualSystems.get( 0 ).getId().contains(".")) {
	        	// The provider id is the text before the first dot of the first virtual system's
	        	// id. For example, "abc.vm1" gives "abc" and "a.b.c" gives "a"; only the first
	        	// entry is consulted.
	        	iaasId = virtualSystems.get( 0 ).getId().split("[.]")[0];
	         }
	         else {
	       	   // Virtual system ids without a dot fall back to this fixed provider id.
	       	   iaasId = "795bdd67-dfca-452c-b64b-2b2d3b601ade";
	         }

	         // The provider record and then the matching UForgeService credential account are both
	         // required. Either lookup returning null ends the request with 400 naming iaasId.
	         IAASProvider iaasAccount =  databaseService.getProvider( iaasId );
	         if (iaasAccount == null) {
			      throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot get IAAS Infos for IAAS id " + iaasId).build() );
	         }
	         CredAccount credAccount = uforgeService.getCredAccount( iaasAccount );
	         if (credAccount == null) {
			      throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot get uforge IAAS Infos for IAAS id " + iaasId).build() );
	         }

	         // upload the image if not registered in sirocco
	         for (Stack stack : stacks) {
	         	// A stack is skipped when any File whose stackRef equals the stack name has an
	         	// href that SiroccoService already knows. Otherwise found stays false and the
	         	// stack is built and published.
	         	found = false;
	            vmId = "";
	         	for (FileType file : files) {
		           // The cast and equals call rely on the validation loop above, which has already
		           // rejected any File without a stackRef.
		           if (((String)file.getOtherAttributes( ).get(new QName("stackRef") )).equals( stack.getName()) ) {
		              if (file.getHref() == null) {
		                 // published image not found
		              } else {
		                 if (siroccoService.machineImageExists( file.getHref() ) == false) {
		                 }
		                 else {
		                    found = true;
		                    break;
		                 }
		              }
		           }
	         	}
	         	if (!found) {
   	            // we have to generate the stack before uploading it to the IAAS
   	            List<Bundle> bundles= stack.getBundles();
   	            if (bundles == null) {
   	            	bundles = new ArrayList<Bundle>();
   	            }
   	            // add the proactive agent bundle
   	            List<FileRecord> agentFiles= new ArrayList<FileRecord>();
   	            Bundle proactiveAgent = new Bundle();
   	            proactiveAgent.setName("proactive-agent");
   	            proactiveAgent.setVersion("1.0");
   	            proactiveAgent.setDestination("/uploads/proactive-agent");
   	            proactiveAgent.getFiles();
   	            FileRecord f1 = new FileRecord();
   	            FileRecord f2 = new FileRecord();
   	            FileRecord f3 = new FileRecord();
   	            f1.setSource("http://localhost/downloads/proactive-agent_6.0.1_amd64.deb");
   	            f1.setName("proactive-agent_6.0.1_amd64.deb");
   	            // Only the package record is flagged for install; the other two records have no
   	            // install flag set.
   	            f1.setInstall(true);
   	            f2.setSource("http://localhost/downloads/node.ini");
   	            f2.setName("node.ini");
   	            f3.setSource("http://localhost/downloads/config.xml");
   	            f3.setName("config.xml");
   	            agentFiles.add(f1);
   	            agentFiles.add(f2);
   	            agentFiles.add(f3);
   	            proactiveAgent.setFiles(agentFiles);
   	            bundles.add(proactiveAgent);
   	            // add the script restarting the agent
   	            List<Script> scripts = stack.getConfig();
   	            if (scripts == null) {
   	            	scripts  = new ArrayList<Script>();
   	            }
   	            // A boot script run once at first boot is appended to the stack's config script
   	            // list, next to the added bundle.
   	            Script sc = new Script();
   	            sc.setSource("http://localhost/downloads/proactive_agent_restart.sh");
   	            sc.setType("bootscript");
   	            sc.setFrequency("firstboot");
   	            sc.setName("proactive_agent_restart.sh");
   	            scripts.add(sc);
                  // The order is fixed: the image is generated from the appliance with the
                  // provider credentials, and publishing needs the appliance, image and
                  // credentials. A null at any step ends the request with 400 naming the stack
                  // name and version.
                  Appliance appliance = uforgeService.createAppliance( stack );
                  if (appliance == null) {
   			         throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot create stack template for stack name  " + stack.getName() + " version " + stack.getVersion()).build() );
                  }
                  Image image = uforgeService.generateImage( appliance, credAccount );
                  if (image == null) {
   			         throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot generate image stack name  " + stack.getName() + " version " + stack.getVersion()).build() );
                  }
                  String vmPublishId = uforgeService.publishImage( appliance, image, credAccount );

                  if (vmPublishId == null) {
       					throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot publish image for stack name  " + stack.getName() + " version " + stack.getVersion()).build() );
                  }
                  // The registration record takes the appliance name, PUBLIC type and visibility,
                  // and an empty image location. Its ProviderInfos link the provider account id to
                  // the id assigned by publishImage.
                  VMImage vmImage = new VMImage();
                  vmImage.setName(appliance.getName());
                  vmImage.setType("PUBLIC");
                  vmImage.setVisibility("PUBLIC");
                  vmImage.setImageLocation( "" );

                  ProviderInfos iaasInfo = new ProviderInfos();
                  iaasInfo.setProviderAccountId( iaasId );
                  iaasInfo.setProviderAssignedId( vmPublishId );
                  vmImage.setProperties( iaasInfo );
                  // registerImage yields the reference written into the OVF. A null or empty value
                  // is treated as failure and reports the provider's own id.
                  String vmRefId = siroccoService.registerImage( vmImage );
                  if ((vmRefId == null) || (vmRefId.isEmpty())) {
  			         throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot register the image to the IAAS provider " + iaasAccount.getId()).build() );
                  }

                  // set href ref in the OVF
                  for (FileType file : files) {
				         // Every File bound to this stack gets the new reference, so several Files
				         // sharing one stack all end up with the same href.
				         if (((String)file.getOtherAttributes( ).get(new QName("stackRef") )).equals( stack.getName()) ) {
                        file.setHref( vmRefId );
				         }
                  }
	            }
	            else {
	         		logger.info( "No need to publish "+stack.getName()+" image with id "+vmId+" found the the published image" );
	         	}
	         }
            // The envelope now carries the updated hrefs for each stack built in this request.
            ovf.write( envelopeType, printWriter );
            Response r = Response.ok(new String(baos.toByteArray())).build();
            return r;
         }
         catch (JAXBException ex) {
            logger.error( "Error reading the xml file: " );
            logger.error( ex );
            throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Error reading the OVF file").build() );
         }
         catch (IOException ex) {
            logger.error( ex );
            throw new WebApplicationException( Response.status(Response.Status.INTERNAL_SERVER_ERROR).type("text/plain").entity(ex.getMessage()).build() );
         }
         catch (URISyntaxException ex) {
            throw new WebApplicationException( Response.status(Response.Status.INTERNAL_SERVER_ERROR).type("text/plain").entity(ex.getMessage()).build() );
         } catch (JSONException ex) {
            throw new WebApplicationException( Response.status(Response.Status.INTERNAL_SERVER_ERROR).type("text/plain").entity(ex.getMessage()).build() );
         }
     }

    // create a simple stack
    @POST
    @Produces((MediaType.APPLICATION_XML))
    @Path("/{uid}/build")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
     public Response createBuildAppp( @PathParam("uid") String uid, @FormDataParam("name") String appName, @FormDataParam("version") String appVersion,
        		                      @FormDataParam("artifact") InputStream artifactIs, @FormDataParam("artifact") FormDataContentDisposition artifactDetail,
        		                      @FormDataParam("config") InputStream configIs, @FormDataParam("config") FormDataContentDisposition configDetail) throws UForgeClientException, ClientException {

        // Expects multipart parts name, version, artifact and config. Temporary files live under
        // /tmp/<uid>/<trimmed name> for the duration of the call.
        logger.info("Entering createBuildAppp resource for user [" +uid + "]");
        try {
            // resolveInside rejects any uid or name that resolves outside its parent with a 400
            // response. For example, uid "../etc" is refused.
            File userDir = resolveInside(new File("/tmp"), uid);
            String dirname = resolveInside(userDir, appName.trim()).getPath();
            // Entries left in the directory by an earlier build of the same name are removed
            // first. The directory itself is kept.
            deleteFileOrFolder(new File(dirname));

            // save the artifact in file system
        	File artifactFile = saveToDisk(dirname, artifactIs, artifactDetail);
        	logger.info("artifact file name " + artifactFile.getName());
        	logger.info("artifact file path " + artifactFile.getAbsolutePath());

        	// save the config in file system
        	File configFile = saveToDisk(dirname, configIs, configDetail);
        	logger.info("config file name " + configFile.getName());
        	logger.info("config file path " + configFile.getAbsolutePath());

            OVF ovf = new OVF();

            // read the model for the building appliance
            InputStream ovfIs = ApplicationResource.class.getResourceAsStream("/simple_stack.ovf");
            Reader reader = new InputStreamReader(ovfIs);
            EnvelopeType envelopeType = ovf.read( reader );

            // the EnvelopeType template
            EnvelopeContext context = new DefaultEnvelopeContext( envelopeType );

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintWriter printWriter = new PrintWriter( baos );

            // Only the "uforge" service entry is needed here, and the last matching entry wins.
            Configuration ocwConfig = AppContextListener.getConfiguration( );
            ServiceType uforgeResource = null;
            for (ServiceType service : ocwConfig.getServices()) {
            	if (service.getResourceImplType().compareTo( "uforge" ) == 0) {
            		uforgeResource = service;
                }
            }
            if (uforgeResource == null) {
               throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("config file config.xml does not contain uforge/exoplatform/sirocco infos").build() );
            }
            // instantiate the UForge service
            UForgeService uforgeService = new UForgeService( uforgeResource, uid );


            // get the appliance with the selected OSes
            Appliance appliance = uforgeService.getAppliance( appName, appVersion );
            if (appliance == null) {
               throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot find template with name  " + appName + " version " + appVersion).build() );
            }

            // clone the appliance with the same OS
            String appCloneName = appName + "sp2build";
            Appliance appClone = uforgeService.createCloneAppliance(appliance, appCloneName, appVersion);
            if (appClone == null) {
                throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot create clone template with name  " + appCloneName + "  version " + appVersion).build() );
            }

            /*
             * Uploading artifact to uforge server
             */

            MySoftware ms = uforgeService.uploadArtifact(appCloneName, appVersion, artifactFile);

            if (ms == null) {
                throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot upload artifact bundle with name  " + appCloneName + "  version " + appVersion).build() );
            }

            // addArtifactBundleToClone returns the updated clone, which replaces the local
            // reference so uploadConfig works on the bundled version.
            appClone = uforgeService.addArtifactBundleToClone(appClone, ms);
            if (appClone == null) {
                throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot add artifact bundle with name  " + appCloneName + "  version " + appVersion).build() );
            }

            // Uploading configuration scripts to the appliance
            if (!uforgeService.uploadConfig(appClone, configFile)) {
                throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Cannot add config bundle with name  " + appCloneName + "  version " + appVersion).build() );
            }

            // Cleanup is reached only when every step succeeded. Earlier exits leave the saved
            // files until the next build with the same name clears them.
            deleteFileOrFolder(new File(dirname));

            // The stack is named after the clone, and updateStackRef ties each template File to
            // that name.
            context.addStack(appCloneName);
            // complete the file ref with this stackref
            List<FileType> files = context.getFiles();
            for (FileType file : files) {
            	context.updateStackRef( file, appCloneName );
            }

            ovf.write( envelopeType, printWriter );
            Response r = Response.ok(new String(baos.toByteArray())).build();
            return r;
         }
         catch (JAXBException ex) {
            logger.error( "Error reading the xml file: " );
            logger.error( ex );
            throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Error reading the OVF file").build() );
         }
         catch (IOException ex) {
            logger.error( ex );
            throw new WebApplicationException( Response.status(Response.Status.INTERNAL_SERVER_ERROR).type("text/plain").entity(ex.getMessage()).build() );
         }
     }

    /**
     * Creates rootdir if needed and resolves the client file name inside it, so a name like "../x"
     * gets 400. It then copies the stream in 1024-byte chunks until read returns -1. The output is
     * closed in finally even when a copy fails; the input stream is left open for the caller.
     */
    private File saveToDisk( String rootdir, InputStream input,FormDataContentDisposition filedetail) throws IOException {

    	File dir = new File(rootdir);
    	if (!dir.exists()){
    		dir.mkdirs();
    	}

    	String location = resolveInside(dir, filedetail.getFileName()).getPath();
    	logger.info("Saving file "+location);
       OutputStream out=new FileOutputStream(new File( location ));
       try {
       int read = 0;
		byte[] bytes = new byte[1024];
		while ((read = input.read( bytes )) != -1) {
			out.write( bytes, 0, read );
		}
		out.flush( );
       } finally {
		out.close( );
       }
	   return (new File( location ));
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix check, and the target
     * must lie strictly below base. For example, base /tmp with "alice" gives /tmp/alice, "../etc"
     * gives /etc and is rejected, and "" or "." resolve to base itself and are rejected.
     * IOException from canonicalization propagates.
     */
    private static File resolveInside( File base, String name ) throws IOException {
       File target = new File( base, name );
       String basePath = base.getCanonicalPath();
       String targetPath = target.getCanonicalPath();
       if (!targetPath.startsWith( basePath + File.separator )) {
          throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("Invalid name " + name).build() );
       }
       return target;
    }

    /**
     * Removes the contents depth-first, emptying each subfolder before deleting it, and keeps the
     * folder passed in. When the folder is missing, listFiles returns null and the resulting
     * exception is printed and swallowed, so nothing happens. A failure partway through leaves the
     * remaining entries in place.
     */
    private void deleteFileOrFolder(File file) {
       try {
          for (File f : file.listFiles()) {
             if (f.isDirectory()) {
                deleteFileOrFolder( f );
             }
             f.delete( );
          }
       } catch (Exception e) {
             e.printStackTrace( System.err );
       }
    }
}
