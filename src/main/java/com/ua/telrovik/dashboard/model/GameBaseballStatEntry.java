/*
 * Models one baseball game entry: both team names, scores, innings, game type, position and many
 * per-player counting stats, all nullable, plus a game length and a finalized flag. Values enter
 * either through the long constructor or from a Parcel. writeToParcel and the Parcel constructor
 * must list the fields in the same order after the base fields. Each nullable count is sent as its
 * String.valueOf text and recovered by readLongFromParcel. Setters let callers change most fields
 * after construction, and toGameStats hands the entry to a new BaseballGameStats through
 * populateSeries.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;

import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BaseballGameType;
import com.ua.telrovik.dashboard.model.json.workout.BaseballGameStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;

import java.util.Date;

public class GameBaseballStatEntry extends BaseWorkoutStatEntry {

    private String teamName;
    private String opponentTeamName;
    /**
     * The Long counts are nullable. A null marks an absent value and stays distinct from 0 through
     * parceling, because it is sent as the text "null" rather than as a number.
     */
    private Long score;
    private Long opponentScore;
    private Long innings;
    private BaseballGameType gameType;
    private String position;

    private Long runs;
    private Long hits;
    private Long errors;
    private Long walks;
    private Long strikeouts;
    private Long homeRuns;
    private Long rbis;
    private Long stolenBases;

    private Long atBats;
    private Long doubles;
    private Long triples;
    private Long sacrifices;
    private Long putOuts;
    private Long assists;
    private Long doublePlays;
    private Long fieldingErrors;
    private Long wildPitches;
    private Long caughtStealing;
    private Long hitBatters;
    private Long pitches;

    /**
     * This field is primitive, so it cannot be null and is sent with writeLong instead of the
     * string helper. No getter or setter here exposes it.
     */
    private long gameLength;
    /**
     * This flag is sent across the parcel as a single byte.
     */
    private boolean finalized;

    private boolean[] flags = new boolean[1];

    /**
     * Copies every argument as given, without checking nulls or ranges, and ends by fixing the
     * type code for baseball games.
     */
    public GameBaseballStatEntry(String workoutId,
                                 String userId,
                                 Date startTime,
                                 Date endTime,
                                 long duration,
                                 String teamName,
                                 String opponentTeamName,
                                 Long score,
                                 Long opponentScore,
                                 Long innings,
                                 BaseballGameType gameType,
                                 String position,
                                 Long runs,
                                 Long hits,
                                 Long errors,
                                 Long walks,
                                 Long strikeouts,
                                 Long homeRuns,
                                 Long rbis,
                                 Long stolenBases,
                                 Long atBats,
                                 Long doubles,
                                 Long triples,
                                 Long sacrifices,
                                 Long putOuts,
                                 Long assists,
                                 Long doublePlays,
                                 Long fieldingErrors,
                                 Long wildPitches,
                                 Long caughtStealing,
                                 Long hitBatters,
                                 Long pitches,
                                 long gameLength,
                                 boolean isFinalized) {
        // Stores the ids, times and duration in the base class before any baseball field is set.
        super(workoutId, userId, startTime, endTime, duration);

        this.teamName = teamName;
        this.opponentTeamName = opponentTeamName;
        this.score = score;
        this.opponentScore = opponentScore;
        this.innings = innings;
        this.gameType = gameType;
        this.position = position;

        this.runs = runs;
        this.hits = hits;
        this.errors = errors;
        this.walks = walks;
        this.strikeouts = strikeouts;
        this.homeRuns = homeRuns;
        this.rbis = rbis;
        this.stolenBases = stolenBases;

        this.atBats = atBats;
        this.doubles = doubles;
        this.triples = triples;
        this.sacrifices = sacrifices;
        this.putOuts = putOuts;
        this.assists = assists;
        this.doublePlays = doublePlays;
        this.fieldingErrors = fieldingErrors;
        this.wildPitches = wildPitches;
        this.caughtStealing = caughtStealing;
        this.hitBatters = hitBatters;
        this.pitches = pitches;

        this.gameLength = gameLength;
        this.finalized = isFinalized;

        // Overrides the base default of an empty string. The Parcel constructor does not set this
        // field, so the code applies only to entries built through this constructor.
        this.typeCode = "108";

    }

    /**
     * super(in) first consumes the base fields. Every read below must then match the position of
     * the matching write in writeToParcel, because a single mismatch shifts every later read onto
     * the wrong field.
     */
    public GameBaseballStatEntry(Parcel in) {
        super(in);

        teamName = in.readString();
        opponentTeamName = in.readString();
        score = readLongFromParcel(in);
        opponentScore = readLongFromParcel(in);
        innings = readLongFromParcel(in);
        // The game type travels as its string value and is mapped back to the enum through
        // BaseballGameType.fromValue.
        gameType = BaseballGameType.fromValue(in.readString());
        position = in.readString();

        runs = readLongFromParcel(in);
        hits = readLongFromParcel(in);
        errors = readLongFromParcel(in);
        walks = readLongFromParcel(in);
        strikeouts = readLongFromParcel(in);
        homeRuns = readLongFromParcel(in);
        rbis = readLongFromParcel(in);
        stolenBases = readLongFromParcel(in);

        atBats = readLongFromParcel(in);
        doubles = readLongFromParcel(in);
        triples = readLongFromParcel(in);
        sacrifices = readLongFromParcel(in);
        putOuts = readLongFromParcel(in);
        assists = readLongFromParcel(in);
        doublePlays = readLongFromParcel(in);
        fieldingErrors = readLongFromParcel(in);
        wildPitches = readLongFromParcel(in);
        caughtStealing = readLongFromParcel(in);
        hitBatters = readLongFromParcel(in);
        pitches = readLongFromParcel(in);

        // gameLength was written with writeLong, so it is read directly rather than through
        // readLongFromParcel.
        gameLength = in.readLong();
        // Any nonzero byte counts as true; writeToParcel writes 1 for true and 0 for false.
        finalized = in.readByte() == 0 ? false : true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // The base fields go first because the Parcel constructor calls super(in) before it reads
        // anything from this class.
        super.writeToParcel(out, flags);
        out.writeString(teamName);
        out.writeString(opponentTeamName);
        // String.valueOf turns a score of 5 into "5" and a null score into "null", and the reader
        // maps that text back to 5 or null. Absent counts therefore survive the round trip.
        out.writeString(String.valueOf(score));
        out.writeString(String.valueOf(opponentScore));
        out.writeString(String.valueOf(innings));
        // Written as the enum's string value so the reader can rebuild it with fromValue.
        out.writeString(gameType.getValue());
        out.writeString(position);

        out.writeString(String.valueOf(runs));
        out.writeString(String.valueOf(hits));
        out.writeString(String.valueOf(errors));
        out.writeString(String.valueOf(walks));
        out.writeString(String.valueOf(strikeouts));
        out.writeString(String.valueOf(homeRuns));
        out.writeString(String.valueOf(rbis));
        out.writeString(String.valueOf(stolenBases));

        out.writeString(String.valueOf(atBats));
        out.writeString(String.valueOf(doubles));
        out.writeString(String.valueOf(triples));
        out.writeString(String.valueOf(sacrifices));
        out.writeString(String.valueOf(putOuts));
        out.writeString(String.valueOf(assists));
        out.writeString(String.valueOf(doublePlays));
        out.writeString(String.valueOf(fieldingErrors));
        out.writeString(String.valueOf(wildPitches));
        out.writeString(String.valueOf(caughtStealing));
        out.writeString(String.valueOf(hitBatters));
        out.writeString(String.valueOf(pitches));

        out.writeLong(gameLength);
        // Packs the boolean into one byte, so true is written as 1 and false as 0.
        out.writeByte((byte) (finalized ? 1 : 0));
    }

    /**
     * Android finds this static CREATOR field to rebuild entries from a parcel. createFromParcel
     * delegates to createEntry, which runs the Parcel constructor. newArray delegates to
     * createArray, which allocates a typed array of the requested size.
     */
    public static final Creator<GameBaseballStatEntry> CREATOR = new Creator<GameBaseballStatEntry>() {
        public GameBaseballStatEntry createEntry(Parcel in) {
            return new GameBaseballStatEntry(in);
        }

        public GameBaseballStatEntry[] createArray(int size) {
            return new GameBaseballStatEntry[size];
        }

        @Override
        public GameBaseballStatEntry createFromParcel(Parcel source) {
            return createEntry(source);
        }

        @Override
        public GameBaseballStatEntry[] newArray(int size) {
            return createArray(size);
        }
    };

    /**
     * Another name for the base startTime. Reading or setting it changes the same field that
     * getStartTime returns and that writeToParcel sends.
     */
    public Date getGameStartTime() {
        return startTime;
    }

    public void setGameStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getOpponentTeamName() {
        return opponentTeamName;
    }

    public void setOpponentTeamName(String opponentTeamName) {
        this.opponentTeamName = opponentTeamName;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public Long getOpponentScore() {
        return opponentScore;
    }

    public Long getInnings() {
        return innings;
    }

    public void setOpponentScore(Long opponentScore) {
        this.opponentScore = opponentScore;
    }

    public void setInnings(Long innings) {
        this.innings = innings;
    }

    public BaseballGameType getGameType() {
        return gameType;
    }

    public void setGameType(BaseballGameType gameType) {
        this.gameType = gameType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Long getRuns() {
        return runs;
    }

    public void setRuns(Long runs) {
        this.runs = runs;
    }

    public Long getHits() {
        return hits;
    }

    public void setHits(Long hits) {
        this.hits = hits;
    }

    public Long getErrors() {
        return errors;
    }

    public void setErrors(Long errors) {
        this.errors = errors;
    }

    public Long getWalks() {
        return walks;
    }

    public void setWalks(Long walks) {
        this.walks = walks;
    }

    public Long getStrikeouts() {
        return strikeouts;
    }

    public void setStrikeouts(Long strikeouts) {
        this.strikeouts = strikeouts;
    }

    public Long getHomeRuns() {
        return homeRuns;
    }

    public void setHomeRuns(Long homeRuns) {
        this.homeRuns = homeRuns;
    }

    public Long getRbis() {
        return rbis;
    }

    public void setRbis(Long rbis) {
        this.rbis = rbis;
    }

    public Long getStolenBases() {
        return stolenBases;
    }

    public void setStolenBases(Long stolenBases) {
        this.stolenBases = stolenBases;
    }

    public Long getAtBats() {
        return atBats;
    }

    public void setAtBats(Long atBats) {
        this.atBats = atBats;
    }

    public Long getDoubles() {
        return doubles;
    }

    public void setDoubles(Long doubles) {
        this.doubles = doubles;
    }

    public Long getTriples() {
        return triples;
    }

    public void setTriples(Long triples) {
        this.triples = triples;
    }

    public Long getSacrifices() {
        return sacrifices;
    }

    public void setSacrifices(Long sacrifices) {
        this.sacrifices = sacrifices;
    }

    public Long getPutOuts() {
        return putOuts;
    }

    public void setPutOuts(Long putOuts) {
        this.putOuts = putOuts;
    }

    public Long getAssists() {
        return assists;
    }

    public void setAssists(Long assists) {
        this.assists = assists;
    }

    public Long getDoublePlays() {
        return doublePlays;
    }

    public void setDoublePlays(Long doublePlays) {
        this.doublePlays = doublePlays;
    }

    public Long getFieldingErrors() {
        return fieldingErrors;
    }

    public void setFieldingErrors(Long fieldingErrors) {
        this.fieldingErrors = fieldingErrors;
    }

    public Long getWildPitches() {
        return wildPitches;
    }

    public void setWildPitches(Long wildPitches) {
        this.wildPitches = wildPitches;
    }

    public Long getCaughtStealing() {
        return caughtStealing;
    }

    public void setCaughtStealing(Long caughtStealing) {
        this.caughtStealing = caughtStealing;
    }

    public Long getHitBatters() {
        return hitBatters;
    }

    public void setHitBatters(Long hitBatters) {
        this.hitBatters = hitBatters;
    }

    public Long getPitches() {
        return pitches;
    }

    public void setPitches(Long pitches) {
        this.pitches = pitches;
    }

    /**
     * Returns the result of toBaseballStats, typed as the common base so callers can treat every
     * entry kind alike.
     */
    @Override
    public WorkoutBaseGameStats toGameStats() {
        return toBaseballStats();
    }

    /**
     * Builds a new BaseballGameStats on each call and lets populateSeries fill it from this entry.
     * Nothing is cached, so later setter changes show up in the next call.
     */
    public BaseballGameStats toBaseballStats() {
        BaseballGameStats baseballStats = new BaseballGameStats();
        baseballStats.populateSeries(this);
        return baseballStats;
    }

}
