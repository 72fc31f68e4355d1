/*
 * Holds string constants for workout attribution tags and a name prefix.
 */
package com.htc.watch.companion.apps;

public class UaWorkoutConstants {
	public static final String UA_BAND_ATTRIBUTION = "ua_band";
	public static final String UA_JBL_PREFIX = "UA | JBL HR";
	public static final String UA_JBL_ATTRIBUTION = "ua_jbl_hr";
	public static final String UA_HRM_ATTRIBUTION = "ua_hr";
}
