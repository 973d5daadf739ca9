package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * An internal permission object for distribution.
 */
@XmlRootElement(name = "permission")
public class InternalPermissionDistrib extends InternalPermission {

    /**
     * The logger.
     */
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalPermissionDistrib.class);

    private InternalDistribution resource;

    static {
        logger.trace("Static initialization");
        // The map is created only if no earlier class initializer has done so.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }
        // An empty set is still registered, so this class has an entry of its own in the map.
        final HashSet<String> nc = new HashSet<>();
        non_checked_db_fields.put(InternalPermissionDistrib.class, nc);
        InternalReflectUtils.verifyFields(InternalPermissionDistrib.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        final HashSet<String> nf = new HashSet<>();
        non_trivial_db_fields.put(InternalPermissionDistrib.class, nf);
        // Adding after put still counts, because the map holds this same set instance.
        nf.add("resource");
        InternalReflectUtils.verifyFields(InternalPermissionDistrib.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * Instantiates a new internal permission.
     */
    public InternalPermissionDistrib() {
        super();
    }

    /**
     * Instantiates a new internal permission for a distribution.
     *
     * @param d the distribution
     */
    public InternalPermissionDistrib(InternalDistribution d) {
        this();
        // Only the distribution URI is stored here; the resource object stays null.
        this.setResourceUri(d.getUri());
    }

    /**
     * Gets the resource this permission is applied to.
     *
     * @return the resource
     */
    public InternalDistribution getResource() {
        return resource;
    }

    /**
     * Sets the resource this permission is applied to.
     *
     * @param resource the resource
     */
    public void setResource(InternalDistribution resource) {
        this.resource = resource;
    }

    /**
     * When a resource object is set, its URI is returned even if it differs from the stored
     * resource URI. Otherwise the stored resource URI is returned.
     */
    public URI getDistribUri() {
        return this.getResource() == null ? this.getResourceUri() : this.getResource().getUri();
    }
}
