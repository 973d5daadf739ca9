package com.qualaro.client.common.internal.objects;

import java.util.Date;

/**
 * <b>InternalStatDataPoint</b> Statistical data.
 */
public class InternalStatDataPoint extends InternalUForgeObject {

	// ------------------------------------------------------------------------
	// Regular attributes
	// ------------------------------------------------------------------------

	/**
     * Forge version
     * TRANSIENT
     */
	private String version;

	/**
     * Distrib Name
     * TRANSIENT
     */
	private String distribName;

	/**
     * Distrib Version
     * TRANSIENT
     */
	private String distribVersion;

	/**
     * Distrib Arch
     * TRANSIENT
     */
	private String distribArch;

    /**
     *
     * Stat type
     * 
     * TRANSIENT
     *
     */
	private String type;

    /**
     *
     * Stat UserCrmId
     * 
     * TRANSIENT
     *
     */
    private String userCrmId;

    /**
     *
     * Stat startDate
     * 
     * TRANSIENT
     *
     */
    private Date startDate;

    /**
     *
     * Stat endDate
     * 
     * TRANSIENT
     *
     */
    private Date endDate;

    /**
     *
     * Stat message
     * 
     * TRANSIENT
     *
     */
    private String message;

    /**
     *
     * Stat error message
     * 
     * TRANSIENT
     *
     */
    private String errorMessage;
    
	/**
     * Number of jobs
     * TRANSIENT
     */
    private long nb;
    
	/**
     * Total of jobs for a given period
     * TRANSIENT
     */
    private long total;

    /**
     * Date
     * TRANSIENT
     */
    private Date date;

    /**
     * Percentage
     * TRANSIENT
     */
    private Float percentage;

	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------

	public InternalStatDataPoint() {

	}

	/**
	 * InternalStatDataPoint constructor
	 * 
	 * @param startDate
	 *			of the stat period
	 * @param endDate
	 *			of the stat period
	 * @param type
	 *			 of the stat
	 * @param nb
	 *			 number of executions
	 */
	public InternalStatDataPoint(final Date startDate, final Date endDate, final String type, final long nb) {
		// This form is for counts over a period. total, percentage, date, name and the distrib and
		// message fields keep their defaults: 0 for longs, null for objects.
		this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
		this.nb = nb;
	}

	/**
	 * This form is for a named count out of a total. Nothing checks that total is non-zero or at
	 * least nb. The percentage is not derived here; callers set it separately.
	 */
	public InternalStatDataPoint(final String name, final long nb, final long total) {
	
		this.nb = nb;
		this.total = total;
		this.setName(name);
	}

	// ------------------------------------------------------------------------
	// Methods
	// ------------------------------------------------------------------------

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

    /**
     * @return The distrib name for the stat
     */
	public String getDistribName() {
		return distribName;
	}

    /**
     * @param distribName
     *         The distrib name for the stat
     */
	public void setDistribName(String distribName) {
		this.distribName = distribName;
	}

    /**
     * @return The distrib version for the stat
     */
	public String getDistribVersion() {
		return distribVersion;
	}

    /**
     * @param distribVersion
     *         The distrib version for the stat
     */
	public void setDistribVersion(String distribVersion) {
		this.distribVersion = distribVersion;
	}

    /**
     * @return The distrib arch for the stat
     */
    public String getDistribArch() {
		return distribArch;
	}

    /**
     * @param distribArch
     *         The distrib arch for the stat
     */
	public void setDistribArch(String distribArch) {
		this.distribArch = distribArch;
	}

    /**
     * @return The forge version for the stat
     */
	public String getVersion() {
		return version;
	}

    /**
     * @param version
     *         The forge version for the stat
     */
	public void setVersion(String version) {
		this.version = version;
	}


	/**
     * @return Number of jobs
     */
	public long getNb() {
		return nb;
	}

    /**
     * @param nb
     *         The number of jobs
     */
	public void setNb(long nb) {
		this.nb = nb;
	}

    /**
     * @return total of jobs for a given period
     */
	public long getTotal() {
		return total;
	}

    /**
     * @param total
     *         Total of jobs for a given period
     */
	public void setTotal(long total) {
		this.total = total;
	}

    /**
     * Percentage (job / total for that time range)
     * 
     * @return the percentage
     */
	public Float getPercentage() {
		// The value is a boxed Float and is null until set. Unboxing it to a float before it is
		// set throws NullPointerException.
		return percentage;
	}

    /**
     * Percentage (job / total for that time range)
     * 
     * @param percentage
     */
	public void setPercentage(Float percentage) {
		this.percentage = percentage;
	}

    /**
     *
     * Gets the start Date field(DATA).
     * 
     * @return startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Sets the start Date field(DATA).
     * 
     * @param startTruncatedDate
     */
    public void setStartDate(final Date startTruncatedDate) {
        // No truncation happens here; the Date is stored by reference, so later changes to it by
        // the caller show through.
        this.startDate = startTruncatedDate;
    }

    /**
     *
     * Gets the end Date field(DATA).
     * 
     * @return endDate
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Sets the end Date field(DATA).
     * 
     * @param stopTruncatedDate
     */
    public void setEndDate(final Date stopTruncatedDate) {
        // Stored by reference, with no truncation and no check that it follows startDate.
        this.endDate = stopTruncatedDate;
    }

    /**
     *
     * Gets the type field(DATA).
     * 
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type field(DATA).
     * 
     * @param type
     */
    public void setType(final String type) {
        this.type = type;
    }

    /**
     *
     * Gets the UserCrmId field(DATA).
     * 
     * @return userCrmId
     */
    public String getUserCrmId() {
        return userCrmId;
    }

    /**
     * Sets the UserCrmId field(DATA).
     * 
     * @param userCrmId
     */
    public void setUserCrmId(final String userCrmId) {
        this.userCrmId = userCrmId;
    }

}
