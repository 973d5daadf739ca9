package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScan;
import com.qualaro.client.common.internal.objects.InternalScannedFile;
import com.qualaro.client.common.internal.objects.InternalScannedPkg;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class represents a scan
 *
 * A scan is a detailled scan done on an instance to analyze the
 * modifications made.
 */
public class Scan implements UForgeClientObject {
	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(Scan.class);

	/**
	 * Most setters below are private, so a Scan's fields are set only by toApi or by the copy
	 * constructor. Only created, lastModified, digest and scanRelativeDate also have public
	 * setters.
	 */
	private Date created;
	private Date lastModified;
	private String digest;

	/**
	 * Relative date of the scan in a readable format
	 */
	protected String scanRelativeDate;

	/**
	 * Represents the current Uri of the scan
	 */
	protected URI uri;

	/**
	 * Represents the current Uri of the scanned Instance related to the
	 * scanned.
	 */
	protected URI scannedInstanceUri;

	/**
	 * Represents the current Uri of the overlay related to the scan.
	 */
	protected URI overlayUri;

	/**
	 * Represents the current Uri of Package list related to the scan.
	 */
	protected URI packagesUri;

	/**
	 * Represents the current Uri of the scanned file list related to the scan.
	 */
	protected URI filesUri;

	/**
	 * Represents the current Uri of the imports related to this scan.
	 */
	protected URI importsUri;

	/**
	 * Represents the current Uri of the images related to this scan.
	 */
	protected URI imagesUri;
	/**
	 * Represents the current Uri of an InstallProfile which hold details of the
	 * scan.
	 */
	protected URI installProfileUri;

	/**
	 * Represents the name of the scan.
	 */
	protected String name;

	/**
	 * Represents the current InstallProfile of the Scan.
	 */
	protected InstallProfile installProfile;

	/**
	 * Validated status of the Scan. - If true, the Scan has been marked as
	 * validated. - If false, the Scan have not been marked as validated.
	 */
	protected boolean validated;

	/**
	 * True if the scan has been rejected by the user, false otherwise
	 */
	protected boolean rejected;

	/**
	 * Represents the status of the Scan in term of operation status.
	 */
	protected OpStatus status;

	/**
	 * true if the scan is in error
	 */
	protected boolean error;

	/**
	 * error msg
	 */
	protected String errorMsg;

	/**
	 * The CRC of the scan. The overlay CRC is used to determine if another scan
	 * creates an identical overlay file
	 */
	protected String overlayCrc;

	/**
	 * The uncompressed size of the scan binary. The size of the original
	 * machine modification data.
	 */
	protected long uncompressedBinarySize;

	/**
	 * Set of additional files that must be included to the template.
	 */
	protected Set<ScannedFile> extraFiles = new HashSet<ScannedFile>();

	/**
	 * Set of discovered packages including all that are on the system including
	 * on that were not modified.
	 */
	protected Set<ScannedPkg> packages = new HashSet<ScannedPkg>();

	/**
	 * Total number of packages on the scanned system
	 */
	protected int totalPackages;

	/**
	 * Total of files modified
	 */
	protected int totalFilesModified;

	/**
	 * Total of files added (compared to the base system).
	 */
	protected int totalFilesAdded;

	/**
	 * Total of files deleted (compared to the base system).
	 */
	protected int totalFilesDeleted;

	/**
	 * Constructor with no parameters, used to instantiate a Scan object
	 */
	public Scan() {
	}

	
	/**
	 * Copy constructor for subclasses. Every field is assigned by reference. The new object
	 * therefore shares extraFiles, packages, installProfile, status and the Date objects with
	 * from, and changing one of those through either object changes both.
	 */
	protected Scan(final Scan from) {
		this();

		this.uri = from.getUri();
		this.created= from.getCreated();
		this.lastModified=from.getLastModified();
		this.digest = from.getDigest();
		this.scanRelativeDate = from.getScanRelativeDate();
		this.scannedInstanceUri = from.getScannedInstanceUri();
		this.overlayUri=from.getOverlayUri();
		this.packagesUri= from.getPackagesUri();
		this.filesUri= from.getFilesUri();
		this.importsUri = from.getImportsUri();
		this.imagesUri= from.getImagesUri();
		this.installProfileUri= from.getInstallProfileUri();
		this.name=from.getName();
		this.installProfile= from.getInstallProfile();
		this.validated=from.isValidated();
		this.rejected=from.isRejected();
		this.status= from.getStatus();
		this.error= from.isError();
		this.errorMsg=from.getErrorMsg();
		this.overlayCrc=from.getOverlayCrc();
		this.uncompressedBinarySize= from.getUncompressedBinarySize();
		this.totalPackages= from.getTotalPackages();
		this.totalFilesModified=	from.totalFilesModified;
		this.totalFilesAdded=from.getTotalFilesAdded();
		this.totalFilesDeleted=from.getTotalFilesDeleted();
		// This replaces the empty sets made by the field initializers. From here on, both scans
		// hold the same set instances rather than copies.
		this.extraFiles = from.getExtraFiles();
		this.packages = from.getPackages();

	}

	/**
	 * Get the Name of the Scan
	 *
	 * @return Scan Name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the Name of the Scan
	 *
	 * @param name
	 *            Name of the Scan
	 */
	private void setName(String name) {
		this.name = name;
	}

	/**
	 * get the Uri of this Scan
	 *
	 * @return Scan Uri
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * set the Uri of this Scan
	 *
	 * @param uri
	 *            Uri of the scan
	 */
	private void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * get the Uri of the ScannedInstance of this Scan
	 *
	 * @return ScannedInstance uri
	 */
	public URI getScannedInstanceUri() {
		return scannedInstanceUri;
	}

	/**
	 * set the Uri of the ScannedInstance of this Scan
	 *
	 * @param scannedInstanceUri
	 *            ScannedInstance Uri
	 */
	private void setScannedInstanceUri(URI scannedInstanceUri) {
		this.scannedInstanceUri = scannedInstanceUri;
	}

	/**
	 * get the Uri of overlay used
	 *
	 * @return overlayUri Uri
	 */
	public URI getOverlayUri() {
		return overlayUri;
	}

	/**
	 * set the Uri of overlay to be used
	 *
	 * @param overlayUri
	 *            the Uri of the overlay.
	 */
	private void setOverlayUri(final URI overlayUri) {
		this.overlayUri = overlayUri;
	}

	/**
	 * get the package uri linked installProfile
	 ** @return packages uri
	 */
	public URI getPackagesUri() {
		return packagesUri;
	}

	/**
	 * set the package uri linked installProfile
	 *
	 * @param packagesUri
	 */
	private void setPackagesUri(final URI packagesUri) {
		this.packagesUri = packagesUri;
	}

	/**
	 * get the files url
	 *
	 * @return files url
	 */
	public URI getFilesUri() {
		return filesUri;
	}

	/**
	 * set the files url
	 *
	 * @param filesUri
	 *            files url
	 */
	private void setFilesUri(final URI filesUri) {
		this.filesUri = filesUri;
	}

	public URI getImportsUri() {
		return importsUri;
	}

	private void setImportsUri(final URI importsUri) {
		this.importsUri = importsUri;
	}

	public URI getImagesUri() {
		return imagesUri;
	}

	/**
	 * set the image uri on this scan
	 *
	 * @param imagesUri
	 */
	private void setImagesUri(final URI imagesUri) {
		this.imagesUri = imagesUri;
	}

	/**
	 * get the install profile uri
	 *
	 * @return installProfile uri
	 */
	public URI getInstallProfileUri() {
		return installProfileUri;
	}

	/**
	 * set the installprofile uri
	 *
	 * @param installProfileUri
	 *            the installprofile uri
	 */
	private void setInstallProfileUri(final URI installProfileUri) {
		this.installProfileUri = installProfileUri;
	}

	/**
	 * Get the current InstallProfile of the Scan.
	 *
	 * @return the current InstallProfile of the Scan
	 */
	public InstallProfile getInstallProfile() {
		return installProfile;
	}

	/**
	 * Set the installProfile
	 *
	 * @param installProfile
	 *            the current installProfile
	 */
	private void setInstallProfile(InstallProfile installProfile) {
		this.installProfile = installProfile;
	}

	/**
	 * Get the information about the validation of the Scan.
	 *
	 * @return - true if the Scan has been marked as validated. - false if the
	 *         Scan have not been marked as validated.
	 */
	public boolean isValidated() {
		return validated;
	}

	private void setValidated(boolean validated) {
		this.validated = validated;
	}

	/**
	 * Get the information about the rejection of the Scan.
	 *
	 * @return - true if the Scan has been marked as rejected. - false if the
	 *         Scan have not been marked as rejected.
	 */
	public boolean isRejected() {
		return rejected;
	}

	private void setRejected(boolean rejected) {
		this.rejected = rejected;
	}

	/**
	 * get the current status of the scan
	 *
	 * @return status of the scan
	 */
	public OpStatus getStatus() {
		return status;
	}

	/**
	 * Set the current status of the scan
	 *
	 * @param status
	 */
	private void setStatus(OpStatus status) {
		this.status = status;
	}

	/**
	 * The CRC of the scan. The overlay CRC is used to determine if another scan
	 * creates an identical overlay file
	 *
	 * @return the CRC of the overlay relative to this scan.
	 */
	public String getOverlayCrc() {
		return overlayCrc;
	}

	/**
	 * Set the CRC of the scan. The overlay CRC is used to determine if anotherr
	 * scan creates an identical overlay file
	 *
	 * @param overlayCrc
	 *            CRC of the overlay.
	 */
	private void setOverlayCrc(String overlayCrc) {
		this.overlayCrc = overlayCrc;
	}

	/**
	 * get the uncompressed binary overlay size
	 *
	 * @return uncompressedBinarySize
	 */
	public long getUncompressedBinarySize() {
		return uncompressedBinarySize;
	}

	/**
	 * set the uncompressed binary overlay size
	 *
	 * @param uncompressedBinarySize
	 */
	private void setUncompressedBinarySize(long uncompressedBinarySize) {
		this.uncompressedBinarySize = uncompressedBinarySize;
	}

	/**
	 * get the total packages discovered in the scan
	 *
	 * @return total discovered packages
	 */
	public int getTotalPackages() {
		return totalPackages;
	}

	/**
	 * set the total packages discovered in the scan
	 *
	 * @param totalPackages
	 *            total packages
	 */
	private void setTotalPackages(int totalPackages) {
		this.totalPackages = totalPackages;
	}

	/**
	 * Gets the total of files modified
	 *
	 * @return the total of files modified
	 */
	public int getTotalFilesModified() {
		return totalFilesModified;
	}

	/**
	 * Sets the total of files modified
	 *
	 * @param totalFilesModified
	 *            the total of files modified
	 */
	private void setTotalFilesModified(int totalFilesModified) {
		this.totalFilesModified = totalFilesModified;
	}

	/**
	 * get the total added files
	 *
	 * @return total Files Added
	 */
	public int getTotalFilesAdded() {
		return totalFilesAdded;
	}

	/**
	 * set the total added files
	 *
	 * @param totalFilesAdded
	 *            total files added
	 */
	private void setTotalFilesAdded(int totalFilesAdded) {
		this.totalFilesAdded = totalFilesAdded;
	}

	/**
	 * get the total deleted files
	 *
	 * @return total deleted files
	 */
	public int getTotalFilesDeleted() {
		return totalFilesDeleted;
	}

	/**
	 * set the total deleted files
	 *
	 * @param totalFilesDeleted
	 *            total Files Deleted
	 */
	private void setTotalFilesDeleted(int totalFilesDeleted) {
		this.totalFilesDeleted = totalFilesDeleted;
	}

	/**
	 * is this scan in error
	 *
	 * @return error status
	 */
	public boolean isError() {
		return error;
	}

	/**
	 * set the error status
	 *
	 * @param error
	 *            is Scan in error
	 */
	private void setError(boolean error) {
		this.error = error;
	}

	/**
	 * get error message
	 *
	 * @return scan msg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * set error message
	 *
	 * @param errorMsg
	 *            Scan error message
	 */
	private void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * get additional file from the scan
	 *
	 * @return additional files
	 */
	public Set<ScannedFile> getExtraFiles() {
		return extraFiles;
	}

	/**
	 * set additional files from the scan
	 *
	 * @param extraFiles
	 *            Additional files to move to the templateExtraFiles
	 */
	private void setExtraFiles(Set<ScannedFile> extraFiles) {
		this.extraFiles = extraFiles;
	}

	/**
	 * get the scanned packages
	 *
	 * @return discovered scanned packages
	 */
	public Set<ScannedPkg> getPackages() {
		return packages;
	}

	/**
	 * set the scanned packages
	 *
	 * @param packages
	 *            discovered scanned packages
	 */
	private void setPackages(Set<ScannedPkg> packages) {
		this.packages = packages;
	}

	/**
	 * Get the scan relative date
	 *
	 * @return Date of the scan in a readable format.
	 */
	public String getScanRelativeDate() {
		return scanRelativeDate;
	}

	/**
	 * Set the scan relative date
	 *
	 * @param scanRelativeDate
	 *            Relative date of the scan
	 */
	public void setScanRelativeDate(final String scanRelativeDate) {
		this.scanRelativeDate = scanRelativeDate;
	}

	/**
	 * Get the creation date
	 *
	 * @return creation date
	 */
	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
	/**
	 * get the lastModified date
	 *
	 * @return Last modified date
	 */
	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * Builds a new Scan from an InternalScan. Null input returns null, and any other type throws
	 * ClassCastException. The internal extraFiles and packages collections must be non-null, since
	 * they are iterated directly.
	 */
	public static Scan toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalScan sInternal = (InternalScan) obj;
		Scan scan = new Scan();

		scan.setUri(sInternal.getUri());
		scan.setScannedInstanceUri(sInternal.getScannedInstanceUri());
		scan.setOverlayUri(sInternal.getOverlayUri());
		scan.setPackagesUri(sInternal.getPackagesUri());
		scan.setFilesUri(sInternal.getFilesUri());
		scan.setImportsUri(sInternal.getImportsUri());
		scan.setImagesUri(sInternal.getImagesUri());
		scan.setInstallProfileUri(sInternal.getInstallProfileUri());
		scan.setName(sInternal.getName());
		// InstallProfile.toApi is called even when the internal profile is null. Status, by
		// contrast, is null-checked first, so a null internal status leaves status null.
		scan.setInstallProfile(InstallProfile.toApi(sInternal.getInstallProfile()));
		scan.setValidated(sInternal.isValidated());
		scan.setRejected(sInternal.isRejected());
		if ( sInternal.getStatus() != null) {
			scan.setStatus(OpStatus.toApi(sInternal.getStatus()));
		}
		scan.setError(sInternal.isError());
		scan.setErrorMsg(sInternal.getErrorMsg());
		scan.setOverlayCrc(sInternal.getOverlayCrc());
		scan.setUncompressedBinarySize(sInternal.getUncompressedBinarySize());
		// Counts are copied as given; nothing here checks them against the size of the packages or
		// extraFiles sets.
		scan.setTotalPackages(sInternal.getTotalPackages());
		scan.setTotalFilesModified(sInternal.getTotalFilesModified());
		scan.setTotalFilesAdded(sInternal.getTotalFilesAdded());
		scan.setTotalFilesDeleted(sInternal.getTotalFilesDeleted());

		// extraFiles
		for (InternalScannedFile f : sInternal.getExtraFiles()) {
			// Entries are added to the sets created by the field initializers, so the result holds
			// one converted entry per internal entry, less any the HashSet treats as equal.
			scan.getExtraFiles().add(ScannedFile.toApi(f));
		}

		// packages
		for (InternalScannedPkg f : sInternal.getPackages()) {
			scan.getPackages().add(ScannedPkg.toApi(f));
		}

		// relative date
		scan.setScanRelativeDate(sInternal.getScanRelativeDate());

		scan.setDigest(sInternal.getDigest());
		scan.setCreated(sInternal.getCreated());
		scan.setLastModified(sInternal.getLastModified());
		return scan;
	}

	/**
	 * Writes this scan's fields into the given InternalScan and returns that same object, which
	 * lets a subtype of InternalScan be filled. The argument must be non-null.
	 */
	public InternalScan fromApiConvert(InternalScan i) {
		i.setUri(this.getUri());
		i.setScannedInstanceUri(this.getScannedInstanceUri());
		i.setOverlayUri(this.getOverlayUri());
		i.setPackagesUri(this.getPackagesUri());
		i.setFilesUri(this.getFilesUri());	
		i.setImportsUri(this.getImportsUri());

		i.setImagesUri(this.getImagesUri());
		i.setInstallProfileUri(this.getInstallProfileUri());
		i.setName(this.getName());
		// installProfile and status are written only when they are set here. A value already
		// present on i is then left in place rather than cleared.
		if ( this.getInstallProfile() != null) {
			i.setInstallProfile(this.getInstallProfile().fromApi());
		}
		i.setValidated(this.isValidated());
		i.setRejected(this.isRejected());
		if ( this.getStatus() != null) {
			i.setStatus(this.getStatus().fromApi());
		}
		i.setError(this.isError());
		i.setErrorMsg(this.getErrorMsg());
		i.setOverlayCrc(this.getOverlayCrc());
		i.setUncompressedBinarySize(this.getUncompressedBinarySize());
		i.setTotalPackages(this.getTotalPackages());
		i.setTotalFilesModified(this.getTotalFilesModified());
		i.setTotalFilesAdded(this.getTotalFilesAdded());
		i.setTotalFilesDeleted(this.getTotalFilesDeleted());

		// extraFiles
		for (ScannedFile f : this.getExtraFiles()) {
			// Entries are added to i's existing sets, so anything already there is kept alongside
			// the converted items. Null elements in this scan's sets would throw
			// NullPointerException when fromApi is called on them.
			i.getExtraFiles().add(f.fromApi());
		}

		// packages
		for (ScannedPkg f : this.getPackages()) {
			i.getPackages().add(f.fromApi());
		}

		// relative date
		i.setScanRelativeDate(this.getScanRelativeDate());

		i.setDigest(this.getDigest());
		i.setCreated(this.getCreated());
		i.setLastModified(this.getLastModified());
		return i;
	}

	// objects -> Internal
	@Override
	public InternalScan fromApi() {
		// Always starts from a new InternalScan, so nothing from an earlier conversion is merged
		// in.
		InternalScan s = new InternalScan();
		this.fromApiConvert(s);
		return s;
	}

	@Override
	public String toString() {
		// Output is built from the internal form, so it shows only the fields that fromApiConvert
		// copies.
		return InternalGenericsUtils.toString(this.fromApi());
	}
}
