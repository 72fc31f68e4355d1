/*
 * Quick-setting info message for "system". It has the same body class and destination as
 * UpdatePhoneSettings and differs only in type.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class UpdatePhoneSettingsInfoMsg extends AppMessageHeader {
	public static final String Type =  "data.quick_setting_info";


	public UpdatePhoneSettingsInfoMsg() {
		dst = "system";
		body = new QuickSettingFunctions();
		type =  Type;
	}

	public QuickSettingFunctions body;
}
