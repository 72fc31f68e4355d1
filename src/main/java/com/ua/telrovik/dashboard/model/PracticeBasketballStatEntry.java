/*
 * Holds one basketball practice session's shooting counts on top of the shared workout fields, and
 * moves between Android components as a Parcelable. The field constructor fixes the type code. The
 * Parcel constructor rebuilds the same state by reading, after the superclass part, six values in
 * the order writeToParcel writes them. toGameStats hands the entry to a new
 * BasketballPracticeStats, which fills its series from this object's getters.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.model.json.workout.BasketballPracticeStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;

import java.util.Date;

public class PracticeBasketballStatEntry extends BaseWorkoutStatEntry
{
    /**
     * Android looks up this public static CREATOR to unparcel the class, and each createFromParcel
     * call goes through the Parcel constructor below.
     */
    public static final Parcelable.Creator<PracticeBasketballStatEntry> CREATOR = new Parcelable.Creator<PracticeBasketballStatEntry>()
    {

        @Override
        public PracticeBasketballStatEntry[] newArray(int size)
        {
            return new PracticeBasketballStatEntry[size];
        }

        @Override
        public PracticeBasketballStatEntry createFromParcel(Parcel parcel)
        {
            return new PracticeBasketballStatEntry(parcel);
        }
    };
    /**
     * The six counts are boxed Longs, so any of them may be null.
     */
    private Long fieldGoalsMade;
    private Long fieldGoalsAttempted;
    private Long threePointersMade;
    private Long threePointersAttempted;
    private Long freeThrowsMade;
    private Long freeThrowsAttempted;

    public PracticeBasketballStatEntry(String workoutId, String userId, Date startTime, Date endTime, long duration,
            Long fieldGoalsMade, Long fieldGoalsAttempted, Long threePointersMade,
            Long threePointersAttempted, Long freeThrowsMade, Long freeThrowsAttempted)
    {
        super(workoutId, userId, startTime, endTime, duration);
        this.fieldGoalsMade = fieldGoalsMade;
        this.fieldGoalsAttempted = fieldGoalsAttempted;
        this.threePointersMade = threePointersMade;
        this.threePointersAttempted = threePointersAttempted;
        this.freeThrowsMade = freeThrowsMade;
        this.freeThrowsAttempted = freeThrowsAttempted;
        // typeCode is set only in this constructor. The Parcel constructor assigns none of its own
        // and keeps whatever super(parcel) leaves.
        this.typeCode = "3";
    }

    public PracticeBasketballStatEntry(Parcel parcel)
    {
        super(parcel);
        // Reads must run in exactly the order writeToParcel writes the strings: field goals, then
        // three-pointers, then free throws, each made before attempted. Swapping two lines
        // silently swaps the values.
        this.fieldGoalsMade = readLongFromParcel(parcel);
        this.fieldGoalsAttempted = readLongFromParcel(parcel);
        this.threePointersMade = readLongFromParcel(parcel);
        this.threePointersAttempted = readLongFromParcel(parcel);
        this.freeThrowsMade = readLongFromParcel(parcel);
        this.freeThrowsAttempted = readLongFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        // Each Long goes out as text via String.valueOf. A count of 12 is written as "12" and a
        // null count as the string "null", and readLongFromParcel in the superclass turns the text
        // back into a value.
        parcel.writeString(String.valueOf(this.fieldGoalsMade));
        parcel.writeString(String.valueOf(this.fieldGoalsAttempted));
        parcel.writeString(String.valueOf(this.threePointersMade));
        parcel.writeString(String.valueOf(this.threePointersAttempted));
        parcel.writeString(String.valueOf(this.freeThrowsMade));
        parcel.writeString(String.valueOf(this.freeThrowsAttempted));
    }

    public EntryType getActivityType()
    {
        return EntryType.PRACTICE;
    }

    @Override
    public String toString()
    {
        return "\n--------------- \n"
                + "-- Official Workout Entry: " + this.workoutId + "\n"
                + "-- UserId: " + this.userId + "\n"
                + "-- StartTime: " + this.startTime + "\n"
                + "-- Duration: " + this.duration + "\n"
                + "-- FieldGoalsMade: " + this.fieldGoalsMade + "\n"
                + "-- FieldGoalsAttempted: " + this.fieldGoalsAttempted + "\n"
                + "-- ThreePointersMade: " + this.threePointersMade + "\n"
                + "-- ThreePointersAttempted: " + this.threePointersAttempted + "\n"
                + "-- FreeThrowsMade: " + this.freeThrowsMade + "\n"
                + "-- FreeThrowsAttempted: " + this.freeThrowsAttempted + "\n"
                + "--------------- \n";
    }

    public Long getFieldGoalsMade()
    {
        return fieldGoalsMade;
    }

    public Long getFieldGoalsAttempted()
    {
        return fieldGoalsAttempted;
    }

    public Long getThreePointersMade()
    {
        return threePointersMade;
    }

    public Long getThreePointersAttempted()
    {
        return threePointersAttempted;
    }

    public Long getFreeThrowsMade()
    {
        return freeThrowsMade;
    }

    public Long getFreeThrowsAttempted()
    {
        return freeThrowsAttempted;
    }

    @Override
    public WorkoutBaseGameStats toGameStats()
    {
        return buildStats();
    }

    /**
     * Builds a fresh stats object on every call and caches nothing, so each call repopulates from
     * the field values.
     */
    public BasketballPracticeStats buildStats()
    {
        BasketballPracticeStats stats = new BasketballPracticeStats();
        stats.populateSeries(this);
        return stats;
    }
}
