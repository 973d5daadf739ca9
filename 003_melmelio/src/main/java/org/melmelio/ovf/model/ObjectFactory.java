/*
 * Builds the OVF model objects and wraps them as JAXBElements of the global OVF elements. Listing
 * this class in a JAXB context registers those element declarations, including which elements may
 * stand in for Section and Content. The QName constants give each element its name in the OVF
 * namespace, and each create method pairs that name with a declared type, which decides the
 * element name used when the object is written.
 */
package org.melmelio.ovf.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry of the global OVF elements. Section and Content are the abstract heads of the two
 * substitution groups. Each member is read as a JAXBElement whose declared type is exactly the
 * class named here, which is what the contexts match sections and contents on.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The OVF envelope namespace, shared by every element name below and by the XmlElementDecl
     * annotations.
     */
    private final static String OVF_NS = "http://schemas.dmtf.org/ovf/envelope/1";
    private final static QName _Envelope_QNAME = new QName(OVF_NS, "Envelope");
    private final static QName _Section_QNAME = new QName(OVF_NS, "Section");
    private final static QName _Content_QNAME = new QName(OVF_NS, "Content");
    private final static QName _VirtualSystem_QNAME = new QName(OVF_NS, "VirtualSystem");
    private final static QName _VirtualSystemCollection_QNAME = new QName(OVF_NS, "VirtualSystemCollection");
    private final static QName _DiskSection_QNAME = new QName(OVF_NS, "DiskSection");
    private final static QName _NetworkSection_QNAME = new QName(OVF_NS, "NetworkSection");
    private final static QName _OperatingSystemSection_QNAME = new QName(OVF_NS, "OperatingSystemSection");
    private final static QName _VirtualHardwareSection_QNAME = new QName(OVF_NS, "VirtualHardwareSection");

    public ObjectFactory() {
    }

    /**
     * Plain constructors of the model classes, for code that builds an envelope by hand.
     */
    public ReferencesType createReferencesType() {
        return new ReferencesType();
    }

    public VirtualSystemType createVirtualSystemType() {
        return new VirtualSystemType();
    }

    public VirtualSystemCollectionType createVirtualSystemCollectionType() {
        return new VirtualSystemCollectionType();
    }

    public VirtualHardwareSectionType createVirtualHardwareSectionType() {
        return new VirtualHardwareSectionType();
    }

    public VSSDType createVSSDType() {
        return new VSSDType();
    }

    public RASDType createRASDType() {
        return new RASDType();
    }

    /**
     * The document root written by OVF.write.
     */
    @XmlElementDecl(namespace = OVF_NS, name = "Envelope")
    public JAXBElement<EnvelopeType> createEnvelope(EnvelopeType value) {
        // A null scope marks a global element, which a document root must be; the name fixes the
        // root as Envelope in the OVF namespace.
        return new JAXBElement<EnvelopeType>(_Envelope_QNAME, EnvelopeType.class, null, value);
    }

    @XmlElementDecl(namespace = OVF_NS, name = "Section")
    public JAXBElement<SectionType> createSection(SectionType value) {
        // Section is only the head of its group: wrapping a DiskSectionType here would write it
        // under the name Section, whereas createDiskSection keeps the name DiskSection.
        return new JAXBElement<SectionType>(_Section_QNAME, SectionType.class, null, value);
    }

    @XmlElementDecl(namespace = OVF_NS, name = "Content")
    public JAXBElement<ContentType> createContent(ContentType value) {
        return new JAXBElement<ContentType>(_Content_QNAME, ContentType.class, null, value);
    }

    @XmlElementDecl(namespace = OVF_NS, name = "VirtualSystem", substitutionHeadNamespace = OVF_NS, substitutionHeadName = "Content")
    public JAXBElement<VirtualSystemType> createVirtualSystem(VirtualSystemType value) {
        // The substitution head attributes let a VirtualSystem stand where Content is expected,
        // such as the envelope's content, and reading one gives a JAXBElement whose declared type
        // is VirtualSystemType.
        return new JAXBElement<VirtualSystemType>(_VirtualSystem_QNAME, VirtualSystemType.class, null, value);
    }

    @XmlElementDecl(namespace = OVF_NS, name = "VirtualSystemCollection", substitutionHeadNamespace = OVF_NS, substitutionHeadName = "Content")
    public JAXBElement<VirtualSystemCollectionType> createVirtualSystemCollection(VirtualSystemCollectionType value) {
        return new JAXBElement<VirtualSystemCollectionType>(_VirtualSystemCollection_QNAME, VirtualSystemCollectionType.class, null, value);
    }

    @XmlElementDecl(namespace = OVF_NS, name = "DiskSection", substitutionHeadNamespace = OVF_NS, substitutionHeadName = "Section")
    public JAXBElement<DiskSectionType> createDiskSection(DiskSectionType value) {
        // Likewise a DiskSection may fill a Section slot; a reader can pick it from a section list
        // by checking that the declared type is DiskSectionType.class.
        return new JAXBElement<DiskSectionType>(_DiskSection_QNAME, DiskSectionType.class, null, value);
    }

    @XmlElementDecl(namespace = OVF_NS, name = "NetworkSection", substitutionHeadNamespace = OVF_NS, substitutionHeadName = "Section")
    public JAXBElement<NetworkSectionType> createNetworkSection(NetworkSectionType value) {
        return new JAXBElement<NetworkSectionType>(_NetworkSection_QNAME, NetworkSectionType.class, null, value);
    }

    @XmlElementDecl(namespace = OVF_NS, name = "OperatingSystemSection", substitutionHeadNamespace = OVF_NS, substitutionHeadName = "Section")
    public JAXBElement<OperatingSystemSectionType> createOperatingSystemSection(OperatingSystemSectionType value) {
        return new JAXBElement<OperatingSystemSectionType>(_OperatingSystemSection_QNAME, OperatingSystemSectionType.class, null, value);
    }

    @XmlElementDecl(namespace = OVF_NS, name = "VirtualHardwareSection", substitutionHeadNamespace = OVF_NS, substitutionHeadName = "Section")
    public JAXBElement<VirtualHardwareSectionType> createVirtualHardwareSection(VirtualHardwareSectionType value) {
        return new JAXBElement<VirtualHardwareSectionType>(_VirtualHardwareSection_QNAME, VirtualHardwareSectionType.class, null, value);
    }

}
