/*
 * Holds the set of OS users for XML transfer as osUsers. Each user is written as an osUser element
 * taken from the inherited objects field.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * OS Users Internal version.
 */
@XmlRootElement(name = "osUsers")
public class InternalOSUsers extends InternalUForgeObjects<InternalOSUser> {

        @Override
        @XmlElement(name = "osUser")
        public Set<InternalOSUser> getObjects() {
                return objects;
        }
}
