/*
 * Turns a pickup basketball entry into data points and three parameters: format, court amount and
 * points played to. The individual point holds wins, losses, dunks, blocks and steals; the team
 * point holds wins and losses again. It follows the same populateSeries flow as the other game
 * stats. Wins and losses are read from the team series, and the other counts from the individual
 * series. Completeness and hasAnyData depend on wins and losses.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.PickupBasketballStatEntry;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;

import java.util.Date;

public class BasketballPickupStats extends WorkoutBaseGameStats{

    /**
     * Holds the same text, "format", as the inherited formatKey, so both name the same parameter
     * id.
     */
    private static String formatKey2 = "format";
    private static String courtAmountKey = "court_amount";
    private static String pointsPlayedKey = "points_played";
    
    private static String individualDataType = "basketball_individual";
    private static String teamDataType = "basketball_team";
    
    protected static String individualPath = dataTypePathPrefix + individualDataType + "/";
    protected static String teamPath = dataTypePathPrefix + teamDataType + "/";
    
    @Override
    protected void addParameters(BaseWorkoutStatEntry entry) {
        PickupBasketballStatEntry e = (PickupBasketballStatEntry) entry;
        
        addParameter(formatKey2, e.getGameType().getValue());
        addParameter(courtAmountKey, e.getCourtType().getValue());
        // Stored as an Object and read back through getParameterLong, which returns null when the
        // stored string is empty.
        addParameter(pointsPlayedKey, e.getPointsPlayedTo());
        
    }
    
    public Long getWins() {
        // Wins are written to both points but read only from the team series.
        return readLongValue(teamPath, BaseDataTypes.FIELD_WIN);
    }
    
    public Long getLosses() {
        return readLongValue(teamPath, BaseDataTypes.FIELD_LOSS);
    }
    
    public Long getDunks() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_DUNK);
    }
    
    public Long getBlocks() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_BLOCK);
    }
    
    public Long getSteals() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_STEAL);
    }
    
    /**
     * Unlike the official game stats, there is no fallback to the team series, so this returns
     * null when the individual point is missing.
     */
    public Date getStartDate() {
        return readStartDate(individualPath);
    }
    
    public String getCourtAmount() {
        return getParameterString(courtAmountKey);
    }
    
    public String getFormat() {
        return getParameterString(formatKey2);
    }
    
    public Long getPointsPlayed() {
        return getParameterLong(pointsPlayedKey);
    }

    @Override
    protected DataPointImpl createIndividualPoint(
            BaseWorkoutStatEntry entry) {
        PickupBasketballStatEntry e = (PickupBasketballStatEntry) entry;
        DataPointImpl point = new DataPointImpl();
        
        if(e.getStartTime() != null) {
            point.setStartDatetime(e.getStartTime());
        }
        // The end time becomes the point's datetime. No getter in this class reads it back.
        if(e.getEndTime() != null) {
            point.setDatetime(e.getEndTime());
        }
        
        // Wins and losses are written here as well as into the team point; null counts are
        // skipped.
        putLongValue(point, BaseDataTypes.FIELD_WIN, e.getWins());
        putLongValue(point, BaseDataTypes.FIELD_LOSS, e.getLosses());
        putLongValue(point, BaseDataTypes.FIELD_DUNK, e.getDunks());
        putLongValue(point, BaseDataTypes.FIELD_BLOCK, e.getBlocks());
        putLongValue(point, BaseDataTypes.FIELD_STEAL, e.getSteals());
        
        return point;
    }

    @Override
    protected DataPointImpl createTeamPoint(BaseWorkoutStatEntry entry) {
        PickupBasketballStatEntry e = (PickupBasketballStatEntry) entry;
        DataPointImpl point = new DataPointImpl();
        
        if(e.getStartTime() != null) {
            point.setStartDatetime(e.getStartTime());
        }
        if(e.getEndTime() != null) {
            point.setDatetime(e.getEndTime());
        }
        
        putLongValue(point, BaseDataTypes.FIELD_WIN, e.getWins());
        putLongValue(point, BaseDataTypes.FIELD_LOSS, e.getLosses());
        
        return point;
    }
    
    @Override
    public boolean isComplete() {
        // For example, wins 3 with losses null gives false here, while hasAnyData gives true.
        return getWins() != null && getLosses() != null;
    }
    
    @Override
    public boolean hasAnyData() {
        return getWins() != null || getLosses() != null;
    }
    
    @Override
    protected String getIndividualDataType() {
        return individualDataType;
    }

    @Override
    protected String getTeamDataType() {
        return teamDataType;
    }
}
