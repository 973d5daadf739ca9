package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.DistribProfile;
import com.qualaro.client.common.objects.OSUpdates;
import com.qualaro.client.common.objects.PkgList;
import com.qualaro.client.common.objects.Service;
import com.qualaro.client.common.objects.Services;
import com.qualaro.client.common.utils.ClientUtils;

import java.net.URI;
import java.util.Date;

import javax.ws.rs.core.MultivaluedMap;

/**
 * This delegate allow you to communicate with the Appliance OSProfile API.
 * 
 */
public class ApplianceOSProfileDelegate extends Delegate<DistribProfile> {

    /**
     * Create a new delegate.
     * 
     * @param connector
     *            the connector to use to send the request
     */
    public ApplianceOSProfileDelegate(UForgeConnector connector) {
        super(connector);
    }

    /**
     * create the default distribProfile object associated with the given
     * appliance.
     * 
     * @param appliance
     *            the appliance to associate the new DistribProfile with
     * @param distribProfile
     *            the new distribution profile object
     * @return the new created DistribProfile object
     * @throws UForgeClientException
     *             if any error occurs..
     */
    public DistribProfile create(Appliance appliance,
            DistribProfile distribProfile) throws UForgeClientException {
        // The profile is posted to the appliance's base OS profile URI. get(Appliance) and
        // delete(Appliance) use a different one, the OS profile URI.
        return super.post(distribProfile, appliance.getBaseOsProfileUri(),
                DistribProfile.class);
    }

    /**
     * Create the default distribProfile object associated with the appliance
     * with the given uri.
     * 
     * @param uri
     *            uri to the Appliance OSProfile
     * @param distribProfile
     *            the new distribution profile object
     * @return the new created DistribProfile object
     * @throws UForgeClientException
     *             if any error occurs..
     */
    public DistribProfile create(URI uri, DistribProfile distribProfile)
            throws UForgeClientException {
        // The caller supplies the target, so no appliance is involved and any URI accepting a
        // DistribProfile post can be passed.
        return super.post(distribProfile, uri, DistribProfile.class);
    }

    /**
     * Update the distrib profile object with its new values.
     * 
     * @param distribProfile
     *            a DistribProfile object to update
     * @return the updated DistribProfile object
     * @throws UForgeClientException
     *             if any error occurs while updating the distrib profile.
     */
    public DistribProfile update(DistribProfile distribProfile)
            throws UForgeClientException {
        // The target is read from the profile itself, so the profile must carry the URI of an
        // existing resource, such as one returned by create or get.
        return super.put(distribProfile, distribProfile.getUri(),
                DistribProfile.class);
    }

    /**
     * Update the distrib profile at the given uri.
     * 
     * @param uri
     *            uri to the OSProfile to update
     * @param distribProfile
     *            a DistribProfile object to update
     * @return the updated DistribProfile object
     * @throws UForgeClientException
     *             if any error occurs while updating the distrib profile.
     */
    public DistribProfile update(URI uri, DistribProfile distribProfile)
            throws UForgeClientException {
        // The body and the target are given separately; the URI argument decides where the PUT
        // goes, whatever URI the profile holds.
        return super.put(distribProfile, uri, DistribProfile.class);
    }

    /**
     * Retrieves the distribution profile using its appliance.
     * 
     * @param appliance
     *            an appliance which has a distribution profile
     * @return a fully initialized DistribProfile object
     * @throws UForgeClientException
     *             if any error occurs.
     */
    public DistribProfile get(Appliance appliance) throws UForgeClientException {
        // This reads the appliance's OS profile URI, not the base OS profile URI that
        // create(Appliance, DistribProfile) posts to.
        return super.get(appliance.getOsProfileUri(), DistribProfile.class,
                true);
    }

    /**
     * Retrieves the distribution profile using its uri.
     * 
     * @param distribProfile
     *            a DistribProfile object which has a uri
     * @return a fully initialized DistribProfile object
     * @throws UForgeClientException
     *             if any error occurs.
     */
    public DistribProfile get(DistribProfile distribProfile)
            throws UForgeClientException {
        return super.get(distribProfile.getUri(), DistribProfile.class, true);
    }

    /**
     * Retrieves the distribution profile at the given {@link URI}
     * 
     * @param uri
     *            the {@link URI} pointing to the object to retrieve
     * @return a fully initialized DistribProfile object
     * @throws UForgeClientException
     *             if any error occurs.
     */
    public DistribProfile get(URI uri) throws UForgeClientException {
        return super.get(uri, DistribProfile.class, true);
    }

    /**
     * Delete the given distribution profile.
     * 
     * @param distribProfile
     *            a DistribProfile object to delete
     * @return true if the deletion was successful, else false.
     * @throws UForgeClientException
     *             if any error occurs
     */
    public boolean delete(DistribProfile distribProfile)
            throws UForgeClientException {
        // Only the profile's URI is used; no other field of the object affects the request.
        return super.delete(distribProfile.getUri());
    }

    /**
     * Delete the distrib profile object with the given uri.
     * 
     * @param uri
     *            an uri to a DistribPRofile object
     * @return true if the object was deleted
     * @throws UForgeClientException
     *             if any error occurs.
     */
    @Override
    public boolean delete(URI uri) throws UForgeClientException {
        // The behaviour is the inherited delete; the override only keeps this overload set
        // documented on this class.
        return super.delete(uri);
    }

    /**
     * Delete the default appliance distribution profile.
     * 
     * @param appliance
     *            the appliance to remove OSProfile from
     * @return true if the deletion was successful, else false.
     * @throws UForgeClientException
     *             if any error occurs
     */
    public boolean delete(Appliance appliance) throws UForgeClientException {
        // This targets the same OS profile URI that get(Appliance) reads.
        return super.delete(appliance.getOsProfileUri());
    }

    /**
     * Retrieves all packages of a distribution profile object.
     * 
     * @param distribProfile
     *            a DistribProfile object
     * @return the PkgList of the distribution profile
     * @throws UForgeClientException
     *             if any error occurs while retrieving packages information.
     */
    public PkgList getAllPkgs(DistribProfile distribProfile)
            throws UForgeClientException {
        // Packages have their own URI on the profile, separate from the profile URI itself, and
        // are read as a PkgList.
        return super.get(distribProfile.getPackagesUri(), PkgList.class, false);
    }

    /**
     * Retrieves all packages of a distribution profile object.
     * 
     * @param uri
     *            and uri to the PkgList
     * @return the PkgList of the distribution profile
     * @throws UForgeClientException
     *             if any error occurs while retrieving packages information.
     */
    public PkgList getAllPkgs(URI uri) throws UForgeClientException {
        return super.get(uri, PkgList.class, false);
    }

    /**
     * Update pkgs list associated to the distribution profile.
     * 
     * @param distribProfile
     *            the distribution profile object we want to update pkgs list
     * @param pkgList
     *            the new packages list to apply to the distribution profile
     * @return the updated PkgList
     * @throws UForgeClientException
     *             if any error occurs.
     */
    public PkgList updateAllPkgs(DistribProfile distribProfile, PkgList pkgList)
            throws UForgeClientException {
        // The given list is put on the profile's packages URI, and the server's answer is returned
        // as the new PkgList.
        return super.put(pkgList, distribProfile.getPackagesUri(),
                PkgList.class, false);
    }

    /**
     * Update pkgs list associated to the uri to the PkgList.
     * 
     * @param uri
     *            the uri to a PkgList object
     * @param pkgList
     *            the new packages list to apply to the distribution profile
     * @return the updated PkgList
     * @throws UForgeClientException
     *             if any error occurs.
     */
    public PkgList updateAllPkgs(URI uri, PkgList pkgList)
            throws UForgeClientException {
        return super.put(pkgList, uri, PkgList.class, false);
    }

    /**
     * Retrieves all services of a distribution profile object.
     * 
     * @param distribProfile
     *            a DistribProfile object
     * @return a Services object
     * @throws UForgeClientException
     *             if any error occurs while retrieving services information.
     */
    public Services getAllServices(DistribProfile distribProfile)
            throws UForgeClientException {
        // Services are read from the profile's services URI, not from the profile URI.
        return super.get(distribProfile.getServicesUri(), Services.class, false);
    }

    /**
     * Retrieves all services from the given uri to a Services objects.
     * 
     * @param uri
     *            of the DistribProfile{@link Service} objects
     * @return a Services object
     * @throws UForgeClientException
     *             if any error occurs while retrieving services information.
     */
    public Services getAllServices(URI uri) throws UForgeClientException {
        return super.get(uri, Services.class, false);
    }

    /**
     * Get a service; service must have a valid uri.
     * 
     * @param service
     *            with a uri attribute pointing to existing resource.
     * @return a Service object
     * @throws UForgeClientException
     *             if any error occurs while retrieving service information.
     */
    public Service getService(Service service) throws UForgeClientException {
        return super.get(service.getUri(), Service.class, true);
    }

    /**
     * Get the service at the given uri.
     * 
     * @param uri
     *            pointing to a service
     * @return a Service object
     * @throws UForgeClientException
     *             if any error occurs while retrieving service information.
     */
    public Service getService(URI uri) throws UForgeClientException {
        return super.get(uri, Service.class, true);
    }

    /**
     * Retrieves all packages of a distribution profile's service.
     * 
     * @param service
     *            a Service object
     * @return the PkgList of the service
     * @throws UForgeClientException
     *             if any error occurs while retrieving packages information.
     */
    public PkgList getAllServicePkgs(Service service)
            throws UForgeClientException {
        // A service's packages come from the service's own packages URI, independent of the
        // profile that owns the service.
        return super.get(service.getPackagesUri(), PkgList.class, false);
    }

    /**
     * Retrieves all packages from a service uri.
     * 
     * @param uri
     *            of the service
     * @return the PkgList
     * @throws UForgeClientException
     *             if any error occurs while retrieving packages information.
     */
    public PkgList getAllServicePkgs(URI uri) throws UForgeClientException {
        return super.get(uri, PkgList.class, false);
    }

    /**
     * Retrieves all Updates for the given distribution profile.
     * 
     * @param distribProfile
     *            an OS profile
     * @return the UpdateList of the distribution profile
     * @throws UForgeClientException
     *             if any error occurs while retrieving updates information.
     */

    public OSUpdates getAllUpdates(DistribProfile distribProfile)
            throws UForgeClientException {
        // Passing two null dates takes the plain branch below, so no query parameters are sent.
        return getAllUpdates(distribProfile, null, null);
    }

    /**
     * Retrieves all Updates for the given distribution profile.
     * 
     * @param distribProfile
     *            an OS profile
     * @param fromDate
     *            the date used to query the business service for the list of
     *            updates is applied from a distribution profile.
     * @param toDate
     *            the date used to query the business service for installing the
     *            list of updates to a distribution profile.
     * @return the UpdateList of the distribution profile
     * @throws UForgeClientException
     *             if any error occurs while retrieving updates information.
     */
    public OSUpdates getAllUpdates(DistribProfile distribProfile, Date fromDate, Date toDate)
        throws UForgeClientException {
        // With neither bound set, no query map is built and the updates URI is requested as is.
        if(fromDate == null && toDate == null){
            return super.get(distribProfile.getUpdatesUri(), OSUpdates.class, false);
        }
        // Each bound is added only when it is set, so an open end leaves its parameter out
        // entirely; with only fromDate set, just "from" is sent.
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        if(fromDate != null){
            // Both bounds go through ClientUtils.formatWSDate, so "from", "to" and "at" share one
            // date format.
            queryParams.add("from", ClientUtils.formatWSDate(fromDate));
        }
        if(toDate != null){
            queryParams.add("to", ClientUtils.formatWSDate(toDate));
        }
        return super.get(distribProfile.getUpdatesUri(), queryParams, OSUpdates.class, false);
    }

    /**
     * Retrieves all Updates for the given distribution profile.
     * 
     * @param distribProfile
     *            an OS profile
     * @param at
     *            the date used to query the business service for the list of
     *            updates is applied to a distribution profile.
     * @return the UpdateList of the distribution profile
     * @throws UForgeClientException
     *             if any error occurs while retrieving updates information.
     */
    public OSUpdates getAllUpdates(DistribProfile distribProfile, Date at)
            throws UForgeClientException {
        // This stays null when no date is given.
        String atString = null;

        if (at != null) {
            atString = ClientUtils.formatWSDate(at);
        }

        // Unlike the range form, this map is always built and always carries simulate=true
        // together with "at". That flag is what separates this read from updateTo, which sends the
        // same "at" parameter in a PUT.
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // add a simulate parameter to call W/S with simulate=true
        queryParams.add("simulate", "true");
        // add the "at" parameter
        queryParams.add("at", atString);
        // This is the same updates URI as the range form; only the query parameters differ.
        return super.get(distribProfile.getUpdatesUri(), queryParams,
                OSUpdates.class, false);
    }

    /**
     * Call update service, installing the list of updates to a distribution
     * profile.
     * 
     * @param distribProfile
     *            an OS profile
     * @param at
     *            a java {@link Date} object
     * @return the Appliance objects with updated OSProfile
     * @throws UForgeClientException
     *             if any error occurs while applying the updates.
     */
    public Appliance updateTo(DistribProfile distribProfile, Date at)
            throws UForgeClientException {
        // This stays null when no date is given.
        String atString = null;

        // format the date if not null
        if (at != null) {
            atString = ClientUtils.formatWSDate(at);
        }

        // add the "at" parameter
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // Only "at" is sent here, with no simulate flag, unlike getAllUpdates(DistribProfile,
        // Date).
        queryParams.add("at", atString);
        // The PUT has no body, so the query parameter is the whole request content. The answer is
        // typed as the Appliance, not the profile.
        return super.put(null, distribProfile.getUpdatesUri(), queryParams,
                Appliance.class);
    }
}
