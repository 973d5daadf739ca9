/*
 * Stores one firewall rule: a direction, a protocol, a port range and a source. The string
 * constants name the expected direction and protocol values, but the setters accept any string. A
 * static block registers uri and parentUri in the inherited non_checked_db_fields map and an empty
 * set in non_trivial_db_fields, then verifies each map through InternalReflectUtils. setURIs
 * derives both URIs from a base URI, and the digest depends only on the source.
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
 * Rules used in firewalls.
 */
@XmlRootElement(name = "rule")
public class InternalRule extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalRule.class);

    /**
     * Neither URI is marked XmlTransient here, so both are serialized with the rule.
     */
    private URI uri;
    private URI parentUri;
    private String direction;
    private String protocol;
    private String portRange;
    private String source;

    /** Constant used for the direction. */
    public static final String DIRECTION_IN = "INGRESS";
    /** Constant used for the direction. */
    public static final String DIRECTION_OUT = "EGRESS";
    /** Constant used for the protocol. */
    public static final String PROTOCOL_TCP = "tcp";
    /** Constant used for the protocol. */
    public static final String PROTOCOL_UDP = "udp";

    static {
        logger.trace("Static initialization");

        // Setup the non-checked fields
        if (non_checked_db_fields == null) {
            // Created lazily because the map is an inherited static shared by every class that
            // registers in it.
            non_checked_db_fields = new HashMap<>();
        }
        HashSet<String> nc = new HashSet<String>();
        nc.add("uri");
        nc.add("parentUri");
        non_checked_db_fields.put(InternalRule.class, nc);
        InternalReflectUtils.verifyFields(InternalRule.class,
                non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        HashSet<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalRule.class, nf);
        InternalReflectUtils.verifyFields(InternalRule.class,
                non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

    public InternalRule() {
        super();
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getParentUri() {
        return parentUri;
    }

    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPortRange() {
        return portRange;
    }

    public void setPortRange(String portRange) {
        this.portRange = portRange;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void updateDigest() {
        // Only the source feeds the digest, so two rules with the same source but different ports
        // or protocols get the same digest.
        setDigest(InternalEncryptUtils.generateDigest(getSource()));
    }

    public void setURIs(URI baseUri) {
        // Calculate the URI
        if (this.getDbId() != 0) {
            URI uri = UriBuilder.fromUri(baseUri).path("rules")
                    .path(Long.toString(this.getDbId())).build();
            // Add the calculated URI
            this.setUri(uri);
        }
        //Add the specified URI
        this.setParentUri(baseUri);
    }
}
