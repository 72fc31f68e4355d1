/*
 * Body-less playback command for "music", where the type constant selects stop, play, pause,
 * previous or next.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class SetMusicPlayerActionMsg extends AppMessageHeader {
	public static final String TYPE_STOP = "action.stop";
	public static final String TYPE_PLAY = "action.play";
	public static final String TYPE_PAUSE = "action.pause";
	public static final String TYPE_PREV = "action.prev";
	public static final String TYPE_NEXT = "action.next";

	/**
	 * The type is not checked against the five constants.
	 */
	public SetMusicPlayerActionMsg(String type) {
		dst = "music";
		this.type = type;
	}
	/**
	 * Defaults to pause.
	 */
	public SetMusicPlayerActionMsg() {
		dst = "music";
		type = TYPE_PAUSE;
	}
}
