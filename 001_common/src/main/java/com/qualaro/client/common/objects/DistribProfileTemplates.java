package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDistribProfileTemplate;
import com.qualaro.client.common.internal.objects.InternalDistribProfileTemplates;
import com.qualaro.client.common.internal.objects.InternalDistribProfiles;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Client-side set of profile templates kept in a HashSet. DistribProfileTemplate does not override
 * equals, so membership is by identity: two templates with identical fields are both kept.
 */
public class DistribProfileTemplates implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(DistribProfileTemplates.class);

    private Set<DistribProfileTemplate> profile;

    /**
     * Create a new instance of DistribProfileTemplates
     */
    public DistribProfileTemplates() {
        this.setProfiles(new HashSet<DistribProfileTemplate>());
    }

    /**
     * @return the profile
     */
    public Set<DistribProfileTemplate> getProfiles() {
        return this.profile;
    }

    /**
     * @param profiles
     *            the profile to set
     */
    public void setProfiles(final Set<DistribProfileTemplate> profiles) {
        profile = profiles;
    }

    /**
     * @param profile
     *            the profile template to add
     */
    public void addProfile(final DistribProfileTemplate profile) {
        // Adding the same instance twice keeps one entry. Null is accepted.
        this.getProfiles().add(profile);
    }

    /**
     * @param profile
     *            the profile template to remove
     */
    public void removeProfile(final DistribProfileTemplate profile) {
        // Removes only that exact instance, not a template with equal fields.
        this.getProfiles().remove(profile);
    }

    /**
     * Method used to transform DistribProfileTemplates from the internal model into the API.
     * 
     * @param obj
     * @return represents a set of Distribution Profile Templates
     */
    public static DistribProfileTemplates toApi(final Object obj) {
        if (obj == null) {
            return null;
        }
        final InternalDistribProfileTemplates oInternal = (InternalDistribProfileTemplates) obj;
        final DistribProfileTemplates o = new DistribProfileTemplates();
        for (final InternalDistribProfileTemplate d : oInternal.getObjects()) {
            // Each element is converted as a plain template, so profile-only fields of
            // InternalDistribProfile entries are not read. A null entry becomes a null element.
            o.getProfiles().add(DistribProfileTemplate.toApi(d));
        }
        return o;
    }

    /**
     * Method used to transform DistribProfileTemplates from the API into the internal model.
     * The profiles are not copied.
     * 
     * @return an empty model representation of distribution profiles
     */
    @Override
    public InternalDistribProfiles fromApi() {
        final InternalDistribProfiles o = new InternalDistribProfiles();
        return o;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
