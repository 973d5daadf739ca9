/*
 * Stores one network route (type, address, netmask, gateway and metric) that belongs to a NIC. The
 * route's URI is built under that NIC's URI from the route's database id. A static block registers
 * uri and parentUri in the inherited non_checked_db_fields map and an empty set in
 * non_trivial_db_fields, then passes each map to InternalReflectUtils.verifyFields. The digest
 * depends only on the database id.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "route")
public class InternalRoute extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalRoute.class);

    /**
     * Kept out of the XML, unlike parentUri, which is serialized.
     */
    @XmlTransient
    private URI uri;

    private URI parentUri;

    private String type;

    private String address;
    private String netmask;
    private String gateway;
    private String metric;

    static {
        logger.trace("Static initialization");

        // The maps are shared, inherited statics, so whichever subclass initializes first creates
        // them; each class then adds its own entry keyed by its class.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }
        HashSet<String> nc = new HashSet<String>();
        nc.add("uri");
        nc.add("parentUri");
        non_checked_db_fields.put(InternalRoute.class, nc);
        InternalReflectUtils.verifyFields(InternalRoute.class,
                non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        HashSet<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalRoute.class, nf);
        InternalReflectUtils.verifyFields(InternalRoute.class,
                non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

    public InternalRoute() {
        super();
    }

    @Override
    public InternalRoute clone() {
        // Copies only the five route values. The uri, parentUri, database id and digest are left
        // at the new object's defaults.
        InternalRoute copy = new InternalRoute();
        copy.setType(this.type);
        copy.setAddress(this.address);
        copy.setNetmask(this.netmask);
        copy.setGateway(this.gateway);
        copy.setMetric(this.metric);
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

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    /**
     * Builds the NIC URI plus "routes" plus the database id; for example, a NIC at .../nics/3 and
     * a db id of 7 give .../nics/3/routes/7. The id must be assigned first, because an unset id of
     * 0 would give .../routes/0. parentUri is not set here.
     */
    public void setURIs(InternalNic nic) {
        // Calculate the URI
        URI ipAddressUri = UriBuilder.fromUri(nic.getUri()).path("routes")
                .path(Long.toString(this.getDbId())).build();
        this.setUri(ipAddressUri);
    }

    @Override
    public void updateDigest() {
        // Because only the database id feeds the digest, changing the address or other values
        // leaves the digest unchanged.
        setDigest(InternalEncryptUtils.generateDigest(Long.toString(this
                .getDbId())));
    }

}
