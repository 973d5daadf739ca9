package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalUForgeError;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Object for Forge API error
 * 
 * @ingroup objects
 */
public class UForgeError implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(com.qualaro.client.common.objects.UForgeError.class);

    // Attributes
    private String errorMsg;
    private String requestUri;
    private String requestMethod;
    private int statusCode;
    private Date timestamp;

    /**
     * Leaves every field null, with statusCode at 0, until toApi fills them.
     */
    public UForgeError() {
    }

    /**
     * Only the message is set: statusCode stays 0, and the request URI, method and timestamp stay
     * null.
     */
    public UForgeError(String errorMessage) {
        this.errorMsg = errorMessage;
    }

    /**
     * Get the error message of the API error
     * 
     * @return The error message of the API error
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Set the error message of the API error
     * 
     * @param errorMsg The error message of the API error
     */
    private void setErrorMsg(String errorMsg) {
        // This setter is private, like those for request URI, status code and timestamp. Only
        // toApi can fill them, while the request method stays settable from outside.
        this.errorMsg = errorMsg;
    }

    /**
     * Get the request URL which where the error occurred
     * 
     * @return The request URL which where the error occurred
     */
    public String getRequestUri() {
        return requestUri;
    }

    /**
     * Set the request URL which where the error occurred
     * 
     * @param requestUri The request URL which where the error occurred
     */
    private void setRequestUri(String requestUri) {
        this.requestUri = requestUri;
    }

    /**
     * Get the request HTTP method which where the error occurred
     * 
     * @return The request HTTP method which where the error occurred
     */
    public String getRequestMethod() {
        return requestMethod;
    }

    /**
     * Set the request HTTP method which where the error occurred
     * 
     * @param requestMethod The request HTTP method which where the error occurred
     */
    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * Get the HTTP status code of the error
     * 
     * @return The HTTP status code of the error
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Set the HTTP status code of the error
     * 
     * @param statusCode The HTTP status code of the error
     */
    private void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Get the date of the error
     * 
     * @return The date of the error
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Set the date of the error
     * 
     * @param timestamp The date of the error
     */
    private void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Map an internal object to the client API object
     * 
     * @param obj Internal object to map
     * @return Mapped object
     */
    static public UForgeError toApi(Object obj) {
        if (obj == null) {
            return null;
        }
        // Throws ClassCastException unless obj is an InternalUForgeError.
        InternalUForgeError internalError = (InternalUForgeError) obj;
        UForgeError error = new UForgeError();
        error.setErrorMsg(internalError.getErrorMsg());
        error.setRequestUri(internalError.getRequestUri());
        error.setRequestMethod(internalError.getRequestMethod());
        error.setStatusCode(internalError.getStatusCode());
        // setTimestamp stores the Date it is given without copying it, so this error and its
        // source refer to the same mutable Date.
        error.setTimestamp(internalError.getTimestamp());
        return error;
    }

    /**
     * Map the client object as an internal object
     * 
     * @return Internal object
     */
    @Override
    public InternalUForgeError fromApi() {
        InternalUForgeError error = new InternalUForgeError();
        error.setErrorMsg(getErrorMsg());
        error.setRequestUri(getRequestUri());
        error.setRequestMethod(getRequestMethod());
        error.setStatusCode(getStatusCode());
        error.setTimestamp(getTimestamp());
        // The Date reference is passed on as held, without being copied here.
        return error;
    }

    /**
     * Return the object as a string.
     * 
     * @return String
     */
    @Override
    public String toString() {
        // Each call builds a new internal object through fromApi.
        return InternalGenericsUtils.toString(fromApi());
    }
}
