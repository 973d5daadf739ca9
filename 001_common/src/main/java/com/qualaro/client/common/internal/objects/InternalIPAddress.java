/*
 * Holds one IP address entry of a network interface (type, address, netmask, gateway) as an
 * XML-bound object. At class load it registers, in static maps shared with its base class, which
 * of its fields the database checks skip. Its URI is built from the owning nic's URI plus its own
 * database id, and its digest is derived from that id alone.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "ipAddress")
public class InternalIPAddress extends InternalUForgeObject {

    /**
     * logger.
     */
    @XmlTransient
    private static final Logger logger = Logger
            .getLogger(InternalIPAddress.class);

    /* Constant */
    public static final String IPV4 = "IPv4";

    public static final String IPV6 = "IPv6";

    /**
     * Marked XmlTransient, so it is left out of the XML form; parentUri is not.
     */
    @XmlTransient
    private URI uri;

    private URI parentUri;

    private String type;

    private String address;

    private String netmask;

    private String gateway;

    static {
        logger.trace("Static initialization");
        // The maps are keyed by class and shared across subclasses, so each is created only if no
        // class has created it yet.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }
        // Both URIs are exempt from database field checks, since they are derived rather than
        // stored.
        HashSet<String> nc = new HashSet<String>();
        nc.add("uri");
        nc.add("parentUri");
        non_checked_db_fields.put(InternalIPAddress.class, nc);
        InternalReflectUtils.verifyFields(InternalIPAddress.class,
                non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        // An empty set still registers this class, recording that it has no non-trivial fields.
        HashSet<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalIPAddress.class, nf);
        InternalReflectUtils.verifyFields(InternalIPAddress.class,
                non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

    /**
     * Clones an InternalIPAddress object.
     *
     * @return A new InternalIPAddress object
     */
    @Override
    public InternalIPAddress clone() {
        // Only the four address strings are copied, so both URIs stay unset on the copy.
        InternalIPAddress copy = new InternalIPAddress();
        copy.setType(type);
        copy.setAddress(address);
        copy.setNetmask(netmask);
        copy.setGateway(gateway);
        return copy;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public void setURIs(InternalNic nic) {
        // For a nic URI ending in nics/3 and a database id of 7, this yields nics/3/addresses/7;
        // parentUri is left unchanged.
        URI ipAddressUri = UriBuilder.fromUri(nic.getUri()).path("addresses")
                .path(Long.toString(getDbId())).build();
        this.setUri(ipAddressUri);
    }

    @Override
    public void updateDigest() {
        // The digest depends only on the database id, so editing the address fields does not
        // change it.
        this.setDigest(InternalEncryptUtils.generateDigest(Long
                .toString(getDbId())));
    }

}
