package com.ua.telrovik.notification;

import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;

import com.ua.zenvenix.internal.gcm.GcmMessage;

/**
 * One notification while it is being built: the push message it came from (if any), its id and
 * tag, texts, deep link, tap intent and builder.
 */
public class NotificationContext {

    private GcmMessage notification;
    private int notificationId;
    private String tag;
    private String title;
    private String message;
    private String deepLink;
    private PendingIntent contentIntent;
    private NotificationCompat.Builder builder;

    public NotificationContext() {
    }

    NotificationContext(GcmMessage notification, int notificationId) {
        this.notification = notification;
        this.notificationId = notificationId;
        this.deepLink = notification.getData("url");
        this.message = notification.getAlert();
    }

    public GcmMessage getNotification() {
        return notification;
    }

    public GcmMessage getPayload() {
        return notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * The deep link; with showKeyboard, one that opens its screen with the keyboard up.
     */
    public String getDeepLink(boolean showKeyboard) {
        return showKeyboard && deepLink != null
                ? deepLink + (deepLink.indexOf('?') >= 0 ? "&" : "?") + "show_keyboard=true"
                : deepLink;
    }

    public String getDeeplink(boolean showKeyboard) {
        return getDeepLink(showKeyboard);
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public NotificationCompat.Builder getActionBuilder() {
        return builder;
    }

    void setBuilder(NotificationCompat.Builder builder) {
        this.builder = builder;
    }
}
