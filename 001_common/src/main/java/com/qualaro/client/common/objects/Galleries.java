/*
 * Holds a set of Gallery objects and converts it to and from InternalGalleries, delegating each
 * element to Gallery.toApi or Gallery.fromApi. Gallery does not override equals, so the HashSet
 * keeps every distinct instance, even two with identical fields.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGalleries;
import com.qualaro.client.common.internal.objects.InternalGallery;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Constains a list of Gallery objects
 * 
 */
public class Galleries {
    /**
     * Log4J logger.
     */
    private static final Logger logger = Logger.getLogger(Galleries.class);

    private Set<Gallery>         galleries;

    public Galleries() {
        setGalleries(new HashSet<>());
    }

    public Set<Gallery> getGalleries() {
        return galleries;
    }

    private void setGalleries(Set<Gallery> galleries) {
        this.galleries = galleries;
    }

    public static Galleries toApi(Object obj) {
        if (obj == null) {
            return null;
        }

        InternalGalleries oInternal = (InternalGalleries) obj;

        Galleries o = new Galleries();

        // A null internal gallery becomes a null entry here through Gallery.toApi, and fromApi
        // later skips it.
        for (InternalGallery g : oInternal.getObjects()) {
            o.getGalleries().add(Gallery.toApi(g));
        }

        return o;
    }

    public InternalGalleries fromApi() {
        InternalGalleries o = new InternalGalleries();

        for (Gallery g : getGalleries()) {
            if (g != null) {
                o.getObjects().add(g.fromApi());
            }
        }

        return o;
    }
}
