/*
 * Holds one package entry for an image as a JAXB imagePkg element: an integer level, a flag for
 * whether the package is native from the distribution, and the InternalPkg it refers to. The
 * constructor with arguments routes each value through its setter. clone builds a new holder and
 * copies the level, the flag and the pkg reference, so the original and the copy share the same
 * InternalPkg instance.
 */
package com.qualaro.client.common.internal.objects;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name = "imagePkg")
public class InternalImagePkg {
    @XmlTransient
    private static final Logger logger = Logger.getLogger(InternalImagePkg.class);
    private int level;
    private boolean native_from_distribution;
    private InternalPkg pkg;

    public InternalImagePkg() {

    }

    public InternalImagePkg(int level, boolean native_from_distributions, InternalPkg pkg) {
        this.setLevel(level);
        this.setNative_from_distribution(native_from_distributions);
        this.setPkg(pkg);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isNative_from_distribution() {
        return native_from_distribution;
    }

    public void setNative_from_distribution(boolean native_from_distribution) {
        this.native_from_distribution = native_from_distribution;
    }

    public InternalPkg getPkg() {
        return pkg;
    }

    public void setPkg(InternalPkg pkg) {
        this.pkg = pkg;
    }

    @Override
    public InternalImagePkg clone() {
        // Starts from placeholder values (0, false, null), which the setters below replace with
        // this object's fields.
        InternalImagePkg copy = new InternalImagePkg(0, false, null);
        // Shallow Copy: 'level', 'native_from_distribution'
        copy.setLevel(this.level);
        copy.setNative_from_distribution(this.native_from_distribution);
        // Careful: pkg is done like a shallow copy. TO BE CHANGE FOR DEEP COPY IF NECESSARY
        copy.setPkg(this.pkg);
        return copy;
    }
}
