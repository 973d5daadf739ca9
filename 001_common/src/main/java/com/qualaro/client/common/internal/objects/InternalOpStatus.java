package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * 
 * Class containing an operation status data
 */
@XmlRootElement(name = "status")
public class InternalOpStatus extends InternalUForgeObject {

	private final static @XmlTransient
	Logger logger = Logger.getLogger(InternalOpStatus.class);

	/**
	 * Registers the fields of that class that are not checked and the
	 * non-trivial fields (none)
	 */

	static {
		logger.trace("Static initialization");
		// Both maps are statics inherited from a superclass and shared by every subclass, so
		// whichever class initializes first creates the map and the others only add their own
		// entry.
		if (non_checked_db_fields == null) {
			non_checked_db_fields = new HashMap<>();
		}
		HashSet<String> flist = new HashSet<String>();
		// These four fields are registered for this class as not checked; the set must be filled
		// and stored before verifyFields runs on the map.
		flist.add("uri");
		flist.add("parentUri");
		flist.add("bytesLoaded");
		flist.add("bytesTotal");
		non_checked_db_fields.put(InternalOpStatus.class, flist);
		InternalReflectUtils.verifyFields(InternalOpStatus.class, non_checked_db_fields);
		if (non_trivial_db_fields == null) {
			non_trivial_db_fields = new HashMap<>();
		}
		// Empty set: the class has no non-trivial fields, but an entry is still registered for it.
		HashSet<String> f = new HashSet<String>();
		non_trivial_db_fields.put(InternalOpStatus.class, f);
	    InternalReflectUtils.verifyFields(InternalOpStatus.class, non_trivial_db_fields);
	    logger.trace("Statically initialized");
	}

	private URI uri;
	private URI parentUri;
	protected String message;
	protected String errorMessage;
	protected int percentage;
	protected Date eta;
	protected Date totalTime;
	protected long bytesLoaded;
	protected long bytesTotal;
	protected boolean complete;
	protected boolean published;
	protected boolean error;
	protected boolean cancelled;
	protected boolean detailedError;
	protected String detailedErrorMsg;
	// ID of the job that is doing this operation
	private String jobId;

	/**
	 * Resets only the message, error text, percentage and flags; eta, totalTime, byte counts,
	 * jobId and both URIs keep their current values.
	 */
	public void resetOpStatus() {
		setMessage("Unknown");
		setErrorMessage("");
		setPercentage(0);
		setError(false);
		setComplete(false);
		setCancelled(false);
		setDetailedError(false);
		setPublished(false);
		setDetailedErrorMsg("");
		// Must come after setMessage, because the digest is computed from the message alone.
		updateDigest();
	}

	/**
	 * 
	 * Constructor for the element InternalOpStatus, defining a default status
	 * with no active job
	 */
	public InternalOpStatus(){
		resetOpStatus();
	}
	
	/**
	 * 
	 * Constructor for the element InternalOpStatus, defining a default status
	 * with no active job and the given parent link
	 */
	public InternalOpStatus(final URI pUri) {
		// this() runs resetOpStatus first, so the status holds its defaults before the parent link
		// is set.
		this();
		setParentUri(pUri);

	}

	/**
	 * Returns the link of the upper-level resource (the URI used to create that
	 * current URI or extend it)
	 * 
	 * @return link to the parent resource
	 */
	public URI getParentUri() {
		return parentUri;
	}

	/**
	 * Sets the link to the upper-level resource (the URI used to create that
	 * current URI or extend it)
	 */
	public void setParentUri(final URI parentUri) {
		this.parentUri = parentUri;
	}

	/**
	 * @return link to the current resource
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Sets the link of the current resource to a new link
	 */
	public void setUri(final URI uri) {
		this.uri = uri;
	}

	public void setURIs() {
		final URI sUri = UriBuilder.fromUri(getParentUri()).path("status")
				.build();
		setUri(sUri);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.qualaro.client.common.internal.objects.InternalUForgeObject#updateDigest()
	 */
	@Override
	public void updateDigest() {
		// Only the message feeds the digest, and no setter calls this, so a changed message leaves
		// the digest unchanged until this runs again.
		setDigest(InternalEncryptUtils.generateDigest(getMessage()));
	}

	/**
	 * 
	 * @return the message string that gives information about the status
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 
	 * @param status
	 *            the message detailed the status of the operation
	 */
	public void setMessage(final String status) {
		this.message = status;
	}

	/**
	 * 
	 * @return true if the appliance has finished successfully and is published
	 */
	public boolean isPublished() {
		return published;
	}

	/**
	 * 
	 * @param published
	 *            true if the appliance is published
	 */
	public void setPublished(final boolean published) {
		this.published = published;
	}

	/**
	 * 
	 * @return an error description that may explains why an operation has
	 *         failed
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * 
	 * @param error_message
	 *            sets an error message that is used to explains why an
	 *            operation has failed
	 */
	public void setErrorMessage(final String error_message) {
		this.errorMessage = error_message;
	}

	/**
	 * 
	 * @return true if the last operation is in error and if a detailed error
	 *         message is available
	 */
	public boolean isDetailedError() {
		return detailedError;
	}

	/**
	 * 
	 * @param detailedError
	 *            set to true if the last operation is in error and if a
	 *            detailed error message is available
	 */
	public void setDetailedError(final boolean detailedError) {
		this.detailedError = detailedError;
	}

	/**
	 * 
	 * @return the last error message in case of a detailed error message
	 */
	public String getDetailedErrorMsg() {
		return detailedErrorMsg;
	}

	/**
	 * 
	 * @param detailedErrorMsg
	 *            sets the last error message in case of a detailed error
	 */
	public void setDetailedErrorMsg(final String detailedErrorMsg) {
		this.detailedErrorMsg = detailedErrorMsg;
	}

	/**
	 * 
	 * @return the percentage of the ongoing operation
	 */
	public int getPercentage() {
		return percentage;
	}

	/**
	 * 
	 * @param percentage
	 *            the percentage of the ongoing operation
	 */
	public void setPercentage(final int percentage) {
		// No range check: values outside 0 to 100 are stored as given.
		this.percentage = percentage;
	}

	/**
	 * 
	 * @return the estimated time for completing an operation
	 */
	public Date getEta() {
		return eta;
	}

	/**
	 * 
	 * @param eta
	 *            the estimated time for the completion of an operation
	 */
	public void setEta(final Date eta) {
		this.eta = eta;
	}

	/**
	 * 
	 * @return an estimation of the total time of an operation
	 */
	public Date getTotalTime() {
		return totalTime;
	}

	/**
	 * 
	 * @param totalTime
	 *            estimation of the total time of an operation
	 */
	public void setTotalTime(final Date totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * 
	 * @return the number of bytes processed by the ongoing operation
	 */
	public long getBytesLoaded() {
		return bytesLoaded;
	}

	/**
	 * 
	 * @param bytesLoaded
	 *            the number of bytes processed by the ongoing operation
	 */
	public void setBytesLoaded(final long bytesLoaded) {
		this.bytesLoaded = bytesLoaded;
	}

	/**
	 * 
	 * @return the total number of bytes to be processed by the ongoing operation
	 */
	public long getBytesTotal() {
		return bytesTotal;
	}

	/**
	 * 
	 * @param bytesTotal
	 *            the number of bytes to be processed in total by the ongoing
	 *            operation
	 */
	public void setBytesTotal(final long bytesTotal) {
		this.bytesTotal = bytesTotal;
	}

	/**
	 * 
	 * @return true if the operation has been cancelled
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * 
	 * @param cancelled
	 *            true if the operation has been cancelled
	 */
	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}

	/**
	 * 
	 * @return true if the operation is terminated
	 */
	public boolean isComplete() {
		return complete;
	}

	/**
	 * @param complete
	 *            set to true if the operation is terminated, even in an error
	 *            status
	 */
	public void setComplete(final boolean complete) {
		this.complete = complete;
	}

	/**
	 * 
	 * @return true if the operation has met an error
	 */

	public boolean isError() {
		return error;
	}

	/**
	 * 
	 * @param error
	 *            true if the operation has met an error
	 */
	public void setError(final boolean error) {
		this.error = error;
	}

	/**
	 * 
	 * @return the ID of the job doing the operation
	 */
	public String getJobId() {
		return jobId;
	}

	/**
	 * Sets a job ID for the operation
	 * 
	 * @param jobId
	 */
	public void setJobId(final String jobId) {
		this.jobId = jobId;
	}

	/**
	 * Defines if the generation of the appliance is still on-going
	 * 
	 * @return true if the generation of the appliance is on-going
	 */
	public boolean ongoingGeneration() {
		// Published is not tested here, so a complete but unpublished status already counts as
		// finished.
		if ((isCancelled() || isError() || isComplete())) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Defines if the publishing of the appliance is still on-going
	 * 
	 * @return true if the publishing of the appliance is on-going
	 */
	public boolean ongoingPublishing() {
		// Unlike ongoingGeneration, this also ends once published is true, even while complete is
		// still false.
		if ((isComplete() || isCancelled() || isError() || isPublished())) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.qualaro.client.common.internal.objects.InternalUForgeObject#clone()
	 */
	@Override
	public InternalOpStatus clone() {
		// The constructor's reset sets defaults that the lines below overwrite. uri and parentUri
		// are not copied and stay null. The digest is recomputed at the end, so it matches the
		// copied message.
		InternalOpStatus copy = new InternalOpStatus();
		copy.setMessage(this.message);
		copy.setErrorMessage(this.errorMessage);
		copy.setPercentage(this.percentage);
		// eta and totalTime share the same Date instances with this object, so mutating one
		// changes both.
		copy.setEta(this.eta);
		copy.setTotalTime(this.totalTime);
		copy.setBytesLoaded(this.bytesLoaded);
		copy.setBytesTotal(this.bytesTotal);
		copy.setComplete(this.complete);
		copy.setError(this.error);
		copy.setCancelled(this.cancelled);
		copy.setDetailedError(this.detailedError);
		copy.setDetailedErrorMsg(this.detailedErrorMsg);
		copy.setPublished(this.published);
		copy.setJobId(this.jobId);
		copy.updateDigest();
		return copy;

	}

}
