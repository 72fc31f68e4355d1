/*
 * Show-update-dialog message for "system": the request form has no body, and the response form
 * carries a has_fota string.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class RequestShowFOTAUpdateDialog extends AppMessageHeader {
	public static final String TYPE_REQ = "req.show_update_dlg";
	public static final String TYPE = "resp.show_update_dlg";

	public class hasFOTA {
			 public String has_fota;
	}

	public RequestShowFOTAUpdateDialog(){
		// Unlike BatteryInfo and SkinInfo, the no-argument form builds the response, not the
		// request.
		this(false);
	}
	public RequestShowFOTAUpdateDialog(boolean isReq) {
		dst = "system";
		type = isReq?TYPE_REQ:TYPE;
		if(!isReq)
			body = new hasFOTA();
	}
	public hasFOTA body;
}
