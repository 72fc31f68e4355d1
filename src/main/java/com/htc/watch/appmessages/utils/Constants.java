/*
 * Shared JSON key names for destination and type, plus one destination value.
 */
package com.htc.watch.appmessages.utils;

public interface Constants {

	public static final String JSON_DESTINATION = "dst";
	public static final String JSON_TYPE = "type";
	
	public static final String ACTIVECOMPANION_DESTINATION_NAME = "active";
	
}
