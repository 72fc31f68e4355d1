package com.ua.zenvenix.internal.notifications.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of notification subscriptions, under _embedded.notification_subscriptions.
 */
public class NotificationSubscriptionList extends AbstractEntityList<NotificationSubscription> {

    public static final Parcelable.Creator<NotificationSubscriptionList> CREATOR = new Parcelable.Creator<NotificationSubscriptionList>() {
        @Override
        public NotificationSubscriptionList createFromParcel(Parcel source) {
            return new NotificationSubscriptionList(source);
        }

        @Override
        public NotificationSubscriptionList[] newArray(int size) {
            return new NotificationSubscriptionList[size];
        }
    };

    public NotificationSubscriptionList() {
        super();
    }

    private NotificationSubscriptionList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "notification_subscriptions";
    }
}
