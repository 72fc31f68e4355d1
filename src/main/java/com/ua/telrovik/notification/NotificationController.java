package com.ua.telrovik.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ua.telrovik.R;
import com.ua.telrovik.config.SplashActivity;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.util.NotificationUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows a notification built in a NotificationContext. A tap opens the app at its deep link.
 */
@Singleton
public class NotificationController {

    private final Context appContext;
    private final NotificationUtils notificationUtils;

    @Inject
    public NotificationController(@ForApplication Context appContext, NotificationUtils notificationUtils) {
        this.appContext = appContext;
        this.notificationUtils = notificationUtils;
    }

    public void show(NotificationContext context) {
        if (context.getNotificationId() == 0) {
            context.setNotificationId(notificationUtils.getNewNotificationId());
        }
        String title = context.getTitle() != null ? context.getTitle() : appContext.getString(R.string.app_name);
        Intent intent = new Intent(appContext, SplashActivity.class).putExtra("notification_id", context.getNotificationId());
        String deepLink = context.getDeepLink(false);
        if (deepLink != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(deepLink));
        }
        if (context.getContentIntent() == null) {
            context.setContentIntent(PendingIntent.getActivity(appContext, context.getNotificationId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.ua_notification)
                .setContentTitle(title)
                .setContentText(context.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(context.getMessage()))
                .setAutoCancel(true)
                .setContentIntent(context.getContentIntent());
        context.setBuilder(builder);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(context.getTag(), context.getNotificationId(), builder.build());
    }
}
