package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDistribProfileTemplate;
import com.qualaro.client.common.internal.objects.InternalDistribProfiles;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Class representing a set of distribProfiles.
 * 
 * object DistribProfiles
 *   objects relationship: Set<DistribProfile> # only one degree
 */
public class DistribProfiles implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(DistribProfiles.class);

    private Set<DistribProfile> profile;

    /**
     * Create a new instance of DistribProfiles
     */
    public DistribProfiles() {
        this.setProfiles(new HashSet<DistribProfile>());
    }

    /**
     * @return the profile
     */
    public Set<DistribProfile> getProfiles() {
        // Returns the live set, which toApi fills directly.
        return this.profile;
    }

    /**
     * @param profiles
     *            the profile to set
     */
    public void setProfiles(final Set<DistribProfile> profiles) {
        this.profile = profiles;
    }

    /**
     * Method used to transform DistribProfiles from the internal model into the API.
     * 
     * @param obj
     * @return represents a Distribution Profiles
     */
    public static DistribProfiles toApi(final Object obj) {
        if (obj == null) {
            return null;
        }
        final InternalDistribProfiles oInternal = (InternalDistribProfiles) obj;
        final DistribProfiles o = new DistribProfiles();
        // Elements are typed as templates, and DistribProfile.toApi picks its branch from each
        // element's runtime type. Plain templates become profiles with null profile-only fields;
        // null entries become null elements.
        for (final InternalDistribProfileTemplate d : oInternal.getObjects()) {
            o.getProfiles().add(DistribProfile.toApi(d));
        }
        return o;
    }

    /**
     * Method used to transform DistribProfiles from the API into the internal model.
     * 
     * @return the model representation of a distributions profiles
     */
    @Override
    public InternalDistribProfiles fromApi() {
        final InternalDistribProfiles o = new InternalDistribProfiles();
        for (final DistribProfile d : this.getProfiles()) {
            // Null elements are skipped on the way back, so any entry that toApi turned into null
            // is dropped.
            if (d != null) {
                o.getObjects().add(d.fromApi());
            }
        }
        return o;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
