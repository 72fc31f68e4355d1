/*
 * Gathers the results of a pickup basketball session, either through chained setters or by copying
 * a PickupBasketballStatEntry, and produces a new PickupBasketballStatEntry through build.
 * Identity and timing come from the inherited base builder state. The session counts are nullable
 * Longs, and the game type and court size are enums. writeToParcel and the Parcel constructor
 * carry the same fields in the same order so CREATOR can recreate the builder. buildEntry returns
 * the build result as the base entry type.
 */
package com.ua.telrovik.dashboard.model.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;
import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.PickupBasketballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Date;

/**
 * Setters assign their value and return this; only build checks that workoutId and userId are set.
 */
public class PickupBasketballStatBuilder extends BaseWorkoutStatBuilder {

    /**
     * Session counts, where null means not recorded and is passed through build as null rather
     * than as zero.
     */
    private Long wins;
    private Long losses;
    private Long dunks;
    private Long blocks;
    private Long steals;
    private Long pointsPlayedTo;
    /**
     * When copied from an entry, sessionKind takes the entry's game type and sessionPhase its
     * court type.
     */
    private PickupGameType sessionKind;
    private CourtSize sessionPhase;

    public PickupBasketballStatBuilder(){

    }

    /**
     * Copies identity, timing, the six counts and both enums from the entry through the setters,
     * so the copy can be edited and rebuilt.
     */
    public PickupBasketballStatBuilder(PickupBasketballStatEntry pickupStatEntry){

        setWorkoutId(pickupStatEntry.getWorkoutId());
        setUserId(pickupStatEntry.getUserId());
        setStartTime(pickupStatEntry.getStartTime());
        setEndTime(pickupStatEntry.getEndTime());
        setDuration(pickupStatEntry.getDuration());

        setWins(pickupStatEntry.getWins());
        setLosses(pickupStatEntry.getLosses());
        setDunks(pickupStatEntry.getDunks());
        setBlocks(pickupStatEntry.getBlocks());
        setSteals(pickupStatEntry.getSteals());
        setPointsPlayedTo(pickupStatEntry.getPointsPlayedTo());

        setSessionKind(pickupStatEntry.getGameType());
        setSessionPhase(pickupStatEntry.getCourtType());

    }

    /**
     * Checks workoutId and userId through Precondition.isNotNull, then passes the stored endTime
     * to the entry as set. The basketball game builder works differently and uses the time of the
     * build instead.
     */
    public PickupBasketballStatEntry build(){
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");
        return new PickupBasketballStatEntry(workoutId, userId, startTime, endTime, duration, wins, losses, dunks, blocks,
                steals, pointsPlayedTo, sessionKind, sessionPhase);
    }

    /**
     * The getters return stored values unchanged, null included.
     */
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

    public PickupGameType getSessionKind() {
        return sessionKind;
    }

    public CourtSize getSessionPhase() {
        return sessionPhase;
    }

    public PickupBasketballStatBuilder setWorkoutId(String workoutId){
        this.workoutId = workoutId;
        return this;
    }

    public PickupBasketballStatBuilder setUserId(String userId){
        this.userId = userId;
        return this;
    }

    public PickupBasketballStatBuilder setStartTime(Date startTime){
        this.startTime = startTime;
        return this;
    }

    /**
     * Takes a primitive long, so duration cannot be passed as null.
     */
    public PickupBasketballStatBuilder setDuration(long duration){
        this.duration = duration;
        return this;
    }

    /**
     * The count setters accept any Long, null or negative included, with no range check.
     */
    public PickupBasketballStatBuilder setWins(Long wins) {
        this.wins = wins;
        return this;
    }

    public PickupBasketballStatBuilder setLosses(Long losses) {
        this.losses = losses;
        return this;
    }

    public PickupBasketballStatBuilder setDunks(Long dunks) {
        this.dunks = dunks;
        return this;
    }

    public PickupBasketballStatBuilder setBlocks(Long blocks) {
        this.blocks = blocks;
        return this;
    }

    public PickupBasketballStatBuilder setSteals(Long steals) {
        this.steals = steals;
        return this;
    }

    public PickupBasketballStatBuilder setPointsPlayedTo(Long pointsPlayedTo) {
        this.pointsPlayedTo = pointsPlayedTo;
        return this;
    }

    public PickupBasketballStatBuilder setSessionKind(PickupGameType sessionKind){
        this.sessionKind = sessionKind;
        return this;
    }

    public PickupBasketballStatBuilder setSessionPhase(CourtSize sessionPhase){
        this.sessionPhase = sessionPhase;
        return this;
    }

    public PickupBasketballStatBuilder setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Delegates to build, so callers holding the base builder type get the same checks.
     */
    @Override
    public BaseWorkoutStatEntry buildEntry() {
        return build();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is workoutId, userId, startTime, endTime, duration, the six counts, and then the
     * two enums; the Parcel constructor reads this exact sequence. Counts become text, so wins = 3
     * is written as "3" and a null count as "null".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workoutId);
        dest.writeString(userId);
        dest.writeSerializable(startTime);
        dest.writeSerializable(endTime);
        dest.writeLong(duration);
        dest.writeString(String.valueOf(wins));
        dest.writeString(String.valueOf(losses));
        dest.writeString(String.valueOf(dunks));
        dest.writeString(String.valueOf(blocks));
        dest.writeString(String.valueOf(steals));
        dest.writeString(String.valueOf(pointsPlayedTo));
        // sessionKind and sessionPhase may be null; a null enum is written as a null string.
        dest.writeString(sessionKind == null ? null : sessionKind.getValue());
        dest.writeString(sessionPhase == null ? null : sessionPhase.getValue());
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. The counts go through
     * readOptionalLong, and the enums go through fromValue applied to the stored getValue text.
     */
    public PickupBasketballStatBuilder(Parcel source){
        workoutId = source.readString();
        userId = source.readString();
        startTime = (Date) source.readSerializable();
        endTime = (Date) source.readSerializable();
        duration = source.readLong();
        wins = readOptionalLong(source);
        losses = readOptionalLong(source);
        dunks = readOptionalLong(source);
        blocks = readOptionalLong(source);
        steals = readOptionalLong(source);
        pointsPlayedTo = readOptionalLong(source);
        sessionKind = PickupGameType.fromValue(source.readString());
        sessionPhase = CourtSize.fromValue(source.readString());
    }

    /**
     * Android looks up this public static CREATOR to rebuild the builder from a parcel. newArray
     * returns an array with every slot null.
     */
    public static final Parcelable.Creator<PickupBasketballStatBuilder> CREATOR = new Parcelable.Creator<PickupBasketballStatBuilder>() {
        @Override
        public PickupBasketballStatBuilder createFromParcel(Parcel source) {
            return new PickupBasketballStatBuilder(source);
        }

        @Override
        public PickupBasketballStatBuilder[] newArray(int size) {
            return new PickupBasketballStatBuilder[size];
        }
    };
}
