package com.ua.telrovik.db.sql.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.models.PracticeBasketballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Date;

/**
 * Builder for a practice basketball stat entry. It has no enum fields, so a builder with only
 * counters set can still be parceled.
 */
public class PracticeBasketballStatBuilder extends WorkoutStatBuilder implements Parcelable {

    private int assists;
    private int rebounds;
    private int steals;
    private int blocks;
    private int turnovers;
    private int fouls;

    public PracticeBasketballStatBuilder() {

    }

    /**
     * Only workoutId and userId are checked. Unset counters reach the entry as 0.
     */
    public PracticeBasketballStatEntry build() {
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        return new PracticeBasketballStatEntry(workoutId, userId, startTime, duration,
                                               assists, rebounds, steals, blocks,
                                               turnovers, fouls);
    }

    public int getAssists() {
        return assists;
    }

    public int getRebounds() {
        return rebounds;
    }

    public int getSteals() {
        return steals;
    }

    public int getBlocks() {
        return blocks;
    }

    public int getTurnovers() {
        return turnovers;
    }

    public int getFouls() {
        return fouls;
    }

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

    public PracticeBasketballStatBuilder setAssists(int assists) {
        this.assists = assists;
        return this;
    }

    public PracticeBasketballStatBuilder setRebounds(int rebounds) {
        this.rebounds = rebounds;
        return this;
    }

    public PracticeBasketballStatBuilder setSteals(int steals) {
        this.steals = steals;
        return this;
    }

    public PracticeBasketballStatBuilder setBlocks(int blocks) {
        this.blocks = blocks;
        return this;
    }

    public PracticeBasketballStatBuilder setTurnovers(int turnovers) {
        this.turnovers = turnovers;
        return this;
    }

    public PracticeBasketballStatBuilder setFouls(int fouls) {
        this.fouls = fouls;
        return this;
    }


    // --- Parcelable implementation ------------------------------------------------------------

    public PracticeBasketballStatBuilder(Parcel in) {
        // Reads in the same order writeToParcel writes. Any change on one side must be made on the
        // other.
        this.workoutId = in.readString();
        this.userId = in.readString();
        // startTime travels as Serializable, so a null value is restored as null.
        this.startTime = (Date) in.readSerializable();
        this.duration = in.readLong();
        this.assists = in.readInt();
        this.rebounds = in.readInt();
        this.steals = in.readInt();
        this.blocks = in.readInt();
        this.turnovers = in.readInt();
        this.fouls = in.readInt();
    }

    /**
     * Android resolves the unparceling factory through this field's exact name, CREATOR.
     */
    public static final Parcelable.Creator<PracticeBasketballStatBuilder> CREATOR = new PracticeBasketballStatBuilderCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the format the Parcel constructor reads back.
        out.writeString(this.workoutId);
        out.writeString(this.userId);
        out.writeSerializable(this.startTime);
        out.writeLong(this.duration);
        out.writeInt(this.assists);
        out.writeInt(this.rebounds);
        out.writeInt(this.steals);
        out.writeInt(this.blocks);
        out.writeInt(this.turnovers);
        out.writeInt(this.fouls);
    }
}
