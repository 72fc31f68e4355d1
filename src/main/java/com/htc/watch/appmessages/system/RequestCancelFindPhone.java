/*
 * Body-less request to "system" that turns find-phone off.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class RequestCancelFindPhone extends AppMessageHeader {
	public static final String TYPE = "req.find_phone_off";

	public static final String DST = "system";
	public static final String SRC = "system";

	public RequestCancelFindPhone() {
		// dst is taken from SRC, which holds the same value as DST.
		dst = SRC;
		type = TYPE;
	}
}
