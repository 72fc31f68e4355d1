/*
 * Sets up the watch companion for the "active247" app and, on each channel connect, syncs two
 * notification entries for the last-connected device. A background thread first handles the
 * goal-achieved entry and then the idle-notification entry. For each one it reads that device's
 * notification map from AppSettings, adds a default entry if the key is missing, writes the map
 * back, and then sends that entry's settings over the connection. The static factories build those
 * defaults with every option on and LED colour "0". The idle factory also turns on the device's
 * idle-notification flag.
 */
package com.htc.watch.companion.apps;

import android.content.Context;
import android.text.TextUtils;

import com.htc.comm.core.MessageChannel;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ActiveCompanion247 extends CompanionBase
{
	private static final String TAG = "ActiveCompanion247";
    public static final String ACTIVE_PACKAGE_NAME = "active247";

    public ActiveCompanion247(CommonDispatcher dispatcher,ConnectionUtils conn)
    {
        super(dispatcher,conn);

        _appName = ACTIVE_PACKAGE_NAME;
        _appKeyName = "watch_app_key_active_247";
        // The response package name is looked up from the key name just set, so _appKeyName must
        // be assigned before this call.
        _appRespPkgName  = PlatformVersionChecker.getResponseWatchAppInfo(_ctx, _appKeyName, PlatformVersionChecker.GET_APP_PACKAGE);

    }

    public static String getWatchAppDescription(Context context, String scenario) {
        if(context == null || TextUtils.isEmpty(scenario)){
            return "";
        }
        return "";
    }

    @Override
    public void onChannelConnected(MessageChannel channel){
        super.onChannelConnected(channel);
        // Runs the two syncs on a new thread, off the caller's thread; goal-achieved is always
        // sent before idle-notification.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendGoalAchievedSetting();
                sendIdleNotificationSetting();
            }
        }).start();
    }

    //Help to send some settings after connect
    private void sendGoalAchievedSetting(){
        String addr = AppSettings.GetInstance().getLastDeviceAddress();
        LinkedHashMap<String, HashMap<SyncItem, String>> settings = AppSettings.GetInstance().getNotificationCheckedMap(addr);
        String pkgName = "option_key_goal_achieved";
        // Defaults are added only when the key is absent, so a stored entry the user has already
        // changed is kept; the send below happens in both cases.
        if (!settings.containsKey(pkgName)) {
            HashMap<SyncItem, String> syncMap = ActiveCompanion247.newGoalAchievedSyncMap();
            settings.put(pkgName, syncMap);
            // The whole map for this address is written back, not just the new entry.
            AppSettings.GetInstance().setNotificationCheckedMap(addr, settings);
        }
        CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, "option_key_goal_achieved", "option_key_goal_achieved");
    }

    //Help to send some settings after connect
    private void sendIdleNotificationSetting() {
        String addr = AppSettings.GetInstance().getLastDeviceAddress();
        LinkedHashMap<String, HashMap<SyncItem, String>> settings = AppSettings.GetInstance().getNotificationCheckedMap(addr);
        String pkgName = "idle_notification";
        // Same pattern as the goal-achieved sync; only the key and the factory differ.
        if (!settings.containsKey(pkgName)) {
            // This factory also sets the idle-notification flag for addr, so the flag is forced on
            // only when the entry is first created here.
            HashMap<SyncItem, String> syncMap = ActiveCompanion247.newIdleNotificationSyncMap(addr);
            settings.put(pkgName, syncMap);
            AppSettings.GetInstance().setNotificationCheckedMap(addr, settings);
        }
        CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, "idle_notification", "idle_notification");
    }
    
    /**
     * Default entry: the four check options are stored as the string "true", LEDColor is "0", and
     * respPackageName repeats the map key it is stored under.
     */
    public static HashMap<SyncItem, String> newGoalAchievedSyncMap() {
        final HashMap<SyncItem, String> goalAchievedSyncMap = new HashMap<SyncItem, String>();
        goalAchievedSyncMap.put(SyncItem.isEnabled, Boolean.TRUE.toString());
        goalAchievedSyncMap.put(SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
        goalAchievedSyncMap.put(SyncItem.isVibrateChecked, Boolean.TRUE.toString());
        goalAchievedSyncMap.put(SyncItem.isLEDChecked, Boolean.TRUE.toString());
        goalAchievedSyncMap.put(SyncItem.LEDColor, "0");
        goalAchievedSyncMap.put(SyncItem.respPackageName, "option_key_goal_achieved");
        return goalAchievedSyncMap;
    }

    public static HashMap<SyncItem, String> newIdleNotificationSyncMap(String deviceAddr) {
        final HashMap<SyncItem, String> idleNotificationSyncMap = new HashMap<SyncItem, String>();
        idleNotificationSyncMap.put(SyncItem.isEnabled, Boolean.TRUE.toString());
        idleNotificationSyncMap.put(SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
        idleNotificationSyncMap.put(SyncItem.isVibrateChecked, Boolean.TRUE.toString());
        idleNotificationSyncMap.put(SyncItem.isLEDChecked, Boolean.TRUE.toString());
        idleNotificationSyncMap.put(SyncItem.LEDColor, "0");
        idleNotificationSyncMap.put(SyncItem.respPackageName, "idle_notification");
        // Side effect on shared settings, separate from the returned map: callers get the flag set
        // even if they discard the map.
        AppSettings.GetInstance().setIdleNotification(deviceAddr, true);
        return idleNotificationSyncMap;
    }
}
