package com.ua.dalvovex.hrm.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ua.dalvovex.hrm.ui.oobe.OOBECHWizardActivity;
import com.ua.dalvovex.hrm.ui.settings.CHSettingsActivity;
import com.ua.dalvovex.hrm.ui.settings.data.UpdateSettings;

/** Where the app reaches the chest heart-rate monitor: its set-up, its settings and forgetting it. */
public final class HrmDeviceUtils {

    private static Context appContext;

    private HrmDeviceUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        DeviceInfo.init(appContext);
        SessionManager.getInstance().init(appContext);
        UpdateSettings.init(appContext);
        FirmwareManager.getInstance().init(appContext);
    }

    public static String getPairedAddress() {
        return DeviceInfo.getInstance().getDeviceAddress();
    }

    public static String getPairedBda() {
        return getPairedAddress();
    }

    /** Stores the monitor that the set-up paired. */
    public static void savePairedDevice(String address, String name) {
        DeviceInfo.getInstance().setDevice(address, name);
    }

    /** Opens the paired monitor's settings, or its set-up when none is paired. */
    public static void launchPairedDevice(Activity activity) {
        if (TextUtils.isEmpty(getPairedAddress())) {
            startPairing(activity, null, new Bundle());
        } else {
            activity.startActivity(new Intent(activity, CHSettingsActivity.class));
        }
    }

    /**
     * Starts the set-up wizard with the picker's extras (is_healthbox, ch_bda, calypso_entrance,
     * oobe_complete_intent); the skip intent goes as skip_action.
     */
    public static void startPairing(Activity activity, Intent skipIntent, Bundle oobeBundle) {
        Intent intent = new Intent(activity, OOBECHWizardActivity.class);
        if (oobeBundle != null) {
            intent.putExtras(oobeBundle);
        }
        if (skipIntent != null) {
            intent.putExtra("skip_action", skipIntent);
        }
        activity.startActivity(intent);
    }

    public static void forgetDevice(Context context, UpdateSettings settings,
                                    ForgetDeviceUtils.ForgetResultListener listener) {
        if (appContext == null && context != null) {
            init(context);
        }
        ForgetDeviceUtils.forget(settings, listener);
    }
}
