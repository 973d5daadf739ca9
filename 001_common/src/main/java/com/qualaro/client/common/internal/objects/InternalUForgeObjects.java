/*
 * Base for XML collections of objects, held in a set whose accessor each subclass supplies so it
 * can name the XML element. The collection's digest and last-modified date are not stored; they
 * are derived from the members each time they are asked for.
 */
package com.qualaro.client.common.internal.objects;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

public abstract class InternalUForgeObjects<T extends InternalUForgeObject> implements InternalICacheable, Cloneable{
	@XmlTransient
	protected Set<T> objects;
	
	protected Long total;

	/**
	 * Insertion order is kept, which fixes the order in which getDigest feeds member digests.
	 */
	public InternalUForgeObjects(){
		setObjects(new LinkedHashSet<T>());
	}

	public InternalUForgeObjects(Set<T> uforgeObjects) {
		setObjects(uforgeObjects);
	}

	public void addObject(T o){
		getObjects().add(o);
	}

	public void removeObject(T o){
		getObjects().remove(o);
	}

	public void print(){
		InternalGenericsUtils.print(this);
	}

	@Override
	public String toString(){
		return InternalGenericsUtils.toString(this);
	}

	public void dump(){
		InternalGenericsUtils.dump(this);
	}

	/**
	 * Hashes member digests in iteration order and returns an empty string if any member digest is
	 * null or hashing fails. The hex text of the signed BigInteger drops leading zeros and may
	 * start with a minus sign.
	 */
	@Override
	public String getDigest() {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");
			for(T obj:getObjects()) {
				if (obj.getDigest()==null) {
					return "";
				} else {
					md.update(obj.getDigest().getBytes());
				}
			}
			BigInteger bi = new BigInteger(md.digest());
			StringBuffer digestSb = new StringBuffer();
			digestSb.append(bi.toString(16));
			return digestSb.toString();
		}catch(Exception e){
			return "";
		}
	}

	@Override
	public Date getLastModified() {
		Date lastDate = null;
		for (T obj:getObjects()) {
			Date date = obj.getLastModified();
			// A null first date is replaced by the next one. The result is the latest non-null
			// date, or null when the set is empty or every date is null.
			if ((lastDate==null) || ((date!=null) && (date.after(lastDate)))) {
				lastDate = date;
			}
		}
		return lastDate;
	}

	@XmlTransient
	public abstract Set<T> getObjects();

	public void setObjects(Set<T> objects) {
		this.objects = objects;
	}

	/**
	 * @return the total
	 */
	@XmlTransient
	public Long getTotal() {
		return total;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(Long total) {
		this.total = total;
	}

	@Override
	public InternalUForgeObjects<T> clone() throws CloneNotSupportedException{
		InternalUForgeObjects<T> clone = null;
		clone = (InternalUForgeObjects<T>)super.clone();
		clone.setObjects(InternalGenericsUtils.<T>clone(this.objects));
		return clone;
	}
}
