/*
 * Collects the values of one official basketball stat record through chained setters and turns
 * them into an OfficialBasketballStatEntry when build() runs. The workout id, user id, start time
 * and duration live in fields this class assigns but does not declare, so they come from
 * WorkoutStatBuilder, while the basketball fields are declared here. Because the builder is also
 * Parcelable, a partly filled builder can be flattened with writeToParcel and rebuilt by the
 * Parcel constructor, which reads the same values back in the same order. Setters may run in any
 * order before build().
 */
package com.ua.telrovik.db.sql.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.types.GameFormat;
import com.ua.telrovik.db.sql.models.OfficialBasketballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Date;

/**
 * Extends WorkoutStatBuilder for the shared workout fields and implements Parcelable, so the
 * unfinished builder itself, not only the built entry, can be written to a Parcel.
 */
public class OfficialBasketballStatBuilder extends WorkoutStatBuilder implements Parcelable {

    /**
     * Kept separate from the inherited startTime; it is passed to the entry and parceled right
     * after duration.
     */
    private Date date;
    private String teamName;
    /**
     * points and totalPoints are kept apart: no setter or build() derives one from the other, so
     * each must be set on its own.
     */
    private int points;
    private String opponentName;
    private int opponentScore;
    /**
     * Held as a GameFormat but parceled as its name string; see writeToParcel and the Parcel
     * constructor.
     */
    private GameFormat statType;
    private String position;
    private int totalPoints;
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
     * Leaves every int at 0 and every object field null until a setter runs.
     */
    public OfficialBasketballStatBuilder() {

    }

    /**
     * Passes only workoutId and userId to Precondition.isNotNull, then hands all 26 values to the
     * entry constructor, so an unset counter arrives as 0 and an unset date, name or statType as
     * null. The builder's fields are left unchanged, so a second call yields an entry with the
     * same values.
     */
    public OfficialBasketballStatEntry build() {
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        // Arguments are positional and many are adjacent ints, so swapping two counters here or in
        // the entry constructor still compiles; keep this order matched to the constructor's
        // parameter list.
        return new OfficialBasketballStatEntry(
                workoutId, userId, startTime, duration, date, teamName,
                points, opponentName, opponentScore, statType, position,
                totalPoints, fieldGoalsMade, fieldGoalsAttempted,
                threePointersMade, threePointersAttempted, freeThrowsMade,
                freeThrowsAttempted, offensiveRebounds, offensiveTotal,
                assists, blocks, turnovers, steals, personalFouls, minutesPlayed);
    }

    /**
     * The getters return the current field values, including 0 or null for anything never set.
     */
    public String getTeamName() {
        return teamName;
    }

    public int getPoints() {
        return points;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    public GameFormat getStatType() {
        return statType;
    }

    public String getPosition() {
        return position;
    }

    public int getTotalPoints() {
        return totalPoints;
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

    public int getOffensiveRebounds() {
        return offensiveRebounds;
    }

    public int getOffensiveTotal() {
        return offensiveTotal;
    }

    public int getAssists() {
        return assists;
    }

    public int getBlocks() {
        return blocks;
    }

    public int getTurnovers() {
        return turnovers;
    }

    public int getSteals() {
        return steals;
    }

    public int getPersonalFouls() {
        return personalFouls;
    }

    public int getMinutesPlayed() {
        return minutesPlayed;
    }

    /**
     * The shared-field setters return this typed as OfficialBasketballStatBuilder, so a chain can
     * mix them with the basketball setters and still reach this class's build().
     */
    public OfficialBasketballStatBuilder setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }

    public OfficialBasketballStatBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public OfficialBasketballStatBuilder setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public OfficialBasketballStatBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public OfficialBasketballStatBuilder setDate(Date date) {
        this.date = date;
        return this;
    }

    public OfficialBasketballStatBuilder setTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    public OfficialBasketballStatBuilder setPoints(int points) {
        this.points = points;
        return this;
    }

    public OfficialBasketballStatBuilder setOpponentName(String opponentName) {
        this.opponentName = opponentName;
        return this;
    }

    public OfficialBasketballStatBuilder setOpponentScore(int opponentScore) {
        this.opponentScore = opponentScore;
        return this;
    }

    public OfficialBasketballStatBuilder setStatType(GameFormat statType) {
        this.statType = statType;
        return this;
    }

    public OfficialBasketballStatBuilder setPosition(String position) {
        this.position = position;
        return this;
    }

    public OfficialBasketballStatBuilder setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
        return this;
    }

    /**
     * Any int is accepted, negatives included, and made and attempted counts are stored
     * independently of each other.
     */
    public OfficialBasketballStatBuilder setFieldGoalsMade(int fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
        return this;
    }

    public OfficialBasketballStatBuilder setFieldGoalsAttempted(int fieldGoalsAttempted) {
        this.fieldGoalsAttempted = fieldGoalsAttempted;
        return this;
    }

    public OfficialBasketballStatBuilder setThreePointersMade(int threePointersMade) {
        this.threePointersMade = threePointersMade;
        return this;
    }

    public OfficialBasketballStatBuilder setThreePointersAttempted(int threePointersAttempted) {
        this.threePointersAttempted = threePointersAttempted;
        return this;
    }

    public OfficialBasketballStatBuilder setFreeThrowsMade(int freeThrowsMade) {
        this.freeThrowsMade = freeThrowsMade;
        return this;
    }

    public OfficialBasketballStatBuilder setFreeThrowsAttempted(int freeThrowsAttempted) {
        this.freeThrowsAttempted = freeThrowsAttempted;
        return this;
    }

    public OfficialBasketballStatBuilder setOffensiveRebounds(int offensiveRebounds) {
        this.offensiveRebounds = offensiveRebounds;
        return this;
    }

    public OfficialBasketballStatBuilder setOffensiveTotal(int offensiveTotal) {
        this.offensiveTotal = offensiveTotal;
        return this;
    }

    public OfficialBasketballStatBuilder setAssists(int assists) {
        this.assists = assists;
        return this;
    }

    public OfficialBasketballStatBuilder setBlocks(int blocks) {
        this.blocks = blocks;
        return this;
    }

    public OfficialBasketballStatBuilder setTurnovers(int turnovers) {
        this.turnovers = turnovers;
        return this;
    }

    public OfficialBasketballStatBuilder setSteals(int steals) {
        this.steals = steals;
        return this;
    }

    public OfficialBasketballStatBuilder setPersonalFouls(int personalFouls) {
        this.personalFouls = personalFouls;
        return this;
    }

    public OfficialBasketballStatBuilder setMinutesPlayed(int minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
        return this;
    }

    // --- Parcelable implementation ------------------------------------------------------------

    public OfficialBasketballStatBuilder(Parcel in) {
        // Reads values in exactly the order writeToParcel writes them: a Parcel keeps no field
        // names, so inserting, removing or reordering a field on one side only shifts every later
        // read onto the wrong value.
        this.workoutId = in.readString();
        this.userId = in.readString();
        // readSerializable returns a Serializable, hence the cast back to Date; the same holds for
        // date below.
        this.startTime = (Date) in.readSerializable();
        this.duration = in.readLong();
        this.date = (Date) in.readSerializable();
        this.teamName = in.readString();
        this.points = in.readInt();
        this.opponentName = in.readString();
        this.opponentScore = in.readInt();
        // The enum was written as its name string, so it is rebuilt through GameFormat.fromName.
        this.statType = GameFormat.fromName(in.readString());
        this.position = in.readString();
        this.totalPoints = in.readInt();
        this.fieldGoalsMade = in.readInt();
        this.fieldGoalsAttempted = in.readInt();
        this.threePointersMade = in.readInt();
        this.threePointersAttempted = in.readInt();
        this.freeThrowsMade = in.readInt();
        this.freeThrowsAttempted = in.readInt();
        this.offensiveRebounds = in.readInt();
        this.offensiveTotal = in.readInt();
        this.assists = in.readInt();
        this.blocks = in.readInt();
        this.turnovers = in.readInt();
        this.steals = in.readInt();
        this.personalFouls = in.readInt();
        this.minutesPlayed = in.readInt();
    }

    /**
     * Android looks up a public static field named CREATOR to recreate Parcelable objects; here it
     * holds an OfficialBasketballStatBuilderCreator.
     */
    public static final Parcelable.Creator<OfficialBasketballStatBuilder> CREATOR = new OfficialBasketballStatBuilderCreator();

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the inherited fields first, then the basketball fields; the Parcel constructor
     * mirrors this sequence one call at a time, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.workoutId);
        out.writeString(this.userId);
        out.writeSerializable(this.startTime);
        out.writeLong(this.duration);
        out.writeSerializable(this.date);
        out.writeString(this.teamName);
        out.writeInt(this.points);
        out.writeString(this.opponentName);
        out.writeInt(this.opponentScore);
        // statType travels as its name; an unset statType is written as a null string, like the
        // other object fields.
        out.writeString(this.statType == null ? null : this.statType.getName());
        out.writeString(this.position);
        // The remaining fifteen ints follow in field declaration order, totalPoints through
        // minutesPlayed.
        out.writeInt(this.totalPoints);
        out.writeInt(this.fieldGoalsMade);
        out.writeInt(this.fieldGoalsAttempted);
        out.writeInt(this.threePointersMade);
        out.writeInt(this.threePointersAttempted);
        out.writeInt(this.freeThrowsMade);
        out.writeInt(this.freeThrowsAttempted);
        out.writeInt(this.offensiveRebounds);
        out.writeInt(this.offensiveTotal);
        out.writeInt(this.assists);
        out.writeInt(this.blocks);
        out.writeInt(this.turnovers);
        out.writeInt(this.steals);
        out.writeInt(this.personalFouls);
        out.writeInt(this.minutesPlayed);
    }
}
