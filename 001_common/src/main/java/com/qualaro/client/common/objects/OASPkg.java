package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalOASPkg;

import org.apache.log4j.Logger;

/**
 * This object extends {@link Pkg} and represents an OAS package.
 * 
 */
public class OASPkg extends Pkg {

    /** Logger. */
    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(OASPkg.class);

    private License license;
    /**
     * Only toApi sets this, through the private setter, so callers can read the flag but not
     * change it.
     */
    private boolean licenseUploaded;

    /**
     * Default constructor
     */
    public OASPkg() {
    }

    /**
     * Constructor by copy
     * 
     * @param pkg
     *            {@link Pkg} to copy
     */
    private OASPkg(Pkg pkg) {
        super(pkg);
    }

    /**
     * @return the license
     */
    public License getLicense() {
        return this.license;
    }

    /**
     * @param license
     *            the license to set
     */
    public void setLicense(License license) {
        this.license = license;
    }

    /**
     * @return the licenseUploaded
     */
    public boolean isLicenseUploaded() {
        return this.licenseUploaded;
    }

    /**
     * @param licenseUploaded
     *            the licenseUploaded to set
     */
    private void setLicenseUploaded(boolean licenseUploaded) {
        this.licenseUploaded = licenseUploaded;
    }

    /**
     * Generate a OASPkg object from an InternalOASPkg object.
     * 
     * @param obj
     *            an InternalOASPkg object.
     * @return an @link{OASPkg} object.
     */
    public static OASPkg toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        InternalOASPkg oInternal = (InternalOASPkg) obj;
        // The inherited Pkg fields are converted first and then moved into an OASPkg by the
        // private copy constructor. The two license fields are added afterwards.
        Pkg pkg = Pkg.toApi(oInternal);
        OASPkg o = new OASPkg(pkg);
        o.setLicense(License.toApi(oInternal.getLicense()));
        o.setLicenseUploaded(oInternal.isLicenseUploaded());

        return o;
    }

    /**
     * Convert the OASPkg to a InternalOASPkg object.
     * 
     * @return an @link{InternalOASPkg} object.
     */
    @Override
    public InternalOASPkg fromApi() {
        // The superclass supplies the InternalOASPkg instance. This method fills in only the two
        // fields that OASPkg adds.
        InternalOASPkg o = super.oasPkgfromApi();
        // With no license, the internal license stays unset and the call does not fail.
        if (this.getLicense() != null)
            o.setLicense(this.getLicense().fromApi());
        o.setLicenseUploaded(this.isLicenseUploaded());
        return o;
    }

}
