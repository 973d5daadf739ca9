package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalSubscriptionProfile;
import com.qualaro.client.common.internal.objects.InternalSubscriptionProfiles;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

/**
 * Object that describes a list of subscription profiles
 * 
 * @ingroup objects
 * @see SubscriptionProfile
 */
@XmlRootElement(name = "subscriptionProfiles")
public class SubscriptionProfiles implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(com.qualaro.client.common.objects.SubscriptionProfiles.class);
    /**
     * SubscriptionProfile declares no equals, so membership is by identity. For example, two
     * separate profiles with the same URI are both kept.
     */
    private Set<SubscriptionProfile> subscriptionProfiles = new HashSet<>();

    /**
     * Gets the collection of subscription profile objects.
     * 
     * @return Collection of subscription profile objects
     */
    @XmlElement(name = "subscriptionProfile")
    public Set<SubscriptionProfile> getSubscriptionProfiles() {
        return subscriptionProfiles;
    }

    /**
     * Sets the collection of subscription profile objects.
     * 
     * @param subscriptions Collection of subscription profile objects
     */
    public void setSubscriptionProfiles(Set<SubscriptionProfile> subscriptions) {
        // The given set is stored as is, not copied.
        this.subscriptionProfiles = subscriptions;
    }

    /**
     * Add a subscription profile object to the collection.
     * 
     * @param sp A subscription profile
     */
    public void add(SubscriptionProfile sp) {
        getSubscriptionProfiles().add(sp);
    }

    /**
     * Remove a subscription profile object of the collection
     * 
     * @param sp A subscription profile
     */
    public void remove(SubscriptionProfile sp) {
        // This removes only the very instance passed. An equal-looking profile built elsewhere is
        // not removed.
        getSubscriptionProfiles().remove(sp);
    }

    /**
     * Maps an internal object in the OS API to a public object in the client API
     * 
     * @param obj The object to map
     * @return The mapped public object
     */
    static public SubscriptionProfiles toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Throws ClassCastException unless obj is an InternalSubscriptionProfiles.
        InternalSubscriptionProfiles spInternal = (InternalSubscriptionProfiles) obj;
        SubscriptionProfiles result = new SubscriptionProfiles();
        // A null internal element maps to null and is added as a null entry.
        for (InternalSubscriptionProfile ai : spInternal.getObjects()) {
            result.getSubscriptionProfiles().add(SubscriptionProfile.toApi(ai));
        }
        return result;
    }

    /**
     * Maps a public object in the client API to an internal object in the OS API
     * 
     * @return The mapped internal object
     */
    @Override
    public InternalSubscriptionProfiles fromApi() {
        InternalSubscriptionProfiles spList = new InternalSubscriptionProfiles();
        for (SubscriptionProfile sp : getSubscriptionProfiles()) {
            // Null entries are skipped, so they do not reach the internal list.
            if (sp != null) {
                spList.getObjects().add(sp.fromApi());
            }
        }
        return spList;
    }

    /**
     * Gets this object as a string
     * 
     * @return The subscription profile string
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(fromApi());
    }

    /**
     * Return an XML blob for this class.
     * 
     * @return an XML dump for object {@see SubscriptionProfiles}
     */
    public String xmlDump() {
        // The XmlRootElement and XmlElement names on this class decide the element names in the
        // dump.
        return PrintUtils.xmlDump(this);
    }

    /**
     * Return a JSON blob for this class.
     * 
     * @return a JSON dump for object {@see SubscriptionProfiles}
     */
    public String jsonDump() {
        return PrintUtils.jsonDump(this);
    }
}
