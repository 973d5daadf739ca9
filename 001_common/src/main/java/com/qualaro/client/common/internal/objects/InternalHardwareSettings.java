package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Internal representation for HardwareSettings settings
 */
@XmlRootElement(name = "hardwareSettings")
public class InternalHardwareSettings extends InternalUForgeObject {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalHardwareSettings.class);

    static {
        logger.trace("Static initialization");

        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, HashSet<String>>();
        }
        HashSet<String> nc = new HashSet<String>();

        /* those fields are set in setURIs */
        nc.add("uri");         // Will be regenerated when storing the object
        nc.add("parentUri");   // Will be regenerated when having access to the parent

        // The "those fields" note covers only uri and parentUri here; setURIs below fills them.
        non_checked_db_fields.put(InternalHardwareSettings.class, nc);
        InternalReflectUtils.verifyFields(InternalHardwareSettings.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, HashSet<String>>();
        }
        HashSet<String> nf = new HashSet<String>();

        // An empty set is still registered, so this class has an entry in the map.
        non_trivial_db_fields.put(InternalHardwareSettings.class, nf);
        InternalReflectUtils.verifyFields(InternalHardwareSettings.class, non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

    private URI uri;
    private URI parentUri;
    //The number of vcpus required for the instance
    private int vcpus;    
    //The number of cpus required for the instance
    private int cpus;    
    //The number of cores required for the instance
    private int cores;    
    //The number of memory required for the instance
    private int memory;
    //Storage performance of the storage required for the instance
    private String storagePerformance;
    
    //Possible values for storagePerformance
    /**
     * Low level of storage performance.
     */
    public static final String STORAGE_LOW = "bronze";
    
    /**
     * Medium level of storage performance.
     */
    public static final String STORAGE_MEDIUM = "silver";
    
    /**
     * High level of storage performance.
     */
    public static final String STORAGE_HIGH = "gold";

    /**
     * @return the uri
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @param uri the uri to set
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getParentUri() {
        return parentUri;
    }

    public void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    /**
     * @return the vcpus
     */
    public int getVcpus() {
        return vcpus;
    }

    /**
     * @param vcpus the vcpus to set
     */
    public void setVcpus(int vcpus) {
        this.vcpus = vcpus;
    }

    /**
     * @return the cpus
     */
    public int getCpus() {
        return cpus;
    }

    /**
     * @param cpus the cpus to set
     */
    public void setCpus(int cpus) {
        this.cpus = cpus;
    }

    /**
     * @return the cores
     */
    public int getCores() {
        return cores;
    }

    /**
     * @param cores the cores to set
     */
    public void setCores(int cores) {
        this.cores = cores;
    }
    
    /**
     * @return the memory
     */
    public int getMemory() {
        return memory;
    }

    /**
     * @param memory the memory to set
     */
    public void setMemory(int memory) {
        this.memory = memory;
    }

    /**
     * @return the storagePerformance
     */
    public String getStoragePerformance() {
        return storagePerformance;
    }

    /**
     * @param storagePerformance the storagePerformance to set
     */
    public void setStoragePerformance(String storagePerformance) {
        this.storagePerformance = storagePerformance;
    }   

    /**
     * A dbId of 0 means no id yet: uri is left as it was, not cleared, while parentUri is always
     * set. With dbId 12, uri becomes "<baseUri>/hardwaresettings/12".
     */
    public void setURIs(URI baseUri) {
        // Avoid setting uri when no id
        if (getDbId() != 0) {
            URI uri = UriBuilder.fromUri(baseUri).path("hardwaresettings").path(Long.toString(getDbId())).build();      
            setUri(uri);
        }
        setParentUri(baseUri);
    }
}
