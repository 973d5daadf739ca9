package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a log items list.
 */
@XmlRootElement(name = "logs")
public class InternalLogItems extends InternalUForgeObjects<InternalLogItem> {
    /**
     * Returns the objects list.
     * 
     * @return a set of {@link InternalLogItem} elements.
     */
    @Override
    @XmlElement(name = "logItem")
    public Set<InternalLogItem> getObjects() {
        // Each item is marshalled as a logItem element directly under the logs root.
        return objects;
    }

}
