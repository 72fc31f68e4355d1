/*
 * Maps a baseball game between a GameBaseballStatEntry and the storage of WorkoutBaseGameStats.
 * That storage is two data points, one for the player's own stats and one for the team score, plus
 * free-form parameters such as team names and positions. The overridden hooks addParameters,
 * createIndividualPoint and createTeamPoint turn an entry into those parameters and points.
 * getIndividualDataType and getTeamDataType name the two data types. Each getter reads back a
 * single field from the data stored under the matching data-type path, or a parameter by its key.
 * isComplete and hasAnyData judge a record only by the two team run values.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.GameBaseballStatEntry;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;

import java.util.Date;
import java.util.List;

public class BaseballGameStats extends WorkoutBaseGameStats {

    /**
     * Parameter keys. The getters below read by the same keys, so changing one string here stops
     * them finding records stored under the old key.
     */
    private static String teamName = "team_name"; 
    private static String opponentTeamName = "team_name_opponent";
    private static String positions = "positions";
    private static String gameLength = "game_length";
    private static String leagueType = "league_type";
    
    /**
     * Data-type names. The read paths are built from them, so individualPath becomes
     * "/v7.0/data_type/baseball_individual/", and a path and its name stay in step because both
     * come from these fields.
     */
    private static String individualDataType = "baseball_individual";
    private static String teamDataType = "baseball_team";

    protected static String individualPath = "/v7.0/data_type/" + individualDataType +"/";
    protected static String teamPath = "/v7.0/data_type/" + teamDataType+"/";
    
    @Override
    protected void addParameters(BaseWorkoutStatEntry statEntry) {
        // The cast expects a GameBaseballStatEntry; any other entry type throws a
        // ClassCastException here.
        GameBaseballStatEntry baseballStatEntry = (GameBaseballStatEntry) statEntry;
        addParameter(teamName, (Object) baseballStatEntry.getTeamName());
        addParameter(leagueType, (Object) baseballStatEntry.getGameType().getValue());
        // Positions arrive as one comma-separated string and are stored as repeated parameters
        // under a single key. For example, "P,SS" adds "P" and then "SS", and getPositions returns
        // both.
        String positions = baseballStatEntry.getPosition();
        String[] positionsList = positions.split(",");
        for (String position : positionsList) {
            addParameter(BaseballGameStats.positions, (Object) position);
        }
        addParameter(opponentTeamName, (Object) baseballStatEntry.getOpponentTeamName());
        addParameter(gameLength, baseballStatEntry.getScore());
    }
   
    /**
     * Team-level getters read from teamPath and player getters read from individualPath. Asking
     * the other path for a field would look in a different data point.
     */
    public Long getOpponentRuns() {
        return readLongValue(teamPath, BaseDataTypes.FIELD_OPPONENT_RUN);
    }
   
    public Long getTeamRuns() {
        return readLongValue(teamPath, BaseDataTypes.FIELD_TEAM_RUN);
    }
    
    public Long getAtBat() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_AT_BAT);
    }

    public Long getSingles() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_SINGLE);
    }

    public Long getDoubles() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_DOUBLE);
    }

    public Long getTriples() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_TRIPLE);
    }

    public Long getFlyOuts() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_FLY_OUT);
    }

    public Long getGroundOuts() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_GROUND_OUT);
    }

    public Long getPitches() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_PITCH);
    }

    public Long getHitsAllowed() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_HITS_ALLOWED);
    }

    public Long getRunsAllowed() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_RUNS_ALLOWED);
    }

    public Long getPitchBaseOnBalls() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_PITCH_BASE_ON_BALLS);
    }

    public Long getPitchStrikeOuts() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_PITCH_STRIKE_OUT);
    }
    
    public Long getHomeRuns() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_HOME_RUN);
    }
    
    public Long getRunsBattedIn() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_RUNS_BATTED_IN);
    }
    
    public Long getStrikeOuts() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_STRIKE_OUT);
    }

    public Long getEarnedRunsAllowed() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_EARNED_RUNS_ALLOWED);
    }

    public Long getHomeRunsAllowed() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_HOME_RUNS_ALLOWED);
    }

    public Long getPutOuts() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_PUT_OUT);
    }

    public Long getAssists() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_ASSIST);
    }

    public Long getErrors() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_ERROR);
    }
    
    public Long getSessionsDurationSum() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_SESSIONS_DURATION_SUM);
    }
    
    public Long getBaseOnBalls() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_BASE_ON_BALLS);
    }
    
    /**
     * Prefers the start time of the individual point and falls back to the team point's start time
     * when the individual one gives null.
     */
    public Date getStartDatetime() {
        Date date = readStartDate(individualPath);
        if (date == null) {
            date = readStartDate(teamPath);
        }
        return date;
    }
    
    /**
     * Same fallback as getStartDatetime, but for the end datetime: individual point first, then
     * team point.
     */
    public Date getDatetime() {
        Date date = readDate(individualPath);
        if (date == null) {
            date = readDate(teamPath);
        }
        return date;
        
    }
        
    public String getTeamName() {
        return getParameterString(teamName);
    }
    
    public String getOpponentTeamName() {
        return getParameterString(opponentTeamName);
    }
    
    /**
     * Returns every value stored under the positions key, one for each comma-separated item that
     * addParameters wrote.
     */
    public List<String> getPositions() {
        return getParameterValues(positions);
    }
    
    public String getLeagueType() {
        return getParameterString(leagueType);
    }
    
    public Long getGameLength() {
        return getParameterLong(gameLength);
    }
    
    /**
     * Supplies the data-type name to the base class. It must match the name inside individualPath,
     * and both come from the same static string.
     */
    @Override
    protected String getIndividualDataType() {
        return individualDataType;
    }

    @Override
    protected String getTeamDataType() {
        // The team data-type name is built into teamPath in the same way, so the team writes and
        // reads refer to one data type.
        return teamDataType;
    }

    @Override
    protected DataPointImpl createIndividualPoint(BaseWorkoutStatEntry baseStatEntry) {
        // Same cast rule as in addParameters: only a GameBaseballStatEntry is accepted.
        GameBaseballStatEntry statEntry = (GameBaseballStatEntry) baseStatEntry;
        DataPointImpl dataPoint = new DataPointImpl();
        dataPoint.setValue(BaseDataTypes.FIELD_SESSIONS_DURATION_SUM, statEntry.getDuration());
        
        // The times are set only when present, so setStartDatetime and setDatetime are never
        // called with null.
        if (statEntry.getStartTime() != null) {
            dataPoint.setStartDatetime(statEntry.getStartTime());
        }
        if (statEntry.getEndTime() != null) {
            dataPoint.setDatetime(statEntry.getEndTime());
        }
        
        // Each putLongValue copies one entry value into one BaseDataTypes field. The individual
        // getters above read these same field constants back, so a constant used here and in its
        // getter must match.
        putLongValue(dataPoint, BaseDataTypes.FIELD_AT_BAT, statEntry.getRuns());
        putLongValue(dataPoint, BaseDataTypes.FIELD_SINGLE, statEntry.getHits());
        putLongValue(dataPoint, BaseDataTypes.FIELD_DOUBLE, statEntry.getErrors());
        putLongValue(dataPoint, BaseDataTypes.FIELD_TRIPLE, statEntry.getWalks());
        putLongValue(dataPoint, BaseDataTypes.FIELD_FLY_OUT, statEntry.getAtBats());
        putLongValue(dataPoint, BaseDataTypes.FIELD_GROUND_OUT, statEntry.getDoubles());
        putLongValue(dataPoint, BaseDataTypes.FIELD_PITCH, statEntry.getTriples());
        putLongValue(dataPoint, BaseDataTypes.FIELD_HITS_ALLOWED, statEntry.getSacrifices());
        putLongValue(dataPoint, BaseDataTypes.FIELD_RUNS_ALLOWED, statEntry.getPutOuts());
        putLongValue(dataPoint, BaseDataTypes.FIELD_PITCH_BASE_ON_BALLS, statEntry.getAssists());
        putLongValue(dataPoint, BaseDataTypes.FIELD_PITCH_STRIKE_OUT, statEntry.getPitches());
        putLongValue(dataPoint, BaseDataTypes.FIELD_HOME_RUN, statEntry.getStrikeouts());
        putLongValue(dataPoint, BaseDataTypes.FIELD_RUNS_BATTED_IN, statEntry.getHomeRuns());
        
        putLongValue(dataPoint, BaseDataTypes.FIELD_STRIKE_OUT, statEntry.getStolenBases());
        putLongValue(dataPoint, BaseDataTypes.FIELD_EARNED_RUNS_ALLOWED, statEntry.getDoublePlays());
        putLongValue(dataPoint, BaseDataTypes.FIELD_HOME_RUNS_ALLOWED, statEntry.getFieldingErrors());
        putLongValue(dataPoint, BaseDataTypes.FIELD_PUT_OUT, statEntry.getWildPitches());
        putLongValue(dataPoint, BaseDataTypes.FIELD_ASSIST, statEntry.getCaughtStealing());
        putLongValue(dataPoint, BaseDataTypes.FIELD_ERROR, statEntry.getHitBatters());

        putLongValue(dataPoint, BaseDataTypes.FIELD_SESSIONS_DURATION_SUM, statEntry.getDuration());
        putLongValue(dataPoint, BaseDataTypes.FIELD_BASE_ON_BALLS, statEntry.getRbis());
        putLongValue(dataPoint, BaseDataTypes.FIELD_PITCH_STRIKE_OUT, statEntry.getPitches());
        
        return dataPoint;
    }

    @Override
    protected DataPointImpl createTeamPoint(BaseWorkoutStatEntry baseStatEntry) {
        GameBaseballStatEntry statEntry = (GameBaseballStatEntry) baseStatEntry;
        // The team point carries only the start and end times and the two run fields, with no
        // duration.
        DataPointImpl dataPoint = new DataPointImpl();

        if (statEntry.getStartTime() != null) {
            dataPoint.setStartDatetime(statEntry.getStartTime());
        }
        if (statEntry.getEndTime() != null) {
            dataPoint.setDatetime(statEntry.getEndTime());
        }
        
        // These two fields are the only values that getTeamRuns, getOpponentRuns, isComplete and
        // hasAnyData look at.
        putLongValue(dataPoint, BaseDataTypes.FIELD_OPPONENT_RUN, statEntry.getInnings());
        putLongValue(dataPoint, BaseDataTypes.FIELD_TEAM_RUN, statEntry.getOpponentScore());
        
        return dataPoint;
    }

    @Override
    public boolean isComplete(){     
        // Complete only when both run values are present. For example, team runs of 3 with
        // opponent runs missing gives false here but true from hasAnyData.
        return getTeamRuns() != null && getOpponentRuns() != null;
    }

    @Override
    public boolean hasAnyData() {
        // True if either run value is present; the individual stats are not consulted.
        return getTeamRuns() != null || getOpponentRuns() != null;
    }


}
