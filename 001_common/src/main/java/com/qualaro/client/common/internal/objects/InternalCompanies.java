/*
 * Wraps a set of companies as the XML root element companies, exposing each member as a company
 * element through the overridden getter.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Encapsulates multiple Companies managed by Rest interface
 */
@XmlRootElement(name = "companies")
public class InternalCompanies extends InternalUForgeObjects<InternalCompany>
{
	@Override
	@XmlElement(name = "company")
	public Set<InternalCompany> getObjects() {
		return this.objects;
	}

}
