/*
 * Holds a postal address (street, town, region or state, zip code and country) as an XML address
 * element. A new instance carries a digest made from a fixed string until updateDigest rebuilds it
 * from the database id. The static block registers empty sets for this class in both inherited
 * field maps, so no field is listed as unchecked or non-trivial.
 */
package com.qualaro.client.common.internal.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Address objects
 */

@XmlRootElement(name = "address")
public class InternalAddress extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalAddress.class);

    private String street;
    private String town;
    private String region_state;
    private String zipcode;
    private String country;

    public InternalAddress() {
        // The input is constant, so every new address starts with the same digest until
        // updateDigest is called once the id is set.
        setDigest(InternalEncryptUtils.generateDigest("Address"));
    }

    /**
     * Has no body, so an address is given no URI here.
     */
    public void setURIs() {
    }

    /**
     * getCountry
     * 
     * @return String
     */
    public String getCountry() {
        return country;
    }

    /**
     * setCountry
     * 
     * @param country
     *            String
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * getRegion_state
     * 
     * @return String
     */
    public String getRegion_state() {
        return region_state;
    }

    /**
     * setRegion_state
     * 
     * @param region_state
     *            String
     */
    public void setRegion_state(String region_state) {
        this.region_state = region_state;
    }

    /**
     * getZipcode
     * 
     * @return String
     */
    public String getZipcode() {
        return zipcode;
    }

    /**
     * setZipcode
     * 
     * @param zipcode
     *            String
     */
    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * getStreet
     * 
     * @return String
     */
    public String getStreet() {
        return street;
    }

    /**
     * setStreet
     * 
     * @param street
     *            String
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * getTown
     * 
     * @return String
     */
    public String getTown() {
        return town;
    }

    /**
     * setTown
     * 
     * @param town
     *            String
     */
    public void setTown(String town) {
        this.town = town;
    }

    @Override
    public void updateDigest() {
        // Only the database id enters the digest. Two addresses with the same id get the same
        // digest whatever their street, town or country.
        setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
    }
    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        // Empty, yet still registered so that the map has an entry keyed by this class.
        Set<String> nc = new HashSet<String>();
        non_checked_db_fields.put(InternalAddress.class, nc);
        InternalReflectUtils.verifyFields(InternalAddress.class, non_checked_db_fields);
        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
        }
        // Likewise empty for the non-trivial fields, and registered under this class as a key.
        Set<String> nf = new HashSet<String>();
        non_trivial_db_fields.put(InternalAddress.class, nf);
        InternalReflectUtils.verifyFields(InternalAddress.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }
}
