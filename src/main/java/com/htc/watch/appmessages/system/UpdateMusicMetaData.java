/*
 * Music metadata message for "music" that reports the artist and track.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class UpdateMusicMetaData extends AppMessageHeader {
	public static final String Type = "data.meta_changed";

	/**
	 * Static, so an instance can be created without an enclosing message.
	 */
	public static class MusicMetaData {
		public String artist;
		public String track;
	}

	public UpdateMusicMetaData() {
		dst = "music";
		body = new MusicMetaData();
		type = Type;
	}

	public MusicMetaData body;
}
