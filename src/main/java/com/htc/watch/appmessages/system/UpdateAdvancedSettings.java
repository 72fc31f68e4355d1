/*
 * Settings-update request for "system" whose body mixes an int screen orientation with string
 * timeout, vibration and clock-format fields.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class UpdateAdvancedSettings extends AppMessageHeader {
	public static final String Type =  "req.update_settings";

	public static final String DST = "system";
	public static final String SRC = "system";
	
	public class settingFunction {
		/**
		 * As an int, this defaults to 0, not null, so a value never set cannot be told apart from
		 * 0.
		 */
		public int screen_orientation;
		public String screen_timeout;
		public String vibrating_alert;
		public String time_format_24;
	}
	public UpdateAdvancedSettings() {
		dst = DST;
		body = new settingFunction();
		type =  Type;
	}

	public settingFunction body;
}
