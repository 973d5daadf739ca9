/*
 * Describes a certificate by type, name and content string, plus metadata such as URIs, size,
 * checksums, upload flag, dates and status, and copies all these fields to and from the internal
 * certificate type. The constructors chain: the no-argument one leaves every field null or false,
 * the type constructor sets only the type, and the file constructor also reads the file into the
 * content string and takes its name. Fields with private setters can be filled only through toApi.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCertificate;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Certificate is the class to add the certificate of one type.
 * 
 */
public class Certificate implements UForgeClientObject {

	/** UForge client logger. */
	private final static Logger logger = Logger.getLogger(Certificate.class);
	
	private URI uri;
	private URI parentUri;
	private String mimeType;
	private String type;
	private String name;
	/**
	 * Boxed, so it stays null until set, unlike uploaded, which defaults to false.
	 */
	private Long size;
	private boolean uploaded;
	private String md5sum;
	private String sha256sum;
	private Date lastModified;
	private Date created;
	private String digest;
	private OpStatus status;
	/**
	 * Certificate content as text; the file constructor fills it from the file.
	 */
	private String certStr;

	public Certificate() {
		super();
	}
	
	/**
	 * Create a new Certificate for a one type. Set name to null
	 * @param type of the certificate
	 */
	public Certificate(String type) {
		this();
		this.setType(type);
	}
	
	/**
	 * Create a new Certificate.
	 * @param type of the certificate
	 * @param certFile certificate file path
	 */
	public Certificate(String type, File certFile) {
		this(type);
		// A read failure is logged and rethrown as IllegalArgumentException carrying the cause, so
		// callers get no object and need not catch IOException.
		try {
			this.certStr = InternalGenericsUtils.readFileAsString(certFile);
		} catch (IOException e) {
			logger.error(e);
			throw new IllegalArgumentException("Cannot read certificate file: " + certFile, e);
		}
		// Only the last path element becomes the name, so a file at keys/cert.pem gives cert.pem;
		// this runs only after the read succeeded.
		this.name = certFile.getName();
	}

	public Date getCreated() {
		return created;
	}

	private void setCreated(Date created) {
		this.created = created;
	}

	public String getDigest() {
		return digest;
	}

	private void setDigest(String digest) {
		this.digest = digest;
	}

	public Date getLastModified() {
		return lastModified;
	}

	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public String getMd5sum() {
		return md5sum;
	}

	public void setMd5sum(String md5sum) {
		this.md5sum = md5sum;
	}

	public String getSha256sum() {
		return sha256sum;
	}

	public void setSha256sum(String sha256sum) {
		this.sha256sum = sha256sum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public URI getParentUri() {
		return parentUri;
	}

	private void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public OpStatus getStatus() {
		return status;
	}

	private void setStatus(OpStatus status) {
		this.status = status;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	private void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public URI getUri() {
		return uri;
	}

	private void setUri(URI uri) {
		this.uri = uri;
	}

	public String getMimeType() {
		return mimeType;
	}

	private void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getCertStr() {
		return certStr;
	}

	public void setCertStr(String credStr) {
		this.certStr = credStr;
	}

	/**
	 * Null input returns null; any other type than InternalCertificate throws ClassCastException.
	 */
	public static Certificate toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalCertificate oInternal = (InternalCertificate) obj;
		Certificate o = new Certificate();
		o.setUri(oInternal.getUri());
		o.setParentUri(oInternal.getParentUri());
		o.setMimeType(oInternal.getMimeType());
		o.setType(oInternal.getType());
		o.setName(oInternal.getName());
		o.setSize(oInternal.getSize());
		o.setUploaded(oInternal.isUploaded());
		o.setMd5sum(oInternal.getMd5sum());
		o.setSha256sum(oInternal.getSha256sum());
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());
		// The status goes through OpStatus.toApi rather than being stored as the internal object.
		o.setStatus(OpStatus.toApi(oInternal.getStatus()));
		o.setCertStr(oInternal.getCertStr());
		return o;
	}

	@Override
	public InternalCertificate fromApi() {
		InternalCertificate o = new InternalCertificate();
		o.setUri(this.getUri());
		o.setParentUri(this.getParentUri());
		o.setMimeType(this.getMimeType());
		o.setType(this.getType());
		o.setName(this.getName());
		o.setSize(this.getSize());
		o.setUploaded(this.isUploaded());
		o.setMd5sum(this.getMd5sum());
		o.setSha256sum(this.getSha256sum());
		o.setLastModified(this.getLastModified());
		o.setCreated(this.getCreated());
		o.setDigest(this.getDigest());
		// Guarded because status stays null on a certificate built by its constructors, and
		// calling fromApi on it would throw NullPointerException.
		if(this.getStatus() != null){
			o.setStatus(this.getStatus().fromApi());
		}
		o.setCertStr(this.getCertStr());
		return o;
	}
	
	
	
	@Override
	public String toString() {
		// Converts to the internal form on each call and renders that.
		return InternalGenericsUtils.toString(fromApi());
	}

}
