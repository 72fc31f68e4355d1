/*
 * Holds a notification keyed by a SideChannelItemId together with the package it came from. The
 * nested wrapper puts it into message form, using the id's string key and a NotificationWrapper of
 * the notification.
 */
package com.htc.watch.appmessages.notifications;

import android.app.Notification;
import android.content.Context;

public class SideChannelItem {
    public final SideChannelItemId id;
    public final String originalPackageName;
    public final Notification notification;

    public SideChannelItem(SideChannelItemId id, String originalPackageName, Notification notification) {
        this.id = id;
        this.originalPackageName = originalPackageName;
        this.notification = notification;
    }

    public static class SideChannelItemWrapper {
        public final String package_name;
        public final String id;
        public final NotificationWrapper notification;

        public SideChannelItemWrapper(SideChannelItem item, Context context) {
            this.package_name = item.originalPackageName;
            // The key has the form package:id:tag, for example "pkg:7:null_tag" when there is no
            // tag.
            this.id = item.id.getKey();
            this.notification = new NotificationWrapper(item.notification, context);
        }
    }
}
