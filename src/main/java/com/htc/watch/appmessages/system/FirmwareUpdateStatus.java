/*
 * Firmware-update status message for "system" whose body carries a version string, which stays
 * null until the caller sets it.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class FirmwareUpdateStatus extends AppMessageHeader {

	public static final String Type =  "data.fota_status";

	public FirmwareUpdateStatus() {
		dst = "system";
		body = new resultInfo();
		type =  Type;
	}

	public class resultInfo {
		public String version;
	}
	public resultInfo body;
}
