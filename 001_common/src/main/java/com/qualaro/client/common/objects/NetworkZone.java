package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalBlueprintLayer;
import com.qualaro.client.common.internal.objects.InternalNetworkZone;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link NetworkZone} groups {@link BlueprintLayer}s of a {@link Blueprint} that share a
 * network, optionally protected by a {@link SecurityGroup}.
 * 
 */
public class NetworkZone implements UForgeClientObject {
    /**
     * Fields with private setters (dbId, uri, parentUri, lastModified, created, digest) can only
     * be filled by toApi.
     */
    private long          dbId;
    private URI           uri;
    private URI           parentUri;
    private String        name;
    private String        description;
    private Set<BlueprintLayer> layers;
    private SecurityGroup securityGroup;
    private Date          lastModified;
    private Date          created;
    private String        digest;

    /**
     * Constructor
     */
    public NetworkZone() {
        // The layer set starts empty and non-null, so toApi can add converted layers directly.
        this.setLayers(new HashSet<BlueprintLayer>());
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
     * @return the layers of the zone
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
     * @return the securityGroup
     */
    public SecurityGroup getSecurityGroup() {
        return securityGroup;
    }

    /**
     * @param securityGroup the securityGroup to set
     */
    public void setSecurityGroup(SecurityGroup securityGroup) {
        this.securityGroup = securityGroup;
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
     * Returns null for null input. obj must be an InternalNetworkZone, or the cast throws
     * ClassCastException.
     */
    public static NetworkZone toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalNetworkZone oInternal = (InternalNetworkZone) obj;
        NetworkZone o = new NetworkZone();
        o.setDbId(oInternal.getDbId());
        o.setUri(oInternal.getUri());
        o.setParentUri(oInternal.getParentUri());
        o.setName(oInternal.getName());
        o.setDescription(oInternal.getDescription());
        // An absent internal set leaves the empty set from the constructor in place.
        if (oInternal.getLayers() != null) {
            for (InternalBlueprintLayer il : oInternal.getLayers()) {
                o.getLayers().add(BlueprintLayer.toApi(il));
            }
        }
        // SecurityGroup.toApi does not accept null, so an absent group is checked here.
        if (oInternal.getSecurityGroup() != null) {
            o.setSecurityGroup(SecurityGroup.toApi(oInternal.getSecurityGroup()));
        }
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        return o;
    }

    @Override
    public InternalNetworkZone fromApi() {
        // Every field is copied back, including those callers cannot set.
        InternalNetworkZone o = new InternalNetworkZone();
        o.setDbId(this.getDbId());
        o.setUri(this.getUri());
        o.setParentUri(this.getParentUri());
        o.setName(this.getName());
        o.setDescription(this.getDescription());
        // A null set after a setter call is skipped. Its entries must be non-null, because
        // fromApi is called on each one.
        if (this.getLayers() != null) {
            for (BlueprintLayer l : this.getLayers()) {
                o.getLayers().add(l.fromApi());
            }
        }
        if (this.getSecurityGroup() != null) {
            o.setSecurityGroup(this.getSecurityGroup().fromApi());
        }
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setDigest(this.getDigest());
        return o;
    }
}
