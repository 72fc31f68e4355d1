/*
 * Turns a basketball practice entry into a single individual point of shooting counts and
 * duration, with no parameters and no team point. getTeamDataType is not overridden and so returns
 * the base default "". As a result populateSeries builds one series and never calls
 * createTeamPoint. isComplete and hasAnyData fall back to the base versions, which return false.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.PracticeBasketballStatEntry;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;

import java.util.Date;

public class BasketballPracticeStats extends WorkoutBaseGameStats{
    
    private static String individualDataType = "basketball_individual";
    
    protected static String individualPath = dataTypePathPrefix + individualDataType + "/";
    
    /**
     * populateSeries calls this every time, so it must exist even though practice entries add no
     * parameters.
     */
    @Override
    protected void addParameters(BaseWorkoutStatEntry entry) {
        // Nothing.
    }

    @Override
    protected DataPointImpl createIndividualPoint(
            BaseWorkoutStatEntry entry) {
        PracticeBasketballStatEntry e = (PracticeBasketballStatEntry) entry;
        DataPointImpl point = new DataPointImpl();
        
        if(e.getStartTime() != null) {
            point.setStartDatetime(e.getStartTime());
        }
        if(e.getEndTime() != null) {
            point.setDatetime(e.getEndTime());
        }

        // Each count is skipped when null, so an unrecorded shot type leaves its getter returning
        // null.
        putLongValue(point, BaseDataTypes.FIELD_THREE_POINT_ATTEMPT, e.getThreePointersAttempted());
        putLongValue(point, BaseDataTypes.FIELD_THREE_POINT_MADE, e.getThreePointersMade());
        putLongValue(point, BaseDataTypes.FIELD_TWO_POINT_ATTEMPT, e.getFieldGoalsAttempted());
        putLongValue(point, BaseDataTypes.FIELD_TWO_POINT_MADE, e.getFieldGoalsMade());
        putLongValue(point, BaseDataTypes.FIELD_FREE_THROW_ATTEMPT, e.getFreeThrowsAttempted());
        putLongValue(point, BaseDataTypes.FIELD_FREE_THROW_MADE, e.getFreeThrowsMade());
        // The duration passes through Long.valueOf, as in the official game stats, so it is not
        // skipped like the nullable counts.
        putLongValue(point, BaseDataTypes.FIELD_SESSIONS_DURATION_SUM, Long.valueOf(e.getDuration()));
        
        return point;
    }

    @Override
    protected DataPointImpl createTeamPoint(BaseWorkoutStatEntry entry) {
        // Not reached through populateSeries, because the empty team data type stops the team
        // series from being built.
        return null;
    }
    
    public Long getThreePointAttempts() {
        // Reads from the point linked under "/v7.0/data_type/basketball_individual/", or returns
        // null if none exists.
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
    
    public Date getStartDate() {
        Date dt = readStartDate(individualPath);
        if(dt == null) {
            dt = readStartDate(opponentDataTypePath);
        }
        return dt;
    }
    
    public Date getDate() {
        Date dt = readDate(individualPath);
        if(dt == null) {
            dt = readDate(opponentDataTypePath);
        }
        return dt;
    }
    
    @Override
    protected String getIndividualDataType() {
        return individualDataType;
    }

}
