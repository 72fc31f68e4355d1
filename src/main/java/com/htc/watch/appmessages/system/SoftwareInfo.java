/*
 * Software-info message for "system": the request has no body, and the response carries device and
 * build identifier strings.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class SoftwareInfo extends AppMessageHeader {
	public static final String TYPE_REQ = "req.sw_info";
	public static final String TYPE_RESP = "resp.sw_info";

	public SoftwareInfo() {
		// Defaults to the response, so new SoftwareInfo() has type "resp.sw_info" and an empty
		// SWInfo body.
		this(false);
	}

	public SoftwareInfo(boolean isReq) {
		dst = "system";
		// A request leaves body null.
		if (!isReq)
			body = new SWInfo();
		type = isReq ? TYPE_REQ : TYPE_RESP;
	}

	public class SWInfo {
		public String bootloader;
		public String product;
		public String serialno;
		public String model_number;
		public String mid;
		public String cid;
		public String firmware_version;
		public String build_type;
		public String client_version;
		public String BDA;
		public String has_fota;
		public String mFlag;
	}

	public SWInfo body;
}
