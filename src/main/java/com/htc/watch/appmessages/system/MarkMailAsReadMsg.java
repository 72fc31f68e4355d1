/*
 * Request to the "mail" destination asking that one message be marked read, identified by an
 * account id and a message id in the body.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class MarkMailAsReadMsg extends AppMessageHeader {
	public static final String TYPE = "req.mark_as_read";

	public static final String DST = "mail";
	public static final String SRC = "mail";

	public MarkMailAsReadMsg() {
		// This literal holds the same value as DST.
		dst = "mail";
		body = new mailContent();
		type = TYPE;
	}

	public class mailContent {
		public long acc_id;
		public String id;
	}
	public mailContent body;

}
