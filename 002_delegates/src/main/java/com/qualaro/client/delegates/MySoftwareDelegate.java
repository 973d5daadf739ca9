package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.MySoftware;
import com.qualaro.client.common.objects.MySoftwareList;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.PkgList;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Set;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

/**
 * This class is used to manipulate own software object. This object represent your own software (library) used to create appliances.
 * 
 * <h3>Example :</h3><br />
 * 
 * <h4>Add a software :</h4>
 * 
 * <pre>
 * <i>//Define the connection information</i>
 * UForgeConnector connector = new UForgeConnector(URL, APPLIANCE, LOGIN, PASSWORD);
 * <i>//Define the delegate which manage a MySoftware collection</i>
 * MySoftwareDelegate mySoftwareDelegate = new MySoftwareDelegate(connector);
 * 
 * <i>//Define the downloadable file</i>
 * File fileToUpload = new File("/path/to/my/file.rpm");
 * 
 * <i>//Add a MySoftware container</i>
 * MySoftware mySoftware = new MySoftware("my_rpm_package", "1.1.35");
 * mySoftware.setDownloadable(true);
 * mySoftware.setDescription("My RPM package in version 1.1.35");
 * mySoftware = mySoftwareDelegate.create(mySoftware);
 * 
 * <i>//Add new uploadable file to the software</i>
 * Pkg mySoftwarePkg = new Pkg();
 * mySoftwarePkg.setOrigName(fileToUpload.getName());
 * mySoftwarePkg.setMd5sum(InternalEncryptUtils.computeMd5sum(fileToUpload));
 * mySoftwarePkg.setSize(fileToUpload.length());
 * mySoftwarePkg = mySoftwareDelegate.createPackage(mySoftware, mySoftwarePkg);
 * 
 * <i>//Upload the file thanks to the uploadable URI</i>
 * mySoftwarePkg = mySoftwareDelegate.uploadPackageBinary(mySoftwarePkg, fileToUpload);
 * 
 * <i>//You can delete a package thanks to its URI</i>
 * mySoftwareDelegate.deletePkg(mySoftwarePkg.getUri());
 * 
 * <i>//You can delete a MySoftware container thanks to its Uri</i>
 * mySoftwareDelegate.delete(mySoftware);
 * </pre>
 *
 * @see com.qualaro.client.common.objects.MySoftware
 * @see com.qualaro.client.common.objects.Pkg
 * @see com.qualaro.client.common.internal.objects.InternalEncryptUtils
 * 
 * @see com.qualaro.client.common.internal.delegates.Delegate
 *
 */
public class MySoftwareDelegate extends Delegate<MySoftware> {

    /**
     * This class is used to manage a MySoftware collection binded to {@link MySoftware} entity
     * 
     * @param connector
     *            The UForge Connector to use to interact with UForge
     */
    public MySoftwareDelegate(final UForgeConnector connector) {
        // This delegate keeps no logger. Failures surface as UForgeClientException or null
        // results.
        super(connector);
    }

    /**
     * Creates a {@link Pkg} object in a {@link MySoftware} container
     * 
     * @param mySoftware
     *            The {@link MySoftware} container which will contain the package
     * @param softwarePkg
     *            The package (marked as uploadable) to add to the container
     * @return The final package inserted in the repository
     * @throws UForgeClientException
     */
    public Pkg createPackage(final MySoftware mySoftware, final Pkg softwarePkg) throws UForgeClientException {
        // The container must already exist in UForge so that it has a packages URI. Create it
        // first, as upload does.
        return super.post(softwarePkg, mySoftware.getPackagesUri(), Pkg.class);
    }

    /**
     * Upload the binary file to the specified {@link Pkg} entity (must match software name)
     * 
     * @param file
     *            The File to upload
     * @param mySoftwarePkg
     *            The software {@link Pkg} entity target for upload
     * @return The software {@link Pkg} object used to upload the file
     * @throws UForgeClientException
     *             If there is a server side exception
     */
    public Pkg uploadPackageBinary(final Pkg mySoftwarePkg, final File file) throws UForgeClientException {
        // The upload URI is the package's binary URI plus the package's origName, or the local
        // file name when origName is unset. For example, a binary URI .../binary and name app.rpm
        // give .../binary/app.rpm.
        String uploadName = mySoftwarePkg.getOrigName() != null && !mySoftwarePkg.getOrigName().isEmpty() ? mySoftwarePkg.getOrigName() : file.getName();
        return super.uploadFile(UriBuilder.fromUri(mySoftwarePkg.getBinaryUri()).path(uploadName).build(), file, Pkg.class);
    }

    /**
     * Allow to upload a software in a UForge repository
     * 
     * @param softwareName
     *            The software name to add
     * @param softwareVersion
     *            The software version to add
     * @param fileToUpload
     *            The file to upload to the repository
     * @return The {@link MySoftware} container holding the uploaded file
     * @throws UForgeClientException
     */
    public MySoftware upload(final String softwareName, final String softwareVersion, final File fileToUpload) throws UForgeClientException {
        // installLocation is passed as null, so the package gets none. A null file throws
        // NullPointerException in the next overload, before the existence check.
        return upload(softwareName, softwareVersion, fileToUpload, null);
    }

    /**
     * Allow to upload a software in a UForge repository
     * 
     * @param softwareName
     *            The software name to add
     * @param softwareVersion
     *            The software version to add
     * @param fileToUpload
     *            The file to upload to the repository
     * @param installLocation
     *            Software package installation location
     * @return The {@link MySoftware} container holding the uploaded file, or null if the upload failed
     * @throws UForgeClientException
     */
    public MySoftware upload(final String softwareName, final String softwareVersion, final File fileToUpload, final String fileName, final String installLocation)
            throws UForgeClientException {
        if (fileToUpload == null || !fileToUpload.exists()) {
            throw new UForgeClientException(
                    "Fatal error. The File object given to MySoftwareDelegate.uploadSoftware(...) is either null or the targetted file does not exist (myFile.exists() returns false)");
        }
        // trying to get the MySoftware specified by name/version
        MySoftware softwareContainer = this.get(softwareName, softwareVersion);
        // This is get-or-create by name and version. An existing container is reused, so a
        // repeated upload adds another package to it.
        if (softwareContainer == null) {
            softwareContainer = this.create(new MySoftware(softwareName, softwareVersion));
        }
        Pkg softwarePkg = new Pkg();
        // A non-empty fileName overrides the recorded name. Null or empty falls back to the local
        // file name.
        softwarePkg.setOrigName(fileName != null && !fileName.isEmpty() ? fileName : fileToUpload.getName());
        // Size and MD5 come from the local file before the package record is created. The file
        // must not change until the binary is uploaded, or the record and the content will not
        // match.
        softwarePkg.setSize(fileToUpload.length());
        softwarePkg.setMd5sum(InternalEncryptUtils.computeMd5sum(fileToUpload));
        // installLocation is set only when non-empty. Otherwise the package leaves it unset.
        if (installLocation != null && !installLocation.isEmpty()) {
            softwarePkg.setInstallLocation(installLocation);
        }
        // The order matters: the package record is created first so the server returns the binary
        // URI, and the next call uploads to the URI on the returned Pkg, not the local one.
        softwarePkg = this.createPackage(softwareContainer, softwarePkg);
        softwarePkg = this.uploadPackageBinary(softwarePkg, fileToUpload);
        // A null upload result gives null. On success the container is returned, not the package.
        if (softwarePkg == null) {
            return null;
        }
        return softwareContainer;
    }

    /**
     * Allow to upload a software in a UForge repository
     * 
     * @param softwareName
     *            The software name to add
     * @param softwareVersion
     *            The software version to add
     * @param fileToUpload
     *            The file to upload to the repository
     * @param installLocation
     *            Software package installation location
     * @return The {@link MySoftware} container holding the uploaded file
     * @throws UForgeClientException
     */
    public MySoftware upload(final String softwareName, final String softwareVersion, final File fileToUpload, final String installLocation)
            throws UForgeClientException {
        // The local file name is passed as fileName, so origName always equals the local name
        // here.
        return upload(softwareName, softwareVersion, fileToUpload, fileToUpload.getName(), installLocation);
    }

    /**
     * Create a {@link MySoftware} object in UForge
     * 
     * @param softwareContainer
     *            The software new created in UForge
     * @return The {@link MySoftware} object
     * @throws UForgeClientException
     *             If there is a server side exception
     */
    public MySoftware create(final MySoftware softwareContainer) throws UForgeClientException {
        // The container is posted to the current user's MySoftware library URI, the same URI
        // getAll and get(name, version) read.
        return super.post(softwareContainer, getConnectorOrThrow().getUserOrThrow().getBaseMySoftwareLibraryUri(), MySoftware.class);
    }

    /**
     * Get all the user's software.
     * 
     * @return The user's software
     * @throws UForgeClientException
     */
    public MySoftwareList getAll() throws UForgeClientException {
        return super.get(getConnectorOrThrow().getUserOrThrow().getBaseMySoftwareLibraryUri(), MySoftwareList.class, false);
    }

    /**
     * Get the MySoftware container that matches the provided name and version
     * 
     * @param name
     *            The {@link MySoftware} name to search in UForge
     * @param version
     *            The {@link MySoftware} version to search in UForge
     * @return The {@link MySoftware} object reference
     * @throws UForgeClientException
     *             If there is a server side exception
     */
    public MySoftware get(final String name, final String version) throws UForgeClientException {
        // Name and version are sent as query parameters and matched by the server. A single
        // MySoftware is read back, so upload treats a null result as "not found" and creates one.
        MultivaluedMap<String,String> multiMap = new MultivaluedMapImpl();
        multiMap.add("name", name);
        multiMap.add("version", version);
        return super.get(getConnectorOrThrow().getUserOrThrow().getBaseMySoftwareLibraryUri(), multiMap, MySoftware.class, true);
    }

    /**
     * Get the {@link MySoftware} object by its uri
     * 
     * @param uri
     *            The uri of the {@link MySoftware} object to get
     * @return The software container
     * @throws UForgeClientException
     *             If there is a server side exception
     */
    public MySoftware get(final URI uri) throws UForgeClientException {
        return super.get(uri, MySoftware.class, true);
    }

    /**
     * Get the package that matches the provided name
     * 
     * @param mySoftwareContainer
     *            The MySoftware container registering the package
     * @param name
     *            The {@link Pkg} name to search in UForge
     * @return The {@link Pkg} object reference
     * @throws UForgeClientException
     *             If there is a server side exception
     */
    private Pkg getPkg(final MySoftware mySoftwareContainer, final String name) throws UForgeClientException {
        // The package is looked up by the "filename" query parameter within this container's
        // packages URI.
        MultivaluedMap<String,String> multiMap = new MultivaluedMapImpl();
        multiMap.add("filename", name);
        return super.get(mySoftwareContainer.getPackagesUri(), multiMap, Pkg.class, true);
    }

    /**
     * Update an existing {@link MySoftware} object
     * 
     * @param mySoftwareUri
     *            The {@link MySoftware} object to update
     * @param mySoftwareUpdated
     *            The new {@link MySoftware} object data
     * @return The update {@link MySoftware} object
     * @throws UForgeClientException
     *             If there is a server side exception
     */
    public MySoftware update(final MySoftware mySoftwareUri, final MySoftware mySoftwareUpdated) throws UForgeClientException {
        // The first argument supplies only the target URI. The body sent is mySoftwareUpdated.
        return super.put(mySoftwareUpdated, mySoftwareUri.getUri(), MySoftware.class, true);
    }

    /**
     * Update an existing {@link Pkg} object
     * 
     * @param myUpdatedSoftwarePkg
     *            The new {@link Pkg} object data
     * @return The update {@link Pkg} object
     * @throws UForgeClientException
     *             If there is a server side exception
     */
    public Pkg updatePkg(final Pkg myUpdatedSoftwarePkg) throws UForgeClientException {
        // The package carries both the new data and its own URI, so its URI must be set.
        return super.put(myUpdatedSoftwarePkg, myUpdatedSoftwarePkg.getUri(), Pkg.class, true);
    }

    /**
     * Update an existing {@link MySoftware} object
     * 
     * @param uri
     *            The {@link MySoftware} object to update
     * @param mySoftwareUpdated
     *            The new {@link MySoftware} object data
     * @return The update {@link MySoftware} object
     * @throws UForgeClientException
     *             If there is a server side exception
     */
    public MySoftware update(final URI uri, final MySoftware mySoftwareUpdated) throws UForgeClientException {
        // Same put as the MySoftware overload, with the target URI given directly.
        return super.put(mySoftwareUpdated, uri, MySoftware.class, true);
    }

    /**
     * Delete an {@link MySoftware} Object in UForge (containing all its {@link Pkg})
     * 
     * @param uri
     *            The URI {@link MySoftware} object to delete
     * @return A boolean
     * @throws UForgeClientException
     */
    @Override
    public boolean delete(final URI uri) throws UForgeClientException {
        return super.delete(uri);
    }

    /**
     * Convenience overload that deletes by the container's URI. Per the URI overload, this removes
     * its packages too.
     */
    public boolean delete(final MySoftware mysoftware) throws UForgeClientException {
        return super.delete(mysoftware.getUri());
    }

    /**
     * Get all the appliances which use this software
     * 
     * @param mySoftware
     *            The software information for which we want to retrieve all dependent appliance
     * @return All the appliances using the given software
     * @throws UForgeClientException
     */
    public Set<Appliance> getAllAppliances(final MySoftware mySoftware) throws UForgeClientException {
        // Each appliance URI listed in the software is fetched. The result is a Set, so order is
        // not kept.
        return super.getAll(mySoftware.getApplianceUris(), Appliance.class);
    }

    /**
     * Get all the packages inside a given {@link MySoftware} container
     * 
     * @param mySoftwareContainer
     *            The container from which all the packages should be retrieved
     * @return The list of {@link Pkg}s inside the container
     * @throws UForgeClientException
     */
    public PkgList getAllPkgs(final MySoftware mySoftwareContainer) throws UForgeClientException {
        // Reads the container's packages URI as a collection, hence false.
        return super.get(mySoftwareContainer.getPackagesUri(), PkgList.class, false);
    }

    /**
     * Get all the packages targeted by the provided URI
     * 
     * @param pkgsUri
     *            The URI of all packages
     * @return The list of packages
     * @throws UForgeClientException
     */
    public PkgList getAllPkgs(final URI pkgsUri) throws UForgeClientException {
        return super.get(pkgsUri, PkgList.class, false);
    }

    /**
     * Delete all the packages inside a given {@link MySoftware} container
     * 
     * @param mySoftwareContainer
     *            The container from which all the packages should be deleted
     * @return The operation success
     * @throws UForgeClientException
     */
    public boolean deleteAllPkgs(final MySoftware mySoftwareContainer) throws UForgeClientException {
        // Deletes at the container's packages URI, leaving the container itself.
        return super.delete(mySoftwareContainer.getPackagesUri());
    }

    /**
     * Delete all the packages targeted by the provided URI
     * 
     * @param pkgsUri
     *            The URI of all packages
     * @return The operation success
     * @throws UForgeClientException
     */
    public boolean deleteAllPkgs(final URI pkgsUri) throws UForgeClientException {
        return super.delete(pkgsUri);
    }

    /**
     * Get the {@link Pkg} referenced by the provided Pkg
     * 
     * @param pkg
     *            The {@link Pkg} with the right Uri to get
     * @return The {@link Pkg} object
     * @throws UForgeClientException
     */
    public Pkg getPkg(final Pkg pkg) throws UForgeClientException {
        return super.get(pkg.getUri(), Pkg.class, true);
    }

    /**
     * Get a software package from its URI
     * 
     * @param pkgsUri
     *            The software package's URI
     * @return The software package object
     * @throws UForgeClientException
     */
    public Pkg getPkg(final URI pkgsUri) throws UForgeClientException {
        return super.get(pkgsUri, Pkg.class, true);
    }

    /**
     * Download the given package object to the local file system
     * 
     * @param softwarePkg
     *            The package object to download
     * @param targetPath
     *            The path of the downloaded package (directory to downloaded )
     * @return the downloaded package file
     * @throws UForgeClientException
     * @throws IOException
     */
    public File downloadPkg(final Pkg softwarePkg, final String targetPath) throws UForgeClientException, IOException {
        // The MD5 check runs after the download. It is skipped when the package has no MD5 (null
        // or empty). On a mismatch the exception is thrown, and this method does not remove the
        // downloaded file.
        final File f = super.downloadFile(softwarePkg.getBinaryUri(), targetPath);

        // check MD5 only if the package has one
        if (softwarePkg.getMd5sum() != null && !softwarePkg.getMd5sum().isEmpty() && !softwarePkg.getMd5sum().equals(InternalEncryptUtils.computeMd5sum(f))) {
            throw new UForgeClientException("MD5 sums differ.");
        }
        return f;
    }

    /**
     * Download the given package by its URI to the local file system
     * 
     * @param uri
     *            The uri of the package to download
     * @param targetPath
     *            The path of the downloaded package (directory to downloaded )
     * @return the downloaded package file
     * @throws UForgeClientException
     * @throws IOException
     */
    public File downloadPkg(final URI uri, final String targetPath) throws UForgeClientException, IOException {
        // Only a URI is known here, so there is no expected MD5 and no check is made.
        final File f = super.downloadFile(uri, targetPath);
        return f;
    }

    /**
     * Delete a given package
     * 
     * @param pkg
     *            The package to delete
     * @return The operation success
     * @throws UForgeClientException
     */
    public boolean deletePkg(final Pkg pkg) throws UForgeClientException {
        return super.delete(pkg.getUri());
    }

    /**
     * Delete a given package
     *
     * @param pkgUri
     *            The uri of package to delete
     * @return The operation success
     * @throws UForgeClientException
     */
    public boolean deletePkg(final URI pkgUri) throws UForgeClientException {
        return super.delete(pkgUri);
    }

    /**
     * Gets the license file
     *
     * @param mySoftware
     *            The software containing the license file
     * @param path
     *            The destination where the file should be stored
     * @return Returns the license file
     * @throws UForgeClientException
     * @throws IOException
     */
    public File getLicense(final MySoftware mySoftware, final String path) throws UForgeClientException, IOException {
        // mySoftware must have a license, because getLicense() is dereferenced before any request.
        return super.downloadFile(mySoftware.getLicense().getUri(), path);
    }

    /**
     * Uploads a license file to a MySoftware
     * 
     * @param mySoftware
     *            The software to which the license should be registered to
     * @param fileToUpload
     *            The file to upload
     * @return The software container having the new license file
     * @throws UForgeClientException
     */
    public MySoftware uploadLicense(final MySoftware mySoftware, final File fileToUpload, final String fileName) throws UForgeClientException {
        // A null or empty fileName falls back to the local name. For example, file
        // /tmp/LICENSE.txt with no fileName gives the segment LICENSE.txt, appended to the license
        // URI. The response is read as the updated MySoftware.
        String checkedFileName = fileName != null && !fileName.isEmpty() ? fileName : fileToUpload.getName();
        return super.uploadFile(UriBuilder.fromUri(mySoftware.getLicense().getUri()).path(checkedFileName).build(), fileToUpload, MySoftware.class);
    }

    /**
     * Uploads a license file to a MySoftware
     * 
     * @param mySoftware
     *            The software to which the license should be registered to
     * @param fileToUpload
     *            The file to upload
     * @return The software container having the new license file
     * @throws UForgeClientException
     */
    public MySoftware uploadLicense(final MySoftware mySoftware, final File fileToUpload) throws UForgeClientException {
        // Passes the local file name, the same value the fallback above would pick.
        return uploadLicense(mySoftware, fileToUpload, fileToUpload.getName());
    }

    /**
     * Delete the license file for the software
     * 
     * @param mySoftware
     *            The software for which the license file should be deleted
     * @return True if the license file has been deleted, else false
     * @throws UForgeClientException
     */
    public boolean deleteLicense(final MySoftware mySoftware) throws UForgeClientException {
        // mySoftware must have a license, since its URI is the delete target.
        return super.delete(mySoftware.getLicense().getUri());
    }

    /**
     * Delete the license file for the software
     *
     * @param uri
     *            The uri of the license file to remove
     * @return True if the license file has been deleted, else false
     * @throws UForgeClientException
     */
    public boolean deleteLicense(final URI uri) throws UForgeClientException {
        return super.delete(uri);
    }
}
