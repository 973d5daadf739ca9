package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalMembership;
import com.qualaro.client.common.internal.objects.InternalMemberships;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Bean used as a container to hold a group of memberships as a response to a user
 * request for the memberships associated to him/her.
 * 
 * 
 */
public class Memberships implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(Memberships.class);
    /**
     * Membership equality is defined in Referral, so whether duplicates merge in this set depends
     * on that class.
     */
    private Set<Membership>     memberships;
    /**
     * A response message that travels with the set. Both toApi and fromApi copy it unchanged.
     */
    private String              msg;

    /**
     * default constructor
     */
    public Memberships() {
        super();
        setMemberships(new HashSet<Membership>());
    }

    /**
     * @return the a set of memberships
     */
    public Set<Membership> getMemberships() {
        return memberships;
    }

    /**
     * @param memberships
     *            the set of memberships to set
     */
    @SuppressWarnings("unused")
    private void setMemberships(Set<Membership> memberships) {
        this.memberships = memberships;
    }

    /**
     * @return the msg associated to the request response
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg
     *            the msg to set associated to the request response
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @param membership
     *            a membership to add to the set of memberships
     */

    @SuppressWarnings("unused")
    private void addMembership(Membership membership) {
        getMemberships().add(membership);
    }

    /**
     * 
     * @param object
     * @return Memberships API object
     */
    public static Memberships toApi(final Object object) {
        // A null input gives null. Any other input must be an InternalMemberships, or the cast
        // fails with a ClassCastException.
        if (object == null) {
            return null;
        }
        InternalMemberships oInternal = (InternalMemberships) object;
        Memberships o = new Memberships();

        // A null internal membership becomes a null entry, because Membership.toApi returns null
        // for it.
        for (InternalMembership s : oInternal.getObjects()) {
            o.getMemberships().add(Membership.toApi(s));
        }
        o.setMsg(oInternal.getMsg());

        return o;
    }

    /**
     * @return Internal object
     */
    @Override
    public InternalMemberships fromApi() {
        InternalMemberships o = new InternalMemberships();

        for (Membership s : getMemberships()) {
            // Null entries are dropped instead of being converted.
            if (s != null) {
                o.getObjects().add(s.fromApi());
            }
        }
        o.setMsg(getMsg());

        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Output comes from a fresh fromApi conversion of every non-null membership.
        return InternalGenericsUtils.toString(fromApi());
    }
}
