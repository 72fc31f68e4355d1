/*
 * Body-less request to "system" that turns find-phone on, the counterpart of the find_phone_off
 * request.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class RequestFindPhone extends AppMessageHeader {
	public static final String TYPE = "req.find_phone_on";

	public static final String DST = "system";
	public static final String SRC = "system";
	
	public RequestFindPhone() {
		dst = DST;
		type = TYPE;
	}
}
