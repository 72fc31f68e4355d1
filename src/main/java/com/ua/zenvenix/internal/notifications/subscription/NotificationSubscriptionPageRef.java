package com.ua.zenvenix.internal.notifications.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;

/**
 * This class contains the addressing information needed to fetch a page of subscriptions from the server.
 */
public class NotificationSubscriptionPageRef implements EntityListRef<NotificationSubscription> {


    /**
     * Holds the full href. Both constructors overwrite this default.
     */
    private String params = "";

    /**
     * Reads back the single string that writeToParcel writes; the two must stay in step.
     */
    private NotificationSubscriptionPageRef(Parcel in) {
        params = in.readString();
    }

    private NotificationSubscriptionPageRef(NotificationSubscriptionPageRef.Builder b) {
        this.params = b.getHref();
    }


    @Override
    public String getId() {
        // A page ref has no id and is addressed only by href.
        return null;
    }

    @Override
    public String getHref() {
        return params;
    }

    /**
     * Returns the builder object so that we can build a Reference.
     */
    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.params);
    }

    /**
     * This class is used to build all of the Parameters for the page request.
     */
    public static class Builder {

        private String registrationId;

        private Builder() {
        }

        public Builder setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
            return this;
        }

        public String getHref() {
            StringBuilder sb = new StringBuilder();
            // Fixed path for the current user, narrowed to one registration when one is set.
            sb.append("/users/me/notificationSubscriptions/");
            if (registrationId != null) {
                sb.append("?registration_id=").append(registrationId);
            }

            return sb.toString();
        }

        public NotificationSubscriptionPageRef build() {
            return new NotificationSubscriptionPageRef(this);
        }
    }

    public static Parcelable.Creator<NotificationSubscriptionPageRef> CREATOR = new Parcelable.Creator<NotificationSubscriptionPageRef>() {
        @Override
        public NotificationSubscriptionPageRef createFromParcel(Parcel source) {
            return new NotificationSubscriptionPageRef(source);
        }
        @Override
        public NotificationSubscriptionPageRef[] newArray(int size) {
            return new NotificationSubscriptionPageRef[size];
        }
    };
}
