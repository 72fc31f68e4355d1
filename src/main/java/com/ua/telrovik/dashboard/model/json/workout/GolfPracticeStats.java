/*
 * Turns a golf practice entry into a single individual point under the golf data type. There are
 * no parameters and no team series. Each entry value goes to the field constant beside it and is
 * read back by the getter that names that same constant. The pairing follows the constants, not
 * the entry getter names. isComplete is always false, and hasAnyData keeps the base result of
 * false.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.PracticeGolfStatEntry;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;

import java.util.Date;

public class GolfPracticeStats extends WorkoutBaseGameStats{

    /**
     * This is the same string GolfRoundStats uses, so both classes look up their point under the
     * same href.
     */
    private static String golfDataType = "golf_individual";
    
    protected static String golfPath = dataTypePathPrefix + golfDataType + "/";
    
    /**
     * Left empty because practice entries carry no parameters; populateSeries still calls it.
     */
    @Override
    protected void addParameters(BaseWorkoutStatEntry entry) {
        // This one has no parameters.
    }

    @Override
    protected DataPointImpl createIndividualPoint(
            BaseWorkoutStatEntry entry) {
        PracticeGolfStatEntry e = (PracticeGolfStatEntry) entry;
        DataPointImpl point = new DataPointImpl();
        
        if(e.getStartTime() != null) {
            point.setStartDatetime(e.getStartTime());
        }
        if(e.getEndTime() != null) {
            point.setDatetime(e.getEndTime());
        }

        putLongValue(point, BaseDataTypes.FIELD_STROKE, e.getStrokes());
        // The distance is the only value written as a Double; a null distance is skipped like the
        // long values.
        putDoubleValue(point, BaseDataTypes.FIELD_DISTANCE_AVERAGE_DRIVE, e.getDistance());
        // Each value is stored under the field written here and read back by the getter using that
        // field, for example getPutts() is read through getLongestDriveDistance.
        putLongValue(point, BaseDataTypes.FIELD_DISTANCE_LONGEST_DRIVE, e.getPutts());
        putLongValue(point, BaseDataTypes.FIELD_CHIP, e.getFairwaysHit());
        putLongValue(point, BaseDataTypes.FIELD_PITCH, e.getGreensInRegulation());
        putLongValue(point, BaseDataTypes.FIELD_SAND, e.getPenalties());
        
        return point;
    }
    
    public Long getStroke() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_STROKE);
    }
    
    public Long getAverageDriveDistance() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_DISTANCE_AVERAGE_DRIVE);
    }
    
    public Long getLongestDriveDistance() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_DISTANCE_LONGEST_DRIVE);
    }
    
    public Long getChips() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_CHIP);
    }
    
    public Long getPitches() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_PITCH);
    }
    
    public Long getSandShots() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_SAND);
    }
    
    public Date getStartDate() {
        Date dt = readStartDate(golfPath);
        if(dt == null) {
            dt = readStartDate(opponentDataTypePath);
        }
        return dt;
    }
    
    public Date getDate() {
        Date dt = readDate(golfPath);
        if(dt == null) {
            dt = readDate(opponentDataTypePath);
        }
        return dt;
    }
    
    @Override
    public boolean isComplete() {
        // This type never counts as complete, whatever values the point holds.
        return false;
    }

    @Override
    protected DataPointImpl createTeamPoint(BaseWorkoutStatEntry entry) {
        // Not reached through populateSeries, because getTeamDataType keeps the empty base
        // default.
        return null;
    }
    
    @Override
    protected String getIndividualDataType() {
        return golfDataType;
    }

}
