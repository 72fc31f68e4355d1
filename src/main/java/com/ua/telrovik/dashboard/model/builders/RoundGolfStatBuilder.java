/*
 * Collects the details of a scored golf round through chained setters and turns them into a
 * RoundGolfStatEntry. It holds the course and tee names, the total and nine-hole strokes, the
 * round type, the score-type tallies and the short-game counts. The shared fields workoutId,
 * userId, startTime, endTime and duration come from BaseWorkoutStatBuilder. The builder can be
 * written to and read from an Android Parcel, so a partly filled builder can move between
 * components. build() and the inherited buildEntry() need workoutId to be set first.
 */
package com.ua.telrovik.dashboard.model.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.GolfStatType;
import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.RoundGolfStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Calendar;
import java.util.Date;

public class RoundGolfStatBuilder extends BaseWorkoutStatBuilder {

    /**
     * Course and tee are plain strings written with writeString, so a null name comes back as null
     * from readString.
     */
    private String courseName;
    private String teeName;
    /**
     * The counts are boxed, so each stays null until it is set. frontNine and backNine are stored
     * separately, and nothing here checks that they add up to totalStrokes.
     */
    private Long totalStrokes;
    private Long frontNine;
    private Long backNine;
    /**
     * The round type is an enum from the dashboard spinner options. It is parcelled as its
     * String.valueOf text and restored with GolfStatType.fromString.
     */
    private GolfStatType roundType;
    private Long eagles;
    private Long birdies;
    private Long pars;
    private Long bogeys;
    private Long doubleBogeys;
    private Long otherScores;
    private Long putts;
    private Long fairwaysHit;
    private Long greensInRegulation;
    private Long sandSaves;

    public RoundGolfStatBuilder() {

    }

    /**
     * Only workoutId is required. The date handed to the entry is the stored end time, or the
     * current time from Calendar when build() runs if no end time was set.
     */
    public RoundGolfStatEntry build() {
        Precondition.isNotNull(workoutId, "WorkoutId");

        // The arguments are positional and must follow the order of RoundGolfStatEntry's
        // constructor. Many neighbouring arguments are Long values, so a swap between two of them
        // would still compile.
        return new RoundGolfStatEntry(workoutId, userId, startTime, endTime != null ? endTime : Calendar.getInstance().getTime(), duration, courseName, teeName, totalStrokes, frontNine, backNine, roundType,
                eagles, birdies, pars, bogeys, doubleBogeys, otherScores, putts, fairwaysHit, greensInRegulation, sandSaves);
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so this returns zero.
        return 0;
    }

    //Parcelable stuff

    @Override
    public BaseWorkoutStatEntry buildEntry() {
        // Hook for callers that hold only the base builder type; it returns the same entry as
        // build(), including the workoutId check.
        return build();
    }

    /**
     * Android reads this static CREATOR to unmarshal the builder, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RoundGolfStatBuilder> CREATOR = new Parcelable.Creator<RoundGolfStatBuilder>() {
        @Override
        public RoundGolfStatBuilder createFromParcel(Parcel in) {
            return new RoundGolfStatBuilder(in);
        }

        @Override
        public RoundGolfStatBuilder[] newArray(int size) {
            return new RoundGolfStatBuilder[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: the four base fields, the two names, then fourteen
     * values with roundType fourth among them. Any change to that order must be made on both sides
     * at once.
     */
    public RoundGolfStatBuilder(Parcel in) {
        workoutId = in.readString();
        userId = in.readString();
        startTime = (Date)in.readSerializable();
        duration = in.readLong();
        courseName = in.readString();
        teeName = in.readString();

        totalStrokes = readOptionalLong(in);
        frontNine = readOptionalLong(in);
        backNine = readOptionalLong(in);
        // The round type comes back from the text that String.valueOf produced on the write side,
        // so fromString must accept the enum's toString form.
        roundType = GolfStatType.fromString(in.readString());
        eagles = readOptionalLong(in);
        birdies = readOptionalLong(in);
        pars = readOptionalLong(in);
        bogeys = readOptionalLong(in);
        doubleBogeys = readOptionalLong(in);
        otherScores = readOptionalLong(in);
        putts = readOptionalLong(in);
        fairwaysHit = readOptionalLong(in);
        greensInRegulation = readOptionalLong(in);
        sandSaves = readOptionalLong(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workoutId);
        dest.writeString(userId);
        dest.writeSerializable(startTime);
        dest.writeLong(duration);
        dest.writeString(courseName);
        dest.writeString(teeName);
        // Each boxed count goes out as one String.valueOf string, so the reader calls
        // readOptionalLong once per field, in the same order.
        dest.writeString(String.valueOf(totalStrokes));
        dest.writeString(String.valueOf(frontNine));
        dest.writeString(String.valueOf(backNine));
        // String.valueOf uses the enum's toString here, which ties this line to
        // GolfStatType.fromString on the reading side.
        dest.writeString(String.valueOf(roundType));
        dest.writeString(String.valueOf(eagles));
        dest.writeString(String.valueOf(birdies));
        dest.writeString(String.valueOf(pars));
        dest.writeString(String.valueOf(bogeys));
        dest.writeString(String.valueOf(doubleBogeys));
        dest.writeString(String.valueOf(otherScores));
        dest.writeString(String.valueOf(putts));
        dest.writeString(String.valueOf(fairwaysHit));
        dest.writeString(String.valueOf(greensInRegulation));
        dest.writeString(String.valueOf(sandSaves));
    }

    /**
     * Getters return the stored values as they were set, including null. Setters return this, so
     * calls can be chained.
     */
    public String getCourseName() {
        return courseName;
    }

    public RoundGolfStatBuilder setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public String getTeeName() {
        return teeName;
    }

    public RoundGolfStatBuilder setTeeName(String teeName) {
        this.teeName = teeName;
        return this;
    }

    public Long getFrontNine(){
        return frontNine;
    }

    public RoundGolfStatBuilder setFrontNine(Long frontNine){
        this.frontNine = frontNine;
        return this;
    }

    public Long getBackNine(){
        return backNine;
    }

    public RoundGolfStatBuilder setBackNine(Long backNine){
        this.backNine = backNine;
        return this;
    }

    public GolfStatType getRoundType(){
        return roundType;
    }

    public RoundGolfStatBuilder setRoundType(GolfStatType roundType){
        this.roundType = roundType;
        return this;
    }

    public Long getEagles(){
        return eagles;
    }

    public RoundGolfStatBuilder setEagles(Long eagles){
        this.eagles = eagles;
        return this;
    }

    public Long getBirdies(){
        return birdies;
    }

    public RoundGolfStatBuilder setBirdies(Long birdies){
        this.birdies = birdies;
        return this;
    }

    public Long getPars(){
        return pars;
    }

    public RoundGolfStatBuilder setPars(Long pars){
        this.pars = pars;
        return this;
    }

    public Long getTotalStrokes(){
        return totalStrokes;
    }

    public RoundGolfStatBuilder setTotalStrokes(Long totalStrokes){
        this.totalStrokes = totalStrokes;
        return this;
    }

    public Long getBogeys(){
        return bogeys;
    }

    public RoundGolfStatBuilder setBogeys(Long bogeys){
        this.bogeys = bogeys;
        return this;
    }

    public Long getDoubleBogeys(){
        return doubleBogeys;
    }

    public RoundGolfStatBuilder setDoubleBogeys(Long doubleBogeys){
        this.doubleBogeys = doubleBogeys;
        return this;
    }

    public Long getOtherScores(){
        return otherScores;
    }

    public RoundGolfStatBuilder setOtherScores(Long otherScores){
        this.otherScores = otherScores;
        return this;
    }

    public Long getPutts(){
        return putts;
    }

    public RoundGolfStatBuilder setPutts(Long putts){
        this.putts = putts;
        return this;
    }

    public Long getFairwaysHit(){
        return fairwaysHit;
    }

    public RoundGolfStatBuilder setFairwaysHit(Long fairwaysHit){
        this.fairwaysHit = fairwaysHit;
        return this;
    }

    public Long getGreensInRegulation(){
        return greensInRegulation;
    }

    public RoundGolfStatBuilder setGreensInRegulation(Long greensInRegulation){
        this.greensInRegulation = greensInRegulation;
        return this;
    }

    public Long getSandSaves(){
        return sandSaves;
    }

    public RoundGolfStatBuilder setSandSaves(Long sandSaves){
        this.sandSaves = sandSaves;
        return this;
    }


    /**
     * The base-field setters are redeclared to return RoundGolfStatBuilder, so one chain can mix
     * base and golf setters.
     */
    public RoundGolfStatBuilder setWorkoutId(String workoutId){
        this.workoutId = workoutId;
        return this;
    }

    public RoundGolfStatBuilder setUserId(String userId){
        this.userId = userId;
        return this;
    }

    public RoundGolfStatBuilder setStartTime(Date startTime){
        this.startTime = startTime;
        return this;
    }

    /**
     * An end time set here becomes the entry date in build(). If it is left null, build() uses the
     * Calendar time at the moment it runs.
     */
    public RoundGolfStatBuilder setEndTime(Date endTime){
        this.endTime = endTime;
        return this;
    }
}
