/**
 * Qualifies every element of this package's types with the types namespace.
 */
@XmlSchema(namespace = "http://melmelio.org/types", elementFormDefault = XmlNsForm.QUALIFIED)
package org.melmelio.shared.messages.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
