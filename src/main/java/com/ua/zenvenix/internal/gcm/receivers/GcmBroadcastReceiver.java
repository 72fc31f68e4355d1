package com.ua.zenvenix.internal.gcm.receivers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Handle a GCM Broadcast message.
 */
public abstract class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

   /**
    * Final, so subclasses only name the target service. startWakefulService takes a wake lock that
    * GcmIntentService releases through completeWakefulIntent.
    */
   @Override
    public final void onReceive(Context context, Intent intent) {
        // Explicitly specify the service that will handle the intent.
        ComponentName comp = new ComponentName(getPackageName(), getIntentName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }

    public abstract String getIntentName();

    public abstract String getPackageName();
}
