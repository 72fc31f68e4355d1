package com.ua.zenvenix.internal.notifications.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Whether a registration (a device, or an email address) gets one category of notification:
 * {"name", "category", "subscribed"}; links: self, registration.
 */
public class NotificationSubscription extends ApiTransferObject implements Entity<EntityRef<NotificationSubscription>> {

    public static final Parcelable.Creator<NotificationSubscription> CREATOR = GsonParcels.creator(NotificationSubscription.class);

    @SerializedName("name")
    String name;
    @SerializedName("category")
    String category;
    @SerializedName("subscribed")
    Boolean subscribed;

    @Override
    public EntityRef<NotificationSubscription> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<NotificationSubscription>(self.getId(), self.getHref());
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
