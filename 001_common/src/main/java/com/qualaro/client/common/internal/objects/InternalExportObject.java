/*
 * Represents one export of images, with its status, its type, its parent's URI and type, and the
 * links used to fetch it; it is bound to XML as exportObject. A static block records, per class,
 * which fields are exempt from the database check and which need non-trivial handling, in maps
 * shared with the superclass. Once the object has a database id, setURIs derives its URI and a
 * bare downloads link. generateDownloadUri then replaces that link with a named file link that
 * carries the download key.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "exportObject")
public class InternalExportObject extends InternalUForgeObject {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalExportObject.class);

    static {
        logger.trace("Static initialization");

        // Non db field
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }
        Set<String> nc = new HashSet<String>();
        nc.add("uri");
        nc.add("downloadUri");
        nc.add("downloadKey");
        non_checked_db_fields.put(InternalExportObject.class, nc);
        InternalReflectUtils.verifyFields(InternalExportObject.class, non_checked_db_fields);

        // Non trivial db field
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        Set<String> nf = new HashSet<String>();
        nf.add("images");
        nf.add("status");
        nf.add("container");
        non_trivial_db_fields.put(InternalExportObject.class, nf);
        InternalReflectUtils.verifyFields(InternalExportObject.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    public static final String XML = "xml";
    public static final String JSON = "json";
    public static final String OVF = "ovf";

    private URI uri;
    private URI parentUri;
    private URI downloadUri;
    private InternalOpStatus status;
    private String type;
    private String parentType;
    @XmlTransient
    private URI location;

    private Set<InternalImage> images;
    private InternalImage container;
    private String downloadKey;

    public InternalExportObject() {
        // Starts with an empty set, so a new object does not return null from getImages.
        setImages(new HashSet<InternalImage>());
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getDownloadUri() {
        return downloadUri;
    }

    public void setDownloadUri(URI downloadUri) {
        this.downloadUri = downloadUri;
    }

    public InternalOpStatus getStatus() {
        return status;
    }

    public void setStatus(InternalOpStatus status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @XmlElementWrapper(name = "images")
    @XmlElement(name = "image")
    public Set<InternalImage> getImages() {
        return images;
    }

    public void setImages(Set<InternalImage> images) {
        this.images = images;
    }

    public InternalImage getContainer() {
        return container;
    }

    public void setContainer(InternalImage container) {
        this.container = container;
    }

    public URI getParentUri() {
        return parentUri;
    }

    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public URI getLocation() {
        return location;
    }

    public void setLocation(URI location) {
        this.location = location;
    }

    @Override
    public void updateDigest() {
        // The digest is built only from the database id as a string: id 42 gives the digest of 42.
        // It therefore changes with the id and not with any other field.
        setDigest(InternalEncryptUtils.generateDigest(String.valueOf(getDbId())));
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public void generateDownloadUri(String name, String fileExtension) {
        // Acts only when a download link is already set, which setURIs does for a saved object.
        // Otherwise the call does nothing.
        if (getDownloadUri() != null && !getDownloadUri().toString().isEmpty()) {

            // Builds from uri rather than from the current download link, so uri must be set.
            // fileExtension is appended as is and must bring its own dot. For example, uri
            // /exports/7, extension .tar.gz and key k give /exports/7/downloads/blueprint_ plus
            // the normalized name plus .tar.gz, with downloadId=k as the query.
            URI baseUri = UriBuilder.fromUri(getUri()).path("downloads").build();

            String parseName = InternalStringUtils.shellNormalized(name);
            setDownloadUri(UriBuilder.fromUri(baseUri).path("blueprint_" + parseName + fileExtension)
                .queryParam("downloadId", getDownloadKey()).build());
        }
    }

    public void setURIs(URI baseUri) {
        // A database id of 0 leaves both links untouched. Otherwise, base /exports with id 7 gives
        // /exports/7 and /exports/7/downloads.
        if (getDbId() != 0) {
            URI uri = UriBuilder.fromUri(baseUri).path(Long.toString(getDbId())).build();
            setUri(uri);
            setDownloadUri(UriBuilder.fromUri(uri).path("downloads").build());
        }
    }
}
