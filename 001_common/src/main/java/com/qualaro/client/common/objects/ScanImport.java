/*
 * Describes a scan import: its own and parent URIs, the appliance it points to by URI, name and
 * version, an organisation URI and an operation status. It converts to and from
 * InternalScanImport. toApi copies an InternalScanImport into a new object and wraps its status
 * through OpStatus.toApi. fromApiConvert fills a caller-supplied InternalScanImport, and fromApi
 * and toString both run it on a fresh instance.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScanImport;

import java.net.URI;

import org.apache.log4j.Logger;

public class ScanImport implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(ScanImport.class);

	protected URI uri;
	protected URI parentUri;

	private URI applianceUri;
	private String applianceName;
	private String applianceVersion;
	private URI orgUri;
	private OpStatus status;

	public ScanImport() {
	}

	/**
	 * Assigns each field reference from the source, so the copy holds the very same OpStatus
	 * instance and URI objects as the original.
	 */
	protected ScanImport(final ScanImport from) {
		this();
		this.uri = from.getUri();
		this.parentUri = from.getParentUri();
		this.applianceUri = from.getApplianceUri();
		this.applianceName = from.getApplianceName();
		this.applianceVersion = from.getApplianceVersion();
		this.orgUri = from.getOrgUri();
		this.status= from.getStatus();
	}

	public URI getUri() {
		return this.uri;
	}

	public void setUri(final URI uri) {
		this.uri = uri;
	}
	
	/**
	 * A null argument returns null; a non-InternalScanImport argument fails the cast with
	 * ClassCastException.
	 */
	public static ScanImport toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalScanImport sInternal = (InternalScanImport) obj;
		ScanImport s = new ScanImport();

		s.setUri(sInternal.getUri());
		s.setParentUri(sInternal.getParentUri());
		s.setApplianceUri(sInternal.getApplianceUri());
		s.setApplianceName(sInternal.getApplianceName());
		s.setApplianceVersion(sInternal.getApplianceVersion());
		s.setOrgUri(sInternal.getOrgUri());
		// Status is converted only when present, so a missing internal status leaves this object's
		// status null and OpStatus.toApi never receives null.
		if ( sInternal.getStatus() != null) {
			s.setStatus(OpStatus.toApi(sInternal.getStatus()));
		}

		return s;
	}

	/**
	 * Writes into the given object and returns that same object, so a caller can fill an instance
	 * it already holds. When this status is null, the status already in i is left untouched rather
	 * than cleared.
	 */
	public InternalScanImport fromApiConvert(InternalScanImport i) {
		i.setUri(this.getUri());
		i.setParentUri(this.getParentUri());
		i.setApplianceUri(this.getApplianceUri());
		i.setApplianceName(this.getApplianceName());
		i.setApplianceVersion(this.getApplianceVersion());
		i.setOrgUri(this.getOrgUri());
		if ( this.getStatus() != null) {
			i.setStatus(this.getStatus().fromApi());
		}
		
		return i;
	}
	
	/**
	 * Runs fromApiConvert on a fresh InternalScanImport, so a null status here leaves the result's
	 * status at whatever a new InternalScanImport starts with.
	 */
	@Override
	public InternalScanImport fromApi() {
		InternalScanImport s = new InternalScanImport();
		this.fromApiConvert(s);

		return s;
	}
	
	/**
	 * The text comes from the internal form, so it shows only the fields fromApiConvert copies.
	 */
	@Override
	public String toString() {
		return InternalGenericsUtils.toString(this.fromApi());
	}

	/**
	 * @return the parentUri
	 */
	public URI getParentUri() {
		return parentUri;
	}

	/**
	 * @param parentUri
	 *            the parentUri to set
	 */
	public void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public URI getApplianceUri() {
		return applianceUri;
	}

	public void setApplianceUri(URI applianceUri) {
		this.applianceUri = applianceUri;
	}

	public String getApplianceName() {
		return applianceName;
	}

	public void setApplianceName(String applianceName) {
		this.applianceName = applianceName;
	}

	public String getApplianceVersion() {
		return applianceVersion;
	}

	public void setApplianceVersion(String applianceVersion) {
		this.applianceVersion = applianceVersion;
	}

	public URI getOrgUri() {
		return orgUri;
	}

	public void setOrgUri(URI orgUri) {
		this.orgUri = orgUri;
	}

	public OpStatus getStatus() {
		return status;
	}

	public void setStatus(OpStatus status) {
		this.status = status;
	}
	
}
