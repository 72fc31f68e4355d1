/*
 * Holds an official game's stats: game details such as date, teams, scores, format and position,
 * plus box-score counts, on top of the fields of BaseBasketballStatEntry. An entry can be built
 * from values or read back from a Parcel. The Parcel constructor and writeToParcel handle the same
 * fields in the same order, after the superclass's four. gameType crosses the parcel as its string
 * value and is restored with GameFormat.fromValue. getType reports StatType.OFFICIAL so code
 * holding a base entry can cast to this class, and toString gives a multi-line dump of every
 * field.
 */
package com.ua.telrovik.db.sql.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.types.GameFormat;

import java.util.Date;

public class OfficialBasketballStatEntry extends BaseBasketballStatEntry {
    /**
     * Kept apart from the inherited startTime; both are written to the parcel.
     */
    private Date date;
    private String teamName;
    private int score;
    private String opponentTeamName;
    private int opponentScore;
    /**
     * Must be non-null before writeToParcel or toString runs, since both call getValue on it.
     */
    private GameFormat gameType;
    private String position;
    private int totalPoints;
    /**
     * Made and attempted pairs are stored as given; nothing here checks that a made count stays
     * within its attempted count.
     */
    private int fieldGoalsMade;
    private int fieldGoalsAttempted;
    private int threePointersMade;
    private int threePointersAttempted;
    private int freeThrowsMade;
    private int freeThrowsAttempted;
    private int offensiveRebounds;
    private int offensiveTotal;
    private int assists;
    private int blocks;
    private int turnovers;
    private int steals;
    private int personalFouls;
    private int minutesPlayed;

    /**
     * Arguments are assigned to fields one to one with no validation, and the first four go to the
     * superclass.
     */
    public OfficialBasketballStatEntry(String workoutId, String userId, Date startTime, long duration,
                                       Date date, String teamName, int score, String opponentTeamName, int opponentScore,
                                       GameFormat gameType, String position,
                                       int totalPoints, int fieldGoalsMade, int fieldGoalsAttempted,
                                       int threePointersMade, int threePointersAttempted,
                                       int freeThrowsMade, int freeThrowsAttempted,
                                       int offensiveRebounds, int offensiveTotal, int assists, int blocks,
                                       int turnovers, int steals, int personalFouls, int minutesPlayed) {
        super(workoutId, userId, startTime, duration);

        this.date = date;
        this.teamName = teamName;
        this.score = score;
        this.opponentTeamName = opponentTeamName;
        this.opponentScore = opponentScore;
        this.gameType = gameType;
        this.position = position;
        this.totalPoints = totalPoints;
        this.fieldGoalsMade = fieldGoalsMade;
        this.fieldGoalsAttempted = fieldGoalsAttempted;
        this.threePointersMade = threePointersMade;
        this.threePointersAttempted = threePointersAttempted;
        this.freeThrowsMade = freeThrowsMade;
        this.freeThrowsAttempted = freeThrowsAttempted;
        this.offensiveRebounds = offensiveRebounds;
        this.offensiveTotal = offensiveTotal;
        this.assists = assists;
        this.blocks = blocks;
        this.turnovers = turnovers;
        this.steals = steals;
        this.personalFouls = personalFouls;
        this.minutesPlayed = minutesPlayed;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the superclass fields, then date, the team
     * and score fields, gameType, position and the fifteen counts. Moving a read without moving
     * the matching write shifts every later value.
     */
    public OfficialBasketballStatEntry(Parcel parcel){
        super(parcel);

        this.date = (Date) parcel.readSerializable();
        this.teamName = parcel.readString();
        this.score = parcel.readInt();
        this.opponentTeamName = parcel.readString();
        this.opponentScore = parcel.readInt();
        // Turns the string written from getValue back into the enum, so the value-to-enum mapping
        // must round-trip for an entry to survive a parcel.
        this.gameType = GameFormat.fromValue(parcel.readString());
        this.position = parcel.readString();
        this.totalPoints = parcel.readInt();
        this.fieldGoalsMade = parcel.readInt();
        this.fieldGoalsAttempted = parcel.readInt();
        this.threePointersMade = parcel.readInt();
        this.threePointersAttempted = parcel.readInt();
        this.freeThrowsMade = parcel.readInt();
        this.freeThrowsAttempted = parcel.readInt();
        this.offensiveRebounds = parcel.readInt();
        this.offensiveTotal = parcel.readInt();
        this.assists = parcel.readInt();
        this.blocks = parcel.readInt();
        this.turnovers = parcel.readInt();
        this.steals = parcel.readInt();
        this.personalFouls = parcel.readInt();
        this.minutesPlayed = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Superclass fields are written first so that super(parcel) in the Parcel constructor
        // reads them back first.
        super.writeToParcel(parcel, flags);

        parcel.writeSerializable(date);
        parcel.writeString(teamName);
        parcel.writeInt(score);
        parcel.writeString(opponentTeamName);
        parcel.writeInt(opponentScore);
        // gameType is stored by its string value, not by ordinal or as a Serializable, to match
        // the fromValue call on the read side.
        parcel.writeString(gameType.getValue());
        parcel.writeString(position);
        parcel.writeInt(totalPoints);
        parcel.writeInt(fieldGoalsMade);
        parcel.writeInt(fieldGoalsAttempted);
        parcel.writeInt(threePointersMade);
        parcel.writeInt(threePointersAttempted);
        parcel.writeInt(freeThrowsMade);
        parcel.writeInt(freeThrowsAttempted);
        parcel.writeInt(offensiveRebounds);
        parcel.writeInt(offensiveTotal);
        parcel.writeInt(assists);
        parcel.writeInt(blocks);
        parcel.writeInt(turnovers);
        parcel.writeInt(steals);
        parcel.writeInt(personalFouls);
        parcel.writeInt(minutesPlayed);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild entries from a parcel.
     */
    public static final Parcelable.Creator<OfficialBasketballStatEntry> CREATOR = new OfficialBasketballStatEntryCreator();

    /**
     * Lets code holding a BaseBasketballStatEntry tell an official entry from the other kinds.
     */
    @Override
    public StatType getType () {
        return StatType.OFFICIAL;
    }

    /**
     * Builds a readable dump of every field for logging; gameType must be non-null here too.
     */
    @Override
    public String toString() {
        return "\n--------------- " +
                "\n-- Official Workout Entry: " + workoutId +
                "\n-- UserId: " + userId +
                "\n-- StartTime: " + startTime +
                "\n-- Duration: " + duration +
                "\n-- Date: " + date +
                "\n-- TeamName: " + teamName +
                "\n-- Score: " + score +
                "\n-- OpponentTeamName: " + opponentTeamName +
                "\n-- OpponentScore: " + opponentScore +
                "\n-- GameType: " + gameType.getValue() +
                "\n-- Position: " + position +
                "\n-- TotalPoints: " + totalPoints +
                "\n-- FieldGoalsMade: " + fieldGoalsMade +
                "\n-- FieldGoalsAttempted: " + fieldGoalsAttempted +
                "\n-- ThreePointersMade: " + threePointersMade +
                "\n-- ThreePointersAttempted: " + threePointersAttempted +
                "\n-- FreeThrowsMade: " + freeThrowsMade +
                "\n-- FreeThrowsAttempted: " + freeThrowsAttempted +
                "\n-- OffensiveRebound: " + offensiveRebounds +
                "\n-- OffensiveTotal: " + offensiveTotal +
                "\n-- Assists: " + assists +
                "\n-- Blocks: " + blocks +
                "\n-- Turnovers: " + turnovers +
                "\n-- Steals: " + steals +
                "\n-- PersonalFouls: " + personalFouls +
                "\n-- MinutesPlayed: " + minutesPlayed +
                "\n--------------- \n";

    }

    /**
     * Returns the game's own date field, separate from getStartTime inherited from the base class.
     */
    public Date getDate () {
        return date;
    }

    public String getTeamName () {
        return teamName;
    }

    public int getScore () {
        return score;
    }

    public String getOpponentTeamName () {
        return opponentTeamName;
    }

    public int getOpponentScore () {
        return opponentScore;
    }

    /**
     * Returns the enum restored by GameFormat.fromValue when the entry came from a parcel.
     */
    public GameFormat getGameType () {
        return gameType;
    }

    public String getPosition () {
        return position;
    }

    public int getTotalPoints () {
        return totalPoints;
    }

    public int getFieldGoalsMade () {
        return fieldGoalsMade;
    }

    public int getFieldGoalsAttempted () {
        return fieldGoalsAttempted;
    }

    public int getThreePointersMade () {
        return threePointersMade;
    }

    public int getThreePointersAttempted () {
        return threePointersAttempted;
    }

    public int getFreeThrowsMade () {
        return freeThrowsMade;
    }

    public int getFreeThrowsAttempted () {
        return freeThrowsAttempted;
    }

    public int getOffensiveRebounds () {
        return offensiveRebounds;
    }

    public int getOffensiveTotal () {
        return offensiveTotal;
    }

    public int getAssists () {
        return assists;
    }

    public int getBlocks () {
        return blocks;
    }

    public int getTurnovers () {
        return turnovers;
    }

    public int getSteals () {
        return steals;
    }

    public int getPersonalFouls () {
        return personalFouls;
    }

    public int getMinutesPlayed () {
        return minutesPlayed;
    }
}
