/*
 * Holds a baseball practice session, made up of a practice type, notes, average heart rate,
 * repetitions, minutes and meters, and builds a PracticeBaseballStatEntry from it after checking
 * that workoutId and userId are set. There is no copy constructor, so values arrive only through
 * the chained setters or from a Parcel. writeToParcel and the Parcel constructor mirror each other
 * field for field. CREATOR, which getCreator also returns, ties the two together for Android.
 */
package com.ua.telrovik.dashboard.model.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions;
import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.PracticeBaseballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Date;

/**
 * Setters assign without checks and return this for chaining.
 */
public class PracticeBaseballStatBuilder extends BaseWorkoutStatBuilder {

    /**
     * Parcelled as its getValue text and restored with BaseballPracticeType.fromValue.
     */
    private DashboardSpinnerOptions.BaseballPracticeType statCategory;
    private String notes;
    /**
     * Nullable measurements. They are passed to the entry in the order heartRateAverage,
     * distanceMeters, repetitions, durationMinutes, which is not the order declared here.
     */
    private Long heartRateAverage;
    private Long repetitions;
    private Long durationMinutes;
    private Long distanceMeters;

    /**
     * Starts empty; workoutId and userId have to be set before build.
     */
    public PracticeBaseballStatBuilder() {
    }

    /**
     * Checks workoutId and userId through Precondition.isNotNull, then passes the stored endTime
     * to the entry as set rather than using the current time.
     */
    public PracticeBaseballStatEntry build() {
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        return new PracticeBaseballStatEntry(workoutId, userId, startTime, endTime, duration, statCategory, notes, heartRateAverage,
                distanceMeters, repetitions, durationMinutes);
    }

    /**
     * Delegates to build, so the base builder type yields the same checked entry.
     */
    @Override
    public BaseWorkoutStatEntry buildEntry() {
        return build();
    }

    public PracticeBaseballStatBuilder setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }

    public PracticeBaseballStatBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PracticeBaseballStatBuilder setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Takes a primitive long, so duration cannot be passed as null.
     */
    public PracticeBaseballStatBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public PracticeBaseballStatBuilder setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public DashboardSpinnerOptions.BaseballPracticeType getStatCategory() {
        return statCategory;
    }

    public PracticeBaseballStatBuilder setStatCategory(DashboardSpinnerOptions.BaseballPracticeType statCategory) {
        this.statCategory = statCategory;
        return this;
    }

    /**
     * Returns the same instance held in the static CREATOR field.
     */
    public static Parcelable.Creator<PracticeBaseballStatBuilder> getCreator() {
        return CREATOR;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor, and distanceMeters comes before
     * repetitions in both. A null statCategory is written as a null string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workoutId);
        dest.writeString(userId);
        dest.writeSerializable(startTime);
        dest.writeSerializable(endTime);
        dest.writeLong(duration);
        dest.writeString(statCategory == null ? null : statCategory.getValue());
        dest.writeString(notes);
        // Measurements go out as String.valueOf text, so heartRateAverage = 140 becomes "140" and
        // null becomes "null".
        dest.writeString(String.valueOf(heartRateAverage));
        dest.writeString(String.valueOf(distanceMeters));
        dest.writeString(String.valueOf(repetitions));
        dest.writeString(String.valueOf(durationMinutes));
    }

    /**
     * Reads each field in the order writeToParcel wrote it, so any change to one side needs the
     * same change to the other.
     */
    public PracticeBaseballStatBuilder(Parcel source){
        workoutId = source.readString();
        userId = source.readString();
        startTime = (Date) source.readSerializable();
        endTime = (Date) source.readSerializable();
        duration = source.readLong();
        statCategory = DashboardSpinnerOptions.BaseballPracticeType.fromValue(source.readString());
        notes = source.readString();
        heartRateAverage = readOptionalLong(source);
        distanceMeters = readOptionalLong(source);
        repetitions = readOptionalLong(source);
        durationMinutes = readOptionalLong(source);
    }

    /**
     * createFromParcel passes the parcel to the Parcel constructor, and newArray returns an
     * all-null typed array.
     */
    public static final Parcelable.Creator<PracticeBaseballStatBuilder> CREATOR = new Parcelable.Creator<PracticeBaseballStatBuilder>() {
        @Override
        public PracticeBaseballStatBuilder createFromParcel(Parcel source) {
            return new PracticeBaseballStatBuilder(source);
        }

        @Override
        public PracticeBaseballStatBuilder[] newArray(int size) {
            return new PracticeBaseballStatBuilder[size];
        }
    };

    /**
     * Notes are free text carried with writeString and readString.
     */
    public String getNotes() {
        return notes;
    }

    public PracticeBaseballStatBuilder setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public Long getHeartRateAverage() {
        return heartRateAverage;
    }

    /**
     * Like the other measurement setters, it stores any Long, null included, with no range check.
     */
    public PracticeBaseballStatBuilder setHeartRateAverage(Long heartRateAverage) {
        this.heartRateAverage = heartRateAverage;
        return this;
    }

    public Long getRepetitions() {
        return repetitions;
    }

    public PracticeBaseballStatBuilder setRepetitions(Long repetitions) {
        this.repetitions = repetitions;
        return this;
    }

    public Long getDurationMinutes() {
        return durationMinutes;
    }

    public PracticeBaseballStatBuilder setDurationMinutes(Long durationMinutes) {
        this.durationMinutes = durationMinutes;
        return this;
    }

    public Long getDistanceMeters() {
        return distanceMeters;
    }

    public PracticeBaseballStatBuilder setDistanceMeters(Long distanceMeters) {
        this.distanceMeters = distanceMeters;
        return this;
    }
}
