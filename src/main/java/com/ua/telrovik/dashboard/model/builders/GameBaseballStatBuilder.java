/*
 * Collects a baseball game's details and batting, pitching and fielding counts through chained
 * setters, then turns them into a GameBaseballStatEntry with build, which buildEntry exposes to
 * code holding the base builder type. The builder is itself a Parcelable, so a partly filled
 * builder can be handed between Android components, and writeToParcel and the Parcel constructor
 * must list the same fields in the same order. Optional counts travel as text and come back
 * through readOptionalLong, so an unset count stays null after the round trip. endTime is neither
 * parcelled nor used by build, which stamps the entry with the current time instead.
 */
package com.ua.telrovik.dashboard.model.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.dashboard.adapters.DashboardSpinnerOptions.BaseballGameType;
import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.GameBaseballStatEntry;
import com.ua.zenvenix.internal.Precondition;

import java.util.Calendar;
import java.util.Date;

public class GameBaseballStatBuilder extends BaseWorkoutStatBuilder
{
	/**
	 * teamName, opponentName and notes are free text sent through writeString and readString
	 * unchanged, null included.
	 */
	private String teamName;

    private String opponentName;
    
    /**
     * Counts are boxed Longs and stay null until a setter is called, unlike home and gameLength,
     * which default to false and 0.
     */
    private Long atBats;
    private Long runs;
    private Long hits;
    private BaseballGameType position;
    private String notes;
    private boolean home;
    /**
     * gameLength is a primitive long kept apart from the inherited duration, and both are passed
     * to the entry.
     */
    private long gameLength;
    
    private Long walks;
    private Long strikeouts;
    private Long homeRuns;
    private Long rbis;
    private Long doubles;
    private Long triples;
    private Long stolenBases;
    private Long caughtStealing;
    private Long hitByPitch;
    private Long sacrificeFlies;
    private Long sacrificeBunts;
    
    private Long pitchCount;
    private Long strikesThrown;
    private Long earnedRuns;
    
    private Long putouts;
    private Long assists;
    private Long doublePlays;
    private Long wildPitches;
    private Long passedBalls;
    private Long errors;
    
    public boolean isHome() {
		return home;
	}

	/**
	 * Every setter returns this, so calls chain, for example new
	 * GameBaseballStatBuilder().setWorkoutId(id).setUserId(user).setHits(2L).build().
	 */
	public GameBaseballStatBuilder setHome(boolean home) {
		this.home = home;
		return this;
	}

	public long getGameLength() {
		return gameLength;
	}

	public GameBaseballStatBuilder setGameLength(long gameLength) {
		this.gameLength = gameLength;
		return this;
	}

	public Long getErrors() {
		return errors;
	}

	public GameBaseballStatBuilder setErrors(Long errors) {
		this.errors = errors;
		return this;
	}

	/**
	 * Leaves every field at its Java default: null for objects, false for home, and 0 for duration
	 * and gameLength.
	 */
	public GameBaseballStatBuilder()
	{
		super();
	}
	
	/**
	 * Lets callers holding only a BaseWorkoutStatBuilder get the entry, running the same checks as
	 * build.
	 */
	@Override
	public BaseWorkoutStatEntry buildEntry() {
		return build();
	}
	
	public GameBaseballStatBuilder setWorkoutId(String workoutId)
    {
        this.workoutId = workoutId;
        return this;
    }

    public GameBaseballStatBuilder setUserId(String userId)
    {
        this.userId = userId;
        return this;
    }

    /**
     * startTime is the only time this builder parcels, and it is passed to the entry as given.
     */
    public GameBaseballStatBuilder setStartTime(Date startTime)
    {
        this.startTime = startTime;
        return this;
    }

    public GameBaseballStatBuilder setDuration(long duration)
    {
        this.duration = duration;
        return this;
    }

    /**
     * The end time set here stays in the builder but is neither passed on by build nor written to
     * a Parcel.
     */
    public GameBaseballStatBuilder setEndTime(Date endTime)
    {
        this.endTime = endTime;
        return this;
    }

    public String getTeamName()
    {
        return teamName;
    }

    public GameBaseballStatBuilder setTeamName(String teamName)
    {
        this.teamName = teamName;
        return this;
    }

    public String getOpponentName()
    {
        return opponentName;
    }

    public GameBaseballStatBuilder setOpponentName(String opponentName)
    {
        this.opponentName = opponentName;
        return this;
    }

    public Long getAtBats()
    {
        return atBats;
    }

    public GameBaseballStatBuilder setAtBats(Long atBats)
    {
        this.atBats = atBats;
        return this;
    }

    public Long getHits()
    {
        return hits;
    }

    public GameBaseballStatBuilder setHits(Long hits)
    {
        this.hits = hits;
        return this;
    }

    public Long getRuns()
    {
        return runs;
    }

    public GameBaseballStatBuilder setRuns(Long runs)
    {
        this.runs = runs;
        return this;
    }

    public BaseballGameType getPosition()
    {
        return position;
    }

    public GameBaseballStatBuilder setPosition(BaseballGameType position)
    {
        this.position = position;
        return this;
    }

    public String getNotes()
    {
        return notes;
    }

    public GameBaseballStatBuilder setNotes(String notes)
    {
        this.notes = notes;
        return this;
    }
    
    public Long getWalks()
    {
        return walks;
    }
    
    public GameBaseballStatBuilder setWalks(Long walks)
    {
        this.walks = walks;
        return this;
    }
    
    public Long getStrikeouts()
    {
        return strikeouts;
    }

    public GameBaseballStatBuilder setStrikeouts(Long strikeouts)
    {
        this.strikeouts = strikeouts;
        return this;
    }

    public Long getHomeRuns()
    {
        return homeRuns;
    }

    public GameBaseballStatBuilder setHomeRuns(Long homeRuns)
    {
        this.homeRuns = homeRuns;
        return this;
    }

    public Long getRbis()
    {
        return rbis;
    }

    public GameBaseballStatBuilder setRbis(Long rbis)
    {
        this.rbis = rbis;
        return this;
    }

    public Long getDoubles()
    {
        return doubles;
    }

    public GameBaseballStatBuilder setDoubles(Long doubles)
    {
        this.doubles = doubles;
        return this;
    }

    public Long getTriples()
    {
        return triples;
    }

    public GameBaseballStatBuilder setTriples(Long triples)
    {
        this.triples = triples;
        return this;
    }

    public Long getStolenBases()
    {
        return stolenBases;
    }

    public GameBaseballStatBuilder setStolenBases(Long stolenBases)
    {
        this.stolenBases = stolenBases;
        return this;
    }

    public Long getCaughtStealing()
    {
        return caughtStealing;
    }

    public GameBaseballStatBuilder setCaughtStealing(Long caughtStealing)
    {
        this.caughtStealing = caughtStealing;
        return this;
    }

    public Long getHitByPitch()
    {
        return hitByPitch;
    }

    public GameBaseballStatBuilder setHitByPitch(Long hitByPitch)
    {
        this.hitByPitch = hitByPitch;
        return this;
    }

    public Long getSacrificeFlies()
    {
        return sacrificeFlies;
    }

    public GameBaseballStatBuilder setSacrificeFlies(Long sacrificeFlies)
    {
        this.sacrificeFlies = sacrificeFlies;
        return this;
    }

    public Long getSacrificeBunts()
    {
        return sacrificeBunts;
    }

    public GameBaseballStatBuilder setSacrificeBunts(Long sacrificeBunts)
    {
        this.sacrificeBunts = sacrificeBunts;
        return this;
    }

    public Long getPitchCount()
    {
        return pitchCount;
    }

    public GameBaseballStatBuilder setPitchCount(Long pitchCount)
    {
        this.pitchCount = pitchCount;
        return this;
    }

    public Long getStrikesThrown()
    {
        return strikesThrown;
    }

    public GameBaseballStatBuilder setStrikesThrown(Long strikesThrown)
    {
        this.strikesThrown = strikesThrown;
        return this;
    }

    public Long getEarnedRuns()
    {
        return earnedRuns;
    }

    public GameBaseballStatBuilder setEarnedRuns(Long earnedRuns)
    {
        this.earnedRuns = earnedRuns;
        return this;
    }

    public Long getPutouts()
    {
        return putouts;
    }

    public GameBaseballStatBuilder setPutouts(Long putouts)
    {
        this.putouts = putouts;
        return this;
    }

    public Long getAssists()
    {
        return assists;
    }

    public GameBaseballStatBuilder setAssists(Long assists)
    {
        this.assists = assists;
        return this;
    }

    public Long getDoublePlays()
    {
        return doublePlays;
    }

    public GameBaseballStatBuilder setDoublePlays(Long doublePlays)
    {
        this.doublePlays = doublePlays;
        return this;
    }

    public Long getWildPitches()
    {
        return wildPitches;
    }

    public GameBaseballStatBuilder setWildPitches(Long wildPitches)
    {
        this.wildPitches = wildPitches;
        return this;
    }

    public Long getPassedBalls()
    {
        return passedBalls;
    }

    public GameBaseballStatBuilder setPassedBalls(Long passedBalls)
    {
        this.passedBalls = passedBalls;
        return this;
    }

    /**
     * Static accessor for the CREATOR declared further down.
     */
    public static Parcelable.Creator<GameBaseballStatBuilder> getBuilderCreator()
    {
    	return CREATOR;
    }
    
    /**
     * Checks workoutId and userId with Precondition.isNotNull before constructing the entry. Every
     * other field, startTime included, may be null and is passed on unchecked. Calling build twice
     * creates two entries, each with the time of its own call as its end time.
     */
    public GameBaseballStatEntry build()
    {
        // Error check
        Precondition.isNotNull(workoutId, "WorkoutId");
        Precondition.isNotNull(userId, "UserId");

        // Return the build
        return new GameBaseballStatEntry(workoutId, userId, startTime, Calendar.getInstance().getTime(), duration,
                teamName, opponentName, atBats, runs, hits, position, notes, walks, strikeouts, homeRuns,
                rbis, doubles, triples, stolenBases, caughtStealing, hitByPitch, sacrificeFlies,
                sacrificeBunts, pitchCount, strikesThrown, putouts, earnedRuns, assists, doublePlays,
                wildPitches, passedBalls, errors, gameLength, home);
    }

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the same fields the Parcel constructor reads, in the same order. A new field must go
	 * at the same position on both sides, or every later read picks up the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(workoutId);
        dest.writeString(userId);
        // startTime goes through writeSerializable because Parcel has no direct Date writer, and
        // endTime is never written.
        dest.writeSerializable(startTime);
        dest.writeLong(duration);
        dest.writeString(teamName);
        dest.writeString(opponentName);
        // Each optional count is written as text via String.valueOf. Four at-bats becomes "4" and
        // an unset count becomes "null", and readOptionalLong maps them back to 4 and to null.
        dest.writeString(String.valueOf(atBats));
        dest.writeString(String.valueOf(runs));
        dest.writeString(String.valueOf(hits));
        // The position goes out as its value string, or null when unset, and is matched back with
        // fromValue on read.
        dest.writeString(position == null ? null : position.getValue());
        dest.writeString(notes);
        dest.writeString(String.valueOf(walks));
        dest.writeString(String.valueOf(strikeouts));
        dest.writeString(String.valueOf(homeRuns));
        dest.writeString(String.valueOf(rbis));
        dest.writeString(String.valueOf(doubles));
        dest.writeString(String.valueOf(triples));
        dest.writeString(String.valueOf(stolenBases));
        dest.writeString(String.valueOf(caughtStealing));
        dest.writeString(String.valueOf(hitByPitch));
        dest.writeString(String.valueOf(sacrificeFlies));
        dest.writeString(String.valueOf(sacrificeBunts));
        dest.writeString(String.valueOf(pitchCount));
        dest.writeString(String.valueOf(strikesThrown));
        // putouts is written before earnedRuns here, and the Parcel constructor reads them in that
        // same order.
        dest.writeString(String.valueOf(putouts));
        dest.writeString(String.valueOf(earnedRuns));
        dest.writeString(String.valueOf(assists));
        dest.writeString(String.valueOf(doublePlays));
        dest.writeString(String.valueOf(wildPitches));
        dest.writeString(String.valueOf(passedBalls));
        dest.writeString(String.valueOf(errors));
        // gameLength and home are primitives, so they use writeLong and a single byte (1 for true,
        // 0 for false) rather than text.
        dest.writeLong(gameLength);
        dest.writeByte((byte) (home ? 1 : 0));
	}
	
	/**
	 * Android requires this public static CREATOR, and createFromParcel delegates to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<GameBaseballStatBuilder> CREATOR = new Parcelable.Creator<GameBaseballStatBuilder>()
    {
        @Override
        public GameBaseballStatBuilder[] newArray(int size)
        {
            return new GameBaseballStatBuilder[size];
        }

        @Override
        public GameBaseballStatBuilder createFromParcel(Parcel parcel)
        {
            return new GameBaseballStatBuilder(parcel);
        }
    };

	/**
	 * Rebuilds the builder from a Parcel written by writeToParcel. It reads the shared workout
	 * fields itself, starting with workoutId, because writeToParcel here writes them itself rather
	 * than through the base class.
	 */
	public GameBaseballStatBuilder(Parcel parcel)
    {
        this.workoutId = parcel.readString();
        this.userId = parcel.readString();
        // The cast assumes the serialized object is the Date written by writeToParcel.
        this.startTime = (Date) parcel.readSerializable();
        this.duration = parcel.readLong();
        this.teamName = parcel.readString();
        this.opponentName = parcel.readString();
        // readOptionalLong turns the "null" text from an unset count back into null, and does the
        // same for any non-numeric text.
        this.atBats = readOptionalLong(parcel);
        this.runs = readOptionalLong(parcel);
        this.hits = readOptionalLong(parcel);
        this.position = BaseballGameType.fromValue(parcel.readString());
        this.notes = parcel.readString();
        this.walks = readOptionalLong(parcel);
        this.strikeouts = readOptionalLong(parcel);
        this.homeRuns = readOptionalLong(parcel);
        this.rbis = readOptionalLong(parcel);
        this.doubles = readOptionalLong(parcel);
        this.triples = readOptionalLong(parcel);
        this.stolenBases = readOptionalLong(parcel);
        this.caughtStealing = readOptionalLong(parcel);
        this.hitByPitch = readOptionalLong(parcel);
        this.sacrificeFlies = readOptionalLong(parcel);
        this.sacrificeBunts = readOptionalLong(parcel);
        this.pitchCount = readOptionalLong(parcel);
        this.strikesThrown = readOptionalLong(parcel);
        this.putouts = readOptionalLong(parcel);
        this.earnedRuns = readOptionalLong(parcel);
        this.assists = readOptionalLong(parcel);
        this.doublePlays = readOptionalLong(parcel);
        this.wildPitches = readOptionalLong(parcel);
        this.passedBalls = readOptionalLong(parcel);
        this.errors = readOptionalLong(parcel);
        this.gameLength = parcel.readLong();
        // Any non-zero byte counts as home, mirroring the 1 or 0 written by writeToParcel.
        this.home = (parcel.readByte() != 0);
    }
}
