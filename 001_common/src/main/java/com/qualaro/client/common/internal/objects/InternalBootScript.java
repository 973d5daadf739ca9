/*
 * A boot script modelled as a package subtype, mapped to the "bootScript" element. It adds a boot
 * type string and a boot order. Every constructor delegates to InternalPkg and then sets the short
 * tag "bootscript". setURIs places the script and its binary under the parent's "bootscripts"
 * path. clone builds a new instance field by field. The static block registers empty non-checked
 * and non-trivial field sets for this class.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "bootScript")
public class InternalBootScript extends InternalPkg {

    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalBootScript.class);

    /**
     * These are the intended bootType values, but setBootType accepts any string.
     */
    public static final String FIRST_BOOT = "firstboot";
    public static final String EVERY_BOOT = "everyboot";

    private String bootType;
    private int bootOrder;

	/**
    * Static initialization block, used to initialize the field non_checked_db_fields
    * and non_trivial_db_fields, please use as documentation
    */
    static {
        logger.trace("Static initialization");
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<Class<?>, HashSet<String>>();
        }
            HashSet<String> nc = new HashSet<String>();
            // Registers an empty set, so this class lists no non-checked fields of its own.
            non_checked_db_fields.put(InternalBootScript.class, nc);
            InternalReflectUtils.verifyFields(InternalBootScript.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<Class<?>, HashSet<String>>();
        }
            HashSet<String> nf = new HashSet<String>();
            non_trivial_db_fields.put(InternalBootScript.class, nf);
            InternalReflectUtils.verifyFields(InternalBootScript.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    /**
     * The tag is set after the super call in each constructor, so every instance ends up with
     * "bootscript" whichever constructor is used.
     */
    public InternalBootScript() {
        super();
        setShortTag("bootscript");
    }

    public InternalBootScript(InternalBootScript from) {
        super(from);
        setShortTag("bootscript");
    }

    public InternalBootScript(String name) {
        super(name);
        setShortTag("bootscript");
    }

    public InternalBootScript(URI parentUri, String name) {
        super(parentUri, name);
        setShortTag("bootscript");
    }

    public InternalBootScript(URI parentUri, InternalBootScript from) {
        super(parentUri, from);
        setShortTag("bootscript");
    }


    @Override
    public void setURIs(boolean willBeUploaded) {

        URI baseUri = UriBuilder.fromUri(getParentUri()).path("bootscripts").build();
        URI bUri = UriBuilder.fromUri(baseUri).path(Long.toString(getDbId())).build();
        URI binUri = UriBuilder.fromUri(bUri).path("bin").build();

        setUri(bUri);
        setBinaryUri(binUri);
    }


    public int getBootOrder() {
        return bootOrder;
    }

    public void setBootOrder(int bootOrder) {
        this.bootOrder = bootOrder;
    }

    public String getBootType() {
        return bootType;
    }

    public void setBootType(String bootType) {
        this.bootType = bootType;
    }

    @Override
    public InternalBootScript clone() {

        InternalBootScript copy = new InternalBootScript();
        copy.setArch(super.getArch());
        copy.setUploaded(super.isUploaded());
        copy.setDescription(super.getDescription());
        copy.setMd5sum(super.getMd5sum());
        copy.setSha256sum(super.getSha256sum());
        copy.setName(super.getName());
        copy.setSize(super.getSize());
        copy.setType(super.getType());
        copy.setVersion(super.getVersion());
        copy.setRelease(super.getRelease());
        copy.setFullName(super.getFullName());
        copy.setSoftwareGroup(super.getSoftwareGroup());
        copy.setSummary(super.getSummary());
        copy.setPkgLicense(super.getPkgLicense());
        copy.setInstalledSize(super.getInstalledSize());
        copy.setPkgFileDate(super.getPkgFileDate());
        copy.setPkgBuildDate(super.getPkgBuildDate());
        copy.setFlag(super.getFlag());
        copy.setOrigName(super.getOrigName());
        copy.setIsDefault(super.isIsDefault());
        copy.setActive(super.isActive());
        copy.setDistroId(super.getDistroId());
        copy.setIsLanguage(super.getIsLanguage());
        copy.setBootOrder(bootOrder);
        copy.setBootType(bootType);
        copy.setPkgUrl(super.getPkgUrl());
        return copy;
    }

}
