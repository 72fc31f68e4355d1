/*
 * Builds the request message of type "req.get_firmware" for the "system" destination. The
 * constructor sets type and dst and attaches an empty body of string fields for the caller to
 * fill.
 */
package com.htc.watch.appmessages.system.fota;

import com.htc.watch.appmessages.AppMessageHeader;

public class GetFirmwareMsg extends AppMessageHeader {
	public static final String TYPE = "req.get_firmware";
	public static class GetFirmwareData {
		public String ticket;
		public String skip;
		public String status;
		public String version;
	}
	
	public GetFirmwareMsg() {
		type = TYPE;
		dst = "system";
		body = new GetFirmwareData();
	}
	public GetFirmwareData body;
}
