/*
 * Body-less reply to the user-check request. The constructor sets only dst, so type stays unset
 * until the caller assigns TYPE_SAME, TYPE_DIFF or TYPE_EMPTY.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class ResponseUserInfo extends AppMessageHeader {
	
	public static final String TYPE_SAME = "resp.user_check_info_same";
	public static final String TYPE_DIFF = "resp.user_check_info_different";
	public static final String TYPE_EMPTY = "resp.user_check_info_empty";

	public static final String DST = "system";

	public ResponseUserInfo() {
		dst = DST;
	}

}
