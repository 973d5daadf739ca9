package com.qualaro.client.common.internal.objects;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;

import org.apache.log4j.Logger;
import org.xml.sax.ContentHandler;

public class InternalGenericsUtils {

    private static final Logger logger = Logger.getLogger(InternalGenericsUtils.class); 
 
    private InternalGenericsUtils() {}
    
    /** 
     * Little helper to extract the id piece from an object URI.
     * We assume that the Id part is the last part of the URL
     * 
     * @param uri
     * @return The Id part
     */
    public static String extractId(String uri) {
        // Returns the last path segment: "a/b/42" gives "42". String.split drops trailing empty
        // strings, so "a/b/42/" also gives "42". A null uri throws NullPointerException.
        String[] elements = uri.split("/");
        return elements[elements.length - 1];
    }
    
    
    /** 
     * Little helper to extract the id piece from an object URI.
     * We assume that the Id part is the last part of the URL
     * @param uri
     * @return
     */
    public static String extractId(URI uri) {
        // Works on the whole string form, so a query or fragment stays attached to the returned
        // segment.
        return extractId(uri.toString());
    }

    /**
     * Clone
     *
     * @param <T> Designates the Element type
     * @param lst Set of elements to be cloned
     * @return A set of similar elements (cloned elements)
     */
    public static <T> Set<T> clone(Set<T> lst) {
        if (lst == null) {
            return null;
        }

        // Shallow copy: the elements are shared, not cloned, and the order of the source is not
        // kept. A null input gives null.
        Set<T> res = new HashSet<T>();

        for (T currItem : lst) {
            res.add(currItem);
        }

        return res;
    }    
    
    public static <T> List<T> clone(List<T> lst) {
        if (lst == null) {
            return null;
        }

        // Shallow copy that keeps the order of the source; a null input gives null.
        LinkedList<T> res = new LinkedList<T>();

        for (T currItem : lst) {
            res.add(currItem);
        }

        return res;
        
    }
    
    public static void dump (Object item) {
	dump (item, null);
    }
    
    public static void dump (Object item, Logger clogger) {
		if (clogger == null) {
			clogger = logger;
		}
		// Returns before building any XML, so nothing is marshalled when debug is off.
		if (! clogger.isDebugEnabled())
			return;
		clogger.debug ("======================================== " 
			+ InternalGenericsUtils.stackMethodName(1, null, null) 
			+ item.getClass() 
			+ " ========================================");
		clogger.debug(InternalGenericsUtils.xmlDump(item));
		clogger.debug("######################################################################################");
    }
    
    public static void print (Object item) {
		InternalGenericsUtils.print (item, null);
    }
    
    
    public static void print (Object item, Logger clogger) { 
      
       
        if (clogger == null) clogger = logger;
        if (! clogger.isDebugEnabled())
                return;
        
        clogger.debug ("======================================== " 
                + InternalGenericsUtils.stackMethodName(1, null, null) 
                + item.getClass() 
                + " ========================================");
        clogger.debug (InternalGenericsUtils.toString(item));
        clogger.debug("######################################################################################");
    }
    
    /**
     * Returns a string containing the name of the call stack. The argument recurse allows to choose how much
     * methods will be printed
     * @param recurse
     * @param doNotPrintFiles
     * @param doNotPrintMethods
     * @return methodName
     */
    public static String stackMethodName(int recurse, String[] doNotPrintMethods, String[] doNotPrintFiles) {
    	return stackMethodName(recurse, doNotPrintMethods , doNotPrintFiles, null);
    }
    
    public static String stackMethodName(int recurse, String[] doNotPrintMethods, String[] doNotPrintFiles, String[] stopOnMethods) {
        String res = "";
        try {
            // The exception is created only to capture the current stack; it is never thrown.
            Exception e = new Exception();
            for (StackTraceElement elt : e.getStackTrace()) {
            // Frames of print, dump and stackMethodName themselves, and of classes outside
            // com.qualaro., are skipped, so counting starts at the caller.
            if (elt.getMethodName().compareTo("print")==0  || elt.getMethodName().compareTo("dump")==0 || elt.getMethodName().compareTo("stackMethodName")==0) continue;
            if (! elt.getClassName().startsWith("com.qualaro.")) continue;

            if (doNotPrintFiles != null) {
                boolean notPrinted = false;
                for (String s : doNotPrintFiles) {
                    if (elt.getFileName() != null && elt.getFileName().compareTo(s)==0) {
                        notPrinted = true;
                        break;
                    }
                }
                if (notPrinted) continue;
            }
            
            if (doNotPrintMethods != null) {
                boolean notPrinted = false;
                for (String s : doNotPrintMethods) {
                    if (elt.getMethodName() != null && elt.getMethodName().compareTo(s)==0) {
                        notPrinted = true;
                        break;
                    }
                }
                if (notPrinted) continue;
            }
            
            // When stopOnMethods is given, the +1 here cancels the -1 below, so frames are listed
            // until one whose method name starts with a listed prefix, whatever recurse is. That
            // frame itself is not included.
            if (stopOnMethods != null) {
                boolean foundStoppingMethod = false;
                for (String s : stopOnMethods) {
                    if (elt.getMethodName() != null && elt.getMethodName().startsWith(s)) {
                        foundStoppingMethod = true;
                        break;  //we found one we can stop, isn't it ?
                    }
                }
                if (foundStoppingMethod) {
                         recurse = 1;
                         return res;
                }
                else
                {       recurse += 1; // Do not modifies the number of recursion
                }
            }
            
            String tRes = "(" + elt.getClassName() + ">>" + elt.getFileName() +":" + elt.getMethodName() + ":" +  elt.getLineNumber() + ") ";
                    res += tRes+"\n";


                    // recurse counts the frames emitted: 1 gives only the first caller. A value of
                    // 0 or below never reaches zero, so every remaining frame is listed.
                    recurse -= 1;
                    if (recurse == 0) return res;
                }
         } catch (Exception e) {
             logger.error("JORDAN Error " + e);
         }
         return res;
    }
    
    
    /**
     * Utility function to dump in string an object : as it is xml annotated, we can easily dump it usign an xml marshaller 
     * @param item
     * @return
     */
    public static String toString(Object item) {
        // Returns an empty string when marshalling fails; errors are logged, not thrown. The
        // item's class must be JAXB-bindable.
        String res = "";
	    StringWriter strW = new StringWriter();
         try {
            JAXBContext   jaxbContext = JAXBContext.newInstance(item.getClass());
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(item, strW);
            res = strW.getBuffer().toString();
      } catch (PropertyException ex) {
      		logger.error("PropertyException: ", ex);
      } catch (JAXBException ex) { 
    	  logger.error("JAXBException: ", ex);
      }
	    return res;   
    }

    /**
     * Debug only dump in standard xml format using the jersey marshaller 
     * @param item
     * @return
     */
    static public String xmlDump (Object item)
    {
        String res = "";
        StringWriter strW = new StringWriter();
        try {
           JAXBContext   jaxbContext = JAXBContext.newInstance(item.getClass());
           Marshaller marshaller = jaxbContext.createMarshaller();
           marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            InternalJerseyXmlHandler hdlr=null;
            try {
            	hdlr = new InternalJerseyXmlHandler();
            	hdlr.setItem(item);
            } catch (Exception e) {
            	// If the handler cannot be built, the plain marshalled form is returned instead.
            	logger.debug ("Can not find setItem method or method invocation failed: returning toString conversion " + e);
            	return toString(item);
            }
            ContentHandler contentHandler = (ContentHandler) hdlr;

            marshaller.marshal(item, contentHandler);
            marshaller.marshal(item, strW);
            
            String item_str = strW.getBuffer().toString();
            String children_str = "";

            children_str = hdlr.getXmlString();
            
            
            if (! children_str.isEmpty()) {
                    // Inserts the child XML before the last line, the closing root tag. Starting
                    // the search at length - 2 skips the newline that formatted output ends with:
                    // "<a>\n<b/>\n</a>\n" splits just before "</a>".
                    int idx = item_str.lastIndexOf("\n", item_str.length() - 2);
                    res = item_str.substring(0,idx + 1) +children_str + item_str.substring (idx + 1);
            } else {
                    res = item_str;
            }
     } catch (PropertyException ex) {
     		logger.error("PropertyException: ", ex);
     } catch (JAXBException ex) { 
   	  	logger.error("JAXBException: ", ex);
     }
	 return res;   
    	
    }
    
    public static boolean isEmpty(String str) {
        return (str == null || str.isEmpty());
    }

    
    /**
     * Must fit in int range: "3000000000" fails here but passes isLong. Null or blank input gives
     * false.
     */
    public static boolean isInteger(String input) {  
        try { 
            Integer.parseInt(input); 
            return true;
        } catch (Exception e) { return false; }
    }
    
    /**
     * Float.parseFloat also accepts forms such as "NaN", "1e3" and "2f".
     */
    public static boolean isFloat(String input) {  
        try { 
            Float.parseFloat(input); 
            return true;
        } catch (Exception e) { return false; }
    }
    
    public static boolean isLong(String input) {  
        try { 
            Long.parseLong(input); 
            return true;
        } catch (Exception e) { return false; }
    }
    
    @SuppressWarnings("boxing")
    public static boolean greaterThan(Object o, int length) {
    	if (o == null) 
    	{
    		return false;
    	}

    	String str;
    	if (o.getClass() == String.class) {
    		str = (String) o;
    	}
    	else {
    		str = o.toString();
    	}
    	
    	if (isEmpty(str)) {
            return false;
        }
        return str.length() > length;
    }
    
    public static String readFileAsString(File file) throws IOException {
		// The buffer is sized from file.length() cast to int, and the bytes are decoded with the
		// platform default charset.
		byte[] buffer = new byte[(int) file.length()];
		BufferedInputStream f = null;
		try {
			f = new BufferedInputStream(new FileInputStream(file));
			f.read(buffer);
		} finally {
			if (f != null) {
				try {
					f.close();
				} catch (IOException ignored) { 
					logger.error("Unable to read the file...");
				}
			}
		}
		return new String(buffer);
    }
    
    /**
     * Returns the OAR job id taken from the OAR_JOB_ID environment variable.
     */
    public static String getOarJobId() {
        // Returns null when the variable is not set.
        return System.getenv("OAR_JOB_ID");
    }
    
   
}
