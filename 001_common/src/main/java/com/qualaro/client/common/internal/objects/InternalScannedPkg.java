package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * <b>InternalScannedPkg</b> represents the packages in the live Instances.
 */
@XmlRootElement(name = "Package")
public class InternalScannedPkg extends InternalPkg {
    
    //------------------------------------------------------------------------
    //                       Static attributes
    //------------------------------------------------------------------------
    
    @XmlTransient
    static private final Logger logger = Logger.getLogger(InternalScannedPkg.class);
    
    //------------------------------------------------------------------------
    //                       Regular attributes
    //------------------------------------------------------------------------
    
    /**
     *
     * DB_ATTRIBUTE URL of the package in repository.
     *
     * Optional. May be null (for local package).
     */
    private URI distributionUri;

    /**
     *
     * DB_ATTRIBUTE URI of the files of the package.
     */
    private URI filesUri;

    /**
     * DB_ATTRIBUTE Tag is used to store user info like an issue tracker tag.
     */
    private String tag;

    /**
     * DB_ATTRIBUTE Mirror path
     */
    private String mirrorPath;

    /**
     * DB_ATTRIBUTE Mirror type
     */
    private String mirrorType;

    /**
     * DB_ATTRIBUTE TRANSIENT Parent package
     */
    @XmlTransient
    private InternalPkg parentPackage;

    /**
     * DB_ATTRIBUTE Was the package fetched from a repository.
     *
     * BUILT
     */
    private boolean fromRepo = false;

    /**
     * DB_ATTRIBUTE Is the package checked in the package list.
     *
     * BUILT
     */
    private boolean selected = false;

    /**
     * DB_ATTRIBUTE Is the package inherited from a parent appliance.
     *
     * BUILT
     */
    private boolean inherited = false;

    /**
     * DB_ATTRIBUTE Is the package modified.
     *
     * BUILT
     */
    private boolean deltaModified = false;

    /**
     * DB_ATTRIBUTE Is the package marked as deleted in the packages list.
     *
     * BUILT
     */
    private boolean deleted = false;

    /**
     * DB_ATTRIBUTE Location of the package delta.
     *
     * BUILT
     */
    private String deltaLocation;

    /**
     * Set of modified files.
     */
    private Set<InternalScannedFile> modifiedFiles = new HashSet<>();

    /**
     * Set of not modified files.
     */
    private Set<InternalScannedFile> notModifiedFiles = new HashSet<>();

    /**
     * HEADERS
     */
    private String headers;

    /**
     * DB_ATTRIBUTE PREUN scripts
     *
     * NONLICENCING
     */
    private String preunScripts;

    /**
     * DB_ATTRIBUTE POSTUN scripts
     *
     * NONLICENCING
     */
    private String postunScripts;

    /**
     * DB_ATTRIBUTE PREIN scripts
     *
     * NONLICENCING
     */
    private String preinScripts;

    /**
     * DB_ATTRIBUTE POSTIN scripts
     *
     * NONLICENCING
     */
    private String postinScripts;

    /**
     * DB_ATTRIBUTE Scanned instance ID.
     *
     * NONLICENCING
     */
    private long scannedInstanceId;

    //------------------------------------------------------------------------
    //                       Static Constructor
    //------------------------------------------------------------------------

    /**
     *
     * Static constructor
     *
     */
    static {
        // Runs once, when the class is first loaded. It registers this class's field-name sets in
        // the maps keyed by class.
        logger.trace("Static initialization");

        // The maps are created only if still null, so whichever class initializes first creates
        // them and later classes just add their own entry.
        if (non_checked_db_fields == null) {
            non_checked_db_fields = new HashMap<>();
        }

        // Regular non checked DB fields.
        HashSet<String> nc = new HashSet<String>();

        // These strings are Java field names, not XML element names, so renaming a field means
        // updating this list too.
        nc.add("distributionUri");
        nc.add("filesUri");
        nc.add("tag");
        nc.add("mirrorPath");
        nc.add("mirrorType");
        nc.add("fromRepo");
        // "uploaded" is not declared in this class; it names the field behind the inherited
        // isUploaded().
        nc.add("uploaded");
        nc.add("inherited");
        nc.add("scannedInstanceId");

        // put replaces any earlier entry for this class, so this set must hold the complete list
        // for the class.
        non_checked_db_fields.put(InternalScannedPkg.class, nc);
        // Verification runs after the put, so it sees this class's entry.
        InternalReflectUtils.verifyFields(InternalScannedPkg.class, non_checked_db_fields);

        if (non_trivial_db_fields == null) {
            non_trivial_db_fields = new HashMap<>();
        }

        // Non trivial DB fields.
        HashSet<String> nf = new HashSet<String>();

        // Only the two file sets are listed as non-trivial; every other field is handled as a
        // plain value.
        nf.add("modifiedFiles");
        nf.add("notModifiedFiles");

        non_trivial_db_fields.put(InternalScannedPkg.class, nf);
        InternalReflectUtils.verifyFields(InternalScannedPkg.class, non_trivial_db_fields);
        logger.trace("Statically initialized");
    }

    //------------------------------------------------------------------------
    //                       Constructors
    //------------------------------------------------------------------------

    /**
     *
     * Simple Constructor
     *
     */
    public InternalScannedPkg() {
        super();

        // Every flag is false after construction, which matches the field initializers.
        fromRepo = false;
        selected = false;
        inherited = false;
        deltaModified = false;
        deleted = false;
    }

    /**
     *
     * Constructor with scannedInstance
     * 
     * @param scannedInstance
     * @param name
     * @param version
     * @param release
     * @param arch
     */
    public InternalScannedPkg(
        final InternalScannedInstance scannedInstance,
        final String name,
        final String version,
        final String release,
        final String arch) {
        // this() runs first, so the flags are defaulted before the identity fields are set. Only
        // the instance's id is kept, not the instance itself. A null scannedInstance throws
        // NullPointerException here.
        this();
        setScannedInstanceId(scannedInstance.getDbId());
        setName(name);
        setVersion(version);
        setArch(arch);
        setRelease(release);
    }

    //------------------------------------------------------------------------
    //                       Getters
    //------------------------------------------------------------------------

    /**
     *
     * Gets the delta location field(DATA).
     * 
     * @return String The delta location
     */
    public String getDeltaLocation() {
        return deltaLocation;
    }

    /**
     * JAXB wraps the set in a modifiedFiles element, with one modifiedFile element per entry.
     */
    @XmlElementWrapper(name = "modifiedFiles")
    @XmlElement(name = "modifiedFile")
    /**
     *
     * Gets the modified files field(DATA).
     * 
     * @return  Set<InternalScannedFile> The modifiedFiles
     */
    public Set<InternalScannedFile> getModifiedFiles() {
        // Returns the live set, so changes a caller makes to it change this package.
        return modifiedFiles;
    }

    @XmlElementWrapper(name = "notModifiedFiles")
    @XmlElement(name = "notModifiedFile")
    /**
     *
     * Gets the not modified files field(DATA).
     * 
     * @return  Set<InternalScannedFile> The notModifiedFiles.
     */
    public Set<InternalScannedFile> getNotModifiedFiles() {
        return notModifiedFiles;
    }

    /**
     *
     * Gets the deltaModified field(BUILD).
     * 
     * @return boolean The deltaModified
     */
    public boolean isDeltaModified() {
        return deltaModified;
    }

    /**
     *
     * Gets the delete field(DATA).
     * 
     * @return boolean The delete field(DATA).
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     *
     * Gets the distribution URI field(DATA).
     * 
     * @return The distribution URI.
     */
    public URI getDistributionUri() {
        return distributionUri;
    }

    /**
     *
     * Gets the URI that stores the files.
     * 
     * @return  URI that storing the files.
     */
    public URI getFilesUri() {
        return filesUri;
    }

    /**
     *
     * Determines whether the package was fetched from a remote repository...
     * 
     * @return boolean The package was fetched from a remote repository
     */
    public boolean isFromRepo() {
        return fromRepo;
    }

    /**
     *
     * Determines whether the package was checked in the package list.
     * 
     * @return boolean The package was checked in the package list
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     *
     * Determines whether the package inherits from a parent.
     * 
     * @return boolean The package inherits from a parent.
     */
    public boolean isInherited() {
        return inherited;
    }

    /**
     *
     * Gets the mirror's path of the package.
     * 
     * @return  Mirror's path
     */
    public String getMirrorPath() {
        return mirrorPath;
    }

    /**
     *
     * Gets the mirror's type of the package.
     * 
     * @return String The mirror's type of the package.
     */
    public String getMirrorType() {
        return mirrorType;
    }


    @XmlTransient
    /**
     *
     * gets the Parent package field(DATA).
     * 
     * @return parentPackage
     */
    public InternalPkg getParentPackage() {
        return parentPackage;
    }

    /**
     *
     * gets the tag field(DATA) It is used to store user info like an issue tracker tag.
     * 
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    /**
     *
     * Gets the headers field(DATA).
     * 
     * @return headers
     */
    public String getHeaders() {
        return headers;
    }

    /**
     *
     * Gets the post remove of the scripts field(DATA).
     * 
     * @return postunScripts
     */
    public String getPostunScripts() {
        return postunScripts;
    }

    /**
     *
     * Gets the pre remove of scripts field(DATA).
     * 
     * @return preunScripts
     */
    public String getPreunScripts() {
        return preunScripts;
    }

    /**
     *
     * Gets the pre install scripts field(DATA).
     * 
     * @return preinScripts
     */
    public String getPreinScripts() {
        return preinScripts;
    }

    /**
     *
     * Gets the post install scripts field(DATA).
     * 
     * @return postinScripts
     */
    public String getPostinScripts() {
        return postinScripts;
    }

    /**
     *
     * Gets the scanned instance id field(DATA).
     * 
     * @return scannedInstanceId
     */
    public long getScannedInstanceId() {
        return scannedInstanceId;
    }

    //------------------------------------------------------------------------
    //                       Setters
    //------------------------------------------------------------------------

    /**
     *
     * Sets the delta location field(DATA).
     * 
     * @param deltaLocation
     */
    public void setDeltaLocation(final String deltaLocation) {
        this.deltaLocation = deltaLocation;
    }

    /**
     *
     * Sets the modified files field(DATA).
     * 
     * @param modifiedFiles
     */
    public void setModifiedFiles(final Set<InternalScannedFile> modifiedFiles) {
        // Stores the given set as-is. A null set makes toText throw for a selected package,
        // because toText iterates this set.
        this.modifiedFiles = modifiedFiles;
    }

    /**
     *
     * Sets the not modified files field(DATA).
     * 
     * @param notModifiedFiles
     */
    public void setNotModifiedFiles(final Set<InternalScannedFile> notModifiedFiles) {
        this.notModifiedFiles = notModifiedFiles;
    }


    /**
     *
     * Sets the deltaModified field(DATA).
     * 
     * @param deltaModified
     */
    public void setDeltaModified(final boolean deltaModified) {
        this.deltaModified = deltaModified;
    }

    /**
     *
     * Sets the delete field(DATA).
     * 
     * @param deleted
     */
    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    /**
     *
     * Sets the distribution URI field(DATA).
     * 
     * @param distributionUri
     */
    public void setDistributionUri(final URI distributionUri) {
        this.distributionUri = distributionUri;
    }

    /**
     *
     * Sets the URI that stores the files.
     * 
     * @param filesUri
     */
    public void setFilesUri(final URI filesUri) {
        this.filesUri = filesUri;
    }

    /**
     *
     * Sets the package that was fetched from a remote repository.
     * 
     * @param fromRepo
     */
    public void setFromRepo(final boolean fromRepo) {
        this.fromRepo = fromRepo;
    }


    /**
     *
     * Sets the package was checked in the package list.
     * 
     * @param selected
     */
    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    /**
     *
     * Sets the package that inherits to a parent.
     * 
     * @param inherited
     */
    public void setInherited(final boolean inherited) {
        this.inherited = inherited;
    }

    /**
     *
     * Sets the mirror's path of the package.
     * 
     * @param mirrorPath
     */
    public void setMirrorPath(final String mirrorPath) {
        this.mirrorPath = mirrorPath;
    }

    /**
     *
     * Sets the mirror's type of the package.
     * 
     * @param mirrorType
     */
    public void setMirrorType(final String mirrorType) {
        this.mirrorType = mirrorType;
    }

    /**
     *
     * Sets the Parent package field(DATA).
     * 
     * @param parentPackage
     */
    public void setParentPackage(final InternalPkg parentPackage) {
        this.parentPackage = parentPackage;
    }

    /**
     *
     * Sets the tag field(DATA).
     * 
     * @param tag
     */
    public void setTag(final String tag) {
        this.tag = tag;
    }

    /**
     *
     * Sets the headers field(DATA).
     * 
     * @param headers
     */
    public void setHeaders(final String headers) {
        this.headers = headers;
    }

    /**
     *
     * Sets the post remove scripts field(DATA).
     * 
     * @param postunScripts
     */
    public void setPostunScripts(final String postunScripts) {
        this.postunScripts = postunScripts;
    }

    /**
     *
     * Sets the pre remove scripts field(DATA).
     * 
     * @param preunScripts
     */
    public void setPreunScripts(final String preunScripts) {
        this.preunScripts = preunScripts;
    }

    /**
     *
     * Sets the pre install scripts field(DATA).
     * 
     * @param preinScripts
     */
    public void setPreinScripts(final String preinScripts) {
        this.preinScripts = preinScripts;
    }

    /**
     *
     * Sets the post install scripts field(DATA).
     * 
     * @param postinScripts
     */
    public void setPostinScripts(final String postinScripts) {
        this.postinScripts = postinScripts;
    }

    /**
     *
     * Sets the scanned instance id field(DATA).
     * 
     * @param scannedInstanceId
     */
    public void setScannedInstanceId(final long scannedInstanceId) {
        this.scannedInstanceId = scannedInstanceId;
    }

    //------------------------------------------------------------------------
    //                       Internal
    //------------------------------------------------------------------------

    public void updateETag() {
        // ERROR CASE
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Copies headers and scripts from another InternalScannedPackage
     * 
     * @param p
     */
    public void copyHeadersAndScripts(final InternalScannedPkg p) {
        setHeaders(p.getHeaders());
        setPostunScripts(p.getPostunScripts());
        setPreunScripts(p.getPreunScripts());
        setPreinScripts(p.getPreinScripts());
        setPostinScripts(p.getPostinScripts());
    }

    /**
     * super.setURIs must run first, because filesUri is derived from getUri(). For example, if
     * getUri() returns .../packages/42, filesUri becomes .../packages/42/files.
     */
    @Override
    public void setURIs(final boolean willbeuploaded) {
        super.setURIs(willbeuploaded, "packages");
        URI filesUri = UriBuilder.fromUri(getUri()).path("files").build();
        setFilesUri(filesUri);
    }

    /**
     * The copy carries only name, version and arch. Release, flags, URIs and file sets keep their
     * constructor defaults.
     */
    public InternalScannedPkg toBasicInfo() {
        InternalScannedPkg sp = new InternalScannedPkg();
        sp.setName(this.getName());
        sp.setVersion(this.getVersion());
        sp.setArch(this.getArch());
        return sp;
    }

    @Override
    public String toText() {
        // An unselected package yields the empty string. A selected one yields a header line, then
        // one line per modified file. Example: selected, not deleted, fetched from a repository,
        // name bash, version 4.2, release 46, arch x86_64 gives "#+bash|4.2|46|x86_64\n".
        String txt = "";
        InternalScannedPkg p = this;
        if (p.isSelected()) {
            // A null arch is written as an empty column. Any other null field is written as the
            // text "null" by string concatenation.
            txt += "#" + (p.isDeleted() ? "-" : "+") + p.getName() + "|" + p.getVersion() + "|"
                + p.getRelease() + "|" + (p.getArch() == null ? "" : p.getArch());

            // Packages not fetched from a repository carry their local location
            if (!p.isFromRepo()) {
                // If not from a repository and uploaded, "|LOCAL|" plus the location is appended.
                // If not uploaded, two empty columns ("||") are appended instead.
                if (p.isUploaded()) {
                    txt += "|LOCAL|" + p.getLocation();
                } else {
                    txt += "||";
                }
            }
            txt += "\n";

            // Paths come in the set's iteration order, which a HashSet does not define.
            for (InternalScannedFile file : p.getModifiedFiles()) {
                txt += file.getFullPath();
                txt += "\n";
            }
        }
        return txt;
    }
}
