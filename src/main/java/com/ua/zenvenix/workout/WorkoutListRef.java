package com.ua.zenvenix.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.user.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A page of a user's workouts: /v7.1/workout/?user=&started_after=&range_intersection_start=
 * &range_intersection_end=, times in ISO 8601 UTC.
 */
public class WorkoutListRef implements EntityListRef<Workout> {

    public static final Parcelable.Creator<WorkoutListRef> CREATOR = new Parcelable.Creator<WorkoutListRef>() {
        @Override
        public WorkoutListRef createFromParcel(Parcel source) {
            return new WorkoutListRef(source.readString());
        }

        @Override
        public WorkoutListRef[] newArray(int size) {
            return new WorkoutListRef[size];
        }
    };

    private final String href;

    public WorkoutListRef(String href) {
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

    static String formatUtc(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super("/v7.1/workout/");
        }

        public Builder setUser(EntityRef<User> userRef) {
            setParam("user", userRef == null ? null : userRef.getId());
            return this;
        }

        public Builder setStartedAfter(Date date) {
            setParam("started_after", date == null ? null : formatUtc(date));
            return this;
        }

        public Builder setRangeIntersectionStart(Date date) {
            setParam("range_intersection_start", date == null ? null : formatUtc(date));
            return this;
        }

        public Builder setRangeIntersectionEnd(Date date) {
            setParam("range_intersection_end", date == null ? null : formatUtc(date));
            return this;
        }

        public WorkoutListRef build() {
            return new WorkoutListRef(getHref());
        }
    }
}
