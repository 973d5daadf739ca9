package com.qualaro.client.delegates;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Instance;
import com.qualaro.client.common.objects.InstanceAmazon;
import com.qualaro.client.common.objects.InstanceCloudStack;
import com.qualaro.client.common.objects.InstanceOpenStack;
import com.qualaro.client.common.objects.InstanceVCloud;
import com.qualaro.client.common.objects.PublishImage;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * This class is used to manipulate Instances object
 * 
 * <h3>Example :</h3>
 * 
 * <pre>
 * <i>//Define the connection information</i>
 * UForgeConnector connector = new UForgeConnector(URL, APPLIANCE, LOGIN, PASSWORD);
 * 
 * <i>//Define the delegate which manage an Image object</i>
 * ImagePublishDelegate imagePublishDelegate = new ImagePublishDelegate(connector);
 * 
 * <i>//Get a given published image on which we want to create an instance</i>
 * PublishImages allPImgs = imagePublishDelegate.getAll();
 * PublishImage pubImgRef = allPImgs.getPublishedImages().get(0);
 * 
 * <i>//Define the delegate used to manipulate {@link Instance} object</i>
 * InstanceDelegate instanceDelegate = new InstanceDelegate(connector);
 * 
 * <i>// Create a new instance on Amazon</i>
 * InstanceAmazon myInstance = new InstanceAmazon();
 * myInstance.setName("myLovelyInstance");
 * myInstance.setDescription("My lovely instance description...");
 * myInstance.setInstanceType("m1.large");
 * InstanceAmazon instance = instanceDelegate.instantiateAmazon(pubImgRef, myInstance);
 * 
 * </pre>
 * 
 *
 * @see com.qualaro.client.common.objects.Instances
 * @see com.qualaro.client.common.objects.InstanceAmazon
 * @see com.qualaro.client.common.objects.InstanceCloudStack
 * @see com.qualaro.client.common.objects.InstanceOpenStack
 * @see com.qualaro.client.common.objects.InstanceVCloud
 * @see com.qualaro.client.common.objects.PublishImage
 * 
 * @see com.qualaro.client.common.internal.delegates.Delegate
 *
 */
public class InstanceDelegate extends Delegate<Instance> {
    private static final Logger logger = Logger.getLogger(InstanceDelegate.class);

    /**
     * This delegate is used to manage instances deployed with UForge on Clouds
     * 
     * @param connector
     *            The UForge Connector to use to interact with UForge
     */
    public InstanceDelegate(final UForgeConnector connector) {
        super(connector);
    }

    /**
     * Get the instance references by the Uri
     * 
     * @param instanceUri
     *            The instance URI to get
     * @return The instance
     */
    public Instance get(final URI instanceUri) throws UForgeClientException {
        // Single-object lookup, passing true as the other delegates do for one object.
        return super.get(instanceUri, Instance.class, true);
    }

    /**
     * Get the Instance object which have the same URI than the given instance
     * 
     * @param instance
     *            The instance to search in UForge
     * @return The instance reference by an object
     */
    public Instance get(final Instance instance) throws UForgeClientException {
        // Only the instance's URI is used. The instance must be non-null.
        return super.get(instance.getUri(), Instance.class, true);
    }

    /**
     * Create a new instance deployed on a CloudStack platform
     * 
     * @param pubImg
     *            The published image for which to create the instance (root device)
     * @param newInstance
     *            The instance to create
     * @return The instance object (status included)
     */
    public InstanceCloudStack instantiateCloudStack(final PublishImage pubImg, final InstanceCloudStack newInstance) throws UForgeClientException {
        // All four instantiate methods post to the same instances URI of the published image. Only
        // the body type and the class used to read the response differ, so the subclass passed
        // decides the target platform. pubImg must be non-null.
        return super.post(newInstance, pubImg.getInstancesUri(), InstanceCloudStack.class);
    }

    /**
     * Create a new instance deployed on a OpenStack platform
     * 
     * @param pubImg
     *            The published image for which to create the instance (root device)
     * @param newInstance
     *            The instance to create
     * @return The instance object (status included)
     */
    public InstanceOpenStack instantiateOpenStack(final PublishImage pubImg, final InstanceOpenStack newInstance) throws UForgeClientException {
        // Same endpoint as the other instantiate methods. The body and response are read as
        // InstanceOpenStack.
        return super.post(newInstance, pubImg.getInstancesUri(), InstanceOpenStack.class);
    }

    /**
     * Create a new instance deployed on an Amazon EC2 platform
     * 
     * @param pubImg
     *            The published image for which to create the instance (root device)
     * @param newInstance
     *            The instance to create
     * @return The instance object (status included)
     */
    public InstanceAmazon instantiateAmazon(final PublishImage pubImg, final InstanceAmazon newInstance) throws UForgeClientException {
        // Same endpoint. The body and response are InstanceAmazon, matching the example in the
        // class comment.
        return super.post(newInstance, pubImg.getInstancesUri(), InstanceAmazon.class);
    }

    /**
     * Create a new instance deployed on a vCloud platform
     * 
     * @param pubImg
     *            The published image for which to create the instance (root device)
     * @param newInstance
     *            The instance to create
     * @return The instance object (status included)
     */
    public InstanceVCloud instantiateVCloud(final PublishImage pubImg, final InstanceVCloud newInstance) throws UForgeClientException {
        // Same endpoint. The body and response are InstanceVCloud.
        return super.post(newInstance, pubImg.getInstancesUri(), InstanceVCloud.class);
    }
}
