package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalOSUser;
import com.qualaro.client.common.internal.objects.InternalOSUsers;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This object represents a set of {@link OSUser}.
 * 
 */
public class OSUsers implements UForgeClientObject {

    /** Logger. */
    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(OSUsers.class);

    /**
     * OSUser does not override equals or hashCode, so this HashSet compares by identity. Two users
     * with the same name and content are both kept.
     */
    private Set<OSUser> users;

    /**
     * Default constructor
     */
    public OSUsers() {
        this.setUsers(new HashSet<OSUser>());
    }

    /**
     * @return the users
     */
    public Set<OSUser> getUsers() {
        return this.users;
    }

    /**
     * @param comments
     *            the users to set
     */
    public void setUsers(Set<OSUser> comments) {
        // The set is stored as given, not copied. It must not be null, because fromApi iterates it
        // without a check.
        this.users = comments;
    }

    /**
     * Generate a OSUsers object from an InternalOSUsers object.
     * 
     * @param obj
     *            an InternalOSUsers object.
     * @return an @link{OSUsers} object.
     */
    public static OSUsers toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Any argument other than null or an InternalOSUsers fails here with a ClassCastException.
        InternalOSUsers oInternal = (InternalOSUsers) obj;
        OSUsers o = new OSUsers();
        for (InternalOSUser u : oInternal.getObjects()) {
            o.getUsers().add(OSUser.toApi(u));
        }
        return o;
    }

    /**
     * Convert the OSUsers to a InternalOSUsers object.
     * 
     * @return an @link{InternalOSUsers} object.
     */
    @Override
    public InternalOSUsers fromApi() {
        InternalOSUsers o = new InternalOSUsers();
        for (OSUser u : this.getUsers()) {
            // Null users are skipped, so the internal collection can have fewer entries than this
            // set.
            if (u != null)
                o.getObjects().add(u.fromApi());
        }
        return o;
    }

}
