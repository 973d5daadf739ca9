package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalStatDataPoint;

import java.util.Date;

/**
 * Value holder for one statistic. All setters are private, so values only arrive through toApi. It
 * does not implement UForgeClientObject, so fromApi is not an override. equals is not overridden,
 * so two points are equal only if they are the same object.
 */
public class StatDataPoint {

	private String name;
	private String version;
	private String distribName;
	private String distribVersion;
	private String distribArch;
	private String type;
	private String userCrmId;
	private Date startDate;
	private Date endDate;
	private String message;
	private String errorMessage;
	/**
	 * nb and total are primitives, so they are 0 when unset and can never be absent.
	 */
	private long nb;
	private long total;
	private Date date;
	private Date created;
	private Date lastModified;
	/**
	 * A boxed Float, so it may be null. It is copied as is in both directions and is never
	 * computed from nb and total in this class.
	 */
	private Float percentage;

	/**
	 * @return the created
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * @param created the created to set
	 */
	private void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	private void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @return the error message
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage the error message to set
	 */
	private void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the lastModified
	 */
	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * @param lastModified the lastModified to set
	 */
	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	private void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	private void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the distribution name
	 */
	public String getDistribName() {
		return distribName;
	}

	/**
	 * @param distribName the distribution name to set
	 */
	private void setDistribName(String distribName) {
		this.distribName = distribName;
	}

	/**
	 * @return the distribution version
	 */
	public String getDistribVersion() {
		return distribVersion;
	}

	/**
	 * @param distribVersion the distribution version to set
	 */
	private void setDistribVersion(String distribVersion) {
		this.distribVersion = distribVersion;
	}

	/**
	 * @return the distribution architecture
	 */
	public String getDistribArch() {
		return distribArch;
	}

	/**
	 * @param distribArch the distribution architecture to set
	 */
	private void setDistribArch(String distribArch) {
		this.distribArch = distribArch;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	private void setVersion(String version) {
		this.version = version;
	}

	/**
	 * 
	 * @return number of event
	 */
	public long getNb() {
		return nb;
	}

	/**
	 * 
	 * @param nb number of event
	 */
	private void setNb(long nb) {
		this.nb = nb;
	}

	/**
	 * 
	 * @return total number of event
	 */
	public long getTotal() {
		return total;
	}

	/**
	 * 
	 * @param total total number of event
	 */
	private void setTotal(long total) {
		this.total = total;
	}

	/**
	 * 
	 * @return percentage of event
	 */
	public Float getPercentage() {
		return percentage;
	}

	/**
	 * 
	 * @param percentage percentage of event
	 */
	private void setPercentage(Float percentage) {
		this.percentage = percentage;
	}

	/**
	 * 
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * 
	 * @param startTruncatedDate the startDate to set
	 */
	private void setStartDate(Date startTruncatedDate) {
		// Stored exactly as given; no truncation happens here, whatever the parameter name says.
		this.startDate = startTruncatedDate;
	}

	/**
	 * 
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * 
	 * @param stopTruncatedDate the endDate to set
	 */
	private void setEndDate(Date stopTruncatedDate) {
		this.endDate = stopTruncatedDate;
	}

	/**
	 * 
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * 
	 * @param type the type to set
	 */
	private void setType(String type) {
		this.type = type;
	}

	/**
	 * 
	 * @return the user CRM Id
	 */
	@NotToDocument
	public String getUserCrmId() {
		// Hidden from documentation by @NotToDocument, but both converters still copy it.
		return userCrmId;
	}

	/**
	 * 
	 * @param userCrmId the CRM Id to set
	 */
	private void setUserCrmId(String userCrmId) {
		this.userCrmId = userCrmId;
	}

	/**
	 * A null input gives null. Any type other than InternalStatDataPoint throws ClassCastException
	 * at the cast. Each field is copied one to one.
	 */
	public static StatDataPoint toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalStatDataPoint oInternal = (InternalStatDataPoint) obj;
		StatDataPoint o = new StatDataPoint();
		o.setName(oInternal.getName());
		o.setVersion(oInternal.getVersion());
		o.setDistribName(oInternal.getDistribName());
		o.setDistribVersion(oInternal.getDistribVersion());
		o.setDistribArch(oInternal.getDistribArch());
		o.setType(oInternal.getType());
		o.setUserCrmId(oInternal.getUserCrmId());
		o.setStartDate(oInternal.getStartDate());
		o.setEndDate(oInternal.getEndDate());
		o.setMessage(oInternal.getMessage());
		o.setErrorMessage(oInternal.getErrorMessage());
		o.setNb(oInternal.getNb());
		o.setTotal(oInternal.getTotal());
		o.setDate(oInternal.getDate());
		o.setCreated(oInternal.getCreated());
		o.setLastModified(oInternal.getLastModified());
		o.setPercentage(oInternal.getPercentage());

		return o;

	}

	/**
	 * Mirrors toApi field for field, so a field added to one method must be added to the other.
	 * Null fields are passed through unchecked.
	 */
	public InternalStatDataPoint fromApi() {
		InternalStatDataPoint o = new InternalStatDataPoint();
		o.setName(this.getName());
		o.setVersion(this.getVersion());
		o.setDistribName(this.getDistribName());
		o.setDistribVersion(this.getDistribVersion());
		o.setDistribArch(this.getDistribArch());
		o.setType(this.getType());
		// userCrmId goes back to the internal form even though its getter is kept out of the
		// documentation.
		o.setUserCrmId(this.getUserCrmId());
		o.setStartDate(this.getStartDate());
		o.setEndDate(this.getEndDate());
		o.setMessage(this.getMessage());
		o.setErrorMessage(this.getErrorMessage());
		o.setNb(this.getNb());
		o.setTotal(this.getTotal());
		o.setDate(this.getDate());
		o.setCreated(this.getCreated());
		o.setLastModified(this.getLastModified());
		o.setPercentage(this.getPercentage());

		return o;
	}
}
