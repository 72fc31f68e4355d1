/*
 * Collects shared constants for the companion settings code: three enums listing device kinds, map
 * keys and sync-item fields, plus string keys, package names, flags and list item-type codes.
 * Several arrays repeat the single key constants as literal strings instead of referencing them,
 * so renaming a key means editing both places. Every field of an interface is implicitly public,
 * static and final. The primitive and String fields are compile-time constants, copied into the
 * code that reads them.
 */
package com.htc.watch.companion.settings;

public interface CompanionConst {
    public enum DeviceType {
        Watch,
        Wrist
    }

    public enum MapKey {
        applicationName,
        keyName,
        isSavedToOtherApps,
        appDescription,
        appIcon
    }

    public enum SyncItem {
        isLEDChecked,
        isVibrateChecked,
        isOnScreenChecked,
        isEnabled,
        isCalendarChild,
        respPackageName,
        respApplicationName,
        LEDColor
    }

    /**
     * Same text as Android's Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS intent action, which
     * opens the system screen for granting notification access.
     */
    static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    static final String AppAccountSyncActivity_EXTRA_KEY = "from_sync";
    static final String CALENDAR_ID_NAME = "WARDROBE_CALENDAR";
    /**
     * Default home order; every entry is one of the ORGA_KEY_* values below, with "Agenda" being
     * ORGA_KEY_CALENDAR.
     */
    static final String[] DEFAULT_HOME_ARRAY = {"Agenda", "Home", "Workout", "Active", "Shortcut"};
    /**
     * Default shortcuts, seven in all, each matching one of the ORGA_KEY_* values below.
     */
    static final String[] DEFAULT_SHORTCUT_ARRAY = {"Settings", "Music", "Weather", "Alarm", "Timer", "StopWatch",
            "Camera"};
    static final String DEFAULT_WATCH_APP_KEY_ACTIVE = "watch_app_key_active";
    static final String DEFAULT_WATCH_APP_KEY_ACTIVE_247 = "watch_app_key_active_247";
    static final String DEFAULT_WATCH_APP_KEY_ACTIVE_NTF = "watch_app_key_active_ntf";
    /**
     * Holds the same strings as the sleep, screen-timeout and screen-orientation key constants,
     * written out literally.
     */
    static final String[] DEFAULT_WATCH_APP_LIST = {"watch_app_key_sleep", "watch_app_key_screen_timeout",
            "watch_app_key_screen_orientation"};
    static final String DEFAULT_WATCH_APP_KEY_CALENDAR = "watch_app_key_calendar";
    static final String DEFAULT_WATCH_APP_KEY_CLOCK = "watch_app_key_clock";
    /**
     * Six keys: the four of DEFAULT_WATCH_NTF_LIST in another order, plus the two active keys
     * other than active_ntf.
     */
    static final String DEFAULT_WATCH_ALL_LIST[] = {"watch_app_key_active_247", "watch_app_key_active",
            "watch_app_key_calendar", "watch_app_key_active_ntf", "watch_app_key_message", "watch_app_key_phone"};
    static final String[] DEFAULT_WATCH_NTF_LIST = {"watch_app_key_phone", "watch_app_key_message",
            "watch_app_key_active_ntf", "watch_app_key_calendar"};
    static final String DEFAULT_WATCH_APP_KEY_MESSAGE = "watch_app_key_message";
    static final String DEFAULT_WATCH_APP_KEY_PHONE = "watch_app_key_phone";
    static final String DEFAULT_WATCH_APP_KEY_SCREEN_ORIENTATION = "watch_app_key_screen_orientation";
    static final String DEFAULT_WATCH_APP_KEY_SCREEN_TIMEOUT = "watch_app_key_screen_timeout";
    static final String DEFAULT_WATCH_APP_KEY_SLEEP = "watch_app_key_sleep";
    static final String DEFAULT_WATCH_APP_KEY_TIMER = "watch_app_key_timer";
    static final String DEFAULT_WATCH_APP_KEY_WEATHER = "watch_app_key_weather";
    static final String FAKE_MESSAGE_PACKAGE_NAME = "grip_sms";
    static final String FAKE_PHONE_PACKAGE_NAME = "grip_call";
    static final String FIRMWARE_FILE_NAME = "firmware.zip";
    static final String FIRMWARE_INFO_NAME = "companion_enable_update";
    static final String HTC_ACTIVE247_PACKAGE_NAME = "com.htc.active247";
    static final String HTC_ACTIVE_PACKAGE_NAME = "com.htc.active";
    static final String HTC_CALENDAR_PACKAGE_NAME = "htc_calendar";
    static final String HTC_CLOCK_PACKAGE_NAME = "htc_alarm";
    static final String HTC_HSP_PACKAGE_NAME = "com.htc.sense.hsp";
    static final String HTC_MAIL_PACKAGE_NAME = "com.htc.android.mail";
    static final String HTC_MESSAGE_PACKAGE_NAME = "com.htc.sense.mms";
    static final String HTC_SCREEN_ORIENTATION_PACKAGE_NAME = "com.htc.screen_orientation";
    static final String HTC_SCREEN_TIMEOUT_PACKAGE_NAME = "com.htc.screen_timeout";
    static final String HTC_SLEEP_PACKAGE_NAME = "com.htc.sleep";
    static final String HTC_TIMER_PACKAGE_NAME = "htc_timer";
    static final String HTC_WEATHER_ENTRY_POINT = "com.htc.Weather.WeatherEntry";
    static final String HTC_WEATHER_PACKAGE_NAME = "com.htc.Weather";
    /**
     * These flags are constant false, so code branching on them is fixed at compile time, and
     * flipping one requires recompiling every class that reads it.
     */
    static final boolean IS_DEMO_MODE = false;
    static final boolean IS_UAR_READY_MODE = false;
    /**
     * Item type codes run from 0 to 3 and each value is used once, so a new type needs a fresh
     * number.
     */
    static final int ITEM_TYPE_CONTENT = 1;
    static final int ITEM_TYPE_SEPATRATOR = 0;
    static final int ITEM_TYPE_SINGLE_CONTENT = 2;
    static final int ITEM_TYPE_TROUBLESHOOTING = 3;
    static final String MESSAGE_PACKAGE_NAME = "com.android.mms";
    static final String ORGA_KEY_ACTIVE = "Active";
    static final String ORGA_KEY_ALARM = "Alarm";
    static final String ORGA_KEY_CALENDAR = "Agenda";
    static final String ORGA_KEY_CAMERA = "Camera";
    static final String ORGA_KEY_HOME = "Home";
    static final String ORGA_KEY_MUSIC = "Music";
    static final String ORGA_KEY_SETTINGS = "Settings";
    static final String ORGA_KEY_SHORTCUT = "Shortcut";
    static final String ORGA_KEY_STOPWATCH = "StopWatch";
    static final String ORGA_KEY_TIMER = "Timer";
    static final String ORGA_KEY_WEATHER = "Weather";
    static final String ORGA_KEY_WORKOUT = "Workout";
    static final String PHONE_PACKAGE_NAME = "com.android.phone";
    static final String PHONE_PACKAGE_NAME50 = "com.android.server.telecom";
    static final String PHONE_PACKAGE_NAME70 = "com.google.android.dialer";
    static final String QuickSetupCalendarActivity_GROUP_KEY_PREFIX = "GROUP";
}
