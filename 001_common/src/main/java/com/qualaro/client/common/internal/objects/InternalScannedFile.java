/*
 * Represents one file entry from a machine scan: it adds inherited, selected, deleted and uploaded
 * flags to the path, size, permissions, owner, group, link target and checksum kept by
 * InternalFileEntry. The static block registers this class's field-name sets in the shared
 * per-class maps of the base type. toText renders the entry as one line of a diff.
 * getMetadataChangeCommand turns the entry into shell commands grouped by kind, which
 * InternalScannedFiles merges into one ordered list. equals compares the content fields, and clone
 * copies them.
 */
package com.qualaro.client.common.internal.objects;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Web Service interface for files added or removed to an appliance.
 */
@XmlRootElement(name = "scannedFile")
public class InternalScannedFile extends InternalFileEntry {

    @XmlTransient
    private static final org.apache.log4j.Logger logger = Logger.getLogger(InternalScannedFile.class);

    static {
        // The two field maps are static and keyed by class, so several subclasses share them; each
        // map is created here only if no class has created it yet.
        logger.trace("Static initialization");

        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }
        HashSet<String> nc = new HashSet<>();
        // Registers inherited and uploaded as non-checked fields for this class, then runs
        // InternalReflectUtils.verifyFields on the whole map.
        nc.add("inherited");
        nc.add("uploaded");
        non_checked_db_fields.put(InternalScannedFile.class, nc);
        InternalReflectUtils.verifyFields(InternalScannedFile.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }
        HashSet<String> nf = new HashSet<>();
        // Registers this class with an empty set of non-trivial fields.
        non_trivial_db_fields.put(InternalScannedFile.class, nf);
        InternalReflectUtils.verifyFields(InternalScannedFile.class, non_trivial_db_fields);

        logger.trace("Statically initialized");
    }

    public static final String EXTRA = "extra";

    public static final String PKG_MODIFIED = "modified";

    public static final String PKG_NOT_MODIFIED = "notmodified";

    /* ---------------------------- DataBase Fields ------------------------- */
    private boolean inherited;
    private boolean selected = false;
    private boolean deleted;
    private boolean uploaded;

    /**
     * Default constructor
     */
    public InternalScannedFile() {
        super();
        this.inherited = false;
        this.deleted = false;
        this.uploaded = false;
    }

    /**
     * @param fullPath
     *            : full path of the file on the appliance
     */
    public InternalScannedFile(String fullPath) {
        // Passes a null instance, so no scanned instance id is set.
        this(null, fullPath);
    }

    /**
     * @param instance
     *            : scanned instance of the file
     * @param fullPath
     *            : full path of the file on the appliance
     */
    public InternalScannedFile(InternalScannedInstance instance, String fullPath) {
        this();
        if (instance != null) {
            this.setScannedInstanceId(instance.getDbId());
        }
        this.setFullPath(fullPath);
        if (fullPath != null) {
            // The name is the last path segment: "/etc/hosts" splits to ["", "etc", "hosts"] and
            // gives "hosts". "/etc/" gives "etc", because split drops trailing empty strings. "/"
            // gives an empty array, so the name is "". A null path leaves the name unset.
            String[] tokens = fullPath.split("/");
            this.setName(tokens.length > 0 ? tokens[tokens.length - 1] : ""); // Set the name to the
                                                     // last element of the
                                                     // full path
        }
        // The digest is built from the name, so it must run after the name is set.
        this.updateDigest();
    }

    /**
     * @return the inherited
     */
    public boolean isInherited() {
        return inherited;
    }

    /**
     * @param inherited
     *            the inherited to set
     */
    public void setInherited(boolean inherited) {
        this.inherited = inherited;
    }

    /**
     * @return the selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * @param selected
     *            the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the deleted
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * @param deleted
     *            the deleted to set
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * @return the uploaded
     */
    public boolean isUploaded() {
        return uploaded;
    }

    /**
     * @param uploaded
     *            the uploaded to set
     */
    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    @Override
    public void setURIs(URI scanUri) {
        // A dbId of 0 counts as not yet stored; both guards log and return and leave the URI
        // unchanged.
        if (this.getDbId() == 0L) {
            logger.error("package file id is null. Unable to create links.");
            return;
        }
        if ((this.getFullPath() == null) || (this.getFullPath().isEmpty())) {
            logger.error("package file full path is null. Unable to create links.");
            return;
        }
        URI filesUri = UriBuilder.fromUri(scanUri).path("files").build();
        String fileUri = filesUri.toString() + this.getFullPath();

        this.setUri(fileUri);
    }

    @Override
    public void updateDigest() {
        // Only the name goes into the digest, so two entries with the same name in different
        // directories get the same digest.
        setDigest(InternalEncryptUtils.generateDigest(this.getName()));
    }

    /**
     * Use to generate diff file
     *
     * @return a line formatted in txt
     */
    public String toText() {
        // "+" marks a present entry and "-" marks a deleted one.
        String token = "+";

        if (this.isDeleted()) {
            token = "-";
        }

        String permission = super.getPermissions();

        // Fields are separated by "|", and owner and group are joined by ":". For example:
        // "+/etc/hosts|1024|-rw-r--r--|root:root||ab12". Null fields become empty, so a missing
        // owner and group leave just ":".
        return token + this.getFullPath() + "|" + this.getSize() + "|" + (permission != null ? permission : "")
                + "|" + (this.getOwner() != null ? this.getOwner() : "") + ":"
                + (this.getGroup() != null ? this.getGroup() : "") + "|"
                + (this.getLinkTarget() != null ? this.getLinkTarget() : "") + "|"
                + (this.getChecksum() != null ? this.getChecksum() : "") + "\n";
    }

    /**
     * Check if the file is binary or not and
     *
     * @return false if it's a link
     */
    public boolean binaryDiffer() {
        // True when a checksum is present. Otherwise true when the size is not -1 and there is no
        // link target. False in every other case.
        if ((getChecksum() != null) && (!this.getChecksum().isEmpty())) {
            return true;
        } else if ((getSize() != -1L) && ((getLinkTarget() == null) || (this.getLinkTarget().isEmpty()))) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Generate the commands to be run on the appliance
     *
     * @return commands grouped by kind
     */
    public HashMap<String, Set<String>> getMetadataChangeCommand() {
        // getFullPath must not be null. A relative path gets a leading "/": "etc/hosts" becomes
        // "/etc/hosts".
        HashMap<String, Set<String>> commands = new HashMap<String, Set<String>>();
        File file = new File((this.getFullPath().startsWith("/") ? "" : "/") + this.getFullPath());
        String myFile = shellQuote(file.getAbsolutePath());
        // A deleted entry yields only a "remove" command; no link, create, owner or mode commands
        // are made.
        if (this.isDeleted()) {
            Set<String> removeCmds = new HashSet<String>();
            // command
            String removeCmd = "if [ -e " + myFile + " ]; then /bin/rm -rf " + myFile + "; fi";
            removeCmds.add(removeCmd);
            commands.put("remove", removeCmds);
        } else {
            boolean isLink = false;
            if ((this.getLinkTarget() != null) && (!this.getLinkTarget().isEmpty())) {
                Set<String> linkCmds = new HashSet<String>();
                String linkCmd = null;
                // add unlink of init.d
                if (file.getAbsolutePath().startsWith("/etc/rc.d/rc")) {
                    File initdLink = file.getAbsoluteFile();
                    String lname = initdLink.getName();
                    String ulname = null;
                    // Transform Snn in Knn
                    if (lname.startsWith("S")) {
                        ulname = lname.replaceFirst("S", "K");
                        String unlinkFile = shellQuote(new File(initdLink.getParentFile(), ulname).getAbsolutePath());
                        linkCmd = "if [ -e " + unlinkFile + " ];then unlink "
                                + unlinkFile + "; fi";
                        linkCmds.add(linkCmd);
                    }
                }
                // If the path exists and is not a symlink, it is removed, and then the symlink to
                // the quoted target is made. A path that is already a symlink is left untouched by
                // both commands.
                linkCmd = "if [ ! -h " + myFile + " ]; then rm -f " + myFile + "; fi";
                linkCmds.add(linkCmd);
                linkCmd = "if [ ! -h " + myFile + " ]; then ln -sf " + shellQuote(this.getLinkTarget()) + " " + myFile + "; fi";
                linkCmds.add(linkCmd);
                commands.put("link", linkCmds);
                isLink = true;
            }
            // This check is separate from the link branch, so one entry can produce both "link"
            // and "create" commands.
            if (this.isDirectory()) {
                // Create directory
                Set<String> createCommands = new HashSet<String>();
                String createCommand = "if [ ! -d " + myFile + " ]; then mkdir -p " + myFile + "; fi";
                if (createCommand != null) {
                    createCommands.add(createCommand);
                }
                commands.put("create", createCommands);
            }

            // The "rights" kind is always put in the map, even when its set is empty;
            // InternalScannedFiles skips empty sets.
            Set<String> ownerCmds = new HashSet<String>();
            // chown and chgrp
            String owner = "";
            String group = "";
            if ((this.getOwner() != null) && (!this.getOwner().isEmpty())) {
                owner = this.getOwner();
            }
            if ((this.getGroup() != null) && (!this.getGroup().isEmpty())) {
                group = this.getGroup();
            }
            // Owner "root" with group "wheel" gives 'root:wheel'. With an empty group it gives
            // 'root' alone. --no-dereference changes the owner of a symlink itself rather than its
            // target.
            if (!(owner.isEmpty() && group.isEmpty())) {
                String ownersCmd = "if [ -e " + myFile + " ]; then chown --no-dereference "
                        + shellQuote(owner + (group.isEmpty() ? "" : ":" + group)) + " " + myFile + "; fi";
                ownerCmds.add(ownersCmd);
            }
            commands.put("rights", ownerCmds);
            // chmod
            if (!isLink) {
                if ((this.getPermissions() != null) && (!this.getPermissions().isEmpty())) {
                    // Permissions are read as an ls-style string of at least 10 characters.
                    // Character 0 is skipped, and "-" is stripped from each triple. For
                    // "-rwxr-x---" the user, group and other parts are "rwx", "rx" and "", and
                    // each is passed through getLinuxAttributes.
                    String userAttr = getLinuxAttributes(this.getPermissions().substring(1, 4).replace("-", ""));
                    String groupAttr = getLinuxAttributes(this.getPermissions().substring(4, 7).replace("-", ""));
                    String otherAttr = getLinuxAttributes(this.getPermissions().substring(7, 10).replace("-", ""));
                    String permissionCmd = "if [ -e " + myFile + " ]; then chmod "
                            + shellQuote("u=" + userAttr + ",g=" + groupAttr + ",o=" + otherAttr) + " " + myFile + "; "
                            + "fi";
                    LinkedHashSet<String> permissionCmds = new LinkedHashSet<String>();
                    permissionCmds.add(permissionCmd);
                    commands.put("permission", permissionCmds);
                }
            }
        }
        return commands;
    }

    /**
     * Wraps the value in single quotes, and each embedded quote becomes '\''. For example, it's
     * becomes 'it'\''s'. The value must not be null.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }
        if (!(o instanceof InternalScannedFile)) {
            return false;
        }
        InternalScannedFile pf = (InternalScannedFile) o;

        // A non-empty checksum on the argument must match exactly. If the argument's checksum is
        // null or empty, this one must be null or empty too.
        if ((pf.getChecksum() != null) && (!pf.getChecksum().isEmpty())) {
            if (!pf.getChecksum().equals(this.getChecksum())) {
                return false;
            }
        } else {
            if (((pf.getChecksum() == null) || (pf.getChecksum().isEmpty()))
                    && ((this.getChecksum() != null) && (!this.getChecksum().isEmpty()))) {
                return false;
            }
        }

        // Full path, group, link target and owner use the same null-aware match: if the argument's
        // value is null, this one must be null.
        if (pf.getFullPath() != null) {
            if (!pf.getFullPath().equals(this.getFullPath())) {
                return false;
            }
        } else {
            if ((pf.getFullPath() == null) && (this.getFullPath() != null)) {
                return false;
            }
        }

        // Size and the directory flag must be equal.
        if (pf.getSize() != this.getSize()) {
            return false;
        }

        if (pf.getGroup() != null) {
            if (!pf.getGroup().equals(this.getGroup())) {
                return false;
            }
        } else {
            if ((pf.getGroup() == null) && (this.getGroup() != null)) {
                return false;
            }
        }

        if (pf.isDirectory() && !this.isDirectory()) {
            return false;
        }
        if (!pf.isDirectory() && this.isDirectory()) {
            return false;
        }

        if (pf.getLinkTarget() != null) {
            if (!pf.getLinkTarget().equals(this.getLinkTarget())) {
                return false;
            }
        } else {
            if ((pf.getLinkTarget() == null) && (this.getLinkTarget() != null)) {
                return false;
            }
        }

        if (pf.getOwner() != null) {
            if (!pf.getOwner().equals(this.getOwner())) {
                return false;
            }
        } else {
            if ((pf.getOwner() == null) && (this.getOwner() != null)) {
                return false;
            }
        }
        // Permissions are compared only when the argument's value is non-null. The inherited,
        // selected, deleted and uploaded flags are never compared.
        if (pf.getPermissions() != null) {
            if (!pf.getPermissions().equals(this.getPermissions())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public InternalScannedFile clone() {
        // Only the listed fields are copied. The database id, scanned instance id, URI and digest
        // are not taken from this object.
        InternalScannedFile copy = new InternalScannedFile();
        copy.setName(this.getName());
        copy.setFullPath(this.getFullPath());
        copy.setSize(this.getSize());
        copy.setPermissions(this.getPermissions());
        copy.setOwner(this.getOwner());
        copy.setGroup(this.getGroup());
        copy.setLinkTarget(this.getLinkTarget());
        copy.setChecksum(this.getChecksum());
        copy.setDirectory(this.isDirectory());
        copy.setInherited(this.isInherited());
        copy.setSelected(this.isSelected());
        copy.setDeleted(this.isDeleted());
        copy.setUploaded(this.isUploaded());
        return copy;
    }

}
