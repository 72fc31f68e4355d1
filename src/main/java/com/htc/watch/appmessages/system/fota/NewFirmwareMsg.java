/*
 * Describes a firmware image by name, version, MD5 and size, all as strings, for the "system"
 * destination. The constructor presets type and dst and attaches an empty body.
 */
package com.htc.watch.appmessages.system.fota;

import com.htc.watch.appmessages.AppMessageHeader;

public class NewFirmwareMsg extends AppMessageHeader {
	public static final String TYPE = "data.new_firmware";
	public static class NewFirmwareData {
		public String name;
		public String version;
		public String MD5;
		public String size;
	}
	
	public NewFirmwareMsg() {
		type = TYPE;
		dst = "system";
		body = new NewFirmwareData();
	}
	public NewFirmwareData body;
}
