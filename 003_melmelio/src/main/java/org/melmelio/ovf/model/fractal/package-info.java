/**
 * The application architecture, written as a Fractal ADL definition inside an OVF section.
 * Elements are qualified in the project's own namespace; attributes are not qualified, as in
 * Fractal ADL.
 */
@XmlSchema(namespace = "http://melmelio.org/fractal", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = {
        @XmlNs(prefix = "fractal", namespaceURI = "http://melmelio.org/fractal")
})
package org.melmelio.ovf.model.fractal;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
