/*
 * Turns a golf round entry into one individual point under the golf data type and four parameters:
 * location, tournament, holes and handicap. Each point field is read back by the getter that uses
 * the same field constant. The parameter keys are public constants shared by addParameters and the
 * getters. There is no team series, so the date getters read only the golf path. Completeness
 * depends on strokes alone, and hasAnyData on strokes or par.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.RoundGolfStatEntry;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;

import java.util.Date;

public class GolfRoundStats extends WorkoutBaseGameStats{

    /**
     * These keys are the parameter ids stored by addParameters and looked up by getLocation,
     * getTournament, getHoles and getHandicap.
     */
    public static final String holesKey = "holes";
    public static final String handicapKey = "handicap";
    public static final String locationKey = "location";
    public static final String tournamentKey = "tournament";
    
    private static String golfDataType = "golf_individual";
    
    protected static String golfPath = dataTypePathPrefix + golfDataType + "/";
    
    @Override
    protected void addParameters(BaseWorkoutStatEntry entry) {
        RoundGolfStatEntry e = (RoundGolfStatEntry) entry;
        
        // Course name is stored as location, course id as tournament, tee type as holes, and
        // back-nine score as handicap. getTeeType() must be non-null because it is dereferenced
        // before the null check in addParameter.
        addParameter(locationKey, e.getCourseName());
        addParameter(tournamentKey, e.getCourseId());
        addParameter(holesKey, e.getTeeType().getValue());
        // Read back as a Long through getParameterLong, which returns null for a missing or empty
        // value.
        addParameter(handicapKey, e.getBackNineScore());
    }

    @Override
    protected DataPointImpl createIndividualPoint(
            BaseWorkoutStatEntry entry) {
        RoundGolfStatEntry e = (RoundGolfStatEntry) entry;
        DataPointImpl point = new DataPointImpl();
        
        if(e.getStartTime() != null) {
            point.setStartDatetime(e.getStartTime());
        }
        if(e.getEndTime() != null) {
            point.setDatetime(e.getEndTime());
        }

        // Each value lands under the constant written here. For example, the total score is stored
        // as FIELD_PAR, so getPar returns it, and the front-nine score is stored as FIELD_STROKE,
        // so getStrokes returns it. Null values are skipped.
        putLongValue(point, BaseDataTypes.FIELD_PAR, e.getTotalScore());
        putLongValue(point, BaseDataTypes.FIELD_STROKE, e.getFrontNineScore());
        putLongValue(point, BaseDataTypes.FIELD_ACHIEVEMENT_EAGLE, e.getPar());
        putLongValue(point, BaseDataTypes.FIELD_ACHIEVEMENT_BIRDIE, e.getHolesPlayed());
        putLongValue(point, BaseDataTypes.FIELD_ACHIEVEMENT_PAR, e.getFairwaysHit());
        putLongValue(point, BaseDataTypes.FIELD_ACHIEVEMENT_BOGEY, e.getGreensInRegulation());
        putLongValue(point, BaseDataTypes.FIELD_ACHIEVEMENT_OTHER_BOGEY, e.getPutts());
        putLongValue(point, BaseDataTypes.FIELD_GREEN_IN_REGULATION, e.getPenalties());
        putLongValue(point, BaseDataTypes.FIELD_PUTT, e.getSandSaves());
        putLongValue(point, BaseDataTypes.FIELD_DISTANCE_AVERAGE_DRIVE, e.getUpAndDowns());
        putLongValue(point, BaseDataTypes.FIELD_DISTANCE_LONGEST_DRIVE, e.getBirdies());
        putLongValue(point, BaseDataTypes.FIELD_FAIRWAY_HIT, e.getEagles());

        return point;
    }
    
    public String getLocation() {
        return getParameterString(locationKey);
    }
    
    public String getTournament() {
        return getParameterString(tournamentKey);
    }
    
    public Long getPar() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_PAR);
    }
    
    public Long getStrokes() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_STROKE);
    }
    
    public Long getEagles() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_ACHIEVEMENT_EAGLE);
    }
    
    public Long getBirdies() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_ACHIEVEMENT_BIRDIE);
    }
    
    public Long getPars() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_ACHIEVEMENT_PAR);
    }
    
    public Long getBogeys() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_ACHIEVEMENT_BOGEY);
    }
    
    public Long getOtherBogeys() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_ACHIEVEMENT_OTHER_BOGEY);
    }
    
    public Long getGreensInRegulation() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_GREEN_IN_REGULATION);
    }
    
    public Long getPutts() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_PUTT);
    }
    
    public Long getAverageDriveDistance() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_DISTANCE_AVERAGE_DRIVE);
    }
    
    public Long getLongestDriveDistance() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_DISTANCE_LONGEST_DRIVE);
    }
    
    public Long getFairwayHits() {
        return readLongValue(golfPath, BaseDataTypes.FIELD_FAIRWAY_HIT);
    }
    
    /**
     * There is no fallback path here, because this type builds no team series.
     */
    public Date getStartDate() {
        return readStartDate(golfPath);
    }
    
    public Long getHandicap() {
        return getParameterLong(handicapKey);
    }
    
    public String getHoles() {
        return getParameterString(holesKey);
    }
    
    public Date getDate() {
        return readDate(golfPath);
    }
    
    @Override
    public boolean isComplete() {
        // Only strokes count. For example, strokes 41 with par null gives true.
        return getStrokes() != null;
    }
    
    @Override
    public boolean hasAnyData() {
        // Gives true when either strokes or par is present, so a point with par alone has data but
        // is not complete.
        return getStrokes() != null || getPar() != null;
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
