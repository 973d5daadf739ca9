package com.qualaro.client.common.utils;

import com.sun.jersey.api.json.JSONJAXBContext;
import com.sun.jersey.api.json.JSONMarshaller;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.xml.sax.ContentHandler;

/**
 * The Class PrintUtils to comply the representation of a pojo as a log.
 */
public class PrintUtils {

    private static final Logger logger = Logger.getLogger(PrintUtils.class);

    /**
     * Display Model in Xml String
     */
    public static String toXmlString(Object item) {
        // On a JAXB error the error is logged and "" is returned. A null item throws
        // NullPointerException from getClass.
        String res = "";
        StringWriter strW = new StringWriter();
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(item.getClass());
            Marshaller marshaller = jaxbContext.createMarshaller();

            //for pretty-print XML in JAXB
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            // Write to StringWriter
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
     * The XML handler (InternalJerseyXmlHandler) is looked up and
     * instantiated at runtime. If the class or its methods are
     * not available, the plain XML conversion is returned instead.
     *
     * @param item the pojo to dump
     * @return the xml string corresponding to the pojo
     */
    public static String xmlDump(Object item) {
        String res = "";

        Class<?> theClass = null;
        try {
            // Looked up by name; any failure falls back to plain JAXB output.
            theClass = Class.forName("com.qualaro.client.common.internal.objects.InternalJerseyXmlHandler");
        } catch (Exception e) {
            logger.debug("Can not find InternalJerseyXmlHandler class: " +
                         "not in db, returning toString conversion " + e);
            return (PrintUtils.toXmlString(item));

        }
        StringWriter strW = new StringWriter();
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(item.getClass());
            Marshaller marshaller = jaxbContext.createMarshaller();

            //for pretty-print XML in JAXB
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            Object hdlr = null;
            try {
                // newInstance needs an accessible no-arg constructor. getDeclaredMethod finds only
                // methods declared on that class itself, not inherited ones.
                hdlr = theClass.newInstance();
                Method m = theClass.getDeclaredMethod("setItem", Object.class);
                m.invoke(hdlr, item);
            } catch (Exception e) {
                logger.debug("Can not find setItem method or method invocation failed: " +
                             "returning toString conversion " + e);
                return (PrintUtils.toXmlString(item));

            }
            // The handler class must implement ContentHandler; otherwise the cast throws
            // ClassCastException, which is not caught here.
            ContentHandler contentHandler = (ContentHandler)hdlr;

            // Write to contentHandler and strW
            marshaller.marshal(item, contentHandler);
            marshaller.marshal(item, strW);
            String item_str = strW.getBuffer().toString();

            String children_str = "";
            try {
                Method m = theClass.getDeclaredMethod("getXmlString");
                children_str = (String) m.invoke(hdlr);
            } catch (Exception e) {
                logger.debug("Can not find getXmlString method or method invocation failed " +  e);
            }

            // Insert the children before the last line (closing tag) of the item
            if (!children_str.isEmpty()) {
                // Searching from length-2 skips the final newline of the formatted output, so idx
                // is the newline before the closing tag line. In "<a>\n <b/>\n</a>\n" the children
                // go just before "</a>". With no earlier newline, idx is -1 and the children are
                // placed first.
                int idx = item_str.lastIndexOf("\n", item_str.length() - 2);
                res = item_str.substring(0, idx + 1) + children_str + item_str.substring(idx + 1);
            } else {
                res = item_str;
            }

        } catch (PropertyException ex) {
            logger.error("PropertyException: ", ex);
        } catch (JAXBException ex) {
            logger.error("JAXBException: ", ex);
        }
        return (res);
    }

    /**
     * Display Model in Json String
     */
    public static String jsonDump(Object item) {
        String res = "";
        try {
            // Jersey produces the JSON, which Jackson then parses and reprints, so the final
            // layout is Jackson's. Any failure returns "".
            JSONJAXBContext jctx = new JSONJAXBContext(item.getClass());
            JSONMarshaller marshaller = jctx.createJSONMarshaller();

            //for pretty-print in JAXB
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            // Write to StringWriter
            StringWriter strW = new StringWriter();
            marshaller.marshallToJSON(item, strW);

            // Pretty print the json with Jackson
            ObjectMapper mapper = new ObjectMapper();
            Object json = mapper.readValue(strW.getBuffer().toString(), Object.class);
            res = mapper.defaultPrettyPrintingWriter().writeValueAsString(json);

        } catch (JAXBException ex) {
            logger.error("JAXBException: ", ex);
        } catch (IOException ex) {
            logger.error("IOException: ", ex);
        }
        return res;
    }
}
