/*
 * Wraps a set of comments as the XML root element comments, each written as a comment element, and
 * lets the whole set be replaced from a list.
 */
package com.qualaro.client.common.internal.objects;

import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Encapsulates multiple Comments managed by Rest interface
 */
@XmlRootElement(name = "comments")

public class InternalComments extends InternalUForgeObjects<InternalComment>
{
	@Override
	@XmlElement(name = "comment")
	public Set<InternalComment> getObjects() {
		return this.objects;
	}
	
	/**
	 * Clears before adding, so only the list's entries remain afterwards; because the target is a
	 * Set, entries equal to one another are kept once.
	 */
	public void setObjects(List<InternalComment> commentList) {
		this.objects.clear();
		this.objects.addAll(commentList);
		
	}

}
