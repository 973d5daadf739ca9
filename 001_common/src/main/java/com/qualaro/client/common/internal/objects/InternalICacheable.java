package com.qualaro.client.common.internal.objects;

import java.util.Date;

/**
 * Only getters are declared, so how the digest and date are kept is left to each implementation.
 */
public interface InternalICacheable {
        
        /**
         * Retrieves the object digest.
         * @return the  computed digest.
         */
        public String getDigest();
        
        /**
         * Gets the date of the last modification of the object.
         * @return The date of the last modification of the object.
         */
        public Date getLastModified();
}
