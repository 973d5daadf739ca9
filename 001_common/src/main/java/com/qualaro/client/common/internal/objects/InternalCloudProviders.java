/*
 * The XML binding for a "cloud-providers" document, nested three levels deep. It holds a list of
 * providers, each with a name attribute and tenants. Each tenant has a description, URL, zones, a
 * name attribute and an instance type. Each zone has a URL, an availability flag and a name
 * attribute. List getters create an empty list on first use and return the live list, which
 * callers fill directly.
 */
package com.qualaro.client.common.internal.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the fields themselves rather than the getters.
 * propOrder fixes the child element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CloudProviders", propOrder = {
    "cloudProvider"
})
@XmlRootElement(name = "cloud-providers")
public class InternalCloudProviders {

    @XmlElement(name = "cloud-provider", required = true)
    protected List<InternalCloudProviders.CloudProvider> cloudProvider;

    // Never returns null. Additions to the returned list change this object.
    public List<InternalCloudProviders.CloudProvider> getCloudProvider() {
        if (cloudProvider == null) {
            cloudProvider = new ArrayList<InternalCloudProviders.CloudProvider>();
        }
        return this.cloudProvider;
    }

    // Accepts null. The next getCloudProvider call then replaces it with an empty list.
    public void setCloudProvider(List<CloudProvider> cloudProvider) {
        this.cloudProvider = cloudProvider;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "CloudProvider", propOrder = {
        "tenant"
    })
    public static class CloudProvider {

        // There is no setter, so the live list returned by getTenant is the only way to fill this
        // in code.
        @XmlElement(required = true)
        protected List<InternalCloudProviders.CloudProvider.Tenant> tenant;
        // Written as an attribute, so it does not appear in propOrder.
        @XmlAttribute(name = "name", required = true)
        protected String name;

        public List<InternalCloudProviders.CloudProvider.Tenant> getTenant() {
            if (tenant == null) {
                tenant = new ArrayList<InternalCloudProviders.CloudProvider.Tenant>();
            }
            return this.tenant;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        // Child elements appear as description, url, one or more zone entries, then instance-type.
        // name is an attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "Tenant", propOrder = {
            "description",
            "url",
            "zone",
            "instanceType"
        })
        public static class Tenant {

            @XmlElement(required = true)
            protected String description;
            // Declared as anyURI in the schema but held as a plain String with no parsing.
            @XmlElement(required = true)
            @XmlSchemaType(name = "anyURI")
            protected String url;
            // Has no setter. Fill it through the list returned by getZone.
            @XmlElement(required = true)
            protected List<InternalCloudProviders.CloudProvider.Tenant.Zone> zone;
            @XmlAttribute(name = "name", required = true)
            protected String name;
            // Maps the element "instance-type" onto this camel-case field.
            @XmlElement(name = "instance-type", required = true)
            protected String instanceType;

            public String getDescription() {
                return description;
            }

            public void setDescription(String value) {
                this.description = value;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String value) {
                this.url = value;
            }

            public List<InternalCloudProviders.CloudProvider.Tenant.Zone> getZone() {
                if (zone == null) {
                    zone = new ArrayList<InternalCloudProviders.CloudProvider.Tenant.Zone>();
                }
                return this.zone;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getInstanceType() {
                return instanceType;
            }

            public void setInstanceType(String value) {
                this.instanceType = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "Zone", propOrder = {
                "url",
                "available"
            })
            public static class Zone {

                @XmlElement(required = true)
                @XmlSchemaType(name = "anyURI")
                protected String url;
                // A primitive, so it reads false when the element is missing.
                protected boolean available;
                // Written as the zone's required name attribute.
                @XmlAttribute(name = "name", required = true)
                protected String name;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String value) {
                    this.url = value;
                }

                public boolean isAvailable() {
                    return available;
                }

                public void setAvailable(boolean value) {
                    this.available = value;
                }

                public String getName() {
                    return name;
                }

                public void setName(String value) {
                    this.name = value;
                }
            }

        }

    }

}
