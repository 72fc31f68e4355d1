/*
 * Language message for "system" whose body presets os to "android"; the caller sets loc to a
 * locale string.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class PhoneLanguage extends AppMessageHeader {

	public static final String Type =  "data.system.language";

	public PhoneLanguage() {
		dst = "system";
		body = new LangInfo();
		type =  Type;
		body.os =  "android";
	}

	public class LangInfo {
		public String os;
		public String loc;//zh_CN
	}
	public LangInfo body;
}
