package com.ua.zenvenix.activitytype;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;

/**
 * Refers to one activity type: /v7.1/activity_type/{id}/.
 */
public class ActivityTypeRef implements EntityRef<ActivityType> {

    private static final String PATH = "/v7.1/activity_type/%s/";

    public static final Parcelable.Creator<ActivityTypeRef> CREATOR = new Parcelable.Creator<ActivityTypeRef>() {
        @Override
        public ActivityTypeRef createFromParcel(Parcel source) {
            return new ActivityTypeRef(source.readString());
        }

        @Override
        public ActivityTypeRef[] newArray(int size) {
            return new ActivityTypeRef[size];
        }
    };

    private final String id;

    private ActivityTypeRef(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHref() {
        return String.format(PATH, id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActivityTypeRef && (id == null ? ((ActivityTypeRef) o).id == null : id.equals(((ActivityTypeRef) o).id));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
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
        dest.writeString(id);
    }

    public static class Builder {
        private String id;

        public Builder setActivityTypeId(String id) {
            this.id = id;
            return this;
        }

        public ActivityTypeRef build() {
            return new ActivityTypeRef(id);
        }
    }
}
