package com.qualaro.client.delegates;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.OpStatuses;
import com.qualaro.client.common.objects.PublishImage;
import com.qualaro.client.common.objects.PublishImages;

import java.net.URI;

import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * This class is used to manipulate PublishImage object. This object represent image published on Cloud
 * 
 * <h3>Example :</h3><br />
 * 
 * <h4>Get status operation and delete :</h4>
 * 
 * <pre>
 * <i>//Define the connection information</i>
 * UForgeConnector connector = new UForgeConnector(URL, APPLIANCE, LOGIN, PASSWORD);
 * 
 * <i>//Define the delegate which manage an Image object</i>
 * ImageDelegate imageDelegate = new ImageDelegate(connector);
 * 
 * <i>//Retrieve all images for an appliance</i>
 * Appliance appliance = applianceDelegate.get(new URI(applianceUri));
 * Images images = imageDelegate.getAll(appliance.getBaseImagesUri());
 * 
 * <i>//Select a given image on which we want to publish</i>
 * Image image = images.getImages().get(0);
 * 
 * <i>//Define the delegate used to manipulate PublishImage object</i>
 * ImagePublishDelegate imagePublishDelegate = new ImagePublishDelegate(connector);
 * 
 * <i>//Get all instances published on Cloud</i>
 * PublishImages allPImages = imagePublishDelegate.getAll(appliance);
 * 
 * <i>//Get statuses of all publish instance</i>
 * OpStatuses statuses = imagePublishDelegate.getAllStatuses(appliance);
 * 
 * <i>//Get a given published instance by its URI</i>
 * PublishImage pubImgRef = imagePublishDelegate.get(new URI(publishImgUri));
 * 
 * <i>//Delete this published instance on Cloud</i>
 * boolean deleteOk = imagePublishDelegate.delete(pubImgRef);
 * if (deleteOk) {
 *   <i>// delete OK</i>
 * } else {
 *   <i>// delete issue</i>
 * }
 * </pre>
 *
 * <h4>Get published images :</h4>
 * 
 * <pre>
 * <i>//Define the connection information</i>
 * UForgeConnector connector = new UForgeConnector(URL, APPLIANCE, LOGIN, PASSWORD);
 * 
 * <i>//Define the delegate which manage an Image object</i>
 * ImagePublishDelegate imagePublishDelegate = new ImagePublishDelegate(connector);
 * 
 * <i>//Get all published images</i>
 * PublishImages allPImgs = imagePublishDelegate.getAll();
 * 
 * <i>//Get a given published image</i>
 * PublishImage pubImgRef = allPImgs.getPublishedImages().get(0);
 * 
 * <i>//Delete this published instance on local Forge</i>
 * boolean deleteOk = imagePublishDelegate.delete(pubImgRef);
 * if (deleteOk) {
 *   <i>// delete OK</i>
 * } else {
 *   <i>// delete issue</i>
 * }
 * </pre>
 * 
 *
 * @see com.qualaro.client.common.objects.PublishImage
 * @see com.qualaro.client.common.objects.PublishImages
 * @see com.qualaro.client.common.objects.Image
 * @see com.qualaro.client.common.internal.delegates.Delegate
 *
 */
public class ImagePublishDelegate extends Delegate<PublishImage> {
    private static final Logger logger = Logger.getLogger(ImagePublishDelegate.class);

    /**
     * This class is used to manage an PublishImage example
     * 
     * @param connector
     *            The UForge Connector to use to interact with UForge
     */
    public ImagePublishDelegate(final UForgeConnector connector) {
        super(connector);
    }

    /**
     * Get all the publish images references by the user
     * 
     * @return The publish images references by the user
     */
    public PublishImages getAll() throws UForgeClientException {
        // This is user scope, resolved from the connector's current user. The Appliance overload
        // narrows it to one appliance.
        return super.get(getConnectorOrThrow().getUserOrThrow().getBasePublishImagesUri(), PublishImages.class);
    }

    /**
     * Get all the publication for a given appliance
     * 
     * @param appliance
     *            The appliance to look for publication
     * @return The publication references for a given appliance
     */
    public PublishImages getAll(final Appliance appliance) throws UForgeClientException {
        // This is appliance scope. It uses the appliance's base publish URI, not its base images
        // URI.
        return super.get(appliance.getBasePublishImagesUri(), PublishImages.class, false);
    }

    /**
     * Get all the publication
     * 
     * @param basePublishImageUri
     * @return All publish images reference for a given user or appliance, according to basePublishImageUri value
     */
    public PublishImages getAll(final URI basePublishImageUri) throws UForgeClientException {
        // The scope follows the URI given: a user's base publish URI lists all their publications,
        // an appliance's lists only that appliance's.
        return super.get(basePublishImageUri, PublishImages.class, false);
    }

    /**
     * Get all the publication operation status for a given appliance
     * 
     * @param appliance
     *            The appliance to look for publication
     * @return The publication references with their operation status
     */
    public OpStatuses getAllStatuses(final Appliance appliance) throws UForgeClientException {
        // Statuses use a separate appliance status URI, not the base publish URI.
        return super.get(appliance.getBasePublishImagesStatusUri(), OpStatuses.class, false);
    }

    /**
     * Get all the publication operation status for a given allPublishImageStatusUri
     * 
     * @param allPublishImageStatusUri
     * @return The publication references with their operation status for a given user or appliance, according to allPublishImageStatusUri value
     */
    public OpStatuses getAllStatuses(final URI allPublishImageStatusUri) throws UForgeClientException {
        // As with getAll(URI), the scope, user or appliance, depends on which status URI is
        // passed.
        return super.get(allPublishImageStatusUri, OpStatuses.class, false);
    }

    /**
     * Get the publish images reference by the Uri
     * 
     * @param publishImage
     *            The publish image object
     * @return The publish image reference
     */
    public PublishImage get(final PublishImage publishImage) throws UForgeClientException {
        // Only the URI of publishImage is used. Its other fields are ignored and replaced by the
        // server's copy.
        return super.get(publishImage.getUri(), PublishImage.class, true);
    }

    /**
     * Get the publish images reference by the Uri
     * 
     * @param publishImageUri
     *            the publishImage's URI
     * @return the publish image reference
     */
    public PublishImage get(final URI publishImageUri) throws UForgeClientException {
        return super.get(publishImageUri, PublishImage.class, true);
    }

    /**
     * Get the operation status
     * 
     * @param publishImage
     *            The PublishImage object to get the status
     * @return The PublishImage status
     */
    public OpStatus getStatus(final PublishImage publishImage) throws UForgeClientException {
        // This reads the publication's status URI, not its own URI.
        return super.get(publishImage.getStatusUri(), OpStatus.class, true);
    }

    /**
     * Get the operation status
     * 
     * @param statusUri
     *            The publishImage object status URI
     * @return get The PublishImage status
     */
    public OpStatus getStatus(final URI statusUri) throws UForgeClientException {
        return super.get(statusUri, OpStatus.class, true);
    }

    /**
     * Delete all published images for an appliance on Cloud
     * 
     * @param appliance
     *            The appliance
     * @return True or false
     */
    public boolean deleteAll(final Appliance appliance) throws UForgeClientException {
        // The delete targets the appliance's base publish URI, the same one getAll(Appliance)
        // reads.
        return super.delete(appliance.getBasePublishImagesUri());
    }

    /**
     * Publish an appliance to a defined Cloud
     * 
     * @param appliance
     *            The appliance to publish
     * @param publishImage
     *            The image to create
     * @return The PublishImage object
     */
    public PublishImage publish(final Appliance appliance, final PublishImage publishImage) throws UForgeClientException {
        // Both arguments are checked and null ones raise an exception, unlike
        // ImageDelegate.simulateGeneration, which returns null.
        if (appliance == null) {
            throw new UForgeClientException("Appliance object is null");
        }
        if (publishImage == null) {
            throw new UForgeClientException("PublishImage object is null");
        }
        // The caller's publishImage is changed in place. applianceUri is overwritten so the body
        // always names the appliance it is posted under.
        publishImage.setApplianceUri(appliance.getUri());
        return super.post(publishImage, appliance.getBasePublishImagesUri(), PublishImage.class);
    }

    /**
     * Publish an image to a defined Cloud
     * 
     * @param image
     *            The image to publish
     * @param publishImage
     *            The image to create
     * @return The PublishImage object
     */
    public PublishImage publish(final Image image, final PublishImage publishImage) throws UForgeClientException {
        // This overload has no null checks and leaves applianceUri untouched. The body is posted
        // as given to the image's base publish URI.
        return super.post(publishImage, image.getBasePublishImagesUri(), PublishImage.class);
    }

    /**
     * Cancel an ImagePublish in process
     * 
     * @param imagePublishObj
     *            The image to cancel the publish
     */
    public OpStatus cancelPublish(final PublishImage imagePublishObj) throws UForgeClientException {
        // "cancel" is appended as a path segment to the publication URI, so a URI ending in /x
        // becomes /x/cancel. The cancel is a delete on that sub-resource, not on the status URI as
        // in ImageDelegate.
        return super.delete(UriBuilder.fromUri(imagePublishObj.getUri()).path("cancel").build(), OpStatus.class);
    }
}
