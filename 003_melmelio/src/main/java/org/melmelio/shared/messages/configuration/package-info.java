/**
 * Places every element of this package's types in the configuration namespace, qualified.
 */
@XmlSchema(namespace = "http://melmelio.org/configuration", elementFormDefault = XmlNsForm.QUALIFIED)
package org.melmelio.shared.messages.configuration;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
