/*
 * Holds a postal address with its metadata (digest, created and modified dates) and copies it
 * field by field to and from InternalAddress. Callers set the five address fields through public
 * setters, while digest and the two dates are filled only by toApi from an internal object.
 * fromApi copies all eight fields back into a new internal object, and toString formats that
 * converted form, so both directions must list the same fields.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalAddress;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.Date;

import org.apache.log4j.Logger;

public class Address implements UForgeClientObject {
	@SuppressWarnings("unused")
	private final static Logger logger = Logger.getLogger(Address.class);
	private String street;
	private String town;
	private String region_state;
	private String zipcode;
	private String country;
	private String digest;
	private Date lastModified;
	private Date created;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getRegion_state() {
		return region_state;
	}

	public void setRegion_state(String region_state) {
		this.region_state = region_state;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public Date getCreated() {
		return created;
	}

	/**
	 * Private, like the digest and lastModified setters, so these values come only from the
	 * internal object in toApi.
	 */
	private void setCreated(Date created) {
		this.created = created;
	}

	public String getDigest() {
		return digest;
	}

	private void setDigest(String digest) {
		this.digest = digest;
	}

	public Date getLastModified() {
		return lastModified;
	}

	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}
	
	/**
	 * 
	 * @return Address api object
	 */
	public static Address toApi (Object obj){
		if (obj == null)
			return null;
		// Null input returns null; any other type that is not an InternalAddress fails this cast
		// with ClassCastException.
		InternalAddress addrInternal = (InternalAddress)obj;
		Address a = new Address();
		a.setStreet(addrInternal.getStreet());
		a.setTown(addrInternal.getTown());
		a.setRegion_state(addrInternal.getRegion_state());
		a.setZipcode(addrInternal.getZipcode());
		a.setCountry(addrInternal.getCountry());
		a.setDigest(addrInternal.getDigest());
		a.setLastModified(addrInternal.getLastModified());
		a.setCreated(addrInternal.getCreated());
		return a;
	}

	/**
	 * Builds a new InternalAddress on each call. On an Address built by a caller, digest and both
	 * dates were never set, so they are copied across as null.
	 */
	@Override
	public InternalAddress fromApi() {
		InternalAddress a = new InternalAddress();
		a.setStreet(this.getStreet());
		a.setTown(this.getTown());
		a.setRegion_state(this.getRegion_state());
		a.setZipcode(this.getZipcode());
		a.setCountry(this.getCountry());
		a.setDigest(this.getDigest());
		a.setLastModified(this.getLastModified());
		a.setCreated(this.getCreated());
		return a;
	}
	
	@Override
	public String toString (){
		// The output is whatever InternalGenericsUtils produces for the converted internal object,
		// not a direct listing of this class's fields.
		return (InternalGenericsUtils.toString(this.fromApi()));
	}
}
