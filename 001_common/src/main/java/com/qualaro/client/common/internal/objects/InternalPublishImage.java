package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * The publication of an image to a cloud: an image plus the location it is published to, the id
 * the cloud gives it, the URI of the published image and the URI of its instances.
 */
@XmlRootElement(name = "publishImage")
public class InternalPublishImage extends InternalImage {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalPublishImage.class);

    /** The location the image is published to. */
    private String publishLocation;

    /** The id of the published image in the cloud. */
    private String cloudId;

    /** The URI of the image that is published. */
    private URI imageUri;

    /** The URI of the instances started from the published image. */
    private URI instancesUri;

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nc = new HashSet<String>();
        nc.add("imageUri");
        nc.add("instancesUri");
        non_checked_db_fields.put(InternalPublishImage.class, nc);
        InternalReflectUtils.verifyFields(InternalPublishImage.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalPublishImage.class, nf);
        InternalReflectUtils.verifyFields(InternalPublishImage.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    public InternalPublishImage() {
        super();
    }

    public String getPublishLocation() {
        return publishLocation;
    }

    public void setPublishLocation(String publishLocation) {
        this.publishLocation = publishLocation;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public URI getImageUri() {
        return imageUri;
    }

    public void setImageUri(URI imageUri) {
        this.imageUri = imageUri;
    }

    public URI getInstancesUri() {
        return instancesUri;
    }

    public void setInstancesUri(URI instancesUri) {
        this.instancesUri = instancesUri;
    }
}
