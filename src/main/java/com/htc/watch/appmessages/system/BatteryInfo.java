/*
 * Battery-info message for "system": the request form has no body, and the response form carries
 * power and charging strings.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class BatteryInfo extends AppMessageHeader {
	public static final String TYPE_REQ = "req.battery_info";
	public static final String TYPE_RESP = "resp.battery_info";

	public BatteryInfo() {
		// The no-argument form builds a request.
		this(true);
	}

	public BatteryInfo(boolean isReq) {
		dst = "system";
		// Requests leave body null.
		if (!isReq)
			body = new BTInfo();
		type = isReq ? TYPE_REQ : TYPE_RESP;
	}

	public class BTInfo {
		public String power;

		public String isCharging;

	}

	public BTInfo body;
}
