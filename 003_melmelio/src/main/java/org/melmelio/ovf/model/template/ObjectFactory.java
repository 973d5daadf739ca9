package org.melmelio.ovf.model.template;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Declares the global "stack" element. Stack has no root element annotation on purpose: a stack
 * read from the References is then a JAXBElement whose declared type is Stack.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Stack_QNAME = new QName("http://melmelio.org/template", "stack");

    public ObjectFactory() {
    }

    @XmlElementDecl(namespace = "http://melmelio.org/template", name = "stack")
    public JAXBElement<Stack> createStack(Stack value) {
        return new JAXBElement<Stack>(_Stack_QNAME, Stack.class, null, value);
    }

}
