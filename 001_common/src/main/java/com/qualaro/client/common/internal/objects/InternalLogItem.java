package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Represents a log item.
 */
@XmlRootElement(name = "logItem")
public class InternalLogItem extends InternalUForgeObject {
    /**
     * The maps below are shared by every subclass, so each class creates them only if no class has
     * yet, then adds its own entry keyed by its class.
     */
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalLogItem.class);

    private URI uri;
    private String msg;
    private String type;
    private URI applianceUri;

    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nc = new HashSet<String>();
        nc.add("uri");
        nc.add("applianceUri");
        non_checked_db_fields.put(InternalLogItem.class, nc);
        // The set is put into the map before verifyFields is called, since the call is given the
        // whole map.
        InternalReflectUtils.verifyFields(InternalLogItem.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        Set<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalLogItem.class, nf);
        InternalReflectUtils.verifyFields(InternalLogItem.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    public InternalLogItem() {
        super();
    }

    public InternalLogItem(URI applianceUri) {
        this();
        this.setApplianceUri(applianceUri);
    }

    /**
     * Returns the appliance URI.
     * 
     * @return the appliance URI.
     */
    public URI getApplianceUri() {
        return applianceUri;
    }

    /**
     * Sets the appliance URI.
     * 
     * @param applianceUri
     *            appliance URI
     */
    public void setApplianceUri(URI applianceUri) {
        this.applianceUri = applianceUri;
    }

    /**
     * Returns the message.
     * 
     * @return the message.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Sets the message
     * 
     * @param m
     *            log message
     */
    public void setMsg(String m) {
        this.msg = m;
    }

    /**
     * Returns the type of log item.
     * 
     * @return the type of log item.
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type of log item.
     * 
     * @param type
     *            log type.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Retuns the URI.
     * 
     * @return the URI.
     */
    public URI getUri() {
        return uri;
    }

    /**
     * Sets the URI.
     * 
     * @param uri
     *            object URI
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Set logs URI from another URI structure.
     * 
     * @param uri
     *            the URI to be used
     */
    public void setURIs(URI uri) {
        // Appends the db id to the given URI, e.g. ".../apps/3/logs" with id 12 gives
        // ".../apps/3/logs/12". Call it after the id is assigned, or the last segment is the
        // unassigned id.
        final URI logUri = UriBuilder.fromUri(uri).path(Long.toString(this.getDbId())).build();
        this.setUri(logUri);
    }

    /** {@inheritDoc} */
    @Override
    public void updateDigest() {
        // The digest follows the db id as a decimal string, so it changes once the id is assigned.
        this.setDigest(InternalEncryptUtils.generateDigest(Long.toString(this.getDbId())));
    }
}
