/*
 * Collects the fields of a golf practice session through chained setters, then turns them into a
 * PracticeGolfStatEntry with build() or the inherited buildEntry() hook. The shared fields
 * workoutId, userId, startTime, endTime and duration live in BaseWorkoutStatBuilder. The six golf
 * counts are kept here as boxed values, so each may be null until its setter runs. The builder is
 * Parcelable, so it can be written to a Parcel, passed between Android components and rebuilt
 * before build() is called.
 */
package com.ua.telrovik.dashboard.model.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.PracticeGolfStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Date;

public class PracticeGolfStatBuilder extends BaseWorkoutStatBuilder {

    /**
     * Golf counts start as null, and build() passes them to the entry unchanged, nulls included.
     */
    private Long strokes;
    private Double handicap;
    private Long putts;
    private Long fairwaysHit;
    private Long greensInRegulation;
    private Long sandSaves;

    public PracticeGolfStatBuilder(){

    }

    /**
     * Needs workoutId, which Precondition.isNotNull checks before the entry is made. The date
     * passed after startTime is a new Date taken when build() runs, so two builds of the same
     * builder get different timestamps.
     */
    public PracticeGolfStatEntry build(){
        Precondition.isNotNull(workoutId, "WorkoutId");
        return new PracticeGolfStatEntry(workoutId, userId, startTime, 
                new Date(), duration, strokes, handicap, putts, fairwaysHit, greensInRegulation, sandSaves);
    }

    public Long getPutts(){
        return putts;
    }
    
    public Long getStrokes(){
        return strokes;
    }
    
    public Double getHandicap(){
        return handicap;
    }
    
    public Long getFairwaysHit(){
        return fairwaysHit;
    }
    
    public Long getGreensInRegulation(){
        return greensInRegulation;
    }
    
    public Long getSandSaves(){
        return sandSaves;
    }
    
    public PracticeGolfStatBuilder setPutts(Long putts){
        this.putts = putts;
        return this;
    }
    
    public PracticeGolfStatBuilder setStrokes(Long strokes){
        this.strokes = strokes;
        return this;
    }
    
    public PracticeGolfStatBuilder setHandicap(Double handicap){
        this.handicap = handicap;
        return this;
    }
    
    public PracticeGolfStatBuilder setFairwaysHit(Long fairwaysHit){
        this.fairwaysHit = fairwaysHit;
        return this;
    }
    
    public PracticeGolfStatBuilder setGreensInRegulation(Long greensInRegulation){
        this.greensInRegulation = greensInRegulation;
        return this;
    }
    
    public PracticeGolfStatBuilder setSandSaves(Long sandSaves){
        this.sandSaves = sandSaves;
        return this;
    }
    
    /**
     * The base-field setters are declared here to return this type rather than the base type, so
     * they can be chained with the golf setters without casts.
     */
    public PracticeGolfStatBuilder setWorkoutId(String workoutId){
        this.workoutId = workoutId;
        return this;
    }

    public PracticeGolfStatBuilder setUserId(String userId){
        this.userId = userId;
        return this;
    }

    public PracticeGolfStatBuilder setStartTime(Date startTime){
        this.startTime = startTime;
        return this;
    }

    public PracticeGolfStatBuilder setEndTime(Date endTime){
        this.endTime = endTime;
        return this;
    }

    //Parcelable stuff

    @Override
    public BaseWorkoutStatEntry buildEntry() {
        // Lets code that holds only a BaseWorkoutStatBuilder build the golf entry; it runs the
        // same workoutId check as build().
        return build();
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the builder from a Parcel, and it hands the
     * work to the Parcel constructor below.
     */
    public static final Parcelable.Creator<PracticeGolfStatBuilder> CREATOR = new Parcelable.Creator<PracticeGolfStatBuilder>() {
        @Override
        public PracticeGolfStatBuilder createFromParcel(Parcel in) {
            return new PracticeGolfStatBuilder(in);
        }

        @Override
        public PracticeGolfStatBuilder[] newArray(int size) {
            return new PracticeGolfStatBuilder[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel data has no keys, so
     * reordering one side, or adding a field to only one side, shifts every later read.
     */
    public PracticeGolfStatBuilder(Parcel in) {
        workoutId = in.readString();
        userId = in.readString();
        startTime = (Date)in.readSerializable();
        duration = in.readLong();

        // Each golf count was written as one string, so each call to the base-class helpers
        // readOptionalLong and readOptionalDouble must consume exactly one string to stay in step.
        strokes = readOptionalLong(in);
        handicap = readOptionalDouble(in);
        putts = readOptionalLong(in);
        fairwaysHit = readOptionalLong(in);
        greensInRegulation = readOptionalLong(in);
        sandSaves = readOptionalLong(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields first and then one string per golf count. String.valueOf turns
        // each boxed value into text, so a strokes value of 72 is written as "72".
        dest.writeString(workoutId);
        dest.writeString(userId);
        dest.writeSerializable(startTime);
        dest.writeLong(duration);
        dest.writeString(String.valueOf(strokes));
        dest.writeString(String.valueOf(handicap));
        dest.writeString(String.valueOf(putts));
        dest.writeString(String.valueOf(fairwaysHit));
        dest.writeString(String.valueOf(greensInRegulation));
        dest.writeString(String.valueOf(sandSaves));
    }

}
