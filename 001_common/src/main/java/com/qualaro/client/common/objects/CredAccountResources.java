package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCredAccountResource;
import com.qualaro.client.common.internal.objects.InternalCredAccountResources;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <b>CredAccountResources objects</b>.
 * 
 */
public class CredAccountResources implements UForgeClientObject {

    /** The Constant logger. */
    private static final Logger logger = Logger.getLogger(CredAccountResources.class);

    /** The resources list. */
    private Set<CredAccountResource> resources;

    /**
     * Instantiates a new resources object.
     */
    public CredAccountResources() {
        resources = new HashSet<CredAccountResource>();
    }

    /**
     * Gets the resource list.
     * 
     * @return the resource set.
     */
    public Set<CredAccountResource> getResources() {
        // Returns the live set, not a copy.
        return resources;
    }

    /**
     * Sets the resources.
     * 
     * @param comments
     *            the resource list to set.
     */
    public void setComments(Set<CredAccountResource> comments) {
        // Replaces the resources set by reference. With null, getResources returns null and
        // fromApi throws NullPointerException when it iterates.
        this.resources = comments;
    }

    /**
     * Transform from api.
     * 
     * @param obj
     *            the object to transform.
     * @return the transformed object.
     * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
     */
    public static CredAccountResources toApi(Object obj) {
        // If parameter is null, return null
        if (obj == null) {
            // Null in gives null out, not an empty resource set.
            return null;
        }

        // Copy internal object into SDK object
        final InternalCredAccountResources oInternal = (InternalCredAccountResources) obj;
        final CredAccountResources o = new CredAccountResources();
        // Each converted resource goes into a new HashSet, so entries that compare equal after
        // conversion collapse into one. A null internal collection throws NullPointerException.
        for (final InternalCredAccountResource c : oInternal.getResources()) {
            o.getResources().add(CredAccountResource.toApi(c));
        }
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
     */
    @Override
    public InternalCredAccountResources fromApi() {
        InternalCredAccountResources o = new InternalCredAccountResources();

        // Copy SDK object into internal object
        for (final CredAccountResource c : this.getResources()) {
            // Null entries are skipped rather than passed to the internal object.
            if (c != null) {
                o.getResources().add(c.fromApi());
            }
        }
        return o;
    }

}
