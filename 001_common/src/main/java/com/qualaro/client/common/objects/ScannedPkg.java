package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScannedFile;
import com.qualaro.client.common.internal.objects.InternalScannedPkg;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends Pkg with scan data: source URIs, mirror info, state flags, headers, preunScripts,
 * postunScripts and the package's files split into modified and not modified. All setters are
 * private, so only toApi and the copy constructor fill the fields. The two file sets are the
 * exception, because the getters hand them out live.
 */
public class ScannedPkg extends Pkg {
    protected URI distributionUri;
    protected URI filesUri;
    protected String tag;
    protected String mirrorPath;
    protected String mirrorType;
    protected boolean fromRepo;
    protected boolean uploaded;
    protected boolean selected;
    protected boolean inherited;
    protected boolean deltaModified;
    protected boolean deleted;
    /**
     * Both file sets start empty so toApi can add to them through the getters. Only the copy
     * constructor replaces them.
     */
    protected Set<ScannedFile> modifiedFiles = new HashSet<ScannedFile>();
    protected Set<ScannedFile> notModifiedFiles = new HashSet<ScannedFile>();
    protected String headers;
    protected String preunScripts;
    protected String postunScripts;
    protected long scannedInstanceId;

    public ScannedPkg() {
    }
    
    public ScannedPkg(Pkg pkg) {
        super(pkg);
    }

    /**
     * Shares the two file sets with the source rather than copying them, so a file added to one
     * object shows in the other.
     */
    protected ScannedPkg(ScannedPkg from) {
    	super(from);
    	this.distributionUri = from.getDistributionUri();
    	this.filesUri = from.getFilesUri();
    	this.tag = from.getTag();
    	this.mirrorPath = from.getMirrorPath();
    	this.mirrorType = from.getMirrorType();
    	this.fromRepo = from.isFromRepo();
    	this.uploaded = from.isUploaded();
    	this.selected = from.isSelected();
    	this.inherited = from.isInherited();
    	this.deltaModified = from.isDeltaModified();
    	this.deleted = from.isDeleted();
    	this.modifiedFiles = from.getModifiedFiles();
    	this.notModifiedFiles = from.getNotModifiedFiles();
    	this.headers = from.getHeaders();
    	this.preunScripts = from.getPreunScripts();
    	this.postunScripts = from.getPostunScripts();
    	this.scannedInstanceId = from.getScannedInstanceId();
    }

    public boolean isInherited() {
        return this.inherited;
    }

	private void setInherited(boolean inherited) {
        this.inherited = inherited;
    }

    public boolean isSelected() {
        return this.selected;
    }

	private void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

	private void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isUploaded() {
        return this.uploaded;
    }

	private void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

	/**
	 * Get the ScannedPkg distribution Uri
	 * @return the distributionUri
	 */
	public URI getDistributionUri() {
		return distributionUri;
	}

	/**
	 * Set the ScannedPkg distribution Uri
	 * @param distributionUri the ScannedPkg distribution Uri to set
	 */
	private void setDistributionUri(URI distributionUri) {
		this.distributionUri = distributionUri;
	}

	/**
	 * Get the ScannedPkg files Uri
	 * @return the ScannedPkg files Uri
	 */
	public URI getFilesUri() {
		return filesUri;
	}

	/**
	 * Set the ScannedPkg files Uri
	 * @param filesUri the ScannedPkg files Uri
	 */
	private void setFilesUri(URI filesUri) {
		this.filesUri = filesUri;
	}

	/**
	 * Get the ScannedPkg tag
	 * @return the ScannedPkg tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * Set the ScannedPkg tag
	 * @param tag the ScannedPkg tag
	 */
	private void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Get the ScannedPkg mirror path
	 * @return the ScannedPkg mirror path
	 */
	public String getMirrorPath() {
		return mirrorPath;
	}

	/**
	 * Set the ScannedPkg mirror path
	 * @param mirrorPath the ScannedPkg mirror path
	 */
	private void setMirrorPath(String mirrorPath) {
		this.mirrorPath = mirrorPath;
	}

	/**
	 * Get the ScannedPkg mirror type
	 * @return the ScannedPkg mirror type
	 */
	public String getMirrorType() {
		return mirrorType;
	}

	/**
	 * Set the ScannedPkg mirror type
	 * @param mirrorType the ScannedPkg mirror type
	 */
	private void setMirrorType(String mirrorType) {
		this.mirrorType = mirrorType;
	}

	/**
	 * Is the pkg coming from the distribution repository ?
	 * @return true if coming from the distribution repository
	 *         false otherwise
	 */
	public boolean isFromRepo() {
		return fromRepo;
	}

	/**
	 * SET if the pkg is coming from the distribution repository ?
	 * @param fromRepo true if coming from the distribution repository
	 *                 false otherwise
	 */
	private void setFromRepo(boolean fromRepo) {
		this.fromRepo = fromRepo;
	}

	/**
	 * Is the package modified ?
	 * @return true if delta found false otherwise
	 */
	public boolean isDeltaModified() {
		return deltaModified;
	}

	/**
	 * Set the info if the package was modified
	 * @param deltaModified info if the package was modified
	 */
	private void setDeltaModified(boolean deltaModified) {
		this.deltaModified = deltaModified;
	}

	/**
	 * Get the list of modified files
	 * @return the list of modified files
	 */
	public Set<ScannedFile> getModifiedFiles() {
		return modifiedFiles;
	}

	/**
	 * Set the list of modified files
	 * @param modifiedFiles the list of modified files
	 */
	private void setModifiedFiles(Set<ScannedFile> modifiedFiles) {
		this.modifiedFiles = modifiedFiles;
	}

	/**
	 * Get the list of not modified files
	 * @return the list of not modified files
	 */
	public Set<ScannedFile> getNotModifiedFiles() {
		return notModifiedFiles;
	}

	/**
	 * Set the list of not modified files
	 * @param notModifiedFiles the list of not modified files
	 */
	private void setNotModifiedFiles(Set<ScannedFile> notModifiedFiles) {
		this.notModifiedFiles = notModifiedFiles;
	}

	/**
	 * Get the headers
	 * @return the headers
	 */
	public String getHeaders() {
		return headers;
	}

	/**
	 * Set the headers
	 * @param headers the headers
	 */
	private void setHeaders(String headers) {
		this.headers = headers;
	}

	/**
	 * Get the pkg preunScripts
	 * @return the pkg preunScripts
	 */
	public String getPreunScripts() {
		return preunScripts;
	}

	/**
	 * set the pkg preunScripts
	 * @param preunScripts the pkg preunScripts
	 */
	private void setPreunScripts(String preunScripts) {
		this.preunScripts = preunScripts;
	}

	/**
	 * Get the pkg postunScripts
	 * @return the pkg postunScripts
	 */
	public String getPostunScripts() {
		return postunScripts;
	}

	/**
	 * set the pkg postunScripts
	 * @param postunScripts the pkg postunScripts
	 */
	private void setPostunScripts(String postunScripts) {
		this.postunScripts = postunScripts;
	}

	/**
	 * Get the package scanned instance id
	 * @return the package scanned instance id
	 */
	public long getScannedInstanceId() {
		return scannedInstanceId;
	}

	/**
	 * Set the package scanned instance id
	 * @param scannedInstanceId the package scanned instance id
	 */
	private void setScannedInstanceId(long scannedInstanceId) {
		this.scannedInstanceId = scannedInstanceId;
	}

	/**
	 * Convert an object from the intern object
	 * to the client API object
	 * @param obj the intern object
	 * @return the client API object
	 */
	public static ScannedPkg toApi(Object obj) {
    	if (obj == null) {
    		return null;
    	}
    	
    	// Any argument other than an InternalScannedPkg throws ClassCastException here.
    	InternalScannedPkg sInternal = (InternalScannedPkg) obj;
    	
    	// The Pkg fields are converted by the base class first. The new ScannedPkg takes them
    	// through the Pkg constructor, and the scan fields are set after that.
    	Pkg pkg = Pkg.toApi(sInternal); 
    	
    	
    	ScannedPkg result = new ScannedPkg(pkg);

    	result.setDistributionUri(sInternal.getDistributionUri());
    	result.setFilesUri(sInternal.getFilesUri());
    	result.setTag(sInternal.getTag());
    	result.setMirrorPath(sInternal.getMirrorPath());
    	result.setMirrorType(sInternal.getMirrorType());
    	result.setFromRepo(sInternal.isFromRepo());
    	result.setUploaded(sInternal.isUploaded());
    	result.setSelected(sInternal.isSelected());
    	result.setInherited(sInternal.isInherited());
    	result.setDeltaModified(sInternal.isDeltaModified());
    	result.setDeleted(sInternal.isDeleted());

		// Each result of ScannedFile.toApi goes in as is, so a null internal file becomes a null
		// entry in the set. Both internal file collections must not be null, or the for-each
		// throws.
		for (InternalScannedFile f : sInternal.getModifiedFiles()) {
			result.getModifiedFiles().add(ScannedFile.toApi(f));
		}

		for (InternalScannedFile f : sInternal.getNotModifiedFiles()) {
			result.getNotModifiedFiles().add(ScannedFile.toApi(f));
		}

    	result.setHeaders(sInternal.getHeaders());
    	result.setPreunScripts(sInternal.getPreunScripts());
    	result.setPostunScripts(sInternal.getPostunScripts());
    	result.setScannedInstanceId(sInternal.getScannedInstanceId());

    	return result;
    }

	@Override
    public InternalScannedPkg fromApi() {
        // The base class builds the InternalScannedPkg with the Pkg fields, so only the scan
        // fields are added here.
        InternalScannedPkg s = super.scannedPkgfromApi();
    	s.setDistributionUri(getDistributionUri());
    	s.setFilesUri(getFilesUri());
    	s.setTag(getTag());
    	s.setMirrorPath(getMirrorPath());
    	s.setMirrorType(getMirrorType());
    	s.setFromRepo(isFromRepo());
    	s.setUploaded(isUploaded());
    	s.setSelected(isSelected());
    	s.setInherited(isInherited());
    	s.setDeltaModified(isDeltaModified());
    	s.setDeleted(isDeleted());

		// There is no null check, so a null entry in either file set throws NullPointerException
		// when fromApi is called on it. The same then happens in toString.
		for (ScannedFile f : getModifiedFiles()) {
			s.getModifiedFiles().add(f.fromApi());
		}

		for (ScannedFile f : getNotModifiedFiles()) {
			s.getNotModifiedFiles().add(f.fromApi());
		}

    	s.setHeaders(getHeaders());
    	s.setPreunScripts(getPreunScripts());
    	s.setPostunScripts(getPostunScripts());
    	s.setScannedInstanceId(getScannedInstanceId());

        return s;
    }
	
	@Override
    public String toString() {
        // Renders through fromApi, so it fails wherever fromApi fails and shows only what fromApi
        // carries over.
        return InternalGenericsUtils.toString(fromApi());
    }
}
