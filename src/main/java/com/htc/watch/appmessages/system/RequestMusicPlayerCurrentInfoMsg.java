/*
 * Body-less message for "music" that switches current-info updates on or off.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class RequestMusicPlayerCurrentInfoMsg extends AppMessageHeader {
	public static final String TYPE_REQ_ON = "req.info_on";
	public static final String TYPE_REQ_OFF = "req.info_off";

	/**
	 * Any string is accepted as the type without checking; the two constants are the values
	 * defined here.
	 */
	public RequestMusicPlayerCurrentInfoMsg(String type) {
		dst = "music";
		this.type = type;
	}
	/**
	 * Defaults to the on request.
	 */
	public RequestMusicPlayerCurrentInfoMsg() {
		dst = "music";
		type = TYPE_REQ_ON;
	}
}
