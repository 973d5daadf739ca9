package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalDisk;
import com.qualaro.client.common.internal.objects.InternalDisks;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Client-side set of disks, converted to and from InternalDisks one Disk at a time.
 */
public class Disks implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(Disks.class);

    private Set<Disk> disks;

    /**
     * Create a new instance of Disks
     */
    public Disks() {
        this.setDisks(new HashSet<Disk>());
    }

    /**
     * @return the disks
     */
    public Set<Disk> getDisks() {
        return this.disks;
    }

    /**
     * @param d
     *            the disks to set
     */
    public void setDisks(final Set<Disk> d) {
        this.disks = d;
    }

    /**
     * Method used to transform Disks from the internal model into the API.
     * 
     * @return represents a set of disks
     */
    public static Disks toApi(final Object obj) {
        if (obj == null) {
            return null;
        }
        final InternalDisks oInternal = (InternalDisks) obj;
        final Disks o = new Disks();
        for (final InternalDisk d : oInternal.getObjects()) {
            // Disk does not override equals, so the HashSet never merges two converted disks and
            // does not keep their order. A null internal entry becomes a null element.
            o.getDisks().add(Disk.toApi(d));
        }
        return o;
    }

    @Override
    public InternalDisks fromApi() {
        final InternalDisks o = new InternalDisks();
        for (final Disk d : this.getDisks()) {
            // Null elements are skipped, so an empty or all-null set gives an empty InternalDisks.
            if (d != null) {
                o.getObjects().add(d.fromApi());
            }
        }
        return o;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }

}
