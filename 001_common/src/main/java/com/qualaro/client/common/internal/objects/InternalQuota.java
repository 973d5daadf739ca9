/*
 * Models one quota entry, a limit against a count nb for a given type and frequency, and marshals
 * it as the JAXB quota element. Loading the class registers its non-checked and non-trivial field
 * names in the static maps and has InternalReflectUtils check them. After the database id is set,
 * setURIs derives the uri from a parent URI, and updateDigest derives the digest from type.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "quota")
public class InternalQuota extends InternalUForgeObject {

    public static final String TYPE_APPLIANCE = "appliance";
    public static final String TYPE_GENERATION = "generation";
    public static final String TYPE_SCAN = "scan";
    public static final String TYPE_DISKUSAGE = "diskusage";

    public static final String FREQUENCY_NONE = "none";
    public static final String FREQUENCY_MONTHLY = "monthly";

    public static final String TYPE_USER_ACCOUNT = "userAccount";

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalQuota.class);

    static {
        logger.trace("Static initialization");
        // The null check lets the first class to load create the map; later classes only add their
        // own entry.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class, HashSet<String>>();
        }
        // renewalDate, typeId and uri are a Date, an int and a URI, all counted as primitive by
        // verifyFields, so this set raises no warning.
        HashSet<String> nc = new HashSet<String>();
        nc.add("renewalDate");
        nc.add("typeId");
        nc.add("uri");
        non_checked_db_fields.put(InternalQuota.class, nc);
        InternalReflectUtils.verifyFields(InternalQuota.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class, HashSet<String>>();
        }
        HashSet<String> nf = new HashSet<String>();
        // Registered empty, so verifyFields has nothing to check for this class itself; it still
        // walks the superclasses.
        non_trivial_db_fields.put(InternalQuota.class, nf);
        InternalReflectUtils.verifyFields(InternalQuota.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    @XmlTransient
    private URI uri;

    private long limit;
    private long nb;
    private String type;
    private int typeId;
    private Date renewalDate;
    private String frequency;

    public InternalQuota() {
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getNb() {
        return nb;
    }

    public void setNb(long nb) {
        this.nb = nb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Date getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(Date renewalDate) {
        this.renewalDate = renewalDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setURIs(URI parentUri) {
        // Example: parent .../quotas with dbId 7 gives .../quotas/7, so getDbId must already hold
        // the stored id.
        URI u = UriBuilder.fromUri(parentUri).path(Long.toString(getDbId())).build();
        this.setUri(u);
    }

    @Override
    public void updateDigest() {
        // Only type feeds the digest, so changes to limit, nb, frequency or dates leave it as is.
        this.setDigest(InternalEncryptUtils.generateDigest(type));
    }

    /**
     * Copies from the argument q, not from this; uri and renewalDate are not copied.
     */
    public InternalQuota clone(InternalQuota q) {
        InternalQuota clone = new InternalQuota();
        clone.setFrequency(q.getFrequency());
        clone.setNb(q.getNb());
        clone.setLimit(q.getLimit());
        clone.setType(q.getType());
        clone.setTypeId(q.getTypeId());
        return clone;
    }
}
