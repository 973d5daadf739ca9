package com.qualaro.client.delegates;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Blueprint;
import com.qualaro.client.common.objects.BlueprintLayer;
import com.qualaro.client.common.objects.BlueprintLayers;
import com.qualaro.client.common.objects.Blueprints;
import com.qualaro.client.common.objects.ExportObject;
import com.qualaro.client.common.objects.ExportObjects;
import com.qualaro.client.common.objects.Logo;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.PublishImage;
import com.qualaro.client.common.objects.Rule;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * BlueprintDelegate allow you to communicate with the Blueprint API.
 * 
 */
public class BlueprintDelegate extends Delegate<Object> {

    /**
     * Manage logger.
     ******************* 
     */
    private static final Logger logger = Logger
            .getLogger(BlueprintDelegate.class);

    /**
     * Instantiate a new Blueprint delegate.
     * 
     * @param connector
     *            an UForgeConnector used to call API.
     ******************* 
     */
    public BlueprintDelegate(UForgeConnector connector) {
        super(connector);
    }

    /**
     * Create a blueprint for the connected user.
     * 
     * @param blueprint
     *            "name" attribute must be valued.
     * @return the newly created Blueprint, fully initialized.
     * @throws UForgeClientException
     *             if any error occurs.
     ******************* 
     */
    public Blueprint create(Blueprint blueprint) throws UForgeClientException {
        // The target is the blueprints URI of the connector's user, so this call needs a connector
        // with a user before any request is built.
        return super.post(blueprint, super.getConnectorOrThrow()
                .getUserOrThrow().getBlueprintsUri(), Blueprint.class);
    }

    /**
     * Gets blueprint.
     * 
     * @param uri
     *            the uri of blueprint.
     * @return the blueprint
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#getBlueprint(Blueprint)
     ******************* 
     */
    public Blueprint getBlueprint(URI uri) throws UForgeClientException {
        // The caller supplies the URI directly; getBlueprint(Blueprint) resolves to the same call
        // using the blueprint's own URI.
        return super.get(uri, Blueprint.class, true);
    }

    /**
     * Gets blueprint.
     * 
     * @param blueprint
     *            blueprint used for locate the Blueprint in servers.
     * @return a Blueprint object or null if resource is not found
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#getBlueprint(URI)
     ******************* 
     */
    public Blueprint getBlueprint(Blueprint blueprint)
            throws UForgeClientException {
        // Only the blueprint's URI is used; any other values set on the argument are ignored for
        // the read.
        return super.get(blueprint.getUri(), Blueprint.class, true);
    }

    /**
     * Update a {@link Blueprint} with client values.
     * 
     * @param blueprint
     *            the blueprint with correct uri.
     * @return the Blueprint object from server or null
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#create(Blueprint)
     * @see BlueprintDelegate#uploadBlueprintLogo(Blueprint, File)
     ******************* 
     */
    public Blueprint updateBlueprint(Blueprint blueprint)
            throws UForgeClientException {
        // The PUT goes to the blueprint's own URI, so a blueprint without a URI has no target.
        return super.put(blueprint, blueprint.getUri(), Blueprint.class);
    }

    /**
     * Reachable through a GET on the blueprint's uri.
     * 
     * @return a Blueprints object(which includes a list of a blueprints).
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#getBlueprint(Blueprint)
     ******************* 
     */
    public Blueprints getAllBlueprints() throws UForgeClientException {
        // This reads the same user blueprints URI that create posts to. It uses the two-argument
        // get, unlike the other reads in this class, which pass a third flag.
        return super.get(getConnectorOrThrow().getUserOrThrow()
                .getBlueprintsUri(), Blueprints.class);
    }

    /**
     * Deletes the blueprint represented by the uri path parameter.
     * 
     * @param blueprint
     *            object representing resource to delete
     * @return true if the blueprint has been deleted, false if any error occurs
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#deleteBlueprint(URI)
     ******************* 
     */
    public boolean deleteBlueprint(Blueprint blueprint)
            throws UForgeClientException {
        return super.delete(blueprint.getUri());
    }

    /**
     * Deletes the blueprint represented by the uri path parameter.
     * 
     * @param uri
     *            uri of the resource to delete
     * @return true if the blueprint has been deleted, false if any error occurs
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#deleteBlueprint(Blueprint)
     ******************* 
     */
    public boolean deleteBlueprint(URI uri) throws UForgeClientException {
        return super.delete(uri);
    }

    /**
     * Upload image logo for the blueprint.
     * 
     * @param blueprint
     *            blueprint reachable through its uri attribute.
     * @param logo
     *            file that represents logo.
     * @return a valid Blueprint object
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#updateBlueprint(Blueprint)
     ******************* 
     */
    public Blueprint uploadBlueprintLogo(Blueprint blueprint, File logo)
            throws UForgeClientException {
        // The logo file name becomes the last path segment under the blueprint's logo URI. For
        // example, a logo URI ending in /logo with the file "icon.png" gives .../logo/icon.png.
        // The blueprint must already hold a logo object with a URI.
        URI new_uri = UriBuilder.fromUri(blueprint.getLogo().getUri()).path(logo.getName()).build();
        // The Logo answer from the upload is not kept.
        super.uploadFile(new_uri, logo, Logo.class);
        // The blueprint is read again so the caller gets it as the server holds it after the
        // upload, not the object passed in.
        return super.get(blueprint.getUri(), Blueprint.class);
    }
    
    /**
     * Retrieves layers of a blueprint.
     * 
     * @param blueprint
     *            an entity blueprint
     * @return a BlueprintLayers object
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#getAllLayers(URI)
     ******************* 
     */
    public BlueprintLayers getAllLayers(Blueprint blueprint) throws UForgeClientException {
        // Layers sit under the blueprint's layers URI, the same URI createLayer posts to.
        return super.get(blueprint.getLayersUri(), BlueprintLayers.class, false);
    }

    /**
     * Retrieves layers from uri.
     * 
     * @param uri
     *            of the resource
     * @return a BlueprintLayers object
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#getAllLayers(Blueprint)
     ******************* 
     */
    public BlueprintLayers getAllLayers(URI uri) throws UForgeClientException {
        return super.get(uri, BlueprintLayers.class, false);
    }
    
    /**
     * Create a blueprint layer for a blueprint.
     * 
     * @param blueprint
     *            a valid Blueprint object
     * @param blueprintLayer
     *            a new BlueprintLayer instance to create
     * @return a fully initiliazed BlueprintLayer
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#createRule(Rule, BlueprintLayer)
     ******************* 
     */
    public BlueprintLayer createLayer(Blueprint blueprint,
            BlueprintLayer blueprintLayer) throws UForgeClientException {
        // A layer is created under the blueprint's layers URI, so the blueprint must already exist
        // on the server with that URI set.
        return super.post(blueprintLayer, blueprint.getLayersUri(),BlueprintLayer.class);
    }

    /**
     * Deletes a blueprint layer of a blueprint.
     * 
     * @param layer
     *            the BlueprintLayer that uri attribute represents the layer uri
     *            to delete
     * @return true if it has been deleted, else false
     * @throws UForgeClientException
     *             if any error occurs.
     ******************* 
     */
    public boolean deleteLayer(BlueprintLayer layer) throws UForgeClientException {
        return super.delete(layer.getUri());
    }

    /**
     * Retrieves the blueprint layer represented by the uri attribute of the param.
     * 
     * @param layer
     *            a BlueprintLayer object
     * @return a fully initialized BlueprintLayer ojbect or null if the layer resource can't be found.
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#getLayer(URI)
     ******************* 
     */
    public BlueprintLayer getLayer(BlueprintLayer layer) throws UForgeClientException {
        return super.get(layer.getUri(),BlueprintLayer.class, true);
    }

    /**
     * Retrieves the blueprint layer represented by the uri param.
     * 
     * @param uri
     *            to the BlueprintLayer to retrieve
     * @return a fully initialized BlueprintLayer or null if the layer resource can't be found.
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#getLayer(BlueprintLayer)
     ******************* 
     */
    public BlueprintLayer getLayer(URI uri) throws UForgeClientException {
        return super.get(uri,BlueprintLayer.class, true);
    }
    

    /**
     * Update a {@link BlueprintLayer} with client values.
     * 
     * @param blueprintLayer
     *            the blueprint layer with correct uri.
     * @return the BlueprintLayer object from server
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#getLayer(URI)
     * @see BlueprintDelegate#createLayer(Blueprint, BlueprintLayer)
     ******************* 
     */
    public BlueprintLayer updateBlueprintLayer(BlueprintLayer blueprintLayer)
            throws UForgeClientException {
        // The PUT goes to the layer's own URI, not through its blueprint.
        return super.put(blueprintLayer, blueprintLayer.getUri(),BlueprintLayer.class);
    }
    
    /**
     * Creates a Rule for the blueprint layer represented by the given param.
     * 
     * @param rule
     *            : rule object with initialized data
     * @param layer
     *            : layer which has the rule
     * @return the created Rule.
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#createLayer(Blueprint, BlueprintLayer)
     * @see BlueprintDelegate#deleteRule(Rule)
     ******************* 
     */
    public Rule createRule(Rule rule, BlueprintLayer layer)
            throws UForgeClientException {
        // Rules are posted to the rules URI of the layer's security group, so the layer must
        // already carry a security group with that URI, such as one read back with getLayer.
        return super.post(rule, layer.getSecurityGroup().getRulesUri(),Rule.class);
    }

    /**
     * Deletes a Rule for the layer.
     * 
     * @param rule
     *            an entity rule object which uri points to an existing security
     *            rule.
     * @return true if rule was deleted.
     * @throws UForgeClientException
     *             if any error occurs.
     * @see BlueprintDelegate#createRule(Rule, BlueprintLayer)
     ******************* 
     */
    public boolean deleteRule(Rule rule) throws UForgeClientException {
        // A rule is deleted by its own URI; neither the layer nor the security group is needed.
        return super.delete(rule.getUri());
    }

    /**
     * Retrieves all kinds of export for a blueprint.
     * 
     * @param blueprint
     *            on which we want to retrieve available export.
     * @return a list of chosen exports for the blueprint
     * @throws UForgeClientException
     *             if any error occurs while fetching the list of exports.
     ******************* 
     */
    public ExportObjects getBlueprintExports(Blueprint blueprint)
            throws UForgeClientException {
        // Exports are read from the blueprint's exports URI, the same URI exportBlueprint posts
        // to.
        return super.get(blueprint.getExportsUri(), ExportObjects.class, true);
    }
    
    /**
     * Retrieves the export operation status on the blueprint.
     * 
     * @param export
     *              the ExportObject we want status
     * @return OpStatus filled with latest information
     * @throws UForgeClientException
     *             if the export object or its uri is null, or if any error
     *             occurs while fetching the export.
     ******************* 
     */
    public OpStatus getExportStatus(ExportObject export)
            throws UForgeClientException {
        // Both checks run before any request is made, each with its own message.
        if (export == null)
            throw new UForgeClientException("Export object is null. Please change your settings");
        if (export.getUri() == null)
            throw new UForgeClientException("Export object uri is null. Please change your settings");
        
        // The parameter is rebound to a fresh read, so the caller's ExportObject keeps its old
        // values; only the new status leaves this method.
        export = super.get(export.getUri(), ExportObject.class, true);
        if (export == null)
            throw new UForgeClientException("Export object not found on server");
        return export.getStatus();
    }

    /**
     * Export a blueprint.
     * 
     * @param blueprint
     *            the blueprint, with initialized values, we want to export
     * @param export
     *            an initialized ExportObject which agent and type have correct
     *            values.
     * @return an ExportObject with export information
     * @throws UForgeClientException
     *             if any error occurs while trying to export the blueprint.
     ******************* 
     */
    public ExportObject exportBlueprint(Blueprint blueprint,
                ExportObject export) throws UForgeClientException {
        // The export is posted under the blueprint's exports URI. The other export calls here read
        // getUri, getDownloadUri and getStatus().getUri() from an ExportObject, so they need one
        // that holds these values, such as the one returned.
        return super.post(export, blueprint.getExportsUri(),ExportObject.class);
    }

    /**
     * Download the image generated by the export.
     * 
     * @param export
     *            the object corresponding to the image we want to download.
     * @param localPath
     *            local path where to download the file.
     * @return a file which path corresponds to the downloaded file
     * @throws IOException
     *             if any error occurs while writing the file.
     * @throws UForgeClientException 
     *             if any error occurs while downloading the file.
     ******************* 
     */
    public File downloadBlueprintExport(ExportObject export, String localPath)
        throws IOException, UForgeClientException {
        // The download uses the export's download URI, not its resource URI.
        return super.downloadFile(export.getDownloadUri(), localPath);
    }

    /**
     * Permanently delete an image generated on the UForge server
     * 
     * @param export
     *            object representing the image to delete.
     * @return true if deleted
     * @throws UForgeClientException
     *             if any error occurs while deleting the generated image. 
     ******************* 
     */
    public boolean deleteExport(ExportObject export)
            throws UForgeClientException {
        // This removes the export resource through its own URI, whereas cancelExport deletes the
        // status URI instead.
        return super.delete(export.getUri());
    }
    
    /**
     * Cancel the blueprint export process initiated on the UForge server.
     * 
     * @param export
     *            object representing the exported image to cancel.
     * @return an OpStatus object representing the export operation status, fully
     *          initialized.
     * @throws UForgeClientException
     *              if an error occurs during process.  
     ******************* 
     */
    public OpStatus cancelExport(ExportObject export) throws UForgeClientException {
        // Cancelling is a DELETE on the export's status URI, answered with an OpStatus, so the
        // export must carry a status with a URI.
        return super.delete(export.getStatus().getUri(), OpStatus.class);
    }        
    
    /**
     * Publish the given export object to destination specified in publishImage object.
     * <p>
     * Cloud providers and image type must be supported by container which publish the exported image.
     * 
     * @param export
     *            the ExportObject to publish
     * @param publishImage
     *            the PublishImage object which contains publish information (storageAccountName...) 
     * @return a publishImage object with publish information, fully initialized. The returned object uri can be used to see publish progression.
     * @throws UForgeClientException
     *            if any error occurs during process. 
     ******************* 
     */
    public PublishImage publishExport(ExportObject export, PublishImage publishImage) throws UForgeClientException {
        // The publish target comes from the export's container, not from the blueprint, so the
        // export must carry a container.
        return super.post(publishImage, export.getContainer().getBasePublishImagesUri(), PublishImage.class);        
    }
    
    /**
     * Retrieves the publish operation status process.
     * 
     * @param publishImage
     *            the PublishImage object from which we want to retrieve its status
     * @return a fully initialized OpStatus object
     * @throws UForgeClientException
     *            if any error occurs during process. 
     ******************* 
     */    
    public OpStatus getPublishStatus(PublishImage publishImage) throws UForgeClientException {
        return  super.get(publishImage.getStatusUri(), OpStatus.class, true);
    }
    
    /**
     * Cancel the current publish process.
     * 
     * @param publishImage
     *            PublishImage object representing image being published
     * @return an OpStatus object, fully initialized
     * @throws UForgeClientException
     *            if any error occurs during process. 
     ******************* 
     */
    public OpStatus cancelPublish(PublishImage publishImage) throws UForgeClientException {
        // This follows the same pattern as cancelExport: a DELETE on the status URI, answered with
        // an OpStatus.
        return super.delete(publishImage.getStatus().getUri(), OpStatus.class);
    }
    
    /**
     * Remove the published image from the cloud provider
     * 
     * @param publishImage
     *            PublishImage object representing the image to delete        
     * @return true if the publish has been deleted, false otherwise
     * @throws UForgeClientException
     *            if any error occurs during process. 
     ******************* 
     */    
    public boolean deletePublish(PublishImage publishImage) throws UForgeClientException {
        // The delete goes to the publish image URI.
        return super.delete(publishImage.getUri());
    }
}
