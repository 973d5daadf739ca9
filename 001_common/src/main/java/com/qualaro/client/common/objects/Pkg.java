package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalBootScript;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalOASPkg;
import com.qualaro.client.common.internal.objects.InternalPkg;
import com.qualaro.client.common.internal.objects.InternalScannedPkg;

import java.net.URI;
import java.util.Date;

/**
 * Defines a UForge software package
 */
public class Pkg implements UForgeClientObject {

    /**
     * Fields with private setters, such as uri, status, digest and the dates, are filled only by
     * toApi.
     */
    private String name;
    private String fullName;
    private String origName;
    private URI uri;
    private URI binaryUri;
    private Long size;
    private String version;
    private String release;
    private String installLocation;
    private OpStatus status;
    private URI parentUri;
    private String digest;
    private Date created;
    private Date lastModified;
    private String arch;
    private String type;
    private boolean binaryUploaded;
    private String md5sum;
    private String sha256sum;
    private String shortTag;
    private String params;
    private boolean extract;
    private boolean sticky;
    private Date pkgBuildDate;
    private boolean install;

    /**
     * Default constructor
     */
    public Pkg() {
    }

    /**
     * Constructor
     * 
     * @param name
     *            package name
     * @param version
     *            package version
     * @param release
     *            package release
     * @param arch
     *            package architecture
     * @param type
     *            package type
     */
    public Pkg(String name, String version, String release, String arch,
            String type) {
        // Delegates to the empty default constructor, so fields that are not given stay null or
        // false.
        this();
        this.setName(name);
        this.setVersion(version);
        this.setRelease(release);
        this.setArch(arch);
        this.setType(type);
    }

    /**
     * Constructor
     * 
     * @param name
     *            package name
     * @param version
     *            package version
     */
    public Pkg(String name, String version) {
        this();
        this.setName(name);
        this.setVersion(version);
    }

    /**
     * Copy constructor
     * 
     * @param from
     *            source package
     */
    protected Pkg(Pkg from) {
        // Copies references, so the URIs, dates and status object are shared with the source
        // package rather than duplicated.
        this.name = from.getName();
        this.fullName = from.getFullName();
        this.origName = from.getOrigName();
        this.uri = from.getUri();
        this.binaryUri = from.getBinaryUri();
        this.size = from.getSize();
        this.version = from.getVersion();
        this.release = from.getRelease();
        this.status = from.getStatus();
        this.parentUri = from.getParentUri();
        this.digest = from.getDigest();
        this.lastModified = from.getLastModified();
        this.created = from.getCreated();
        this.installLocation = from.getInstallLocation();
        this.sha256sum = from.getSha256sum();
        this.extract = from.isExtract();
        this.sticky = from.isSticky();
        this.install = from.isInstall();
        this.pkgBuildDate = from.getPkgBuildDate();
        this.arch = from.getArch();
        this.type = from.getType();
        this.binaryUploaded = from.isBinaryUploaded();
        this.md5sum = from.getMd5sum();
        this.shortTag = from.getShortTag();
        this.params = from.getParams();
    }

    /**
     * @return package name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name
     *            package name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return package size
     */
    public Long getSize() {
        return this.size;
    }

    /**
     * @param size
     *            package size
     */
    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * @return package version
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * @param version
     *            package version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return package type
     */
    public String getType() {
        return this.type;
    }

    /**
     * @param type
     *            package type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return package architecture
     */
    public String getArch() {
        return this.arch;
    }

    /**
     * @param arch
     *            package architecture
     */
    public void setArch(String arch) {
        this.arch = arch;
    }

    /**
     * @return creation date
     */
    public Date getCreated() {
        return this.created;
    }

    /**
     * @param created
     *            creation date
     */
    private void setCreated(Date created) {
        this.created = created;
    }

    /**
     * @return package digest
     */
    public String getDigest() {
        return this.digest;
    }

    private void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * @return last modification date
     */
    public Date getLastModified() {
        return this.lastModified;
    }

    private void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return package URI
     */
    public URI getUri() {
        return this.uri;
    }

    /**
     * Private, so a URI is set only from an internal object in toApi.
     */
    private void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * @return URI of the binary package file
     */
    public URI getBinaryUri() {
        return this.binaryUri;
    }

    private void setBinaryUri(URI binaryUri) {
        this.binaryUri = binaryUri;
    }

    /**
     * @return True if a binary file is associated with this package, False
     *         otherwise
     */
    public boolean isBinaryUploaded() {
        return this.binaryUploaded;
    }

    private void setBinaryUploaded(boolean binaryUploaded) {
        this.binaryUploaded = binaryUploaded;
    }

    /**
     * @return a md5sum string
     */
    public String getMd5sum() {
        return this.md5sum;
    }

    /**
     * @param md5sum
     *            a md5sum string
     */
    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    /**
     * @return a sha256sum string
     */
    public String getSha256sum() {
        return this.sha256sum;
    }

    /**
     * @param sha256sum
     *            a sha256sum string
     */
    public void setSha256sum(String sha256sum) {
        this.sha256sum = sha256sum;
    }

    /**
     * @return the parent URI of this package
     */
    public URI getParentUri() {
        return this.parentUri;
    }

    private void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * @return the current status of the operation
     */
    public OpStatus getStatus() {
        return this.status;
    }

    private void setStatus(OpStatus status) {
        this.status = status;
    }

    /**
     * @return the package release
     */
    public String getRelease() {
        return this.release;
    }

    /**
     * @param release
     *            the package release
     */
    public void setRelease(String release) {
        this.release = release;
    }

    /**
     * The getter is private, yet the value given through setInstallLocation is still sent by
     * fromApiConvert.
     */
    private String getInstallLocation() {
        return this.installLocation;
    }

    /**
     * @param installLocation
     *            installLocation
     */
    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
    }

    /**
     * @return the pkg full name
     */
    public String getFullName() {
        return this.fullName;
    }

    /**
     * @param fullName
     *            full name
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * @return the pkg origin name
     */
    public String getOrigName() {
        return this.origName;
    }

    /**
     * @param origName
     *            origin name
     */
    public void setOrigName(String origName) {
        this.origName = origName;
    }

    /**
     * @return the pkg shorttag
     */
    public String getShortTag() {
        return this.shortTag;
    }

    private void setShortTag(String shortTag) {
        this.shortTag = shortTag;
    }

    /**
     * @return the pkg parameters
     */
    public String getParams() {
        return this.params;
    }

    /**
     * @param params
     *            parameters
     */
    public void setParams(String params) {
        this.params = params;
    }

    /**
     * @return the extract flag
     */
    public boolean isExtract() {
        return this.extract;
    }

    /**
     * @param extract
     *            the extract flag
     */
    public void setExtract(boolean extract) {
        this.extract = extract;
    }

    /**
     * @return the sticky flag
     */
    public boolean isSticky() {
        return this.sticky;
    }

    /**
     * @param sticky
     *            the sticky flag
     */
    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    /**
     * @return the package build date
     */
    public Date getPkgBuildDate() {
        return this.pkgBuildDate;
    }

    /**
     * @param pkgBuildDate
     *            build date
     */
    public void setPkgBuildDate(Date pkgBuildDate) {
        this.pkgBuildDate = pkgBuildDate;
    }

    /**
     * @return the install flag
     */
    public boolean isInstall() {
        return this.install;
    }

    /**
     * @param install
     *            the install flag
     */
    public void setInstall(boolean install) {
        this.install = install;
    }

    /**
     * The text comes from the converted internal object, so only the fields that fromApi copies
     * appear.
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InternalPkg fromApi() {
        // All four converters share fromApiConvert, so every internal variant receives the same
        // fields.
        final InternalPkg o = new InternalPkg();
        this.fromApiConvert(o);
        return o;
    }

    /**
     * Convert to internal OAS package object
     * 
     * @see InternalOASPkg
     * @return the corresponding internal OAS package object
     */
    public InternalOASPkg oasPkgfromApi() {
        final InternalOASPkg o = new InternalOASPkg();
        this.fromApiConvert(o);
        return o;
    }

    /**
     * Convert to internal boot script package object
     * 
     * @see InternalBootScript
     * @return the corresponding internal boot script package object
     */
    public InternalBootScript bootScriptfromApi() {
        final InternalBootScript o = new InternalBootScript();
        this.fromApiConvert(o);
        return o;
    }

    /**
     * Convert to internal scanned package object
     * 
     * @see InternalScannedPkg
     * @return the corresponding internal scanned package object
     */
    public InternalScannedPkg scannedPkgfromApi() {
        final InternalScannedPkg o = new InternalScannedPkg();
        this.fromApiConvert(o);
        return o;
    }

    /**
     * Takes InternalPkg so that the OAS, boot script and scanned variants passed in above get the
     * same field copy.
     */
    private void fromApiConvert(InternalPkg o) {
        o.setName(this.getName());
        o.setFullName(this.getFullName());
        o.setOrigName(this.getOrigName());
        o.setUri(this.getUri());
        o.setBinaryUri(this.getBinaryUri());
        o.setSize(this.getSize());
        o.setVersion(this.getVersion());
        o.setInstallLocation(this.getInstallLocation());
        o.setRelease(this.getRelease());
        // Status is converted only when present; otherwise the internal status stays as the new
        // object has it.
        if (this.getStatus() != null) {
            o.setStatus(this.getStatus().fromApi());
        }
        o.setParentUri(this.getParentUri());
        o.setDigest(this.getDigest());
        o.setLastModified(this.getLastModified());
        o.setCreated(this.getCreated());
        o.setArch(this.getArch());
        o.setType(this.getType());
        // The binaryUploaded flag maps to the internal uploaded flag.
        o.setUploaded(this.isBinaryUploaded());
        o.setMd5sum(this.getMd5sum());
        o.setSha256sum(this.getSha256sum());
        o.setShortTag(this.getShortTag());
        o.setParams(this.getParams());
        o.setExtract(this.isExtract());
        o.setInstall(this.isInstall());
        o.setSticky(this.isSticky());
        // The build date is set only when present, leaving the internal object's own value
        // otherwise.
        if (this.getPkgBuildDate() != null) {
            o.setPkgBuildDate(this.getPkgBuildDate());
        }
    }

    /**
     * Convert internal object to api object
     * 
     * @param obj
     *            internal package object
     * @see InternalPkg
     * @return the corresponding api object
     */
    public static Pkg toApi(Object obj) {
        // Null maps to null. Anything other than an InternalPkg fails the cast below with
        // ClassCastException.
        if (obj == null) {
            return null;
        }
        final InternalPkg oInternal = (InternalPkg) obj;

        // This is the only place the private setters are called, so it is the only path that fills
        // uri, status, digest, dates and the other fields clients cannot set.
        final Pkg o = new Pkg();
        o.setName(oInternal.getName());
        o.setFullName(oInternal.getFullName());
        o.setOrigName(oInternal.getOrigName());
        o.setUri(oInternal.getUri());
        o.setBinaryUri(oInternal.getBinaryUri());
        o.setSize(oInternal.getSize());
        o.setVersion(oInternal.getVersion());
        o.setInstallLocation(oInternal.getInstallLocation());
        o.setRelease(oInternal.getRelease());
        o.setStatus(OpStatus.toApi(oInternal.getStatus()));
        o.setParentUri(oInternal.getParentUri());
        o.setDigest(oInternal.getDigest());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setArch(oInternal.getArch());
        o.setType(oInternal.getType());

        o.setBinaryUploaded(oInternal.isUploaded());
        o.setMd5sum(oInternal.getMd5sum());
        o.setSha256sum(oInternal.getSha256sum());
        o.setShortTag(oInternal.getShortTag());
        o.setParams(oInternal.getParams());
        o.setInstall(oInternal.isInstall());
        o.setExtract(oInternal.isExtract());
        o.setSticky(oInternal.isSticky());
        o.setPkgBuildDate(oInternal.getPkgBuildDate());
        return o;
    }
}
