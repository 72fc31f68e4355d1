/*
 * Turns an official basketball game entry into two data points and four parameters, then reads
 * them back out. The individual point holds shooting, rebounding, playmaking, foul, minutes,
 * point, duration and score counts. The team point holds only the team and opponent scores.
 * populateSeries in the base class calls createIndividualPoint, then createTeamPoint (the team
 * data type is non-empty), then addParameters. The getters find each point again by the href built
 * from the same data type strings, so those strings must stay in step with getIndividualDataType
 * and getTeamDataType. Completeness and hasAnyData depend only on the two team-side scores.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.OfficialBasketballStatEntry;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;

import java.util.Date;

public class BasketballOfficialStats extends WorkoutBaseGameStats{
    
    /**
     * This same string builds individualPath and is returned by getIndividualDataType, so the
     * series that populateSeries links is found again under the href the getters search.
     */
    private static String individualDataType = "basketball_individual";
    private static String teamDataType = "basketball_team";
    
    /**
     * Gives "/v7.0/data_type/basketball_individual/". The trailing slash matches the dataTypePath
     * that populateSeries builds, which is required for the href lookup to hit.
     */
    protected static String individualPath = dataTypePathPrefix + individualDataType + "/";
    protected static String teamPath = dataTypePathPrefix + teamDataType + "/";
    
    @Override
    protected void addParameters(BaseWorkoutStatEntry entry) {
        // The cast expects an OfficialBasketballStatEntry; any other entry type throws
        // ClassCastException. addParameter drops null values, but getGameType() and getPosition()
        // are dereferenced first, so they must not be null.
        OfficialBasketballStatEntry e = (OfficialBasketballStatEntry) entry;
        
        addParameter(teamNameKey, e.getTeamName());
        addParameter(formatKey, e.getGameType().getValue());
        addParameter(positionKey, e.getPosition().getValue());
        addParameter(opponentTeamNameKey, e.getOpponentTeamName());
        
    }

    @Override
    protected DataPointImpl createIndividualPoint(
            BaseWorkoutStatEntry entry) {
        OfficialBasketballStatEntry e = (OfficialBasketballStatEntry) entry;
        DataPointImpl point = new DataPointImpl();
        
        // Times are set only when present, so a missing start or game date leaves the point's own
        // default in place.
        if(e.getStartTime() != null) {
            point.setStartDatetime(e.getStartTime());
        }
        if(e.getGameDate() != null) {
            point.setDatetime(e.getGameDate());
        }
        
        // putLongValue skips nulls, so a missing stat leaves its field absent and the matching
        // getter returns null rather than 0.
        putLongValue(point, BaseDataTypes.FIELD_THREE_POINT_ATTEMPT, e.getThreePointersAttempted());
        putLongValue(point, BaseDataTypes.FIELD_THREE_POINT_MADE, e.getThreePointersMade());
        putLongValue(point, BaseDataTypes.FIELD_TWO_POINT_ATTEMPT, e.getFieldGoalsAttempted());
        putLongValue(point, BaseDataTypes.FIELD_TWO_POINT_MADE, e.getFieldGoalsMade());
        putLongValue(point, BaseDataTypes.FIELD_FREE_THROW_ATTEMPT, e.getFreeThrowsAttempted());
        putLongValue(point, BaseDataTypes.FIELD_FREE_THROW_MADE, e.getFreeThrowsMade());
        putLongValue(point, BaseDataTypes.FIELD_REBOUND, e.getReboundsTotal());
        putLongValue(point, BaseDataTypes.FIELD_OFFENSIVE_REBOUND, e.getOffensiveRebounds());
        putLongValue(point, BaseDataTypes.FIELD_ASSIST, e.getAssists());
        putLongValue(point, BaseDataTypes.FIELD_BLOCK, e.getBlocks());
        putLongValue(point, BaseDataTypes.FIELD_STEAL, e.getSteals());
        putLongValue(point, BaseDataTypes.FIELD_TURNOVER, e.getTurnovers());
        putLongValue(point, BaseDataTypes.FIELD_PERSONAL_FOUL, e.getPersonalFouls());
        putLongValue(point, BaseDataTypes.FIELD_TIME_PLAYED, e.getMinutesPlayed());
        putLongValue(point, BaseDataTypes.FIELD_POINT, e.getTotalPoints());
        // Long.valueOf takes a primitive or a String, so this field cannot be skipped the way the
        // nullable stats above are.
        putLongValue(point, BaseDataTypes.FIELD_SESSIONS_DURATION_SUM, Long.valueOf(e.getDuration()));
        // The scores are also written into the individual point, but getTeamPoints and
        // getOpponentPoints read them only from the team path.
        putLongValue(point, BaseDataTypes.FIELD_TEAM_POINT, e.getScore());
        putLongValue(point, BaseDataTypes.FIELD_OPPONENT_POINT, e.getOpponentScore());
        
        return point;
    }

    @Override
    protected DataPointImpl createTeamPoint(BaseWorkoutStatEntry entry) {
        OfficialBasketballStatEntry e = (OfficialBasketballStatEntry) entry;
        DataPointImpl point = new DataPointImpl();
        
        if(e.getStartTime() != null) {
            point.setStartDatetime(e.getStartTime());
        }
        if(e.getGameDate() != null) {
            point.setDatetime(e.getGameDate());
        }    
        
        // The team point carries only these two fields, which are what isComplete and hasAnyData
        // test.
        putLongValue(point, BaseDataTypes.FIELD_OPPONENT_POINT, e.getOpponentScore());
        putLongValue(point, BaseDataTypes.FIELD_TEAM_POINT, e.getScore());
        
        return point;
    }
    
    public Long getThreePointAttempts() {
        // Returns null when no series is linked under individualPath, for example before
        // populateSeries has run.
        return readLongValue(individualPath, BaseDataTypes.FIELD_THREE_POINT_ATTEMPT);
    }
    
    public Long getThreePointMade() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_THREE_POINT_MADE);
    }
    
    public Long getTwoPointAttempts() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_TWO_POINT_ATTEMPT);
    }
    
    public Long getTwoPointMade() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_TWO_POINT_MADE);
    }
    
    public Long getFreeThrowAttempts() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_FREE_THROW_ATTEMPT);
    }
    
    public Long getFreeThrowMade() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_FREE_THROW_MADE);
    }
    
    public Long getRebounds() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_REBOUND);
    }
    
    public Long getOffensiveRebounds() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_OFFENSIVE_REBOUND);
    }
    
    public Long getAssists() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_ASSIST);
    }
    
    public Long getBlocks() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_BLOCK);
    }
    
    public Long getSteals() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_STEAL);
    }
    
    public Long getTurnovers() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_TURNOVER);
    }
    
    public Long getPoints() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_POINT);
    }
    
    public Long getTimePlayed() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_TIME_PLAYED);
    }
    
    public Long getPersonalFouls() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_PERSONAL_FOUL);
    }
    
    public Long getSessionsDurationSum() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_SESSIONS_DURATION_SUM);
    }
    
    public Long getTeamPoints() {
        return readLongValue(teamPath, BaseDataTypes.FIELD_TEAM_POINT);
    }
    
    public Long getOpponentPoints() {
        return readLongValue(teamPath, BaseDataTypes.FIELD_OPPONENT_POINT);
    }
    
    public Date getStartDate() {
        // Falls back to the team point's start time. Both points get the same start in the create
        // methods, so the fallback only matters when the individual series is absent.
        Date dt = readStartDate(individualPath);
        if(dt == null) {
            dt = readStartDate(teamPath);
        }
        return dt;
    }
    
    public Date getDate() {
        Date dt = readDate(individualPath);
        if(dt == null) {
            dt = readDate(teamPath);
        }
        return dt;
    }
    
    public String getTeamName() {
        // Returns null when the team name was null at creation, because addParameter never stored
        // it.
        return getParameterString(teamNameKey);
    }
    
    public String getOpponentTeamName() {
        return getParameterString(opponentTeamNameKey);
    }
    
    public String getPosition() {
        return getParameterString(positionKey);
    }
    
    public String getFormat() {
        return getParameterString(formatKey);
    }
    
    @Override
    public boolean isComplete() {
        // Both scores are needed. For example, team 72 with opponent null gives false here, while
        // hasAnyData gives true.
        return getTeamPoints() != null && getOpponentPoints() != null;
    }
    
    @Override
    public boolean hasAnyData() {
        return getTeamPoints() != null || getOpponentPoints() != null;
    }
    
    @Override
    protected String getIndividualDataType() {
        return individualDataType;
    }

    @Override
    protected String getTeamDataType() {
        // Because this is non-empty, populateSeries builds the second series and calls
        // createTeamPoint.
        return teamDataType;
    }

}
