package com.ua.zenvenix.internal.notifications.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of notification registrations, under _embedded.notification_registrations.
 */
public class NotificationRegistrationList extends AbstractEntityList<NotificationRegistration> {

    public static final Parcelable.Creator<NotificationRegistrationList> CREATOR = new Parcelable.Creator<NotificationRegistrationList>() {
        @Override
        public NotificationRegistrationList createFromParcel(Parcel source) {
            return new NotificationRegistrationList(source);
        }

        @Override
        public NotificationRegistrationList[] newArray(int size) {
            return new NotificationRegistrationList[size];
        }
    };

    public NotificationRegistrationList() {
        super();
    }

    private NotificationRegistrationList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "notification_registrations";
    }
}
