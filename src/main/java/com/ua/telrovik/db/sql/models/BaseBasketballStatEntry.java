/*
 * Abstract Parcelable base holding the workout id, user id, start time and duration shared by all
 * stat entries. The Parcel constructor reads these four in the order writeToParcel writes them.
 * OfficialBasketballStatEntry and PickupBasketballStatEntry call super first in both directions,
 * so their own fields follow these four in the parcel. getType lets callers tell subclasses apart
 * without instanceof.
 */
package com.ua.telrovik.db.sql.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public abstract class BaseBasketballStatEntry implements Parcelable {
    protected String workoutId;
    protected String userId;
    protected Date startTime;
    protected long duration;

    public BaseBasketballStatEntry (String workoutId, String userId, Date startTime, long duration) {
        this.workoutId = workoutId;
        this.userId = userId;
        this.startTime = startTime;
        this.duration = duration;
    }

    public BaseBasketballStatEntry (Parcel parcel) {
        workoutId = parcel.readString();
        userId = parcel.readString();
        // startTime is carried as a Serializable, not as a millisecond long.
        startTime = (Date) parcel.readSerializable();
        duration = parcel.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(workoutId);
        parcel.writeString(userId);
        parcel.writeSerializable(startTime);
        parcel.writeLong(duration);
    }

    public String getWorkoutId () {
        return workoutId;
    }

    public String getUserId () {
        return userId;
    }

    public Date getStartTime () {
        return startTime;
    }

    public long getDuration () {
        return duration;
    }

    public abstract StatType getType ();

}
