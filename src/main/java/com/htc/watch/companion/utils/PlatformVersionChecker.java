/*
 * Answers, for each watch app key, whether the phone can support it, which package and label
 * answer for it, and what description, icon and default sync settings it uses. Most methods are
 * string dispatch over the same set of keys and hold no state, and unknown keys fall through to
 * false, null or an empty result. getDefaultWatchListSetting fills respPackageName through
 * getResponseWatchAppInfo, which looks up installed packages through getAppPackageInfo and
 * getAppInfo. supportOnOrganizeApp maps organize names onto supportWatchApp keys, and the API
 * level checks gate behavior elsewhere, such as in PackageUtils.onReceive.
 */
package com.htc.watch.companion.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.ActiveCompanion247;
import com.htc.watch.companion.apps.AgendaCompanion;
import com.htc.watch.companion.apps.ClockCompanion;
import com.htc.watch.companion.apps.PhoneCompanion;
import com.htc.watch.companion.apps.SMSCompanion;
import com.htc.watch.companion.apps.TimerCompanion;
import com.htc.watch.companion.settings.CompanionConst;
import com.ua.zenvenix.Ua;

import java.util.ArrayList;
import java.util.HashMap;

public class PlatformVersionChecker implements CompanionConst {
    private static final String TAG = "PlatformVersionChecker";
    /**
     * Selectors for the type argument of getResponseWatchAppInfo: 200 returns the package and 201
     * the label; any other value also returns the package.
     */
    public static final int GET_APP_LABEL = 201;
    public static final int GET_APP_PACKAGE = 200;

    /**
     * Returns the keys of DEFAULT_WATCH_ALL_LIST in order, without support filtering; the context
     * is used only to return an empty list when it is null.
     */
    public static ArrayList<String> getSystemAppList(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        if (context != null) {
            for (String key : DEFAULT_WATCH_ALL_LIST) {
                list.add(key);
            }
        }
        return list;
    }

    /**
     * Keeps, in order, the keys of DEFAULT_WATCH_APP_LIST that supportWatchApp accepts for this
     * device; a null context gives an empty list.
     */
    public static ArrayList<String> getSupportAppList(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        if (context != null) {
            for (String key : DEFAULT_WATCH_APP_LIST) {
                if (!supportWatchApp(context, key)) continue;
                list.add(key);
            }
        }
        return list;
    }

    /**
     * Returns false for a null context, an empty key or any key not named below, including
     * watch_app_key_active_ntf. Message and phone depend on telephony support, and clock goes
     * through isSupportClock, which returns true; every other listed key is supported on any
     * device.
     */
    private static final boolean supportWatchApp(Context context, String app_key) {
        boolean blSupport = true;
        if (context == null || TextUtils.isEmpty(app_key)) {
            Logger.d(TAG, "context == null || app key is empty");
            return false;
        }
        if (app_key.equals("watch_app_key_calendar")) {
            blSupport = true;
        } else if (app_key.equals("watch_app_key_message")) {
            blSupport = PlatformVersionChecker.isSupportMessage(context);
        } else if (app_key.equals("watch_app_key_phone")) {
            blSupport = PlatformVersionChecker.isSupportPhone(context);
        } else if (app_key.equals("watch_app_key_clock")) {
            blSupport = PlatformVersionChecker.isSupportClock(context);
        } else if (app_key.equals("watch_app_key_weather") || app_key.equals("watch_app_key_active") || 
                app_key.equals("watch_app_key_active_247") || app_key.equals("watch_app_key_sleep") ||
                app_key.equals("watch_app_key_timer") || app_key.equals("watch_app_key_screen_timeout") ||
                app_key.equals("watch_app_key_screen_orientation")) {
            blSupport = true;
        } else {
            blSupport = false;
        }
        return blSupport;
    }

    /**
     * Copies DEFAULT_WATCH_NTF_LIST without filtering; the list is empty only when the context is
     * null.
     */
    public static ArrayList<String> getSupportSystemAppNTFList(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        if (context != null) {
            for (String key : DEFAULT_WATCH_NTF_LIST) {
                list.add(key);
            }
        }
        return list;
    }

    /**
     * Takes organize names such as Agenda or Alarm rather than watch app keys. Home, Settings and
     * Shortcut skip every check and return true, and an unknown name is logged and returns false.
     * Agenda, Weather, Alarm and Active are translated to their watch app key and checked through
     * supportWatchApp, so each of them comes out true.
     */
    public static boolean supportOnOrganizeApp(Context context, String app_key) {
        boolean blSupport = true;
        if (context == null || TextUtils.isEmpty(app_key)) {
            Logger.d(TAG, "context == null || org key is empty");
            return false;
        }
        if (!(app_key.equals("Home") || app_key.equals("Settings") || app_key.equals("Shortcut"))) {
            if (app_key.equals("Agenda")) {
                blSupport = PlatformVersionChecker.supportWatchApp(context, "watch_app_key_calendar");
            } else if (app_key.equals("Camera")) {
                // supportCamera returns isHTCDevice, which is false, so Camera is not supported.
                blSupport = PlatformVersionChecker.supportCamera(context);
            } else if (app_key.equals("Music")) {
                blSupport = true;
            } else if (app_key.equals("Weather")) {
                blSupport = PlatformVersionChecker.supportWatchApp(context, "watch_app_key_weather");
            } else if (app_key.equals("Alarm")) {
                blSupport = PlatformVersionChecker.supportWatchApp(context, "watch_app_key_clock");
            } else if (app_key.equals("Active")) {
                blSupport = PlatformVersionChecker.supportWatchApp(context, "watch_app_key_active");
            } else if (app_key.equals("Workout")) {
                // Workout needs the UA SDK from the application object and an authentication
                // manager that reports a signed-in user; if the SDK or its manager is null the
                // answer is false.
                blSupport = true;
                Ua uaSdk = CompanionApplication.getInstance().getUASDK();
                if (uaSdk != null && uaSdk.getAuthenticationManager() != null) {
                    boolean isAuthenticated = uaSdk.getAuthenticationManager().isAuthenticated();
                    blSupport = isAuthenticated;
                } else {
                    blSupport = false;
                }
            } else if (app_key.equals("Timer") || app_key.equals("StopWatch")) {
                blSupport = true;
            } else {
                Logger.d(TAG, app_key + " is not supported on OrganizeApp");
                blSupport = false;
            }
        }
        return blSupport;
    }

    /**
     * Resolves a key to a (package, label) pair and returns one half of it, chosen by type; a null
     * context, an empty key or an unknown key returns null.
     */
    public static String getResponseWatchAppInfo(Context context, String app_key, int type) {
        String strInfo = null;
        Pair<String, String> appInfo = null;
        if (context == null || TextUtils.isEmpty(app_key)) {
            Logger.d(TAG, "context == null || app key is empty");
            return null;
        }
        if (app_key.equals("watch_app_key_calendar")) {
            // For calendar, message, phone and weather the installed app is looked up first; if it
            // is missing or has an empty label, the pair falls back to a fixed package name and a
            // resource label.
            appInfo = getAppPackageInfo(context, "htc_calendar");
            if (TextUtils.isEmpty(appInfo.first) || TextUtils.isEmpty(appInfo.second)) {
                appInfo = Pair.create("htc_calendar", context.getResources().getString(AppResources.string.wardrobe_calendar));
            } else if (!TextUtils.isEmpty(appInfo.first)) {
                appInfo = Pair.create(appInfo.first, context.getResources().getString(AppResources.string.wardrobe_calendar));
            }
        } else if (app_key.equals("watch_app_key_message")) {
            appInfo = PlatformVersionChecker.getAppPackageInfo(context, "grip_sms");
            if (TextUtils.isEmpty(appInfo.first) || TextUtils.isEmpty(appInfo.second)) {
                appInfo = Pair.create("grip_sms", context.getResources().getString(AppResources.string.wardrobe_title_sms));
            }
        } else if (app_key.equals("watch_app_key_phone")) {
            appInfo = PlatformVersionChecker.getAppPackageInfo(context, "grip_call");
            if (TextUtils.isEmpty(appInfo.first) || TextUtils.isEmpty(appInfo.second)) {
                appInfo = Pair.create("grip_call", context.getResources().getString(AppResources.string.wardrobe_phone));
            }
        } else if (app_key.equals("watch_app_key_clock")) {
            // Clock and the keys after it use fixed pairs with no package lookup.
            appInfo = Pair.create("htc_alarm", context.getResources().getString(AppResources.string.wardrobe_alarm));
        } else if (app_key.equals("watch_app_key_weather")) {
            appInfo = PlatformVersionChecker.getAppPackageInfo(context, "com.htc.Weather");
            if (TextUtils.isEmpty(appInfo.first) || TextUtils.isEmpty(appInfo.second)) {
                appInfo = Pair.create("com.htc.Weather", context.getResources().getString(AppResources.string.wardrobe_separator_weather));
            }
        } else if (app_key.equals("watch_app_key_active")) {
            appInfo = Pair.create("com.htc.active", context.getResources().getString(AppResources.string.wardrobe_uar_workout));
        } else if (app_key.equals("watch_app_key_active_247")) {
            appInfo = Pair.create("com.htc.active247", context.getResources().getString(AppResources.string.wardrobe_petra_settings_247_tracking_data_title));
        } else if (app_key.equals("watch_app_key_sleep")) {
            appInfo = Pair.create("com.htc.sleep", context.getResources().getString(AppResources.string.wardrobe_petra_settings_sleep_data_title));
        } else if (app_key.equals("watch_app_key_timer")) {
            appInfo = Pair.create("htc_timer", context.getResources().getString(AppResources.string.wardrobe_timer));
        } else if (app_key.equals("watch_app_key_active_ntf")) {
            // active_ntf answers with this companion app's own package name.
            appInfo = Pair.create(context.getPackageName(), context.getResources().getString(AppResources.string.wardrobe_active));
        } else if (app_key.equals("watch_app_key_screen_timeout")) {
            appInfo = Pair.create("com.htc.screen_timeout", context.getResources().getString(AppResources.string.wardrobe_settings_screen_timeout_primary_text));
        } else if (app_key.equals("watch_app_key_screen_orientation")) {
            appInfo = Pair.create("com.htc.screen_orientation", context.getResources().getString(AppResources.string.wardrobe_settings_screen_orientation_primary_text));
        } else {
            return strInfo;
        }
        // Example: watch_app_key_clock with type 200 returns htc_alarm, with 201 the
        // wardrobe_alarm string, and with any other type htc_alarm again.
        switch (type) {
            case GET_APP_PACKAGE: {
                strInfo = appInfo.first;
                break;
            } case GET_APP_LABEL: {
                strInfo = appInfo.second;
                break;
            } default: {
                strInfo = appInfo.first;
            }
        }
        return strInfo;
    }

    /**
     * Returns the text from the companion class for the key and passes resp_pkg through; active
     * and active_ntf share ActiveCompanion and differ only in the boolean flag. Missing arguments,
     * unknown keys and the keys with empty branches (weather, sleep, screen timeout, screen
     * orientation) leave the result as the empty string.
     */
    public static final String getWatchAppDescription(Context context, String app_key, String resp_pkg) {
        String strDescription = "";
        if (context == null || TextUtils.isEmpty(app_key) || TextUtils.isEmpty(resp_pkg)) {
            Logger.d(TAG, "context == null || app key is empty");
            return strDescription;
        }
        if (app_key.equals("watch_app_key_calendar")) {
            strDescription = AgendaCompanion.getWatchAppDescription(context, resp_pkg, false);
        } else if (app_key.equals("watch_app_key_message")) {
            strDescription = SMSCompanion.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_phone")) {
            strDescription = PhoneCompanion.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_clock")) {
            strDescription = ClockCompanion.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_weather")) {
        } else if (app_key.equals("watch_app_key_active")) {
            strDescription = ActiveCompanion.getWatchAppDescription(context, resp_pkg, false);
        } else if (app_key.equals("watch_app_key_sleep")) {
        } else if (app_key.equals("watch_app_key_active_247")) {
            strDescription = ActiveCompanion247.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_timer")) {
            strDescription = TimerCompanion.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_active_ntf")) {
            strDescription = ActiveCompanion.getWatchAppDescription(context, resp_pkg, true);
        } else if (app_key.equals("watch_app_key_screen_timeout")) {
        } else if (app_key.equals("watch_app_key_screen_orientation")) {
        }
        return strDescription;
    }

    /**
     * Uses the same key-to-companion mapping as getWatchAppDescription. Sleep and the screen keys
     * have no branch here, so like weather and unknown keys they return the empty string, which is
     * also what that method returns for them.
     */
    public static final String getWatchAppNTFDescription(Context context, String app_key, String resp_pkg) {
        String strDescription = "";
        if (context == null || TextUtils.isEmpty(app_key) || TextUtils.isEmpty(resp_pkg)) {
            Logger.d(TAG, "context == null || app key is empty");
            return strDescription;
        }
        if (app_key.equals("watch_app_key_calendar")) {
            strDescription = AgendaCompanion.getWatchAppDescription(context, resp_pkg, false);
        } else if (app_key.equals("watch_app_key_message")) {
            strDescription = SMSCompanion.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_phone")) {
            strDescription = PhoneCompanion.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_clock")) {
            strDescription = ClockCompanion.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_weather")) {
        } else if (app_key.equals("watch_app_key_active")) {
            strDescription = ActiveCompanion.getWatchAppDescription(context, resp_pkg, false);
        } else if (app_key.equals("watch_app_key_active_247")) {
            strDescription = ActiveCompanion247.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_timer")) {
            strDescription = TimerCompanion.getWatchAppDescription(context, resp_pkg);
        } else if (app_key.equals("watch_app_key_active_ntf")) {
            strDescription = ActiveCompanion.getWatchAppDescription(context, resp_pkg, true);
        }
        return strDescription;
    }

    /**
     * Returns the drawable resource id for the key as a decimal string. It returns null when the
     * key is empty or has no icon, which covers the screen timeout and screen orientation keys and
     * any unknown key. active_ntf reuses the active_247 icon.
     */
    public static final String getWatchAppIcon(String app_key) {
        String strIcon = null;
        // -1 marks that no icon was chosen, and only a chosen id is turned into a string.
        int res = -1;
        if (TextUtils.isEmpty(app_key)) {
            Logger.d(TAG, "app key is empty");
            return strIcon;
        }
        if (app_key.equals("watch_app_key_calendar")) {
            res = AppResources.drawable.wardrobe_icon_calendar_band_customization;
        } else if (app_key.equals("watch_app_key_message")) {
            res = AppResources.drawable.wardrobe_icon_messages;
        } else if (app_key.equals("watch_app_key_phone")) {
            res = AppResources.drawable.wardrobe_icon_phone;
        } else if (app_key.equals("watch_app_key_clock")) {
            res = AppResources.drawable.wardrobe_icon_btn_reminder_dark;
        } else if (app_key.equals("watch_app_key_weather")) {
            res = AppResources.drawable.wardrobe_icon_btn_weather_dark;
        } else if (app_key.equals("watch_app_key_active")) {
            res = AppResources.drawable.wardrobe_icon_workout_band_customization;
        } else if (app_key.equals("watch_app_key_sleep")) {
            res = AppResources.drawable.wardrobe_icon_sleep_band_customization;
        } else if (app_key.equals("watch_app_key_active_247")) {
            res = AppResources.drawable.wardrobe_icon_24_7_band_customization;
        } else if (app_key.equals("watch_app_key_timer")) {
            res = AppResources.drawable.wardrobe_icon_btn_timer_dark;
        } else if (app_key.equals("watch_app_key_active_ntf")) {
            res = AppResources.drawable.wardrobe_icon_24_7_band_customization;
        } else if (app_key.equals("watch_app_key_screen_timeout")) {
        } else if (app_key.equals("watch_app_key_screen_orientation")) {
        }
        if (res != -1) {
            strIcon = Integer.toString(res);
        }
        return strIcon;
    }

    /**
     * True on API level 19 only, unlike isKK44, which also accepts every later level.
     */
    public static boolean isKK44Only() {
        if (Build.VERSION.SDK_INT == 19) {
            return true;
        }
        return false;
    }

    /**
     * True only on API level 18; PackageUtils.onReceive acts only in that case.
     */
    public static boolean isJB43() {
        if (Build.VERSION.SDK_INT == 18) {
            return true;
        }
        return false;
    }

    public static boolean isKK44() {
        if (Build.VERSION.SDK_INT >= 19) {
            return true;
        }
        return false;
    }
    
    /**
     * True on API level 21 and every later level.
     */
    public static boolean isL50() {
        if (Build.VERSION.SDK_INT >= 21) {
            return true;
        }
        return false;
    }

    /**
     * Logs the device brand and returns false on every device without comparing the brand;
     * supportCamera and the Camera organize entry depend on this result.
     */
    public static boolean isHTCDevice() {
        Logger.info(TAG, "brand:" + Build.BRAND);
        return false;
    }

    private static boolean isSupportClock(Context context) {
        return true;
    }


    /**
     * Needs API level 19 or later and an installed com.htc.android.mail package, and then defers
     * to MailCommon.canQueryMail; if either of the first two checks fails the result is false.
     */
    private static boolean isSupportEmail(Context context) {
        boolean result;
        if (!PlatformVersionChecker.isKK44()) {
            result = false;
        } else {
            ApplicationInfo info = PlatformVersionChecker.getAppInfo(context, "com.htc.android.mail");
            if (info != null) {
                result = MailCommon.canQueryMail(context);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Message support has no check of its own and is exactly phone support.
     */
    public static boolean isSupportMessage(Context context) {
        return PlatformVersionChecker.isSupportPhone(context);
    }

    /**
     * Telephony counts as present if TelephonyManager reports a non-zero phone type or the package
     * manager lists the android.hardware.telephony feature; either one is enough. The literal
     * "phone" is the value of Context.TELEPHONY_SERVICE.
     */
    private static boolean isSupportPhone(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
        int tmPhoneType = tm.getPhoneType();
        boolean isSupportTelephony = context.getPackageManager().hasSystemFeature("android.hardware.telephony");
        return tmPhoneType != 0 || isSupportTelephony;
    }

    private static final boolean supportCamera(Context context) {
        return PlatformVersionChecker.isHTCDevice();
    }

    /**
     * Looks the name up as a package with no extra flags; a package that is not installed is
     * logged and gives null, as does a null context.
     */
    public static ApplicationInfo getAppInfo(Context context, String className) {
        ApplicationInfo result = null;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                result = pm.getApplicationInfo(className, 0);
            }
            catch (PackageManager.NameNotFoundException e) {
                Logger.d(TAG, className + "not found");
            }
        }
        return result;
    }

    /**
     * Returns (package name, label) for an installed package, or a pair of nulls when getAppInfo
     * finds nothing, which the isEmpty checks in getResponseWatchAppInfo treat as missing.
     * String.valueOf turns the CharSequence label into a String.
     */
    private static Pair<String, String> getAppPackageInfo(Context context, String packageName) {
        ApplicationInfo info = PlatformVersionChecker.getAppInfo(context, packageName);
        if (info == null) {
            return new Pair<String, String>(null, null);
        }
        PackageManager pm = context.getPackageManager();
        return new Pair<String, String>(info.packageName, String.valueOf(pm.getApplicationLabel(info)));
    }

    /**
     * apply() writes asynchronously, and any exception is logged and swallowed, so the caller
     * can't tell whether the status was saved.
     */
    public static final void setOOBEStauts(Context context, int status) {
        try {
            // The status is kept in the private preferences file wardrobe_oobe_stage under the key
            // oobe_status, so any reader must use the same file and key.
            context.getSharedPreferences("wardrobe_oobe_stage", Context.MODE_PRIVATE).edit().putInt("oobe_status", status).apply();
        }
        catch (Exception ex) {
            Logger.e(TAG, "", ex);
        }
    }

    /**
     * Builds the starting settings for one watch app key, and an empty key gives an empty map.
     * Otherwise every result holds isEnabled and isCalendarChild as false, LEDColor 0 and
     * respPackageName, plus notification flags for the known keys. All values are stored as
     * strings such as "true" and "false".
     */
    public static HashMap<SyncItem, String> getDefaultWatchListSetting(Context context, String apikey) {
        HashMap<SyncItem, String> item = new HashMap<SyncItem, String>();
        if (!TextUtils.isEmpty(apikey)) {
            item.put(SyncItem.isEnabled, Boolean.toString(false));
            item.put(SyncItem.isCalendarChild, Boolean.toString(false));
            // Active, active_247 and active_ntf get LED on with on-screen and vibrate off.
            // Weather, timer and clock get all three on, and calendar, message and phone get all
            // three off. Any other key gets no isOnScreenChecked, isVibrateChecked or isLEDChecked
            // entry.
            if (apikey.equals("watch_app_key_active_247")) {
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(false));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(false));
                item.put(SyncItem.isLEDChecked, Boolean.toString(true));
            } else if (apikey.equals("watch_app_key_active")) {
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(false));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(false));
                item.put(SyncItem.isLEDChecked, Boolean.toString(true));
            } else if (apikey.equals("watch_app_key_weather")) {
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(true));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(true));
                item.put(SyncItem.isLEDChecked, Boolean.toString(true));
            } else if (apikey.equals("watch_app_key_timer")) {
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(true));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(true));
                item.put(SyncItem.isLEDChecked, Boolean.toString(true));
            } else if (apikey.equals("watch_app_key_clock")) {
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(true));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(true));
                item.put(SyncItem.isLEDChecked, Boolean.toString(true));
            } else if (apikey.equals("watch_app_key_active_ntf")) {
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(false));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(false));
                item.put(SyncItem.isLEDChecked, Boolean.toString(true));
            } else if (apikey.equals("watch_app_key_calendar")) {
                item.put(SyncItem.isEnabled, Boolean.toString(false));
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(false));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(false));
                item.put(SyncItem.isLEDChecked, Boolean.toString(false));
            } else if (apikey.equals("watch_app_key_message")) {
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(false));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(false));
                item.put(SyncItem.isLEDChecked, Boolean.toString(false));
            } else if (apikey.equals("watch_app_key_phone")) {
                item.put(SyncItem.isEnabled, Boolean.toString(false));
                item.put(SyncItem.isOnScreenChecked, Boolean.toString(false));
                item.put(SyncItem.isVibrateChecked, Boolean.toString(false));
                item.put(SyncItem.isLEDChecked, Boolean.toString(false));
            }
            // Example: watch_app_key_clock gives isEnabled false, isCalendarChild false,
            // on-screen, vibrate and LED true, LEDColor 0 and respPackageName htc_alarm.
            item.put(SyncItem.LEDColor, "0");
            // For a key that getResponseWatchAppInfo does not know, the stored value is null.
            item.put(SyncItem.respPackageName, PlatformVersionChecker.getResponseWatchAppInfo(context, apikey, GET_APP_PACKAGE));
        }
        return item;
    }
}
