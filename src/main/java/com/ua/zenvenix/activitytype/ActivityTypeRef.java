package com.ua.zenvenix.activitytype;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Refers to one activity type: /v7.1/activity_type/{id}/.
 */
public class ActivityTypeRef extends LinkEntityRef<ActivityType> {

    private static final String PATH = "/v7.1/activity_type/%s/";

    public static final Parcelable.Creator<ActivityTypeRef> CREATOR = new Parcelable.Creator<ActivityTypeRef>() {
        @Override
        public ActivityTypeRef createFromParcel(Parcel source) {
            return new ActivityTypeRef(source);
        }

        @Override
        public ActivityTypeRef[] newArray(int size) {
            return new ActivityTypeRef[size];
        }
    };

    private ActivityTypeRef(String id) {
        super(id, String.format(PATH, id));
    }

    private ActivityTypeRef(Parcel in) {
        super(in);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActivityTypeRef && (getId() == null ? ((ActivityTypeRef) o).getId() == null : getId().equals(((ActivityTypeRef) o).getId()));
    }

    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }

    public static Builder getBuilder() {
        return new Builder();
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
