package com.ua.dalvovex.hrm.ui.util;

import android.os.Handler;
import android.os.Looper;

import com.htc.logging.Logger;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalvovex.hrm.ui.settings.data.UpdateSettings;

/** Forgets the paired monitor: its connection, its place among the remembered devices and its data. */
public final class ForgetDeviceUtils {

    private static final String TAG = "ForgetDeviceUtils";

    public interface ForgetResultListener {
        void onForgetFinished(boolean result);
    }

    private ForgetDeviceUtils() {
    }

    static void forget(UpdateSettings settings, final ForgetResultListener listener) {
        boolean result = true;
        SessionManager session = SessionManager.getInstance();
        session.clear();
        DeviceManager deviceManager = session.getDeviceManager();
        String address = DeviceInfo.getInstance().getDeviceAddress();
        if (deviceManager != null && address != null) {
            Device device = deviceManager.refreshDevice(address);
            if (device != null) {
                try {
                    result = deviceManager.forgetDevice(device);
                } catch (Exception e) {
                    Logger.error(TAG, "Forgetting the monitor failed", e);
                    result = false;
                }
            }
        }
        if (result) {
            DeviceInfo.getInstance().clear();
            if (settings != null) {
                settings.clear();
            }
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
