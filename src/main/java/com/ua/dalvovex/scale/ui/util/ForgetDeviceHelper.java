package com.ua.dalvovex.scale.ui.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.htc.logging.Logger;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalvovex.scale.ui.oobe.OOBECSWizardActivity;
import com.ua.dalvovex.scale.ui.settings.CSSettingsActivity;

/** Where the app reaches the scale: its set-up, its settings and forgetting it. */
public final class ForgetDeviceHelper {

    private static final String TAG = "ForgetDeviceHelper";

    private ForgetDeviceHelper() {
    }

    public static void init(Context context) {
        SettingsManager.init(context);
        SessionManager.getInstance().init(context);
        if (context instanceof Application) {
            AppLifecycle.init((Application) context);
        } else if (context.getApplicationContext() instanceof Application) {
            AppLifecycle.init((Application) context.getApplicationContext());
        }
    }

    public static String getPairedBda() {
        return SettingsManager.getInstance().getAddress();
    }

    /** The user's profile changed: the scale needs it written again. */
    public static void setProfileUpdated(boolean updated) {
        if (SettingsManager.getInstance().isRegistered()) {
            SettingsManager.getInstance().setProfileUpdated(updated);
        }
    }

    /** Opens the paired scale's settings, or its set-up when none is paired. */
    public static void launchPairedDevice(Activity activity) {
        if (TextUtils.isEmpty(getPairedBda())) {
            startPairing(activity, null, new Bundle());
        } else {
            activity.startActivity(new Intent(activity, CSSettingsActivity.class));
        }
    }

    /**
     * Starts the set-up wizard with the picker's extras (is_healthbox, cs_bda, calypso_entrance,
     * oobe_complete_intent); the skip intent goes as skip_action.
     */
    public static void startPairing(Activity activity, Intent skipIntent, Bundle oobeBundle) {
        Intent intent = new Intent(activity, OOBECSWizardActivity.class);
        if (oobeBundle != null) {
            intent.putExtras(oobeBundle);
        }
        if (skipIntent != null) {
            intent.putExtra("skip_action", skipIntent);
        }
        activity.startActivity(intent);
    }

    /** Forgets the scale (the paired one when device is null): its connection, its place and its settings. */
    public static void forgetDevice(Context context, Device device, final DeviceCallbacks.ForgetDeviceListener listener) {
        if (context != null) {
            init(context);
        }
        DeviceManager2.getInstance().disconnect();
        DeviceManager2.getInstance().clearDevice();
        SessionManager.getInstance().clear();
        boolean result = true;
        DeviceManager deviceManager = SessionManager.getInstance().getDeviceManager();
        String address = device != null ? device.getAddress() : getPairedBda();
        if (deviceManager != null && address != null) {
            Device remembered = deviceManager.refreshDevice(address);
            if (remembered != null) {
                try {
                    result = deviceManager.forgetDevice(remembered);
                } catch (Exception e) {
                    Logger.error(TAG, "Forgetting the scale failed", e);
                    result = false;
                }
            }
        }
        if (result) {
            SettingsManager.getInstance().clear();
        }
        if (listener != null) {
            final boolean finished = result;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onForgetFinished(finished);
                }
            });
        }
    }
}
