/*
 * Keeps image formats in a set ordered by FormatComparator and converts it element by element to
 * and from InternalImageFormats through ImageFormat. hasAccess checks the set for an accessible
 * format whose name matches a pattern. toString, xmlDump and jsonDump render the set through
 * shared helpers.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.comparators.FormatComparator;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImageFormat;
import com.qualaro.client.common.internal.objects.InternalImageFormats;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Define an Image format list object.
 * 
 */

@XmlRootElement(name = "formats")
public class ImageFormats implements UForgeClientObject {
	
		/** The image formats list */
		private Set<ImageFormat> imageFormats;
		
	    /**
	     * Default constructor.
	     */
		public ImageFormats(){
			// A TreeSet orders and deduplicates by the comparator alone. Two formats that
			// FormatComparator ranks equal are stored once, and the second add is ignored.
			FormatComparator fc = new FormatComparator();
			this.imageFormats = new TreeSet<ImageFormat>(fc);
		}
	
		@XmlElement(name="format")	
		public Set<ImageFormat> getImageFormats() {
			return imageFormats;
		}
		
		/**
		 * Uses the given set as-is, so it keeps its own ordering instead of the comparator's.
		 */
		public void setImageFormats(Set<ImageFormat> imageFormats) {
			this.imageFormats = imageFormats;
		}
		
	    /**
	     * Add an image format to the set.
	     * @param iformat
	     */
		public void addImageFormat (ImageFormat iformat){
			this.imageFormats.add(iformat);
		}
		
		/**
		 * formatName is a regular expression that must match the whole name. "ovf.*" is satisfied
		 * by an accessible "ovf" or "ovf09", but "ovf" alone does not match "ovf09". With no match
		 * or no accessible match the result is false.
		 */
		public boolean hasAccess(String formatName){
	    	for(final ImageFormat f : getImageFormats()){
	    		if(f.getName().matches(formatName) && f.isAccess()){
	    			return true;
	    		}
	    	}
	    	return false;
	    }
		
		public static ImageFormats toApi(Object obj) {
	        if (obj == null) return null;
	        InternalImageFormats oInternal = (InternalImageFormats) obj;
	        ImageFormats o = new ImageFormats();
	        for (InternalImageFormat format : oInternal.getObjects()) {
	            o.getImageFormats().add(ImageFormat.toApi(format));
	        }
	        
	        return o;
	    }
	    
	    @Override
	    public InternalImageFormats fromApi() {
	        InternalImageFormats o = new InternalImageFormats();
	        for (ImageFormat format : this.getImageFormats()) {
	            // Null entries are dropped rather than converted.
	            if (format != null) {
	                o.getObjects().add(format.fromApi());
	            }
	        }
	        return o;
	    }
	    
	    /**
	     * A nice toString() for this class
	     * 
	     * @return A string representation of the object
	     */
	    @Override
	    public String toString() {
	        return InternalGenericsUtils.toString(this.fromApi());
	    }

	    public String xmlDump() {
	            return PrintUtils.xmlDump(this);
	    }

	    public String jsonDump() {
	            return PrintUtils.jsonDump(this);
	    }
}
