/*
 * Models a baseball practice session: a practice type, free-text notes, repetitions, a duration in
 * minutes, a distance in meters and an average heart rate. The practice type enters as a
 * BaseballPracticeType but is stored and parceled only as its string value, so getPracticeType
 * returns a String. writeToParcel and the Parcel constructor handle the fields in the same order
 * after the base fields. toGameStats builds BaseballPracticeStats from the entry.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BaseballPracticeType;
import com.ua.telrovik.dashboard.model.json.workout.BaseballPracticeStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;

import java.util.Date;

public class PracticeBaseballStatEntry extends BaseWorkoutStatEntry {

    /**
     * Holds the string value of a BaseballPracticeType rather than the enum itself.
     */
    private String practiceType;
    private String notes;
    private Long repetitions;
    /**
     * A nullable field of its own, held apart from the inherited duration. The two are stored and
     * parceled independently.
     */
    private Long durationMinutes;
    private Long distanceMeters;
    private Long heartRateAverage;

    public PracticeBaseballStatEntry(String workoutId,
                                     String userId,
                                     Date startTime,
                                     Date endTime,
                                     long duration,
                                     BaseballPracticeType practiceType,
                                     String notes,
                                     Long repetitions,
                                     Long durationMinutes,
                                     Long distanceMeters,
                                     Long heartRateAverage) {
        // Stores the shared ids, times and duration in the base class before any practice field is
        // set.
        super(workoutId, userId, startTime, endTime, duration);

        // Keeps only the enum's getValue text, which is also what gets parceled.
        this.practiceType = practiceType.getValue();
        this.notes = notes;
        this.repetitions = repetitions;
        this.durationMinutes = durationMinutes;
        this.distanceMeters = distanceMeters;
        this.heartRateAverage = heartRateAverage;

        // Tags entries built here with code "107". The Parcel constructor leaves the base default
        // in place.
        this.typeCode = "107";
    }

    /**
     * Reads the type and notes as plain strings with no enum lookup, then the four counts, in the
     * order writeToParcel writes them.
     */
    public PracticeBaseballStatEntry(Parcel in) {
        super(in);

        practiceType = in.readString();
        notes = in.readString();
        repetitions = readLongFromParcel(in);
        durationMinutes = readLongFromParcel(in);
        distanceMeters = readLongFromParcel(in);
        heartRateAverage = readLongFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // practiceType is already text, so it is written directly without any getValue call.
        out.writeString(practiceType);
        out.writeString(notes);
        // The counts are written as text, so 10 becomes "10" and null becomes "null", and both
        // read back unchanged through readLongFromParcel.
        out.writeString(String.valueOf(repetitions));
        out.writeString(String.valueOf(durationMinutes));
        out.writeString(String.valueOf(distanceMeters));
        out.writeString(String.valueOf(heartRateAverage));
    }

    /**
     * Android's Parcelable factory. createFromParcel and newArray delegate to createEntry and
     * createArray.
     */
    public static final Creator<PracticeBaseballStatEntry> CREATOR = new Creator<PracticeBaseballStatEntry>() {
        public PracticeBaseballStatEntry createEntry(Parcel in) {
            return new PracticeBaseballStatEntry(in);
        }

        public PracticeBaseballStatEntry[] createArray(int size) {
            return new PracticeBaseballStatEntry[size];
        }

        @Override
        public PracticeBaseballStatEntry createFromParcel(Parcel source) {
            return createEntry(source);
        }

        @Override
        public PracticeBaseballStatEntry[] newArray(int size) {
            return createArray(size);
        }
    };

    /**
     * Another name for the base startTime. Setting it changes what getStartTime returns and what
     * gets parceled.
     */
    public Date getSessionStartTime() {
        return startTime;
    }

    public void setSessionStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getPracticeType() {
        return practiceType;
    }

    /**
     * Converts the enum to its string value, matching how the constructor stores it.
     */
    public void setPracticeType(BaseballPracticeType practiceType) {
        this.practiceType = practiceType.getValue();
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Long getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(Long durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public Long getRepetitions() {
        return repetitions;
    }

    public void setRepetitions(Long repetitions) {
        this.repetitions = repetitions;
    }

    public Long getDistanceMeters() {
        return distanceMeters;
    }

    public void setDistanceMeters(Long distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public Long getHeartRateAverage() {
        return heartRateAverage;
    }

    public void setHeartRateAverage(Long heartRateAverage) {
        this.heartRateAverage = heartRateAverage;
    }

    /**
     * Returns the result of toBaseballPracticeStats under the common base stats type.
     */
    @Override
    public WorkoutBaseGameStats toGameStats() {
        return toBaseballPracticeStats();
    }

    /**
     * Creates a new BaseballPracticeStats on every call and lets populateSeries fill it from this
     * entry.
     */
    public BaseballPracticeStats toBaseballPracticeStats() {
        BaseballPracticeStats baseballPracticeStats = new BaseballPracticeStats();
        baseballPracticeStats.populateSeries(this);
        return baseballPracticeStats;
    }

}
