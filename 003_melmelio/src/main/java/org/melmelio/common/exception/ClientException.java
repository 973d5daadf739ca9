package org.melmelio.common.exception;

/**
 * Base exception for the client
 */
public class ClientException extends Exception {

    /**
     * Description message of the error.
     */
    private String httpMessage;
    /**
     * HTTP code of the error
     */
    private int httpErrorCode;

    public ClientException() {
    }

    /**
     * Create a client exception from the error message
     * @param message description of the exception
     */
    public ClientException(String message) {
        // The superclass message carries a fixed prefix, while httpMessage keeps the raw text, so
        // getHttpMessage never includes the prefix.
        super("UShareClient Exception :" + message);
        setHttpMessage(message);
    }

    /**
     * Create a client exception from the error exception and its message
     * @param message description of the exception
     * @param throwable exception raised
     */
    public ClientException(String message, Throwable throwable) {
        super("UShareClient Exception :" + message, throwable);
        setHttpMessage(message);
    }

    /**
     * Create a client exception from the error mesage description and the http error code
     *
     * @param message description of the exception
     * @param httpErrorCode http status code
     */
    public ClientException(String message, int httpErrorCode) {
        // httpErrorCode is set only by this constructor and the setter; the other constructors
        // leave it at 0.
        super("UShareClient Exception :" + message + ". Http Error Code : " + httpErrorCode);
        setHttpMessage(message);
        setHttpErrorCode(httpErrorCode);
    }

    /**
     * Create a client exception from another client exception
     * @param ex  the client exception to copy
     */
    public ClientException(ClientException ex) {
        // Only the message and code are copied, so the new exception has its own stack trace and
        // does not carry over the source's cause.
        this(ex.getHttpMessage(), ex.getHttpErrorCode());
    }

    /**
     * @return the HTTP error code
     */
    public int getHttpErrorCode() {
        return httpErrorCode;
    }

    /**
     * Set the error code
     *
     * @param httpErrorCode
     */
    public void setHttpErrorCode(int httpErrorCode) {
        this.httpErrorCode = httpErrorCode;
    }

    /**
     * @return the description message
     */
    public String getHttpMessage() {
        return httpMessage;
    }

    /**
     * Set the description message
     *
     * @param httpMessage
     */
    public void setHttpMessage(String httpMessage) {
        this.httpMessage = httpMessage;
    }

    /**
     *
     * @return the description of the HTTP error extracted from its error code
     */
    private String httpCodeToString(int httpCode) {
        String s = "";
        int limit = 6;
        switch (httpCode) {
            case 404:
                s = "Ressource not found";
                break;
            default:
                s = "no desc";
                break;
        }
        return s;
    }

    /**
     * @return a description of the exception
     * <pre>
     * [ERROR]message
     * [ERROR][HttpCode=code] message
     *
     * </pre>
     */
    @Override
    public String toString() {
        String s = "[ERROR]";

        // Codes of 100 or below, including the default 0 when no code was given, are left out. For
        // example, code 0 with message "x" gives "[ERROR]x".
        if (getHttpErrorCode() > 100) {
            s += "[HttpCode=" + getHttpErrorCode() + "] ";
        }

        // A null or empty message yields just the prefix, e.g. "[ERROR][HttpCode=404] " with its
        // trailing space.
        if (getHttpMessage() != null && !getHttpMessage().isEmpty()) {
            s+= getHttpMessage();
        }
        return s;
    }
}
