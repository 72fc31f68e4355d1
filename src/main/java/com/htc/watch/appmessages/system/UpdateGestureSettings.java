/*
 * Gesture-settings request for "system" whose body holds three string switches: unlock, double-tap
 * unlock and dismiss all notifications.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class UpdateGestureSettings extends AppMessageHeader {

	public static final String TYPE = "req.gesture_settings";

	public static final String DST = "system";
	public static final String SRC = "system";
	
	public class gestureFunction {
		public String gesture_unlock_watch;
		public String gesture_double_tap_unlock_watch;
		public String gesture_dismiss_all_notifications;
	}
	public UpdateGestureSettings() {
		dst = DST;
		// The body's fields all start null; the caller sets the ones to send.
		body = new gestureFunction();
		type = TYPE;
	}

	public gestureFunction body;
}
