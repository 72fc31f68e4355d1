/*
 * Models a pickup basketball session: win and loss counts, dunks, blocks, steals, the points a
 * game is played to, the pickup game type and the court size. It parcels these after the base
 * fields in a fixed order. The counts are sent as text so that null values survive, and the two
 * enums are sent as their string values. getEntryType reports PICKUP, toString dumps the fields,
 * and toGameStats turns the entry into BasketballPickupStats.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;
import com.ua.telrovik.dashboard.model.json.workout.BasketballPickupStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;

import java.util.Date;

public class PickupBasketballStatEntry extends BaseWorkoutStatEntry {

    private Long wins;
    private Long losses;
    private Long dunks;
    private Long blocks;
    private Long steals;
    private Long pointsPlayedTo;
    private PickupGameType gameType;
    private CourtSize courtType;

    /**
     * Passes the shared fields to the base class, stores the pickup fields as given, and tags the
     * entry with code "2".
     */
    public PickupBasketballStatEntry(String workoutId,
                                     String userId,
                                     Date startTime,
                                     Date endTime,
                                     long duration,
                                     Long wins,
                                     Long losses,
                                     Long dunks,
                                     Long blocks,
                                     Long steals,
                                     Long pointsPlayedTo,
                                     PickupGameType gameType,
                                     CourtSize courtType) {
        super(workoutId, userId, startTime, endTime, duration);

        this.wins = wins;
        this.losses = losses;
        this.dunks = dunks;
        this.blocks = blocks;
        this.steals = steals;
        this.pointsPlayedTo = pointsPlayedTo;
        this.gameType = gameType;
        this.courtType = courtType;

        this.typeCode = "2";
    }

    /**
     * Reads the six counts and then the two enums, in exactly the order writeToParcel writes them
     * after the base fields.
     */
    public PickupBasketballStatEntry(Parcel in){
        super(in);

        wins = readLongFromParcel(in);
        losses = readLongFromParcel(in);
        dunks = readLongFromParcel(in);
        blocks = readLongFromParcel(in);
        steals = readLongFromParcel(in);
        pointsPlayedTo = readLongFromParcel(in);
        // The game type and court size come back from their string values through each enum's
        // fromValue.
        gameType = PickupGameType.fromValue(in.readString());
        courtType = CourtSize.fromValue(in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base fields come first, because the Parcel constructor reads them through super(in)
        // before the counts.
        super.writeToParcel(out, flags);

        // Each count is written as text, so 3 becomes "3" and null becomes "null".
        // readLongFromParcel maps these back to 3 and to null.
        out.writeString(String.valueOf(wins));
        out.writeString(String.valueOf(losses));
        out.writeString(String.valueOf(dunks));
        out.writeString(String.valueOf(blocks));
        out.writeString(String.valueOf(steals));
        out.writeString(String.valueOf(pointsPlayedTo));
        // Enums are written as their getValue text to match the fromValue calls on the reading
        // side.
        out.writeString(gameType.getValue());
        out.writeString(courtType.getValue());
    }

    /**
     * Returns a constant, so every instance of this class reports PICKUP.
     */
    public EntryType getEntryType() {
        return EntryType.PICKUP;
    }

    /**
     * Android's Parcelable factory. createFromParcel and newArray delegate to createEntry and
     * createArray, which call the Parcel constructor and allocate a typed array.
     */
    public static final Creator<PickupBasketballStatEntry> CREATOR = new Creator<PickupBasketballStatEntry>() {
        public PickupBasketballStatEntry createEntry(Parcel in) {
            return new PickupBasketballStatEntry(in);
        }

        public PickupBasketballStatEntry[] createArray(int size) {
            return new PickupBasketballStatEntry[size];
        }

        @Override
        public PickupBasketballStatEntry createFromParcel(Parcel source) { return createEntry(source); }

        @Override
        public PickupBasketballStatEntry[] newArray(int size) { return createArray(size); }
    };

    /**
     * Builds a multi-line text block of the shared and pickup fields. Null counts print as "null"
     * through concatenation, and both enums print through getValue.
     */
    public String toString() {
        return new StringBuilder()
                .append("\n--------------- \n")
                .append("-- Official Workout Entry: ")
                .append(this.workoutId + "\n")
                .append("-- UserId: ")
                .append(this.userId + "\n")
                .append("-- StartTime: ")
                .append(this.startTime + "\n")
                .append("-- Duration: ")
                .append(this.duration + "\n")
                .append("-- mWins: ")
                .append(this.wins + "\n")
                .append("-- mLosses: ")
                .append(this.losses + "\n")
                .append("-- mDunks: ")
                .append(this.dunks + "\n")
                .append("-- mBlocks: ")
                .append(this.blocks + "\n")
                .append("-- mSteals: ")
                .append(this.steals + "\n")
                .append("-- mPointsPlayedTo: ")
                .append(this.pointsPlayedTo + "\n")
                .append("-- mGameType: ")
                .append(this.gameType.getValue() + "\n")
                .append("-- mCourtType: ")
                .append(this.courtType.getValue() + "\n")
                .append("--------------- \n")
                .toString();
    }

    public Long getWins() {
        return wins;
    }

    public Long getLosses() {
        return losses;
    }

    public Long getDunks() {
        return dunks;
    }

    public Long getBlocks() {
        return blocks;
    }

    public Long getSteals() {
        return steals;
    }

    public Long getPointsPlayedTo() {
        return pointsPlayedTo;
    }

    public PickupGameType getGameType() {
        return gameType;
    }

    public CourtSize getCourtType() {
        return courtType;
    }

    /**
     * Returns the result of toBasketballPickupStats under the common base stats type.
     */
    @Override
    public WorkoutBaseGameStats toGameStats() {
        return toBasketballPickupStats();
    }

    /**
     * Builds a new BasketballPickupStats on each call and fills it through populateSeries with
     * this entry.
     */
    public BasketballPickupStats toBasketballPickupStats() {
        BasketballPickupStats basketballPickupStats = new BasketballPickupStats();
        basketballPickupStats.populateSeries(this);
        return basketballPickupStats;
    }
}
