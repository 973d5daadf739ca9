package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScannedFile;
import com.qualaro.client.common.internal.objects.InternalScannedFiles;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

/**
 * Object used to represent a list of
 * scanned files
 * 
 */
@XmlRootElement(name = "scannedFiles")
public class ScannedFiles implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(ScannedFiles.class);

    /**
     * Starts as an empty HashSet, so add and remove work with no setup. Files that compare equal
     * are kept only once.
     */
    private Set<ScannedFile> scannedFiles = new HashSet<ScannedFile>();

    /**
     * Get a list of scanned files
     * @return the scannedFiles
     */
    public Set<ScannedFile> getScannedFiles() {
        return scannedFiles;
    }

    /**
     * Set a list of scanned files
     * @param scannedFiles the scannedFiles to set
     */
    public void setScannedFiles(Set<ScannedFile> scannedFiles) {
        // Stores the given set itself, not a copy. After a null is set, add, remove and fromApi
        // throw NullPointerException.
        this.scannedFiles = scannedFiles;
    }

    /**
     * Add a scanned file
     * @param s the scanned file to add
     */
    public void addScannedFile(ScannedFile s) {
        getScannedFiles().add(s);
    }

    /**
     * Remove a scanned file
     * @param s a scanned file to remove
     */
    public void removeScannedInstance(ScannedFile s) {
        getScannedFiles().remove(s);
    }

    /**
     * Convert an object from the internal object
     * to the client API object
     * @param obj the internal object
     * @return the client API object
     */
    public static ScannedFiles toApi(Object obj) {
    	if (obj == null) {
    		return null;
    	}
    	
    	InternalScannedFiles sInternal = (InternalScannedFiles) obj;
        ScannedFiles result = new ScannedFiles();
        // Each result of ScannedFile.toApi goes in as is. A null internal element becomes a null
        // entry, which HashSet accepts.
        for (InternalScannedFile ai: sInternal.getObjects()) {
            result.getScannedFiles().add(ScannedFile.toApi(ai));
        }
        return result;
    }

    @Override
    public InternalScannedFiles fromApi() {
        InternalScannedFiles result = new InternalScannedFiles();
        for (ScannedFile app: getScannedFiles()) {
            // Null entries are skipped, so the internal list never receives a null from this side.
            if (app != null) {
                result.getObjects().add(app.fromApi());
            }
        }
        return result;
    }
	
    @Override
    public String toString() {
        return InternalGenericsUtils.toString(fromApi());
    }
    
    /**
     * Return an xml dump of this object
     * @return an xml dump of this object
     */
    public String xmlDump() {
        return PrintUtils.xmlDump(this);
    }
    
    /**
     * Return a json dump of this object
     * @return a json dump of this object
     */
    public String jsonDump() {
        return PrintUtils.jsonDump(this);
    }
    
    

}
