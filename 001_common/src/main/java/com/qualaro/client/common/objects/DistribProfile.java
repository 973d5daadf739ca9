package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDistribProfile;
import com.qualaro.client.common.internal.objects.InternalDistribProfileTemplate;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * Use the static toApi function to transform an internal object into an API instance.
 * The common attributes are transformed by {@link DistribProfileTemplate}.
 */
public class DistribProfile extends DistribProfileTemplate {

    private static final Logger logger = Logger.getLogger(DistribProfile.class);

    private URI standardProfile;
    private URI applianceUri;
    private URI updatesUri;

    private boolean excludeDocs;

    private URI chosenLanguageGroupUri;
    private LanguageGroup chosenLanguageGroup;

    private URI chosenServicesUri;
    private UriList chosenServiceUris;

    /**
     * Create a new instance of DistribProfile
     */
    public DistribProfile() {
        super();
    }

    /**
     * Create a new instance of DistribProfile
     * 
     * @param distribProfile
     */
    public DistribProfile(final DistribProfileTemplate distribProfile) {
        super(distribProfile);
    }

    /**
     * @return the standard profile
     */
    public URI getStandardProfile() {
        return this.standardProfile;
    }

    /**
     * @param standardProfile
     *            the url of standard profile
     */
    private void setStandardProfile(final URI standardProfile) {
        this.standardProfile = standardProfile;
    }

    /**
     * @param distribProfile
     *            the template whose uri is used as standardProfile
     */
    public void setDistribProfileTemplate(final DistribProfileTemplate distribProfile) {
        // Keeps only the template's uri, not the template itself. A null template throws
        // NullPointerException.
        this.standardProfile = distribProfile.getUri();
    }

    public URI getApplianceUri() {
        return this.applianceUri;
    }

    /**
     * @param applianceUri
     *            the applianceUri to set
     */
    private void setApplianceUri(final URI applianceUri) {
        this.applianceUri = applianceUri;
    }

    /**
     * @return the chosenLanguageGroup
     */
    @Deprecated
    public LanguageGroup getChosenLanguageGroup() {
        return this.chosenLanguageGroup;
    }

    /**
     * @param chosenLanguageGroup
     *            the chosenLanguageGroup to set
     */
    @Deprecated
    public void setChosenLanguageGroup(final LanguageGroup chosenLanguageGroup) {
        this.chosenLanguageGroup = chosenLanguageGroup;
    }

    /**
     * @return the chosenLanguageGroupUri
     */
    @Deprecated
    public URI getChosenLanguageGroupUri() {
        return this.chosenLanguageGroupUri;
    }

    /**
     * @param chosenLanguageGroupUri
     *            the chosenLanguageGroupUri to set
     */
    @Deprecated
    private void setChosenLanguageGroupUri(final URI chosenLanguageGroupUri) {
        this.chosenLanguageGroupUri = chosenLanguageGroupUri;
    }

    /**
     * @return the chosenServiceUris
     */
    public UriList getChosenServiceUris() {
        return this.chosenServiceUris;
    }

    /**
     * @param chosenServiceUris
     *            the chosenServiceUris to set
     */
    public void setChosenServiceUris(final UriList chosenServiceUris) {
        this.chosenServiceUris = chosenServiceUris;
    }

    public URI getChosenServicesUri() {
        return this.chosenServicesUri;
    }

    /**
     * @param chosenServicesUri
     *            the chosenServicesUri to set
     */
    private void setChosenServicesUri(final URI chosenServicesUri) {
        this.chosenServicesUri = chosenServicesUri;
    }

    /**
     * Add service to the distribution
     * 
     * @param s
     */
    public void addService(final Service s) {
        // chosenServiceUris must be set first. No constructor creates it, so on a new object this
        // throws NullPointerException.
        this.getChosenServiceUris().addUri(s.getUri());
    }

    /**
     * Remove service from the distribution
     * 
     * @param s
     */
    public void removeService(final Service s) {
        // Removal matches the service by its uri.
        this.getChosenServiceUris().getUris().remove(s.getUri());
    }

    public URI getUpdatesUri() {
        return this.updatesUri;
    }

    /**
     * @param updatesUri
     *            the updatesUri to set
     */
    private void setUpdatesUri(final URI updatesUri) {
        this.updatesUri = updatesUri;
    }

    /**
     * Method used to transform a distribution profile from the internal model into the API.
     * 
     * @return represents a distribution profile
     */
    public static DistribProfile toApi(final Object obj) {
        if (obj == null) {
            return null;
        }

        DistribProfile o = null;

        // InternalDistribProfile is checked first because it is also an
        // InternalDistribProfileTemplate. In the other order, profiles would lose standardProfile,
        // applianceUri and updatesUri.
        if (obj instanceof InternalDistribProfile) {
            final InternalDistribProfile oInternal = (InternalDistribProfile) obj;
            final DistribProfileTemplate distribProfile = DistribProfileTemplate.toApi(oInternal);
            o = new DistribProfile(distribProfile);
            o.setStandardProfile(oInternal.getStandardProfile());
            o.setApplianceUri(oInternal.getApplianceUri());
            o.setUpdatesUri(oInternal.getUpdatesUri());
        } else if (obj instanceof InternalDistribProfileTemplate) {
            final InternalDistribProfileTemplate oInternal = (InternalDistribProfileTemplate) obj;
            // A bare template gives a DistribProfile whose profile-only fields stay null.
            final DistribProfileTemplate distribProfile = DistribProfileTemplate.toApi(obj);
            o = new DistribProfile(distribProfile);
        }
        // Input of any other type returns null rather than throwing.
        return o;
    }

    /**
     * Method used to transform a distribution profile from the API into the internal model.
     * 
     * @return the model representation of a distribution profile
     */
    @Override
    public InternalDistribProfile fromApi() {
        // The common fields come from the parent, and only these three profile fields are added.
        // The chosen service and language group fields are never written to the internal model.
        final InternalDistribProfile o = super.distribProfileFromApi();
        o.setStandardProfile(this.getStandardProfile());
        o.setApplianceUri(this.getApplianceUri());
        o.setUpdatesUri(this.getUpdatesUri());
        return o;
    }
}
