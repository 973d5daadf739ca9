/*
 * Carries the metadata of one file system entry and converts it to and from InternalFileEntry:
 * path, size, permissions, ownership, link target, checksum, directory flag, sub-entry count and
 * scanned instance id. toApi fills a new entry from an internal one. fromApiConvert writes all
 * thirteen fields into a target the caller supplies, so fromApi and scannedFilefromApi share one
 * copy routine. Only getUri and getName are public, so the other fields are read solely by these
 * conversions and the protected copy constructor.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalFileEntry;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScannedFile;

import java.net.URI;

public class FileEntry implements UForgeClientObject {

    private String  uri;
    private URI     parentUri;
    private String  name;
    private String  fullPath;
    private long    size;
    private String  permissions;
    private String  owner;
    private String  group;
    private String  linkTarget;
    private String  checksum;
    private boolean directory;
    /**
     * Boxed, so unlike the primitive size and scannedInstanceId it can hold null.
     */
    private Long    subEntries;
    private long    scannedInstanceId;

    /**
     * Leaves every field at its default: null references, 0 for size and scannedInstanceId, and
     * false for directory.
     */
    public FileEntry() {
    }

    /**
     * Copies each field by reference for subclasses. The private getters are reachable because the
     * argument is a FileEntry, and the String and URI values shared this way are immutable.
     */
    protected FileEntry(FileEntry from) {
        uri = from.getUri();
        parentUri = from.getParentUri();
        name = from.getName();
        fullPath = from.getFullPath();
        size = from.getSize();
        permissions = from.getPermissions();
        owner = from.getOwner();
        group = from.getGroup();
        linkTarget = from.getLinkTarget();
        checksum = from.getChecksum();
        directory = from.isDirectory();
        subEntries = from.getSubEntries();
        scannedInstanceId = from.getScannedInstanceId();
    }

    public String getUri() {
        return uri;
    }

    private void setUri(String uri) {
        this.uri = uri;
    }

    private URI getParentUri() {
        return parentUri;
    }

    private void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }

    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private String getFullPath() {
        return fullPath;
    }

    private void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    private long getSize() {
        return size;
    }

    private void setSize(long size) {
        this.size = size;
    }

    private String getPermissions() {
        return permissions;
    }

    private void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    private String getOwner() {
        return owner;
    }

    private void setOwner(String owner) {
        this.owner = owner;
    }

    private String getGroup() {
        return group;
    }

    private void setGroup(String group) {
        this.group = group;
    }

    private String getLinkTarget() {
        return linkTarget;
    }

    private void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    private String getChecksum() {
        return checksum;
    }

    private void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    private boolean isDirectory() {
        return directory;
    }

    private void setDirectory(boolean directory) {
        this.directory = directory;
    }

    private Long getSubEntries() {
        return subEntries;
    }

    private void setSubEntries(Long subEntries) {
        this.subEntries = subEntries;
    }

    private long getScannedInstanceId() {
        return scannedInstanceId;
    }

    private void setScannedInstanceId(long scannedInstanceId) {
        this.scannedInstanceId = scannedInstanceId;
    }

    public static FileEntry toApi(Object obj) {
        if (obj == null) {
            return null;
        }

        InternalFileEntry fInternal = (InternalFileEntry) obj;

        FileEntry a = new FileEntry();

        a.setUri(fInternal.getUri());
        a.setParentUri(fInternal.getParentUri());
        a.setName(fInternal.getName());
        a.setFullPath(fInternal.getFullPath());
        a.setSize(fInternal.getSize());
        a.setPermissions(fInternal.getPermissions());
        a.setOwner(fInternal.getOwner());
        a.setGroup(fInternal.getGroup());
        a.setLinkTarget(fInternal.getLinkTarget());
        a.setChecksum(fInternal.getChecksum());
        a.setDirectory(fInternal.isDirectory());
        a.setSubEntries(fInternal.getSubEntries());
        a.setScannedInstanceId(fInternal.getScannedInstanceId());

        return a;
    }

    /**
     * Writes into the given object and returns that same object, so a caller passing an
     * InternalFileEntry subtype keeps its concrete type. Every field is overwritten, with null
     * where this entry holds null.
     */
    public InternalFileEntry fromApiConvert(InternalFileEntry i) {
        i.setUri(getUri());
        i.setParentUri(getParentUri());
        i.setName(getName());
        i.setFullPath(getFullPath());
        i.setSize(getSize());
        i.setPermissions(getPermissions());
        i.setOwner(getOwner());
        i.setGroup(getGroup());
        i.setLinkTarget(getLinkTarget());
        i.setChecksum(getChecksum());
        i.setDirectory(isDirectory());
        i.setSubEntries(getSubEntries());
        i.setScannedInstanceId(getScannedInstanceId());

        return i;
    }

    @Override
    public InternalFileEntry fromApi() {
        InternalFileEntry s = new InternalFileEntry();
        fromApiConvert(s);
        return s;
    }

    /**
     * InternalScannedFile is accepted by fromApiConvert, so it is an InternalFileEntry subtype;
     * the result carries the same thirteen fields as fromApi.
     */
    public InternalScannedFile scannedFilefromApi() {
        InternalScannedFile o = new InternalScannedFile();
        fromApiConvert(o);
        return o;
    }

    /**
     * Each call first builds a new InternalFileEntry through fromApi and renders that, so the text
     * reflects the internal form.
     */
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
