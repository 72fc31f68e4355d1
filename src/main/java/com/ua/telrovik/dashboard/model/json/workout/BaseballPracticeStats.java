/*
 * Maps a baseball practice session between a PracticeBaseballStatEntry and a single individual
 * data point, with the season and positions kept as parameters. Only the individual data type is
 * supplied, and createTeamPoint returns null, so a practice has no team point. Each getter reads
 * one field from the stored individual data. The date getters fall back to opponentDataTypePath
 * from WorkoutBaseGameStats when the individual point gives no date.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import com.ua.telrovik.dashboard.model.BaseWorkoutStatEntry;
import com.ua.telrovik.dashboard.model.PracticeBaseballStatEntry;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.datapoint.DataPointImpl;

import java.util.Date;
import java.util.List;

public class BaseballPracticeStats extends WorkoutBaseGameStats {

    private static String positions = "positions";
    private static String season = "season";

    private static String individualDataType = "baseball_individual";

    /**
     * Built from the same name that getIndividualDataType returns, so writes and reads refer to
     * one data type.
     */
    protected static String individualPath = "/v7.0/data_type/" + individualDataType+"/";
    
    public BaseballPracticeStats(){
        super();
    }

    @Override
    protected void addParameters(BaseWorkoutStatEntry statEntry) {
        // The cast throws a ClassCastException for any entry type other than
        // PracticeBaseballStatEntry.
        PracticeBaseballStatEntry baseballStatEntry = (PracticeBaseballStatEntry) statEntry;
        // The season is stored as the toString text of the practice type, and getSeason reads it
        // back as that same string.
        addParameter(season, (Object) baseballStatEntry.getPracticeType().toString());
        // Positions come from the entry's notes and are split on commas into one parameter each.
        // For example, "C,1B" adds two values under the positions key.
        String positions = baseballStatEntry.getNotes();
        String[] positionsList = positions.split(",");
        for (String position : positionsList) {
            addParameter(BaseballPracticeStats.positions, (Object) position);
        }
    }

    public Long getSwing() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_SWING);
    }

    public Long getFlyBalls() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_FLY_BALLS);
    }

    public Long getGroundBalls() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_GROUND_BALLS);
    }

    public Long getPitchCount() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_PITCH_COUNT);
    }

    public Long getSessionsDurationSum() {
        return readLongValue(individualPath, BaseDataTypes.FIELD_SESSIONS_DURATION_SUM);
    }

    /**
     * Takes the start time from the individual point and falls back to the inherited
     * opponentDataTypePath when that gives null.
     */
    public Date getStartDatetime() {
        Date date = readStartDate(individualPath);
        if (date == null) {
            date = readStartDate(opponentDataTypePath);
        }
        return date;
    }

    /**
     * Same fallback as getStartDatetime, but for the end datetime.
     */
    public Date getDatetime() {
        Date date = readDate(individualPath);
        if (date == null) {
            date = readDate(opponentDataTypePath);
        }
        return date;

    }

    public List<String> getPositions() {
        return getParameterValues(positions);
    }

    public String getSeason() {
        return getParameterString(season);
    }

    @Override
    protected String getIndividualDataType() {
        return individualDataType;
    }

    @Override
    protected DataPointImpl createIndividualPoint(BaseWorkoutStatEntry baseStatEntry) {
        PracticeBaseballStatEntry statEntry = (PracticeBaseballStatEntry) baseStatEntry;
        DataPointImpl dataPoint = new DataPointImpl();

        // The times are copied only when they are non-null, so the point's setters never receive
        // null.
        if (statEntry.getStartTime() != null) {
            dataPoint.setStartDatetime(statEntry.getStartTime());
        }
        if (statEntry.getEndTime() != null) {
            dataPoint.setDatetime(statEntry.getEndTime());
        }

        // Each putLongValue places one entry value in the field a getter above reads. For example,
        // getSwing returns whatever is put into FIELD_SWING here.
        putLongValue(dataPoint, BaseDataTypes.FIELD_SWING, statEntry.getRepetitions());
        putLongValue(dataPoint, BaseDataTypes.FIELD_FLY_BALLS, statEntry.getHeartRateAverage());
        putLongValue(dataPoint, BaseDataTypes.FIELD_GROUND_BALLS, statEntry.getDistanceMeters());
        putLongValue(dataPoint, BaseDataTypes.FIELD_PITCH_COUNT, statEntry.getDurationMinutes());
        putLongValue(dataPoint, BaseDataTypes.FIELD_SESSIONS_DURATION_SUM, statEntry.getDuration());

        return dataPoint;
    }

    @Override
    protected DataPointImpl createTeamPoint(BaseWorkoutStatEntry baseStatEntry) {
        // A practice produces no team point, so this returns null instead of an empty point.
        return null;
    }
}
