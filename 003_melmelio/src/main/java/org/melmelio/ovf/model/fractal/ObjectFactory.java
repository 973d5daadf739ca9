package org.melmelio.ovf.model.fractal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Declares AppArchitectureSection as a member of the ovf:Section substitution group, so that it
 * is read into the envelope's sections and found there by its declared type.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AppArchitectureSection_QNAME = new QName("http://melmelio.org/fractal", "AppArchitectureSection");

    public ObjectFactory() {
    }

    public AppArchitectureSection createAppArchitectureSection() {
        return new AppArchitectureSection();
    }

    @XmlElementDecl(namespace = "http://melmelio.org/fractal", name = "AppArchitectureSection", substitutionHeadNamespace = "http://schemas.dmtf.org/ovf/envelope/1", substitutionHeadName = "Section")
    public JAXBElement<AppArchitectureSection> createAppArchitectureSection(AppArchitectureSection value) {
        return new JAXBElement<AppArchitectureSection>(_AppArchitectureSection_QNAME, AppArchitectureSection.class, null, value);
    }

}
