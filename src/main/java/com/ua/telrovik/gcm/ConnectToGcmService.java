/*
 * Runs as a background service that registers the current user for GCM notifications of the RECORD
 * app. For each intent it reads the current user ref, gets the shared GcmManager, and passes the
 * user id, the project key string resource and the SDK's notification registration manager to
 * enableGcmNotifications.
 */
package com.ua.telrovik.gcm;

import android.content.Intent;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.gcm.GcmManager;
import com.ua.zenvenix.internal.notifications.NotificationApp;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class ConnectToGcmService extends BaseIntentService {

    @Inject Ua mUaSdk;

    private GcmManager gcmManager;

    public ConnectToGcmService() {
        super("ConnectToGcmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        EntityRef<User> currentUser = mUaSdk.getUserManager().getCurrentUserRef();
        gcmManager = GcmManager.getInstance(getApplicationContext());
        try {
            gcmManager.enableGcmNotifications(NotificationApp.RECORD, currentUser.getId(), getString(R.string.google_project_api_key), mUaSdk.getNotificationRegistrationManager());
        } catch (UaException e) {
            UaLog.error("Registering for GCM failed!" + e.toString());
        }
    }
}
