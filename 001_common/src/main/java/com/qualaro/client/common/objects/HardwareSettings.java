/*
 * Describes a hardware profile of virtual CPUs, CPUs, cores, memory and a storage performance
 * label, and converts it to and from InternalHardwareSettings. Identity fields such as dbId, uri,
 * parentUri, created and digest have private setters and are filled only by toApi. The sizing
 * fields and lastModified have public setters, so callers can change them before fromApi sends
 * them back as a new internal object.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalHardwareSettings;

import java.net.URI;
import java.util.Date;

public class HardwareSettings implements UForgeClientObject {
	private long dbId;
	private URI uri;
	private URI parentUri;
	private int vcpus;
	private int cpus;
	private int cores;
	private int memory;
	private String storagePerformance;
	private Date lastModified;
	private Date created;
	private String digest;

	/**
	 * Storage tier labels. storagePerformance is a plain String, and neither its setter nor the
	 * converters restrict it to these three values.
	 */
	public final static String STORAGE_LOW = "bronze";
	public final static String STORAGE_MEDIUM = "silver";
	public final static String STORAGE_HIGH = "gold";

	public long getDbId() {
		return dbId;
	}

	private void setDbId(long dbId) {
		this.dbId = dbId;
	}

	public URI getUri() {
		return uri;
	}

	private void setUri(URI uri) {
		this.uri = uri;
	}

	public URI getParentUri() {
		return parentUri;
	}

	private void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public int getVcpus() {
		return vcpus;
	}

	public void setVcpus(int vcpus) {
		this.vcpus = vcpus;
	}

	public int getCpus() {
		return cpus;
	}

	public void setCpus(int cpus) {
		this.cpus = cpus;
	}

	public int getCores() {
		return cores;
	}

	public void setCores(int cores) {
		this.cores = cores;
	}

	public int getMemory() {
		return memory;
	}

	public void setMemory(int memory) {
		this.memory = memory;
	}

	public String getStoragePerformance() {
		return storagePerformance;
	}

	public void setStoragePerformance(String storagePerformance) {
		this.storagePerformance = storagePerformance;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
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

	/**
	 * Returns null for null input. Any other argument must be an InternalHardwareSettings, or the
	 * cast throws ClassCastException. All eleven fields are copied one to one with no checks, so
	 * zero or negative counts pass through unchanged.
	 */
	public static HardwareSettings toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalHardwareSettings oInternal = (InternalHardwareSettings) obj;
		HardwareSettings o = new HardwareSettings();
		o.setDbId(oInternal.getDbId());
		o.setUri(oInternal.getUri());
		o.setParentUri(oInternal.getParentUri());
		o.setVcpus(oInternal.getVcpus());
		o.setCpus(oInternal.getCpus());
		o.setCores(oInternal.getCores());
		o.setMemory(oInternal.getMemory());
		o.setStoragePerformance(oInternal.getStoragePerformance());
		o.setLastModified(oInternal.getLastModified());
		o.setCreated(oInternal.getCreated());
		o.setDigest(oInternal.getDigest());
		return o;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public InternalHardwareSettings fromApi() {
		// Copies every field back, including the read-only identity fields, so an edited object
		// keeps its dbId and uri when converted.
		InternalHardwareSettings o = new InternalHardwareSettings();
		o.setDbId(getDbId());
		o.setUri(getUri());
		o.setParentUri(getParentUri());
		o.setVcpus(getVcpus());
		o.setCpus(getCpus());
		o.setCores(getCores());
		o.setMemory(getMemory());
		o.setStoragePerformance(getStoragePerformance());
		o.setLastModified(getLastModified());
		o.setCreated(getCreated());
		o.setDigest(getDigest());
		return o;
	}
}
