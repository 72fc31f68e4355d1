/*
 * Holds a pickup game's stats: wins, losses, dunks, blocks, steals, the points played to, a game
 * type and a court size, on top of the base entry fields. The Parcel constructor reads exactly
 * what writeToParcel writes, in the same order, after the superclass fields. Both enums cross the
 * parcel as their string values and are restored with fromValue. getType reports StatType.PICKUP.
 */
package com.ua.telrovik.db.sql.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;

import java.util.Date;

public class PickupBasketballStatEntry extends BaseBasketballStatEntry {
    private int wins;
    private int losses;
    private int dunks;
    private int blocks;
    private int steals;
    private int pointsPlayedTo;
    private PickupGameType gameType;
    private CourtSize courtType;

    /**
     * Values are stored as given with no range checks, and the first four go to the superclass.
     */
    public PickupBasketballStatEntry(String workoutId, String userId, Date startTime, long duration,
                                     int wins, int losses, int dunks, int blocks, int steals,
                                     int pointsPlayedTo, PickupGameType gameType, CourtSize courtType) {
        super(workoutId, userId, startTime, duration);

        this.wins = wins;
        this.losses = losses;
        this.dunks = dunks;
        this.blocks = blocks;
        this.steals = steals;
        this.pointsPlayedTo = pointsPlayedTo;
        this.gameType = gameType;
        this.courtType = courtType;
    }

    /**
     * Reads six ints, then gameType, then courtType; swapping the two string reads would give each
     * enum's fromValue the other enum's value.
     */
    public PickupBasketballStatEntry(Parcel parcel){
        super(parcel);

        this.wins = parcel.readInt();
        this.losses = parcel.readInt();
        this.dunks = parcel.readInt();
        this.blocks = parcel.readInt();
        this.steals = parcel.readInt();
        this.pointsPlayedTo = parcel.readInt();
        this.gameType = PickupGameType.fromValue(parcel.readString());
        this.courtType = CourtSize.fromValue(parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Superclass fields are written first, to match super(parcel) on the read side.
        super.writeToParcel(parcel, flags);

        parcel.writeInt(wins);
        parcel.writeInt(losses);
        parcel.writeInt(dunks);
        parcel.writeInt(blocks);
        parcel.writeInt(steals);
        parcel.writeInt(pointsPlayedTo);
        // gameType and courtType must both be non-null, since writeToParcel and toString call
        // getValue on them.
        parcel.writeString(gameType.getValue());
        parcel.writeString(courtType.getValue());
    }

    /**
     * Android uses this public static CREATOR field to rebuild entries of this class from a
     * parcel.
     */
    public static final Parcelable.Creator<PickupBasketballStatEntry> CREATOR = new PickupBasketballStatEntryCreator();

    @Override
    public StatType getType () {
        return StatType.PICKUP;
    }

    @Override
    public String toString() {
        return "\n--------------- " +
                "\n-- Official Workout Entry: " + workoutId +
                "\n-- UserId: " + userId +
                "\n-- StartTime: " + startTime +
                "\n-- Duration: " + duration +
                "\n-- mWins: " + wins +
                "\n-- mLosses: " + losses +
                "\n-- mDunks: " + dunks +
                "\n-- mBlocks: " + blocks +
                "\n-- mSteals: " + steals +
                "\n-- mPointsPlayedTo: " + pointsPlayedTo +
                "\n-- mGameType: " + gameType.getValue() +
                "\n-- mCourtType: " + courtType.getValue() +
                "\n--------------- \n";
    }

    public int getWins () {
        return wins;
    }

    public int getLosses () {
        return losses;
    }

    public int getDunks () {
        return dunks;
    }

    public int getBlocks () {
        return blocks;
    }

    public int getSteals () {
        return steals;
    }

    public int getPointsPlayedTo () {
        return pointsPlayedTo;
    }

    /**
     * Returns the enum restored by PickupGameType.fromValue when the entry came from a parcel.
     */
    public PickupGameType getGameType () {
        return gameType;
    }

    public CourtSize getCourtType () {
        return courtType;
    }
}
