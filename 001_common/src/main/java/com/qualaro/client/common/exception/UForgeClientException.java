package com.qualaro.client.common.exception;

/**
 * Exception encapsulation a error returned by the webservice.
 */
public class UForgeClientException extends Exception {
	
	private String httpMessage;

	private int httpErrorCode;
	
	/**
	 * Constructor without message.
	 */
	public UForgeClientException() {
		super();
	}
	
	/**
	 * Constructor with a message but no HTTP Error Code.
	 * @param message Message to display if the exception happen
	 */
	public UForgeClientException(String message) {
		// getMessage() carries the prefix, while getHttpMessage() keeps the message as given.
		super("UShareClient Exception :" + message);
		this.setHttpMessage(message);
	}	

	/**
	 * Constructor with a message associate to an exception.
	 * @param message The message of the {@link UForgeClientException}
	 * @param throwable 	throwable related to the message.
	 */
	public UForgeClientException(String message,Throwable throwable ) {
		super("UShareClient Exception :" + message, throwable);
		this.setHttpMessage(message);
	}	
	
	public UForgeClientException(String message, int httpErrorCode) {
		super("UShareClient Exception :" + message + ". Http Error Code : " + httpErrorCode);
		this.setHttpMessage(message);
		this.setHttpErrorCode(httpErrorCode);
	}
	
	public UForgeClientException(UForgeClientException ex) {
		// Copies only the message and code. The cause and stack trace of ex are not carried over.
		this(ex.getHttpMessage(), ex.getHttpErrorCode());
	}
	
	public int getHttpErrorCode() {
		return httpErrorCode;
	}
	
	public void setHttpErrorCode(int httpErrorCode) {
		this.httpErrorCode = httpErrorCode;
	}

	public String getHttpMessage() {
		return httpMessage;
	}

	public void setHttpMessage(String httpMessage) {
		this.httpMessage = httpMessage;
	}
	
	private String httpCodeToString(int httpCode) {
		String s = "";
		int code = 6;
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

	public String toString() {
		String s = "[ERROR]";
		// The code is shown only above 100. The default of 0 means none was set.
		if (getHttpErrorCode() > 100)
			s += "[HttpCode=" + getHttpErrorCode() + "] ";
		if (getHttpMessage() != null && !getHttpMessage().isEmpty())
			s += getHttpMessage();
		return s;
	}
}
