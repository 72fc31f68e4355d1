/*
 * Handles a broadcast that carries a notification id by telling NotificationUtils to drop that GCM
 * notification id. The field is injected in the constructor, so it is ready before onReceive.
 */
package com.ua.telrovik.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.NotificationUtils;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

public class CancelNotificationBroadcastReceiver extends BroadcastReceiver {

    @Inject NotificationUtils mNotificationUtil;

    public CancelNotificationBroadcastReceiver() {
        BaseApplication.inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationId = intent.getIntExtra("notification_id", -1);

        UaLog.debug("Delete notification: " + notificationId);

        // A missing extra reads as -1, so an intent without an id is logged and otherwise ignored.
        if (notificationId >= 0) {
            mNotificationUtil.removeGcmNotificationId(notificationId);
        }
    }
}
