/*
 * Holds a snapshot of an operation's progress and outcome, copied from an InternalOpStatus. Every
 * setter is private, so the static toApi factory is the only way to fill an instance from outside
 * the class. fromApi copies the same fields back into a fresh InternalOpStatus, and toString
 * renders that copy through InternalGenericsUtils. isFinished folds the four terminal flags into a
 * single answer for callers that poll an operation.
 */
package com.qualaro.client.common.objects;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * this is a representation of an OpStatus web service object
 * @category OpStatus
 * @ws.base %APIENTRY%/opstatuses
 * @ws.base.alias opstatuses
 * @ws.base.description an operation status.
 */
public class OpStatus implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(OpStatus.class);
    
    /**
     * Resource metadata: the URIs, timestamps and digest pass unchanged through both toApi and
     * fromApi.
     */
    private URI uri;
    private URI parentUri;
    private Date lastModified;
    private Date created;
    private String digest;
    
    /**
     * Unlike the private metadata above, these progress and outcome fields are protected, so
     * subclasses can read and write them without going through the private setters.
     */
    protected String message;
    protected String errorMessage;
    protected int percentage;
    protected Date totalTime;
    protected long bytesLoaded;
    protected long bytesTotal;
    /**
     * Complete, published, error and cancelled are the four flags that isFinished treats as
     * terminal.
     */
    protected boolean complete;
    protected boolean published;
    protected boolean error;
    protected boolean cancelled;
    protected boolean detailedError;
    protected String detailedErrorMsg;
    
    public URI getParentUri() {
        return parentUri;
    }
    private void setParentUri(URI parentUri) {
        this.parentUri = parentUri;
    }
    public URI getUri() {
        return uri;
    }
    private void setUri(URI uri) {
        this.uri = uri;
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
    public String getMessage() {
        return message;
    }
    private void setMessage(String status) {
        this.message = status;
    }
    public boolean isPublished() {
        return published;
    }
    private void setPublished(boolean published) {
        this.published = published;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    private void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public boolean isDetailedError() {
        return detailedError;
    }
    private void setDetailedError(boolean detailedError) {
        this.detailedError = detailedError;
    }
    public String getDetailedErrorMsg() {
        return detailedErrorMsg;
    }
    private void setDetailedErrorMsg(String detailedErrorMsg) {
        this.detailedErrorMsg = detailedErrorMsg;
    }
    public int getPercentage() {
        return percentage;
    }
    private void setPercentage(int percentage) {
        this.percentage = percentage;
    }
    public Date getTotalTime() {
        return totalTime;
    }
    private void setTotalTime(Date totalTime) {
        this.totalTime = totalTime;
    }
    public long getBytesLoaded() {
        return bytesLoaded;
    }
    private void setBytesLoaded(long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }
    public long getBytesTotal() {
        return bytesTotal;
    }
    private void setBytesTotal(long bytesTotal) {
        this.bytesTotal = bytesTotal;
    }
    public boolean isCancelled() {
        return cancelled;
    }
    private void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
    public boolean isComplete() {
        return complete;
    }
    private void setComplete(boolean complete) {
        this.complete = complete;
    }
    public boolean isError() {
        return error;
    }
    private void setError(boolean error) {
        this.error = error;
    }
    
    /**
     * Returns true as soon as any one of the four flags is set. For example, error=true with
     * complete=false still counts as finished. Percentage and the byte counts are not consulted,
     * so a status at 100 percent with no flag set still reports unfinished.
     */
    public boolean isFinished() {
        if (isCancelled() || isComplete() || isError() || isPublished()) {
            return true;
        }
        return false;
    }
    
    
    // XMLHelper
    /**
     * Transform an object from the entity into an object for the model
     * @param obj the object from the entity
     * @return the object for the model
     */
    public static OpStatus toApi(Object obj) {
        // A null entity maps to null rather than to an empty status, so callers can tell a missing
        // status from one with default values.
        if (obj == null) {
            return null;
        }
        // The cast is unchecked: any non-null argument that is not an InternalOpStatus throws
        // ClassCastException here, before any field is read.
        com.qualaro.client.common.internal.objects.InternalOpStatus oInternal = (com.qualaro.client.common.internal.objects.InternalOpStatus)obj;
        OpStatus o = new OpStatus();
        o.setUri(oInternal.getUri());
        o.setParentUri(oInternal.getParentUri());
        o.setLastModified(oInternal.getLastModified());
        o.setCreated(oInternal.getCreated());
        o.setDigest(oInternal.getDigest());
        
        // Fields are copied in the same groups and order that fromApi uses, which makes it easier
        // to check that both directions cover the same set of fields.
        o.setMessage(oInternal.getMessage());
        o.setErrorMessage(oInternal.getErrorMessage());
        o.setPercentage(oInternal.getPercentage());
        o.setTotalTime(oInternal.getTotalTime());
        o.setBytesLoaded(oInternal.getBytesLoaded());
        o.setBytesTotal(oInternal.getBytesTotal());
        
        o.setComplete(oInternal.isComplete());
        o.setPublished(oInternal.isPublished());
        o.setError(oInternal.isError());       
        o.setCancelled(oInternal.isCancelled());    
        o.setDetailedError(oInternal.isDetailedError());
        o.setDetailedErrorMsg(oInternal.getDetailedErrorMsg()); 
        return o;
    }
    
    /**
     * Transform an object for the model into an object for the entity
     * @return the object for the entity
     */
    public com.qualaro.client.common.internal.objects.InternalOpStatus fromApi() {
        // A new internal object is built on every call, field for field mirroring toApi. A field
        // added to only one of the two methods is dropped on a round trip.
        com.qualaro.client.common.internal.objects.InternalOpStatus o = new com.qualaro.client.common.internal.objects.InternalOpStatus();
        
        o.setUri(getUri());
        o.setParentUri(getParentUri());
        o.setLastModified(getLastModified());
        o.setCreated(getCreated());
        o.setDigest(getDigest());
        
        o.setMessage(getMessage());
        o.setErrorMessage(getErrorMessage());
        o.setPercentage(getPercentage());
        o.setTotalTime(getTotalTime());
        o.setBytesLoaded(getBytesLoaded());
        o.setBytesTotal(getBytesTotal());
        
        o.setComplete(isComplete());
        o.setPublished(isPublished());
        o.setError(isError());       
        o.setCancelled(isCancelled());    
        o.setDetailedError(isDetailedError());
        o.setDetailedErrorMsg(getDetailedErrorMsg()); 
        return o;
    }
    
    
    @Override
    public String toString() {
        // toString goes through fromApi, so each call builds a fresh internal copy, and the text
        // shows only the fields that fromApi carries over.
        return com.qualaro.client.common.internal.objects.InternalGenericsUtils.toString(fromApi());
    }
    
}
