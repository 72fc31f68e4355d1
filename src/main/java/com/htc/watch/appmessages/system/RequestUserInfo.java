/*
 * User-check request for "system" whose body carries an id; the response types for this check are
 * defined in ResponseUserInfo.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class RequestUserInfo extends AppMessageHeader {
	public static final String TYPE = "req.user_check_info";

	public static final String DST = "system";

	public RequestUserInfo() {
		dst = DST;
		type = TYPE;
		body = new UserInfo();
	}

	public class UserInfo{
		public String id;
	}
	public UserInfo body;

}
