package com.qualaro.client.delegates;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.internal.objects.InternalEncryptUtils;
import com.qualaro.client.common.internal.objects.InternalFileTransfer;
import com.qualaro.client.common.objects.Company;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.PkgList;
import com.qualaro.client.common.objects.Project;
import com.qualaro.client.common.objects.Projects;
import com.qualaro.client.common.objects.User;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * The project delegate gives you access to all
 * the project REST methods defined in the API.
 * You can consequently manage the projects from
 * this delegate.
 * One main use of this delegate is to upload packages
 * to a project and this delegate can be used for this purpose.
 */
public class ProjectDelegate extends Delegate<Project> {

    private static final Logger logger = Logger.getLogger(ProjectDelegate.class);

    /**
     * Create a project delegate.
     *
     * @param connector
     *            connector to use to access UForge.
     */
    public ProjectDelegate(UForgeConnector connector) {
        super(connector);
    }

    /**
     * Allows a user to get all the projects he created, filtered by:
     *
     * @param org Organization corresponding to the query
     * @param d       Distribution corresponding to the query
     * @param forceAll If true get all projects matching the criteria even those not created by him
     * @return List of the projects.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    private Projects getAll(Org org, Distribution d, boolean forceAll) throws UForgeClientException {
        // Only org is checked for null. The distribution is dereferenced without a check, so
        // callers must pass a non-null one.
        MultivaluedMap<String, String> q = new MultivaluedMapImpl();
        if (org == null) {
            throw new UForgeClientException(
                    "The Org object is null. Please recheck your settings. Exiting.");
        }
        // When forceAll is false, the forceall parameter is left out rather than sent as false.
        if (forceAll) {
            q.add("forceall", "true");
        }
        q.add("org", org.getUri().toString());
        return super.get(d.getBaseProjectsUri(), q, Projects.class, false);
    }

    /**
     * Upload the content of a file to the binary of the given package.
     *
     * @param p
     *            package to upload to
     * @param f
     *            file whose content is sent.
     * @return the package.
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     */
    private Pkg uploadPkg(Pkg p, File f) throws UForgeClientException {
        // The package's origName, or the local file name when origName is unset, becomes the last
        // path segment of the package's binary URI. For example, a binary URI ending in /binary
        // and a name a.rpm give a URI ending in /binary/a.rpm.
        return super.uploadFile(UriBuilder.fromUri(p.getBinaryUri())
                .path(p.getOrigName() != null && !p.getOrigName().isEmpty() ? p.getOrigName() : f.getName()).build(), f, Pkg.class);
    }

    /**
     * Posts only the package metadata. The caller must use the returned package, because the
     * uploadPkg(Pkg, File) overload reads the binary URI from it.
     */
    private Pkg createPackage(Project project, Pkg p)
            throws UForgeClientException {
        return super.post(p, project.getPackagesUri(), Pkg.class);
    }

    /**
     * Get all the projects of the given distribution in the user's org.
     *
     * @param d Distribution the projects belong to
     * @return {@link Projects}
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     */
    public Projects getAll(Distribution d) throws UForgeClientException {
        return getAll(getConnectorOrThrow().getOrg(), d, false);
    }

    /**
     * Get all the projects of the given distribution in the user's org.
     *
     * @param d Distribution the projects belong to
     * @param forceAll If true get all projects matching the criteria even those not created by him
     * @return {@link Projects}
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     */
    public Projects getAll(Distribution d, boolean forceAll) throws UForgeClientException {
        return getAll(getConnectorOrThrow().getOrg(), d, forceAll);
    }

    /**
     * Search the projects of the given distribution in your UForge org,
     * optionally filtered by a regular expression and a tag.
     *
     * @param uri
     *            the distribution, retrieved from UForge.
     * @param pattern
     *            regular expression to filter on, may be null.
     * @param pattern2
     *            tag to filter on, may be null.
     * @return the matching projects
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     */

    public Projects search(Distribution uri, String pattern, String pattern2)
            throws UForgeClientException {
        // Checked first because a distribution built locally, rather than fetched from UForge, has
        // no base projects URI to query.
        if (uri.getBaseProjectsUri() == null) {
            throw new UForgeClientException(
                    "The given distribution object in ProjectDelegate.search has not been retrieved from UForge. "
                            + "Please do: Distribution d = distributionDelegate.get(...) before or contact your UForge administrator.");
        }
        MultivaluedMap<String, String> q = new MultivaluedMapImpl();
        // Checked before the org URI is read on the next line.
        if (getConnectorOrThrow().getOrg() == null) {
            throw new UForgeClientException(
                    "Client exception: your forgot to instantiante a"
                            + " UForgeConnector and to call the method "
                            + "myUForgeConnector.login(). Please do this and retry");
        }
        q.add("org", getConnectorOrThrow().getOrg().getUri().toString());
        // Null and empty filters are treated alike: the parameter is left out.
        if (pattern != null && !pattern.isEmpty()) {
            q.add("regexp", pattern);
        }
        if (pattern2 != null && !pattern2.isEmpty()) {
            q.add("tag", pattern2);
        }
        return super.get(uri.getBaseProjectsUri(), q, Projects.class, false);
    }

    public Projects search(Distribution uri, String pattern)
            throws UForgeClientException {
        return search(uri, pattern, null);
    }

    /**
     * The second argument is used as the tag filter, not as a regular expression.
     */
    public Projects searchByTag(Distribution uri, String pattern)
            throws UForgeClientException {
        return search(uri, null, pattern);
    }

    /**
     * Looks up by name only; version and release are passed as null.
     */
    private Project get(Org org, Distribution uri, String name)
            throws UForgeClientException {
        return this.get(org, uri, name, null, null);
    }

    public Project get(Distribution uri, String name)
            throws UForgeClientException {
        return get(getConnectorOrThrow().getOrg(), uri, name);
    }

    /**
     * Get the project with given name, version and optionally release in the given org.
     *
     * @param org
     *            the organization of the project.
     * @param d
     *            the distribution of the project.
     * @return the project
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     */
    private Project get(Org org, Distribution d, String name, String version,
                        String release) throws UForgeClientException {
        // Name and version are always added. Release is added only when it is non-null and
        // non-empty.
        MultivaluedMap<String, String> q = new MultivaluedMapImpl();
        q.add("name", name);
        q.add("version", version);
        if ((release != null) && (!release.isEmpty())) {
            q.add("release", release);
        }
        // The org check comes after the map is built, but before any request is sent.
        if (org == null) {
            throw new UForgeClientException(
                    "The Org object is null. Please recheck your settings. Exiting.");
        }
        q.add("org", org.getUri().toString());
        return super.get(d.getBaseProjectsUri(), q, Project.class, true);
    }

    public Project get(Distribution uri, String name, String version,
                       String release) throws UForgeClientException {
        return get(getConnectorOrThrow().getOrg(), uri, name, version, release);
    }

    public Project get(Distribution d, String name, String version)
            throws UForgeClientException {
        return get(getConnectorOrThrow().getOrg(), d, name, version, null);
    }

    /**
     * Get the project corresponding to the URI of the given project.
     *
     * @param uri
     *            the project to get.
     * @return project
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     */
    public Project get(Project uri) throws UForgeClientException {
        return super.get(uri.getUri(), Project.class);
    }

    /**
     * Get the project corresponding to the given URI.
     *
     * @param uri
     * @return Project
     * @throws UForgeClientException
     */
    public Project get(URI uri) throws UForgeClientException {
        return super.get(uri, Project.class);
    }

    /**
     * Get all the packages contained in the given project.
     *
     * @param uri
     *            the project.
     * @return all packages present in the project.
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     */

    public PkgList getAllPkgs(Project uri) throws UForgeClientException {
        return super.get(uri.getPackagesUri(), PkgList.class, false);
    }

    /**
     * Get all the packages at the given packages URI.
     *
     * @param uri
     *            the uri of the packages.
     * @return all packages present at the URI.
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     */

    public PkgList getAllPkgs(URI uri) throws UForgeClientException {
        return super.get(uri, PkgList.class, false);
    }

    /**
     * Get the license file of the project.
     *
     * @param p
     *            the project.
     * @param directory
     *            the directory in which the license is written as file.
     * @return license file.
     * @throws UForgeClientException
     *             if an exception in the client is encountered
     * @throws IOException
     *             if eror in reading or writting file.
     */
    public File getLicense(Project p, String directory)
            throws UForgeClientException, IOException {

        // The project must carry a license object, because its URI is the download source.
        return super.downloadFile(p.getLicense().getUri(), directory);

    }

    public File getLicense(URI projectUri, String directory)
            throws UForgeClientException, IOException {
        // The given URI is downloaded as is. Unlike the Project overload, no license URI is looked
        // up from it.
        return super.downloadFile(projectUri, directory);
    }

    /**
     * get the project logo
     *
     * @param u User who wants the project
     * @param p Project which contains the company
     * @return The Logo file
     * @throws UForgeClientException
     */
    public File getLogo(User u, Project p) throws UForgeClientException {

        // Every IOException, including failures to resolve canonical paths, is logged and returned
        // as null. So null means a missing root, no company, a path outside the root, a non-200
        // response, or an I/O failure.
        try {

            File f = null;
            // If this system property is not set, no logo can be stored and null is returned.
            String rootDir = System.getProperty("uss.repository.root");

            if (rootDir == null) {
                logger.error("Getting root directory where to store binaries");
                return null;
            }
            Company c = p.getCompany();
            if (c == null) {
                logger.debug("No company information in the project");
                return null;
            }

            // The local path is the root, then the logo URI text, then the logo name. For example,
            // root /repo, URI /orgs/1/logo and name a.png give /repo/orgs/1/logo/a.png.
            f = new File(rootDir + c.getLogo().getUri().toString() + File.separator
                    + c.getLogo().getName());
            // A URI or name with .. segments could place the file outside the root. Canonical
            // paths are compared, so such segments and symbolic links are resolved before the
            // check.
            if (!isInsideDirectory(new File(rootDir), f)) {
                logger.error("The logo path is outside of the repository root: " + f.getPath());
                return null;
            }
            File dirs = new File(f.getParent());

            logger.debug("The pathname of the logo downloaded is: " + f.getPath());

            // Reuse the logo if it was already downloaded
            if (f.exists()) {
                logger.debug("Logo already downloaded");
                return f;
            }

            if (!dirs.exists()) {
                logger.debug("Creating directory structure: " + dirs.getPath());
                dirs.mkdirs();
            }
            Client client = super.getRestClient(false);
            URI uri = c.getLogo().getUri();
            logger.debug("Getting project logo: " + uri.toString());
            WebResource pResource = client.resource(uri);
            // Accepts any content type, so the logo is not limited to one image format.
            ClientResponse resp = pResource.accept("*/*").get(ClientResponse.class);
            try {
                // The status is recorded before branching, so it is set for both success and failure.
                super.setHttpResponseCode(resp.getStatus());
                // Only 200 counts as success. Any other status, including other 2xx codes, leads to
                // null.
                if (resp.getStatus() == 200) {
                    InputStream in = resp.getEntity(InputStream.class);
                    InternalFileTransfer ft = new InternalFileTransfer(in);
                    ft.recv(f);
                    return f;
                }
                this.setResponseStatus(resp);
                return null;
            } finally {
                resp.close();
            }
        } catch (IOException e) {
            logger.error("Downloading the project logo:", e);
            return null;
        }
    }

    /**
     * A separator is appended to the base so that a sibling directory sharing the prefix is not
     * accepted. With base /repo, the path /repository/x fails because it does not start with
     * /repo/. The base directory itself also fails.
     */
    private static boolean isInsideDirectory(File base, File f) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return f.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Get the pkg file.
     *
     * @param p
     *            package to download
     * @param filename
     *            file in which the package content is written.
     * @return package file.
     * @throws UForgeClientException if there is an issue accessing UForge
     * @throws IOException           if there is an issue accessing local filesystem
     */
    public File downloadPkg(Pkg p, String filename) throws UForgeClientException,
            IOException {

        // The checksum is verified only when the package carries a non-null, non-empty MD5. On a
        // mismatch, this method does not remove the downloaded file.
        File f = super.downloadFile(p.getBinaryUri(), filename);

        // This is an exact, case-sensitive string comparison, so both sums must use the same
        // textual form.
        if ((p.getMd5sum() != null) && (!p.getMd5sum().isEmpty())
                && (!p.getMd5sum().equals(InternalEncryptUtils.computeMd5sum(f)))) {
            throw new UForgeClientException("MD5 sums differ.");
        }
        return f;
    }

    /**
     * Get the pkg file.
     *
     * @param uri
     *            URI of the package to download.
     * @param filename
     *            file in which the package content is written.
     * @return package file.
     * @throws UForgeClientException if there is an issue accessing UForge
     * @throws IOException           if there is an issue accessing local filesystem
     */
    public File downloadPkg(URI uri, String filename) throws UForgeClientException,
            IOException {

        // No checksum is verified here, since only a URI is known.
        File f = super.downloadFile(uri, filename);

        return f;
    }

    /**
     * Upload a package to a project with given name and version.
     * The project is created if it did not already exist.
     *
     * @param org         Organization in which the project is upload
     * @param d           Distribution
     * @param projectName Name of the project
     * @param version     Version of the project
     * @param fileName           pkg to upload (the content will be send)
     * @return the project the package belongs to.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public Project uploadPkg(Org org, Distribution d, String projectName,
                             String version, String release, File fileName, String orgName)
            throws UForgeClientException {

        // The order is: find or create the project, create the package record, then upload the
        // content. The upload needs the binary URI returned when the record is created.
        Pkg p = new Pkg();

        Project project = this.get(org, d, projectName, version, release);

        // A null lookup result is taken to mean the project does not exist yet, so it is created.
        if (project == null) {
            Project newProject = new Project(projectName, version);
            newProject.setRelease(release);
            project = this.create(org, d, newProject);
        }

        // A non-empty orgName replaces the local file name as the package's original name, and
        // uploadPkg(Pkg, File) uploads under that name.
        p.setOrigName((orgName != null)
                && (!orgName.isEmpty()) ? orgName : fileName.getName());
        p.setVersion(version);
        // File.length() is the size in bytes, and it is 0 for a file that does not exist.
        p.setSize(fileName.length());
        p = createPackage(project, p);
        p = this.uploadPkg(p, fileName);
        // When the upload returns null, the package record created above is left in place on the
        // server.
        if (p == null) {
            return null;
        }

        return project;
    }

    /**
     * Upload a package to a project with given name and version.
     * The project is created if it did not already exist.
     *
     * @param project Project to search and create
     * @param fileName   pkg to upload (the content will be send)
     * @return the project the package belongs to.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public Project uploadPkg(Org org, Distribution d, Project project, File fileName)
            throws UForgeClientException {
        // The project's release is used for the lookup. No upload name is given, so the local file
        // name is used.
        return this.uploadPkg(org, d, project.getName(),
                project.getVersion(), project.getRelease(),
                fileName, null);
    }

    /**
     * Upload a package to a project with given name and version.
     * The project is created if it did not already exist.
     *
     * @param org         Organization in which the project is upload
     * @param d           Distribution
     * @param project     Project to search and create
     * @param fileName    pkg to upload (the content will be send)
     * @param uploadName  File name for the upload
     * @return the project the package belongs to.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public Project uploadPkg(Org org, Distribution d, Project project, File fileName,
                             String uploadName) throws UForgeClientException {
        // uploadName is passed in the orgName position, so it becomes the package's original name
        // when non-empty.
        return this.uploadPkg(org, d, project.getName(),
                project.getVersion(), project.getRelease(),
                fileName, uploadName);
    }

    /**
     * Add an OS package to the project and update the project on the server.
     *
     * @param uri    the project.
     * @param p      package to add.
     * @return the updated project.
     * @throws UForgeClientException if an exception in the client is encountered
     */

    public Project addOSPkg(Project uri, Pkg p) throws UForgeClientException {
        logger.error(uri.getOsPackageUris());
        logger.error(p.getUri());
        // The caller's project is changed in place before the PUT, so it keeps the added URI even
        // if the update fails.
        uri.getOsPackageUris().addUri(p.getUri());
        return super.put(uri, uri.getUri(), Project.class, true);
    }

    /**
     * Create the project given the field in the object project and in the given
     * distribution URI.
     *
     * @param org          Organisation defining the Project (Org)
     * @param distribution distribution of the project
     * @param p          Project to create
     * @return the newly created project.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public Project create(Org org, Distribution distribution, Project p)
            throws UForgeClientException {

        // This check only logs. The project is still posted with whatever distribution was given.
        if ((distribution == null) || (distribution.getUri() == null) || (distribution.getUri().toString().isEmpty())) {
            logger.error("Distribution is null or distribution URI is not filled. "
                    + "Please check your settings or contact your UForge administrator.");
        }
        if (p.getCompany() == null) {
            logger.warn("There is no company attached to Project... Creating one by default ...");
            // The parts are joined with no separator, and a null part becomes the text "null". For
            // example, name app, version 1.0 and no release give app1.0null.
            Company c = new Company(p.getName() + p.getVersion() + p.getRelease());
            p.setCompany(c);
        }
        // Overwrites any distribution already set on the caller's project object.
        p.setDistribution(distribution);
        // The org must be non-null, because its projects URI is the POST target.
        return super.post(p, org.getProjectsUri(), Project.class);
    }

    /**
     * update the project block by p.
     *
     * @param p
     *            is the new instance of the project.
     * @return the updated project.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public Project update(Project p) throws UForgeClientException {
        return super.put(p, p.getUri(), Project.class);
    }

    /**
     * delete the project in the account, given its URI.
     *
     * @param uri
     *            URI of the project to delete.
     * @return true if the project has been successfully deleted.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public boolean delete(Project uri) throws UForgeClientException {
        return super.delete(uri.getUri());
    }

    /**
     * Delete the given project, passing the erase flag to the server.
     *
     * @param uri
     *            the project to delete
     * @param destroy
     *            value of the erase flag
     * @return true if the project has been successfully deleted.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public boolean delete(Project uri, boolean destroy)
            throws UForgeClientException {
        // The erase flag is always sent explicitly, as true or false. The one-argument delete
        // sends no parameter.
        MultivaluedMap<String, String> q = new MultivaluedMapImpl();
        if (destroy) {
            q.add("erase", "true");
        } else {
            q.add("erase", "false");
        }
        return super.delete(uri.getUri(), q);
    }

    /**
     * delete all the packages corresponding to the given project.
     *
     * @param uri
     *            is the URI of the project to clear.
     * @return true if all packages have been successfully deleted.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public boolean deleteAllPkgs(Project uri) throws UForgeClientException {
        return super.delete(uri.getPackagesUri());
    }

    /**
     * construct the URI for the given package and delete this last one.
     *
     * @param pkg
     *            is the package to delete.
     * @return true is the package has been successfully deleted.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public boolean deletePkg(Pkg pkg) throws UForgeClientException {
        return super.delete(pkg.getUri());
    }

    /**
     * send the file given the URI of the project.
     *
     * @param project
     *            Project to update
     * @param f
     *            license file to upload.
     * @return the project.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public Project uploadLicense(Project project, File f)
            throws UForgeClientException {
        // The project must carry a license. The file name is appended to the license URI as the
        // last path segment.
        return super.uploadFile(UriBuilder.fromUri(project.getLicense().getUri())
                .path(f.getName()).build(), f, Project.class);
    }

    /**
     * delete the project license.
     *
     * @param p
     *            is the project to to clear.
     * @return true is the license has been successfully deleted.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public boolean deleteLicense(Project p) throws UForgeClientException {
        return super.delete(p.getLicense().getUri());
    }

    /**
     * send the logo file given the URI of the project.
     *
     * @param project
     *            Project to update
     * @param logo
     *            logo file to upload.
     * @return the project.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public Project uploadLogo(Project project, File logo)
            throws UForgeClientException {
        Company c = project.getCompany();
        // The upload response is discarded. The project is fetched again so that the returned
        // object reflects the new logo.
        super.uploadFile(UriBuilder.fromUri(c.getLogo().getUri())
                .path(logo.getName()).build(), logo, Company.class);
        return super.get(project.getUri(), Project.class);
    }

    /**
     * delete the project logo.
     *
     * @param p
     *            is the project to to clear.
     * @return true is the logo has been successfully deleted.
     * @throws UForgeClientException if an exception in the client is encountered
     */
    public boolean deleteLogo(Project p) throws UForgeClientException {
        // Requires both a company and a logo on the project.
        return super.delete(p.getCompany().getLogo().getUri());
    }

}
