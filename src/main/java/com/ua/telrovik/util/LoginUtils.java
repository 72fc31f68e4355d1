package com.ua.telrovik.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.htc.logging.Logger;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceCallbacks;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;
import com.ua.dalvovex.scale.ui.util.ForgetDeviceHelper;
import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.core.database.DatabaseActionFailedException;
import com.ua.dalnelia.core.database.DatabaseNotInitializedException;
import com.ua.telrovik.login.navigation.ForgetDevicesEvent;
import com.ua.telrovik.otto.EventBus;

public class LoginUtils {

    public static final String TAG = LoginUtils.class.getSimpleName();


    /**
     * Forgets the Calypso band, scale and HRM devices.
     *
     * @param eventBus  bus the forget event for the band is posted on
     * @param context   context used to forget the scale and HRM
     * @param forgetAll flag passed on with the posted forget event
     */
    public static void clearCalypsoDevices(@NonNull EventBus eventBus, @NonNull Context context, boolean forgetAll) {
        // Each half runs independently: a null bus still lets the scale and HRM be forgotten, and
        // a null context still posts the band event. The band is forgotten through the posted
        // ForgetDevicesEvent, not directly here.
        if (eventBus != null) {
            eventBus.post(new ForgetDevicesEvent(forgetAll), 500L);
        } else {
            Logger.e(TAG, "Cannot forget CalypsoBand, eventBus is null.");
        }

        if (context != null) {
            ForgetDeviceHelper.forgetDevice(context, null, null);
            HrmDeviceUtils.forgetDevice(context, null,(HrmDeviceCallbacks.ForgetDeviceListener) null);
        } else {
            Logger.e(TAG, "Cannot forget  CalypsoScale or CalypsoHRM, context is null.");
        }
    }

    public static void clearDeviceManager(DeviceManager deviceManager) {
        // Database failures are logged and swallowed, so callers cannot tell whether any device
        // was forgotten. A null deviceManager throws.
        try {
            deviceManager.forgetAllDevices();
        } catch (DatabaseNotInitializedException | DatabaseActionFailedException e) {
            DeviceLog.error("Could Not forget all remembered Devices");
        }
    }
}
