/*
 * Turns off GCM notifications and, when asked, logs the user out. Callers start it either through
 * start, which sends no extra, or through startDisconnect, which puts the should_logout flag in
 * the intent. onHandleIntent disables notifications through GcmManager first and only then checks
 * the flag.
 */
package com.ua.telrovik.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.gcm.GcmManager;

import javax.inject.Inject;

public class DisconnectNotificationsService extends BaseIntentService {

    @Inject Ua mUaSdk;
    @Inject SharedPreferencesUtils mSharedPreferences;

    public DisconnectNotificationsService() {
        super("DisconnectNotificationsService");
    }

    /**
     * Without the extra the flag reads false, so this path only disables notifications.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, DisconnectNotificationsService.class));
    }

    public static void startDisconnect(Activity activity, boolean shouldLogout) {
        Intent unregister = new Intent(activity, DisconnectNotificationsService.class);
        unregister.putExtra("should_logout", shouldLogout);
        activity.startService(unregister);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean shouldLogout = intent.getBooleanExtra("should_logout", false);
        try {
            GcmManager.getInstance(getApplicationContext()).disableNotifications(mUaSdk.getNotificationRegistrationManager());
        } catch (UaException e) {
            e.printStackTrace();
        }
        // Logout needs both the intent flag and the stored preference to be true. For example,
        // startDisconnect(activity, true) with the preference false still only disables
        // notifications, and a failure while disabling is printed without skipping this check.
        if (shouldLogout && mSharedPreferences.isShouldLogUserOut()) {
            mUaSdk.logout(new LogoutCallback(this));
            mSharedPreferences.setDisplayHeightWeightDialog(true);
        }
    }
}
