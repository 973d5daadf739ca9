/*
 * A blueprint layer that is mapped to XML as the "layer" element and is stored through the
 * InternalUForgeObject base class. It holds the layer's own URIs, a description, the linked
 * template, security group, install profile and hardware settings, an instance count and a boot
 * order. The static block records which fields are non-checked and which are non-trivial for this
 * class in maps shared with the base class. setURIs derives the layer and security group URIs from
 * a base URI once a database id exists. updateDigest hashes the name, and toBasicInfo returns a
 * reduced copy.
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
 * Layer of a blueprint
 *
 */
@XmlRootElement(name = "layer")
public class InternalBlueprintLayer extends InternalUForgeObject {

    /**
     * Used only for the trace messages in the static initializer.
     */
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalBlueprintLayer.class);

    /**
     * The four URI fields are listed in non_checked_db_fields, so they are grouped apart from the
     * stored data fields.
     */
    private URI uri;
    private URI parentUri;
    private URI securityGroupUri;
    private URI installProfileUri;

    private String description;

    /*
    *
    * non trivial db/xml fields
    *
    */
    private InternalAppliance template;
    /**
     * These fields and template are the entries registered in non_trivial_db_fields for this
     * class.
     */
    private InternalSecurityGroup securityGroup;
    private InternalInstallProfile installProfile;
    private InternalHardwareSettings hardwareSettings;

    /**
     * Has no access modifier, unlike the other fields. toBasicInfo copies it.
     */
    int nbInstances;

    /**
     * toBasicInfo does not copy this field, so a basic-info copy always has boot order 0.
     */
    private int bootOrder;

	/**
    * Static initialization block, used to initialize the field non_checked_db_fields
    * and non_trivial_db_fields, please use as documentation
    */
    static {
        logger.trace("Static initialization");
        // The maps are static fields shared with the base class. Whichever class initializes first
        // creates each map, and later classes add their own entry keyed by class.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, HashSet<String>>();
        }
            HashSet<String> nc = new HashSet<String>();
            nc.add("uri");
            nc.add("parentUri");
            nc.add("securityGroupUri");
            nc.add("installProfileUri");
            non_checked_db_fields.put(InternalBlueprintLayer.class, nc);
            // Runs after put, so the check sees this class's entry in the shared map.
            InternalReflectUtils.verifyFields(InternalBlueprintLayer.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, HashSet<String>>();
        }
            HashSet<String> nf = new HashSet<String>();
            nf.add("template");
            nf.add("securityGroup");
            nf.add("installProfile");
            nf.add("hardwareSettings");
            non_trivial_db_fields.put(InternalBlueprintLayer.class, nf);
            InternalReflectUtils.verifyFields(InternalBlueprintLayer.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /*
    * Setters & getters
    * 
    */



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

    public URI getSecurityGroupUri() {
        return securityGroupUri;
    }

    public void setSecurityGroupUri(URI securityGroupUri) {
        this.securityGroupUri = securityGroupUri;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }    

    public int getBootOrder() {
        return bootOrder;
    }

    public void setBootOrder(int bootOrder) {
        this.bootOrder = bootOrder;
    }

    public InternalAppliance getTemplate() {
        return template;
    }

    public void setTemplate(InternalAppliance template) {
        this.template = template;
    }

    public InternalSecurityGroup getSecurityGroup() {
        return securityGroup;
    }

    public void setSecurityGroup(InternalSecurityGroup securityGroup) {
        this.securityGroup = securityGroup;
    }

    public InternalInstallProfile getInstallProfile() {
        return installProfile;
    }

    public void setInstallProfile(InternalInstallProfile installProfile) {
        this.installProfile = installProfile;
    }

    public InternalHardwareSettings getHardwareSettings() {
        return hardwareSettings;
    }
    
    public void setHardwareSettings(InternalHardwareSettings hardwareSettings) {
        this.hardwareSettings = hardwareSettings;
    }

    public int getNbInstances() {
        return nbInstances;
    }

    public void setNbInstances(int nbInstances) {
        this.nbInstances = nbInstances;
    }

    public URI getInstallProfileUri() {
        return installProfileUri;
    }

    public void setInstallProfileUri(URI installProfileUri) {
        this.installProfileUri = installProfileUri;
    }

    /**
     * The digest depends only on the name. Two layers with the same name get the same digest, and
     * a rename needs another updateDigest call.
     */
    @Override
    public void updateDigest() {
        setDigest(InternalEncryptUtils.generateDigest(getName()));
    }

    public void setURIs(URI baseUri) {
        // A database id of 0 leaves both URIs unchanged. parentUri and installProfileUri are never
        // set here.
        if (this.getDbId() != 0) {
            // Example: with base URI B and id 42, uri becomes B/42 and the security group URI
            // becomes B/42/securitygroup.
            URI uri = UriBuilder.fromUri(baseUri).path(Long.toString(getDbId())).build();
            URI suri = UriBuilder.fromUri(uri).path("securitygroup").build();
            setUri(uri);
            setSecurityGroupUri(suri);
        }
    }

    /**
     * Copies the name, instance count, uri, parentUri and digest. The description, security group,
     * install profile, hardware settings, their URIs and the boot order keep their defaults.
     */
    public InternalBlueprintLayer toBasicInfo() {
        InternalBlueprintLayer layer = new InternalBlueprintLayer();
        layer.setName(getName());
        layer.setNbInstances(getNbInstances());
        layer.setUri(getUri());
        layer.setParentUri(getParentUri());
        layer.setDigest(getDigest());
        // A null template stays null. Otherwise it is replaced by the appliance's own basic user
        // info form.
        if (this.getTemplate() != null) {
            layer.setTemplate(getTemplate().toBasicUserInfo());
        }
        return layer;
    }
}
