package com.ua.zenvenix.heartrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.user.User;

/**
 * A user's heart rate zones: /v7.1/heart_rate_zones/?user={id}.
 */
public class HeartRateZonesListRef extends LinkListRef<HeartRateZones> {

    public static final Parcelable.Creator<HeartRateZonesListRef> CREATOR = new Parcelable.Creator<HeartRateZonesListRef>() {
        @Override
        public HeartRateZonesListRef createFromParcel(Parcel source) {
            return new HeartRateZonesListRef(source.readString());
        }

        @Override
        public HeartRateZonesListRef[] newArray(int size) {
            return new HeartRateZonesListRef[size];
        }
    };

    private HeartRateZonesListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(HeartRateZonesService.PATH);
        }

        public Builder setUser(EntityRef<User> userRef) {
            setParam("user", userRef == null ? null : userRef.getId());
            return this;
        }

        public HeartRateZonesListRef build() {
            return new HeartRateZonesListRef(getHref());
        }
    }
}
