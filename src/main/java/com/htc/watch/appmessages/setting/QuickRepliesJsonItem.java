/*
 * Wraps a caller's list of quick-reply strings in a message for "quick_replies" with type
 * "data.quick_replies".
 */
package com.htc.watch.appmessages.setting;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class QuickRepliesJsonItem extends AppMessageHeader {
	public QuickRepliesJsonItem(ArrayList<String> qr) {
		dst = "quick_replies";
		type = "data.quick_replies";
		body = new QuickRepliesBody();
		// The list is stored as given, so later changes to it appear in the message.
		body.quick_replies = qr;
	}

	class QuickRepliesBody {
		ArrayList<String> quick_replies;
	}

	private QuickRepliesBody body;
}
