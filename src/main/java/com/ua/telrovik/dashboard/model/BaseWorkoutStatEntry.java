/*
 * Holds the fields every workout stat entry shares: two ids, start and end times, a duration and a
 * type code. It writes the first five of these to an Android Parcel in a fixed order, and the
 * Parcel constructor reads them back in that same order. Subclasses call super first in both
 * directions and then append their own fields. The two helper readers turn parceled text back into
 * nullable Long or Double values. Each subclass supplies toGameStats to convert itself into a
 * stats object.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;

import java.util.Date;

public abstract class BaseWorkoutStatEntry implements Parcelable {

    /**
     * Kinds of entry; the two basketball subclasses report OFFICIAL or PICKUP from their
     * getEntryType methods.
     */
    public enum EntryType {
        OFFICIAL,
        PICKUP,
        PRACTICE,
    }

    protected String workoutId;

    protected String userId;

    protected Date startTime;

    protected Date endTime;

    protected long duration;

    /**
     * Starts as an empty string, and subclass value constructors overwrite it with a fixed code.
     * It is neither written to nor read from the parcel.
     */
    protected String typeCode = "";

    public abstract WorkoutBaseGameStats toGameStats();

    /**
     * Reads in exactly the order writeToParcel writes: two strings, two serialized Dates, then a
     * long. Subclasses must call this before reading their own fields.
     */
    public BaseWorkoutStatEntry(Parcel in) {
        workoutId = in.readString();
        userId = in.readString();
        startTime = (Date) in.readSerializable();
        endTime = (Date) in.readSerializable();
        duration = in.readLong();
    }

    public BaseWorkoutStatEntry(String workoutId, String userId, Date startTime, Date endTime, long duration) {
        this.workoutId = workoutId;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(workoutId);
        out.writeString(userId);
        out.writeSerializable(startTime);
        out.writeSerializable(endTime);
        out.writeLong(duration);
    }

    public String getWorkoutId() {
        return workoutId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    protected Long readLongFromParcel(Parcel source) {
        String value = source.readString(); // Missing, "null" or unparsable text reads back as null.
        try {
            // An empty string also counts as absent. Text such as "12" parses to 12, while the
            // "null" text that String.valueOf writes for a null value fails to parse and is caught
            // below.
            return value==null || value.isEmpty() ? null:Long.valueOf(value);
        }
        catch(NumberFormatException e) {
            return null;
        }
    }

    protected Double readDoubleFromParcel(Parcel source) {
        String value = source.readString(); // Missing, "null" or unparsable text reads back as null.
        try {
            // Follows the same rule as readLongFromParcel, so "2.5" parses to 2.5 and empty or
            // unparsable text gives null.
            return value==null || value.isEmpty() ? null:Double.valueOf(value);
        }
        catch(NumberFormatException e) {
            return null;
        }
    }
}
