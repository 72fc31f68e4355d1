package com.ua.zenvenix.heartrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.user.User;

/**
 * A user's heart rate zones: /v7.1/heart_rate_zones/?user={id}.
 */
public class HeartRateZonesListRef implements EntityListRef<HeartRateZones> {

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

    private final String href;

    private HeartRateZonesListRef(String href) {
        this.href = href;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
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
