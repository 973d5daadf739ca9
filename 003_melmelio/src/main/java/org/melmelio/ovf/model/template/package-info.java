/**
 * Appliance templates ("stacks") kept in the OVF References. The same beans are written as the
 * JSON template given to hammr, where the property names come from the getters.
 */
@XmlSchema(namespace = "http://melmelio.org/template", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = {
        @XmlNs(prefix = "template", namespaceURI = "http://melmelio.org/template")
})
package org.melmelio.ovf.model.template;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
