/*
 * Base for every watch app message. type names the message kind and dst the target app. seq is a
 * boxed Long that stays null unless set. Sending goes through the IAppContext that is attached to
 * the message.
 */
package com.htc.watch.appmessages;

import java.io.File;

import org.json.JSONObject;

public class AppMessageHeader {
	public static final String TRUE = "1";
	public static final String FALSE = "0";
	public String type;
	
	public Long seq;
	public String dst;
	/**
	 * Transient, so Java serialization leaves the context out of the message itself.
	 */
	public transient IAppContext _appContext;
	
	public void attachAppContext(IAppContext appContext) {
		_appContext = appContext;
	}
	
	/**
	 * Empty hooks that subclasses may override to react to raw data, actions or send failures.
	 */
	public void onReceivedRawData(File rawDataFile, byte[] rawDataDigest) {}
	public void onReceivedAction() {}
	public void sendingError(Exception e) {}
	/**
	 * Hands the JSON to the attached context. Calling this before attachAppContext throws
	 * NullPointerException.
	 */
	public void sendJSON(JSONObject jsonObject){
		_appContext.sendJSON(jsonObject);
	}
}
