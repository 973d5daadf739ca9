/*
 * Pairs a package with an integer level and a flag for whether it is native from the distribution,
 * and converts the three to and from InternalImagePkg. All setters are private, so values come
 * only from the three-argument constructor or toApi.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImagePkg;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "imagePkg")
public class ImagePkg implements UForgeClientObject{
    @XmlTransient
    private static final Logger logger = Logger.getLogger(ImagePkg.class);

    private int level;

    private boolean native_from_distribution;

    private Pkg pkg;

    /**
     * Leaves level 0, the flag false and pkg null; toApi starts from this.
     */
    public ImagePkg() {
    }

    /**
     * Stores pkg by reference, so later changes to that Pkg show through this entry.
     */
    public ImagePkg(final int level, final boolean native_from_distributions, final Pkg pkg) {
        this.setLevel(level);
        this.setNative_from_distribution(native_from_distributions);
        this.setPkg(pkg);
    }

    public int getLevel() {
        return level;
    }

    private void setLevel(final int level) {
        this.level = level;
    }

    public boolean isNative_from_distribution() {
        return native_from_distribution;
    }

    private void setNative_from_distribution(final boolean native_from_distribution) {
        this.native_from_distribution = native_from_distribution;
    }

    public Pkg getPkg() {
        return pkg;
    }

    private void setPkg(final Pkg pkg) {
        this.pkg = pkg;
    }

    public static ImagePkg toApi(Object obj) {
        if (obj == null) return null;
        InternalImagePkg oInternal = (InternalImagePkg) obj;
        ImagePkg o = new ImagePkg();
        o.setLevel(oInternal.getLevel());
        o.setNative_from_distribution(oInternal.isNative_from_distribution());
        // A null internal package leaves pkg null instead of calling Pkg.toApi on it. fromApi
        // applies the same guard in reverse, so a missing package survives a round trip as null.
        if (oInternal.getPkg() != null) {
            o.setPkg(Pkg.toApi(oInternal.getPkg()));
        }
        return o;
    }
    
    @Override
    public InternalImagePkg fromApi() {
        InternalImagePkg o = new InternalImagePkg();
        o.setLevel(this.getLevel());
        o.setNative_from_distribution(this.isNative_from_distribution());
        if (this.getPkg() != null) {
            o.setPkg(this.getPkg().fromApi());
        }
        return o;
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
