/*
 * Maps an XML Collection document of machine images onto Java objects through JAXB field binding.
 * The root Collection holds an id, a count, a repeated MachineImage element, one operation link
 * and a resourceURI attribute. Each MachineImage nests its own property list, operation links and
 * provider details. JAXB reads and writes the fields directly, so the getters and setters are for
 * application code. List-valued members have no setter: callers fill them through the live list
 * their getter returns. The count value is stored on its own and is not derived from the size of
 * the MachineImage list.
 */
package org.melmelio.shared.messages.collection;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds every non-static, non-transient field, resourceURI included. propOrder fixes
 * the order in which the id, count, MachineImage and operation elements are written; resourceURI
 * stays out of it because it is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "count",
    "machineImage",
    "operation"
})
@XmlRootElement(name = "Collection")
public class Collection {

    // required only marks the element as mandatory in a schema derived from these classes.
    // Unmarshalling without a schema still leaves id null when the element is absent.
    @XmlElement(required = true)
    protected String id;
    // count is a primitive with no annotation, so an absent count element reads as 0, and a value
    // is always written out since it can never be null.
    protected int count;
    // Each entry becomes a separate MachineImage element directly under Collection, with no
    // wrapper element, so an empty list writes nothing.
    @XmlElement(name = "MachineImage", required = true)
    protected List<Collection.MachineImage> machineImage;
    // This is one operation link for the whole collection, separate from the operation lists kept
    // on each image.
    @XmlElement(required = true)
    protected Collection.Operation operation;
    // resourceURI is bound as an attribute of the root element rather than as a child element.
    @XmlAttribute(name = "resourceURI")
    protected String resourceURI;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    // The list is created on first call and the same instance is returned afterwards. Additions
    // made through it are what gets marshalled, and there is no setter to swap it.
    public List<Collection.MachineImage> getMachineImage() {
        if (machineImage == null) {
            machineImage = new ArrayList<Collection.MachineImage>();
        }
        return this.machineImage;
    }

    public Collection.Operation getOperation() {
        return operation;
    }

    public void setOperation(Collection.Operation value) {
        this.operation = value;
    }

    public String getResourceURI() {
        return resourceURI;
    }

    public void setResourceURI(String value) {
        this.resourceURI = value;
    }

    // A link-style element with only href and rel attributes and no content. It has the same shape
    // as MachineImage.Operation but is a distinct class, so one cannot be stored where the other
    // is expected.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Operation {

        @XmlAttribute(name = "href")
        protected String href;
        @XmlAttribute(name = "rel")
        protected String rel;

        public String getHref() {
            return href;
        }

        public void setHref(String value) {
            this.href = value;
        }

        public String getRel() {
            return rel;
        }

        public void setRel(String value) {
            this.rel = value;
        }

    }

    // One image entry. When it is written, its children follow the propOrder sequence, from id
    // through providerInfo.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "id",
        "name",
        "description",
        "created",
        "updated",
        "property",
        "state",
        "type",
        "imageLocation",
        "operation",
        "visibility",
        "providerInfo"
    })
    public static class MachineImage {

        @XmlElement(required = true)
        protected String id;
        @XmlElement(required = true)
        protected String name;
        @XmlElement(required = true)
        protected String description;
        @XmlElement(required = true)
        protected String created;
        @XmlElement(required = true)
        protected String updated;
        // Each entry becomes its own property element, named after the field because no name is
        // given.
        @XmlElement(required = true)
        protected List<Collection.MachineImage.Property> property;
        @XmlElement(required = true)
        protected String state;
        @XmlElement(required = true)
        protected String type;
        @XmlElement(required = true)
        protected String imageLocation;
        // Each entry becomes its own operation element under the image, named after the field.
        @XmlElement(required = true)
        protected List<Collection.MachineImage.Operation> operation;
        @XmlElement(required = true)
        protected String visibility;
        // providerInfo is a single nested element, unlike the property and operation lists beside
        // it.
        @XmlElement(required = true)
        protected Collection.MachineImage.ProviderInfo providerInfo;

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String value) {
            this.description = value;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String value) {
            this.created = value;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String value) {
            this.updated = value;
        }

        // The list is created lazily like the other list getters, so callers add properties to the
        // returned instance instead of replacing it.
        public List<Collection.MachineImage.Property> getProperty() {
            if (property == null) {
                property = new ArrayList<Collection.MachineImage.Property>();
            }
            return this.property;
        }

        public String getState() {
            return state;
        }

        public void setState(String value) {
            this.state = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String value) {
            this.type = value;
        }

        public String getImageLocation() {
            return imageLocation;
        }

        public void setImageLocation(String value) {
            this.imageLocation = value;
        }

        // The operation list is also created on first access, and the same list is handed back on
        // every call.
        public List<Collection.MachineImage.Operation> getOperation() {
            if (operation == null) {
                operation = new ArrayList<Collection.MachineImage.Operation>();
            }
            return this.operation;
        }

        public String getVisibility() {
            return visibility;
        }

        public void setVisibility(String value) {
            this.visibility = value;
        }

        public Collection.MachineImage.ProviderInfo getProviderInfo() {
            return providerInfo;
        }

        public void setProviderInfo(Collection.MachineImage.ProviderInfo value) {
            this.providerInfo = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Operation {

            @XmlAttribute(name = "href")
            protected String href;
            @XmlAttribute(name = "rel")
            protected String rel;

            public String getHref() {
                return href;
            }

            public void setHref(String value) {
                this.href = value;
            }

            public String getRel() {
                return rel;
            }

            public void setRel(String value) {
                this.rel = value;
            }

        }

        // The empty propOrder leaves the order of providerAccountId and providerAssignedId open,
        // so they act as an unordered group rather than a sequence.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {

        })
        public static class Property {

            @XmlElement(required = true)
            protected String providerAccountId;
            @XmlElement(required = true)
            protected String providerAssignedId;

            public String getProviderAccountId() {
                return providerAccountId;
            }

            public void setProviderAccountId(String value) {
                this.providerAccountId = value;
            }

            public String getProviderAssignedId() {
                return providerAssignedId;
            }

            public void setProviderAssignedId(String value) {
                this.providerAssignedId = value;
            }

        }

        // Unlike Property, these four children keep a fixed order when written.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "providerAccountId",
            "providerName",
            "providerAssignedId",
            "location"
        })
        public static class ProviderInfo {

            @XmlElement(required = true)
            protected String providerAccountId;
            @XmlElement(required = true)
            protected String providerName;
            @XmlElement(required = true)
            protected String providerAssignedId;
            @XmlElement(required = true)
            protected String location;

            public String getProviderAccountId() {
                return providerAccountId;
            }

            public void setProviderAccountId(String value) {
                this.providerAccountId = value;
            }

            public String getProviderName() {
                return providerName;
            }

            public void setProviderName(String value) {
                this.providerName = value;
            }

            public String getProviderAssignedId() {
                return providerAssignedId;
            }

            public void setProviderAssignedId(String value) {
                this.providerAssignedId = value;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String value) {
                this.location = value;
            }

        }

    }

}
