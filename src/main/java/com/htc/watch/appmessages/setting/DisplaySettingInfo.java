/*
 * Builds a notification-settings message for the "settings" destination whose body holds a list of
 * compact per-package entries. The static add turns a SettingItem of strings into one
 * SimpleSettingItem by folding three "1"/"0" fields into one integer. add only builds the entry
 * and does not append it, so the caller adds it to body.items.
 */
package com.htc.watch.appmessages.setting;

import android.text.TextUtils;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class DisplaySettingInfo extends AppMessageHeader {
	public static final String TYPE = "data.notification.settings";
	public static final String SEPARATOR = "|";
	public class DisplayItem {
		public ArrayList<SimpleSettingItem> items;
	}
	public static class SimpleSettingItem {
		public String p;
		public int o;//bit flags: popup 0x4 | vibrate 0x2 | should_ntf 0x1
	}
	public static class SettingItem {
		public String should_ntf;
		public String vibrate;
		public String pkg_name;
		public String popup;
		public String led;
		public String led_color;
	}
	public DisplaySettingInfo() {
		dst = "settings";
		body = new DisplayItem();
		// The list exists from construction, so callers can append to it without a null check.
		body.items = new ArrayList<SimpleSettingItem>();
		type = TYPE;
	}

	public DisplayItem body;

	/**
	 * Example: popup "1", vibrate "0", should_ntf "1" gives o = 0x4 + 0 + 0x1 = 5. Any value other
	 * than "1", including null or empty, adds nothing. led and led_color are ignored. A null item
	 * yields an entry with p null and o 0.
	 */
	public static SimpleSettingItem add(SettingItem item) {
		SimpleSettingItem result = new SimpleSettingItem();
		if(item == null){
			return result;
		}
		result.p = item.pkg_name;
		result.o = 0x0;
		if (!TextUtils.isEmpty(item.popup) && (item.popup.equals("1") || item.popup.equals("0"))) {
			result.o += item.popup.equals("1") ? 0x4 : 0x0;
		} else
			result.o += 0x0;
		if (!TextUtils.isEmpty(item.vibrate) && (item.vibrate.equals("1") || item.vibrate.equals("0"))) {
			result.o += item.vibrate.equals("1") ? 0x2 : 0x0;
		} else
			result.o += 0x0;
		if (!TextUtils.isEmpty(item.should_ntf) && (item.should_ntf.equals("1") || item.should_ntf.equals("0"))) {
			result.o += item.should_ntf.equals("1") ? 0x1 : 0x0;
		}
		return result;
	}
}
