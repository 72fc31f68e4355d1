/*
 * Seeds and repairs per-device notification and quick-reply settings in AppSettings, keyed by an
 * address string. setupEnvironment does the work on a background thread. On a device's first
 * entry, if the notification map is empty it fills that map, the phone whitelist map and the
 * calendars, and it fills the reply list if that is empty. On later entries it refreshes the
 * stored default SMS app and makes sure the phone map holds an entry for this app's own package.
 */
package com.htc.watch.companion.utils;

import android.content.Context;
import android.text.TextUtils;

import com.htc.logging.Logger;
import com.htc.res.R;
import com.htc.watch.companion.apps.ActiveCompanion247;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SetupUtils {
    private final String TAG = "SetupUtils";
    private Context _ctx;
    private ArrayList<String> _packageNames = new ArrayList<String>();

    public SetupUtils(Context context) {
        _ctx = context;
    }

    /**
     * Builds a fresh insertion-ordered map, system apps in list order followed by the
     * goal-achieved and idle-notification entries, and replaces the stored notification map for
     * addr rather than merging into it.
     */
    private void resetAllDefaultPackageChecked(String addr) {
        ArrayList<String> packageNames = PlatformVersionChecker.getSystemAppList(_ctx);

        LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> NTFAPPCheckedMap = new LinkedHashMap<>();
        // A package name repeated in the list overwrites its earlier entry but keeps its first
        // position.
        for (int i = 0; i < packageNames.size(); i++) {
            _packageNames.add(packageNames.get(i));
            HashMap<CompanionConst.SyncItem, String> itemChecked = PlatformVersionChecker.getDefaultWatchListSetting(_ctx, packageNames.get(i));
            NTFAPPCheckedMap.put(packageNames.get(i), itemChecked);
        }
        HashMap<CompanionConst.SyncItem, String> mHSupportConfigMap = ActiveCompanion247.newGoalAchievedSyncMap();
        NTFAPPCheckedMap.put("option_key_goal_achieved",
                mHSupportConfigMap);

        HashMap<CompanionConst.SyncItem, String> idleConfigMap = ActiveCompanion247.newIdleNotificationSyncMap(addr);
        NTFAPPCheckedMap.put("idle_notification",
                idleConfigMap);

        AppSettings.GetInstance().setNotificationCheckedMap(addr, NTFAPPCheckedMap);
    }

    /**
     * Chooses keys by platform: every SMS package on JB43, only the default SMS package on KK44
     * (also saved as the current SMS app), none otherwise; this app's package is then added in
     * every case. Each key is written with all flags false and LED color "0" and merged into the
     * stored phone map.
     */
    private void resetAllWhitePackageChecked(String addr) {
        LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> NTFPHONECheckedMap = AppSettings.GetInstance().getNTFPhoneCheckedMap(addr);
        List<String> keys;
        String smsPackage = "";
        if(PlatformVersionChecker.isJB43()) {
            keys = SmsUtils.getSMSPackages(_ctx);
        } else if (PlatformVersionChecker.isKK44()) {
            smsPackage = SmsUtils.getSMSPackage(_ctx);
            keys = new ArrayList<String>();
            keys.add(smsPackage);
            AppSettings.GetInstance().setCurrentSMSAP(addr, smsPackage);
        } else {
            keys = new ArrayList<String>();
        }

        // the companion app's own package is always added
        keys.add(_ctx.getPackageName());
        for (String key : keys) {
            HashMap<CompanionConst.SyncItem, String> itemChecked = new HashMap<CompanionConst.SyncItem, String>();
            itemChecked.put(CompanionConst.SyncItem.isEnabled, Boolean.FALSE.toString());
            itemChecked.put(CompanionConst.SyncItem.isLEDChecked, Boolean.FALSE.toString());
            itemChecked.put(CompanionConst.SyncItem.isOnScreenChecked, Boolean.FALSE.toString());
            if (PlatformVersionChecker.isKK44()) {
                if (!TextUtils.isEmpty(smsPackage) && smsPackage.equals(key)) {
                    itemChecked.put(CompanionConst.SyncItem.isVibrateChecked, Boolean.FALSE.toString());
                } else {
                    itemChecked.put(CompanionConst.SyncItem.isVibrateChecked, Boolean.FALSE.toString());
                }
            } else {
                itemChecked.put(CompanionConst.SyncItem.isVibrateChecked, Boolean.FALSE.toString());
            }
            itemChecked.put(CompanionConst.SyncItem.LEDColor, "0");
            // Removing before putting moves an existing key to the end of the LinkedHashMap order;
            // a plain put would update it in its old position.
            if (NTFPHONECheckedMap.containsKey(key)) NTFPHONECheckedMap.remove(key);
            NTFPHONECheckedMap.put(key, itemChecked);
        }
        AppSettings.GetInstance().setNTFPhoneCheckedMap(addr, NTFPHONECheckedMap);

    }

    /**
     * The resets run only when the stored notification map is empty, so settings already saved for
     * addr are kept.
     */
    private void setupEmptyNotificationMap(String addr) {
        LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> NTFAPPCheckedMap = AppSettings.GetInstance().getNotificationCheckedMap(addr);
        if (NTFAPPCheckedMap.size() == 0) {
            Logger.info(TAG, "getNotificationCheckedMap is empty, initialized it!");
            resetAllDefaultPackageChecked(addr);
            resetAllWhitePackageChecked(addr);

            CalendarUtils calendarUtils = new CalendarUtils(_ctx);
            calendarUtils.setAllCalendarsChecked(null, null);
        }
    }

    /**
     * Copies the default replies resource only when the stored list is empty; an existing list,
     * however short, is left alone.
     */
    private void setupDefaultQuickReplies(String addr) {
        ArrayList<String> defaultReplies = new ArrayList<String>();
        String[] ka = _ctx.getResources().getStringArray(R.array.wardrobe_default_replies);

        ArrayList<String> replyList = AppSettings.GetInstance().getRepliesList(addr);
        if (replyList.isEmpty()) {
            for (String spkg : ka) defaultReplies.add(spkg);
            AppSettings.GetInstance().setRepliesList(addr, defaultReplies);
        }
    }

    /**
     * Returns at once; the settings are written later on a thread named SetupEnvironment, so
     * callers must not expect them to be ready on return. The catch covers only creating and
     * starting that thread, not failures inside run.
     */
    public void setupEnvironment(final String addr) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Without a context or its resources nothing is written and only a log line is
                    // left.
                    if (_ctx != null && _ctx.getResources() != null) {
                        if (AppSettings.GetInstance().isFirstEntry(addr)) {
                            setupEmptyNotificationMap(addr);
                            setupDefaultQuickReplies(addr);

                            Logger.info("note", addr + " isFirstEntry");
                        } else {
                            Logger.info("note", addr + " is not FirstEntry");

                            if (PlatformVersionChecker.isKK44()) {
                                String currentDefaultSMSAP = AppSettings.GetInstance().getCurrentSMSAP(addr);
                                String defaultSMSAP = SmsUtils.getSMSPackage(_ctx);
                                // TextUtils.equals treats two nulls as equal, so a missing stored
                                // value and no default SMS app cause no write.
                                if (!TextUtils.equals(currentDefaultSMSAP, defaultSMSAP)) {
                                    AppSettings.GetInstance().setCurrentSMSAP(addr, defaultSMSAP);
                                }
                            }

                            LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> NTFPHONECheckedMap = AppSettings.GetInstance().getNTFPhoneCheckedMap(addr);

                            // The whitelist repair is skipped for an empty or null address.
                            if (!TextUtils.isEmpty(addr)) {
                                if (NTFPHONECheckedMap.isEmpty())
                                    resetAllWhitePackageChecked(addr);
                                else if (!NTFPHONECheckedMap.containsKey(_ctx.getPackageName())) {
                                    HashMap<CompanionConst.SyncItem, String> itemChecked = new HashMap<>();
                                    itemChecked.put(CompanionConst.SyncItem.isEnabled, Boolean.TRUE.toString());
                                    itemChecked.put(CompanionConst.SyncItem.isLEDChecked, Boolean.TRUE.toString());
                                    itemChecked.put(CompanionConst.SyncItem.isOnScreenChecked, Boolean.FALSE.toString());
                                    itemChecked.put(CompanionConst.SyncItem.isVibrateChecked, Boolean.FALSE.toString());
                                    itemChecked.put(CompanionConst.SyncItem.LEDColor, "0");
                                    NTFPHONECheckedMap.put(_ctx.getPackageName(), itemChecked);
                                    AppSettings.GetInstance().setNTFPhoneCheckedMap(addr, NTFPHONECheckedMap);
                                }
                            }
                        }

                    } else
                        Logger.info(TAG, "context is still not initialed");
                }
            }, "SetupEnvironment").start();

        } catch (Exception e) {
            Logger.info(TAG, "environment failed", e);
        }
    }

}
