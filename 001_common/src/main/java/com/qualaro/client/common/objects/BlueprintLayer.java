package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalBlueprintLayer;

import java.net.URI;
import java.util.Date;

/**
 * A {@link BlueprintLayer} is representing an {@link Appliance} inside a {@link Blueprint}
 * 
 */
public class BlueprintLayer implements UForgeClientObject {
    /**
     * There is no explicit constructor, so references start null and nbInstances and bootOrder
     * start at 0. Fields with private setters (dbId, uri, parentUri, securityGroupUri,
     * installProfileUri, lastModified, created, digest) are filled only by toApi.
     */
    private long dbId;
    private URI uri;
    private URI parentUri;
    private URI securityGroupUri;
    private URI installProfileUri;
    private String    name;
    private String description;
    private Appliance template;
    private SecurityGroup securityGroup;
    private InstallProfile installProfile;
    private HardwareSettings hardwareSettings;
    int nbInstances;
    private int bootOrder;
    private Date      lastModified;
    private Date      created;
    private String    digest;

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
     * @return the securityGroupUri
     */
    public URI getSecurityGroupUri() {
        return securityGroupUri;
    }

    /**
     * @param securityGroupUri the securityGroupUri to set
     */
    private void setSecurityGroupUri(URI securityGroupUri) {
        this.securityGroupUri = securityGroupUri;
    }

    /**
     * @return the installProfileUri
     */
    public URI getInstallProfileUri() {
        return installProfileUri;
    }

    /**
     * @param installProfileUri the installProfileUri to set
     */
    private void setInstallProfileUri(URI installProfileUri) {
        this.installProfileUri = installProfileUri;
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
     * @return the template
     */
    public Appliance getTemplate() {
        return template;
    }

    /**
     * @param template the template to set
     */
    public void setTemplate(Appliance template) {
        this.template = template;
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
     * @return the installProfile
     */
    public InstallProfile getInstallProfile() {
        return installProfile;
    }

    /**
     * @param installProfile the installProfile to set
     */
    public void setInstallProfile(InstallProfile installProfile) {
        this.installProfile = installProfile;
    }

    /**
     * @return the hardwareSettings
     */
    public HardwareSettings getHardwareSettings() {
        return hardwareSettings;
    }

    /**
     * @param hardwareSettings the hardwareSettings to set
     */
    public void setHardwareSettings(HardwareSettings hardwareSettings) {
        this.hardwareSettings = hardwareSettings;
    }

    /**
     * @return the nbInstances
     */
    public int getNbInstances() {
        return nbInstances;
    }

    /**
     * @param nbInstances the nbInstances to set
     */
    public void setNbInstances(int nbInstances) {
        this.nbInstances = nbInstances;
    }

    /**
     * @return the bootOrder
     */
    public int getBootOrder() {
        return bootOrder;
    }

    /**
     * @param bootOrder the bootOrder to set
     */
    public void setBootOrder(int bootOrder) {
        this.bootOrder = bootOrder;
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
     * Returns null for null input. obj must be an InternalBlueprintLayer, or the cast throws
     * ClassCastException.
     */
    public static BlueprintLayer toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalBlueprintLayer oInternal = (InternalBlueprintLayer) obj;
        BlueprintLayer o = new BlueprintLayer();
        o.setDbId(oInternal.getDbId());
        o.setUri(oInternal.getUri());
        o.setParentUri(oInternal.getParentUri());
        o.setSecurityGroupUri(oInternal.getSecurityGroupUri());
        o.setInstallProfileUri(oInternal.getInstallProfileUri());
        o.setName(oInternal.getName());
        o.setDescription(oInternal.getDescription());
        // Nested objects are passed to their own toApi as is, null included.
        o.setTemplate(Appliance.toApi(oInternal.getTemplate()));
        o.setSecurityGroup(SecurityGroup.toApi(oInternal.getSecurityGroup()));
        o.setInstallProfile(InstallProfile.toApi(oInternal.getInstallProfile()));
        o.setHardwareSettings(HardwareSettings.toApi(oInternal.getHardwareSettings()));
        o.setNbInstances(oInternal.getNbInstances());
        o.setBootOrder(oInternal.getBootOrder());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        return o;
    }

    @Override
    public InternalBlueprintLayer fromApi() {
        // All fields are copied back, including those callers cannot set.
        InternalBlueprintLayer o = new InternalBlueprintLayer();
        o.setDbId(this.getDbId());
        o.setUri(this.getUri());
        o.setParentUri(this.getParentUri());
        o.setSecurityGroupUri(this.getSecurityGroupUri());
        o.setInstallProfileUri(this.getInstallProfileUri());
        o.setName(this.getName());
        o.setDescription(this.getDescription());
        // The template is optional here. When absent, the internal field stays unset.
        if (this.getTemplate() != null) {
            o.setTemplate(this.getTemplate().fromApi());
        }
        // Security group and install profile are optional. When absent, the internal fields stay
        // unset, while their URIs are still copied above.
        if (this.getSecurityGroup() != null) {
            o.setSecurityGroup(this.getSecurityGroup().fromApi());
        }
        if (this.getInstallProfile() != null) {
            o.setInstallProfile(this.getInstallProfile().fromApi());
        }
        // Hardware settings are also optional. When absent, the internal field stays unset.
        if (this.getHardwareSettings() != null) {
            o.setHardwareSettings(this.getHardwareSettings().fromApi());
        }
        o.setNbInstances(this.getNbInstances());
        o.setBootOrder(this.getBootOrder());
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setDigest(this.getDigest());
        return o;
    }
}
