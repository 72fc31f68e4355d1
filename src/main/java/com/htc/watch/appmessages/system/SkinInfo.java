/*
 * Watch-skin message for "system" whose body holds a skin_id string.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class SkinInfo extends AppMessageHeader {
	public static final String TYPE_REQ = "req.watch_skin";
	public static final String TYPE_RESP = "resp.watch_skin";

	public SkinInfo() {
		// Defaults to the request. Unlike BatteryInfo, a request here still gets a non-null body.
		this(true);
	}

	public SkinInfo(boolean isReq) {
		dst = "system";
		body = new Info();
		type = isReq ? TYPE_REQ : TYPE_RESP;
	}

	public class Info {
		public String skin_id;

	}

	public Info body;
}
