/*
 * Bean for a stack's operating system: four plain string fields and a package list, written as
 * child elements in propOrder order.
 */
package org.melmelio.ovf.model.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The operating system of a stack and its native packages. The package list is live and never
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Os", propOrder = {
    "name",
    "version",
    "arch",
    "profile",
    "pkgs"
})
public class Os {

    protected String name;
    protected String version;
    protected String arch;
    protected String profile;
    // The wrapper writes one pkgs element around a pkg element per list entry; with no setter,
    // packages are added only through getPkgs.
    @XmlElementWrapper(name = "pkgs")
    @XmlElement(name = "pkg")
    protected List<PkgNative> pkgs;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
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

    public String getProfile() {
        return profile;
    }

    public void setProfile(String value) {
        this.profile = value;
    }

    /**
     * Returns the live list of packages, created empty on first access.
     */
    public List<PkgNative> getPkgs() {
        // An Os read without a pkgs element still returns an empty list here. Once the list is
        // created, JAXB writes an empty pkgs wrapper even when no package is added, while a list
        // never touched stays null and writes none.
        if (pkgs == null) {
            pkgs = new ArrayList<PkgNative>();
        }
        return this.pkgs;
    }

}
