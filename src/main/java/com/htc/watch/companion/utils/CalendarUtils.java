package com.htc.watch.companion.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract.Calendars;
import android.text.TextUtils;

import com.htc.logging.Logger;
import com.htc.watch.companion.settings.AppSettings;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Chooses the phone calendars whose events go to the band. The choice is kept in the band's option
 * "watch_app_key_calendar": each account's group (keyed by the id of its first calendar) and each
 * calendar ("group:&lt;group&gt;;subitem:&lt;calendar&gt;") set to "true" or "false".
 */
class CalendarUtils {

    private static final String TAG = "CalendarUtils";

    private static final String OPTION_KEY = "watch_app_key_calendar";

    private final Context mContext;

    CalendarUtils(Context context) {
        mContext = context;
    }

    /**
     * Checks every calendar of the given accounts (all accounts when null), except the calendar
     * ids given in unchecked (none when null), for the band of the last device address.
     */
    void setAllCalendarsChecked(Set<String> accounts, Set<String> unchecked) {
        String address = AppSettings.GetInstance().getLastDeviceAddress();
        LinkedHashMap<String, HashMap<String, String>> options = AppSettings.GetInstance().getOptionMap(address);
        if (options == null) {
            options = new LinkedHashMap<>();
        }
        HashMap<String, String> option = options.get(OPTION_KEY);
        if (option == null) {
            option = new HashMap<>();
        }
        HashMap<String, String> groups = new HashMap<>();
        try (Cursor c = mContext.getContentResolver().query(Calendars.CONTENT_URI,
                new String[] {Calendars._ID, Calendars.ACCOUNT_NAME}, null, null, Calendars._ID)) {
            while (c != null && c.moveToNext()) {
                String id = c.getString(0);
                String account = c.getString(1);
                if (accounts != null && !accounts.contains(account)) {
                    continue;
                }
                String group = groups.get(account);
                if (group == null) {
                    group = id;
                    groups.put(account, group);
                    option.put(group, "true");
                }
                boolean checked = unchecked == null || !unchecked.contains(id);
                option.put("group:" + group + ";subitem:" + id, String.valueOf(checked));
            }
        } catch (SecurityException e) {
            Logger.warn(TAG, "no calendar permission, no calendar chosen");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            return;
        }
        options.put(OPTION_KEY, option);
        AppSettings.GetInstance().setOptionMap(address, options);
    }
}
