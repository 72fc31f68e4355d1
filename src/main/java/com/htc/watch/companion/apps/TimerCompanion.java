/*
 * Registers the timer watch app under the name "timer" and, when the message channel connects,
 * pushes its notification settings to the watch on a background thread unless the stored settings
 * for the last device turn them off. A static helper builds a short text summary of which
 * notification modes (screen, vibrate) are checked for a given device address. The summary comes
 * from the same per-device notification map that the connect path reads.
 */
package com.htc.watch.companion.apps;

import android.content.Context;
import android.text.TextUtils;

import com.htc.comm.core.MessageChannel;
import com.htc.res.AppResources;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TimerCompanion extends CompanionBase {

    private static final String TAG = "TimerCompanion";

    public static final String TIMER_COMPANION_APP_NAME = "timer";

    public TimerCompanion(CommonDispatcher caller, ConnectionUtils conn)
    {
        super(caller, conn);

        _appName = TIMER_COMPANION_APP_NAME;
        _appKeyName = "watch_app_key_timer";
        // The key name must be set first because it is passed to this lookup; the resulting
        // package name is what CommonDispatcher.getCompanionByPackageName matches against.
        _appRespPkgName = PlatformVersionChecker.getResponseWatchAppInfo(_ctx, _appKeyName, PlatformVersionChecker.GET_APP_PACKAGE);
    }

    @Override
    public void init()
    {
        super.init();
    }

    @Override
    public void deinit()
    {
        super.deinit();
    }

    @Override
    public void onChannelConnected(MessageChannel channel)
    {
        // Runs on a new thread so the connect callback, which CommonDispatcher.onChannelConnected
        // calls for each companion in turn, is not held up by reading settings and sending.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if(isShowNotification()){
                    CommonUtils.sendNTFSettings(_conn, _appKeyName, _appRespPkgName);
                }
            }
        }).start();
    }

    @Override
    public void onChannelDisconnected(MessageChannel channel)
    {

    }

	/**
	 * Defaults to true, so a null connection, a missing timer entry, a null entry or a missing
	 * isEnabled item all leave notifications on. Boolean.parseBoolean is true only for "true" in
	 * any case, so a stored "false", "yes" or null turns them off.
	 */
	private boolean isShowNotification(){
        boolean bEnable = true;
        if(_conn != null ){
            final AppSettings app = AppSettings.GetInstance();
            LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> values = app.getNotificationCheckedMap(app.getLastDeviceAddress());

            if(values.containsKey("watch_app_key_timer")){
                HashMap<CompanionConst.SyncItem, String> notifyItem = values.get("watch_app_key_timer");

                if(notifyItem ==null)
                    return bEnable;

                if(notifyItem.containsKey(CompanionConst.SyncItem.isEnabled)){
                      String watchappCheckState = notifyItem.get(CompanionConst.SyncItem.isEnabled);
                      bEnable = Boolean.parseBoolean(watchappCheckState);
                }
            }
        }
        return bEnable;
    }

    /**
     * Returns "" for a null context or an empty address. With no stored timer entry, modeMap stays
     * empty, every get returns null, parseBoolean(null) is false, and the result is "".
     */
    public static String getWatchAppDescription(Context ctx, String lastDeviceAddr){
        String des = "";
        if(ctx == null || TextUtils.isEmpty(lastDeviceAddr))
            return des;

        final AppSettings app = AppSettings.GetInstance();
        LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> values = app.getNotificationCheckedMap(lastDeviceAddr);
        HashMap<CompanionConst.SyncItem, String> modeMap;
        modeMap = new HashMap<>();
        if(values != null && values.containsKey("watch_app_key_timer")){
            modeMap = values.get("watch_app_key_timer");
        }

        boolean bScreen = Boolean.parseBoolean(modeMap.get(CompanionConst.SyncItem.isOnScreenChecked));
        boolean bVibrate = Boolean.parseBoolean(modeMap.get(CompanionConst.SyncItem.isVibrateChecked));
        Boolean.parseBoolean(modeMap.get(CompanionConst.SyncItem.isLEDChecked));

        List<String> mode = new ArrayList<String>();
        if(bScreen)
            mode.add(ctx.getResources().getString(AppResources.string.wardrobe_pref_screen));
        if(bVibrate)
            mode.add(ctx.getResources().getString(AppResources.string.wardrobe_pref_vibrate));

        // The number of checked modes picks the format. With screen and vibrate both true, the
        // list is [screen, vibrate] and the two labels fill wardrobe_pref_ntf3 in that order. One
        // mode yields its label alone, and none leaves "".
        switch(mode.size()){
            case 3:
                des = ctx.getResources().getString(AppResources.string.wardrobe_pref_ntf2, mode.get(0) , mode.get(1), mode.get(2));
                break;
            case 2:
                des = ctx.getResources().getString(AppResources.string.wardrobe_pref_ntf3, mode.get(0) , mode.get(1));
                break;
            case 1:
                des = mode.get(0);
                break;
            case 4:
                des = ctx.getResources().getString(AppResources.string.wardrobe_pref_ntf1, mode.get(0));
            default:
                break;
        }
        return des;
    }

}
