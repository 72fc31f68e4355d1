/*
 * Static helpers for the companion app, in several groups: screen and locale queries,
 * notification-setting and request messages sent to the watch over a ConnectionUtils link, log
 * capture and zipping under the app's cache folders, and small text-span and animation builders.
 * Notification preferences are read from the AppSettings singleton, keyed by the last connected
 * device address, then turned into "1"/"0" flags before sending. Log files go into the cache log
 * folder in one dated subfolder per day; clearOldLog prunes those subfolders and send2Mail
 * attaches the zip files found in the external cache log folder. The request helpers first
 * serialize a message object to JSON and then send it only while the link reports itself
 * connected.
 */
package com.htc.watch.companion.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.google.gson.Gson;
import com.htc.comm.message.ChannelMessage;
import com.htc.common.LibraryConfig;
import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.util.text.AllCapsUtil;
import com.htc.watch.appmessages.active.DailyRoutineMessage;
import com.htc.watch.appmessages.setting.DisplaySettingInfo;
import com.htc.watch.appmessages.system.BatteryInfo;
import com.htc.watch.appmessages.system.RequestUserInfo;
import com.htc.watch.appmessages.system.SkinInfo;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.service.NotificationServiceJB;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.user.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; deprecated platform APIs such as Time, Locale fields on Configuration
 * and getActiveNetworkInfo are used throughout, hence the class-wide warning suppression.
 */
@SuppressWarnings("deprecation")
public class CommonUtils {
    /**
     * Log tag shared by every Logger call in this class.
     */
    private static final String TAG = "CommonUtils";

    /**
     * Callback for a workout sync in progress; it has no caller in this class.
     */
    public interface WorkoutStatusListener {
        public void onWorkoutIsSyncing();
    }

    /**
     * Callback carrying a battery level as a percent value.
     */
    public interface BatteryStatusListener {
        public void onPowerChange(int percent);
    }

    /**
     * Callback carrying a step count and a duration from daily routine data.
     */
    public static interface DailyRoutineListener {
        public void onDataChange(int steps, long duration);
    }

    /**
     * Returns the usable display size as (width, height) in pixels, which excludes system
     * decorations such as the navigation bar, unlike getRealMetrics.
     */
    public static Pair<Integer, Integer> getWindowSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return new Pair<Integer, Integer>(metrics.widthPixels, metrics.heightPixels);
    }
    
    /**
     * Compares the usable display height with the full physical height, so the difference is the
     * space taken by system bars.
     */
    public static int getDiffWindowSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        
        DisplayMetrics realMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
        
        // Scales the gap by three quarters and truncates, e.g. a real height of 1920 and a usable
        // height of 1794 give 126 * 0.75 = 94.5, so 94; a zero or negative gap yields 0.
        int diff = (int) ((realMetrics.heightPixels - metrics.heightPixels) * 0.75);
        return diff > 0 ? diff : 0;
    }
    
    /**
     * True only when a marker file with this fixed name exists in the public Downloads folder; any
     * exception, such as a storage access failure, is logged and yields false.
     */
    public static boolean isFirmwareNeedUpdate() {
        boolean result = false;
        try {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(path, "companion_enable_update");
            result = file.exists();
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return result;
    }
    
    /**
     * Same existence check as the marker file, but for the firmware archive in the public
     * Downloads folder.
     */
    public static boolean isFirmwareFileReady() {
        boolean result = false;
        try {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(path, "firmware.zip");
            result = file.exists();
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return result;
    }
    
    /**
     * Formats the time with the user's system date-format setting; a null context or an empty
     * setting falls back to the fixed weekday-month-day-year pattern.
     */
    public static String getFormatDate(Context context, long milliSeconds) {
        String defaultFormat = "EE, MMM dd, yyyy";
        String type =  context == null ? defaultFormat
                : Settings.System.getString(context.getContentResolver(),
                        Settings.System.DATE_FORMAT);
        return DateFormat.format(TextUtils.isEmpty(type) ? defaultFormat : type, milliSeconds).toString();
    }
    
    /**
     * Builds a default-locale date string followed by " at " and the 24-hour time, used as the
     * timestamp in the bug report email subject.
     */
    public static String getCurrentTime() {
        java.text.DateFormat df = java.text.DateFormat.getDateInstance();
        Calendar calendar = Calendar.getInstance();
        String ret = df.format(calendar.getTime());
        Date date = new Date();
        SimpleDateFormat dfdate = new SimpleDateFormat("HH:mm");
        String faustDate = dfdate.format(date);
        // The date and the time come from two separate clock reads, so near midnight they can fall
        // on different days.
        ret = String.format("%s at %s", ret, faustDate);
        Logger.debug(TAG, "getCurrentTime : " + ret);
        return ret;
    }
    
    /**
     * Formats an epoch time in milliseconds with the default locale's date-and-time style.
     */
    public static String getCurrentTime(long time) {
        java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance();
        Date date = new Date();
        date.setTime(time);
        return df.format(date);
    }
    
    /**
     * True only when an active network exists and its state is CONNECTED; a connecting or
     * suspended network, a null context or a missing manager all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo network = manager.getActiveNetworkInfo();
                if (network != null) {
                    return network.getState() == NetworkInfo.State.CONNECTED;
                }
            }
        }
        return false;
    }
    
    /**
     * Reports whether the package manager knows the package; the not-found exception is logged as
     * a warning and turned into false.
     */
    public static boolean isPackageAvailable(Context context, String packageName) {
        boolean isFound = false;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo packageInfo = null;
        try {
            packageInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(TAG, "no package " + packageName);
        }
        if (packageInfo != null) {
            isFound = true;
        }
        return isFound;
    }
    
    /**
     * Returns the ApplicationInfo for the package, or null when it is not installed.
     */
    public static ApplicationInfo getPackageInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo packageInfo = null;
        try {
            packageInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(TAG, "no package " + packageName);
        }
        return packageInfo;
    }
    
    /**
     * Returns four strings in fixed order: on-screen popup, vibrate, LED, LED color. Each entry
     * keeps its default unless the per-device, per-package map stored in AppSettings has that key,
     * so a partly filled map overrides only the entries it has.
     */
    public static String[] getNotificationPreferences(String pkgName, String address) {
        // Defaults are "true", "true", "true" and a LED color of "0"; they are returned untouched
        // when either argument is empty or no settings exist for the device or package.
        String[] checks = new String[]{Boolean.TRUE.toString(), Boolean.TRUE.toString(),
                Boolean.TRUE.toString(), "0"};
        if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(address)) {
            LinkedHashMap<String, HashMap<SyncItem, String>> masterSettings = AppSettings
                    .GetInstance().getNotificationCheckedMap(address);
            if (masterSettings != null) {
                HashMap<SyncItem, String> pkgSettings = masterSettings.get(pkgName);
                if (pkgSettings != null) {
                    if (pkgSettings.containsKey(SyncItem.isOnScreenChecked)) {
                        checks[0] = pkgSettings.get(SyncItem.isOnScreenChecked);
                    }
                    if (pkgSettings.containsKey(SyncItem.isVibrateChecked)) {
                        checks[1] = pkgSettings.get(SyncItem.isVibrateChecked);
                    }
                    if (pkgSettings.containsKey(SyncItem.isLEDChecked)) {
                        checks[2] = pkgSettings.get(SyncItem.isLEDChecked);
                    }
                    if (pkgSettings.containsKey(SyncItem.LEDColor)) {
                        checks[3] = pkgSettings.get(SyncItem.LEDColor);
                    }
                }
            }
        }
        return checks;
    }
    
    /**
     * Sends one display-setting item for a package, including whether it should notify at all.
     * Preferences are looked up under pkgName but the item is sent under excludeValue. Nothing is
     * sent, only a warning logged, when the connection is null or the device address, pkgName or
     * excludeValue is empty.
     */
    public static void sendNTFSettingsIncludeShowNTF(ConnectionUtils connection, String pkgName,
            String excludeValue) {
        String address = AppSettings.GetInstance().getLastDeviceAddress();
        if (connection != null && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(pkgName)
                && !TextUtils.isEmpty(excludeValue)) {
            String[] checkString = CommonUtils.getNotificationPreferences(pkgName, address);
            boolean isEnabled = true;
            LinkedHashMap<String, HashMap<SyncItem, String>> masterSettings = AppSettings
                    .GetInstance().getNotificationCheckedMap(
                            AppSettings.GetInstance().getLastDeviceAddress());
            // A package with no entry, or an entry without the isEnabled key, keeps the default of
            // enabled; a stored "false" or any non-"true" text turns it off.
            if (masterSettings.containsKey(pkgName)) {
                HashMap<SyncItem, String> pkgSettings = masterSettings.get(pkgName);
                if (pkgSettings != null && pkgSettings.containsKey(SyncItem.isEnabled)) {
                    isEnabled = Boolean.parseBoolean(pkgSettings.get(SyncItem.isEnabled));
                }
            }
            // Stored preferences are textual booleans, while the message carries "1"/"0", so each
            // of the first three entries is mapped case-insensitively; anything other than "true"
            // becomes "0".
            DisplaySettingInfo settingInfo = new DisplaySettingInfo();
            com.htc.watch.appmessages.setting.DisplaySettingInfo.SettingItem tempItem = new com.htc.watch.appmessages.setting.DisplaySettingInfo.SettingItem();
            tempItem.pkg_name = excludeValue;
            if ("true".equalsIgnoreCase(checkString[0])) {
                tempItem.popup = "1";
            } else {
                tempItem.popup = "0";
            }
            
            if ("true".equalsIgnoreCase(checkString[1])) {
                tempItem.vibrate = "1";
            } else {
                tempItem.vibrate = "0";
            }
            
            if ("true".equalsIgnoreCase(checkString[2])) {
                tempItem.led = "1";
            } else {
                tempItem.led = "0";
            }
            
            // should_ntf is the only field this variant adds over sendNTFSettings.
            if (isEnabled) {
                tempItem.should_ntf = "1";
            } else {
                tempItem.should_ntf = "0";
            }
            
            // The LED color is passed through as stored, so it stays "0" when no color was saved.
            tempItem.led_color = checkString[3];
            
            settingInfo.body.items.add(DisplaySettingInfo.add(tempItem));
            
            connection.sendAppMessage(settingInfo);
        } else {
            Logger.warn(TAG, "send notification settings failed, connect or address is null");
        }
    }
    
    /**
     * Same message as sendNTFSettingsIncludeShowNTF but without the should_ntf field, for callers
     * that only change popup, vibrate, LED or color.
     */
    public static void sendNTFSettings(ConnectionUtils connection, String pkgName,
            String excludeValue) {
        String address = AppSettings.GetInstance().getLastDeviceAddress();
        if (connection != null && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(pkgName)
                && !TextUtils.isEmpty(excludeValue)) {
            String[] checkString = CommonUtils.getNotificationPreferences(pkgName, address);
            DisplaySettingInfo settingInfo = new DisplaySettingInfo();
            com.htc.watch.appmessages.setting.DisplaySettingInfo.SettingItem tempItem = new com.htc.watch.appmessages.setting.DisplaySettingInfo.SettingItem();
            // The item is named by excludeValue, while pkgName only selects which stored
            // preferences to read.
            tempItem.pkg_name = excludeValue;
            if ("true".equalsIgnoreCase(checkString[0])) {
                tempItem.popup = "1";
            } else {
                tempItem.popup = "0";
            }
            
            if ("true".equalsIgnoreCase(checkString[1])) {
                tempItem.vibrate = "1";
            } else {
                tempItem.vibrate = "0";
            }
            
            if ("true".equalsIgnoreCase(checkString[2])) {
                tempItem.led = "1";
            } else {
                tempItem.led = "0";
            }
            
            tempItem.led_color = checkString[3];

            settingInfo.body.items.add(DisplaySettingInfo.add(tempItem));
            
            connection.sendAppMessage(settingInfo);
        } else {
            Logger.warn(TAG, "send notification settings failed, connect or address is null");
        }
    }

    /**
     * Returns a language code the app supports, falling back to "en". Chinese is split by region
     * into zh_TW or zh_CN and Canadian French becomes fr_CA; any other region keeps the bare
     * language code, which is then checked against the supported list.
     */
    public static String getSystemLanguage(final Context context) {
        String langCode = "";
        if(null != context) {
            Resources res = context.getResources();
            if(null != res) {
                Configuration cfg = res.getConfiguration();
                if(null != cfg) {
                    Locale lang = cfg.locale;
                    if(null != lang) {
                        langCode = lang.getLanguage();
                        Logger.debug(TAG, "language : " + langCode);

                        if (langCode == null) {
                            Logger.error(TAG, "Fail to get language.");
                        } else if(langCode.equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
                            String country = lang.getCountry();
                            Logger.debug(TAG, "country : " + country);
                            if(!TextUtils.isEmpty(country)) {
                                if(country.equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                                    langCode = "zh_TW";
                                } else if(country.equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                                    langCode = "zh_CN";
                                } else {
                                    //default is zh_TW
                                    langCode = "zh_TW";
                                }
                            }
                        } else if(langCode.equals(Locale.CANADA_FRENCH.getLanguage())) {
                            // French with country CA becomes fr_CA; French from any other country
                            // stays "fr".
                            String country = lang.getCountry();
                            Logger.debug(TAG, "country : " + country);
                            if(!TextUtils.isEmpty(country) && country.equals(Locale.CANADA_FRENCH.getCountry())) {
                                langCode = "fr_CA";
                            }
                        }
                        Logger.debug(TAG, "after language : " + langCode);
                    } else {
                        Logger.error(TAG, "Fail to get locale.");
                    }
                } else {
                    Logger.error(TAG, "Fail to get configuration.");
                }
            } else {
                Logger.error(TAG, "Fail to get res.");
            }
        } else {
            Logger.error(TAG, "Context is null.");
        }

        // Whitelist step: any code not listed, including an empty one after a failed lookup,
        // becomes "en". For example, a Portuguese locale yields "pt" and then "en".
        if(TextUtils.isEmpty(langCode) || !(langCode.equals("en") || langCode.equals("fr")
                || langCode.equals("ja") || langCode.equals("de")
                || langCode.equals("nl") || langCode.equals("es") || (langCode.equals("fr_CA") || langCode.equals("zh_TW") || langCode.equals("zh_CN"))
                || langCode.equals("it"))) {
            langCode = "en";
        }
        return langCode;
    }
    
    /**
     * Asks the UI library whether the current locale should render text in all caps; any exception
     * is logged and treated as not all caps.
     */
    public static boolean isInAllCapsLocale(Context context) {
        boolean result = false;
        try {
            result = AllCapsUtil.isAllCaps(context);
        } catch (Exception e) {
            Logger.error(TAG, "isInAllCapsLocale failed", e);
        }
        return result;
    }

    /**
     * Deletes the log folder under the external cache directory with everything inside it; a
     * missing external cache or any exception is only logged.
     */
    public static void clearExternalCacheData(Context ctx) {
        try {
            File extCacheDir = new File(ctx.getExternalCacheDir(), Constants.LOG_FOLDER_PATH);
            if (extCacheDir.isDirectory()) {
                deleteDir(extCacheDir);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "clear external failed", e);
        }
    }

    /**
     * Removes the logging library's log directory and its contents; the context argument is not
     * used.
     */
    public static void clearTempLogFie(Context context){
        try{
            File file = LibraryConfig.getLogDir();
            if(file.isDirectory()){
                deleteDir(file);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "clear temp log failed", e);
        }
    }

    /**
     * Deletes shared-preference files in the app's data folder whose names contain "wardrobe_"
     * anywhere; other preference files are left.
     */
    public static void clearPrefData(Context ctx) {
        try {
            File dataShare = new File(ctx.getFilesDir().getParentFile().getPath(), "/shared_prefs/");
            String[] children = dataShare.list();
            if(null != children) {
                for (String s : children) {
                    // A plain substring match, so a file named e.g. "old_wardrobe_x.xml" is
                    // removed too.
                    if (s.contains("wardrobe_")) {
                        new File(dataShare, s).delete();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * Deletes a file or folder depth first. It stops at the first child that cannot be deleted and
     * returns false, so the remaining siblings and the folder itself stay; a null argument returns
     * false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if(!deleteDir(new File(dir, children[i]))){
                        return false;
                    }
                }
            }
        }
        // Reached for plain files and for folders whose children were all removed; the folder
        // delete only succeeds once it is empty.
        return dir != null && dir.delete();
    }
    
    /**
     * Shorthand that always passes config as true.
     */
    public final static void saveLog(Context context) {
        saveLog(context, true);
    }
    
    /**
     * Shorthand for copying a file into today's log folder with config forced to true.
     */
    public final static boolean saveWWLog(Context context, File file) {
        return saveWWLog(context, true, file);
    }
    
    /**
     * Shorthand for writing Base64 content into today's log folder with config forced to true.
     */
    public final static void saveWWLog(Context context, String name, String content) {
        saveWWLog(context, true, name, content);
    }

    /**
     * Dumps the device log into cacheDir/LOG_FOLDER_PATH/yyyyMMdd by running logcat twice: the
     * main buffer into a file stamped with the current time, then the events buffer into a
     * fixed-name file. Does nothing when config is false or the context is null; IO and interrupt
     * failures are logged and stop the remaining steps.
     */
    @SuppressLint("SimpleDateFormat")
    public final static void saveLog(Context context, boolean config) {
        if (config && context != null) {
            long current = System.currentTimeMillis();
            Time time = new Time();
            time.set(current);
            try {
                File file = new File(context.getCacheDir(),
                        Constants.LOG_FOLDER_PATH);
                boolean result = true;
                // mkdir creates only one level, which is why the log folder is made before its
                // dated child folder.
                if (!file.exists()) {
                    result = file.mkdir();
                    Logger.debug(TAG, "log path result :" + result);
                }
                
                // One subfolder per calendar day; clearOldLog later keeps only today's and
                // yesterday's.
                CharSequence dd = DateFormat.format("yyyyMMdd", current);
                
                File pathFile = new File(file, dd.toString());
                boolean pathResult = true;
                if (!pathFile.exists()) {
                    pathResult = pathFile.mkdir();
                    Logger.debug(TAG, "log pathFile result :" + pathResult);
                }
                
                // The RFC 2445 style stamp includes date and time to the second, so separate calls
                // normally produce separate files.
                File logcatFile = new File(pathFile, "Wardrobe" + time.format2445()
                        + ".txt");
                // -d makes logcat dump the buffer and exit rather than follow it, so waitFor
                // returns; -f sends the output to the file instead of stdout.
                Process mLogcatProc = Runtime.getRuntime().exec(
                        "/system/bin/logcat -d -v threadtime -f "
                                + logcatFile.getAbsolutePath());

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        mLogcatProc.getInputStream()));
                // Drains the process output before waiting, so a full pipe cannot block logcat;
                // the lines themselves are discarded.
                String line1 = null;
                while ((line1 = reader.readLine()) != null) {
                }
                mLogcatProc.waitFor();
                reader.close();

                // The events dump has no timestamp in its name, so a later call on the same day
                // reuses the same file.
                logcatFile = new File(pathFile, "EventsLog" + ".txt");
                mLogcatProc = Runtime.getRuntime().exec(
                        "/system/bin/logcat -d -v threadtime -b events -f "
                                + logcatFile.getAbsolutePath());
                reader = new BufferedReader(new InputStreamReader(
                        mLogcatProc.getInputStream()));
                line1 = null;
                while ((line1 = reader.readLine()) != null) {
                }
                mLogcatProc.waitFor();
                reader.close();
            } catch (IOException e) {
                Logger.debug(TAG, "saveLog exception", e);
            } catch (InterruptedException ie) {
                Logger.warn(TAG, "saveLog Interrupted ", ie);
            }
        }
    }
    
    /**
     * Copies an existing file into today's log folder under the name "Wardrobe" + its original
     * name. Returns true only after the copy completes; failures during the copy are logged and
     * return false.
     */
    @SuppressLint("SimpleDateFormat")
    public final static boolean saveWWLog(Context context, boolean config, File file) {
        boolean result = false;
        // A null context or file, or a path that is a folder or missing, skips the copy; the else
        // branch then logs which check failed.
        if (config && context != null && file != null && file.isFile()) {
            long current = System.currentTimeMillis();
            try {
                File parentFile = new File(context.getCacheDir(),
                        Constants.LOG_FOLDER_PATH);
                boolean pathResult = true;
                if (!parentFile.exists()) {
                    pathResult = parentFile.mkdir();
                    Logger.debug(TAG, "ww log path result :" + pathResult);
                }

                CharSequence dd = DateFormat.format("yyyyMMdd", current);
                File pathFile = new File(parentFile, dd.toString());
                boolean filePathResult = true;
                if (!pathFile.exists()) {
                    filePathResult = pathFile.mkdir();
                    Logger.debug(TAG, "ww log pathFile result :" + filePathResult);
                }
                
                // Copies in 1024-byte chunks until read returns -1.
                InputStream inputStream = new FileInputStream(file);
                OutputStream outputStream = new FileOutputStream(new File(pathFile, "Wardrobe" + file.getName()));
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                // Reached only when every write and close succeeded.
                result = true;
            } catch (Exception e) {
                Logger.debug(TAG, "saveWWLog exception", e);
            }
        } else {
            if (context == null) {
                Logger.warn(TAG, "save log failed, context is null.");
            }
            if (file == null) {
                Logger.warn(TAG, "save log failed, file null.");
            } else if (!file.isFile()) {
                Logger.warn(TAG, "save log failed, file is not an file.");
            }
        }
        return result;
    }
    
    /**
     * Decodes Base64 content and writes the bytes into today's log folder as "Wardrobe" + name,
     * replacing any file of that name.
     */
    @SuppressLint("SimpleDateFormat")
    public final static void saveWWLog(Context context, boolean config, String name, String content) {
        if (config && context != null) {
            long current = System.currentTimeMillis();
            try {
                // Decoding happens first, so invalid Base64 throws, is caught below, and no folder
                // or file is created.
                byte[] decodeData = Base64.decode(content, Base64.DEFAULT);
                File parentFile = new File(context.getCacheDir(),
                        Constants.LOG_FOLDER_PATH);
                boolean pathResult = true;
                if (!parentFile.exists()) {
                    pathResult = parentFile.mkdir();
                    Logger.debug(TAG, "ww log path result :" + pathResult);
                }
                
                CharSequence dd = DateFormat.format("yyyyMMdd", current);
                File pathFile = new File(parentFile, dd.toString());
                boolean filePathResult = true;
                if (!pathFile.exists()) {
                    filePathResult = pathFile.mkdir();
                    Logger.debug(TAG, "ww log pathFile result :" + filePathResult);
                }
                
                // The name is appended as given, so a name containing path separators places the
                // file inside a subfolder that must already exist.
                OutputStream output = new FileOutputStream(new File(pathFile, "Wardrobe" + name));
                output.write(decodeData);
                output.flush();
                output.close();
            } catch (Exception e) {
                Logger.debug(TAG, "saveWWLog exception", e);
            }
        }
    }
    
    /**
     * Decodes Base64 content into a zip file in the GPS folder of the internal cache, named by the
     * given time; the same time value overwrites the earlier file. A null context returns at once.
     */
    @SuppressLint("SimpleDateFormat")
    public final static void saveGPSLog(Context context, String content,long time) {
        Logger.debug(TAG, "start save GPS Log");
        if (context == null) {
            Logger.debug(TAG, "context is null !");
            return;
        } else {
            try {
                byte[] decodeData = Base64.decode(content, Base64.DEFAULT);
                File parentFile = new File(context.getCacheDir(),
                        Constants.GPS_FOLDER_PATH);
                boolean pathResult = true;

                if (!parentFile.exists()) {
                    pathResult = parentFile.mkdir();
                    Logger.debug(TAG, "gps path result :" + pathResult);
                }
                Logger.debug(TAG,"path : "+parentFile.toString());


                // The file name is "Wardrobe_" plus the raw time number plus ".zip".
                OutputStream output = new FileOutputStream(new File(parentFile, "Wardrobe_" + time + ".zip"));
                output.write(decodeData);
                output.flush();
                output.close();
            } catch (Exception e) {
                Logger.debug(TAG, "save gps log exception", e);
            }
        }
    }

    /**
     * Opens a chooser for a bug-report email with recipients, a filled-in template body, a
     * timestamped subject, and every zip file from the external cache log folder attached.
     */
    public final static void send2Mail(Activity activity, String[] email) {
        Logger.debug(TAG, "start to send mail");
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        // ACTION_SEND_MULTIPLE is needed because EXTRA_STREAM below carries a list of files rather
        // than a single one.
        emailIntent.setType("plain/text");

        if(null != email) {
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, email);
        }

        String address = AppSettings.GetInstance().getLastDeviceAddress();
        StringBuilder sb = new StringBuilder("");
        String firmware = AppSettings.GetInstance().getDeviceFirmware(address);
        sb.append("CB Firmware version:").append(firmware).append("\n");
        sb.append("BT address:").append(address).append("\n");
        sb.append("CB AP version:").append("201901170108_9f69adc1").append("\n\n\n");
        sb.append("1. Region(US /TW):").append("\n");
        sb.append("2. Device model: (ex: iPhone 5s/ Samsung S5 )").append("\n");
        sb.append("3. Timestamp:Issue happen time, ex: 03/12 16:32)").append("\n");
        sb.append("4. Occurrence rate:(one time/frequent/always)").append("\n");
        sb.append("5. Issue description and reproduce steps: (ex: CB can't be reconnected after turn on/off airplane mode. Can be recovered by reset. )").append("\n");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[CB Issue][" + getCurrentTime() + "]Wardrobe bug report");

        // Attachments come from the external cache log folder, so zips that exist only in the
        // internal cache are not sent.
        ArrayList<Uri> fileUris = new ArrayList<Uri>();
        List<File> fileList = CommonUtils.getLogFiles(activity, true);
        for (File file : fileList) {
            fileUris.add(Uri.fromFile(file));
            Logger.debug(TAG, "file:" + file.getName());
        }
        // An empty list is still attached when no zip files exist, so the email is sent without
        // attachments.
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);

        Intent chooser = Intent.createChooser(emailIntent, "Sending email...");
        try {
            activity.startActivity(chooser);
        } catch (Exception e) {
            Logger.warn(TAG, "Unable to start activity " + chooser.toString(), e);
        }
    }

    /**
     * Public form that lists zip files in the internal cache log folder.
     */
    public final static List<File> getLogFiles(Context context) {
        return getLogFiles(context, false);
    }

    /**
     * Lists plain files in the chosen cache log folder whose names contain "zip" anywhere;
     * subfolders and their contents are not searched. Any failure yields whatever was collected so
     * far.
     */
    private final static List<File> getLogFiles(Context context, boolean external) {
        List<File> fileList = new ArrayList<File>();
        try {
            File dir = new File(getLogSaveZipPath(context, external));
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if(null != files) {
                    if (files.length > 0) {
                        for (File file : files) {
                            // A substring test, so names like "zip_notes.txt" match as well as
                            // names ending in ".zip".
                            if (!file.isDirectory() && file.getName().contains("zip")) {
                                fileList.add(file);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG, "get log files failed", e);
        }
        return fileList;
    }
    
    /**
     * Logs a sync window in readable form; the inputs are seconds since the epoch, and any value
     * of zero or below is logged as "-1".
     */
    public final static void saveSyncTimeLog(String tag, long last_sync_time,
            long current_sync_time) {
        String syncText = "-1";
        String currentText = "-1";
        if (last_sync_time > 0) {
            Time time = new Time();
            // Seconds are converted to milliseconds before Time.set.
            time.set(last_sync_time * 1000l);
            syncText = time.format2445();
        }
        if (current_sync_time > 0) {
            Time time = new Time();
            time.set(current_sync_time * 1000l);
            currentText = time.format2445();
        }
        Logger.debug(tag, "sync time from " + syncText + " to " + currentText);
    }
    
    /**
     * Turns the NotificationService component on or off in the package manager, which controls
     * whether the system can bind it. The application context must already exist; otherwise only a
     * warning is logged.
     */
    public final static void setNotificationServiceEnabled(boolean enabled) {
        Context context = CompanionApplication.getContext();
        if (context == null) {
            Logger.warn(TAG, "context is null, cannot turn on/off notificaiton service.");
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        // DONT_KILL_APP keeps the app's process running while the component state changes.
        if (enabled) {
            packageManager.setComponentEnabledSetting(new ComponentName(context,
                    NotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            packageManager.setComponentEnabledSetting(new ComponentName(context,
                    NotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Same toggle as setNotificationServiceEnabled, for the NotificationServiceJB component used
     * on the older platform path.
     */
    public final static void setNotificationServiceJBEnabled(boolean enabled) {
        Context context = CompanionApplication.getContext();
        if (context == null) {
            Logger.warn(TAG, "context is null, cannot turn on/off notificaiton service.");
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        if (enabled) {
            packageManager.setComponentEnabledSetting(new ComponentName(context,
                    NotificationServiceJB.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            packageManager.setComponentEnabledSetting(new ComponentName(context,
                    NotificationServiceJB.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * True when the account type equals either fixed account-type string; TextUtils.equals handles
     * null, which gives false here since both constants are non-null.
     */
    public static boolean isHTCExchangeEvent(String accountType) {
        return TextUtils.equals(accountType, getHtcEasAccountType()) 
                || TextUtils.equals(accountType, getHtcWindowsLiveAccountType());
    }

    public static String getHtcEasAccountType() {
        return "com.htc.android.mail.eas";
    }

    public static String getHtcWindowsLiveAccountType() {
        return "com.htc.android.windowslive";
    }
    
    /**
     * Compares free space on the data partition with the requested byte count; the context
     * argument is not used.
     */
    public static boolean isDataStorageFull(Context context, long require) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        
        // Free bytes are block size times available blocks, e.g. 4096 * 1000 = 4,096,000; a
        // require of 5,000,000 would then report full.
        long availableSize = blockSize * availableBlocks;
        Logger.debug(TAG, "data partition free size:" + availableSize);
        return availableSize < require;
    }
    
    /**
     * Sends an empty BatteryInfo request to the watch. The object is serialized with Gson and
     * reparsed into a JSONObject, because ChannelMessage is built from JSON.
     */
    public static void requestBatteryInfo(ConnectionUtils connection) {
        BatteryInfo batteryInfo = new BatteryInfo();
        try {
            // Serialization happens before the connection checks, so a JSON error is logged even
            // when nothing would have been sent.
            String batteryInfoJson = new Gson().toJson(batteryInfo);
            ChannelMessage btMsg = ChannelMessage.fromJson(new JSONObject(batteryInfoJson));
            // Only a non-null, connected link sends; both other cases just log and drop the
            // request.
            if (connection != null) {
                if (connection.isConnected()) {
                    connection.sendMessage(btMsg);
                } else {
                    Logger.debug(TAG, "disconnected, cannot request battery info");
                }
            } else {
                Logger.debug(TAG, "connect util is null, cannot request battery info");
            }
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * Sends an empty SkinInfo request through the same serialize, check and send steps as
     * requestBatteryInfo.
     */
    public static void requestSkinInfo(ConnectionUtils connection) {
        SkinInfo skinInfo = new SkinInfo();
        try {
            String skinInfoJson = new Gson().toJson(skinInfo);
            ChannelMessage btMsg = ChannelMessage.fromJson(new JSONObject(skinInfoJson));
            if (connection != null) {
                if (connection.isConnected()) {
                    connection.sendMessage(btMsg);
                } else {
                    Logger.debug(TAG, "disconnected, cannot request skin info");
                }
            } else {
                Logger.debug(TAG, "connect util is null, cannot request skin info");
            }
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * Sends an empty DailyRoutineMessage request through the same serialize, check and send steps
     * as requestBatteryInfo.
     */
    public static void requestDailyRoutine(ConnectionUtils connection) {
        DailyRoutineMessage dailyRoutine = new DailyRoutineMessage();
        try {
            String dailyRoutineJson = new Gson().toJson(dailyRoutine);
            ChannelMessage btMsg = ChannelMessage.fromJson(new JSONObject(dailyRoutineJson));
            if (connection != null) {
                if (connection.isConnected()) {
                    connection.sendMessage(btMsg);
                } else {
                    Logger.debug(TAG, "disconnected, cannot request daily routine");
                }
            } else {
                Logger.debug(TAG, "connect util is null, cannot request daily routine");
            }
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * Sends a user-info request carrying the current account's id. When no user is signed in, it
     * still sends the request with the id left at its default.
     */
    public static void checkUserInfo(ConnectionUtils connection) {
        RequestUserInfo userInfo = new RequestUserInfo();
        try {
            // Requires the application instance and its SDK user manager to exist; a failure there
            // is not caught by the JSONException handler.
            User user = CompanionApplication.getInstance().getUASDK().getUserManager().getCurrentUser();
            if (user != null) {
                userInfo.body.id = user.getId();
            } else {
                Logger.warn(TAG, "user is null");
            }
            String userJson = new Gson().toJson(userInfo);
            ChannelMessage btMsg = ChannelMessage.fromJson(new JSONObject(userJson));
            if (connection != null) {
                if (connection.isConnected()) {
                    connection.sendMessage(btMsg);
                } else {
                    Logger.debug(TAG, "disconnected, cannot check user info");
                }
            } else {
                Logger.debug(TAG, "connect util is null, cannot check user info");
            }
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Adds one file to the zip under its path relative to dir, e.g. dir /a/logs and file
     * /a/logs/day/x.txt give the entry "day/x.txt". The file must lie inside dir, or the substring
     * indexes are wrong.
     */
    private static void add2zip(File dir, File file, ZipOutputStream zos) {
        String name = file.getAbsolutePath().substring(dir.getAbsolutePath().length()+1, file.getAbsolutePath().length());
        ZipEntry zipEntry = new ZipEntry(name);

        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            zos.putNextEntry(zipEntry);
            byte[] buffer = new byte[1024];
            int length = 0;
            // read returns -1 at end of file, which ends the loop; a zero-length read only writes
            // nothing.
            while ((length = fileInputStream.read(buffer)) >= 0) {
                zos.write(buffer, 0, length);
            }

            zos.closeEntry();
            fileInputStream.close();
        } catch (IOException e) {
            Logger.warn(TAG, "io exception.", e);
        }
    }

    /**
     * Creates today's dated log folder under the internal cache when needed and returns its
     * absolute path, or an empty string if anything fails.
     */
    public static final String getLogFilePath(Context context) {
        String logPath = "";
        try {
            File file = new File(context.getCacheDir(), Constants.LOG_FOLDER_PATH);
            boolean result = true;
            if (!file.exists()) {
                result = file.mkdir();
                Logger.debug(TAG, "init log path result :" + result);
            }

            long current = System.currentTimeMillis();
            CharSequence dd = DateFormat.format("yyyyMMdd", current);
            File pathFile = new File(file, dd.toString());
            boolean pathResult = true;
            if (!pathFile.exists()) {
                pathResult = pathFile.mkdir();
                Logger.debug(TAG, "init log pathFile result :" + pathResult);
            }
            // The path is returned even when mkdir failed, so callers cannot tell from it that the
            // folder exists.
            logPath = pathFile.getAbsolutePath();
        } catch (Exception e) {
            Logger.debug(TAG, "saveLog exception", e);
        }
        return logPath;
    }

    /**
     * Selectors for clearData: CLEAR_OLD_LOG prunes dated folders, CLEAR_LOG_ZIP_DATA deletes zip
     * files.
     */
    private static final int CLEAR_OLD_LOG = 0;
    private static final int CLEAR_LOG_ZIP_DATA = 1;

    /**
     * Applies the chosen cleanup to the log folder in both the external and internal cache; a
     * cache whose log folder is missing or not a folder is skipped.
     */
    private static void clearData(Context context, int type) {

        File extCacheDir = context.getExternalCacheDir();
        File intCacheDir = context.getCacheDir();
        File dirs[] = {extCacheDir, intCacheDir};

        for (File dir : dirs) {
            File file = new File(dir, Constants.LOG_FOLDER_PATH);
            if (file.exists() && file.isDirectory()) {

                // Folder names are yyyyMMdd, so comparing names with today's and yesterday's
                // strings decides what is kept; plain files in the log folder are not touched
                // here.
                if (type == CLEAR_OLD_LOG) {

                    // keep the log folders of today and yesterday
                    long now = System.currentTimeMillis();
                    String currentDate = DateFormat.format("yyyyMMdd", now).toString();
                    // Yesterday is taken as exactly 24 hours earlier, formatted in local time.
                    String yesterdayDate = DateFormat.format("yyyyMMdd", now - 24 * 60 * 60 * 1000).toString();

                    File[] files = file.listFiles();
                    if (null != files) {
                        if (files.length > 0) {
                            for (File f : files) {
                                // Any dated folder older than yesterday, and any folder with a
                                // non-date name, is removed with all its contents.
                                if (f.isDirectory() && !f.getName().equals(currentDate) && !f.getName().equals(yesterdayDate)) {
                                    Logger.verbose(TAG, "Clear old log " + f.getName());
                                    deleteFileTree(f);
                                }
                            }
                        }
                    }
                } else if (type == CLEAR_LOG_ZIP_DATA) {
                    try {
                        if (file.isDirectory()) {
                            File[] files = file.listFiles();
                            if (null != files) {
                                if (files.length > 0) {
                                    for (File f : files) {
                                        // Deletes only plain files whose names contain "zip"; the
                                        // dated folders are left.
                                        if(!f.isDirectory() && f.getName().contains("zip")) {
                                            f.delete();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.warn(TAG, "clear log zip failed", e);
                    }
                } else {
                    Logger.error(TAG, "should not go here");
                }
            }
        }
    }

    /**
     * Removes log folders other than today's and yesterday's from both caches.
     */
    public static void clearOldLog(Context context) {
        clearData(context, CLEAR_OLD_LOG);
    }

    /**
     * Deletes a tree depth first, children before their parent, ignoring each delete's result so
     * one failure does not stop the rest.
     */
    private static void deleteFileTree(File file) {
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                deleteFileTree(f);
            }
        }
        file.delete();
    }

    /**
     * Returns the log folder path in the external or internal cache, creating the folder if
     * missing; unlike getLogFilePath it has no dated subfolder. Returns an empty string on
     * failure.
     */
    public final static String getLogSaveZipPath(Context context, boolean external) {
        String logPath = "";

        try {
            // On the external branch, a null external cache makes the log folder path relative.
            File file = new File((external ? context.getExternalCacheDir() : context.getCacheDir()), Constants.LOG_FOLDER_PATH);

            boolean result = true;
            if (!file.exists()) {
                result = file.mkdir();
                Logger.debug(TAG, "init log path result :" + result);
            }

            logPath = file.getAbsolutePath();
        } catch (Exception e) {
            Logger.debug(TAG, "get zip path exception", e);
        }

        return logPath;
    }

    /**
     * Zips every file under sourcePath into destination/<source folder name>.zip, e.g. /x/logs
     * with destination /y becomes /y/logs.zip.
     */
    public final static void zipDirectory(String sourcePath, String destination) {
        File sourceFile = new File(sourcePath);
        List<File> fileList = new ArrayList<File>();
        // Collects the whole tree first, folders included; writeZipFile later skips the folders.
        getFiles(sourceFile, fileList);
        StringBuilder sb = new StringBuilder(destination);
        // The ".zip" suffix is appended in writeZipFile, not here.
        sb.append(File.separator).append(sourceFile.getName());

        writeZipFile(sb.toString(), sourceFile, fileList);
    }

    /**
     * Appends every file and folder under file in depth-first order. A null listing, for a missing
     * or unreadable folder, throws inside the loop, is logged, and leaves the list as collected so
     * far.
     */
    private static void getFiles(File file, List<File> fileList) {
        try {
            File[] files = file.listFiles();
            for (File f : files) {
                fileList.add(f);
                if (f.isDirectory()) {
                    getFiles(f, fileList);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Writes fileName + ".zip" with one entry per plain file, named relative to dir. A failure
     * inside add2zip is logged there and the next file is still added.
     */
    private static void writeZipFile(String fileName, File dir,
            List<File> fileList) {

        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileName + ".zip");
            zipOutputStream = new ZipOutputStream(fileOutputStream);
            for (File file : fileList) {
                // Folders get no entry of their own, so empty folders do not appear in the
                // archive.
                if (!file.isDirectory()) { // compressing folders not included
                    add2zip(dir, file, zipOutputStream);
                }
            }
        } catch (FileNotFoundException e) {
            Logger.warn(TAG, "file not found.", e);
        } finally {
            // The zip stream is closed first so its central directory is written before the
            // underlying file stream is closed.
            if (null != zipOutputStream) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    Logger.error(TAG, "", e);
                }
            }

            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Logger.error(TAG, "", e);
                }
            }

        }
    }

    /**
     * Deletes zip files from the log folders of both caches.
     */
    public static void clearLogZipData(Context context) {
        clearData(context, CLEAR_LOG_ZIP_DATA);
    }

    /**
     * Returns true only when the last device is in workout mode and its active app option turns
     * notifications off. A missing option counts as showing notifications, so the result is then
     * false.
     */
    public static boolean isNoNTF() {
        String address = AppSettings.GetInstance().getLastDeviceAddress();
        boolean isStartWorkoutMode = AppSettings.GetInstance().isStartWorkoutMode(address);
        LinkedHashMap<String, HashMap<String, String>> options = AppSettings.GetInstance().getOptionMap(address);
        boolean isShowNTF = true;
        
        // The option map is read without a null check, so AppSettings must return a map here.
        if (options.containsKey("watch_app_key_active")) {
            HashMap<String, String> hashMap = options.get("watch_app_key_active");
            if (hashMap != null && !hashMap.isEmpty() 
                    && hashMap.containsKey("option_key_show_notifications")) {
                isShowNTF = Boolean.parseBoolean(hashMap.get("option_key_show_notifications"));
            }
        }

        Logger.info(TAG, "isShowNTF : " + isShowNTF + ", isStartWorkoutMode : " + isStartWorkoutMode);
        // Truth table: show on, or workout off, gives false; only show off together with workout
        // on gives true.
        if (isShowNTF || !isStartWorkoutMode) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Plays a 500 ms fade-in while growing the view from its top edge at the given relative x
     * pivot, then starts an endless small vertical bob.
     */
    public static void SlideToDown(final View view, float pivotX) {
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);

        // false keeps each child's own interpolator, so the custom overshoot curve applies to the
        // scale only and the fade stays at the default curve.
        AnimationSet downSet = new AnimationSet(false);
        // Scales from 0 to 1 on both axes; the pivot y of 0 relative to the view keeps the top
        // edge fixed while it grows downward.
        ScaleAnimation zoom2LargeAnim = new ScaleAnimation(0.0f, 1.0f,
                0.0f, 1.0f, Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, 0.0f);
        zoom2LargeAnim.setFillEnabled(true);
        zoom2LargeAnim.setInterpolator(new Interpolator() {

            @Override
            public float getInterpolation(float input) {
                // rise to 1.1, fall back to 0.88, then settle at 1
                final float END_OF_SEGMENT1 = 0.68f;
                final float END_OF_SEGMENT2 = 0.84f;
                final float END_VALUE_AT_SEGMENT1 = 1.1f;
                final float END_VALUE_AT_SEGMENT2 = 0.88f;
                float output = 0;

                // Three straight segments: 0 to 0.68 maps to 0 to 1.1, e.g. input 0.34 gives 0.55.
                if (input < END_OF_SEGMENT1) {
                    output = END_VALUE_AT_SEGMENT1 / END_OF_SEGMENT1
                            * input;
                } else if (input < END_OF_SEGMENT2) {
                    // Between 0.68 and 0.84 the value drops at a slope of 0.22/0.16, e.g. input
                    // 0.76 gives 1.1 - 1.375 * 0.08 = 0.99.
                    output = END_VALUE_AT_SEGMENT1
                            - ((END_VALUE_AT_SEGMENT1 - END_VALUE_AT_SEGMENT2) / (END_OF_SEGMENT2 - END_OF_SEGMENT1))
                            * (input - END_OF_SEGMENT1);
                } else {
                    // From 0.84 to 1 it rises at a slope of 0.12/0.16 from 0.88, so input 1 gives
                    // exactly 1.0 and the scale ends at full size.
                    output = (input - END_OF_SEGMENT2)
                            * ((1.0f - END_VALUE_AT_SEGMENT2) / (1.0f - END_OF_SEGMENT2))
                            + END_VALUE_AT_SEGMENT2;
                }

                return output;
            }

        });
        zoom2LargeAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Runs once the scale ends; startAnimation then replaces the finished set on the view.
            @Override
            public void onAnimationEnd(Animation animation) {
                float startY = 0f;
                float endY = 0.05f;
                // Moves the view down by 5% of its own height; the x offsets are zero.
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, 
                                                                               TranslateAnimation.RELATIVE_TO_SELF, 0f, 
                                                                               TranslateAnimation.RELATIVE_TO_SELF, startY, 
                                                                               TranslateAnimation.RELATIVE_TO_SELF, endY);
                translateAnimation.setDuration(1500);
                translateAnimation.setFillAfter(true);
                translateAnimation.setFillEnabled(true);
                // INFINITE with REVERSE makes it go down for 1500 ms and back up for 1500 ms until
                // another animation replaces it or it is cleared.
                translateAnimation.setRepeatCount(Animation.INFINITE);
                translateAnimation.setRepeatMode(Animation.REVERSE);
                view.startAnimation(translateAnimation);
            }
        });
        // The set's duration of 500 ms overrides the children's, so the fade and the scale run
        // together.
        downSet.addAnimation(alphaAnim);
        downSet.addAnimation(zoom2LargeAnim);
        downSet.setDuration(500l);
        view.startAnimation(downSet);
    }
    
    /**
     * Returns false when the device has no Bluetooth adapter; otherwise returns the adapter's own
     * result for the enable or disable request.
     */
    public static boolean setBluetoothStatus(boolean isEnable) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        } else if (isEnable) {
            return bluetoothAdapter.enable();
        } else {
            return bluetoothAdapter.disable();
        }
    }

    /**
     * Maps the measurement system to a display name; any other value keeps "Metric".
     */
    public static String getUnit(MeasurementSystem sys) {
        String result = "Metric";
        switch (sys) {
        case METRIC:
            result = "Metric";
            break;
        case IMPERIAL:
            result = "Imperial";
            break;
        case HYBRID:
            result = "Hybrid";
            break;
        default:
            break;
        }
        return result;
    }
    
    /**
     * Checks the notification-listener permission through whichever service class matches the
     * platform version; on versions matched by neither check it returns false.
     */
    public static boolean haveNotificationPermission() {
        if (PlatformVersionChecker.isKK44()) {
            return NotificationService.isEnableService();
        } else if (PlatformVersionChecker.isJB43()) {
            return NotificationServiceJB.isEnableService();
        }
        return false;
    }
    
    /**
     * Shifts a UTC instant by the default time zone's offset at that instant, including daylight
     * saving, so a zone at +8 hours adds 28,800,000 ms.
     */
    public final static long convertUtcTime2LocalTime(long utcTime) {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();
        // The offset is looked up for utcTime itself, so dates on either side of a daylight-saving
        // change get different shifts.
        int offset = timeZone.getOffset(utcTime);
        return utcTime + offset;
    }
    
    /**
     * Chooses a relative "last synced" string from the elapsed time. The thresholds 86,400,000,
     * 604,800,000 and 2,592,000,000 ms are 1, 7 and 30 days of 24 hours. A null context returns
     * the fixed placeholder of two dashes.
     */
    public static String getSyncDate(Context context, long lastSyncTime) {
        String syncDate = "\u2014\u2014";
        if (context != null) {
            long syncMils = System.currentTimeMillis() - lastSyncTime;
            // Up to one day, which also covers a lastSyncTime in the future with a negative gap,
            // uses the plain "last synced" string.
            if (syncMils <= 86400000L) {
                syncDate = context.getString(AppResources.string.wardrobe_last_synced);
            } else if (syncMils <= 604800000L) {
                // Whole days, truncated: 3.5 days gives 302,400,000 / 86,400,000 = 3 and the
                // plural form with "3"; anything under 2 days uses the singular form.
                int diffDay = (int) (syncMils / 86400000L);
                if (diffDay <= 1) {
                    syncDate = context.getString(AppResources.string.wardrobe_last_synced_day);
                } else {
                    syncDate = context.getString(AppResources.string.wardrobe_last_synced_days, Integer.toString(diffDay));
                }
            } else if (syncMils <= 2592000000L) {
                // 8 to 30 days are counted in whole weeks, e.g. 20 days gives 2; 8 to 13 days give
                // 1 and use the singular form.
                int diffWeek = (int) (syncMils / 604800000L);
                if (diffWeek <= 1) {
                    syncDate = context.getString(AppResources.string.wardrobe_last_synced_week);
                } else {
                    syncDate = context.getString(AppResources.string.wardrobe_last_synced_weeks, Integer.toString(diffWeek));
                }
            } else {
                // Beyond 30 days it counts 30-day months, e.g. 75 days gives 2; a lastSyncTime of
                // 0 gives a very large count.
                int diffMonth = (int) (syncMils / 2592000000L);
                if (diffMonth <= 1) {
                    syncDate = context.getString(AppResources.string.wardrobe_last_synced_month);
                } else {
                    syncDate = context.getString(AppResources.string.wardrobe_last_synced_months, Integer.toString(diffMonth));
                }
            }
        }
        return syncDate;
    }
    
    /**
     * Returns the current day with hour, minute and second set to zero in the default time zone;
     * the millisecond field keeps the current value.
     */
    private static long getTodayMidnightInMilliseconds() {
        Calendar dateToday = Calendar.getInstance();
        dateToday.set(Calendar.HOUR_OF_DAY, 0);
        dateToday.set(Calendar.MINUTE, 0);
        dateToday.set(Calendar.SECOND, 0);
        return dateToday.getTimeInMillis();
    }
    
    /**
     * Removes startTag and endTag from content and styles the text that lay between them with the
     * given text appearance. Empty content returns null; a null context, empty startTag or missing
     * startTag returns the plain text unchanged.
     */
    public static SpannableString getFormatString(Context context, String content, int id, String startTag, String endTag) {
        SpannableString ss = null;
        if (TextUtils.isEmpty(content)) {
            
        } else if (context == null) {
            ss = new SpannableString(content);
        } else if (TextUtils.isEmpty(startTag)) {
            ss = new SpannableString(content);
        } else {
            // start is the first startTag position in the original text, which equals its position
            // after removal as long as no tag occurs before it.
            int start = content.indexOf(startTag);
            int endTagAt = TextUtils.isEmpty(endTag) ? -1 : content.lastIndexOf(endTag);
            // end is the length of the text before the last endTag once both tags are removed.
            // Example: "Walk <b>5</b> km" gives start 5, end 6 and text "Walk 5 km", so only "5"
            // is styled.
            int end = endTagAt == -1 ? -1
                    : content.substring(0, endTagAt).replace(startTag, "").replace(endTag, "").length();
            if (start == -1) {
                ss = new SpannableString(content);
            } else {
                String temp = content.replace(startTag, "");
                if (!TextUtils.isEmpty(endTag)) {
                    temp = temp.replace(endTag, "");
                }
                ss = new SpannableString(temp);
                // A startTag at the very end leaves nothing to style, so no span is set.
                if (start != temp.length()) {
                    // With a missing or unusable endTag, or one at the end of the text, the style
                    // runs from start to the end of the text.
                    if (end != -1 && end > start && end < temp.length()) {
                        ss.setSpan(new TextAppearanceSpan(context, id), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ss.setSpan(new TextAppearanceSpan(context, id), start, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return ss;
    }
    
    /**
     * Gives every non-digit character its own text-appearance span, e.g. "7h30m" styles positions
     * 1 and 4 and leaves the digits plain. Empty content returns null; a null context returns the
     * text with no spans.
     */
    public static SpannableString getSleepFormatString(Context context, String content, int id) {
        SpannableString ss = null;
        if (TextUtils.isEmpty(content)) {
            
        } else {
            ss = new SpannableString(content);
            if (context != null) {
                for (int i = 0, len = content.length(); i < len; i++) {
                    // One span per character, so consecutive letters get separate spans rather
                    // than one merged range.
                    if (!Character.isDigit(content.charAt(i))) {
                        ss.setSpan(new TextAppearanceSpan(context, id), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return ss;
    }
    
    /**
     * Inserts a space between every pair of characters and styles only those spaces, e.g. "abc"
     * becomes "a b c" with spans at 1 and 3. Empty input returns null; a single character comes
     * back unchanged.
     */
    public static SpannableString getSpacingString(String src, TextAppearanceSpan span) {
        SpannableString ss = null;
        if (TextUtils.isEmpty(src)) {
            
        } else if (src.length() == 1) {
            ss = new SpannableString(src);
        } else {
             char[] chars = src.toCharArray();
             // n characters need n - 1 gaps, so the new array holds 2n - 1 slots; originals go to
             // even indexes and spaces to odd ones.
             char[] ne_chars = new char[chars.length * 2 - 1];
             for (int i = 0; i < chars.length; i++) {
                 ne_chars[i * 2] = chars[i];
             }
             for (int i = 1; i < ne_chars.length; i = i + 2) {
                 ne_chars[i] = ' ';
             }
             ss = new SpannableString(new String(ne_chars));
             // CharacterStyle.wrap makes a new wrapper for each space, because setting the same
             // span object again on a Spannable only moves it to the new range.
             for (int i = 1; i < ne_chars.length; i = i + 2) {
                 ss.setSpan(CharacterStyle.wrap(span), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
             }
        }
        return ss;
    }
}
