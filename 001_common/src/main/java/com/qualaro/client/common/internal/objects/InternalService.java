/*
 * Models a named service as a package group that also carries a boot-service flag, mapped to a
 * service XML element. Its static block registers this class in the shared inherited maps of
 * unchecked and non-trivial DB fields, with an empty set in each, and has both maps verified. The
 * name constructor updates the digest after setting the name. setURIs builds the service and
 * packages URIs from a distribution URI and the database id, so the id must be set before it is
 * called. clone builds the copy through the name constructor and then copies the remaining fields
 * and packages.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * <b>InternalService</b> represents the services.
 */
@XmlRootElement(name = "service")
public class InternalService extends InternalPkgGroup {

    // ------------------------------------------------------------------------
    // Static attributes
    // ------------------------------------------------------------------------

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalService.class);

    // ------------------------------------------------------------------------
    // Regular attributes
    // ------------------------------------------------------------------------

    /**
     *
     * DB_ATTRIBUTE Is service a boot service
     *
     * NONLICENCING
     */
    private boolean bootService;

    // ------------------------------------------------------------------------
    // Static initializer
    // ------------------------------------------------------------------------

    /**
     *
     * Static constructor
     *
     */
    static {
        logger.trace("Static initialization");

        // The maps are static and shared by every subclass, so they are only created if no earlier
        // initializer made them; each class then adds its own entry keyed by its Class object.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }

        // Regular non checked DB fields.
        HashSet<String> nc = new HashSet<String>();

        // An empty set registers the class with no unchecked fields of its own; bootService is not
        // listed here.
        non_checked_db_fields.put(InternalService.class, nc);
        InternalReflectUtils.verifyFields(InternalService.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }

        // Non trivial DB fields.
        HashSet<String> nf = new HashSet<String>();

        // The non-trivial set is empty too, since this class adds no collection fields of its own.
        non_trivial_db_fields.put(InternalService.class, nf);
        InternalReflectUtils.verifyFields(InternalService.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------

    public InternalService() {
        super();
    }

    /**
     *
     * InternalService's constructor
     * 
     * @param name
     */
    public InternalService(final String name) {
        this();
        setName(name);
        // updateDigest runs after setName, so any digest built from the name sees the value just
        // assigned.
        super.updateDigest();
    }

    // ------------------------------------------------------------------------
    // Getters
    // ------------------------------------------------------------------------

    /**
     *
     * Gets the Boot field(DATA).
     * 
     * @return Boot
     */
    public boolean isBootService() {
        return bootService;
    }

    // ------------------------------------------------------------------------
    // Setters
    // ------------------------------------------------------------------------

    /**
     *
     * Sets the Boot field(DATA).
     * 
     * @param bootService
     */
    public void setBootService(final boolean bootService) {
        this.bootService = bootService;
    }

    /**
     *
     * Sets the service URI The service URI is the distribution URI concatenated with particle
     * "services/dbid"
     * 
     * @param distribUri
     */
    public void setURIs(final URI distribUri) {
        // Each step appends one path segment, e.g. a distribution URI base/distros/3 with dbId 7
        // gives the service URI base/distros/3/services/7 and the packages URI
        // base/distros/3/services/7/pkgs.
        URI servicesUri = UriBuilder.fromUri(distribUri).path("services").build();
        URI serviceUri = UriBuilder.fromUri(servicesUri).path(Long.toString(this.getDbId())).build();
        URI pkgsUri = UriBuilder.fromUri(serviceUri).path("pkgs").build();
        this.setUri(serviceUri);
        this.setPackagesUri(pkgsUri);
    }

    @Override
    public InternalService clone() {
        // Built through the name constructor rather than super.clone(). dbId and URIs
        // are not copied.
        InternalService s = new InternalService(this.getName());
        // The digest set by the name constructor is computed before these fields and packages are
        // copied onto the new object.
        s.setActive(this.isActive());
        s.setBootService(this.isBootService());
        s.setDistroId(this.getDistroId());
        s.setDescription(this.getDescription());
        s.setSize(this.getSize());
        s.setInstalledSize(this.getInstalledSize());
        // Packages go through addPackage one by one instead of a set assignment, so whatever
        // bookkeeping addPackage does also happens on the copy.
        for (InternalPkg p : this.getPackages()) {
            s.addPackage(p);
        }
        return s;
    }
}
