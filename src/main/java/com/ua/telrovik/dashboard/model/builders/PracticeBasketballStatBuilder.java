/*
 * Records shooting practice as made and attempted counts for field goals, three-pointers and free
 * throws. The counts are set through chained setters or copied from a PracticeBasketballStatEntry,
 * and build turns them into a new PracticeBasketballStatEntry once workoutId and userId are
 * confirmed. The builder is Parcelable: writeToParcel and the Parcel constructor carry the
 * inherited identity and timing fields and then the six counts in one fixed order, and CREATOR
 * uses that constructor to recreate it. buildEntry returns the same result as the base entry type.
 */
package com.ua.telrovik.dashboard.model.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.PracticeBasketballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Calendar;
import java.util.Date;

/**
 * Setters store values as given and return this; only build checks anything.
 */
public class PracticeBasketballStatBuilder extends BaseWorkoutStatBuilder {

    /**
     * Made and attempted counts, kept in pairs and each nullable. They are declared, passed to the
     * entry and parcelled in this same order.
     */
    private Long fieldGoalsMade;
    private Long fieldGoalsAttempted;
    private Long threePointersMade;
    private Long threePointersAttempted;
    private Long freeThrowsMade;
    private Long freeThrowsAttempted;

    /**
     * Starts empty; workoutId and userId have to be set before build.
     */
    public PracticeBasketballStatBuilder(){

    }

    /**
     * Copies identity, timing and all six counts from the entry through the setters, so the copy
     * can be edited and rebuilt.
     */
    public PracticeBasketballStatBuilder(PracticeBasketballStatEntry practiceBasketballStatEntry){

        setWorkoutId(practiceBasketballStatEntry.getWorkoutId());
        setUserId(practiceBasketballStatEntry.getUserId());
        setStartTime(practiceBasketballStatEntry.getStartTime());
        setEndTime(practiceBasketballStatEntry.getEndTime());
        setDuration(practiceBasketballStatEntry.getDuration());

        setFieldGoalsMade(practiceBasketballStatEntry.getFieldGoalsMade());
        setFieldGoalsAttempted(practiceBasketballStatEntry.getFieldGoalsAttempted());
        setThreePointersMade(practiceBasketballStatEntry.getThreePointersMade());
        setThreePointersAttempted(practiceBasketballStatEntry.getThreePointersAttempted());
        setFreeThrowsMade(practiceBasketballStatEntry.getFreeThrowsMade());
        setFreeThrowsAttempted(practiceBasketballStatEntry.getFreeThrowsAttempted());

    }

    /**
     * Checks workoutId and userId through Precondition.isNotNull, then creates a new entry from
     * the current values. The builder is left unchanged, so repeated calls give separate entries.
     */
    public PracticeBasketballStatEntry build(){
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        // The end time is the moment of building.
        return new PracticeBasketballStatEntry(workoutId, userId, startTime, Calendar.getInstance().getTime(), duration, fieldGoalsMade,
                fieldGoalsAttempted, threePointersMade, threePointersAttempted, freeThrowsMade, freeThrowsAttempted);
    }

    /**
     * The getters return stored counts unchanged, null included.
     */
    public Long getFieldGoalsMade() {
        return fieldGoalsMade;
    }

    public Long getFieldGoalsAttempted() {
        return fieldGoalsAttempted;
    }

    public Long getThreePointersMade() {
        return threePointersMade;
    }

    public Long getThreePointersAttempted() {
        return threePointersAttempted;
    }

    public Long getFreeThrowsMade() {
        return freeThrowsMade;
    }

    public Long getFreeThrowsAttempted() {
        return freeThrowsAttempted;
    }

    /**
     * The identity and timing setters write the fields inherited from BaseWorkoutStatBuilder.
     */
    public PracticeBasketballStatBuilder setWorkoutId(String workoutId){
        this.workoutId = workoutId;
        return this;
    }

    public PracticeBasketballStatBuilder setUserId(String userId){
        this.userId = userId;
        return this;
    }

    public PracticeBasketballStatBuilder setStartTime(Date startTime){
        this.startTime = startTime;
        return this;
    }

    public PracticeBasketballStatBuilder setEndTime(Date endTime){
        this.endTime = endTime;
        return this;
    }

    /**
     * Takes a primitive long, so duration cannot be passed as null.
     */
    public PracticeBasketballStatBuilder setDuration(long duration){
        this.duration = duration;
        return this;
    }

    /**
     * The count setters accept any Long, null or negative included, and store each count on its
     * own without relating made to attempted.
     */
    public PracticeBasketballStatBuilder setFieldGoalsMade(Long fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
        return this;
    }

    public PracticeBasketballStatBuilder setFieldGoalsAttempted(Long fieldGoalsAttempted) {
        this.fieldGoalsAttempted = fieldGoalsAttempted;
        return this;
    }

    public PracticeBasketballStatBuilder setThreePointersMade(Long threePointersMade) {
        this.threePointersMade = threePointersMade;
        return this;
    }

    public PracticeBasketballStatBuilder setThreePointersAttempted(Long threePointersAttempted) {
        this.threePointersAttempted = threePointersAttempted;
        return this;
    }

    public PracticeBasketballStatBuilder setFreeThrowsMade(Long freeThrowsMade) {
        this.freeThrowsMade = freeThrowsMade;
        return this;
    }

    public PracticeBasketballStatBuilder setFreeThrowsAttempted(Long freeThrowsAttempted) {
        this.freeThrowsAttempted = freeThrowsAttempted;
        return this;
    }

    /**
     * Delegates to build, so callers holding the base builder type get the same checks.
     */
    @Override
    public BaseWorkoutStatEntry buildEntry() {
        return build();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes identity and timing first, then the six counts as String.valueOf text in made and
     * attempted order. For example, fieldGoalsMade = 7 goes out as "7", and a null count goes out
     * as "null". The Parcel constructor reads this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workoutId);
        dest.writeString(userId);
        // startTime and endTime are written with writeSerializable and read back with
        // readSerializable and a cast to Date.
        dest.writeSerializable(startTime);
        dest.writeSerializable(endTime);
        dest.writeLong(duration);
        dest.writeString(String.valueOf(fieldGoalsMade));
        dest.writeString(String.valueOf(fieldGoalsAttempted));
        dest.writeString(String.valueOf(threePointersMade));
        dest.writeString(String.valueOf(threePointersAttempted));
        dest.writeString(String.valueOf(freeThrowsMade));
        dest.writeString(String.valueOf(freeThrowsAttempted));
    }

    /**
     * Mirrors writeToParcel field for field, and each readOptionalLong call consumes one count
     * that was written as text. Reordering either side shifts every later count into the wrong
     * field.
     */
    public PracticeBasketballStatBuilder(Parcel source){
        workoutId = source.readString();
        userId = source.readString();
        startTime = (Date) source.readSerializable();
        endTime = (Date) source.readSerializable();
        duration = source.readLong();
        fieldGoalsMade = readOptionalLong(source);
        fieldGoalsAttempted = readOptionalLong(source);
        threePointersMade = readOptionalLong(source);
        threePointersAttempted = readOptionalLong(source);
        freeThrowsMade = readOptionalLong(source);
        freeThrowsAttempted = readOptionalLong(source);
    }

    /**
     * Android finds this public static CREATOR by name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array with every slot null.
     */
    public static final Parcelable.Creator<PracticeBasketballStatBuilder> CREATOR = new Parcelable.Creator<PracticeBasketballStatBuilder>() {
        @Override
        public PracticeBasketballStatBuilder createFromParcel(Parcel source) {
            return new PracticeBasketballStatBuilder(source);
        }

        @Override
        public PracticeBasketballStatBuilder[] newArray(int size) {
            return new PracticeBasketballStatBuilder[size];
        }
    };
}
