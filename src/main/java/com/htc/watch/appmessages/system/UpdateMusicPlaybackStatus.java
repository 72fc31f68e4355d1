/*
 * Playback-status message for "music" whose body carries a status string. The four MUSICSTATUS
 * constants are its defined values.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class UpdateMusicPlaybackStatus extends AppMessageHeader {

	public static final String Type = "data.playback_status";
	public static final String MUSICSTATUS_PLAY = "play";
	public static final String MUSICSTATUS_PAUSE = "pause";
	public static final String MUSICSTATUS_NONE = "none";
	public static final String MUSICSTATUS_DENY = "deny";

	public static class MusicPlaybackStatus {
		/**
		 * A free string that nothing here checks against the MUSICSTATUS constants.
		 */
		public String status;

	}

	public UpdateMusicPlaybackStatus() {
		dst = "music";
		body = new MusicPlaybackStatus();
		type = Type;
	}

	public MusicPlaybackStatus body;
}
