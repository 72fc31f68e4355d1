/*
 * Gives the SDK's GCM broadcast receiver the app package name and the class name of
 * UAGcmIntentService.
 */
package com.ua.telrovik.gcm;

import com.ua.zenvenix.internal.gcm.receivers.GcmBroadcastReceiver;

public class UAGcmBroadcastReceiver extends GcmBroadcastReceiver {

    @Override
    public String getPackageName() {
       return "com.ua.telrovik";
    }

    @Override
    public String getIntentName() {
        return UAGcmIntentService.class.getName();
    }
}
