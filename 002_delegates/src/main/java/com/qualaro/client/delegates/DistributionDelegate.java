package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.DistribProfile;
import com.qualaro.client.common.objects.DistribProfileTemplate;
import com.qualaro.client.common.objects.DistribProfiles;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.LanguageGroup;
import com.qualaro.client.common.objects.LanguageGroups;
import com.qualaro.client.common.objects.Milestone;
import com.qualaro.client.common.objects.Pkg;
import com.qualaro.client.common.objects.PkgList;
import com.qualaro.client.common.objects.Service;
import com.qualaro.client.common.objects.Services;
import com.qualaro.client.common.utils.ClientUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * This delegate duty is to manage the distributions and sub-elements (packages,
 * profiles, languages....).
 * 
 */
public class DistributionDelegate extends Delegate<Distribution> {

    private static final Logger logger = Logger.getLogger(DistributionDelegate.class);

    /**
     * Constructor with parameters.
     * 
     * @param connector connector to access the UForge.
     */
    public DistributionDelegate(final UForgeConnector connector) {
        super(connector);
    }

    /**
     * Get the packages for a distribution. This is a generic internal method to get a package for a distribution based on its name, architecture, version,release
     * 
     * @param d distribution owning the package.
     * @param arch architecture of the package.
     * @param name (partial) name of the package
     * @param version version of the package. Can be empty.
     * @param release release of the package. Can be empty.
     * @return the package if it exists.
     * @throws UForgeClientException Package URI parsing error
     */
    private Pkg getPkg(Distribution d, String arch, String name, String version, String release, Date date)
        throws UForgeClientException {
        // Shared lookup behind the public getPkg overloads. name is sent as the search pattern
        // unchanged, so anchoring is up to the caller.
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("search", name);
        // A null date means "up to now", so a "to" bound is always sent.
        if (date == null) {
            queryParams.add("to", ClientUtils.formatWSDate(new Date()));
        } else {
            queryParams.add("to", ClientUtils.formatWSDate(date));
        }
        // version, release and arch are optional filters. Each is sent only when non-null and
        // non-empty, so an empty string behaves like null.
        if ((version != null) && (!version.isEmpty())) {
            queryParams.add("version", version);
        }
        if ((release != null) && (!release.isEmpty())) {
            queryParams.add("release", release);
        }
        if ((arch != null) && (!arch.isEmpty())) {
            queryParams.add("arch", arch);
        }
        queryParams.add("singleSearch", "true");
        return super.get(d.getBasePkgsUri(), queryParams, Pkg.class, false);
    }

    /**
     * Get a specific distribution.
     * 
     * @param name name of the distribution
     * @param version version of the distribution
     * @param arch architecture of the distribution
     * @return the distribution if found. Otherwise null.
     * @throws UForgeClientException Distribution URI parsing error
     */
    public Distribution get(final String name, final String version, final String arch)
        throws UForgeClientException {
        // Looks up by name, version and arch as query parameters rather than by a stored URI.
        try {
            final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
            queryParams.add("name", name);
            queryParams.add("version", version);
            queryParams.add("arch", arch);
            // "/distributions" is a valid literal URI, so this catch exists only because the URI
            // constructor declares a checked exception.
            return super.get(new URI("/distributions"), queryParams, Distribution.class, true);
        } catch (final URISyntaxException ex) {
            // A URI parse failure is logged and turned into a null result rather than a
            // UForgeClientException.
            DistributionDelegate.logger.error(ex);
            return null;
        }
    }

    /**
     * Get a specific distribution on the REST WS.
     * 
     * @param d distribution.
     * @return the specific UForge distribution from the REST API.
     * @throws UForgeClientException Error with the web services
     */
    public Distribution get(final Distribution d)
        throws UForgeClientException {
        // Only the name, version and arch of d are used; its URI is ignored.
        return this.get(d.getName(), d.getVersion(), d.getArch());
    }

    /**
     * Get a distribution on the server using its URI.
     * 
     * @param uri the URI to access the distribution
     * @return the version of the distribution on the server.
     * @throws UForgeClientException failed to contact the server or parse the URI
     */
    public Distribution get(final URI uri)
        throws UForgeClientException {
        return super.get(uri, Distribution.class);
    }

    /**
     * Returns the list of packages that are part of this distribution.
     * 
     * @param d the distribution
     * @return the list of packages for the distribution
     * @throws UForgeClientException failed to get the list
     */
    public PkgList getAllPkgs(final Distribution d)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();

        final URI orgURI = this.getConnectorOrThrow().getOrg().getUri();
        // The organisation id is taken as the second piece of the org URI split on "/". For
        // "orgs/42" the split gives ["orgs", "42"], so orgId is "42". This only holds while the
        // org URI has no leading slash: "/orgs/42" splits into ["", "orgs", "42"] and yields
        // "orgs". A URI with no "/" at all throws ArrayIndexOutOfBoundsException.
        final String[] splittedURI = orgURI.toString().split("/");
        queryParams.add("orgId", splittedURI[1]);
        // The search is scoped with orgId but with no search, date or case flag.
        return super.get(d.getBasePkgsUri(), queryParams, PkgList.class, false);
    }

    /**
     * Returns the list of packages that are part of this distribution profile.
     * 
     * @param distribProfile the distribution profile
     * @return the list of packages for the distribution
     * @throws UForgeClientException failed to get the list
     */
    public PkgList getAllPkgs(final DistribProfile distribProfile)
        throws UForgeClientException {
        return super.get(distribProfile.getPackagesUri(), PkgList.class, false);
    }

    /**
     * Get all packages for a specific distribution.
     * 
     * @param uri URi for the distribution packages
     * @return the list of packages.
     * @throws UForgeClientException failed to get the list
     */
    public PkgList getAllPkgs(final URI uri)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();

        final URI orgURI = this.getConnectorOrThrow().getOrg().getUri();
        // Same orgId extraction as getAllPkgs(Distribution), with the same reliance on the org URI
        // being of the form "segment/id".
        final String[] splittedURI = orgURI.toString().split("/");
        queryParams.add("orgId", splittedURI[1]);
        return super.get(uri, queryParams, PkgList.class, false);
    }

    /**
     * Returns the list of profiles that are part of this distribution.
     * 
     * @param d the distribution.
     * @return the list of profiles for the distribution
     * @throws UForgeClientException failed to get the list
     */
    public DistribProfiles getAllProfiles(final Distribution d)
        throws UForgeClientException {
        return super.get(d.getBaseProfilesUri(), DistribProfiles.class, false);
    }

    /**
     * Return the list of profiles that are part of this distribution.
     * 
     * @param uri base URI for profiles for a specific distribution
     * @return the list of profiles
     * @throws UForgeClientException failed to get the profile
     */
    public DistribProfiles getAllProfiles(final URI uri)
        throws UForgeClientException {
        return super.get(uri, DistribProfiles.class, false);
    }

    /**
     * Get a specific profile for a distribution based on its name.
     * 
     * @param d the Distribution
     * @param name the name of the profile to get
     * @return the profile or null if not found
     * @throws UForgeClientException error getting the profile
     */
    public DistribProfileTemplate getProfile(final Distribution d, final String name)
        throws UForgeClientException {
        // Searches the distribution's profiles URI by name.
        return this.getProfile(d.getBaseProfilesUri(), name);
    }

    /**
     * Get a profile using its URI as a base. It will build the exact URI to access the Profile by performing a search on name.
     * 
     * @param uri base URI where to look for the profile
     * @param name the name of the profile we want
     * @return the profile or null if no profile can be found
     * @throws UForgeClientException error parsing the uri
     */
    public DistribProfileTemplate getProfile(final URI uri, final String name)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("name", name);
        // Only a name filter is sent, so the profile is located by name under the given base URI.
        return super.get(uri, queryParams, DistribProfileTemplate.class, true);
    }

    /**
     * Get a specific profile using its URI.
     * 
     * @param profileRef a reference to the profile
     * @return the full representation of the profile hosted by UForge
     * @throws UForgeClientException failed to get the profile
     */
    public DistribProfileTemplate getProfile(final DistribProfileTemplate profileRef)
        throws UForgeClientException {
        return super.get(profileRef.getUri(), DistribProfileTemplate.class);
    }

    /**
     * Get a specific profile using its URI.
     * 
     * @param uri the URI for the profile
     * @return the profile
     * @throws UForgeClientException failed to get the profile
     */
    public DistribProfileTemplate getProfile(final URI uri)
        throws UForgeClientException {
        return super.get(uri, DistribProfileTemplate.class);
    }

    /**
     * Copy a specific distribution profile from the server.
     * 
     * @param d distribution from which we want to create the profile
     * @param newProfile the profile to create
     * @param referentProfile the profile that will be used to base the newProfile after (package list)
     * @return the newProfileTemplate
     * @throws UForgeClientException error with the web services
     */
    public DistribProfileTemplate createProfile(Distribution d, DistribProfileTemplate newProfile,
            DistribProfileTemplate referentProfile) throws UForgeClientException {

        // The checks run in this order (distribution, referent, referent URI, matching
        // distribution, new profile, name, description). A call with several faults reports only
        // the first one.
        if (d == null) {
            throw new UForgeClientException("Unable to create profile as no distribution (null) has been specified");

        }
        if (referentProfile == null) {
            throw new UForgeClientException(
                "Unable to create profile as no referent template (the template to create will be based on this template) has been specified.");
        }
        if (referentProfile.getUri() == null) {
            throw new UForgeClientException(
                "Unable to create profile as no referent template has no URI specified.");

        }
        // The referent must belong to the same distribution the profile is created under. The
        // comparison calls equals on the referent's distribution URI, so the referent's URI is the
        // one dereferenced.
        if (!referentProfile.getDistributionUri().equals(d.getUri())) {
            throw new UForgeClientException(
                "Unable to create profile. Provided referentTemplate has a distribution URI (URI="
                    + referentProfile.getDistributionUri()
                    + ") different from the one provided in the distribution instance (Name="
                    + d.getName() + ",Version=" + d.getVersion() + ",Arch=" + d.getArch() + ",URI="
                    + d.getUri() + ")");
        }
        if (newProfile == null) {
            throw new UForgeClientException("Unable to create profile as it is null");
        }
        // Name and description must both be non-null and non-empty. Otherwise no request is made.
        if (newProfile.getName() == null || newProfile.getName().isEmpty()) {
            throw new UForgeClientException("The new profile name is null or empty.");
        }
        if (newProfile.getDescription() == null || newProfile.getDescription().isEmpty()) {
            throw new UForgeClientException("The new profile description is null or empty.");
        }
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();

        // The server builds the new profile from the referent template given by its URI. That is
        // why a null referent URI is rejected above instead of being sent.
        queryParams.add("basedOn", referentProfile.getUri().toString());
        // The new profile is posted under the distribution's profiles URI, with the referent
        // passed as the basedOn query parameter.
        DistribProfileTemplate dpt = super.post(newProfile, d.getBaseProfilesUri(), queryParams,
            DistribProfileTemplate.class);
        // This PkgList only contains selected packages by default
        PkgList pkgs = super.get(dpt.getPackagesUri(), PkgList.class);

        // The package URIs are only appended to the returned object. Nothing is sent back to the
        // server here, so the selection reaches the server only if the caller later passes dpt to
        // updateProfile.
        for (Pkg p : pkgs.getPackages()) {
            dpt.getPackageUris().getUris().add(p.getUri());
        }
        return dpt;
    }
    
    /**
     * Update the description and selected packages for a distribution profile.
     * 
     * @param profile distribution profile to update
     * @return the distribution profile template
     * @throws UForgeClientException error with the web services
     */
    public DistribProfileTemplate updateProfile(final DistribProfileTemplate profile) throws UForgeClientException {
        // Rejecting null here gives a UForgeClientException instead of a NullPointerException from
        // profile.getUri().
        if (profile == null) {
            throw new UForgeClientException("Profile is null.");
        }
        // The profile is sent to its own URI, so that URI must already be set.
        return super.put(profile,profile.getUri(), DistribProfileTemplate.class);
    }

    /**
     * Update the description and selected packages for a distribution profile.
     * 
     * @param profile distribution profile to update
     * @return the distribution profile
     * @throws UForgeClientException error with the web services
     */
    public DistribProfile updateProfile(final DistribProfile profile) throws UForgeClientException {
        // Same null guard as the template overload, before profile.getUri() is dereferenced.
        if (profile == null) {
            throw new UForgeClientException("Profile is null.");
        }
        return super.put(profile,profile.getUri(), DistribProfile.class);
    }

    /**
     * Get the list of services available for a specific distribution.
     * 
     * @param d the Distribution
     * @return the list of services available for the distribution
     * @throws UForgeClientException Error with the web services
     */
    public Services getAllServices(final Distribution d)
        throws UForgeClientException {
        return super.get(d.getBaseServicesUri(), Services.class, false);
    }

    /**
     * Get the list of services available for the distribution. This method is
     * useful if you have a direct link to all the services available for the
     * distribution.
     * 
     * @param uri URI where to get the list of services for a specific
     *            distribution
     * @return the list of services for the distribution.
     * @throws UForgeClientException Error with the web services
     */
    public Services getAllServices(final URI uri)
        throws UForgeClientException {
        return super.get(uri, Services.class, false);
    }

    /**
     * Get a specific distribution service for the distribution.
     * 
     * @param d the distribution
     * @param name name of the service to get
     * @return the service found on the server.
     * @throws UForgeClientException Error with the web services
     */
    public Service getService(final Distribution d, final String name)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Finds the service by name under the distribution's services URI.
        queryParams.add("name", name);
        return super.get(d.getBaseServicesUri(), queryParams, Service.class, true);
    }

    /**
     * Get a specific distribution service for the distribution.
     * 
     * @param service the Service
     * @return the service found on the server
     * @throws UForgeClientException Error with the web services
     */
    public Service getService(final Service service)
        throws UForgeClientException {
        return super.get(service.getUri(), Service.class, true);
    }

    /**
     * Get a specific distribution service for the distribution.
     * 
     * @param uri uri for the service
     * @return the service on the server.
     * @throws UForgeClientException Error with the web services
     */
    public Service getService(final URI uri)
        throws UForgeClientException {
        return super.get(uri, Service.class, true);
    }

    /**
     * Get the list of packages that compose the service.
     * 
     * @param service the service to guery the packages list
     * @return the PkgList instance which is the packages list
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllServicePkgs(final Service service)
        throws UForgeClientException {
        return super.get(service.getPackagesUri(), PkgList.class, false);
    }

    /**
     * Get the list of packages associated to a service usint its URI.
     * 
     * @param uri uri for the service
     * @return the packages list
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllServicePkgs(final URI uri)
        throws UForgeClientException {
        return super.get(uri, PkgList.class, false);
    }

    /**
     * Get the list of LanguageGroup available for a specific distribution.
     * 
     * @param d the distribution.
     * @return the list of language groups
     * @throws UForgeClientException Error with the web services
     */
    public LanguageGroups getAllLanguageGroups(final Distribution d)
        throws UForgeClientException {
        return super.get(d.getBaseLanguageGroupsUri(), LanguageGroups.class, true);
    }

    /**
     * Get the list of LanguageGroup available for a specific distribution
     * matching a specific language.
     * 
     * @param uri uri for the language groups of a specific distribution.
     * @param language language to match.
     * @return a list of LanguageGroups.
     * @throws UForgeClientException Error with the web services
     */
    public LanguageGroups getAllLanguageGroups(final URI uri, final String language)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Filters the language groups under uri by the given language.
        queryParams.add("language", language);
        return super.get(uri, queryParams, LanguageGroups.class, true);
    }

    /**
     * Get the list of LanguageGroup available for a specific distribution using
     * a specific language.
     * 
     * @param d distribution for which we want to find a language group.
     * @param language the language to be found
     * @return the language group for the selected language if it exists. If not
     *         it will return null
     * @throws UForgeClientException Error with the web services
     */
    public LanguageGroup getLanguageGroup(final Distribution d, final String language)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // The key here is "lang", while getAllLanguageGroups sends "language".
        queryParams.add("lang", language);
        return super.get(d.getBaseLanguageGroupsUri(), queryParams, LanguageGroup.class, true);
    }

    /**
     * Get a specific language group.
     * 
     * @param lg the language group to get
     * @return the language group if found on the server. If not it will return
     *         null
     * @throws UForgeClientException Error with the web services
     * @deprecated
     */
    @Deprecated
    public LanguageGroup getLanguageGroup(final LanguageGroup lg)
        throws UForgeClientException {
        // Always throws regardless of lg; the method is kept only so existing callers still
        // compile.
        throw new UForgeClientException(
            "getLanguage is deprecated. The notion of LanguageGroup has been removed from UForge 3.2.6. Please remove all the calls to this method in your code.");
    }

    /**
     * Get a specific language group.
     * 
     * @param uri uri of the language group.
     * @return the language group if found on the server. If not it will return
     *         null
     * @throws UForgeClientException Error with the web services
     */
    public LanguageGroup getLanguageGroup(final URI uri)
        throws UForgeClientException {
        return super.get(uri, LanguageGroup.class, true);
    }

    /**
     * Download the logo for a specific distribution.
     * 
     * @param d the distribution for which we want to get the logo.
     * @param localPath local path were the logo shoudl be saved.
     * @return the logo on the local filesystem.
     * @throws IOException Error with the web services
     * @throws UForgeClientException when eis there is an issue downloading the file
     */
    public File getLogo(final Distribution d, final String localPath)
        throws IOException, UForgeClientException {
        try {
            // The logo URI is built from the distribution's database id, not from its URI.
            return super.downloadFile(new URI("/distributions/" + d.getDbId() + "/logo"),
                localPath);
        } catch (final URISyntaxException ex) {
            // Parse failures are logged and return null instead of throwing.
            DistributionDelegate.logger.error(ex);
            return null;
        }
    }

    /**
     * Download the license file associated to a specific distribution.
     * 
     * @param d the distribution for which we want to get the license.
     * @param localPath local path were the license should be saved.
     * @return the license of the distribution on the local filesystem.
     * @throws IOException Error with the web services
     * @throws UForgeClientException when eis there is an issue downloading the file
     */
    public File getLicense(final Distribution d, final String localPath)
        throws IOException, UForgeClientException {
        try {
            // The license URI is built from the distribution's database id, like the logo.
            return super.downloadFile(new URI("/distributions/" + d.getDbId() + "/license"),
                localPath);
        } catch (final URISyntaxException ex) {
            // Parse failures are logged and return null instead of throwing.
            DistributionDelegate.logger.error(ex);
            return null;
        }
    }

    /**
     * Download a specific license using its URI.
     * 
     * @param uri uri of the license
     * @param localPath path to save the license
     * @return the license on the filesystem
     * @throws IOException error
     * @throws UForgeClientException when eis there is an issue downloading the file
     */
    public File getLicense(final URI uri, final String localPath)
        throws IOException, UForgeClientException {
        return super.downloadFile(uri, localPath);
    }

    /**
     * Returns the package based on its name.
     * 
     * @param d the distribution that comes with the packages.
     * @param name name of the package
     * @param date date for the package.
     * @return the package if it exists.
     * @throws UForgeClientException Package URI parsing error
     */
    public Pkg getPkg(final Distribution d, final String name, final Date date)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // The name is wrapped in "^...$" so it must match the whole package name. "bash" matches
        // "bash" but not "bash-completion". Regex metacharacters in name are still interpreted, so
        // "." matches any character. No arch filter is sent.
        queryParams.add("search", "^" + name + "$");
        if (date == null) {
            queryParams.add("to", ClientUtils.formatWSDate(new Date()));
        } else {
            queryParams.add("to", ClientUtils.formatWSDate(date));
        }
        queryParams.add("singleSearch", "true");
        return super.get(d.getBasePkgsUri(), queryParams, Pkg.class, false);
    }

    /**
     * Get a package for a specific distribution. Searches by architecture,
     * name and version
     * 
     * @param d distribution for which we want to get the package.
     * @param arch architecture of the package.
     * @param name full name of the package
     * @param version version of the package
     * @return the package if found on the server. Otherwise null.
     * @throws UForgeClientException Package URI parsing error
     */
    public Pkg getPkg(final Distribution d, final String arch, final String name, final String version)
        throws UForgeClientException {
        return this.getPkg(d, arch, "^" + name + "$", version, null, null);
    }

    /**
     * Get a package for a specific distribution. Searches by architecture,
     * name and version
     * 
     * @param d distribution for which we want to get the package.
     * @param arch architecture of the package.
     * @param name full name of the package
     * @param version version of the package
     * @param release the release (as opposed to version).
     * @return the package if found on the server. Otherwise null.
     * @throws UForgeClientException Package URI parsing error
     */
    public Pkg getPkg(final Distribution d, final String arch, final String name, final String version,
            final String release)
        throws UForgeClientException {
        return this.getPkg(d, arch, "^" + name + "$", version, release, null);
    }

    /**
     * Get a package on the server for the distribution for which the name match
     * a regexp.
     * 
     * @param d distribution
     * @param name illRegexp describing the name that shall match.
     * @return the first package on the server for which the name match the
     *         name param.
     * @throws UForgeClientException Package URI parsing error
     */
    public Pkg getPkg(final Distribution d, final String name)
        throws UForgeClientException {

        // Anchored whole-name search restricted to the distribution's own architecture, with no
        // version or release filter, as of now.
        return this.getPkg(d, d.getArch(), "^" + name + "$", null, null, null);
    }

    /**
     * Get a package for the distribution based on its name. Only package
     * installed on the appliance at the last package update will be taket into
     * account.
     * 
     * @param d the distribution
     * @param a the appliance to get package installed on.
     * @param name name of the package (String or regex)
     * @return the package if it was found otherwise null.
     * @throws UForgeClientException Package URI parsing error
     */
    public Pkg getPkg(final Distribution d, final Appliance a, final String name)
        throws UForgeClientException {
        // Arch is null, so no arch filter is sent and any architecture may match. The cutoff is
        // the appliance's last package update; if that is null, the current date is used.
        return this.getPkg(d, null, "^" + name + "$", null, null, a.getLastPkgUpdate());
    }

    /**
     * Get a package for the distribution based on its name and architecture. Only
     * packages installed on the appliance at the last package update will be taken into account.
     * 
     * @param d the distribution
     * @param a the appliance to get package installed on
     * @param arch architecture of the package
     * @param name name of the package (String or regex)
     * @return the package if it was found otherwise null.
     * @throws UForgeClientException Package URI parsing error
     */
    public Pkg getPkg(final Distribution d, final Appliance a, final String arch, final String name)
        throws UForgeClientException {
        // Same as the appliance lookup above, but with an explicit arch. A null or empty arch
        // still drops the filter.
        return getPkg(d, arch, "^" + name + "$", null, null, a.getLastPkgUpdate());
    }

    /**
     * Return the list of packages for a distribution and that match the regular
     * expression. Be aware, the package versions returned for a specific name
     * may not be the one that is installed on an appliance at the last package
     * update. The search is case sensitive.
     * 
     * @param d the distribution.
     * @param name (regexp) to match the names of the packages.
     * @return the list of packages for a distribution that match the name.
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(final Distribution d, final String name)
        throws UForgeClientException {
        // Defaults to no date bound given (so "now") and a case-sensitive search.
        return this.getAllPkgs(d, name, null,true);
    }

    /**
     * Return the list of packages for a distribution and that match the regular
     * expression. Be aware, the package versions returned for a specific name
     * may not be the one that is installed on an appliance at the last package
     * update.
     * 
     * @param d the distribution.
     * @param regexp the regexp to match the names of the packages (can be just the package name).
     * @param caseSensitive the search is <code>caseSensitive</code> or not.
     * @return the list of packages for a distribution that match the name.
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(final Distribution d, final String regexp,final boolean caseSensitive)
        throws UForgeClientException {
        // Same as the case-sensitive overload, with the date left null so the current date is
        // used.
        return this.getAllPkgs(d,regexp,null,caseSensitive);
    }


    /**
     * Get the packages based on the URI.
     * 
     * @param uri `base URI where to get packages.
     * @param name regular expression to match in search.
     * @return the list of packages for that match this uri
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(final URI uri, final String name)
        throws UForgeClientException {
        // Defaults to a case-sensitive search.
        return this.getAllPkgs(uri, name, true);
     }

    /**
     * Get the packages based on the URI.
     * 
     * @param regexp regular expression to match in search.
     * @param caseSensitive the search is <code>caseSensitive</code> or not.
     * @param uri `base URI where to get packages.
     * @return the list of packages for that match this uri
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(URI uri, String regexp,boolean caseSensitive)
            throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("search", regexp);
        queryParams.add("cs", String.valueOf(caseSensitive));
        // The "to" bound is always the current date; there is no date parameter here.
        queryParams.add("to", ClientUtils.formatWSDate(new Date()));
        return super.get(uri, queryParams, PkgList.class, false);
    }

    /**
     * Get the packages based on the URI.
     * 
     * @param uri `base URI where to get packages.
     * @param name regular expression to match in search.
     * @return the list of packages for that match this uri
     * @param caseSensitive the search is <code>caseSensitive</code> or not
     * @param arch architecture constraint
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(final URI uri, final String name, final boolean caseSensitive, final String arch)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("search", name);
        queryParams.add("cs", String.valueOf(caseSensitive));
        queryParams.add("to", ClientUtils.formatWSDate(new Date()));
        // arch is added even when null or empty, unlike the optional arch filter in getPkg and
        // getAllPkgsVersions.
        queryParams.add("arch", arch);
        return super.get(uri, queryParams, PkgList.class, false);
    }

    /**
     * Get the packages based on the URI.
     * 
     * @param uri `base URI where to get packages.
     * @param name regular expression to match in search.
     * @param caseSensitive <code>caseSensitive</code> or not
     * @param arch architecture constraint
     * @param toDate date to take into account the packages up to this date only
     * @return the list of packages for that match this uri
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(final URI uri, final String name, final boolean caseSensitive, final String arch,
            final Date toDate) throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("search", name);
        queryParams.add("cs", String.valueOf(caseSensitive));
        // A null toDate falls back to the current date.
        if (toDate == null) {
            queryParams.add("to", ClientUtils.formatWSDate(new Date()));
        } else {
            queryParams.add("to", ClientUtils.formatWSDate(toDate));
        }
        queryParams.add("arch", arch);
        return super.get(uri, queryParams, PkgList.class, false);
    }

    /**
     * Get the packages based on the URI.
     * 
     * @param d distribution to get the packages
     * @param name regular expression to match in search.
     * @param toDate date to take into account the packages up to this date only
     * @param caseSensitive <code>caseSensitive</code> or not
     * @return the list of packages for that match this uri
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(final Distribution d, final String name, final Date toDate, final boolean caseSensitive)
            throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Unlike getAllPkgs(Distribution), no orgId parameter is added here.
        queryParams.add("search", name);

        // A null toDate falls back to the current date.
        if (toDate == null) {
            queryParams.add("to", ClientUtils.formatWSDate(new Date()));
        } else {
            queryParams.add("to", ClientUtils.formatWSDate(toDate));
        }
        
        queryParams.add("cs", String.valueOf(caseSensitive));
        
        return super.get(d.getBasePkgsUri(), queryParams, PkgList.class, false);
    }

    /**
     * Get the packages based on the URI with a date constraint. The URI shall
     * be a base URI were packages are returned as it is required to query some
     * parameters in it to perform the requests. The search is case sensitive.
     * 
     * @param uri `base URI where to get packages. It has to be the firts URI
     *            (not the next URI in the page request)
     * @param regExp regular expression to match in search.
     * @param toDate the toDate to take into account
     * @return the list of packages for that match this uri up to toDate.
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(final URI uri, final String regExp, final Date toDate)
        throws UForgeClientException {        
        // Case sensitivity is fixed to true, and toDate is passed through unchanged, null
        // included.
        return this.getAllPkgs(uri, regExp, toDate, true);
    }

    /**
     * Get the packages based on the URI with a date constraint. The URI shall
     * be a base URI were packages are returned as it is required to query some
     * parameters in it to perform the requests.
     * 
     * @param uri `base URI where to get packages. It has to be the firts URI
     *            (not the next URI in the page request)
     * @param regExp regular expression to match in search.
     * @param toDate the toDate to take into account
     * @param caseSensitive the search is <code>caseSensitive</code> or not.
     * @return the list of packages for that match this uri up to toDate.
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgs(final URI uri, final String regExp, final Date toDate, final boolean caseSensitive)
        throws UForgeClientException {
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("search", regExp);
        // Unlike the other dated overloads, a null toDate is not replaced by the current date
        // here; it is passed to formatWSDate as is.
        queryParams.add("to", ClientUtils.formatWSDate(toDate));
        queryParams.add("cs", String.valueOf(caseSensitive));

        return super.get(uri, queryParams, PkgList.class, false);
    }

    /**
     * Get the packages based on the URI. The URI shall be a base URI were
     * packages are returned as it is required to query some parameters in it
     * to perform the requests.
     * 
     * @param uri `base URI where to get packages. It has to be the firts URI
     *            (not the next URI in the page request)
     * @param regExp regular expression to match in search.
     * @param arch is the arch of the packages to return.
     * @param caseSensitive the <code>caseSensitive</code> parameter of the
     *            request.
     * @return the list of packages for that match this uri.
     * @throws UForgeClientException Error with the web services
     */
    public PkgList getAllPkgsVersions(final URI uri, final String regExp, final String arch,
            final boolean caseSensitive) throws UForgeClientException {
        // No "to" date is sent, so the search is not bounded by date.
        final MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        queryParams.add("search", regExp);
        // arch is sent only when non-null and non-empty.
        if ((arch != null) && (!arch.isEmpty())) {
            queryParams.add("arch", arch);
        }
        queryParams.add("cs", String.valueOf(caseSensitive));
        return super.get(uri, queryParams, PkgList.class, false);
    }

    /**
     * Get a milestone of a distribution by its name.
     * 
     * @param d Distribution
     * @param name Name of the milestone to get
     * @return the milestone
     * @throws UForgeClientException Error with the web services
     */
    public Milestone getMilestone(final Distribution d, final String name)
        throws UForgeClientException {
        // The milestone name is appended as a path segment under the distribution's milestones
        // URI. UriBuilder.path keeps "/" characters, so a name containing "/" produces extra path
        // segments.
        return super.get(UriBuilder.fromUri(d.getBaseMilestonesUri())
            .path(name).build(), Milestone.class, false);
    }
}
