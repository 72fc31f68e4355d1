/*
 * Volume message for "settings". The constructor leaves type unset, so the caller assigns
 * TYPE_RAISE or TYPE_LOWER.
 */
package com.htc.watch.appmessages.system;

import com.htc.watch.appmessages.AppMessageHeader;

public class SetVolumeAppMesg extends AppMessageHeader {
	public static final String TYPE_RAISE = "action.volume_raise";
	public static final String TYPE_LOWER = "action.volume_lower";

	public SetVolumeAppMesg() {
		dst = "settings";
	}
}
