package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.ImagePkgs;
import com.qualaro.client.common.objects.Images;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.OpStatuses;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

/**
 * This class is used to manipulate Image objects it implements CRUD operation for Image REST objects.
 * 
 * <h3>Example :</h3><br />
 * 
 * <h4>Get Images:</h4>
 * 
 * <pre>
 * <i>//Define the connection information</i>
 * UForgeConnector connector = new UForgeConnector(URL, APPLIANCE, LOGIN, PASSWORD);
 * 
 * <i>//Define the delegate which manage an Image object</i>
 * ImageDelegate imageDelegate = new ImageDelegate(connector);
 * 
 * <i>//Retrieve all images</i>
 * Images images = imageDelegate.getAll(new URI(imagesUri));
 * 
 * <i>//Select a given image to get the status</i>
 * Image image = images.getImages().get(0);
 * 
 * <i>//Get the status of this image</i>
 * OpStatus status = imageDelegate.getStatus(image);
 * </pre>
 *
 * <h4>Cancel an image generation :</h4>
 * 
 * <pre>
 * <i>//Define the connection information</i>
 * UForgeConnector connector = new UForgeConnector(URL, APPLIANCE, LOGIN, PASSWORD);
 * 
 * <i>//Define the delegate which manage an Image object</i>
 * ImageDelegate imageDelegate = new ImageDelegate(connector);
 * 
 * <i>//Select an image to cancel</i>
 * Images images = imageDelegate.getAll(new URI(imagesUri));
 * 
 * <i>//Retrieve the image</i>
 * Image image = images.getImages().get(0);
 * 
 * <i>//Cancel the generation of this image</i>
 * imageDelegate.cancelGeneration(image);
 * </pre>
 *
 * @see com.qualaro.client.common.objects.Image
 * @see com.qualaro.client.common.objects.Images
 * @see com.qualaro.client.delegates.ImagePublishDelegate
 * @see com.qualaro.client.common.internal.delegates.Delegate
 */
public class ImageDelegate extends Delegate<Image> {
    /**
     * Only simulateGeneration writes to this logger.
     */
    private static final Logger logger = Logger.getLogger(ImageDelegate.class);

    /**
     * This class is used to manage an Image example
     * 
     * @param connector
     *            The UForge Connector to use to interact with UForge
     */
    public ImageDelegate(final UForgeConnector connector) {
        super(connector);
    }

    /**
     * Get the image references by the Uri
     * 
     * @param imageUri
     *            The image URI to get
     * @return The Image object Image object get from UForge
     */
    public Image get(final URI imageUri) throws UForgeClientException {
        // Single-object lookups in this class pass true as the last argument to the inherited get.
        // Collection and status-list lookups pass false or use the two-argument form. New
        // overloads should follow the same pattern.
        return super.get(imageUri, Image.class, true);
    }

    /**
     * Get the Image object which have the same URI than the given image
     * 
     * @param image
     *            The image to search in UForge
     * @return The image reference by an object
     */
    public Image get(final Image image) throws UForgeClientException {
        // The image must be non-null, because its URI is read before any request is made.
        return super.get(image.getUri(), Image.class, true);
    }

    /**
     * Get all the images for a given user
     * 
     * @return All the images for a given user
     */
    public Images getAll() throws UForgeClientException {
        // The URI comes from the connector's current user, so the result depends on which user the
        // connector is logged in as.
        return super.get(getConnectorOrThrow().getUserOrThrow().getBaseImagesUri(), Images.class);
    }

    /**
     * Get all the images available in UForge from the give URI
     * 
     * @param imagesUri
     *            The URI which allow get all Images
     * @return All the images available in UForge
     */
    public Images getAll(final URI imagesUri) throws UForgeClientException {
        return super.get(imagesUri, Images.class);
    }

    /**
     * Get all the images available in UForge from the give URI and image list
     * 
     * @param imagesUri
     *            The URI which allow get all Images
     * @param imagesList
     *            The images you want to have the status
     * @return All the images status available in UForge for the given list
     */
    public OpStatuses getAll(final URI imagesUri, final List<String> imagesList) throws UForgeClientException {
        // Each entry in imagesList becomes its own repeated "img" query parameter. For example,
        // the list [a, b] gives img=a&img=b&status=true. A null list throws NullPointerException
        // at the loop.
        MultivaluedMap<String,String> multiMap = new MultivaluedMapImpl();
        for (String imageUri : imagesList) {
            multiMap.add("img", imageUri);
        }
        // status=true is added once, after the loop, so an empty list still sends a query with
        // only this flag.
        multiMap.add("status", "true");
        // The response is read as OpStatuses, one entry per requested image, not as Images.
        return super.get(imagesUri, multiMap, OpStatuses.class, false);
    }

    /**
     * Get all the images status available in UForge for the given list
     * 
     * @param imagesList
     *            The images you want to have the status
     * @return All the images status available in UForge for the given list
     */
    public OpStatuses getAll(final List<String> imagesList) throws UForgeClientException {
        // This is the same query as the overload above, sent to the current user's base images
        // URI.
        return getAll(getConnectorOrThrow().getUserOrThrow().getBaseImagesUri(), imagesList);
    }

    /**
     * Get the latest image generated for a given appliance
     * 
     * @param appliance
     *            The appliance for which you want to retrieve an image
     * @param formatType
     *            The format of the image that you want (qcow2-qemu, iso-x86 etc.)
     * @return The image reference by an object
     */
    public Image getLatest(final Appliance appliance, final String formatType) throws UForgeClientException {
        // The format and latest=true query parameters select a single image, so the response is
        // read as one Image, not a collection.
        MultivaluedMap<String,String> multiMap = new MultivaluedMapImpl();
        multiMap.add("format", formatType);
        multiMap.add("latest", "true");
        return super.get(appliance.getBaseImagesUri(), multiMap, Image.class, true);
    }

    /**
     * Get the latest image generated for a given template
     * 
     * @param template
     *            The template for which you want to retrieve an image
     * @param formatType
     *            The format of the image that you want (qcow2-qemu, iso-x86 etc.)
     * @return The image reference by an object
     */
    public Image getLatest(final GalleryTemplate template, final String formatType) throws UForgeClientException {
        // This mirrors the Appliance overload against the template's base images URI. Keep the two
        // query parameter sets identical.
        MultivaluedMap<String,String> multiMap = new MultivaluedMapImpl();
        multiMap.add("format", formatType);
        multiMap.add("latest", "true");
        return super.get(template.getBaseImagesUri(), multiMap, Image.class, true);
    }

    /**
     * Get the operation status for a {@link Image} by the Uri
     * 
     * @param image
     *            The Image object to get the status
     * @return The Image object status
     */
    public OpStatus getStatus(final Image image) throws UForgeClientException {
        // This reads the image's status URI, not its own URI. getStatus(URI) likewise expects a
        // status URI.
        return super.get(image.getStatusUri(), OpStatus.class, true);
    }

    /**
     * Get the operation status the Uri
     * 
     * @param imageStatusUri
     *            The image status to find
     * @return The Image object status
     */
    public OpStatus getStatus(final URI imageStatusUri) throws UForgeClientException {
        return super.get(imageStatusUri, OpStatus.class, true);
    }

    /**
     * Get the images status for a given appliance
     * 
     * @return The appliance images status
     */
    public OpStatuses getAllStatuses(final Appliance appliance) throws UForgeClientException {
        // Statuses come from a dedicated appliance URI, separate from the base images URI used by
        // getAll and isGenerating.
        return super.get(appliance.getBaseImagesStatusUri(), OpStatuses.class, false);
    }

    /**
     * Get the images status from the given URI
     * 
     * @return The images status
     */
    public OpStatuses getAllStatuses(final URI allStatusesUri) throws UForgeClientException {
        return super.get(allStatusesUri, OpStatuses.class, false);
    }

    /**
     * Delete the image (The image status will be marked as deleted)
     * 
     * @param image
     *            The image to delete
     */
    public boolean delete(final Image image) throws UForgeClientException {
        // This is the same inherited delete as deleteAll. Only the target differs: here it is the
        // image URI, there the base images URI.
        return super.delete(image.getUri());
    }

    /**
     * Delete the image (The image status will be marked as deleted)
     * 
     * @param imageUri
     *            The URI of the image to delete
     */
    @Override
    public boolean delete(final URI imageUri) throws UForgeClientException {
        return super.delete(imageUri);
    }

    /**
     * This function cancel the given image generation
     * 
     * @param image
     *            The image you want to cancel
     */
    public OpStatus cancelGeneration(final Image image) throws UForgeClientException {
        // Cancelling is a delete on the status URI, not on the image URI. Sending it to the image
        // URI would go through delete instead. The server's resulting OpStatus is returned.
        return super.delete(image.getStatusUri(), OpStatus.class);
    }

    /**
     * This function cancel the given image generation
     * 
     * @param imageStatusUri
     *            The URI of the image you want to cancel
     */
    public OpStatus cancelGeneration(final URI imageStatusUri) throws UForgeClientException {
        return super.delete(imageStatusUri, OpStatus.class);
    }

    /**
     * Download the given image to the local file system
     * 
     * @param image
     *            The image to download
     * @param targetPath
     *            The path of the downloaded image (directory to downloaded the image)
     * @return the downloaded image file
     * @throws UForgeClientException
     * @throws IOException
     */
    public File download(final Image image, final String targetPath) throws IOException, UForgeClientException {
        // targetPath names a directory, not a file name.
        return super.downloadFile(image.getDownloadUri(), new File(targetPath, image.getFileName()).getPath());
    }

    /**
     * Download the given image to the local file system
     * 
     * @param imageDownloadUri
     *            The URI to download (this URL is given in a {@link Image} object)
     * @param targetPath
     *            The path of the downloaded image (directory to downloaded the image)
     * @return the downloaded image file
     * @throws UForgeClientException
     * @throws IOException
     */
    public File download(final URI imageDownloadUri, final String targetPath) throws IOException, UForgeClientException {
        // The image's file name is the last segment of its download URI.
        return super.downloadFile(imageDownloadUri, new File(targetPath, new File(imageDownloadUri.getPath()).getName()).getPath());
    }

    /**
     * Delete all the appliance images
     * 
     * @param appliance
     *            The appliance whose images are deleted
     */
    public boolean deleteAll(final Appliance appliance) throws UForgeClientException {
        // The target is the same base images URI that generate posts to and getLatest reads from.
        return super.delete(appliance.getBaseImagesUri());
    }

    /**
     * Delete all the appliance images
     * 
     * @param baseImagesUri
     *            The images URI which allow to delete all image
     */
    public boolean deleteAll(final URI baseImagesUri) throws UForgeClientException {
        return super.delete(baseImagesUri);
    }

    /**
     * To generate an image from a GalleryTemplate object
     * 
     * @param galleryTemplate
     *            A GalleryTemplate object
     * @param newImage
     *            A Image object
     * @return The image status
     */
    public Image generate(final GalleryTemplate galleryTemplate, final Image newImage) throws UForgeClientException {
        // The new image description is posted to the template's base images URI. The returned
        // Image carries the server's view of the generation.
        return super.post(newImage, galleryTemplate.getBaseImagesUri(), Image.class);
    }

    /**
     * To generate an image from an Appliance object
     * 
     * @param appliance
     *            An Appliance object
     * @param newImage
     *            A Image object
     * @return The image status
     */
    public Image generate(final Appliance appliance, final Image newImage) throws UForgeClientException {
        // This is the same endpoint as simulateGeneration. Only the simulated flag carried by
        // newImage tells the two apart.
        return super.post(newImage, appliance.getBaseImagesUri(), Image.class);
    }

    /**
     * To generate an image from an URI
     * 
     * @param applianceOrTemplateUri
     *            An URI is the Appliance or the GalleryTemplate to generate
     * @param newImage
     *            A Image object
     * @return The image status
     */
    public Image generate(final URI applianceOrTemplateUri, final Image newImage) throws UForgeClientException {
        // Pass the appliance's or template's base images URI here, not the appliance or template
        // URI itself. The typed overloads post to getBaseImagesUri().
        return super.post(newImage, applianceOrTemplateUri, Image.class);
    }

    /**
     * To regenerate an image from an Image object by calling its URI
     *
     * @param image
     *            A Image object (must set the URI)
     * @return The image status
     */
    public Image regenerate(final Image image) throws UForgeClientException {
        // The null is cast to Image so the typed post overload is chosen. Regeneration sends no
        // body, only a post to the image's own URI.
        return super.post((Image) null, image.getUri(), Image.class);
    }

    /**
     * To regenerate an image from its URI
     *
     * @param imageUri
     *            The Image object URI
     * @return The image status
     */
    public Image regenerate(final URI imageUri) throws UForgeClientException {
        // This is the same empty-body post as above. imageUri must be the image's own URI.
        return super.post((Image) null, imageUri, Image.class);
    }

    /**
     * To simulate the generation of an image for a given Appliance object
     * 
     * @param appliance
     *            An Appliance object
     * @param newImage
     *            A Image object
     * @return The image status, or null (logged) if the image is null
     */
    public Image simulateGeneration(final Appliance appliance, final Image newImage) throws UForgeClientException {
        // A null image returns null without a request, so callers must check the result.
        // ImagePublishDelegate.publish throws instead.
        if (newImage == null) {
            logger.error("Provided image is null");
            return null;
        }
        // The post below runs either way. Only the image's simulated flag decides whether
        // generation is simulated, so false just logs and then generates for real.
        if (!newImage.isSimulated()) {
            logger.warn("The field simulated in image is set to false. This will not simulate the generation but it will really generate an image.");
        }
        return super.post(newImage, appliance.getBaseImagesUri(), Image.class);
    }

    /**
     * Indicates if an appliance is generating (Appliance object)
     * 
     * @param appliance
     *            The appliance to check
     * @return True or false
     */
    public boolean isGenerating(final Appliance appliance) throws UForgeClientException {
        // An image counts as generating unless its status is cancelled, complete, error or
        // published. The method returns true on the first such image. A null response gives false.
        Images images = super.get(appliance.getBaseImagesUri(), Images.class, false);
        if (images != null) {
            OpStatus status = null;
            for (Image currentImg : images.getImages()) {
                // Every listed image is expected to carry a status. A null status throws
                // NullPointerException on the next line.
                status = currentImg.getStatus();
                if (!status.isCancelled() && !status.isComplete() && !status.isError() && !status.isPublished()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get the generating images from an appliance
     * 
     * @param appliance
     *            The appliance
     * @return The generating images
     */
    public Images getGeneratingImages(final Appliance appliance) throws UForgeClientException {
        // The result is always a non-null Images, and it is empty when nothing is generating or
        // the response is null.
        Images images = new Images();
        Images imgs = super.get(appliance.getBaseImagesUri(), Images.class, false);
        if (imgs != null) {
            OpStatus status = null;
            for (Image currentImg : imgs.getImages()) {
                status = currentImg.getStatus();
                // Same predicate as isGenerating. Keep both conditions identical so the two
                // methods agree.
                if (!status.isCancelled() && !status.isComplete() && !status.isError() && !status.isPublished()) {
                    images.getImages().add(currentImg);
                }
            }
        }
        return images;
    }

    /**
     * This call returns all packages dependencies for a given Image Object
     * 
     * @param image
     *            The image from which the dependencies should be retrieved
     * @return The ImagePkgs
     */
    public ImagePkgs getDependencies(final Image image) throws UForgeClientException {
        // Dependencies are read from the image's packages URI as a collection, hence false.
        return super.get(image.getPkgsUri(), ImagePkgs.class, false);
    }
}
