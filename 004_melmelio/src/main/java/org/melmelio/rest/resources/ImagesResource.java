/*
 * Serves GET /images as XML. It finds the "sirocco" service in the shared configuration and asks
 * SiroccoService for its image references. It wraps each reference as the id of a MachineImage,
 * sets the count, and returns the list as a typed JAXB element.
 */
package org.melmelio.rest.resources;

import com.qualaro.client.common.exception.UForgeClientException;

import java.io.IOException;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.melmelio.common.exception.ClientException;
import org.melmelio.server.config.AppContextListener;
import org.melmelio.services.SiroccoService;
import org.melmelio.shared.messages.configuration.Configuration;
import org.melmelio.shared.messages.configuration.ServiceType;
import org.melmelio.shared.messages.types.MachineImage;
import org.melmelio.shared.messages.types.MachineImages;

@Path("/images")
public class ImagesResource {

    private static final Logger logger = Logger.getLogger( ImagesResource.class );


    /**
     * Returns the last "sirocco" entry, or null when none exists, which getImageList turns into
     * 400.
     */
    private ServiceType getSiroccoResource() {
        Configuration ocwConfig = AppContextListener.getConfiguration( );
        ServiceType siroccoResource = null;
        for (ServiceType service : ocwConfig.getServices()) {
        	if (service.getResourceImplType().compareTo( "sirocco" ) == 0) {
               siroccoResource = service;
        	}
        	else {
        		logger.info( "No need for this service" );
        	}
        }
        return siroccoResource;
    }

    // get the list of machine images
    @GET
    @Produces((MediaType.APPLICATION_XML))
    public Response getImageList( ) throws UForgeClientException,ClientException, JSONException, JAXBException, IOException {

        logger.info("Entering getImageList resource");
        ServiceType siroccoResource = getSiroccoResource();
        if (siroccoResource == null) {
            throw new WebApplicationException( Response.status(Response.Status.BAD_REQUEST).type("text/plain").entity("config file config.xml does not contain sirocco infos").build() );
        }
        // instantiate the sirocco service
        SiroccoService siroccoService = new SiroccoService( siroccoResource);
        // An empty reference list still yields a valid response with count 0.
        List<String> locations = siroccoService.getImageRefList( );
        MachineImages images = new MachineImages();
        for (String location : locations) {
            MachineImage image = new MachineImage();
            image.setId(location);
            images.getMachineImages().add(image);
        }
        images.setCount(images.getMachineImages().size());
        // MachineImages has no root element of its own, so it is written as a typed JAXBElement
        JAXBElement<MachineImages> root = new JAXBElement<MachineImages>(new QName("http://melmelio.org/types", "machineImages"), MachineImages.class, images);
        // The anonymous GenericEntity subclass keeps the JAXBElement<MachineImages> type argument
        // that erasure would drop, so JAX-RS can select a matching XML writer.
        return Response.ok(new GenericEntity<JAXBElement<MachineImages>>(root) {}).build();
     }
}
