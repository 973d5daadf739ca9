package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This is a representation of an Org web service object
 * @category Organization
 * @ws.base %APIENTRY%/orgs
 * @ws.base.alias orgs
 * @ws.base.description an uForge organization.
 */
public class Org implements UForgeClientObject  {
    private static final Logger logger = Logger.getLogger(Org.class);
    
    /**
     * Most setters are private and are filled only by toApi. The default distributions, rolesUri,
     * categoriesUri, galleryUri, admin, subscription profiles and repositoriesUri also have public
     * setters.
     */
    private String name;
    private URI uri;
    private URI distributionsUri;
    private UriList distributionUris;
    /**
     * fromApi iterates dfltDistributions, formats and dfltFormats with no null check.
     * setDfltDistributions is public, so passing it null makes fromApi and toString throw
     * NullPointerException.
     */
    private Set<Distribution> dfltDistributions;
    private URI formatsUri;
    private UriList formatUris;
    private Set<ImageFormat> formats;
    private Set<ImageFormat> dfltFormats;
    private URI projectsUri;
    private URI licensesUri;
    private URI companiesUri;
    private URI standardProjectsUri;
    private UriList standardProjectUris;
    private URI customProjectsUri;
    private UriList customProjectUris;
    private URI appliancesUri;
    private URI workspacesUri;
    private URI rolesUri;
    private URI categoriesUri;
    private UriList applianceUris;
    private Company company;
    private URI licenseUri;
    private License license;
    private URI membersUri;
    private Date created;
    private Date lastModified;
    private String digest;
    private URI galleryUri;
    private boolean activateNewUsers;
    private boolean defaultOrg;
    private boolean admin;
    private URI repositoriesUri;
    private URI subscriptionProfilesUri;
    private Set<SubscriptionProfile> subscriptionProfiles;
    
    /** Constructor */
    public Org() {
        // toApi adds into these sets without creating them, so they must exist here; an Org built
        // by either constructor starts with all four empty.
        setDfltDistributions(new HashSet<Distribution>());
        setFormats(new HashSet<ImageFormat>());
        setDfltFormats(new HashSet<ImageFormat>());
        setSubscriptionProfiles(new HashSet<SubscriptionProfile>());
    }
    
    /**
     * Constructor
     * @param newName the organization name
     */
    public Org(String newName) {
        // this() runs first so that the collections exist before the name is set.
        this();
        setName(newName);
    }
    
    /**
     * Gets the appliance uris.
     * @return the appliance uri
     */
    public UriList getApplianceUris() {
        return applianceUris;
    }
    private void setApplianceUris(UriList applianceUris) {
        this.applianceUris = applianceUris;
    }
    
    /**
     * Gets the companies uri.
     * @return the company uri
     */
    public URI getCompaniesUri() {
        return companiesUri;
    }
    private void setCompaniesUri(URI companiesUri) {
        this.companiesUri = companiesUri;
    }
    
    /**
     * Gets the licenses uri.
     * @return the license uri
     */
    public URI getLicensesUri() {
        return licensesUri;
    }
    private void setLicensesUri(URI licensesUri) {
        this.licensesUri = licensesUri;
    }
    
    /**
     * Gets the appliances uri.
     * @return the appliance uri
     */
    public URI getAppliancesUri() {
        return appliancesUri;
    }
    private void setAppliancesUri(URI appliancesUri) {
        this.appliancesUri = appliancesUri;
    }
    
    /**
     * Gets the workspaces uri.
     * @return the workspace uri
     */
    public URI getWorkspacesUri() {
        return workspacesUri;
    }
    private void setWorkspacesUri(URI workspacesUri) {
        this.workspacesUri = workspacesUri;
    }
    
    /**
     * Gets the roles uri.
     * @return the roles uri
     */
    public URI getRolesUri() {
        return rolesUri;
    }
    
    /**
     * Sets the roles uri.
     * @param rolesuri the roles uri
     */
    public void setRolesUri(URI rolesuri) {
        this.rolesUri = rolesuri;
    }
    
    /**
     * Gets the categories uri.
     * @return the categories uri
     */
    public URI getCategoriesUri() {
        return categoriesUri;
    }

    public void setCategoriesUri(URI categoriesUri) {
        this.categoriesUri = categoriesUri;
    }
    
    /**
     * Gets the company.
     * @return the company
     */
    public Company getCompany() {
        return company;
    }
    private void setCompany(Company company) {
        this.company = company;
    }
    
    /**
     * Gets the created date.
     * @return the creation date of the organization
     */
    public Date getCreated() {
        return created;
    }
    private void setCreated(Date created) {
        this.created = created;
    }
    
    /**
     * Gets the digest
     * @return the digest
     */
    public String getDigest() {
        return digest;
    }
    private void setDigest(String digest) {
        this.digest = digest;
    }
    
    /**
     * Gets the last modified date
     * @return the last modified date
     */
    public Date getLastModified() {
        return lastModified;
    }
    private void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
    
    /**
     * Gets the custom project uris.
     * @return the custom project uris
     */
    public UriList getCustomProjectUris() {
        return customProjectUris;
    }
    private void setCustomProjectUris(UriList customProjectUris) {
        this.customProjectUris = customProjectUris;
    }
    /**
     * Gets the custom projects uri.
     * @return the custom projects uri
     */
    public URI getCustomProjectsUri() {
        return customProjectsUri;
    }
    private void setCustomProjectsUri(URI customProjectsUri) {
        this.customProjectsUri = customProjectsUri;
    }
    
    /**
     * Gets the distribution uris.
     * @return the distribution uris
     */
    public UriList getDistributionUris() {
        return distributionUris;
    }
    private void setDistributionUris(UriList distributionUris) {
        this.distributionUris = distributionUris;
    }
    
    /**
     * Gets the distributions uri.
     * @return the distributions uri
     */
    public URI getDistributionsUri() {
        return distributionsUri;
    }
    
    /**
     * Only the setter is public. The default distributions are read back only by toApi and
     * fromApi.
     */
    private Set<Distribution> getDfltDistributions() {
        return dfltDistributions;
    }
    
    /**
     * Sets the default distributions
     * @param distributions the default distributions
     */
    public void setDfltDistributions(Set<Distribution> distributions) {
        this.dfltDistributions = distributions;
    }
    
    private void setDistributionsUri(URI distributionsUri) {
        this.distributionsUri = distributionsUri;
    }
    
    /**
     * Gets the image formats.
     * @return the image formats
     */
    public Set<ImageFormat> getFormats() {
        return formats;
    }
    private void setFormats(Set<ImageFormat> formats) {
        this.formats = formats;
    }
    /**
     * Gets the standard projects uri.
     * @return the standard projects uri
     */
    public URI getStandardProjectsUri() {
        return standardProjectsUri;
    }
    private void setStandardProjectsUri(URI standardProjectsUri) {
        this.standardProjectsUri = standardProjectsUri;
    }
    /**
     * Gets the organization uri.
     * @return the organization uri
     */
    public URI getUri() {
        return uri;
    }
    private void setUri(URI uri) {
        this.uri = uri;
    }
    /**
     * Gets the organization license.
     * @return the license
     */
    public License getLicense() {
        return license;
    }
    private void setLicense(License license) {
        this.license = license;
    }
    
    /**
     * Gets the projects uri.
     * @return the projects uri
     */
    public URI getProjectsUri() {
        return projectsUri;
    }
    private void setProjectsUri(URI projectsUri) {
        this.projectsUri = projectsUri;
    }
    /**
     * @return whether the organization automatically activates new users
     */
    @NotToDocument
    public boolean isActivateNewUsers() {
        return activateNewUsers;
    }
    private void setActivateNewUsers(boolean activateNewUsers) {
        this.activateNewUsers = activateNewUsers;
    }
    /**
     * Gets the uri of the members
     * @return the uri of the members
     */
    public URI getMembersUri() {
        return membersUri;
    }
    private void setMembersUri(URI membersUri) {
        this.membersUri = membersUri;
    }
    /**
     * @return the default formats
     */
    public Set<ImageFormat> getDfltFormats() {
        return dfltFormats;
    }
    private void setDfltFormats(Set<ImageFormat> dfltFormats) {
        this.dfltFormats = dfltFormats;
    }
    
    /**
     * Gets the Uri of the organization license
     * @return the Uri of the organization license
     */
    public URI getLicenseUri() {
        return licenseUri;
    }
    
    private void setLicenseUri(URI licenseUri) {
        this.licenseUri = licenseUri;
    }
    
    /**
     * Gets the name of the organization
     * @return the name of the organization
     */
    public String getName() {
        return name;
    }
    
    /**
     * The name has a private setter, so it is fixed by the constructor or by toApi.
     */
    private void setName(String name) {
        this.name = name;
    }
    
    /**
     * Gets the uris of the standard projects of the organization
     * @return the uris of the standard projects of the organization
     */
    public UriList getStandardProjectUris() {
        return standardProjectUris;
    }
    
    private void setStandardProjectUris(UriList standardProjectUris) {
        this.standardProjectUris = standardProjectUris;
    }
    
    /**
     * Gets the Uris of the organization formats
     * @return the Uris of the organization formats
     * @ws.property organization formats
     */
    public UriList getFormatUris() {
        return formatUris;
    }
    
    private void setFormatUris(UriList formatUris) {
        this.formatUris = formatUris;
    }
    
    /**
     * Gets the uri of the organization formats
     * @return the formats uri
     */
    public URI getFormatsUri() {
        return formatsUri;
    }
    private void setFormatsUri(URI formatsUri) {
        this.formatsUri = formatsUri;
    }
    
    /**
     * Gets the uri of the organization gallery
     * @return the uri of the organization gallery
     */
    public URI getGalleryUri() {
        return galleryUri;
    }
    
    /**
     * Sets the uri of the organization gallery
     * @param galleryUri the uri of the gallery
     */
    public void setGalleryUri(URI galleryUri) {
        this.galleryUri = galleryUri;
    }
    
    /**
     * @return true if it is the default organization, false otherwise
     */
    public boolean isDefaultOrg() {
        return defaultOrg;
    }     
    
    private void setDefaultOrg(boolean defaultOrg) {
        this.defaultOrg = defaultOrg;
    }
    
    /**
     * @return true if it is the admin organization, false otherwise
     */
    public boolean isAdmin() {
        return admin;
    }     
    
    /**
     * Set as administrator organization
     * @param admin true if it's an admin organization, false otherwise
     */
    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
    
    public URI getSubscriptionProfilesUri() {
        return subscriptionProfilesUri;
    }
    public void setSubscriptionProfilesUri(URI subscriptionProfilesUri) {
        this.subscriptionProfilesUri = subscriptionProfilesUri;
    }
    /**
     * This returns the live set, not a copy.
     */
    public Set<SubscriptionProfile> getSubscriptionProfiles() {
        return subscriptionProfiles;
    }
    public void setSubscriptionProfiles(Set<SubscriptionProfile> subscriptionProfiles) {
        this.subscriptionProfiles = subscriptionProfiles;
    }

    public URI getRepositoriesUri() {
        return repositoriesUri;
    }
    public void setRepositoriesUri(URI repositoriesUri) {
        this.repositoriesUri = repositoriesUri;
    }

    // XMLHelper
    /**
     * Transform an object from the entity into an object for the model
     * @param obj the object from the entity
     * @return the object for the model
     */    
    public static Org toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // A non-null input must be an InternalOrg, or the cast throws ClassCastException.
        com.qualaro.client.common.internal.objects.InternalOrg oInternal = (com.qualaro.client.common.internal.objects.InternalOrg)obj;
        Org o = new Org();
        o.setName(oInternal.getName());
        o.setUri(oInternal.getUri());
        o.setDistributionsUri(oInternal.getDistributionsUri());
        o.setDistributionUris(UriList.toApi(oInternal.getDistributionUris()));
        o.setFormatsUri(oInternal.getFormatsUri());
        o.setFormatUris(UriList.toApi(oInternal.getFormatUris()));
        
        // Each element is converted and added to the set the constructor created. Sets are
        // unordered, so the order of the internal collection is not kept.
        for (com.qualaro.client.common.internal.objects.InternalDistribution d : oInternal.getDfltDistributions()) {
            o.getDfltDistributions().add(Distribution.toApi(d));
        }
        
        for (com.qualaro.client.common.internal.objects.InternalImageFormat ii : oInternal.getFormats()) {
            o.getFormats().add(ImageFormat.toApi(ii));
        }
        
        for (com.qualaro.client.common.internal.objects.InternalImageFormat ii : oInternal.getDfltFormats()) {
            o.getDfltFormats().add(ImageFormat.toApi(ii));
        }
        
        o.setProjectsUri(oInternal.getProjectsUri());
        o.setLicensesUri(oInternal.getLicensesUri());
        o.setCompaniesUri(oInternal.getCompaniesUri());
        o.setAppliancesUri(oInternal.getAppliancesUri());
        o.setWorkspacesUri(oInternal.getWorkspacesUri());
        o.setRolesUri(oInternal.getRolesUri());
        o.setCategoriesUri(oInternal.getCategoriesUri());
        o.setApplianceUris(UriList.toApi(oInternal.getApplianceUris()));
        
        o.setCompany(Company.toApi(oInternal.getCompany()));
        o.setLicenseUri(oInternal.getLicenseUri());
        o.setLicense(License.toApi(oInternal.getLicense()));
        o.setMembersUri(oInternal.getMembersUri());
        o.setCreated(oInternal.getCreated());
        o.setLastModified(oInternal.getLastModified());
        o.setDigest(oInternal.getDigest());
        o.setActivateNewUsers(oInternal.isActivateNewUsers());
        o.setGalleryUri(oInternal.getGalleryUri());
        o.setDefaultOrg(oInternal.isDefaultOrg());
        o.setAdmin(oInternal.isAdmin());
        o.setRepositoriesUri(oInternal.getRepositoriesUri());
        o.setSubscriptionProfilesUri(oInternal.getSubscriptionProfilesUri());
        // The profiles go into the set the constructor created, so this loop never adds to a null
        // set.
        for (com.qualaro.client.common.internal.objects.InternalSubscriptionProfile p : oInternal.getSubscriptionProfiles()) {
            o.getSubscriptionProfiles().add(SubscriptionProfile.toApi(p));
        }
        
        return o;
    }
    
    /**
     * Transform an object for the model into an object for the entity
     * @return the object for the entity
     */
    public com.qualaro.client.common.internal.objects.InternalOrg fromApi() {
        com.qualaro.client.common.internal.objects.InternalOrg o = new com.qualaro.client.common.internal.objects.InternalOrg();
        o.setName(getName());
        o.setUri(getUri());
        o.setDistributionsUri(getDistributionsUri());
        // UriLists may be null, and only non-null ones are converted; otherwise the internal field
        // keeps the value a new InternalOrg starts with.
        if (getDistributionUris() != null) {
            o.setDistributionUris(getDistributionUris().fromApi());
        }
        o.setFormatsUri(getFormatsUri());
        if (getFormatUris() != null) {
            o.setFormatUris(getFormatUris().fromApi());
        }
        
        // Null entries are skipped rather than passed to fromApi, which would throw on them.
        for (Distribution d : getDfltDistributions()) {
            if (d != null) {
                o.getDfltDistributions().add(d.fromApi());
            }
        }
        
        for (ImageFormat ii : getFormats()) {
            if (ii != null) {
                o.getFormats().add(ii.fromApi());
            }
        }
        
        for (ImageFormat ii : getDfltFormats()) {
            if (ii != null) {
                o.getDfltFormats().add(ii.fromApi());
            }
        }
        
        o.setProjectsUri(getProjectsUri());
        o.setLicensesUri(getLicensesUri());
        o.setCompaniesUri(getCompaniesUri());
        o.setAppliancesUri(getAppliancesUri());
        if (getApplianceUris() != null) {
            o.setApplianceUris(getApplianceUris().fromApi());
        }
        
        // Company and license are converted only when present; a null leaves the internal field
        // unset.
        if (getCompany() != null) {
            o.setCompany(getCompany().fromApi());
        }
        o.setLicenseUri(getLicenseUri());
        if (getLicense() != null) {
            o.setLicense(getLicense().fromApi());
        }
        o.setMembersUri(getMembersUri());
        o.setCreated(getCreated());
        o.setLastModified(getLastModified());
        o.setDigest(getDigest());
        o.setActivateNewUsers(isActivateNewUsers());
        o.setGalleryUri(getGalleryUri());
        o.setDefaultOrg(isDefaultOrg());
        
        o.setWorkspacesUri(getWorkspacesUri());
        o.setRolesUri(getRolesUri());
        o.setCategoriesUri(getCategoriesUri());
        
        o.setAdmin(isAdmin());
        o.setRepositoriesUri(getRepositoriesUri());
        o.setSubscriptionProfilesUri(getSubscriptionProfilesUri());
        if (getSubscriptionProfiles() != null) {
            for (SubscriptionProfile p : getSubscriptionProfiles()) {
                if (p != null) {
                    o.getSubscriptionProfiles().add(p.fromApi());
                }
            }
        }
        return o;
    }
    
    @Override
    public String toString() {
        // The text comes from the internal form built by fromApi, so it throws if
        // dfltDistributions was set to null.
        return com.qualaro.client.common.internal.objects.InternalGenericsUtils.toString(fromApi());
    }
}
