/*
 * Models one official basketball game: a game date, both team names and scores, a game format, a
 * position, total points, shooting makes and attempts, and further box-score counts held as
 * nullable Longs. An entry is built either by copying the constructor arguments or by reading a
 * Parcel in the order writeToParcel wrote it. Counts travel as text and come back as a Long or
 * null through readLongFromParcel. getEntryType reports OFFICIAL, toString builds a multi-line
 * dump of the fields, and toGameStats converts the entry to BasketballOfficialStats.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.telrovik.db.sql.types.GameFormat;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BasketballPosition;
import com.ua.telrovik.dashboard.model.json.workout.BasketballOfficialStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;

import java.util.Date;

public class OfficialBasketballStatEntry extends BaseWorkoutStatEntry {

    /**
     * Held apart from the base startTime, and parceled as a serialized Date directly after the
     * base fields.
     */
    private Date gameDate;
    private String teamName;
    private Long score;
    private String opponentTeamName;
    private Long opponentScore;
    /**
     * gameType and position are enums. writeToParcel sends each as its getValue text, and the
     * reader rebuilds each with fromValue.
     */
    private GameFormat gameType;
    private BasketballPosition position;

    // Summary Stats
    private Long totalPoints;

    // Offensive Stats
    private Long fieldGoalsMade;
    private Long fieldGoalsAttempted;
    private Long threePointersMade;
    private Long threePointersAttempted;
    private Long freeThrowsMade;
    private Long freeThrowsAttempted;

    // Additional Stats
    private Long offensiveRebounds;
    private Long reboundsTotal;
    private Long assists;
    private Long blocks;
    private Long turnovers;
    private Long steals;
    private Long personalFouls;
    private Long minutesPlayed;

    /**
     * duration arrives as a Long and is unboxed when it is passed to the base constructor's long
     * parameter. Every other argument is stored as given.
     */
    public OfficialBasketballStatEntry(String workoutId,
                                       String userId,
                                       Date startTime,
                                       Date endTime,
                                       Long duration,
                                       Date gameDate,
                                       String teamName,
                                       Long score,
                                       String opponentTeamName,
                                       Long opponentScore,
                                       GameFormat gameType,
                                       BasketballPosition position,
                                       Long totalPoints,
                                       Long fieldGoalsMade,
                                       Long fieldGoalsAttempted,
                                       Long threePointersMade,
                                       Long threePointersAttempted,
                                       Long freeThrowsMade,
                                       Long freeThrowsAttempted,
                                       Long offensiveRebounds,
                                       Long reboundsTotal,
                                       Long assists,
                                       Long blocks,
                                       Long turnovers,
                                       Long steals,
                                       Long personalFouls,
                                       Long minutesPlayed) {
        // Stores the shared ids, times and duration in the base class before any game field is
        // set.
        super(workoutId, userId, startTime, endTime, duration);

        this.gameDate = gameDate;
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
        this.reboundsTotal = reboundsTotal;
        this.assists = assists;
        this.blocks = blocks;
        this.turnovers = turnovers;
        this.steals = steals;
        this.personalFouls = personalFouls;
        this.minutesPlayed = minutesPlayed;

        // Marks entries built here with code "1". Entries rebuilt from a parcel keep the base
        // default instead, since the Parcel constructor does not set this field.
        this.typeCode = "1";

    }

    /**
     * super(in) consumes the base fields first. The reads below must then follow writeToParcel
     * field for field, because moving or adding one field on only one side shifts every later
     * value.
     */
    public OfficialBasketballStatEntry(Parcel in) {
        super(in);

        // Read straight after the base fields, which matches where writeToParcel places gameDate.
        gameDate = (Date) in.readSerializable();
        teamName = in.readString();
        score = readLongFromParcel(in);
        opponentTeamName = in.readString();
        opponentScore = readLongFromParcel(in);
        // Both enums are rebuilt from their string values, in the same order they were written.
        gameType = GameFormat.fromValue(in.readString());
        position = BasketballPosition.fromValue(in.readString());

        totalPoints = readLongFromParcel(in);

        fieldGoalsMade = readLongFromParcel(in);
        fieldGoalsAttempted = readLongFromParcel(in);
        threePointersMade = readLongFromParcel(in);
        threePointersAttempted = readLongFromParcel(in);
        freeThrowsMade = readLongFromParcel(in);
        freeThrowsAttempted = readLongFromParcel(in);

        offensiveRebounds = readLongFromParcel(in);
        reboundsTotal = readLongFromParcel(in);
        assists = readLongFromParcel(in);
        blocks = readLongFromParcel(in);
        turnovers = readLongFromParcel(in);
        steals = readLongFromParcel(in);
        personalFouls = readLongFromParcel(in);
        minutesPlayed = readLongFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // The base fields must be written first, because the Parcel constructor calls super(in)
        // before it reads gameDate.
        super.writeToParcel(out, flags);
        // Written as a serialized Date to match the readSerializable cast in the Parcel
        // constructor.
        out.writeSerializable(gameDate);
        out.writeString(teamName);
        // A score of 54 is written as "54" and read back as 54, while a null score is written as
        // "null" and read back as null.
        out.writeString(String.valueOf(score));
        out.writeString(opponentTeamName);
        out.writeString(String.valueOf(opponentScore));
        // Sends the enums by getValue so that fromValue can map them back on the reading side.
        out.writeString(gameType.getValue());
        out.writeString(position.getValue());

        // Every count below follows the same text encoding, in the same order that the Parcel
        // constructor reads them.
        out.writeString(String.valueOf(totalPoints));

        out.writeString(String.valueOf(fieldGoalsMade));
        out.writeString(String.valueOf(fieldGoalsAttempted));
        out.writeString(String.valueOf(threePointersMade));
        out.writeString(String.valueOf(threePointersAttempted));
        out.writeString(String.valueOf(freeThrowsMade));
        out.writeString(String.valueOf(freeThrowsAttempted));

        out.writeString(String.valueOf(offensiveRebounds));
        out.writeString(String.valueOf(reboundsTotal));
        out.writeString(String.valueOf(assists));
        out.writeString(String.valueOf(blocks));
        out.writeString(String.valueOf(turnovers));
        out.writeString(String.valueOf(steals));
        out.writeString(String.valueOf(personalFouls));
        out.writeString(String.valueOf(minutesPlayed));
    }

    /**
     * The static Parcelable factory that Android uses. createFromParcel goes through createEntry
     * to the Parcel constructor, and newArray goes through createArray to allocate a typed array.
     */
    public static final Creator<OfficialBasketballStatEntry> CREATOR = new Creator<OfficialBasketballStatEntry>() {
        public OfficialBasketballStatEntry createEntry(Parcel in) {
            return new OfficialBasketballStatEntry(in);
        }

        public OfficialBasketballStatEntry[] createArray(int size) {
            return new OfficialBasketballStatEntry[size];
        }

        @Override
        public OfficialBasketballStatEntry createFromParcel(Parcel source) {
            return createEntry(source);
        }

        @Override
        public OfficialBasketballStatEntry[] newArray(int size) {
            return createArray(size);
        }
    };

    /**
     * Returns a constant, so this class always reports OFFICIAL whatever its field values are.
     */
    public EntryType getEntryType() {
        return EntryType.OFFICIAL;
    }

    /**
     * Joins a label and value for each field, each ending in a newline, inside a block framed by
     * dashed lines. Null Longs print as "null" through string concatenation. gameType prints
     * through getValue, while position prints through its own toString.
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
                .append("-- Date: ")
                .append(this.gameDate + "\n")
                .append("-- TeamName: ")
                .append(this.teamName + "\n")
                .append("-- Score: ")
                .append(this.score + "\n")
                .append("-- OpponentTeamName: ")
                .append(this.opponentTeamName + "\n")
                .append("-- OpponentScore: ")
                .append(this.opponentScore + "\n")
                .append("-- GameType: ")
                .append(this.gameType.getValue() + "\n")
                .append("-- Position: ")
                .append(this.position + "\n")
                .append("-- TotalPoints: ")
                .append(this.totalPoints + "\n")
                .append("-- FieldGoalsMade: ")
                .append(this.fieldGoalsMade + "\n")
                .append("-- FieldGoalsAttempted: ")
                .append(this.fieldGoalsAttempted + "\n")
                .append("-- ThreePointersMade: ")
                .append(this.threePointersMade + "\n")
                .append("-- ThreePointersAttempted: ")
                .append(this.threePointersAttempted + "\n")
                .append("-- FreeThrowsMade: ")
                .append(this.freeThrowsMade + "\n")
                .append("-- FreeThrowsAttempted: ")
                .append(this.freeThrowsAttempted + "\n")
                .append("-- OffensiveRebound: ")
                .append(this.offensiveRebounds + "\n")
                .append("-- ReboundsTotal: ")
                .append(this.reboundsTotal + "\n")
                .append("-- Assists: ")
                .append(this.assists + "\n")
                .append("-- Blocks: ")
                .append(this.blocks + "\n")
                .append("-- Turnovers: ")
                .append(this.turnovers + "\n")
                .append("-- Steals: ")
                .append(this.steals + "\n")
                .append("-- PersonalFouls: ")
                .append(this.personalFouls + "\n")
                .append("-- MinutesPlayed: ")
                .append(this.minutesPlayed + "\n")
                .append("--------------- \n")
                .toString();
    }

    public Date getGameDate() {
        return gameDate;
    }

    public String getTeamName() {
        return teamName;
    }

    public Long getScore() {
        return score;
    }

    public String getOpponentTeamName() {
        return opponentTeamName;
    }

    public Long getOpponentScore() {
        return opponentScore;
    }

    public GameFormat getGameType() {
        return gameType;
    }

    public BasketballPosition getPosition() {
        return position;
    }

    public Long getTotalPoints() {
        return totalPoints;
    }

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

    public Long getOffensiveRebounds() {
        return offensiveRebounds;
    }

    public Long getReboundsTotal() {
        return reboundsTotal;
    }

    public Long getAssists() {
        return assists;
    }

    public Long getBlocks() {
        return blocks;
    }

    public Long getTurnovers() {
        return turnovers;
    }

    public Long getSteals() {
        return steals;
    }

    public Long getPersonalFouls() {
        return personalFouls;
    }

    public Long getMinutesPlayed() {
        return minutesPlayed;
    }

    /**
     * Returns the result of toBasketballOfficialStats under the common base stats type.
     */
    @Override
    public WorkoutBaseGameStats toGameStats() {
        return toBasketballOfficialStats();
    }

    /**
     * Creates a new BasketballOfficialStats on every call and has populateSeries fill it from this
     * entry.
     */
    public BasketballOfficialStats toBasketballOfficialStats() {
        BasketballOfficialStats basketballOfficialStats = new BasketballOfficialStats();
        basketballOfficialStats.populateSeries(this);
        return basketballOfficialStats;
    }
}
