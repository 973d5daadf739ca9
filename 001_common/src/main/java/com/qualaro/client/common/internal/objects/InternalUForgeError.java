package com.qualaro.client.common.internal.objects;

import java.util.Date;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

/**
 * The error body the UForge server sends with an HTTP status of 400 or more, in XML or JSON.
 * <p>
 * It is a plain object, not an {@link InternalUForgeObject}. It declares no root element on
 * purpose: Jersey then reads the body whatever its root element is named.
 */
@XmlType
public class InternalUForgeError {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalUForgeError.class);

	/** The error message. */
	private String errorMsg;

	/** The URI of the request that failed. */
	private String requestUri;

	/** The HTTP method of the request that failed. */
	private String requestMethod;

	/** The HTTP status code. */
	private int statusCode;

	/** The date of the error. */
	private Date timestamp;

	public InternalUForgeError() {
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getRequestUri() {
		return requestUri;
	}

	public void setRequestUri(String requestUri) {
		this.requestUri = requestUri;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public void setRequestMethod(String requestMethod) {
		this.requestMethod = requestMethod;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Plain text, since the class has no root element for JAXB to marshal it with.
	 */
	@Override
	public String toString() {
		return "UForgeError [statusCode=" + statusCode + ", requestMethod=" + requestMethod + ", requestUri="
				+ requestUri + ", timestamp=" + timestamp + ", errorMsg=" + errorMsg + "]";
	}
}
