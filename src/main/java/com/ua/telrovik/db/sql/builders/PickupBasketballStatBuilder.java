/*
 * Gathers the counters and two enum choices of a pickup basketball stat record and builds a
 * PickupBasketballStatEntry from them. Setters chain by returning this; the four shared workout
 * fields are inherited from WorkoutStatBuilder, while wins, losses, dunks, blocks, steals,
 * pointsPerTrip, gameType and courtSize are declared here. The Parcelable side writes and reads
 * the same twelve values in one fixed order, sending both enums as their name strings.
 */
package com.ua.telrovik.db.sql.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;
import com.ua.telrovik.db.sql.models.PickupBasketballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Date;

public class PickupBasketballStatBuilder extends WorkoutStatBuilder implements Parcelable {

    private int wins;
    private int losses;
    private int dunks;
    private int blocks;
    private int steals;
    private int pointsPerTrip;

    /**
     * Both enums are kept as objects here but cross a Parcel as name strings, restored through
     * fromName.
     */
    private PickupGameType gameType;
    private CourtSize courtSize;

    public PickupBasketballStatBuilder() {

    }

    /**
     * Only workoutId and userId are checked. Counters default to 0, and gameType and courtSize may
     * still be null.
     */
    public PickupBasketballStatEntry build() {
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        // Argument order must match the entry constructor; the six ints sit side by side, so
        // swapping two of them would still compile.
        return new PickupBasketballStatEntry(workoutId, userId, startTime, duration,
                                             wins, losses, dunks, blocks,
                                             steals, pointsPerTrip, gameType, courtSize);
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public int getDunks() {
        return dunks;
    }

    public int getBlocks() {
        return blocks;
    }

    public int getSteals() {
        return steals;
    }

    public int getPointsPerTrip() {
        return pointsPerTrip;
    }

    public PickupGameType getGameType() {
        return gameType;
    }

    public CourtSize getCourtSize() {
        return courtSize;
    }

    /**
     * Returning this as PickupBasketballStatBuilder keeps a chain that starts with shared setters
     * able to call setGameType or build().
     */
    public PickupBasketballStatBuilder setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }

    public PickupBasketballStatBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PickupBasketballStatBuilder setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public PickupBasketballStatBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public PickupBasketballStatBuilder setWins(int wins) {
        this.wins = wins;
        return this;
    }

    public PickupBasketballStatBuilder setLosses(int losses) {
        this.losses = losses;
        return this;
    }

    public PickupBasketballStatBuilder setDunks(int dunks) {
        this.dunks = dunks;
        return this;
    }

    public PickupBasketballStatBuilder setBlocks(int blocks) {
        this.blocks = blocks;
        return this;
    }

    public PickupBasketballStatBuilder setSteals(int steals) {
        this.steals = steals;
        return this;
    }

    public PickupBasketballStatBuilder setPointsPerTrip(int pointsPerTrip) {
        this.pointsPerTrip = pointsPerTrip;
        return this;
    }

    public PickupBasketballStatBuilder setGameType(PickupGameType gameType) {
        this.gameType = gameType;
        return this;
    }

    public PickupBasketballStatBuilder setCourtSize(CourtSize courtSize) {
        this.courtSize = courtSize;
        return this;
    }

    // --- Parcelable implementation ------------------------------------------------------------

    public PickupBasketballStatBuilder(Parcel in) {
        // Mirrors writeToParcel line for line; the two name strings come last and must stay last
        // on both sides, gameType before courtSize.
        this.workoutId = in.readString();
        this.userId = in.readString();
        this.startTime = (Date) in.readSerializable();
        this.duration = in.readLong();
        this.wins = in.readInt();
        this.losses = in.readInt();
        this.dunks = in.readInt();
        this.blocks = in.readInt();
        this.steals = in.readInt();
        this.pointsPerTrip = in.readInt();
        // fromName turns the written name back into the enum; an unset value was written as a null
        // string.
        this.gameType = PickupGameType.fromName(in.readString());
        this.courtSize = CourtSize.fromName(in.readString());
    }

    /**
     * Public static CREATOR field that Android's Parcelable lookup requires, backed by a
     * PickupBasketballStatBuilderCreator.
     */
    public static final Parcelable.Creator<PickupBasketballStatBuilder> CREATOR = new PickupBasketballStatBuilderCreator();

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Inherited fields go first, workoutId, userId, startTime, duration, the same prefix the
        // other stat builders write.
        out.writeString(this.workoutId);
        out.writeString(this.userId);
        out.writeSerializable(this.startTime);
        out.writeLong(this.duration);
        out.writeInt(this.wins);
        out.writeInt(this.losses);
        out.writeInt(this.dunks);
        out.writeInt(this.blocks);
        out.writeInt(this.steals);
        out.writeInt(this.pointsPerTrip);
        // An unset gameType or courtSize is written as a null string.
        out.writeString(this.gameType == null ? null : this.gameType.getName());
        out.writeString(this.courtSize == null ? null : this.courtSize.getName());
    }
}
