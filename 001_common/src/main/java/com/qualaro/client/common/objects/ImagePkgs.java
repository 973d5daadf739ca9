/*
 * Wraps an ordered list of ImagePkg entries and converts it to and from InternalImagePkgs one
 * entry at a time, keeping list order. The constructor creates the list empty. Since setPkgs is
 * private, the list changes only through the one getPkgs returns.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImagePkg;
import com.qualaro.client.common.internal.objects.InternalImagePkgs;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * List of ImagePkgs objects.
 * 
 */
@XmlRootElement(name="imagePkgs")
public class ImagePkgs {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(ImagePkgs.class);

    /**
     * Image packages
     */
    private ArrayList<ImagePkg> pkgs;

    /**
     * Default constructor.
     */
    public ImagePkgs() {
        this.setPkgs(new ArrayList<ImagePkg>());
    }

    public ArrayList<ImagePkg> getPkgs() {
        return pkgs;
    }

    private void setPkgs(final ArrayList<ImagePkg> pkgs) {
        this.pkgs = pkgs;
    }

    public static ImagePkgs toApi(Object obj) {
        if (obj == null) return null;
        InternalImagePkgs iInternal = (InternalImagePkgs) obj;
        ImagePkgs a = new ImagePkgs();
        // Each internal entry goes through ImagePkg.toApi, which returns null for null, so a null
        // internal entry becomes a null entry at the same position.
        for (InternalImagePkg i : iInternal.getPkgs()) {
            a.getPkgs().add(ImagePkg.toApi(i));
        }
        return a;
    }
    
    public InternalImagePkgs fromApi() {
        InternalImagePkgs a = new InternalImagePkgs();
        for (ImagePkg i : this.getPkgs()) {
            // Null entries are skipped, so a list holding nulls converts to a shorter internal
            // list.
            if (i != null) {
                a.getPkgs().add(i.fromApi());
            }
        }
        return a;
    }
    
    /**
     * A nice toString() for this class
     * 
     * @return A string representation of the object
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
