/*
 * Describes an image to generate. A caller builds it from an appliance or gallery template plus a
 * format name, or toApi fills it from an InternalImage. Most URIs, the status, dates, checksums,
 * size and complete sizes have private setters, so outside code only reads them. Options such as
 * compression, credentials, EBS settings and install profile have public setters. fromApiConvert
 * writes every field back into an InternalImage, converting nested format, status, credential and
 * profile objects only when they are non-null. fromApi, publishTicketFromApi and toString all go
 * through it.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImage;
import com.qualaro.client.common.internal.objects.InternalPublishImage;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Define an Image to Generate.
 */
public class Image implements UForgeClientObject{
    private static final Logger logger = Logger.getLogger(Image.class);
    /**
     * Only toApi or the copy constructor set this, because setUri is private. An image made by a
     * public constructor keeps a null uri.
     */
    private URI uri;
    
    /**
     * Like uri, downloadUri and downloadKey are filled only from the internal object. They stay
     * null on images built with the public constructors.
     */
    private URI downloadUri;

    /** The download key used to download the image */
    private String downloadKey;
    
    // Other URIS
    private URI pkgsUri; // pkgs

    /**
     * pkgsUri and orgUri have private setters, so only toApi and the copy constructor give them
     * values.
     */
    private URI orgUri; // users & org
    
    /**
     * Unlike most URIs here, applianceUri has a public setter, so a caller can set it before
     * converting with fromApi.
     */
    private URI applianceUri; //appliance or custom template

    /** The image name (same as appliance name) */
    private String name;
    /** The full image name */
    private String fullName;
    /** The image file name */
    private String fileName;

    /** The image version */
    private String version;

    /** The image revision */
    private int revision;

    /** The image format */
    private ImageFormat format;

    /** Size of the image */
    private Long size;

    /** The operation status uri */
    private URI statusUri;

    /** The image operation status */
    private OpStatus status;

    /**
     * The setter is private, so this flag comes only from the internal object. It stays false on
     * an image built by a public constructor.
     */
    private boolean imageCreated;

    /** Last Modify Date */
    private Date lastModified;

    /** Create Date */
    private Date created;

    /**
     * Copied as-is between this object and InternalImage; no digest is computed here.
     */
    private String digest;

    /** The vm disk size */
    @Deprecated
    private int vmDiskSize;

    /** The vm memory size */
    @Deprecated
    private int vmMemorySize;

    /** the credAccount */
    private CredAccount credAccount;

    /**
     * Compress the image.
     */
    private boolean compress;

    /**
     * md5sum and sha256sum are only read from the internal object, via setMd5sum and setSha256 in
     * toApi. fromApiConvert writes them back unchanged.
     */
    private String md5sum;

    private String sha256sum;

    /**
     * Set to true to update UForge tools.
     */
    @Deprecated
    private boolean updateTools;

    /**
     * Set to true to disable the root password.
     */
    @Deprecated
    private boolean disableRootPassword;

    /**
     * Set to true if AMI is EBS-type
     */
    private boolean ebs;

    /**
     * The volume size of the future instances built from this AMI
     */
    private int ebsVolumeSize;

    /**
     * Simulated image flag.
     */
    private boolean simulated;

    /**
     * Complete size of the image.
     */
    private long completeSize;

    /**
     * Complete size needed to spawn this image.
     */
    private long completeInstalledSize;

    /** The base uri for publishing an image */
    private URI basePublishImagesUri;
    
    /** The extension of the image file */
    private String fileExtension;
    
    /**
     * OS installation profile selected for this image. Can be null.
     */
    private InstallProfile installProfile;
    
    /**
     * Force the dependencies check for this image.
     */
    private boolean forceCheckingDeps;

    /**
     * Leaves every field at its Java default: null references, zero numbers and false flags, so
     * compress is false. toApi starts from this and then sets each field.
     */
    public Image() {
    }

    /**
     * Keeps only the appliance name, plus a format built from the given name. For example, new
     * Image(appliance, "kvm") yields format name "kvm" with access and preselected false and
     * compress true. The uri, credAccount and installProfile stay null.
     */
    public Image(final Appliance appliance, final String formatName) {
        this.name = appliance.getName();
        this.format = new ImageFormat(formatName);
        this.setCompress(true);
    }
    
    /**
     * Works like the appliance constructor but reads the name from a gallery template; nothing
     * else from the template is kept.
     */
    public Image(final GalleryTemplate galleryTemplate,final String formatName) {
        this.name = galleryTemplate.getName();
        this.format = new ImageFormat(formatName);
        this.setCompress(true);
    }

    /**
     * Runs the two-argument constructor first, so name, format and compress are set before the
     * credential account is attached.
     */
    public Image(final Appliance appliance, final String formatName, final CredAccount credAccount) {
        this(appliance, formatName);
        this.credAccount = credAccount;
    }

    /**
     * Copies the fields assigned below through from's getters. Nested objects and dates are shared
     * by reference, not cloned, so changing from's ImageFormat through setName also changes this
     * image's format. Any field not assigned below keeps its Java default. Being protected, it is
     * reachable only from subclasses and this package.
     */
    protected Image(Image from) {
        this.uri = from.getUri();
        this.downloadUri = from.getDownloadUri();
        this.downloadKey = from.getDownloadKey();
        this.pkgsUri = from.getPkgsUri();    
        this.orgUri = from.getOrgUri();
        this.applianceUri = from.getApplianceUri();
        this.name = from.getName();
        this.fileName = from.getFileName();
        this.version = from.getVersion();
        this.revision = from.getRevision();
        this.format = from.getFormat();
        this.size = from.getSize();
        this.statusUri = from.getStatusUri();
        this.status = from.getStatus();
        this.imageCreated = from.isImageCreated();
        this.lastModified = from.getLastModified();
        this.created = from.getCreated();
        this.digest = from.getDigest();
        this.vmDiskSize = from.getVmDiskSize();
        this.vmMemorySize = from.getVmMemorySize();
        this.credAccount = from.getCredAccount();
        this.compress = from.isCompress();
        this.md5sum =from.getMd5sum();
        this.sha256sum = from.getSha256sum();
        this.fileExtension = from.getFileExtension();
    	this.installProfile = from.getInstallProfile();
    	this.fullName = from.getFullName();
    	this.forceCheckingDeps = from.isForceCheckingDeps();
    }
    
    public URI getApplianceUri() {
        return applianceUri;
    }

    public void setApplianceUri(final URI uriAppliance) {
        this.applianceUri = uriAppliance;
    }

    public Date getCreated() {
        return created;
    }

    /**
     * Like the other private setters here, setCreated is called only from toApi, so an image built
     * by a caller keeps a null created date.
     */
    private void setCreated(final Date created) {
        this.created = created;
    }

    public String getDigest() {
        return digest;
    }

    private void setDigest(final String digest) {
        this.digest = digest;
    }

    public Date getLastModified() {
        return lastModified;
    }

    private void setLastModified(final Date lastModified) {
        this.lastModified = lastModified;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public void setFormat(final ImageFormat format) {
        this.format = format;
    }

    public URI getOrgUri() {
        return orgUri;
    }

    private void setOrgUri(final URI org) {
        this.orgUri = org;
    }

    public String getName() {
        return name;
    }

    private void setName(final String name) {
        this.name = name;
    }

    public int getRevision() {
        return revision;
    }

    private void setRevision(final int revision) {
        this.revision = revision;
    }

    /**
     * Returns a nullable Long, unlike the primitive completeSize. Unboxing it into a long throws
     * NullPointerException when no size was set.
     */
    public Long getSize() {
        return size;
    }

    private void setSize(final Long size) {
        this.size = size;
    }

    public OpStatus getStatus() {
        return status;
    }

    private void setStatus(final OpStatus newStatus) {
        this.status = newStatus;
    }

    public URI getStatusUri() {
        return statusUri;
    }

    private void setStatusUri(final URI statusUri) {
        this.statusUri = statusUri;
    }

    public URI getUri() {
        return uri;
    }

    private void setUri(final URI uri) {
        this.uri = uri;
    }

    public String getVersion() {
        return version;
    }

    private void setVersion(final String version) {
        this.version = version;
    }

    public boolean isImageCreated() {
        return imageCreated;
    }

    private void setImageCreated(final boolean imageCreated) {
        this.imageCreated = imageCreated;
    }

    public URI getDownloadUri() {
        return downloadUri;
    }

    private void setDownloadUri(final URI downloadUri) {
        this.downloadUri = downloadUri;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    private void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public URI getPkgsUri() {
        return pkgsUri;
    }

    private void setPkgsUri(final URI pkgs) {
        this.pkgsUri = pkgs;
    }

    /**
     * toApi and fromApiConvert still copy this in both directions, so deprecated values survive a
     * round trip.
     */
    @Deprecated
    public int getVmDiskSize() {
        return vmDiskSize;
    }

    @Deprecated
    public void setVmDiskSize(final int vmDiskSize) {
        this.vmDiskSize = vmDiskSize;
    }

    @Deprecated
    public int getVmMemorySize() {
        return vmMemorySize;
    }

    @Deprecated
    public void setVmMemorySize(final int vmMemorySize) {
        this.vmMemorySize = vmMemorySize;
    }

    public CredAccount getCredAccount() {
        return credAccount;
    }

    public void setCredAccount(final CredAccount credAccount) {
        this.credAccount = credAccount;
    }

    public boolean isCompress() {
        return compress;
    }

    /**
     * The appliance and gallery-template constructors call this with true; the no-argument
     * constructor leaves compress false.
     */
    public void setCompress(final boolean c) {
        this.compress = c;
    }

    public String getFileName() {
        return fileName;
    }

    private void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public String getMd5sum() {
        return md5sum;
    }

    private void setMd5sum(final String md5sum2) {
        this.md5sum = md5sum2;
    }

    public String getSha256sum() {
        return sha256sum;
    }

    /**
     * Called only by toApi. It stores into sha256sum, the field that getSha256sum returns and
     * fromApiConvert writes back.
     */
    private void setSha256(final String sha256sum2) {
            this.sha256sum = sha256sum2;
    }

    public boolean isDisableRootPassword() {
        return disableRootPassword;
    }

    public void setDisableRootPassword(boolean disableRootPassword) {
        this.disableRootPassword = disableRootPassword;
    }

    public boolean isEbs() {
        return ebs;
    }

    public void setEbs(boolean ebs) {
        this.ebs = ebs;
    }

    /**
     * Reads 0 when never set. fromApiConvert writes this value into the internal image as-is,
     * whether or not ebs is true.
     */
    public int getEbsVolumeSize() {
        return ebsVolumeSize;
    }

    public void setEbsVolumeSize(int ebsVolumeSize) {
        this.ebsVolumeSize = ebsVolumeSize;
    }

    public boolean isUpdateTools() {
        return updateTools;
    }

    public void setUpdateTools(boolean updateTools) {
        this.updateTools = updateTools;
    }

    public boolean isSimulated() {
        return simulated;
    }

    public void setSimulated(boolean simulated) {
        this.simulated = simulated;
    }

    /**
     * A primitive long, so an unset complete size reads as 0 rather than null, unlike getSize.
     */
    public long getCompleteSize() {
        return completeSize;
    }

    private void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public long getCompleteInstalledSize() {
        return completeInstalledSize;
    }

    private void setCompleteInstalledSize(long completeInstalledSize) {
        this.completeInstalledSize = completeInstalledSize;
    }

    public URI getBasePublishImagesUri() {
        return basePublishImagesUri;
    }

    public void setBasePublishImagesUri(URI basePublishImagesUri) {
        this.basePublishImagesUri = basePublishImagesUri;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }
    
    public String getFullName() {
        return fullName;
    }

    public void setFullName(final String fullName) {
        this.fullName = fullName;
    }    
    
    public boolean isForceCheckingDeps() {
        return forceCheckingDeps;
    }

    public void setForceCheckingDeps(final boolean forceCheckingDeps) {
        this.forceCheckingDeps = forceCheckingDeps;
    }
    
    /**
     * Can be null; fromApiConvert then leaves the internal install profile unset instead of
     * calling fromApi on it.
     */
    public InstallProfile getInstallProfile() {
		return installProfile;
	}

	public void setInstallProfile(final InstallProfile installProfile) {
		this.installProfile = installProfile;
	}

    /**
     * Accepts any object but casts it to InternalImage, so another type throws ClassCastException;
     * null gives null. It builds a new Image with the no-argument constructor and fills every
     * field through the setters, private ones included. Format, status, credential account and
     * install profile are converted through each type's own toApi.
     */
    public static Image toApi(Object obj) {
        if (obj == null) return null;
        InternalImage aInternal = (InternalImage) obj;

        Image a = new Image();
        a.setUri(aInternal.getUri());
        a.setDownloadUri(aInternal.getDownloadUri());
        a.setDownloadKey(aInternal.getDownloadKey());
        a.setPkgsUri(aInternal.getPkgsUri());
        a.setOrgUri(aInternal.getOrgUri());
        a.setApplianceUri(aInternal.getApplianceUri());
        a.setName(aInternal.getName());
        a.setFileName(aInternal.getFileName());
        a.setVersion(aInternal.getVersion());
        a.setRevision(aInternal.getRevision());
        // ImageFormat.toApi returns null for a null internal format, so the image format stays
        // null in that case.
        a.setFormat(ImageFormat.toApi(aInternal.getFormat()));
        a.setSize(aInternal.getSize());
        a.setStatusUri(aInternal.getStatusUri());
        a.setStatus(OpStatus.toApi(aInternal.getStatus()));
        a.setImageCreated(aInternal.isImageCreated());
        a.setLastModified(aInternal.getLastModified());
        a.setCreated(aInternal.getCreated());
        a.setDigest(aInternal.getDigest());
        a.setVmDiskSize(aInternal.getVmDiskSize());
        a.setVmMemorySize(aInternal.getVmMemorySize());
        a.setCredAccount(CredAccount.toApi(aInternal.getCredAccount()));
        a.setCompress(aInternal.isCompress());
        a.setMd5sum(aInternal.getMd5sum());
        a.setSha256(aInternal.getSha256sum());
        a.setUpdateTools(aInternal.isUpdateTools());
        a.setDisableRootPassword(aInternal.isDisableRootPassword());
        a.setEbs(aInternal.isEbs());
        a.setEbsVolumeSize(aInternal.getEbsVolumeSize());
        a.setSimulated(aInternal.isSimulated());
        a.setCompleteInstalledSize(aInternal.getCompleteInstalledSize());
        a.setCompleteSize(aInternal.getCompleteSize());
        a.setBasePublishImagesUri(aInternal.getBasePublishImagesUri());
        a.setFileExtension(aInternal.getFileExtension());
        a.setInstallProfile(InstallProfile.toApi(aInternal.getInstallProfile()));
        a.setFullName(aInternal.getFullName());
        a.setForceCheckingDeps(aInternal.isForceCheckingDeps());
        return a;
    }
    
    /**
     * Shared by fromApi and publishTicketFromApi, it fills any InternalImage, including the
     * InternalPublishImage subtype, from this object's getters. Nested objects are converted only
     * when non-null, because calling fromApi on a null reference would throw. A null format,
     * status, credential account or install profile therefore leaves that internal field as the
     * InternalImage constructor set it.
     */
    private void fromApiConvert(InternalImage i) {
        i.setUri(getUri());
        i.setDownloadUri(getDownloadUri());
        i.setDownloadKey(getDownloadKey());
        i.setPkgsUri(getPkgsUri());
        i.setOrgUri(getOrgUri());
        i.setApplianceUri(getApplianceUri());
        i.setName(getName());
        i.setFileName(getFileName());
        i.setVersion(getVersion());
        i.setRevision(getRevision());
        if (getFormat() != null) {
            i.setFormat(this.getFormat().fromApi());
        }
        i.setSize(getSize());
        i.setStatusUri(getStatusUri());
        if (getStatus() != null) {
            i.setStatus(getStatus().fromApi());
        }
        i.setImageCreated(isImageCreated());
        i.setLastModified(getLastModified());
        i.setCreated(getCreated());
        i.setDigest(getDigest());
        i.setVmDiskSize(getVmDiskSize());
        i.setVmMemorySize(getVmMemorySize());
        if (getCredAccount() != null) {
            i.setCredAccount(getCredAccount().fromApi());
        }
        i.setCompress(isCompress());
        i.setMd5sum(getMd5sum());
        i.setSha256sum(getSha256sum());
        i.setUpdateTools(isUpdateTools());
        i.setDisableRootPassword(isDisableRootPassword());
        i.setEbs(isEbs());
        i.setEbsVolumeSize(getEbsVolumeSize());
        i.setSimulated(isSimulated());
        i.setCompleteInstalledSize(getCompleteInstalledSize());
        i.setCompleteSize(getCompleteSize());
        i.setBasePublishImagesUri(getBasePublishImagesUri());
        i.setFileExtension(getFileExtension());
        if (getInstallProfile() != null) {
            i.setInstallProfile(this.getInstallProfile().fromApi());
        }
        i.setFullName(getFullName());
        i.setForceCheckingDeps(isForceCheckingDeps());
    }

    /**
     * Returns a fresh InternalImage on each call, so later setter calls on this image do not
     * change an earlier result.
     */
    @Override
    public InternalImage fromApi() {
        InternalImage a = new InternalImage();
        fromApiConvert(a);
        return a;
    }
    
    /**
     * Fills only the InternalImage part of an InternalPublishImage through fromApiConvert; any
     * field that InternalPublishImage adds is not set here. Being protected, it is reachable from
     * subclasses and this package.
     */
    protected InternalPublishImage publishTicketFromApi() {
        InternalPublishImage o = new InternalPublishImage();
        fromApiConvert(o);
        return o;
    }
    
    /**
     * A nice toString() for this class
     * 
     * @return A string representation of the object
     */
    @Override
    public String toString() {
        // Builds a new InternalImage through fromApi on every call and formats that, so the text
        // reflects the internal form rather than this object directly.
        return InternalGenericsUtils.toString(this.fromApi());
    }

}
