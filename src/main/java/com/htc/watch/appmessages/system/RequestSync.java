/*
 * Sync-trigger request for "system" whose body carries a caller-set type string, separate from the
 * message's own type field.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class RequestSync extends AppMessageHeader {
	public static final String Type =  "req.trigger_sync";

	public RequestSync() {
		dst = "system";
		body = new triggerInfo();
		type =  Type;
	}

	public class triggerInfo {
		public String type;
	}
	public triggerInfo body;
}
