/*
 * Plain bean for one file entry of a bundle: twelve nullable fields written as child elements in
 * propOrder order, with no logic beyond get and set. Nothing validates paths, the mode string or
 * the checksum; values pass through as given.
 */
package org.melmelio.ovf.model.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A file of a bundle, fetched from source. The flags are Boolean so that unset ones are left out
 * of the JSON template. equals is identity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileRecord", propOrder = {
    "name",
    "source",
    "destination",
    "extract",
    "install",
    "recursive",
    "error",
    "user",
    "group",
    "mode",
    "md5Sum",
    "params"
})
public class FileRecord {

    protected String name;
    protected String source;
    protected String destination;
    // Boolean rather than boolean, so a flag never set stays null and is left out of the output
    // instead of being written as false; callers must handle null when reading any of the three
    // flags.
    protected Boolean extract;
    protected Boolean install;
    protected Boolean recursive;
    // Free text; no allowed values are enforced here.
    protected String error;
    protected String user;
    protected String group;
    // Kept as text, so a mode such as 0755 keeps its leading zero, which an integer field would
    // drop.
    protected String mode;
    // Stored as given; nothing here computes the checksum or compares it with the fetched file.
    protected String md5Sum;
    protected String params;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String value) {
        this.destination = value;
    }

    public Boolean getExtract() {
        return extract;
    }

    public void setExtract(Boolean value) {
        this.extract = value;
    }

    public Boolean getInstall() {
        return install;
    }

    public void setInstall(Boolean value) {
        this.install = value;
    }

    public Boolean getRecursive() {
        return recursive;
    }

    public void setRecursive(Boolean value) {
        this.recursive = value;
    }

    public String getError() {
        return error;
    }

    public void setError(String value) {
        this.error = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String value) {
        this.group = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }

    public String getMd5Sum() {
        return md5Sum;
    }

    public void setMd5Sum(String value) {
        this.md5Sum = value;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String value) {
        this.params = value;
    }

}
