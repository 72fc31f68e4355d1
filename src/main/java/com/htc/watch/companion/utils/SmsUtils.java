/*
 * Finds which installed apps handle SMS, opens an SMS app, and keeps the watch's per-app
 * notification settings in step when the phone's default SMS app changes. getSMSPackages and
 * getSMSPackagesKK ask the PackageManager for candidate packages. openSMSAp43 resolves a
 * launchable SMS app and hands its launch intent to SystemUtils. checkSMSApplication compares the
 * system default from getSMSPackage with the default stored in AppSettings under a key. When they
 * differ, it updates the stored notification map, sends a DisplaySettingInfo through the given
 * ConnectionUtils if one is given, and only then records the new default.
 */
package com.htc.watch.companion.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.htc.logging.Logger;
import com.htc.watch.appmessages.setting.DisplaySettingInfo;
import com.htc.watch.appmessages.setting.DisplaySettingInfo.SettingItem;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/***
 * SMS utils 
 * sync/modify SMS application
 *
 **/
public class SmsUtils {

    private final static String TAG = "SmsUtils";
    /**
     * Scheme for the "smsto:" URIs built below; with an empty recipient they match any app that
     * can compose an SMS.
     */
    private static final String SCHEME_SMSTO = "smsto";

    /**
     * Holds, per package, the component class names that getSMSPackagesKK finds. The four class
     * fields start null and are filled by separate PackageManager queries.
     */
    public static class SmsApplicationData {
        public String mApplicationName;
        public String mPackageName;
        public int mUid;
        public String mSmsReceiverClass;
        public String mMmsReceiverClass;
        public String mRespondViaMessageClass;
        public String mSendToClass;
        /**
         * True only when all four component classes were found. getSMSPackagesKK drops every
         * package for which this is false, so a package with SMS, MMS and SEND_TO components but
         * no respond-via-message service is excluded.
         */
        public boolean isComplete() {
            return mSmsReceiverClass != null &&
                    mMmsReceiverClass != null &&
                    mRespondViaMessageClass != null &&
                    mSendToClass != null;
        }
        /**
         * Component classes are not set here; callers assign them after construction.
         */
        public SmsApplicationData(String applicationName, String packageName, int uid) {
            mApplicationName = applicationName;
            mPackageName = packageName;
            mUid = uid;
        }
    }
    
    /**
     * Lists the application process name of every activity that handles ACTION_SENDTO on an empty
     * smsto: URI. A package with several matching activities appears once per activity, and a null
     * context yields an empty list rather than an exception.
     */
    public static List<String> getSMSPackages(Context context){
        List<String> mSMSPackages = new ArrayList<String>();
        if(context != null){
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(SCHEME_SMSTO, "", null));
            List<ResolveInfo> resolveinfo = context.getPackageManager().queryIntentActivities(intent, 0);
            for(ResolveInfo info : resolveinfo){
                // processName, not packageName, is taken; the two differ only if the app declares
                // its own process name.
                mSMSPackages.add(info.activityInfo.applicationInfo.processName);
            }
        }
        return mSMSPackages;
    }
    
    /**
     * Launches an SMS app's main entry activity rather than the compose screen matched by the sms:
     * URI. On a null context, no resolvable app or no launch intent, it only logs an error.
     */
    public static void openSMSAp43(Context context){
        if(context == null) {
            Logger.error(TAG, "context is null, cannot open sms ap");
        } else {
            Intent launcher = new Intent(Intent.ACTION_VIEW );
            launcher.setData(Uri.parse("sms:"));
            launcher.putExtra("sms_body", "");
            // MATCH_DEFAULT_ONLY returns the user's chosen default handler if there is one. When
            // several apps match and none is the default, the platform chooser comes back instead,
            // and its package is "android".
            ResolveInfo resolve = context.getPackageManager().resolveActivity(launcher, PackageManager.MATCH_DEFAULT_ONLY);
            Intent intent = null;
            if (resolve != null && resolve.activityInfo != null) {
                if ("android".equals(resolve.activityInfo.packageName)) {
                    // more than 1 sms ap is installed
                    List<ResolveInfo> avtivities = context.getPackageManager().queryIntentActivities(launcher, 0);
                    if (avtivities != null && avtivities.isEmpty() == false) {
                        // Without a default, the first app in the query result is opened; the
                        // order comes from PackageManager, so which app this is can vary.
                        String packageName = avtivities.get(0).activityInfo.applicationInfo.packageName;
                        intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    }
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(resolve.activityInfo.applicationInfo.packageName);
                }
                if (intent != null) {
                    // NEW_TASK is required to start an activity from a non-activity context, and
                    // CLEAR_TASK removes any existing activities in that app's task so it opens at
                    // its launcher screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(context, intent);
                } else {
                    Logger.error(TAG, "sms default activity is null.");
                }
            } else {
                Logger.error(TAG, "without any sms ap.");
            }
        }
    }

    //*************************
    // begin kitkat
    //*************************

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getSMSPackage(Context context) {
        // Asks the platform for the package the user selected as default SMS app. This may be null
        // when none is set, and checkSMSApplication treats an empty result as no change.
        return Telephony.Sms.getDefaultSmsPackage(context);
    }
 
    /**
     * Returns the packages that qualify as full SMS apps. Each must provide an SMS_DELIVER
     * receiver guarded by BROADCAST_SMS, an MMS WAP_PUSH_DELIVER receiver guarded by
     * BROADCAST_WAP_PUSH, a RESPOND_VIA_MESSAGE service guarded by SEND_RESPOND_VIA_MESSAGE, and a
     * SENDTO activity. The SMS pass defines the candidates, and the later passes only fill fields
     * of existing entries. Unlike getSMSPackages, the context must not be null, and the result
     * follows HashMap key order, which is unspecified.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static List<String> getSMSPackagesKK(Context context) {
        List<String> mSMSPackages = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();

        // Get the list of apps registered for SMS_DELIVER intent
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION);
        List<ResolveInfo> smsReceivers = packageManager.queryBroadcastReceivers(intent, 0);

        HashMap<String, SmsApplicationData> smsApplications = new HashMap<String, SmsApplicationData>();

        for (ResolveInfo resolveInfo : smsReceivers) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            if (!android.Manifest.permission.BROADCAST_SMS.equals(activityInfo.permission)) {
                // Receiver is not protected by BROADCAST_SMS permission.
                continue;
            }
            String packageName = activityInfo.packageName;
            // Only the first SMS receiver found for a package is kept, so extra receivers in one
            // package neither add entries nor overwrite its class.
            if (smsApplications.containsKey(packageName)) {
                // This package has already been added
                continue;
            }
            String applicationName = resolveInfo.loadLabel(packageManager).toString();

            SmsApplicationData smsApplicationData = new SmsApplicationData(applicationName,
                    packageName, activityInfo.applicationInfo.uid);
            smsApplicationData.mSmsReceiverClass = activityInfo.name;
            smsApplications.put(packageName, smsApplicationData);
        }

        // Find the MMS receivers that correspond to registered SMS receivers.
        intent = new Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION);
        // Matching on the MMS MIME type limits the query to receivers that accept MMS pushes.
        intent.setDataAndType(null, "application/vnd.wap.mms-message");
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);

        for (ResolveInfo resolveInfo : receivers) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            if (!android.Manifest.permission.BROADCAST_WAP_PUSH.equals(activityInfo.permission)) {
                // Receiver is not protected by BROADCAST_WAP_PUSH permission.
                continue;
            }
            SmsApplicationData smsApplicationData = smsApplications.get(activityInfo.packageName);
            // Packages without a qualifying SMS receiver are ignored here; if a package has
            // several MMS receivers, the last one in the query result wins.
            if (smsApplicationData != null) {
                smsApplicationData.mMmsReceiverClass = activityInfo.name;
            }
        }

        // Find the package name of the app that has RESPOND_VIA_MESSAGE intent
        intent = new Intent(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE,
                Uri.fromParts(SCHEME_SMSTO, "", null));
        receivers = packageManager.queryIntentServices(intent, 0);

        for (ResolveInfo resolveInfo : receivers) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null) {
                continue;
            }
            if (!android.Manifest.permission.SEND_RESPOND_VIA_MESSAGE.equals(serviceInfo.permission)) {
                // Service is not protected by SEND_RESPOND_VIA_MESSAGE permission.
                continue;
            }
            SmsApplicationData smsApplicationData = smsApplications.get(serviceInfo.packageName);
            // As with MMS, the last qualifying service of a candidate package is the one kept.
            if (smsApplicationData != null) {
                smsApplicationData.mRespondViaMessageClass = serviceInfo.name;
            }
        }

        // Find the package name of the app that has SEND_TO intent
        intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(SCHEME_SMSTO, "", null));
        receivers = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : receivers) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            // SEND_TO activities get no permission check, unlike the three other passes.
            SmsApplicationData smsApplicationData = smsApplications.get(activityInfo.packageName);
            if (smsApplicationData != null) {
                smsApplicationData.mSendToClass = activityInfo.name;
            }
        }

        // Remove any entry for which we did not find all the four components
        // (SMS receiver, MMS receiver, RESPOND_VIA_MESSAGE service and SEND_TO activity)
        for (ResolveInfo resolveInfo : smsReceivers) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            String packageName = activityInfo.packageName;
            // Walking smsReceivers rather than the map's keys lets entries be removed without
            // changing a collection under iteration. The null check also covers receivers that the
            // first pass skipped.
            SmsApplicationData smsApplicationData = smsApplications.get(packageName);
            if (smsApplicationData != null && !smsApplicationData.isComplete()) {
                smsApplications.remove(packageName);
            }
        }

        // The keys are package names, already unique because of the containsKey check in the first
        // pass.
        mSMSPackages.addAll(smsApplications.keySet());
        return mSMSPackages;
    }

    //*************************
    // end kitkat
    //*************************

    /**
     * check sms ap
     * when the default sms application changed, store its notification settings and send them to the watch
     * @param oldPackageName 
     *      key for the stored settings; if empty then the last device address is used instead
     * @param utils 
     *      connection used to send the settings; may be null
     * @return notification settings added for the new default sms application
     */
    public static LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> checkSMSApplication(Context context, String oldPackageName, ConnectionUtils utils){

        // Filled only when the new default SMS app had no stored entry; on every other path the
        // caller receives an empty map.
        LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> queue = new LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>>();
        
        // skip checking on JB43 or lower
        if(!PlatformVersionChecker.isSupportMessage(context) || PlatformVersionChecker.isJB43()){
            // Nothing is read or written when messages are unsupported or on JB43, so the stored
            // default is left unchanged.
            return queue;
        }
    
        // if key is not supplied, use pref instead
        String oldPackage = oldPackageName;
        if(TextUtils.isEmpty(oldPackageName)) {
            oldPackage = AppSettings.GetInstance().getLastDeviceAddress();
        }

        // The default recorded at the last check for this key. It stays the previous value until
        // setCurrentSMSAP at the end, and the later reads of getCurrentSMSAP depend on that.
        String currentSMSAP = AppSettings.GetInstance().getCurrentSMSAP(oldPackage);
        
        String defaultSMSAP = getSMSPackage(context);
        
        Logger.info(TAG, "old:" + currentSMSAP + ", new:" + defaultSMSAP);

        // An empty default skips all work, including the update of the stored default, so the next
        // check still compares against the old app.
        if(TextUtils.isEmpty(defaultSMSAP)){
            // no sms ap found
        } else {
            // TextUtils.equals treats two nulls as equal, but defaultSMSAP is non-empty here, so a
            // stored null always counts as a change.
            if(TextUtils.equals(currentSMSAP, defaultSMSAP)){
                // use the old one, nothing changed
            } else {
                LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> notifications = null;

                // Map from package name to that app's notification settings as strings, stored
                // under the same key.
                notifications = AppSettings.GetInstance().getNTFPhoneCheckedMap(oldPackage);

                String smsPackage = defaultSMSAP;
                if(!notifications.containsKey(smsPackage)) {
                    // Reads the same stored default as currentSMSAP, since nothing has changed it
                    // yet.
                    String acivePackeName = AppSettings.GetInstance().getCurrentSMSAP(oldPackage);

                    // Defaults used when the previous app has no entry: every switch off and LED
                    // color "0".
                    boolean isOnScreenChecked = false;
                    boolean isEnabled  = false;
                    boolean isVibrateChecked = false;
                    boolean isLEDChecked = false;
                    String LEDColor = "0";

                    HashMap<CompanionConst.SyncItem, String> syncItems = new HashMap<CompanionConst.SyncItem, String>();
                    
                    if(TextUtils.isEmpty(acivePackeName) || !notifications.containsKey(acivePackeName)){
                        // if old AP doesn't exist, use defaults
                    }else{
                        // copy the settings of the old AP
                        HashMap<CompanionConst.SyncItem, String> activeSyncItems = notifications.get(acivePackeName);

                        // Boolean.parseBoolean gives true only for a case-insensitive "true", so a
                        // missing or malformed value turns the switch off. For example, "TRUE"
                        // stays on and "1" becomes off.
                        isEnabled = Boolean.parseBoolean(activeSyncItems.get(CompanionConst.SyncItem.isEnabled));
                        isLEDChecked = Boolean.parseBoolean(activeSyncItems.get(CompanionConst.SyncItem.isLEDChecked));
                        isOnScreenChecked = Boolean.parseBoolean(activeSyncItems.get(CompanionConst.SyncItem.isOnScreenChecked));
                        isVibrateChecked = Boolean.parseBoolean(activeSyncItems.get(CompanionConst.SyncItem.isVibrateChecked));
                        LEDColor = activeSyncItems.get(CompanionConst.SyncItem.LEDColor);
                    }
                    syncItems.put(CompanionConst.SyncItem.isEnabled, String.valueOf(isEnabled));
                    syncItems.put(CompanionConst.SyncItem.isLEDChecked, String.valueOf(isLEDChecked));
                    syncItems.put(CompanionConst.SyncItem.isOnScreenChecked, String.valueOf(isOnScreenChecked));
                    syncItems.put(CompanionConst.SyncItem.isVibrateChecked, String.valueOf(isVibrateChecked));
                    syncItems.put(CompanionConst.SyncItem.LEDColor, LEDColor);
                    
                    // save to preferences
                    notifications.put(smsPackage, syncItems);
                    queue.put(smsPackage, syncItems);
                    // The whole map is written back, including the new entry for smsPackage.
                    AppSettings.GetInstance().setNTFPhoneCheckedMap(oldPackage, notifications);
                    
                    // send the settings of the new sms app
                    if(utils != null) {
                        DisplaySettingInfo msg = new DisplaySettingInfo();
                        SettingItem settingItem = new SettingItem();
                        settingItem.pkg_name = smsPackage;
                        // Watch items carry flags as "1" or "0": a stored "true" for on-screen
                        // becomes popup "1", and anything else becomes "0". Vibrate and LED follow
                        // the same rule, and the LED color is passed through as stored.
                        if("true".equalsIgnoreCase(syncItems.get(CompanionConst.SyncItem.isOnScreenChecked))) {
                            settingItem.popup = "1";
                        } else {
                            settingItem.popup = "0";
                        }
                        if("true".equalsIgnoreCase(syncItems.get(CompanionConst.SyncItem.isVibrateChecked))) {
                            settingItem.vibrate = "1";
                        } else {
                            settingItem.vibrate = "0";
                        }
                        if("true".equalsIgnoreCase(syncItems.get(CompanionConst.SyncItem.isLEDChecked))) {
                            settingItem.led = "1";
                        } else {
                            settingItem.led = "0";
                        }
                        settingItem.led_color = syncItems.get(CompanionConst.SyncItem.LEDColor);
                        msg.body.items.add(DisplaySettingInfo.add(settingItem));
                        // Only one item is sent, for the new default app; the previous app's entry
                        // stays in the map unchanged.
                        utils.sendAppMessage(msg);
                    }
                }else{
                    // remove old one if it is disabled
                    String acivePackeName = AppSettings.GetInstance().getCurrentSMSAP(oldPackage);
                    // In this branch the new default already has settings, so nothing is copied.
                    // Instead, the previous app's entry is dropped if its isEnabled value is not
                    // "true", and the map is saved only when the previous app had an entry.
                    if(!TextUtils.isEmpty(acivePackeName) && notifications.containsKey(acivePackeName)){
                        boolean enabled = Boolean.parseBoolean(notifications.get(acivePackeName).get(CompanionConst.SyncItem.isEnabled));
                        if(!enabled){
                            notifications.remove(acivePackeName);
                        }
                        AppSettings.GetInstance().setNTFPhoneCheckedMap(oldPackage, notifications);
                    }
                    
                    // send the preference of new sms app.
                    if(utils != null) {
                        // Sends the existing settings of the new default; the queue stays empty
                        // because no entry was created.
                        HashMap<CompanionConst.SyncItem, String> syncitems = notifications.get(smsPackage);
                        DisplaySettingInfo msg = new DisplaySettingInfo();
                        SettingItem settingItem = new SettingItem();
                        settingItem.pkg_name = smsPackage;
                        if("true".equalsIgnoreCase(syncitems.get(CompanionConst.SyncItem.isOnScreenChecked))) {
                            settingItem.popup = "1";
                        } else {
                            settingItem.popup = "0";
                        }
                        if("true".equalsIgnoreCase(syncitems.get(CompanionConst.SyncItem.isVibrateChecked))) {
                            settingItem.vibrate = "1";
                        } else {
                            settingItem.vibrate = "0";
                        }
                        if("true".equalsIgnoreCase(syncitems.get(CompanionConst.SyncItem.isLEDChecked))) {
                            settingItem.led = "1";
                        } else {
                            settingItem.led = "0";
                        }
                        settingItem.led_color = syncitems.get(CompanionConst.SyncItem.LEDColor);
                        msg.body.items.add(DisplaySettingInfo.add(settingItem));
                        utils.sendAppMessage(msg);
                    }
                }
                // Recorded last so that the lookups above still saw the previous default. If this
                // ran earlier, acivePackeName would equal smsPackage, and the old app's settings
                // could not be copied or removed.
                AppSettings.GetInstance().setCurrentSMSAP(oldPackage, defaultSMSAP);
            }
        }
        
        return queue;
    }

    /**
     * Passes a null key, so the stored default and notification map used are those under the last
     * device address.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> checkSMSApplication(Context context, ConnectionUtils utils) {
        return checkSMSApplication(context, null, utils);
    }
}
