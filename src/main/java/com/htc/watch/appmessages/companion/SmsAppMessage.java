/*
 * Carries a send-SMS request whose body holds the number and content. No constructor sets dst,
 * type or body.
 */
package com.htc.watch.appmessages.companion;

import com.htc.watch.appmessages.AppMessageHeader;

public class SmsAppMessage extends AppMessageHeader {
	public static final String Type_REQ_SEND_SMS = "req.send_sms";
	
	public static class SendSMS {
		public String number;
		public String content;
	}
	
	public SendSMS body;
}
