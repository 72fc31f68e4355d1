package com.ua.zenvenix.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.net.json.DateAdapter;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * A page of a user's workouts: /v7.1/workout/?user=&started_after=&range_intersection_start=
 * &range_intersection_end=, times in ISO 8601 UTC.
 */
public class WorkoutListRef extends LinkListRef<Workout> {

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

    public WorkoutListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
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
            setParam("started_after", DateAdapter.write(date));
            return this;
        }

        public Builder setRangeIntersectionStart(Date date) {
            setParam("range_intersection_start", DateAdapter.write(date));
            return this;
        }

        public Builder setRangeIntersectionEnd(Date date) {
            setParam("range_intersection_end", DateAdapter.write(date));
            return this;
        }

        public WorkoutListRef build() {
            return new WorkoutListRef(getHref());
        }
    }
}
