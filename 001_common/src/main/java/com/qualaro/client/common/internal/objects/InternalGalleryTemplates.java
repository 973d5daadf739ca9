/*
 * Typed set of gallery templates for XML. The getters override the inherited ones only to name the
 * elements: each galleryTemplate goes inside a templates wrapper, and the total is written as
 * totalNbTemplates.
 */
package com.qualaro.client.common.internal.objects;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "galleryTemplates")
public class InternalGalleryTemplates extends
		InternalUForgeObjects<InternalGalleryTemplate> 
{

	@Override
	@XmlElementWrapper(name = "templates")
	@XmlElement(name = "galleryTemplate")
	public Set<InternalGalleryTemplate> getObjects() {
		return this.objects;
	}

	@Override
	@XmlElement(name = "totalNbTemplates")
	public Long getTotal() {
		return this.total;
	}
	
	

}
