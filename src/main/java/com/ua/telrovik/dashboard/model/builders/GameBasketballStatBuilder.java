/*
 * Collects the fields of an official basketball game stat, either through chained setters or by
 * copying an existing OfficialBasketballStatEntry, and turns them into a new entry through build.
 * Identity and timing values sit in the inherited base builder state. The game details and
 * box-score counts are held here as nullable Longs, strings, a date and two enums. The builder is
 * Parcelable: writeToParcel writes a fixed sequence of fields, the Parcel constructor reads the
 * same sequence back, and CREATOR connects the two for Android. buildEntry hands out the same
 * result as the base entry type.
 */
package com.ua.telrovik.dashboard.model.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.types.GameFormat;
import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions;
import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.OfficialBasketballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Calendar;
import java.util.Date;

/**
 * Every setter only assigns a value and returns this, so calls can be chained and finished with
 * build or buildEntry. Values are checked only in build.
 */
public class GameBasketballStatBuilder extends BaseWorkoutStatBuilder {

    private String notes;
    private Date date;
    /**
     * Goes to the parcel as its getValue text and comes back through GameFormat.fromValue.
     */
    private GameFormat shotStatus;
    /**
     * Carried the same way as shotStatus, through getValue on write and
     * BasketballPosition.fromValue on read.
     */
    private DashboardSpinnerOptions.BasketballPosition statCategory;
    private String location;
    /**
     * A nullable Long that is passed to the entry as it is, null included, and written to the
     * parcel as String.valueOf text.
     */
    private Long points;
    private Long rebounds;

    /**
     * Box-score counts, each a nullable Long so that an unset stat is kept apart from zero. build
     * and writeToParcel both use them in this declaration order, from totalPoints through
     * minutesPlayed.
     */
    private Long totalPoints;
    private Long fieldGoalsMade;
    private Long fieldGoalsAttempted;
    private Long threePointersMade;
    private Long threePointersAttempted;
    private Long freeThrowsMade;
    private Long freeThrowsAttempted;
    private Long offensiveRebounds;
    private Long reboundsTotal;
    private Long assists;
    private Long blocks;
    private Long turnovers;
    private Long steals;
    private Long personalFouls;
    private Long minutesPlayed;

    /**
     * Starts with every field unset; workoutId and userId have to be set before build.
     */
    public GameBasketballStatBuilder(){

    }

    /**
     * Copies the entry's identity, timing and stat values through the setters, so the copy can be
     * edited and then rebuilt with build.
     */
    public GameBasketballStatBuilder(OfficialBasketballStatEntry basketballStatEntry){

        setWorkoutId(basketballStatEntry.getWorkoutId());
        setUserId(basketballStatEntry.getUserId());
        setStartTime(basketballStatEntry.getStartTime());
        setEndTime(basketballStatEntry.getEndTime());
        setDuration(basketballStatEntry.getDuration());

        setDate(basketballStatEntry.getGameDate());
        // Values are not copied name for name: notes takes the team name, points the score,
        // location the opponent team name, rebounds the opponent score, shotStatus the game type
        // and statCategory the position.
        setNotes(basketballStatEntry.getTeamName());
        setPoints(basketballStatEntry.getScore());
        setLocation(basketballStatEntry.getOpponentTeamName());
        setRebounds(basketballStatEntry.getOpponentScore());
        setShotStatus(basketballStatEntry.getGameType());
        setStatCategory(basketballStatEntry.getPosition());
        setTotalPoints(basketballStatEntry.getTotalPoints());
        setFieldGoalsMade(basketballStatEntry.getFieldGoalsMade());
        setFieldGoalsAttempted(basketballStatEntry.getFieldGoalsAttempted());
        setThreePointersMade(basketballStatEntry.getThreePointersMade());
        setThreePointersAttempted(basketballStatEntry.getThreePointersAttempted());
        setFreeThrowsMade(basketballStatEntry.getFreeThrowsMade());
        setFreeThrowsAttempted(basketballStatEntry.getFreeThrowsAttempted());
        setOffensiveRebounds(basketballStatEntry.getOffensiveRebounds());
        setReboundsTotal(basketballStatEntry.getReboundsTotal());
        setAssists(basketballStatEntry.getAssists());
        setBlocks(basketballStatEntry.getBlocks());
        setTurnovers(basketballStatEntry.getTurnovers());
        setSteals(basketballStatEntry.getSteals());
        setPersonalFouls(basketballStatEntry.getPersonalFouls());
        setMinutesPlayed(basketballStatEntry.getMinutesPlayed());

    }

    /**
     * Passes workoutId and userId to Precondition.isNotNull, then creates a new entry from the
     * current field values. build changes no field, so it can be called again, and each call gives
     * a separate entry.
     */
    public OfficialBasketballStatEntry build(){
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        // The end time is the moment of building.
        return new OfficialBasketballStatEntry(workoutId, userId, startTime, Calendar.getInstance().getTime(), duration, date, notes, points,
                location, rebounds, shotStatus, statCategory, totalPoints, fieldGoalsMade,
                fieldGoalsAttempted, threePointersMade, threePointersAttempted, freeThrowsMade, freeThrowsAttempted,
                offensiveRebounds, reboundsTotal, assists, blocks, turnovers, steals, personalFouls, minutesPlayed);
    }

    /**
     * The getters return the stored values as they are, null included, with no defaults filled in.
     */
    public Date getDate() {
        return date;
    }

    public String getNotes() {
        return notes;
    }

    public Long getPoints() {
        return points;
    }

    public String getLocation() {
        return location;
    }

    public Long getRebounds() {
        return rebounds;
    }

    public GameFormat getShotStatus() {
        return shotStatus;
    }

    public DashboardSpinnerOptions.BasketballPosition getStatCategory() {
        return statCategory;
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
     * The identity and timing setters write the fields inherited from BaseWorkoutStatBuilder,
     * which are declared there rather than here.
     */
    public GameBasketballStatBuilder setWorkoutId(String workoutId){
        this.workoutId = workoutId;
        return this;
    }

    public GameBasketballStatBuilder setUserId(String userId){
        this.userId = userId;
        return this;
    }

    public GameBasketballStatBuilder setStartTime(Date startTime){
        this.startTime = startTime;
        return this;
    }

    /**
     * Takes a primitive long, so a caller cannot pass null for the duration.
     */
    public GameBasketballStatBuilder setDuration(long duration){
        this.duration = duration;
        return this;
    }

    /**
     * Sets the game date, which the copy constructor takes from getGameDate and which is kept
     * apart from the start time. It is parcelled as a Serializable.
     */
    public GameBasketballStatBuilder setDate(Date date) {
        this.date = date;
        return this;
    }

    public GameBasketballStatBuilder setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public GameBasketballStatBuilder setPoints(Long points) {
        this.points = points;
        return this;
    }

    public GameBasketballStatBuilder setLocation(String location) {
        this.location = location;
        return this;
    }

    public GameBasketballStatBuilder setRebounds(Long rebounds) {
        this.rebounds = rebounds;
        return this;
    }

    /**
     * Accepts null, and writeToParcel handles that case explicitly.
     */
    public GameBasketballStatBuilder setShotStatus(GameFormat shotStatus){
        this.shotStatus = shotStatus;
        return this;
    }

    public GameBasketballStatBuilder setStatCategory(DashboardSpinnerOptions.BasketballPosition category){
        this.statCategory = category;
        return this;
    }

    /**
     * Each count setter stores the Long exactly as given, whether null, zero or negative; no range
     * check is made.
     */
    public GameBasketballStatBuilder setTotalPoints(Long totalPoints) {
        this.totalPoints = totalPoints;
        return this;
    }

    public GameBasketballStatBuilder setFieldGoalsMade(Long fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
        return this;
    }

    public GameBasketballStatBuilder setFieldGoalsAttempted(Long fieldGoalsAttempted) {
        this.fieldGoalsAttempted = fieldGoalsAttempted;
        return this;
    }

    public GameBasketballStatBuilder setThreePointersMade(Long threePointersMade) {
        this.threePointersMade = threePointersMade;
        return this;
    }

    public GameBasketballStatBuilder setThreePointersAttempted(Long threePointersAttempted) {
        this.threePointersAttempted = threePointersAttempted;
        return this;
    }

    public GameBasketballStatBuilder setFreeThrowsMade(Long freeThrowsMade) {
        this.freeThrowsMade = freeThrowsMade;
        return this;
    }

    public GameBasketballStatBuilder setFreeThrowsAttempted(Long freeThrowsAttempted) {
        this.freeThrowsAttempted = freeThrowsAttempted;
        return this;
    }

    public GameBasketballStatBuilder setOffensiveRebounds(Long offensiveRebounds) {
        this.offensiveRebounds = offensiveRebounds;
        return this;
    }

    public GameBasketballStatBuilder setReboundsTotal(Long reboundsTotal) {
        this.reboundsTotal = reboundsTotal;
        return this;
    }

    public GameBasketballStatBuilder setAssists(Long assists) {
        this.assists = assists;
        return this;
    }

    public GameBasketballStatBuilder setBlocks(Long blocks) {
        this.blocks = blocks;
        return this;
    }

    public GameBasketballStatBuilder setTurnovers(Long turnovers) {
        this.turnovers = turnovers;
        return this;
    }

    public GameBasketballStatBuilder setSteals(Long steals) {
        this.steals = steals;
        return this;
    }

    public GameBasketballStatBuilder setPersonalFouls(Long personalFouls){
        this.personalFouls = personalFouls;
        return this;
    }

    public GameBasketballStatBuilder setMinutesPlayed(Long minutesPlayed){
        this.minutesPlayed = minutesPlayed;
        return this;
    }

    public GameBasketballStatBuilder setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Delegates to build, so a caller holding only the base builder type gets the same null checks
     * and the same end-time rule.
     */
    @Override
    public BaseWorkoutStatEntry buildEntry() {
        return build();
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field here needs the same change there, or every later
     * value lands in the wrong field. Long counts are written as String.valueOf text, so points =
     * 12 becomes "12" and a null count becomes "null".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workoutId);
        dest.writeString(userId);
        // Dates are written with writeSerializable and come back from readSerializable with a cast
        // to Date.
        dest.writeSerializable(startTime);
        // duration is the only field written as a raw long, and readLong reads it back.
        dest.writeLong(duration);
        dest.writeSerializable(date);
        dest.writeString(notes);
        dest.writeString(String.valueOf(points));
        dest.writeString(location);
        dest.writeString(String.valueOf(rebounds));
        // A null shotStatus or statCategory is written as a null string.
        dest.writeString(shotStatus == null ? null : shotStatus.getValue());
        dest.writeString(statCategory == null ? null : statCategory.getValue());
        dest.writeString(String.valueOf(totalPoints));
        dest.writeString(String.valueOf(fieldGoalsMade));
        dest.writeString(String.valueOf(fieldGoalsAttempted));
        dest.writeString(String.valueOf(threePointersMade));
        dest.writeString(String.valueOf(threePointersAttempted));
        dest.writeString(String.valueOf(freeThrowsMade));
        dest.writeString(String.valueOf(freeThrowsAttempted));
        dest.writeString(String.valueOf(offensiveRebounds));
        dest.writeString(String.valueOf(reboundsTotal));
        dest.writeString(String.valueOf(assists));
        dest.writeString(String.valueOf(blocks));
        dest.writeString(String.valueOf(turnovers));
        dest.writeString(String.valueOf(steals));
        dest.writeString(String.valueOf(personalFouls));
        dest.writeString(String.valueOf(minutesPlayed));
    }

    /**
     * Restores the builder in the order writeToParcel used. Each Long count comes back through one
     * readOptionalLong call from the base builder, matching one String.valueOf write.
     */
    public GameBasketballStatBuilder(Parcel source){
        workoutId = source.readString();
        userId = source.readString();
        startTime = (Date) source.readSerializable();
        duration = source.readLong();
        date = (Date)source.readSerializable();
        notes = source.readString();
        points = readOptionalLong(source);
        location = source.readString();
        rebounds = readOptionalLong(source);
        // The enums are rebuilt by fromValue from the text that getValue produced when the parcel
        // was written.
        shotStatus = GameFormat.fromValue(source.readString());
        statCategory = DashboardSpinnerOptions.BasketballPosition.fromValue(source.readString());

        totalPoints = readOptionalLong(source);
        fieldGoalsMade = readOptionalLong(source);
        fieldGoalsAttempted = readOptionalLong(source);
        threePointersMade = readOptionalLong(source);
        threePointersAttempted = readOptionalLong(source);
        freeThrowsMade = readOptionalLong(source);
        freeThrowsAttempted = readOptionalLong(source);
        offensiveRebounds = readOptionalLong(source);
        reboundsTotal = readOptionalLong(source);
        assists = readOptionalLong(source);
        blocks = readOptionalLong(source);
        turnovers = readOptionalLong(source);
        steals = readOptionalLong(source);
        personalFouls = readOptionalLong(source);
        minutesPlayed = readOptionalLong(source);
    }

    /**
     * Android finds this public static CREATOR field by name when recreating the builder;
     * createFromParcel hands the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<GameBasketballStatBuilder> CREATOR = new Parcelable.Creator<GameBasketballStatBuilder>() {
        @Override
        public GameBasketballStatBuilder createFromParcel(Parcel source) {
            return new GameBasketballStatBuilder(source);
        }

        @Override
        public GameBasketballStatBuilder[] newArray(int size) {
            return new GameBasketballStatBuilder[size];
        }
    };

}
