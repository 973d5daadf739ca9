package org.melmelio.ovf.model.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * A bundle of files installed under a destination. The file list is live and never null.
 * equals is identity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Bundle", propOrder = {
    "name",
    "version",
    "destination",
    "description",
    "files"
})
public class Bundle {

    protected String name;
    protected String version;
    protected String destination;
    protected String description;
    @XmlElementWrapper(name = "files")
    @XmlElement(name = "file")
    protected List<FileRecord> files;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String value) {
        this.destination = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Returns the live list of files, created empty on first access.
     */
    public List<FileRecord> getFiles() {
        if (files == null) {
            files = new ArrayList<FileRecord>();
        }
        return this.files;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setFiles(List<FileRecord> value) {
        this.files = value;
    }

}
