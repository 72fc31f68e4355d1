/*
 * Plain string fields used as the body of both phone-settings message types.
 */
package com.htc.watch.appmessages.system;

public class QuickSettingFunctions {
	public String ringer_mode;
	public String time_format_24;
	public String timezone;
	public String timestamp; 

}
