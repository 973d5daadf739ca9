package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;

/**
 * Common fields and methods for client API object
 * 
 * @ingroup interfaceGroup
 */
@NotToDocument
public interface UForgeClientObject {
    /**
     * Map the client object as an internal object.
     * 
     * @return Internal objects
     */
    public <T> T fromApi();

    /**
     * Return the object as a string.
     * 
     * @return String
     */
    @Override
    public String toString();
}
