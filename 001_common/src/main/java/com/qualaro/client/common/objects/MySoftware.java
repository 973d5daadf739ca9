package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalMySoftware;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * {@link PkgGroup} extension which represents a MySoftware object.
 * 
 * 
 */
public class MySoftware extends PkgGroup {

    private static final Logger logger = Logger.getLogger(MySoftware.class);

    private int                 revision;

    private URI                 appliancesUri;

    private UriList              applianceUris;

    private String              defaultInstallLocation;

    private String              installLocation;

    private boolean             imported;

    /**
     * The public constructor gives a non-null, empty appliance URI list. The private PkgGroup
     * constructor does not.
     */
    public MySoftware() {
        super();

        setApplianceUris(new UriList());
    }

    /**
     * Constructs a MySoftware with given name and versions.
     * 
     * @param name
     *            name of the MySoftware
     * @param version
     *            MySoftware version
     */
    public MySoftware(final String name, final String version) {
        // Chains to this() first so the appliance URI list exists, then sets the revision to 0
        // explicitly.
        this();

        setName(name);
        setVersion(version);
        setRevision(0);
    }

    /**
     * Constructs a MySoftware from the given pkgGroup.
     * 
     * @param pkgGroup
     *            pkgGroup used to get values from
     */
    private MySoftware(final PkgGroup pkgGroup) {
        // Copies only the PkgGroup fields and skips this(), so applianceUris stays null until
        // toApi assigns it.
        super(pkgGroup);
    }

    /**
     * @return the revision
     */
    public int getRevision() {
        return revision;
    }

    /**
     * @param revision
     *            the revision to set
     */
    @SuppressWarnings("unused")
    private void setRevision(final int revision) {
        this.revision = revision;
    }

    /**
     * @return the appliancesUri
     */
    public URI getAppliancesUri() {
        return appliancesUri;
    }

    /**
     * @param appliancesUri
     *            the appliancesUri to set
     */
    @SuppressWarnings("unused")
    private void setAppliancesUri(final URI appliancesUri) {
        this.appliancesUri = appliancesUri;
    }

    /**
     * @return the appliances Uris
     */
    public UriList getApplianceUris() {
        return applianceUris;
    }

    /**
     * @param applianceUris
     *            the applianceUris to set
     */
    @SuppressWarnings("unused")
    private void setApplianceUris(final UriList applianceUris) {
        this.applianceUris = applianceUris;
    }

    /**
     * @return the defaultInstallLocation
     */
    public String getDefaultInstallLocation() {
        return defaultInstallLocation;
    }

    /**
     * @param defaultInstallLocation
     *            the defaultInstallLocation to set
     */
    @SuppressWarnings("unused")
    private void setDefaultInstallLocation(final String defaultInstallLocation) {
        this.defaultInstallLocation = defaultInstallLocation;
    }

    /**
     * @return the installLocation
     */
    public String getInstallLocation() {
        return installLocation;
    }

    /**
     * @param installLocation
     *            the installLocation to set
     */
    public void setInstallLocation(final String installLocation) {
        this.installLocation = installLocation;
    }

    /**
     * 
     * @return the imported
     */
    public boolean isImported() {
        return imported;
    }

    /**
     * 
     * @param imported
     */
    @SuppressWarnings("unused")
    public void setImported(final boolean imported) {
        this.imported = imported;
    }

    public static MySoftware toApi(final Object object) {
        if (object == null) {
            return null;
        }
        InternalMySoftware oInternal = (InternalMySoftware) object;
        // The PkgGroup fields are converted by PkgGroup.toApi, and only the MySoftware fields are
        // set below.
        PkgGroup pkgGroup = PkgGroup.toApi(oInternal);
        MySoftware o = new MySoftware(pkgGroup);

        o.setRevision(oInternal.getRevision());
        o.setAppliancesUri(oInternal.getAppliancesUri());
        // Assigns whatever UriList.toApi returns, which replaces the null that the private
        // constructor left.
        o.setApplianceUris(UriList.toApi(oInternal.getApplianceUris()));
        o.setDefaultInstallLocation(oInternal.getDefaultInstallLocation());
        o.setInstallLocation(oInternal.getInstallLocation());
        o.setImported(oInternal.isImported());

        return o;
    }

    @Override
    public InternalMySoftware fromApi() {
        // Starts from the PkgGroup-level conversion so the inherited fields are filled before the
        // MySoftware fields are added.
        final InternalMySoftware o = super.mysoftwareFromApi();

        o.setRevision(getRevision());
        o.setAppliancesUri(getAppliancesUri());
        // A null list is skipped, which leaves the internal object's own value for that field
        // untouched.
        if (getApplianceUris() != null) {
            o.setApplianceUris(getApplianceUris().fromApi());
        }
        o.setDefaultInstallLocation(getDefaultInstallLocation());
        o.setInstallLocation(getInstallLocation());
        o.setImported(isImported());

        return o;
    }
}
