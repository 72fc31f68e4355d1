/*
 * Phone-settings update request for "system" that uses the same QuickSettingFunctions body as the
 * info message.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class UpdatePhoneSettings extends AppMessageHeader {

	public static final String Type =  "req.update_phone";

	public UpdatePhoneSettings() {
		dst = "system";
		body = new QuickSettingFunctions();
		type =  Type;
	}

	public QuickSettingFunctions body;
}
