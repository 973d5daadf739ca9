package org.melmelio.services;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.melmelio.common.connector.ServiceConnector;
import org.melmelio.common.delegates.Delegate;
import org.melmelio.common.exception.ClientException;
import org.melmelio.shared.messages.configuration.ServiceType;
import org.melmelio.shared.messages.types.VMImage;

/**
 * 
 * This class is used to run remotely requests on the Sirocco service API. As is
 * all the delegate classes, it provides functionalities to directly access
 * deployed Sirocco using the hypermedia driven REST API provided on it.
 * 
 * 
 * @see Delegate
 * 
 */
public class SiroccoService extends Delegate<String> {
	private static final Logger logger = Logger.getLogger(SiroccoService.class);

	private URI imagesURI;

	public SiroccoService(ServiceType service) throws ClientException {

		super(new ServiceConnector(service, null), "application/json");
		try {
			this.imagesURI = new URI("/machineImages/");
		} catch (URISyntaxException ex) {
			throw new ClientException("Cannot construct the ImageDelegate base URI", ex);
		}
	}

	/**
	 * Register a new machineImage within the Sirocco endpoint.
	 * 
	 * @param image
	 *            Represents the image to be registered.
	 * @return the location of the registered image, <code>null</code> if the
	 *         registration failed
	 * @throws ClientException
	 * @throws JSONException
	 */
	public String registerImage(VMImage image) throws ClientException, JSONException, IOException {
		logger.debug("Entering registerImage");

		ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
		String json = ow.writeValueAsString(image);
		logger.debug(json);

		try {
			super.post(json, this.imagesURI, String.class);
		} catch (Exception ex) {
			logger.error(super.getResponseMsg());
			return null;
		}

		logger.debug("IMAGE LOCATION RETRIEVED " + super.getHeaders().getFirst("Location"));
		return (String) super.getHeaders().getFirst("Location");

	}

	public List<String> getImageRefList() throws ClientException, JSONException, JAXBException,
			IOException {
		String output = super.get(this.imagesURI, String.class);

		JSONObject obj = new JSONObject(output);

		List<String> list = new ArrayList<String>();
		JSONArray array = obj.getJSONArray("machineImages");
		for (int i = 0; i < array.length(); i++) {
			logger.trace("IMAGE ID " + array.getJSONObject(i).getString("id"));
			list.add(array.getJSONObject(i).getString("id"));
		}
		return list;
	}

	public boolean machineImageExists(String vmRefId) throws ClientException, JSONException, JAXBException, IOException {
		List<String> imageIds = getImageRefList();

		if (imageIds == null || imageIds.isEmpty()) {
			return false;
		} else {
			for (String ref : imageIds) {
				if (ref.compareTo(vmRefId) == 0) {
					logger.info("MachineImage with reference id " + vmRefId + " is already registered");
					return true;
				}
			}
			return false;
		}

	}
}
