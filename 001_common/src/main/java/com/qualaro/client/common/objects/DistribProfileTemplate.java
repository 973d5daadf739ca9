package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDistribProfile;
import com.qualaro.client.common.internal.objects.InternalDistribProfileTemplate;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * object DistribProfileTemplate
 *   name: String
 *   size: long
 *   installedSize: long
 *   version: String
 *   arch: String
 *   description: String
 *   distributionUri: URI
 *   packageUris: UriList
 *   serviceUris: UriList
 */
public class DistribProfileTemplate implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(DistribProfileTemplate.class);

    public static final String MINIMAL = "Minimal";
    public static final String SERVER = "Server";
    public static final String SERVER_NO_X = "Server No X";
    public static final String DESKTOP = "Desktop";

    private String name;
    private URI uri;

    private long size;
    private long installedSize;

    private String version;
    private String arch;

    private URI distributionUri;
    private UriList distribFeaturesUris;

    private URI packagesUri;
    /**
     * Use the functions using {@link Pkg} to control packages
     */
    @Deprecated
    private Project packages;

    private String description;

    private URI servicesUri;
    /**
     * serviceUris and packageUris start empty so that addPkg, removePkg and the service list work
     * on a new object. distribFeaturesUris has no such default and stays null until it is copied
     * in.
     */
    private UriList serviceUris = new UriList();

    private UriList packageUris = new UriList();

    private Date lastModified;
    private Date created;

    private String digest;

    /**
     * Create a new instance of DistribProfileTemplate
     */
    public DistribProfileTemplate() {
        super();
    }

    /**
     * Create a new instance of DistribProfileTemplate
     * 
     * @param name
     * @param description
     */
    public DistribProfileTemplate(final String name, final String description) {
        this();
        this.name = name;
        this.description = description;
    }

    /**
     * Copy Constructor
     * 
     * @param d
     */
    protected DistribProfileTemplate(final DistribProfileTemplate d) {
        // This is a shallow copy: the UriLists, the Project and the Dates are shared with d, so
        // adding a package to the copy also changes d. this() sets the empty-list defaults first,
        // but the lines below overwrite them with d's values, nulls included.
        this();
        this.name = d.getName();
        this.uri = d.getUri();
        this.size = d.getSize();
        this.installedSize = d.getInstalledSize();
        this.version = d.getVersion();
        this.arch = d.getArch();
        this.distributionUri = d.getDistributionUri();
        this.distribFeaturesUris = d.getDistribFeaturesUris();
        this.packagesUri = d.getPackagesUri();
        this.packages = d.getPackages();
        this.description = d.getDescription();
        this.servicesUri = d.getServicesUri();
        this.serviceUris = d.getServiceUris();
        this.packageUris = d.getPackageUris();
        this.lastModified = d.getLastModified();
        this.created = d.getCreated();
        this.digest = d.getDigest();
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name
     *            the name to set
     */
    private void setName(final String name) {
        this.name = name;
    }

    /**
     * @return the size
     */
    public long getSize() {
        return this.size;
    }

    /**
     * @param size
     *            the size to set
     */
    private void setSize(final long size) {
        this.size = size;
    }

    /**
     * @return the installedSize
     */
    public long getInstalledSize() {
        return this.installedSize;
    }

    /**
     * @param installedSize
     *            the installedSize to set
     */
    private void setInstalledSize(final long installedSize) {
        this.installedSize = installedSize;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * @param version
     *            the version to set
     */
    private void setVersion(final String version) {
        this.version = version;
    }

    /**
     * @return the arch
     */
    public String getArch() {
        return this.arch;
    }

    /**
     * @param arch
     *            the arch to set
     */
    private void setArch(final String arch) {
        this.arch = arch;
    }

    /**
     * @return the distributionUri
     */
    public URI getDistributionUri() {
        return this.distributionUri;
    }

    /**
     * @param distributionUri
     *            the distributionUri to set
     */
    private void setDistributionUri(final URI distributionUri) {
        this.distributionUri = distributionUri;
    }

    public Date getCreated() {
        return this.created;
    }

    /**
     * @param created
     *            the created to set
     */
    private void setCreated(final Date created) {
        this.created = created;
    }

    /**
     * @return the digest
     */
    public String getDigest() {
        return this.digest;
    }

    /**
     * @param digest
     *            the digest to set
     */
    private void setDigest(final String digest) {
        this.digest = digest;
    }

    public Date getLastModified() {
        return this.lastModified;
    }

    /**
     * @param lastModified
     *            the lastModified to set
     */
    private void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return the uri
     */
    public URI getUri() {
        return this.uri;
    }

    /**
     * @param uri
     *            the uri to set
     */
    private void setUri(final URI uri) {
        this.uri = uri;
    }

    /**
     * WARNING: this field is not filled in by toApi.
     * 
     * @return the packages
     */
    public Project getPackages() {
        return this.packages;
    }

    /**
     * @param packages
     *            the packages to set
     */
    private void setPackages(final Project packages) {
        this.packages = packages;
    }

    /**
     * Remove the package for this distribution from the UriList
     * 
     * @param p
     * 
     * @returns true if the package was removed from the list
     */
    public boolean removePkg(final Pkg p) {
        // Matches by the package uri. After setPackageUris(null) this throws NullPointerException.
        return this.getPackageUris().getUris().remove(p.getUri());
    }

    /**
     * Add the package to the UriList for this distribution
     * 
     * @param p
     * 
     * @returns true if the packages was added to the UriList
     */
    public boolean addPkg(final Pkg p) {
        // Same precondition as removePkg: getPackageUris() must not be null.
        return this.getPackageUris().getUris().add(p.getUri());
    }

    /**
     * @return the distribFeaturesUris
     */
    public UriList getDistribFeaturesUris() {
        return this.distribFeaturesUris;
    }

    /**
     * @param features
     *            the distribFeaturesUris to set
     */
    private void setDistribFeaturesUris(final UriList features) {
        this.distribFeaturesUris = features;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * @param description
     *            the description to set
     */
    private void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @return the serviceUris
     */
    public UriList getServiceUris() {
        return this.serviceUris;
    }

    /**
     * @param serviceUris
     *            the serviceUris to set
     */
    private void setServiceUris(final UriList serviceUris) {
        this.serviceUris = serviceUris;
    }

    /**
     * @return the packageUris
     */
    public UriList getPackageUris() {
        return this.packageUris;
    }

    /**
     * @param packageUris
     *            the packageUris to set
     */
    public void setPackageUris(final UriList packageUris) {
        this.packageUris = packageUris;
    }

    public URI getServicesUri() {
        return this.servicesUri;
    }

    private void setServicesUri(final URI servicesUri) {
        this.servicesUri = servicesUri;
    }

    public URI getPackagesUri() {
        return this.packagesUri;
    }

    private void setPackagesUri(final URI packagesUri) {
        this.packagesUri = packagesUri;
    }

    /**
     * Method used to transform DistribProfileTemplate object from the internal model into the API.
     * 
     * @param obj
     * @return represents a Distribution Profiles Template
     */
    public static DistribProfileTemplate toApi(final Object obj) {
        if (obj == null) {
            return null;
        }
        // Input that is not a template throws ClassCastException. An InternalDistribProfile is
        // accepted, but only its template fields are read.
        final InternalDistribProfileTemplate oInternal = (InternalDistribProfileTemplate) obj;
        final DistribProfileTemplate o = new DistribProfileTemplate();
        o.setName(oInternal.getName());
        o.setUri(oInternal.getUri());
        o.setSize(oInternal.getSize());
        o.setInstalledSize(oInternal.getInstalledSize());
        o.setVersion(oInternal.getVersion());
        o.setArch(oInternal.getArch());
        o.setDistributionUri(oInternal.getDistributionUri());
        o.setPackagesUri(oInternal.getPackagesUri());

        o.setDescription(oInternal.getDescription());
        o.setServicesUri(oInternal.getServicesUri());

        // When the converted list is null, the empty default from the field initializer is kept,
        // so getServiceUris() stays non-null after toApi. Each list is converted twice.
        if (UriList.toApi(oInternal.getServiceUris()) != null) {
            o.setServiceUris(UriList.toApi(oInternal.getServiceUris()));
        }
        if (UriList.toApi(oInternal.getPackageUris()) != null) {
            o.setPackageUris(UriList.toApi(oInternal.getPackageUris()));
        }

        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());

        return o;
    }

    /**
     * Fills the given internal object with the attributes of this DistribProfileTemplate.
     * 
     * @param o
     *            the internal object to fill in
     */
    private void fromApiInternal(final InternalDistribProfileTemplate o) {
        // Shared by fromApi and distribProfileFromApi, so both internal types get the same common
        // fields. distribFeaturesUris and packages are not written.
        o.setName(this.getName());
        o.setUri(this.getUri());
        o.setSize(this.getSize());
        o.setInstalledSize(this.getInstalledSize());
        o.setVersion(this.getVersion());
        o.setArch(this.getArch());
        o.setDistributionUri(this.getDistributionUri());
        o.setPackagesUri(this.getPackagesUri());

        o.setDescription(this.getDescription());
        o.setServicesUri(this.getServicesUri());

        // A null list leaves the internal object's own value in place instead of writing null.
        if (this.getServiceUris() != null) {
            o.setServiceUris(this.getServiceUris().fromApi());
        }
        if (this.getPackageUris() != null) {
            o.setPackageUris(this.getPackageUris().fromApi());
        }

        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setDigest(this.getDigest());
    }

    /**
     * @return actually an InternalDistribProfileTemplate
     */
    @Override
    public InternalDistribProfileTemplate fromApi() {
        final InternalDistribProfileTemplate o = new InternalDistribProfileTemplate();
        this.fromApiInternal(o);
        return o;
    }

    /**
     * This method is used to transform distribProfile (which is a distribProfileTemplate)
     * into an InternalDistribProfile.
     * 
     * @return actually an InternalDistribProfile
     */
    protected InternalDistribProfile distribProfileFromApi() {
        // Same filling as fromApi, but into an InternalDistribProfile, which
        // DistribProfile.fromApi then extends with its own three fields.
        final InternalDistribProfile o = new InternalDistribProfile();
        this.fromApiInternal(o);
        return o;
    }

    @Override
    public String toString() {
        // Converts the whole object on every call just to print it.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
