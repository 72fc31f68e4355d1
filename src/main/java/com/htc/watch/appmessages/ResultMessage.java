/*
 * Plain result record. OK and ERROR give the result strings, and error_code and error_message
 * carry the details.
 */
package com.htc.watch.appmessages;

public class ResultMessage {
	public static final String OK = "ok";
	public static final String ERROR = "error";

	public String result;
	public String error_code;
	public String error_message;
}
