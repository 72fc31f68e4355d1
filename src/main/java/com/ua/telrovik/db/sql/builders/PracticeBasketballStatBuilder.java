/*
 * Records shooting totals for a practice session, made and attempted counts for field goals,
 * three-pointers and free throws, and builds a PracticeBasketballStatEntry from them. Setters
 * store one value each and return this for chaining, with the workout id, user id, start time and
 * duration kept in fields inherited from WorkoutStatBuilder. For Parcelable, writeToParcel and the
 * Parcel constructor move the same ten values in the same order.
 */
package com.ua.telrovik.db.sql.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.models.PracticeBasketballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Date;

public class PracticeBasketballStatBuilder extends WorkoutStatBuilder implements Parcelable {

    /**
     * Three made and attempted pairs; nothing relates a pair's two values, so any int, negatives
     * included, is kept as set.
     */
    private int fieldGoalsMade;
    private int fieldGoalsAttempted;
    private int threePointersMade;
    private int threePointersAttempted;
    private int freeThrowsMade;
    private int freeThrowsAttempted;

    /**
     * Fields start at 0 and null; build() passes only workoutId and userId to
     * Precondition.isNotNull, so shot counts left unset reach the entry as 0.
     */
    public PracticeBasketballStatBuilder() {

    }

    public PracticeBasketballStatEntry build() {
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        // Positional arguments, each made count before its attempted count; keep them in step with
        // the entry constructor, since swapping two ints still compiles.
        return new PracticeBasketballStatEntry(workoutId, userId, startTime, duration,
                                               fieldGoalsMade, fieldGoalsAttempted, threePointersMade, threePointersAttempted,
                                               freeThrowsMade, freeThrowsAttempted);
    }

    public int getFieldGoalsMade() {
        return fieldGoalsMade;
    }

    public int getFieldGoalsAttempted() {
        return fieldGoalsAttempted;
    }

    public int getThreePointersMade() {
        return threePointersMade;
    }

    public int getThreePointersAttempted() {
        return threePointersAttempted;
    }

    public int getFreeThrowsMade() {
        return freeThrowsMade;
    }

    public int getFreeThrowsAttempted() {
        return freeThrowsAttempted;
    }

    /**
     * Returns this as PracticeBasketballStatBuilder, so build() remains reachable after the shared
     * setters.
     */
    public PracticeBasketballStatBuilder setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }

    public PracticeBasketballStatBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PracticeBasketballStatBuilder setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public PracticeBasketballStatBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public PracticeBasketballStatBuilder setFieldGoalsMade(int fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
        return this;
    }

    public PracticeBasketballStatBuilder setFieldGoalsAttempted(int fieldGoalsAttempted) {
        this.fieldGoalsAttempted = fieldGoalsAttempted;
        return this;
    }

    public PracticeBasketballStatBuilder setThreePointersMade(int threePointersMade) {
        this.threePointersMade = threePointersMade;
        return this;
    }

    public PracticeBasketballStatBuilder setThreePointersAttempted(int threePointersAttempted) {
        this.threePointersAttempted = threePointersAttempted;
        return this;
    }

    public PracticeBasketballStatBuilder setFreeThrowsMade(int freeThrowsMade) {
        this.freeThrowsMade = freeThrowsMade;
        return this;
    }

    public PracticeBasketballStatBuilder setFreeThrowsAttempted(int freeThrowsAttempted) {
        this.freeThrowsAttempted = freeThrowsAttempted;
        return this;
    }


    // --- Parcelable implementation ------------------------------------------------------------

    public PracticeBasketballStatBuilder(Parcel in) {
        // Same order as writeToParcel: the four shared values, then the three made and attempted
        // pairs; a Parcel has no field names, so an order mismatch shifts every later value.
        this.workoutId = in.readString();
        this.userId = in.readString();
        this.startTime = (Date) in.readSerializable();
        this.duration = in.readLong();
        this.fieldGoalsMade = in.readInt();
        this.fieldGoalsAttempted = in.readInt();
        this.threePointersMade = in.readInt();
        this.threePointersAttempted = in.readInt();
        this.freeThrowsMade = in.readInt();
        this.freeThrowsAttempted = in.readInt();
    }

    /**
     * CREATOR is the static field Android's Parcelable mechanism looks up; it holds a
     * PracticeBasketballStatBuilderCreator.
     */
    public static final Parcelable.Creator<PracticeBasketballStatBuilder> CREATOR = new PracticeBasketballStatBuilderCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.workoutId);
        out.writeString(this.userId);
        // The start time goes through writeSerializable to match the cast readSerializable call in
        // the Parcel constructor.
        out.writeSerializable(this.startTime);
        out.writeLong(this.duration);
        out.writeInt(this.fieldGoalsMade);
        out.writeInt(this.fieldGoalsAttempted);
        out.writeInt(this.threePointersMade);
        out.writeInt(this.threePointersAttempted);
        out.writeInt(this.freeThrowsMade);
        out.writeInt(this.freeThrowsAttempted);
    }
}
