package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalMySoftware;
import com.qualaro.client.common.internal.objects.InternalMySoftwareList;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This object represents a list of MySoftware object.
 * 
 */
public class MySoftwareList implements UForgeClientObject {

    /** Logger. */
    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(MySoftwareList.class);

    /**
     * Backed by a HashSet, so entries that are equal under MySoftware's equals and hashCode are
     * kept only once, and iteration order is not defined.
     */
    private Set<MySoftware> softwareLibrary;

    /**
     * Default constructor
     */
    public MySoftwareList() {
        setLibrary(new HashSet<MySoftware>());
    }

    /**
     * @return set of MySoftware object
     */
    public Set<MySoftware> getLibrary() {
        return this.softwareLibrary;
    }

    /**
     * Private, so callers can change the set's contents through getLibrary but cannot replace the
     * set. The set is therefore never null.
     */
    private void setLibrary(Set<MySoftware> softwareLibrary) {
        this.softwareLibrary = softwareLibrary;
    }

    /**
     * Generate a MySoftwareList object from an InternalMySoftwareList object.
     * 
     * @param obj
     *            an InternalMySoftwareList object.
     * @return an @link{MySoftwareList} object.
     */
    public static MySoftwareList toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Any argument that is not an InternalMySoftwareList fails here with a ClassCastException.
        // Only null is turned into a null result.
        InternalMySoftwareList oInternal = (InternalMySoftwareList) obj;
        MySoftwareList o = new MySoftwareList();
        for (InternalMySoftware mySoftware : oInternal.getObjects()) {
            o.getLibrary().add(MySoftware.toApi(mySoftware));
        }
        return o;
    }

    /**
     * Convert the MySoftwareList to an InternalMySoftwareList object.
     * 
     * @return InternalMySoftwareList object.
     */
    @Override
    public InternalMySoftwareList fromApi() {
        InternalMySoftwareList o = new InternalMySoftwareList();
        for (MySoftware mySoftware : this.getLibrary()) {
            // Null entries are left out, so a null added through getLibrary does not break the
            // conversion.
            if (mySoftware != null)
                o.getObjects().add(mySoftware.fromApi());
        }
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#toString()
     */
    @Override
    public String toString() {
        // Each call builds a new internal list from the current contents, so the output always
        // reflects the latest state.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
