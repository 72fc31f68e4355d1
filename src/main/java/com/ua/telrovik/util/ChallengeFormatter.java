package com.ua.telrovik.util;

import com.ua.telrovik.challenges.activites.ChallengeDurationUnit;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.group.objective.Criteria;
import com.ua.zenvenix.group.objective.GroupObjective;
import com.ua.zenvenix.internal.Period;

import java.util.Date;

/**
 * The challenge texts under the names the challenge screens and feed cards use; each hands on to
 * GroupUtil, which holds the rules.
 */
public class ChallengeFormatter {

    private final String fieldId;

    private ChallengeFormatter(String fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * The formatter of one challenge's data field (its leaderboard values).
     */
    public static ChallengeFormatter forField(String fieldId) {
        return new ChallengeFormatter(fieldId);
    }

    public static String formatValue(String fieldId, int value, boolean imperial) {
        return GroupUtil.getLeaderboardConvertedString(fieldId, value,
                imperial ? MeasurementSystem.IMPERIAL : MeasurementSystem.METRIC);
    }

    public static String formatObjective(GroupObjective groupObjective) {
        return GroupUtil.getChallengeDescriptionFromGroupObjective(groupObjective);
    }

    public static String formatType(GroupObjective groupObjective) {
        return GroupUtil.getChallengeDescriptionFromGroupObjective(groupObjective);
    }

    public static String formatGoal(String fieldId, Period period, Date startDate, Date endDate) {
        return GroupUtil.getChallengeDescriptionFromDataTypeString(fieldId, period, startDate, endDate, null);
    }

    public static String formatChallengeType(DataField dataField, Period period) {
        return GroupUtil.getNewChallengeTypeString(dataField, period, null);
    }

    public static String formatDataFieldName(String fieldId) {
        return GroupUtil.getChallengeTypeFromDataFieldId(fieldId);
    }

    public static String formatCriteria(Criteria criteria, ILogWorkoutParser parser) {
        return GroupUtil.getWorkoutEligibilityString(criteria, parser);
    }

    public static String formatRank(int rank) {
        return GroupUtil.getRankStringFromRank(rank);
    }

    public static String formatPlace(int rank) {
        return GroupUtil.getRankStringFromRank(rank);
    }

    public static String formatEndTime(Date endTime, boolean showDays) {
        return GroupUtil.getStringForUpdateComponent(endTime, showDays);
    }

    public static Date getStartDate(GroupObjective groupObjective) {
        return GroupUtil.getChallengeStartDate(groupObjective);
    }

    public static Date getEndDate(GroupObjective groupObjective) {
        return GroupUtil.getChallengeEndDate(groupObjective);
    }

    public static Period toPeriod(ChallengeDurationUnit duration) {
        return GroupUtil.getPeriodFromDuration(duration);
    }
}
