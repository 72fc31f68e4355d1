package com.ua.telrovik.db.sql.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;
import com.ua.telrovik.db.sql.models.PickupBasketballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Date;

/**
 * Builder for a pickup-game basketball stat entry. It carries six counters plus a game type and a
 * court size.
 */
public class PickupBasketballStatBuilder extends WorkoutStatBuilder implements Parcelable {

    private int assists;
    private int rebounds;
    private int steals;
    private int blocks;
    private int turnovers;
    private int fouls;

    private PickupGameType statType;
    private CourtSize subType;

    public PickupBasketballStatBuilder() {

    }

    /**
     * Only workoutId and userId are checked. Counters default to 0, and statType and subType may
     * still be null.
     */
    public PickupBasketballStatEntry build() {
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        return new PickupBasketballStatEntry(workoutId, userId, startTime, duration,
                                             assists, rebounds, steals, blocks,
                                             turnovers, fouls, statType, subType);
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

    public PickupGameType getStatType() {
        return statType;
    }

    public CourtSize getSubType() {
        return subType;
    }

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

    public PickupBasketballStatBuilder setAssists(int assists) {
        this.assists = assists;
        return this;
    }

    public PickupBasketballStatBuilder setRebounds(int rebounds) {
        this.rebounds = rebounds;
        return this;
    }

    public PickupBasketballStatBuilder setSteals(int steals) {
        this.steals = steals;
        return this;
    }

    public PickupBasketballStatBuilder setBlocks(int blocks) {
        this.blocks = blocks;
        return this;
    }

    public PickupBasketballStatBuilder setTurnovers(int turnovers) {
        this.turnovers = turnovers;
        return this;
    }

    public PickupBasketballStatBuilder setFouls(int fouls) {
        this.fouls = fouls;
        return this;
    }

    public PickupBasketballStatBuilder setStatType(PickupGameType statType) {
        this.statType = statType;
        return this;
    }

    public PickupBasketballStatBuilder setSubType(CourtSize subType) {
        this.subType = subType;
        return this;
    }

    // --- Parcelable implementation ------------------------------------------------------------

    public PickupBasketballStatBuilder(Parcel in) {
        // Must mirror the write order in writeToParcel field for field. A mismatch silently shifts
        // every later value.
        this.workoutId = in.readString();
        this.userId = in.readString();
        this.startTime = (Date) in.readSerializable();
        this.duration = in.readLong();
        this.assists = in.readInt();
        this.rebounds = in.readInt();
        this.steals = in.readInt();
        this.blocks = in.readInt();
        this.turnovers = in.readInt();
        this.fouls = in.readInt();
        // Both enums travel as names and are mapped back through their fromName methods.
        this.statType = PickupGameType.fromName(in.readString());
        this.subType = CourtSize.fromName(in.readString());
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling.
     */
    public static final Parcelable.Creator<PickupBasketballStatBuilder> CREATOR = new PickupBasketballStatBuilderCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the format read back by the Parcel constructor.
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
        // Both statType and subType are dereferenced, so both must be set before parceling or this
        // throws NullPointerException.
        out.writeString(this.statType.getName());
        out.writeString(this.subType.getName());
    }
}
