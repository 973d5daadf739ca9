package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalBlueprint;
import com.qualaro.client.common.internal.objects.InternalBlueprintLayer;
import com.qualaro.client.common.internal.objects.InternalExportObject;
import com.qualaro.client.common.internal.objects.InternalNetworkZone;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link Blueprint} is aggregation of {@link Appliance}s with all needed configuration to deploy a cluster of virtual
 * machines in a given cloud.
 * 
 */
public class Blueprint implements UForgeClientObject {
    /**
     * Fields with private setters (dbId, uri, exportsUri, parentUri, layersUri, deploymentsUri,
     * revision, lastModified, created, digest) can only be filled by toApi. Callers can set only
     * name, description, version, orgUri, the three sets and the logo.
     */
    private long      dbId;
    private URI       uri;
    private URI       exportsUri;
    private URI       parentUri;
    private URI       orgUri;
    private URI       layersUri;
    private URI       deploymentsUri;
    private String    name;
    private String    description;
    private String    version;
    private int       revision;
    private Date      lastModified;
    private Date      created;
    private String    digest;
    private Set<BlueprintLayer> layers;
    private Set<NetworkZone> zones;
    private Set<ExportObject> exportObjects;
    private Logo logo;

    /**
     * Constructor
     */
    public Blueprint() {
        // The sets start empty and non-null, so toApi can add converted entries directly.
        this.setLayers(new HashSet<BlueprintLayer>());
        this.setZones(new HashSet<NetworkZone>());
        this.setExportObjects(new HashSet<ExportObject>());
    }

    /**
     * @return the dbId
     */
    public long getDbId() {
        return dbId;
    }

    /**
     * @param dbId the dbId to set
     */
    private void setDbId(long dbId) {
        this.dbId = dbId;
    }

    /**
     * @return the uri
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri the uri to set
     */
    private void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return the exportsUri
     */
    public URI getExportsUri() {
        return exportsUri;
    }

    /**
     * @param exportsUri the exportsUri to set
     */
    private void setExportsUri(URI exportsUri) {
        this.exportsUri = exportsUri;
    }

    /**
     * @return the parentUri
     */
    public URI getParentUri() {
        return parentUri;
    }

    /**
     * @param parentUri the parentUri to set
     */
    private void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * @return the orgUri
     */
    public URI getOrgUri() {
        return orgUri;
    }

    /**
     * @param orgUri the orgUri to set
     */
    public void setOrgUri(URI orgUri) {
        this.orgUri = orgUri;
    }

    /**
     * @return the layersUri
     */
    public URI getLayersUri() {
        return layersUri;
    }

    /**
     * @param layersUri the layersUri to set
     */
    private void setLayersUri(URI layersUri) {
        this.layersUri = layersUri;
    }

    /**
     * @return the deploymentsUri
     */
    public URI getDeploymentsUri() {
        return deploymentsUri;
    }

    /**
     * @param deploymentsUri the deploymentsUri to set
     */
    private void setDeploymentsUri(URI deploymentsUri) {
        this.deploymentsUri = deploymentsUri;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return the revision
     */
    public int getRevision() {
        return revision;
    }

    /**
     * @param revision the revision to set
     */
    private void setRevision(int revision) {
        this.revision = revision;
    }

    /**
     * @return the lastModified
     */
    public Date getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified the lastModified to set
     */
    private void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return the created
     */
    public Date getCreated() {
        return created;
    }

    /**
     * @param created the created to set
     */
    private void setCreated(Date created) {
        this.created = created;
    }

    /**
     * @return the digest
     */
    public String getDigest() {
        return digest;
    }

    /**
     * @param digest the digest to set
     */
    private void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * @return the layers
     */
    public Set<BlueprintLayer> getLayers() {
        return layers;
    }

    /**
     * @param layers the layers to set
     */
    public void setLayers(Set<BlueprintLayer> layers) {
        this.layers = layers;
    }

    /**
     * @return the zones
     */
    public Set<NetworkZone> getZones() {
        return zones;
    }

    /**
     * @param zones the zones to set
     */
    public void setZones(Set<NetworkZone> zones) {
        this.zones = zones;
    }

    /**
     * @return the exportObjects
     */
    public Set<ExportObject> getExportObjects() {
        return exportObjects;
    }

    /**
     * @param exportObjects the exportObjects to set
     */
    public void setExportObjects(Set<ExportObject> exportObjects) {
        this.exportObjects = exportObjects;
    }

    /**
     * @return the logo
     */
    public Logo getLogo() {
        return logo;
    }

    /**
     * @param logo the logo to set
     */
    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    /**
     * Returns null for null input. obj must be an InternalBlueprint, or the cast throws
     * ClassCastException.
     */
    public static Blueprint toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalBlueprint oInternal = (InternalBlueprint) obj;
        Blueprint o = new Blueprint();
        o.setDbId(oInternal.getDbId());
        o.setUri(oInternal.getUri());
        o.setExportsUri(oInternal.getExportsUri());
        o.setParentUri(oInternal.getParentUri());
        o.setOrgUri(oInternal.getOrgUri());
        o.setLayersUri(oInternal.getLayersUri());
        o.setDeploymentsUri(oInternal.getDeploymentsUri());
        o.setName(oInternal.getName());
        o.setDescription(oInternal.getDescription());
        o.setVersion(oInternal.getVersion());
        o.setRevision(oInternal.getRevision());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        // An absent internal collection leaves the empty set from the constructor in place, so the
        // result never holds a null set.
        if (oInternal.getLayers() != null) {
            for (InternalBlueprintLayer il : oInternal.getLayers()) {
                o.getLayers().add(BlueprintLayer.toApi(il));
            }
        }
        if (oInternal.getZones() != null) {
            for (InternalNetworkZone iz : oInternal.getZones()) {
                o.getZones().add(NetworkZone.toApi(iz));
            }
        }
        if (oInternal.getExportObjects() != null) {
            for (InternalExportObject ieo : oInternal.getExportObjects()) {
                o.getExportObjects().add(ExportObject.toApi(ieo));
            }
        }
        // The internal logo is handed to Logo.toApi as is, null included.
        o.setLogo(Logo.toApi(oInternal.getLogo()));
        return o;
    }

    @Override
    public InternalBlueprint fromApi() {
        // Every field is copied back, including those callers cannot set, so a blueprint obtained
        // through toApi carries its dbId, uri and revision back unchanged.
        InternalBlueprint o = new InternalBlueprint();
        o.setDbId(this.getDbId());
        o.setUri(this.getUri());
        o.setExportsUri(this.getExportsUri());
        o.setParentUri(this.getParentUri());
        o.setOrgUri(this.getOrgUri());
        o.setLayersUri(this.getLayersUri());
        o.setDeploymentsUri(this.getDeploymentsUri());
        o.setName(this.getName());
        o.setDescription(this.getDescription());
        o.setVersion(this.getVersion());
        o.setRevision(this.getRevision());
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setDigest(this.getDigest());
        // A set may be null here after a setter call and is then skipped. Its entries must be
        // non-null, because fromApi is called on each one.
        if (this.getLayers() != null) {
            for (BlueprintLayer il : this.getLayers()) {
                o.getLayers().add(il.fromApi());
            }
        }
        if (this.getZones() != null) {
            for (NetworkZone iz : this.getZones()) {
                o.getZones().add(iz.fromApi());
            }
        }
        if (this.getExportObjects() != null) {
            for (ExportObject ieo : this.getExportObjects()) {
                o.getExportObjects().add(ieo.fromApi());
            }
        }
        // Without a logo the internal logo is left unset.
        if (this.getLogo() != null) {
            o.setLogo(this.getLogo().fromApi());
        }
        return o;
    }
}
