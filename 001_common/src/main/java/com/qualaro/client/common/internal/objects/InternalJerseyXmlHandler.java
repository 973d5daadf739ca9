/*
 * SAX handler that works out which instance fields of an object did not appear in the XML the
 * parser is fed, and writes the generic-list ones out by hand. Call setItem before parsing;
 * startElement and endElement then track depth and strike off each field seen as a direct child of
 * the root. At endDocument, each remaining field whose getter matches its name ignoring case,
 * lacks @XmlElement and returns a non-empty List has its items dumped into the string that
 * getXmlString returns.
 */
package com.qualaro.client.common.internal.objects;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class InternalJerseyXmlHandler implements ContentHandler {
    private static final Logger logger = Logger.getLogger(InternalJerseyXmlHandler.class);

    private static final String TAB = "    ";

    private Object item = null;
    /**
     * Holds the hand-written list elements; it stays empty until endDocument finds a qualifying
     * field.
     */
    private String xml_string = "";

    /**
     * Current element depth: 0 outside the root element, 1 directly inside it.
     */
    private int level = 0;
    /**
     * Instance field names not yet seen as a top-level element; endElement removes names and
     * endDocument handles what is left.
     */
    private HashSet<String> fields_set = new HashSet<String>();

    /**
     * Call this before parsing. A null item throws here. Only fields declared on item's own class
     * are seen, and static or final ones are not recorded.
     */
    public void setItem(Object item) {

        this.item = item;

        Class theClass = item.getClass();
        if ((theClass != Object.class) && (theClass != null)) {

            Field[] fields = theClass.getDeclaredFields();

            for (Field field : fields) {

                String fieldName = field.getName();

                int fMod = field.getModifiers();
                if (((fMod & (Modifier.STATIC | Modifier.FINAL)) == 0)) {
                    fields_set.add(fieldName);
                }
            }
        }
    }

    public String getXmlString() {
        return xml_string;
    }

    /**
     * Prefix for trace logs, e.g. level 2 gives eight spaces followed by "2 ".
     */
    public String indentedTrace(int level) {
        String res = "";
        for (int i = 0; i < level; i++) {
            res = res + TAB;
        }
        return res + level + " ";
    }

    /**
     * Indents every line of str by lvl four-space steps and ends each line with a newline, e.g.
     * lvl 2 and "a\nb" give "        a\n        b\n"; split drops trailing empty lines.
     */
    public String indentXML(int lvl, String str) {

        String res = "";
        String tab = "";

        for (int i = 0; i < lvl; i++) {
            tab = tab + TAB;
        }

        for (String s : str.split("\n")) {
            res = res + tab + s + "\n";
        }

        return res;
    }

    @Override
    public void setDocumentLocator(Locator locator) {
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void endDocument() throws SAXException {

        // Nothing to add when setItem was never called.
        if (item == null) {
            return;
        }

        Class theClass = item.getClass();

        // Only methods declared on item's own class are read, so inherited getters are not found.
        Method[] methods = theClass.getDeclaredMethods();

        HashMap<String, Method> hm = new HashMap<String, Method>();

        for (Method method1 : methods) {
            String methodName = method1.getName();
            if (!methodName.startsWith("get")) {
                continue;
            }
            // Keys drop the get prefix and the case, so getTags maps to tags; if two methods share
            // a key, the one put last from the unordered reflection array wins.
            hm.put(methodName.toLowerCase().substring(3), method1);
        }

        for (String field : fields_set) {

            logger.debug("Finalizing field: " + field);

            // Field names are lowered too, so a field named tags matches getTags or gettags.
            Method method = hm.get(field.toLowerCase());

            // A getter with @XmlElement is written by JAXB under its own element name, so it is
            // not written again.
            if (method != null && !method.isAnnotationPresent(XmlElement.class)) {

                try {

                    Object val = method.invoke(item);

                    if (val == null) {
                        logger.debug(TAB + "Null value");
                        continue;
                    }

                    Type ret = method.getGenericReturnType();

                    if (ret == null) {
                        logger.debug(TAB + "Null type");
                        continue;
                    }

                    // A parameterized return type prints as java.util.List<...>, while a raw List
                    // prints as "interface java.util.List", so only generic lists pass this test.
                    String cName = ret.toString();

                    if (cName.startsWith("java.util.List")) {

                        List bag = (List) val;
                        int nbItems = bag.size();

                        if (nbItems == 0) {
                            logger.debug(TAB + "Empty list");
                            continue;
                        }

                        // This appends, so each non-empty list is added after whatever an
                        // earlier field wrote.
                        xml_string = xml_string + "    <" + field + ">\n";

                        for (Object lItem : bag) {
                            // The first line of each item's dump is dropped. If there is no
                            // newline, indexOf gives -1 and substring(0) keeps the whole dump. The
                            // rest is indented two steps under the field element.
                            String res = InternalGenericsUtils.xmlDump(lItem);
                            int idx = res.indexOf("\n");

                            xml_string = xml_string + indentXML(2, res.substring(idx + 1));
                        }
                        xml_string = xml_string + "    </" + field + ">\n";
                    }
                } catch (Exception e) {
                    logger.debug("Got exception: " + e);
                }
            }
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        logger.debug(indentedTrace(level) + "START ELEMENT URI "
                + uri
                + " LOCAL "
                + localName
                + " Q "
                + qName);
        level = level + 1;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        level = level - 1;

        // Depth 1 after the decrement means the closed element was a direct child of the root. For
        // example, in <language><lang/></language>, language opens at 0→1, lang opens at 1→2 and
        // closes back to 1. SAX gives an empty localName unless the parser is namespace-aware.
        if (level == 1) {
            //We loaded a top-level property
            fields_set.remove(localName);
        }

        logger.debug(indentedTrace(level) + "END ELEMENT URI "
                + uri
                + " LOCAL "
                + localName
                + " Q "
                + qName);
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        // Text content is only logged; no value is stored.
        logger.debug(indentedTrace(level) + "characters " + start + ":" + length + "=" + String.copyValueOf(ch, start, length));
    }

    @Override
    public void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
    }

}
