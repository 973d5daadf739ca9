/*
 * Holds an ordered list of InternalImagePkg entries, marshalled by JAXB as imagePkgs with one
 * imagePkg element per entry.
 */
package com.qualaro.client.common.internal.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "imagePkgs")
public class InternalImagePkgs {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalImagePkgs.class);
    private List<InternalImagePkg> pkgs;

    public InternalImagePkgs() {
        // Starts with an empty list, so getPkgs does not return null unless setPkgs is later given
        // null.
        this.setPkgs(new ArrayList<InternalImagePkg>());
    }

    @XmlElement(name = "imagePkg")
    public List<InternalImagePkg> getPkgs() {
        return this.pkgs;
    }

    public void setPkgs(ArrayList<InternalImagePkg> pkgs) {
        this.pkgs = pkgs;
    }

    /**
     * The copy holds this object's entries, in list order, in a new list.
     */
    @Override
    public InternalImagePkgs clone() {
        InternalImagePkgs copy = new InternalImagePkgs();
        // The guard matters only after setPkgs(null). Entries are added by reference, so the copy
        // and this object share each InternalImagePkg.
        if (this.pkgs != null) {
            copy.getPkgs().addAll(this.pkgs);
        }
        return copy;
    }

}
