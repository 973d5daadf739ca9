package com.qualaro.client.delegates;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.BootScript;
import com.qualaro.client.common.objects.BootScripts;
import com.qualaro.client.common.objects.ConfMgmtPlatform;
import com.qualaro.client.common.objects.ConfMgmtPlatforms;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.OASPkg;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.Project;
import com.qualaro.client.common.objects.Projects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Set;
import java.util.TreeSet;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * Delegate for the OAS package, license, boot script and RightLink resources of an appliance.
 * Every request goes through the connector passed at construction.
 */
public class ApplianceConfigDelegate extends Delegate<OASPkg> {

    private static final Logger logger = Logger
            .getLogger(ApplianceConfigDelegate.class);

    public ApplianceConfigDelegate(UForgeConnector connector) {
        super(connector);
    }

    /**
     * Creates only the metadata record under the appliance's base OAS package URI. The binary is
     * sent afterwards.
     */
    private OASPkg createOASPkg(Appliance appliance, OASPkg pkg)
            throws UForgeClientException {
        return super.post(pkg, appliance.getBaseOasPackageUri(), OASPkg.class);
    }

    private OASPkg uploadOASPkg(OASPkg pkg, File file)
            throws UForgeClientException {
        if (file == null) {
            throw new UForgeClientException(
                    "File reference is null in uploadOASPkg");
        }
        if (pkg == null) {
            throw new UForgeClientException(
                    "OASPkg reference is null in uploadOASPkg");
        }
        pkg.setSize(file.length());
        pkg.setFullName(file.getName());
        pkg.setOrigName(file.getName());
        // The upload target is the package's binary URI with one more path segment holding the
        // package name.
        return super.uploadFile(
                UriBuilder.fromUri(pkg.getBinaryUri()).path(pkg.getName())
                        .build(), file, OASPkg.class);

    }

    /**
     * Stream variant: the size is taken as given by the caller rather than measured.
     */
    private OASPkg uploadOASPkg(OASPkg pkg, InputStream stream, long size,
            String fileName) throws UForgeClientException {
        if (stream == null) {
            throw new UForgeClientException(
                    "stream reference is null in uploadOASPkg");
        }
        if (pkg == null) {
            throw new UForgeClientException(
                    "OASPkg reference is null in uploadOASPkg");
        }

        pkg.setSize(size);
        pkg.setFullName(fileName);
        pkg.setOrigName(fileName);
        return super.uploadFile(
                UriBuilder.fromUri(pkg.getBinaryUri()).path(pkg.getName())
                        .build(), stream, OASPkg.class);
    }

    public File downloadOASPkg(Pkg pkg, String directory)
            throws UForgeClientException, IOException {
        File f = super.downloadFile(pkg.getBinaryUri(), directory);
        // The download is checked only when the package has a non-empty MD5. On a mismatch the
        // exception is thrown and the written file is not removed here.
        if (pkg.getMd5sum() != null && !pkg.getMd5sum().isEmpty()
                && !pkg.getMd5sum().equals(InternalEncryptUtils.computeMd5sum(f))) {
            throw new UForgeClientException("MD5 sums differ.");
        }
        return f;
    }

    /**
     * No checksum check is made for a download by URI.
     */
    public File downloadOASPkg(URI uri, String directory)
            throws UForgeClientException, IOException {
        File f = super.downloadFile(uri, directory);
        return f;

    }

    /**
     * Get an OASPkg related to an Appliance. If the Appliance does not contain
     * an OASPkg, it will return null.
     * 
     * @param appliance
     *            the appliance you want to retrieve the OASPkg
     * @return the OASPkg related to the Appliance, or null if not found.
     * @throws UForgeClientException
     */
    public OASPkg getOASPkg(Appliance appliance) throws UForgeClientException {
        // Without an OAS package URI the appliance has no package, so null is returned without a
        // request.
        if (appliance.getOasPackageUri() == null) {
            return null;
        }
        return super.get(appliance.getOasPackageUri(), OASPkg.class);
    }

    public OASPkg getOASPkg(URI uri) throws UForgeClientException {
        return super.get(uri, OASPkg.class);
    }

    /**
     * Delete an OASPkg
     * 
     * @param pkg
     *            the OASPkg to delete
     * @return a boolean indicating if the deletion was successful. If false BUT
     *         no exception thrown, the OASPkg is still present.
     * @throws UForgeClientException
     */
    public boolean deleteOASPkg(OASPkg pkg) throws UForgeClientException {

        return super.delete(pkg.getUri());
    }

    /**
     * Delete an OASPkg from an Appliance.
     * 
     * @param appliance
     *            the appliance you want to remove the OASPkg
     * @return a boolean indicating if the deletion was successful. If false BUT
     *         no exception thrown, the OASPkg is still present.
     * @throws UForgeClientException
     */
    public boolean deleteOASPkg(Appliance appliance)
            throws UForgeClientException {

        return super.delete(appliance.getOasPackageUri());
    }

    /**
     * Upload the license for an OASPkg. The OASPkg must already have license
     * information.
     * 
     * @param pkg
     *            the oasPkg in which to add the license
     * @param localFile
     *            the actual file of the license
     * @param fileName
     *            the name of the license as it will be displayed on the target
     *            appliance; the local file name is used if null or empty
     * @return the OASPkg returned after the license upload.
     * @throws UForgeClientException
     */
    public OASPkg uploadOASLicense(OASPkg pkg, File localFile, String fileName)
            throws UForgeClientException {
        // A null or empty name falls back to the local file name, which becomes the last path
        // segment under the license URI. The package's license must be non-null.
        String fn = fileName != null && !fileName.isEmpty() ? fileName
                : localFile.getName();

        return super.uploadFile(UriBuilder.fromUri(pkg.getLicense().getUri())
                .path(fn).build(), localFile, OASPkg.class);

    }

    /**
     * Upload a license for a given OASPkg. The name of the local file is used
     * as the name of the license file. To choose another name, use
     * {@link #uploadOASLicense(OASPkg, File, String)}.
     * 
     * @param pkg
     *            the OASPkg that needs a license
     * @param localFile
     *            the license file
     * @return the modified OASPkg after the license binary upload.
     * @throws UForgeClientException
     */
    public OASPkg uploadOASLicense(OASPkg pkg, File localFile)
            throws UForgeClientException {
        return uploadOASLicense(pkg, localFile, localFile.getName());
    }

    /**
     * 
     * Upload an OAS package file to UForge. Any OAS package already present on
     * the appliance is deleted first.
     * 
     * @param appliance
     *            the appliance you want to upload the OAS package to.
     * @param fileStream
     *            handle to the stream you want to upload
     * @param fileSize
     *            full size in bytes of the file you want to upload
     * @param fileMd5sum
     *            the md5sum of the file you want to upload
     * @param fileName
     *            the name you want to give to the file in UForge
     * @return the uploaded OASPkg, or null if the upload returned nothing.
     * @throws UForgeClientException
     */
    public OASPkg uploadOASPkg(Appliance appliance, InputStream fileStream,
            long fileSize, String fileMd5sum, String fileName)
            throws UForgeClientException {
        // Only the stream is checked here; the name, size and MD5 are passed through unchanged.
        if (fileStream == null) {
            throw new UForgeClientException(
                    "The file you gave as argument is null. Please reconsider your settings.");
        }

        // Any package already on the appliance is deleted before the new one is created, so the
        // appliance holds at most one. If the create or upload below then fails, the appliance is
        // left with no OAS package.
        OASPkg oasPkg = getOASPkg(appliance);
        if (oasPkg != null) {
            deleteOASPkg(oasPkg);
        }

        oasPkg = new OASPkg();

        // Set all these fields
        oasPkg.setOrigName(fileName);
        oasPkg.setName(fileName);
        oasPkg.setSize(fileSize);
        oasPkg.setMd5sum(fileMd5sum);

        // Metadata must be created first because the created package carries the binary URI that
        // the upload below is sent to.
        oasPkg = createOASPkg(appliance, oasPkg);
        oasPkg = uploadOASPkg(oasPkg, fileStream, fileSize, fileName);
        // A null upload result returns before the appliance is linked, so the appliance update is
        // skipped and the created metadata stays unlinked.
        if (oasPkg == null) {
            return null;
        }

        // The appliance is linked to the uploaded package and saved through a separate
        // ApplianceDelegate. The returned package is the upload result, not a re-read.
        appliance.setOasPackage(oasPkg);

        ApplianceDelegate applianceDelegate = new ApplianceDelegate(
                getConnector());
        appliance = applianceDelegate.update(appliance);

        return oasPkg;
    }

    /**
     * Upload an OAS package file to UForge. Any OAS package already present on
     * the appliance is deleted first.
     * 
     * @param appliance
     *            the appliance you want to upload the OAS package to.
     * @param pkg
     *            the file you want to upload to UForge.
     * @param fileName
     *            the name of the file in UForge; the local file name is used
     *            if null or empty
     * @return the uploaded OASPkg, or null if the upload returned nothing.
     * @throws UForgeClientException
     */
    public OASPkg uploadOASPkg(Appliance appliance, File pkg, String fileName)
            throws UForgeClientException {
        if (pkg == null) {
            throw new UForgeClientException(
                    "The file you gave as argument is null. Please reconsider your settings.");
        }

        OASPkg oasPkg = getOASPkg(appliance);
        if (oasPkg != null) {
            deleteOASPkg(oasPkg);
        }

        oasPkg = new OASPkg();

        // A null or empty name falls back to the local file name, as the javadoc states.
        String fn = fileName != null && !fileName.isEmpty() ? fileName : pkg
                .getName();

        oasPkg.setOrigName(fn);
        oasPkg.setName(fn);
        // Size and MD5 are measured from the local file rather than supplied by the caller.
        oasPkg.setSize(pkg.length());
        oasPkg.setMd5sum(InternalEncryptUtils.computeMd5sum(pkg));

        oasPkg = createOASPkg(appliance, oasPkg);
        oasPkg = uploadOASPkg(oasPkg, pkg);
        if (oasPkg == null) {
            return null;
        }

        appliance.setOasPackage(oasPkg);

        ApplianceDelegate applianceDelegate = new ApplianceDelegate(
                getConnector());
        appliance = applianceDelegate.update(appliance);

        return oasPkg;
    }

    /**
     * This methods has the same behavior as
     * {@link #uploadOASPkg(Appliance, File, String)} except that it will use
     * the real name of the given file as the one with which it will be stored
     * in UForge. Just a shortcut.
     */
    public OASPkg uploadOASPkg(Appliance appliance, File pkg)
            throws UForgeClientException {
        return uploadOASPkg(appliance, pkg, pkg.getName());
    }

    public File getOASLicense(OASPkg pkg, String localPath) throws IOException,
            UForgeClientException {

        return super.downloadFile(pkg.getLicense().getUri(), localPath);
    }

    public boolean deleteOASLicense(OASPkg pkg) throws UForgeClientException {

        return super.delete(pkg.getLicense().getUri());
    }

    public BootScripts getAllBootScripts(Appliance appliance)
            throws UForgeClientException {
        return super.get(appliance.getBootScriptsUri(), BootScripts.class,
                false);
    }

    public BootScript getBootScript(Appliance appliance, String name)
            throws UForgeClientException {
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();

        // Boot scripts are selected by the "name" query parameter on the appliance's boot scripts
        // URI. Deletion below uses the same parameter.
        queryParams.add("name", name);

        return super.get(appliance.getBootScriptsUri(), queryParams,
                BootScript.class, false);
    }

    public BootScript getBootScript(URI bootScriptUri)
            throws UForgeClientException {
        return super.get(bootScriptUri, BootScript.class);
    }

    public boolean deleteAllBootScripts(Appliance appliance)
            throws UForgeClientException {
        // One request removes every boot script of the appliance.
        return super.delete(appliance.getBootScriptsUri());
    }

    public boolean deleteBootScript(Appliance appliance, String name)
            throws UForgeClientException {

        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();

        queryParams.add("name", name);

        return super.delete(appliance.getBootScriptsUri(), queryParams);

    }

    /**
     * Upload a boot script to a given Appliance. <br/>
     * You need to specify the appliance you want to upload the script to.
     * <ul>
     * <li>An existing boot script can be targeted through the bootScript
     * URI.</li>
     * <li>The filename can be chosen as a parameter if the bootScript name is
     * not filled or set to null. The bootScript name will override the filename
     * if not empty.</li>
     * </ul>
     * 
     * @param appliance
     *            the appliance receiving the boot script
     * @param bootScript
     *            the boot script to use. Specify at least the bootOrder
     * @param file
     *            the file of the script on the local filesystem
     * @param fileName
     *            the name of the file on UForge
     * @return the boot script returned after the file upload
     * @throws UForgeClientException
     */
    public BootScript uploadBootScript(Appliance appliance,
            BootScript bootScript, File file, String fileName)
            throws UForgeClientException {

        BootScript bs = null;
        // The local file must exist; this is checked before any request is made.
        if (!file.exists()) {
            throw new UForgeClientException("The file with path "
                    + file.getAbsolutePath()
                    + " does not exists on your local filesystem. "
                    + "Please check your settings and retry");
        }

        String fn = fileName != null && !fileName.isEmpty() ? fileName : file
                .getName();

        // An existing script is found by its URI when one is given, otherwise by name. A 404
        // during the lookup leaves bs null, which means a new script is created below.
        try {
            // For existing boot scripts
            // Path to use : bootScript.uri
            if (bootScript != null && bootScript.getUri() != null) {
                bs = getBootScript(bootScript.getUri());
            } else {
                // Otherwise look the boot script up by name
                try {
                    bs = getBootScript(appliance, fn);
                } catch (UForgeClientException e) {
                    if (e.getHttpErrorCode() == ClientResponse.Status.NOT_FOUND
                            .getStatusCode()) {
                        bs = null;
                    } else {
                        throw e;
                    }
                }
            }
        } catch (UForgeClientException ex) {
            if (getHttpResponseCode() != Response.Status.NOT_FOUND.getStatusCode()) {
                throw new UForgeClientException(ex);
            }
        }

        if (bs == null) {
            // boot script does not already exist
            bs = new BootScript();
            logger.warn("Appliance with name " + appliance.getName()
                    + " does not have a boot script with name " + file.getName()
                    + ". Creating the metadata and uploading the file.");

            if (bootScript.getName() != null && !bootScript.getName().isEmpty()) {
                bs.setName(bootScript.getName());
            } else {
                bs.setName(fn);
            }

            bs.setSize(file.length());
            bs.setMd5sum(InternalEncryptUtils.computeMd5sum(file));
            bs.setSha256sum(InternalEncryptUtils.computeSha256sum(file));
            bs.setBootOrder(bootScript.getBootOrder());
            bs.setBootType(bootScript.getBootType());
            bs = super.post(bs, appliance.getBootScriptsUri(),
                    BootScript.class);
        } else {
            // Script already exists
            logger.warn("Appliance with name " + appliance.getName()
                    + " has already a boot script with name " + bs.getName()
                    + ". Content will be replaced by the new file you sent.");

            bs.setSize(file.length());
            bs.setMd5sum(InternalEncryptUtils.computeMd5sum(file));
            bs.setSha256sum(InternalEncryptUtils.computeSha256sum(file));
            bs.setBootOrder(bootScript.getBootOrder());
            bs.setBootType(bootScript.getBootType());
            if (bootScript.getName() != null && !bootScript.getName().isEmpty()) {
                bs.setName(bootScript.getName());
            }
            bs = updateBootScript(bs);
        }

        // The binary goes to the script's binary URI plus its final metadata name. So with a
        // bootScript name "init.sh" and a local file "x.sh", the content is stored as "init.sh".
        URI uploadUri = UriBuilder.fromUri(bs.getBinaryUri()).path(bs.getName())
                .build();
        return super.uploadFile(uploadUri, file, BootScript.class);
    }

    public BootScript uploadBootScript(Appliance appliance,
            BootScript bootScript, File file) throws UForgeClientException {
        return uploadBootScript(appliance, bootScript, file, file.getName());
    }

    public BootScript updateBootScript(BootScript bootScript)
            throws UForgeClientException {
        // The update is a PUT to the script's own URI, so that URI must be set.
        return super.put(bootScript, bootScript.getUri(), BootScript.class);
    }

    public File downloadBootScript(BootScript script, String directory)
            throws UForgeClientException, IOException {
        File f = super.downloadFile(script.getBinaryUri(), new File(directory, script.getName()).getPath());
        // Same rule as package downloads: the check is skipped when no MD5 is set, and the file
        // stays on disk on a mismatch.
        if (script.getMd5sum() != null
                && !script.getMd5sum().isEmpty()
                && !script.getMd5sum()
                        .equals(InternalEncryptUtils.computeMd5sum(f))) {
            throw new UForgeClientException("MD5 sums differ.");
        }
        return f;
    }

    /**
     * Add the latest version of RightLink to the appliance.
     * 
     * @param appliance
     *            the given appliance
     * @throws UForgeClientException
     */
    public void addRightLink(Appliance appliance) throws UForgeClientException {
        // The connector is checked before any delegate is built from it.
        if (getConnector() == null) {
            throw new UForgeClientException(
                    "Start by creating a UForgeConnector before trying to call this method. Please contact your UForge administrator if needed.");
        }

        ProjectDelegate projectDelegate = new ProjectDelegate(getConnector());
        @SuppressWarnings("unused")
        DistributionDelegate dd = new DistributionDelegate(getConnector());

        // Retrieve the distribution of the appliance
        Distribution d = super.get(appliance.getDistributionUri(),
                Distribution.class);
        if (d == null) {
            throw new UForgeClientException(
                    "Unable to retrieve the distribution from your Appliance. Please reload your appliance and retry or please contact your UForge administrator.");
        }

        // Candidates are found by the tag "RightScaleRightLink", while the versioned lookup and
        // the deletion match the project name "RightScale RightLink".
        Projects projects = projectDelegate.searchByTag(d, "RightScaleRightLink");

        // Now we parse and find the latestVersion
        Project chosenProject = null;
        // Starting each part at -1 lets the first three-part version with non-negative parts
        // become the choice.
        int major = -1;
        int release = -1;
        int minor = -1;
        for (Project p : projects.getProjects()) {
            String[] fullV = p.getVersion().split("\\.");
            try {
                if (fullV.length == 3) {
                    int ma = Integer.parseInt(fullV[0]);
                    int re = Integer.parseInt(fullV[1]);
                    int mi = Integer.parseInt(fullV[2]);
                    if (ma > major
                            || (ma == major && (re > release
                            || (re == release && mi > minor)))) {
                        major = ma;
                        release = re;
                        minor = mi;
                        chosenProject = p;
                    }
                    continue;
                }
                // A version without exactly three parts is taken as the choice and ends the search
                // through the break below.
                chosenProject = p;
            } catch (NumberFormatException e) {
                logger.warn("Unable to parse RightScale versions. Please contact your UForge administrator");
                // An unparsable version becomes the current choice, and the search goes on with
                // the next project.
                chosenProject = p;
                continue;
            }
            break;
        }

        if (chosenProject == null) {
            throw new UForgeClientException(
                    "Unable to add RightScale to your appliance as no version exists for its distribution.");
        }

        // The platform is created with type "rightscale", tied to the appliance URI, and posted
        // under the appliance's configuration management platforms.
        ConfMgmtPlatform confMgmtPlatform = new ConfMgmtPlatform("rightscale",
                appliance.getUri());
        confMgmtPlatform.setProject(chosenProject);

        super.post(confMgmtPlatform, appliance.getConfMgmtPlatformsUri(),
                ConfMgmtPlatform.class);
    }

    public void addRightLink(Appliance appliance, String version)
            throws UForgeClientException {
        if (getConnector() == null) {
            throw new UForgeClientException(
                    "Start by creating a UForgeConnector before trying to call this method. Please contact your UForge administrator if needed.");
        }

        ProjectDelegate projectDelegate = new ProjectDelegate(getConnector());
        @SuppressWarnings("unused")
        DistributionDelegate dd = new DistributionDelegate(getConnector());
        // Retrieve the distribution of the appliance
        Distribution d = super.get(appliance.getDistributionUri(),
                Distribution.class);
        if (d == null) {
            throw new UForgeClientException(
                    "Unable to retrieve the distribution from your Appliance. "
                            + "Please reload your appliance and retry or please contact your UForge administrator.");
        }

        // An explicit version is looked up by project name and version. No match raises an
        // exception rather than adding anything.
        Project rightScale = projectDelegate.get(
                d,
                "RightScale RightLink",
                version);
        if (rightScale == null) {
            throw new UForgeClientException(
                    "Unable to add RightScale to your appliance as the given version does not exist. Please use getRightScaleVersions fisrt.");
        }

        ConfMgmtPlatform confMgmtPlatform = new ConfMgmtPlatform("rightscale",
                appliance.getUri());
        confMgmtPlatform.setProject(rightScale);

        super.post(confMgmtPlatform, appliance.getConfMgmtPlatformsUri(),
                ConfMgmtPlatform.class);

    }

    /**
     * Get all the available versions of RightLink for a specific distribution
     * 
     * @param distribution
     *            the distribution
     * @return a set of string with the different versions available
     * @throws UForgeClientException
     */
    public Set<String> getRightLinkVersions(Distribution distribution)
            throws UForgeClientException {
        // A TreeSet keeps one copy of each version, sorted as strings rather than numerically, so
        // "10.0.1" comes before "9.2.0".
        Set<String> versions = new TreeSet<String>();
        if (getConnector() == null) {
            throw new UForgeClientException(
                    "Start by creating a UForgeConnector before trying to call this method. Please contact your UForge support if needed.");
        }
        ProjectDelegate projectDelegate = new ProjectDelegate(getConnector());
        @SuppressWarnings("unused")
        DistributionDelegate dd = new DistributionDelegate(getConnector());

        // Retrieve the distribution from the server
        Distribution d = super.get(distribution.getUri(), Distribution.class);
        if (d == null) {
            throw new UForgeClientException(
                    "Unable to retrieve the distribution. "
                            + "Please reload your appliance and retry or please contact your UForge support.");
        }

        Projects projects = projectDelegate.searchByTag(d, "RightScaleRightLink");

        for (Project p : projects.getProjects()) {
            versions.add(p.getVersion());
        }
        return versions;
    }

    public boolean deleteRightLink(Appliance appliance)
            throws UForgeClientException {
        ConfMgmtPlatforms confMgmtPlatforms = super.get(
                appliance.getConfMgmtPlatformsUri(), ConfMgmtPlatforms.class,
                false);
        // With no platforms, or none whose project is named "RightScale RightLink", false is
        // returned with a warning. Only the first match is deleted, and every platform's project
        // must be non-null.
        if (confMgmtPlatforms != null
                && !confMgmtPlatforms.getPlatforms().isEmpty()) {
            for (ConfMgmtPlatform c : confMgmtPlatforms.getPlatforms()) {
                if ("RightScale RightLink"
                        .equals(c.getProject().getName())) {
                    return super.delete(c.getUri());
                }
            }
            logger.warn("Unable to find RightScale in your appliance");
            return false;
        }
        logger.warn("Unable to find RightScale in your appliance");
        return false;
    }

}
