/*
 * Clock-app request to cancel an alarm notification. It carries the same AlarmRequestBody shape
 * that the remove request uses.
 */
package com.htc.watch.appmessage.clock;

import com.htc.watch.appmessages.AppMessageHeader;

public class CancelAlarmNotification extends AppMessageHeader {
	public static final String TYPE = "req.cancelalarmnotification";
	public AlarmRequestBody body;
	
	public CancelAlarmNotification(){
		dst = "clock";
		type = TYPE;
		body = new AlarmRequestBody(); 
	}
}
