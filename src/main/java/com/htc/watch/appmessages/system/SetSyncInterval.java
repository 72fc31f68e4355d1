/*
 * Request to "settings" that changes a sync interval. body.type names the data kind, such as
 * WEATHER, and interval holds the value as a string.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class SetSyncInterval extends AppMessageHeader {
	public static final String Type =  "req.upd_sync_interval";
	public static final String WEATHER =  "weather";

	public SetSyncInterval() {
		dst = "settings";
		body = new syncInfo();
		type =  Type;
	}

	public class syncInfo {
		public String type;//WEATHER
		public String interval;
	}
	public syncInfo body;
}
