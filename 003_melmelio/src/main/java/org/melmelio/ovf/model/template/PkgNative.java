/*
 * Carries one native operating-system package as six string properties, marshalled as child
 * elements in the propOrder order. Each setter stores its value as given and each getter returns
 * it unchecked, so any property may be null.
 */
package org.melmelio.ovf.model.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A native package of the operating system. equals is identity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PkgNative", propOrder = {
    "name",
    "release",
    "version",
    "arch",
    "fullName",
    "error"
})
public class PkgNative {

    // Field access binds these fields directly, so a field's name is also its element name, and a
    // null field is left out when marshalled.
    protected String name;
    protected String release;
    protected String version;
    protected String arch;
    protected String fullName;
    protected String error;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String value) {
        this.release = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getArch() {
        return arch;
    }

    public void setArch(String value) {
        this.arch = value;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public String getError() {
        return error;
    }

    public void setError(String value) {
        this.error = value;
    }

}
