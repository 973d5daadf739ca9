/*
 * Converts between an internal scanned-file object and the client ScannedFile, which adds four
 * flags to a FileEntry. toApi builds the FileEntry part first, wraps it and then copies the flags
 * through the private setters. fromApi goes the other way: the superclass builds the internal
 * object and the flags are added after.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScannedFile;

public class ScannedFile extends FileEntry {
    public static final String EXTRA = "extra";
    public static final String PKG_MODIFIED = "modified";
    public static final String PKG_NOT_MODIFIED = "notmodified";
    protected boolean inherited;
    protected boolean selected;
    protected boolean deleted;
    protected boolean uploaded;

    public ScannedFile() {
    }
    
    public ScannedFile(FileEntry entry) {
        super(entry);
    }

    /**
     * Copies only the four flags; the FileEntry fields keep whatever the no-arg constructor gives
     * them.
     */
    protected ScannedFile(ScannedFile from) {
    	this();
    	this.inherited = from.isInherited();
    	this.selected = from.isSelected();
    	this.deleted = from.isDeleted();
    	this.uploaded = from.isUploaded();
    }

    public boolean isInherited() {
        return this.inherited;
    }

	/**
	 * The setters are private, so the flags can be set only within this class, as toApi does.
	 */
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
	 * Convert an object from the intern object
	 * to the client API object
	 * @param obj the intern object
	 * @return the client API object
	 */
	public static ScannedFile toApi(Object obj) {
    	if (obj == null) {
    		return null;
    	}
    	
    	// A non-null argument of any other type fails here with a ClassCastException.
    	InternalScannedFile sInternal = (InternalScannedFile) obj;
    	
    	FileEntry entry = FileEntry.toApi(sInternal); 
    	
    	
    	ScannedFile scannedFile = new ScannedFile(entry);

        scannedFile.setInherited(sInternal.isInherited());
        scannedFile.setSelected(sInternal.isSelected());
        scannedFile.setDeleted(sInternal.isDeleted());
        scannedFile.setUploaded(sInternal.isUploaded());

        
    	return scannedFile;
    }
	
	@Override
    public InternalScannedFile fromApi() {
        // The superclass supplies an InternalScannedFile with the FileEntry fields already filled,
        // so only the flags are set here.
        InternalScannedFile s = super.scannedFilefromApi();
        s.setInherited(isInherited());
        s.setSelected(isSelected());
        s.setDeleted(isDeleted());
        s.setUploaded(isUploaded());
        return s;
    }
	
	
	@Override
    public String toString() {
        // Builds a fresh internal object on each call, so the text reflects the current flag
        // values.
        return InternalGenericsUtils.toString(fromApi());
    }
}
