/**
 * OVF 1.x envelope classes. Elements are qualified in the envelope namespace. Attributes are not
 * qualified by default: the OVF ones (ovf:id, ovf:href...) name the namespace themselves, so that
 * an unqualified attribute such as stackRef stays in FileType's other attributes. The prefixes
 * only make the written documents read like usual OVF files.
 */
@XmlSchema(namespace = "http://schemas.dmtf.org/ovf/envelope/1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = {
        @XmlNs(prefix = "ovf", namespaceURI = "http://schemas.dmtf.org/ovf/envelope/1"),
        @XmlNs(prefix = "rasd", namespaceURI = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData"),
        @XmlNs(prefix = "vssd", namespaceURI = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_VirtualSystemSettingData")
})
package org.melmelio.ovf.model;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
