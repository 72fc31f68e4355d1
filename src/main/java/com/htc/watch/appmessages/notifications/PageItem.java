/*
 * Pairs a package name and a numeric notification id, kept as a decimal string such as "42", with
 * the notification's wrapped text fields.
 */
package com.htc.watch.appmessages.notifications;

import android.app.Notification;
import android.content.Context;

public class PageItem {
    public final String package_name;
    public final String id;
    public final NotificationWrapper notification;

    public PageItem(String packageName, int id, Notification notification, Context context) {
        this.package_name = packageName;
        this.id = Integer.toString(id);
        this.notification = new NotificationWrapper(notification, context);
    }
}
