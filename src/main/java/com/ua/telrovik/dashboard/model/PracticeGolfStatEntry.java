/*
 * Holds one golf practice session's counts and distance on top of the shared workout fields, and
 * travels between Android components as a Parcelable. The Parcel constructor reads back, after the
 * superclass part, the six values that writeToParcel writes, in the same order. toGameStats passes
 * the entry to a new GolfPracticeStats to fill its series.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.model.json.workout.GolfPracticeStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;

import java.util.Date;

public class PracticeGolfStatEntry extends BaseWorkoutStatEntry
{
    public static final Parcelable.Creator<PracticeGolfStatEntry> CREATOR = new Parcelable.Creator<PracticeGolfStatEntry>()
    {
        @Override
        public PracticeGolfStatEntry[] newArray(int size)
        {
            return new PracticeGolfStatEntry[size];
        }

        @Override
        public PracticeGolfStatEntry createFromParcel(Parcel parcel)
        {
            return new PracticeGolfStatEntry(parcel);
        }
    };

    private Long strokes;
    /**
     * distance is the only Double here, so it is read with readDoubleFromParcel while every other
     * field uses readLongFromParcel.
     */
    private Double distance;
    private Long putts;
    private Long fairwaysHit;
    private Long greensInRegulation;
    private Long penalties;

    public PracticeGolfStatEntry(String workoutId, String userId, Date startTime, Date endTime, long duration,
            Long strokes, Double distance, Long putts, Long fairwaysHit, Long greensInRegulation, Long penalties)
    {
        super(workoutId, userId, startTime, endTime, duration);
        this.strokes = strokes;
        this.distance = distance;
        this.putts = putts;
        this.fairwaysHit = fairwaysHit;
        this.greensInRegulation = greensInRegulation;
        this.penalties = penalties;
        // typeCode is assigned only by this constructor, not by the Parcel constructor.
        this.typeCode = "101";
    }

    public PracticeGolfStatEntry(Parcel parcel)
    {
        super(parcel);
        // Order must match writeToParcel: strokes, distance, putts, fairwaysHit,
        // greensInRegulation, penalties.
        this.strokes = readLongFromParcel(parcel);
        this.distance = readDoubleFromParcel(parcel);
        this.putts = readLongFromParcel(parcel);
        this.fairwaysHit = readLongFromParcel(parcel);
        this.greensInRegulation = readLongFromParcel(parcel);
        this.penalties = readLongFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        // String.valueOf writes a distance of 210.5 as "210.5" and a null field as the text
        // "null", and the read helpers in the superclass parse that text back.
        parcel.writeString(String.valueOf(this.strokes));
        parcel.writeString(String.valueOf(this.distance));
        parcel.writeString(String.valueOf(this.putts));
        parcel.writeString(String.valueOf(this.fairwaysHit));
        parcel.writeString(String.valueOf(this.greensInRegulation));
        parcel.writeString(String.valueOf(this.penalties));
    }

    public Long getPutts()
    {
        return putts;
    }

    public Long getStrokes()
    {
        return strokes;
    }

    public Double getDistance()
    {
        return distance;
    }

    public Long getFairwaysHit()
    {
        return fairwaysHit;
    }

    public Long getGreensInRegulation()
    {
        return greensInRegulation;
    }

    public Long getPenalties()
    {
        return penalties;
    }

    @Override
    public WorkoutBaseGameStats toGameStats()
    {
        return buildStats();
    }

    /**
     * Returns a new GolfPracticeStats populated from this entry on each call.
     */
    public GolfPracticeStats buildStats()
    {
        GolfPracticeStats stats = new GolfPracticeStats();
        stats.populateSeries(this);
        return stats;
    }

}
