/*
 * Describes a server-side export resource and converts it to and from InternalExportObject. The
 * resource has URIs, timestamps, a digest, an operation status, a type, a download key and the
 * images it carries. Most setters are private, so those fields are filled only by the static toApi
 * copy; callers can change only the type, parent type and container. fromApi reverses toApi,
 * converting the status, each image and the container through their own toApi and fromApi methods.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalExportObject;
import com.qualaro.client.common.internal.objects.InternalImage;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * An ExportObject represents a remote resource
 * 
 * 
 */
public class ExportObject implements UForgeClientObject {

    public static final String      XML         = "xml";
    public static final String      JSON        = "json";
    public static final String      OVF         = "ovf";

    /**
     * Primitive, so it reads 0 until toApi copies a value in.
     */
    private long                    dbId;

    private URI                     uri;
    private URI                     parentUri;
    private URI                     downloadUri;
    private Date                    lastModified;
    private Date                    created;
    private String                  digest;

    /**
     * Stays null when the internal object carried no status, because toApi converts the status
     * only when it is present.
     */
    private OpStatus                status;

    private String                  type;
    private String                  parentType;

    private String                  downloadKey;
    private Image container;
    private Set<Image>              images;

    /**
     * Starts with an empty set so that toApi can add images straight away without a null check.
     */
    public ExportObject() {
        setImages(new HashSet<>());
    }

    public long getDbId() {
        return dbId;
    }

    private void setDbId(long dbId) {
        this.dbId = dbId;
    }

    /**
     * 
     * @return the {@link URI} to export object
     */
    public URI getUri() {
        return uri;
    }

    private void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getParentUri() {
        return parentUri;
    }

    private void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    public URI getDownloadUri() {
        return downloadUri;
    }

    private void setDownloadUri(URI downloadUri) {
        this.downloadUri = downloadUri;
    }

    public Date getLastModified() {
        return lastModified;
    }

    private void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public Date getCreated() {
        return created;
    }

    private void setCreated(Date created) {
        this.created = created;
    }

    public String getDigest() {
        return digest;
    }

    private void setDigest(String digest) {
        this.digest = digest;
    }

    public OpStatus getStatus() {
        return status;
    }

    private void setStatus(OpStatus status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentType() {
        return parentType;
    }

    /**
     * Set the parent type of the ExportObject
     * 
     * @param parentType
     */
    public void setParentType(String parentType) {
        this.parentType = parentType;
    }
    
    public Set<Image> getImages() {
        return images;
    }

    /**
     * Private, so after construction outside code can change the images only through the set
     * returned by getImages.
     */
    private void setImages(Set<Image> images) {
        this.images = images;
    }

    public Image getContainer() {
        return container;
    }

    public void setContainer(Image container) {
        this.container = container;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    private void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public static com.qualaro.client.common.objects.ExportObject toApi(Object obj) {
        if (obj == null) {
            return null;
        }

        InternalExportObject oInternal = (InternalExportObject) obj;

        com.qualaro.client.common.objects.ExportObject o = new com.qualaro.client.common.objects.ExportObject();
        o.setDbId(oInternal.getDbId());
        o.setUri(oInternal.getUri());
        o.setParentUri(oInternal.getParentUri());
        o.setDownloadUri(oInternal.getDownloadUri());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        // OpStatus.toApi is called only on a non-null status; a missing status leaves this field
        // null.
        if (oInternal.getStatus() != null) {
            o.setStatus(OpStatus.toApi(oInternal.getStatus()));
        }
        o.setType(oInternal.getType());
        o.setParentType(oInternal.getParentType());
        // Each internal image is converted and added to the set made in the constructor; the loop
        // needs getImages on the internal object to be non-null.
        for(InternalImage internalImage : oInternal.getImages()) {
            o.getImages().add(Image.toApi(internalImage));
        }
        // The container is passed on without a guard, so Image.toApi alone decides what a null
        // container becomes.
        o.setContainer(Image.toApi(oInternal.getContainer()));
        o.setDownloadKey(oInternal.getDownloadKey()); 

        return o;
    }

    @Override
    public InternalExportObject fromApi() {
        InternalExportObject o = new InternalExportObject();
        o.setDbId(getDbId());
        o.setUri(getUri());
        o.setParentUri(getParentUri());
        o.setDownloadUri(getDownloadUri());
        o.setLastModified(getLastModified());
        o.setCreated(getCreated());
        o.setDigest(getDigest());
        if (getStatus() != null) {
            o.setStatus(getStatus().fromApi());
        }
        o.setType(getType());
        o.setParentType(getParentType());
        // Images and container are both checked for null before conversion, so a client object
        // with no container gives an internal object whose container is never set.
        if(getImages() != null) {
            for(Image image : getImages()) {
                o.getImages().add(image.fromApi());
            }
        }
        if(getContainer() != null) {
            o.setContainer(getContainer().fromApi());
        }
        o.setDownloadKey(getDownloadKey());
        return o;
    }
}
