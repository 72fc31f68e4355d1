/*
 * Holds one scored golf round on top of the shared workout fields: course identity, front, back
 * and total scores, tee, par and per-round counts. Every field declared here has a setter, so the
 * entry can be edited after construction. As a Parcelable, its Parcel constructor reads, after the
 * superclass part, sixteen values in the same order writeToParcel writes them. toGameStats passes
 * the entry to a new GolfRoundStats, which fills its series from the getters.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.GolfStatType;
import com.ua.telrovik.dashboard.model.json.workout.GolfRoundStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;

import java.util.Date;

public class RoundGolfStatEntry extends BaseWorkoutStatEntry
{
    /**
     * courseName and courseId are plain Strings passed straight to writeString and readString, so
     * null survives the round trip unchanged. The numeric fields go through text instead.
     */
    private String courseName;
    private String courseId;
    private Long totalScore;
    private Long frontNineScore;
    private Long backNineScore;
    private GolfStatType teeType;
    private Long par;
    private Long holesPlayed;
    private Long fairwaysHit;
    private Long greensInRegulation;
    private Long putts;
    private Long penalties;
    private Long sandSaves;
    private Long upAndDowns;
    private Long birdies;
    private Long eagles;

    /**
     * Stores each argument as given, with no checks for null and none that the scores agree with
     * each other, for example totalScore against frontNineScore plus backNineScore.
     */
    public RoundGolfStatEntry(String workoutId, String userId, Date startTime, Date endTime, long duration,
            String courseName, String courseId, Long totalScore, Long frontNineScore, Long backNineScore,
            GolfStatType teeType, Long par, Long holesPlayed, Long fairwaysHit,
            Long greensInRegulation, Long putts, Long penalties, Long sandSaves, Long upAndDowns,
            Long birdies, Long eagles)
    {
        super(workoutId, userId, startTime, endTime, duration);
        this.courseName = courseName;
        this.courseId = courseId;
        this.totalScore = totalScore;
        this.frontNineScore = frontNineScore;
        this.backNineScore = backNineScore;
        this.teeType = teeType;
        this.par = par;
        this.holesPlayed = holesPlayed;
        this.fairwaysHit = fairwaysHit;
        this.greensInRegulation = greensInRegulation;
        this.putts = putts;
        this.penalties = penalties;
        this.sandSaves = sandSaves;
        this.upAndDowns = upAndDowns;
        this.birdies = birdies;
        this.eagles = eagles;
        // The round's type code is set only here, and the Parcel constructor leaves typeCode to
        // super(parcel).
        this.typeCode = "102";
    }

    public RoundGolfStatEntry(Parcel parcel)
    {
        super(parcel);
        // The read order is the write order: two strings, three scores, the tee, then par through
        // eagles. Inserting a field on one side only shifts every later value.
        this.courseName = parcel.readString();
        this.courseId = parcel.readString();
        this.totalScore = readLongFromParcel(parcel);
        this.frontNineScore = readLongFromParcel(parcel);
        this.backNineScore = readLongFromParcel(parcel);
        // The tee comes back through GolfStatType.fromValue applied to whatever string
        // writeToParcel produced, so fromValue has to recognise that form for the tee to survive
        // parcelling.
        this.teeType = GolfStatType.fromValue(parcel.readString());
        this.par = readLongFromParcel(parcel);
        this.holesPlayed = readLongFromParcel(parcel);
        this.fairwaysHit = readLongFromParcel(parcel);
        this.greensInRegulation = readLongFromParcel(parcel);
        this.putts = readLongFromParcel(parcel);
        this.penalties = readLongFromParcel(parcel);
        this.sandSaves = readLongFromParcel(parcel);
        this.upAndDowns = readLongFromParcel(parcel);
        this.birdies = readLongFromParcel(parcel);
        this.eagles = readLongFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.courseName);
        parcel.writeString(this.courseId);
        // Numeric fields are written as text. A totalScore of 84 becomes "84" and a null one
        // becomes "null", which readLongFromParcel in the superclass reads back.
        parcel.writeString(String.valueOf(this.totalScore));
        parcel.writeString(String.valueOf(this.frontNineScore));
        parcel.writeString(String.valueOf(this.backNineScore));
        // String.valueOf writes the enum's toString() result, or the text "null" when no tee is
        // set.
        parcel.writeString(String.valueOf(this.teeType));
        parcel.writeString(String.valueOf(this.par));
        parcel.writeString(String.valueOf(this.holesPlayed));
        parcel.writeString(String.valueOf(this.fairwaysHit));
        parcel.writeString(String.valueOf(this.greensInRegulation));
        parcel.writeString(String.valueOf(this.putts));
        parcel.writeString(String.valueOf(this.penalties));
        parcel.writeString(String.valueOf(this.sandSaves));
        parcel.writeString(String.valueOf(this.upAndDowns));
        parcel.writeString(String.valueOf(this.birdies));
        parcel.writeString(String.valueOf(this.eagles));
    }

    public String getCourseName()
    {
        return courseName;
    }

    /**
     * Setters change the live entry, while a copy already written to a Parcel keeps the old
     * values.
     */
    public void setCourseName(String courseName)
    {
        this.courseName = courseName;
    }

    public String getCourseId()
    {
        return courseId;
    }

    public void setCourseId(String courseId)
    {
        this.courseId = courseId;
    }

    public Long getTotalScore()
    {
        return totalScore;
    }

    public void setTotalScore(Long totalScore)
    {
        this.totalScore = totalScore;
    }

    public Long getFrontNineScore()
    {
        return frontNineScore;
    }

    public void setFrontNineScore(Long frontNineScore)
    {
        this.frontNineScore = frontNineScore;
    }

    public Long getBackNineScore()
    {
        return backNineScore;
    }

    public void setBackNineScore(Long backNineScore)
    {
        this.backNineScore = backNineScore;
    }

    public GolfStatType getTeeType()
    {
        return teeType;
    }

    public void setTeeType(GolfStatType teeType)
    {
        this.teeType = teeType;
    }

    public Long getPar()
    {
        return par;
    }

    public void setPar(Long par)
    {
        this.par = par;
    }

    public Long getHolesPlayed()
    {
        return holesPlayed;
    }

    public void setHolesPlayed(Long holesPlayed)
    {
        this.holesPlayed = holesPlayed;
    }

    public Long getFairwaysHit()
    {
        return fairwaysHit;
    }

    public void setFairwaysHit(Long fairwaysHit)
    {
        this.fairwaysHit = fairwaysHit;
    }

    public Long getGreensInRegulation()
    {
        return greensInRegulation;
    }

    public void setGreensInRegulation(Long greensInRegulation)
    {
        this.greensInRegulation = greensInRegulation;
    }

    public Long getPutts()
    {
        return putts;
    }

    public void setPutts(Long putts)
    {
        this.putts = putts;
    }

    public Long getPenalties()
    {
        return penalties;
    }

    public void setPenalties(Long penalties)
    {
        this.penalties = penalties;
    }

    public Long getSandSaves()
    {
        return sandSaves;
    }

    public void setSandSaves(Long sandSaves)
    {
        this.sandSaves = sandSaves;
    }

    public Long getUpAndDowns()
    {
        return upAndDowns;
    }

    public void setUpAndDowns(Long upAndDowns)
    {
        this.upAndDowns = upAndDowns;
    }

    public Long getBirdies()
    {
        return birdies;
    }

    public void setBirdies(Long birdies)
    {
        this.birdies = birdies;
    }

    public Long getEagles()
    {
        return eagles;
    }

    public void setEagles(Long eagles)
    {
        this.eagles = eagles;
    }

    /**
     * Static accessor returning the same CREATOR instance declared at the end of the class.
     */
    public static Parcelable.Creator<RoundGolfStatEntry> getCreator()
    {
        return CREATOR;
    }

    @Override
    public WorkoutBaseGameStats toGameStats()
    {
        return buildStats();
    }

    /**
     * Builds and returns a new GolfRoundStats filled from this entry, so each call yields a
     * separate object.
     */
    public GolfRoundStats buildStats()
    {
        GolfRoundStats stats = new GolfRoundStats();
        stats.populateSeries(this);
        return stats;
    }

    /**
     * CREATOR is declared after the methods that use it. As a static final field it is initialised
     * when the class loads, before getCreator can run.
     */
    public static final Parcelable.Creator<RoundGolfStatEntry> CREATOR = new Parcelable.Creator<RoundGolfStatEntry>()
    {

        @Override
        public RoundGolfStatEntry createFromParcel(Parcel parcel)
        {
            return new RoundGolfStatEntry(parcel);
        }

        @Override
        public RoundGolfStatEntry[] newArray(int size)
        {
            return new RoundGolfStatEntry[size];
        }
    };
}
