package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScan;
import com.qualaro.client.common.internal.objects.InternalScannedInstance;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * All setters are private, so only toApi and the copy constructor fill the fields. The one
 * exception is the scans set, because getScans hands out the live set.
 */
public class ScannedInstance implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(ScannedInstance.class);

	protected URI uri;
	protected URI parentUri;
	protected URI scansUri;
	protected Set<Scan> scans;
	protected String name;
	protected String group;
	protected Distribution distribution;
	protected String platformType;
	protected int ramSize;
	protected int totalScans;
	
	public ScannedInstance() {
	    scans = new HashSet<Scan>();
	}

	/**
	 * Shares the source's scans set rather than copying it, so a Scan added to one object shows in
	 * the other. The empty set made by this() is replaced.
	 */
	protected ScannedInstance(ScannedInstance from) {
    	this();
		this.uri = from.getUri();
		this.parentUri = from.getParentUri();
		this.scansUri = from.getScansUri();
		this.scans = from.getScans();
		this.name = from.getName();
		this.group = from.getGroup();
		this.platformType = from.getPlatformType();
		this.ramSize = from.getRamSize();
		this.totalScans = from.getTotalScans();
		this.distribution = from.getDistribution();
	}
	
	/**
	 * Get the ScannedInstance name
	 * @return the ScannedInstance name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the ScannedInstance name
	 * @param name the ScannedInstance name
	 */
	private void setName(String name) {
		this.name = name;
	}

    /**
     * Get the ScannedInstance Uri
     * @return the ScannedInstance Uri
     */
    public URI getUri() {
        return uri;
    }

    /**
     * Set the ScannedInstance Uri
     * @param uri the ScannedInstance Uri
     */
    private void setUri(URI uri) {
        this.uri = uri;
    }

	/**
	 * Convert an object from the internal object
	 * to the client API object
	 * @param obj the internal object
	 * @return the client API object
	 */
    public static ScannedInstance toApi(Object obj) {
    	if (obj == null) {
    		return null;
    	}
    	
    	// Any argument other than an InternalScannedInstance throws ClassCastException here.
    	InternalScannedInstance sInternal = (InternalScannedInstance) obj;
    	ScannedInstance s = new ScannedInstance();
        s.setUri(sInternal.getUri());
        s.setParentUri(sInternal.getParentUri());
        s.setScansUri(sInternal.getScansUri());
        // Each Scan is converted into the empty set made by the constructor. The internal scans
        // collection must not be null.
        for (InternalScan is: sInternal.getScans()) {
        	s.getScans().add(Scan.toApi(is));
        }
        s.setName(sInternal.getName());
        s.setGroup(sInternal.getGroup());
        s.setPlatformType(sInternal.getPlatformType());
        s.setRamSize(sInternal.getRamSize());
        s.setTotalScans(sInternal.getTotalScans());
        s.setDistribution(Distribution.toApi(sInternal.getDistribution()));
        
    	return s;
    }

    /**
     * Convert the object from api to the internal object
     * @param i internal object to fill
     * @return the internal ScannedInstance object
     */
    public InternalScannedInstance fromApiConvert(InternalScannedInstance i) {
        // Appends to the target rather than replacing its contents. Scans already in i stay, and
        // filling the same object twice adds each Scan a second time.
        i.setUri(getUri());
        i.setParentUri(getParentUri());
        i.setScansUri(getScansUri());
        for (Scan s: getScans()) {
        	i.getScans().add(s.fromApi());
        }
        i.setName(getName());
        i.setGroup(getGroup());
        i.setPlatformType(getPlatformType());
        i.setRamSize(getRamSize());
        i.setTotalScans(getTotalScans());
        // A null distribution maps to null instead of having fromApi called on it.
        i.setDistribution(getDistribution() != null ? getDistribution().fromApi() : null);
        return i;
    }

    @Override
    public InternalScannedInstance fromApi() {
        // Starts from a fresh object, so nothing from an earlier call is carried over.
        InternalScannedInstance s = new InternalScannedInstance();
        fromApiConvert(s);
        return s;
    }
        
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(fromApi());
    }

	/**
	 * Get the ScannedInstance parent Uri
	 * @return the ScannedInstance parent Uri
	 */
	public URI getParentUri() {
		return parentUri;
	}

	/**
	 * Set the ScannedInstance parent Uri
	 * @param parentUri the ScannedInstance parent Uri
	 */
	private void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	/**
	 * Get the ScannedInstance Scans Uri
	 * @return the ScannedInstance Scans Uri
	 */
	public URI getScansUri() {
		return scansUri;
	}

	/**
	 * Set the ScannedInstance Scans Uri
	 * @param scansUri the ScannedInstance Scans Uri
	 */
	private void setScansUri(URI scansUri) {
		this.scansUri = scansUri;
	}
	
	/**
	 * Get the list of Scan associated to this ScannedInstance
	 * @return the list of Scan associated to this ScannedInstance
	 */
	public Set<Scan> getScans() {
		return scans;
	}

	/**
	 * Set the list of Scan associated to this ScannedInstance
	 * @param scans the list of Scan associated to this ScannedInstance
	 */
	private void setScans(Set<Scan> scans) {
		this.scans = scans;
	}

	/**
	 * Get the ScannedInstance group
	 * @return the ScannedInstance group
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * Set the ScannedInstance group
	 * @param group the ScannedInstance group
	 */
	private void setGroup(String group) {
		this.group = group;
	}

	/**
	 * Get the ScannedInstance platform type
	 * @return the ScannedInstance platform type
	 */
	public String getPlatformType() {
		return platformType;
	}

	/**
	 * Set the ScannedInstance platform type
	 * @param platformType the ScannedInstance platform type
	 */
	private void setPlatformType(String platformType) {
		this.platformType = platformType;
	}

	/**
	 * Get the ScannedInstance ram memory size
	 * @return the ScannedInstance ram memory size
	 */
	public int getRamSize() {
		return ramSize;
	}

	/**
	 * Set the ScannedInstance ram memory size
	 * @param ramSize the ScannedInstance ram memory size
	 */
	private void setRamSize(int ramSize) {
		this.ramSize = ramSize;
	}

	/**
	 * Get the total scan number
	 * @return the total scan number
	 */
	public int getTotalScans() {
		return totalScans;
	}

	/**
	 * Set the total scan number
	 * @param totalScans the total scan number
	 */
	private void setTotalScans(int totalScans) {
		this.totalScans = totalScans;
	}

	/**
	 * Get the Distribution Object
	 * @return the Distribution Object
	 */
	public Distribution getDistribution() {
		return distribution;
	}

	/**
	 * Set the Distribution Object
	 * @param distribution the Distribution Object
	 */
	private void setDistribution(Distribution distribution) {
		this.distribution = distribution;
	}
}
