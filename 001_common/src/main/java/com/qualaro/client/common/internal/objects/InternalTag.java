/*
 * XML-mapped tag holding a name and a URI on top of the shared object fields.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="tag")
public class InternalTag extends InternalUForgeObject {
	private URI uri;

	public InternalTag(){
	}

	public InternalTag(String tagName, URI tagURI) {
		super();
		setName(tagName);
		setUri(tagURI);
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Unlike the base clone, this keeps the dbId. Only dbId, name and uri are copied, so the dates
	 * and digest of the copy start null.
	 */
	@Override
	public InternalTag clone(){
		InternalTag clone = new InternalTag();
		clone.setDbId(this.getDbId());
		clone.setName(this.getName());
		clone.setUri(this.uri);

		return clone;
	}



}
